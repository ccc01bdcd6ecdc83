/*
 * Uploads local files one after another to an OSS bucket on an RxJava IO thread and hands back
 * their URLs on the main thread. initOss creates the shared OkHttpClient on first use. For each
 * path, upload builds an object key, a path-style URL and a PUT request whose Authorization header
 * comes from sign. The first failed upload ends the loop and reaches onError, so the listener only
 * receives a list with one URL per path.
 */
package com.rensarix.com.util;

import android.content.Context;
import android.util.Base64;

import com.rensarix.com.bean.OssBean;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads local files to the OSS bucket described by an OssBean (STS credentials from the
 * server) with plain HTTP PUTs, path style: endpoint/bucketName/dir/file.
 */
public class MyOssUtils {

    public interface CallBackListener {
        /**
         * The URLs of the uploaded files, in the order of the local paths; called on the main
         * thread.
         */
        void callBackUrl(List<String> urls);
    }

    /**
     * Created by the first initOss call and reused by later uploads; upload relies on initOss
     * having set it.
     */
    private static OkHttpClient client;

    /**
     * Uploads every local path under dir and calls the listener with their URLs once all are
     * uploaded. A failed upload shows a toast and the listener is not called.
     */
    public static void initOss(Context context, final OssBean ossBean, final String dir,
                               final List<String> localPaths, final CallBackListener listener) {
        if (client == null) {
            client = new OkHttpClient();
        }
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> urls = new ArrayList<>();
                try {
                    // Index i keeps the URLs in localPaths order and keeps keys apart when two
                    // files are uploaded in the same millisecond.
                    for (int i = 0; i < localPaths.size(); i++) {
                        urls.add(upload(ossBean, dir, localPaths.get(i), i));
                    }
                    subscriber.onNext(urls);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("MyOssUtils", "upload failed: " + e);
                        ToastUtils.showToast("上传失败，请重试");
                    }

                    @Override
                    public void onNext(List<String> urls) {
                        listener.callBackUrl(urls);
                    }
                });
    }

    private static String upload(OssBean ossBean, String dir, String localPath, int index) throws Exception {
        File file = new File(localPath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        // Example: dir "order", file photo.jpg and index 2 give order/<millis>_2.jpg; a name
        // without a dot gets no extension.
        String objectKey = dir + "/" + System.currentTimeMillis() + "_" + index + ext;
        // The type is guessed from the file name only, and the same value goes into both the
        // request body and the signed string, which must agree.
        String contentType = URLConnection.guessContentTypeFromName(name);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }

        String endpoint = ossBean.getEndpoint();
        if (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        String url = endpoint + "/" + ossBean.getBucketName() + "/" + objectKey;

        SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // One date string is used for both the Date header and the signed string; GMT and the US
        // locale give English day and month names.
        String date = gmt.format(new Date());

        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Date", date);
        String ossHeaders = "";
        // The token header is signed as its own line only when a token is present.
        if (ossBean.getSecurityToken() != null) {
            builder.header("x-oss-security-token", ossBean.getSecurityToken());
            ossHeaders = "x-oss-security-token:" + ossBean.getSecurityToken() + "\n";
        }
        // OSS header signature: HMAC-SHA1 over verb, MD5, type, date, oss headers and resource.
        String toSign = "PUT\n\n" + contentType + "\n" + date + "\n" + ossHeaders
                + "/" + ossBean.getBucketName() + "/" + objectKey;
        builder.header("Authorization", "OSS " + ossBean.getAccessKeyId() + ":"
                + sign(ossBean.getAccessKeySecret(), toSign));

        Response response = client.newCall(builder.build()).execute();
        // The response is closed even on an error status, and the IOException then reaches the
        // catch in initOss.
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
        } finally {
            response.close();
        }
        return url;
    }

    private static String sign(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        // The HMAC-SHA1 key is the access key secret (null is replaced), and NO_WRAP keeps the
        // Base64 signature on one header line.
        mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes("UTF-8"), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
