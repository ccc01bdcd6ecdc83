package com.rensarix.com.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rensarix.com.App;
import com.rensarix.com.R;
import com.rensarix.com.bean.respoonse.MyHttpResponse;

import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. The session lives in cookies kept by a CookieManager that accepts
 * all cookies; the base URL is the string resource base_url.
 */
public enum ApiClient {
    INSTANCE;

    private final CookieManager cookieManager;
    private Retrofit retrofit;

    ApiClient() {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    /**
     * Built on first use, then shared.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .build();
            // Every MyHttpResponse<X> goes through the envelope deserializer, which gets the
            // parameterized type and decodes data as X.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(MyHttpResponse.class, new MyHttpResponseDeserializer<>())
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }
}
