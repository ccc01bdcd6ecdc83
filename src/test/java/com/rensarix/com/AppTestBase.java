package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.Backend;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/server), which listens on the
 * port of the app's own base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            backend = Backend.start(Uri.parse(url).getPort());
        }
        User.THIS.clear();
        App.isOneDown = 0;
        ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
        // Screens of earlier tests are never destroyed: a new bus keeps their subscribers out.
        java.lang.reflect.Field bus = com.rensarix.com.util.RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A click whose re-enabling never ran would swallow the next test's clicks.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Earlier screens' windows and pop-ups go too.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null) windows.removeView(root, true);
        }
    }

    @After
    public void settle() throws Exception {
        RxJavaHooks.setOnIOScheduler(null);
        idle();
        // Close this test's screens, so that their timers and requests stop with them.
        java.lang.reflect.Field open = App.class.getDeclaredField("activities");
        open.setAccessible(true);
        for (Activity activity : new ArrayList<>((List<Activity>) open.get(App.getInstance()))) {
            try {
                org.robolectric.android.controller.ActivityController.of(activity).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished or was never resumed
            }
        }
        idle();
    }

    /** Logs in through the app's own network layer, as LoginPresenter does, and keeps the session. */
    protected Member login(String phone) {
        ApiStores api = ApiClient.INSTANCE.retrofit().create(ApiStores.class);
        String ticket = api.sendMsg(phone, "abcd").toBlocking().first().getData();
        Member member = api.login(phone, ticket, backend.lastSmsCode(phone), 1, "ANDROID", "android")
                .toBlocking().first().getData();
        User.THIS.setMember(member);
        return member;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper until no request of the app is running, seen on a few turns in a row. */
    protected static void waitForRequests() {
        okhttp3.Dispatcher net = ((okhttp3.OkHttpClient) ApiClient.INSTANCE.retrofit().callFactory()).dispatcher();
        int[] quiet = new int[1];
        waitUntil("requests over", () -> (quiet[0] = net.runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 3);
    }

    /** Plays a server slow to answer: the app's requests (started on the io scheduler) wait for releaseRequests. */
    protected static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> held);
        return held;
    }

    protected static void releaseRequests(TestScheduler held) {
        RxJavaHooks.setOnIOScheduler(null);
        held.triggerActions();
    }

    /** Plays the AMap server: the answer of the next pending POI search, handed to the app's listener. */
    protected static void answerPoiSearch(PoiItem... items) throws Exception {
        PoiSearch.OnPoiSearchListener listener = pendingPoiListener();
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        PoiResult result = PoiResult.createPagedResult(query, null, Collections.<String>emptyList(),
                null, 30, items.length, new ArrayList<>(Arrays.asList(items)));
        listener.onPoiSearched(result, 1000);
        idle();
    }

    /**
     * The SDK answers a POI search with a message to the main looper that carries the listener the
     * app registered (offline the answer is null/1804); waits for it without running the looper.
     */
    private static PoiSearch.OnPoiSearchListener pendingPoiListener() throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            synchronized (queue) {
                for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                    if (m.obj == null) continue;
                    for (Field f : m.obj.getClass().getDeclaredFields()) {
                        if (f.getType() == PoiSearch.OnPoiSearchListener.class) {
                            f.setAccessible(true);
                            return (PoiSearch.OnPoiSearchListener) f.get(m.obj);
                        }
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no POI search pending");
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void waitForToast(final String text) {
        waitUntil("toast " + text + " (latest: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next Activity that the given one started, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Whether an Activity of the given type has been started (takes the started intents off the list). */
    protected static boolean started(Class<? extends Activity> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** All visible texts under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Plays the WeChat app answering this app: starts the app's wxapi Activity (e.g.
     * WXPayEntryActivity) with the response as WeChat sends it, so the open SDK's handleIntent
     * hands it to onResp.
     */
    protected static <T extends Activity> T wechatAnswers(Class<T> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle b = new android.os.Bundle();
        resp.toBundle(b);
        int sdkVersion = 0x27000D00;
        String sender = "com.tencent.mm";
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        b.putInt("_mmessage_sdkVersion", sdkVersion);
        b.putString("_mmessage_appPackage", sender);
        b.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdkVersion, sender));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(b);
        T activity = Robolectric.buildActivity(entry, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Plays WeChat's own servers (api.weixin.qq.com, which the app calls directly and which can't be
     * reached here) for the presenters created after this call: sns/oauth2/access_token turns each
     * code, once, into a token and the openid "o_" + code; sns/userinfo answers that openid's user.
     * Requests to other hosts pass unchanged.
     */
    protected static void playWeChatServer() {
        intercept(new WeChatServer());
    }

    /** Plays a lost connection: the next request to this path fails (for presenters created after this call). */
    protected static void dropNextRequest(String path) {
        DroppedRequests.paths.add(path);
        intercept(new DroppedRequests());
    }

    private static final class DroppedRequests implements okhttp3.Interceptor {
        static final java.util.Set<String> paths = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            if (paths.remove(chain.request().url().encodedPath())) throw new java.io.IOException("网络连接已断开");
            return chain.proceed(chain.request());
        }
    }

    /** Adds an interceptor of this kind, once, to the client of ApiClient's Retrofit. */
    private static void intercept(okhttp3.Interceptor interceptor) {
        try {
            java.lang.reflect.Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            retrofit2.Retrofit retrofit = ApiClient.INSTANCE.retrofit();
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) retrofit.callFactory();
            for (okhttp3.Interceptor i : client.interceptors()) {
                if (i.getClass() == interceptor.getClass()) return;
            }
            field.set(ApiClient.INSTANCE, retrofit.newBuilder()
                    .client(client.newBuilder().addInterceptor(interceptor).build()).build());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final class WeChatServer implements okhttp3.Interceptor {
        private final java.util.Set<String> usedCodes = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            okhttp3.Request request = chain.request();
            okhttp3.HttpUrl url = request.url();
            if (!"api.weixin.qq.com".equals(url.host())) return chain.proceed(request);
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            String openid = url.queryParameter("openid");
            if (url.encodedPath().equals("/sns/oauth2/access_token")) {
                String code = url.queryParameter("code");
                if (code == null || code.isEmpty() || !usedCodes.add(code)) {
                    body.addProperty("errcode", 40163);
                    body.addProperty("errmsg", "code been used");
                } else {
                    body.addProperty("access_token", "t_" + code);
                    body.addProperty("expires_in", 7200);
                    body.addProperty("openid", "o_" + code);
                    body.addProperty("scope", "snsapi_userinfo");
                }
            } else if (url.encodedPath().equals("/sns/userinfo") && openid != null && openid.startsWith("o_")
                    && ("t_" + openid.substring(2)).equals(url.queryParameter("access_token"))) {
                body.addProperty("openid", openid);
                body.addProperty("nickname", "微信" + openid.substring(Math.max(2, openid.length() - 4)));
                body.addProperty("headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + openid + "/132");
            } else {
                body.addProperty("errcode", 40001);
                body.addProperty("errmsg", "invalid credential");
            }
            return new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(okhttp3.ResponseBody.create(okhttp3.MediaType.get("application/json"), body.toString()))
                    .build();
        }
    }

    /** The root view of the newest shown PopupWindow that holds a view with this id, or null. */
    protected static View popupWith(int id) {
        idle();
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = g.getRootView(names[i]);
            if (names[i].startsWith("PopupWindow") && root != null && root.isShown() && root.findViewById(id) != null) {
                return root;
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
