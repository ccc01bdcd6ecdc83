/*
 * Robolectric tests of sign-in and account flows: phone plus picture code and SMS code, WeChat
 * authorization for new and known members, binding and changing the phone, three logout entries,
 * and the older reset-password and register screens. Screens built through `show` are recorded in
 * `shown` and destroyed after each test. `follow` waits for the app to start a screen of a given
 * type and builds it from the app's own intent, so each step of a flow runs as the app started it.
 * SMS codes are read back with `backend.lastSmsCode`. Results are checked through toasts
 * (`clickFor`), through `User.THIS`, and through the backend's member records. Tests that replace
 * Rx schedulers rely on `closeScreens` to reset them.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyvora.user.wxapi.WXEntryActivity;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiHelper;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.login.BindPhoneActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.login.RegisterActivity;
import com.rensarix.com.ui.login.ResetPasswordActivity;
import com.rensarix.com.ui.settings.PersonalActivity;
import com.rensarix.com.ui.settings.SettingsActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login and account: phone + SMS login, WeChat login, bind / change phone, log out. */
public class LoginTest extends AppTestBase {

    /**
     * Controllers of every screen built by `show`, torn down after each test.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @After
    public void closeScreens() {
        // Setting the hooks to null restores the default IO and computation schedulers, so one
        // test's immediate or TestScheduler setup does not leak into the next.
        RxJavaHooks.setOnIOScheduler(null);
        RxJavaHooks.setOnComputationScheduler(null);
        // Live LoginPresenters take every String on RxBus as a WeChat code: destroy them.
        for (ActivityController<?> c : shown) c.pause().stop().destroy();
        idle();
    }

    @Test
    public void phoneLoginWithPictureAndSmsCode() {
        // The picture code must be typed before an SMS code is requested. The button then counts
        // down, its label matching digits followed by "S".
        LoginActivity login = openLogin();
        type(login, R.id.phone, "13100000001");
        type(login, R.id.num_code, "k3x9");
        clickFor(login, R.id.i_code_btn, "验证码已发送！请注意查收！");
        assertTrue(text(login, R.id.i_code_btn).matches("\\d+S"));
        type(login, R.id.i_code, backend.lastSmsCode("13100000001"));
        clickFor(login, R.id.login, "登录成功");
        assertTrue(login.isFinishing());
        assertEquals("13100000001", User.THIS.getMember().getPhone());
        // A successful login finishes the login screen and starts MainActivity, whose My tab shows
        // the phone.
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.tab2);
        waitUntil("my phone", () -> text(main, R.id.fg3_phone_num).equals("13100000001"));
    }

    @Test
    public void loginChecksWrongSmsCodeAndResendRule() {
        // Makes the next request to the SMS login path fail, which gives the network toast at the
        // first real request below.
        dropNextRequest("/front/sys_msg/login/app");
        LoginActivity login = openLogin();
        TestScheduler clock = new TestScheduler();
        // IO work runs at once, and computation work, which includes the countdown, waits on
        // `clock` so `tick` can advance it by hand.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        EditText phone = login.findViewById(R.id.phone);
        // A 10-digit number is refused before any request. So is a valid number without a picture
        // code, and a login before any code was requested; no SMS is recorded for any of them.
        type(login, R.id.phone, "1310000002");
        clickFor(login, R.id.i_code_btn, "请输入正确的手机号");
        type(login, R.id.phone, "13100000002");
        clickFor(login, R.id.i_code_btn, "请输入验证码");
        type(login, R.id.i_code, "1234");
        clickFor(login, R.id.login, "请先获取验证码");
        assertNull(backend.lastSmsCode("13100000002"));

        // The connection drops: no code was sent, so the number can still be corrected.
        type(login, R.id.num_code, "k3x9");
        clickFor(login, R.id.i_code_btn, "网络连接已断开");
        // After the failed request the phone field stays editable; once a code is sent it is
        // locked.
        assertTrue(phone.isFocusable());
        assertNull(backend.lastSmsCode("13100000002"));
        type(login, R.id.num_code, "k3x9");
        clickFor(login, R.id.i_code_btn, "验证码已发送！请注意查收！");
        assertFalse(phone.isFocusable());
        // A wrong code clears the picture code field and leaves no member, with the login screen
        // still open.
        type(login, R.id.i_code, wrong(backend.lastSmsCode("13100000002")));
        clickFor(login, R.id.login, "验证码错误");
        assertEquals("", text(login, R.id.num_code));
        assertNull(User.THIS.getMember());
        assertFalse(login.isFinishing());
        // The phone stays locked while the countdown runs and is usable again when it ends.
        tick(clock, 30);
        assertTrue(text(login, R.id.i_code_btn).matches("\\d+S"));
        assertFalse(phone.isFocusable());
        tick(clock, 30);
        assertTrue(phone.isFocusable());
        assertEquals("获取验证码", text(login, R.id.i_code_btn));

        // Within the stand-in's minute it refuses a new code, and its message restarts the countdown.
        type(login, R.id.num_code, "m2n8");
        // A new request within a minute is refused by the server, and that refusal restarts the
        // countdown at 60S with the phone locked again.
        clickFor(login, R.id.i_code_btn, "请在一分钟后尝试！");
        assertEquals("60S", text(login, R.id.i_code_btn));
        assertFalse(phone.isFocusable());
    }

    @Test
    public void weChatLoginOfANewUserThenBindPhone() {
        playWeChatServer();
        LoginActivity login = openLogin();
        // The first tap only reports that WeChat is not installed; the authorization answer is
        // then delivered to WXEntryActivity.
        clickFor(login, R.id.weixin_login, "您的手机上未检测到安装有微信!");
        wechatAnswers(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, "c13100000003"));
        // A code with no known member leads to the bind step, finishing login without signing
        // anyone in.
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        assertTrue(login.isFinishing());
        assertNull(User.THIS.getMember());

        type(bind, R.id.phone, "13100000003");
        type(bind, R.id.num_code, "p4q5");
        clickFor(bind, R.id.i_code_btn, "验证码已发送！请注意查收！");
        type(bind, R.id.i_code, backend.lastSmsCode("13100000003"));
        // The agreement checkbox must be ticked. Binding stores `o_` plus the WeChat code as the
        // openId, so code `c13100000003` gives `o_c13100000003`.
        clickFor(bind, R.id.bind, "请阅读并确认《清风用户注册协议》");
        click(bind, R.id.bind_check_box);
        clickFor(bind, R.id.bind, "绑定成功!!");
        assertEquals("o_c13100000003", backend.member("13100000003").get("openId").getAsString());
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.tab2);
        waitUntil("bound phone", () -> text(main, R.id.fg3_phone_num).equals("13100000003"));
    }

    @Test
    public void weChatLoginOfAMemberWithAPhoneOpensMain() {
        playWeChatServer();
        login("13100000004");
        // This member bound WeChat earlier (Personal): the stand-in knows its openid.
        backend.member("13100000004").addProperty("openId", "o_c13100000004");
        // Clears both the local member and the cookies, so the app starts logged out while the
        // backend still links the openId.
        User.THIS.clear();
        ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
        LoginActivity login = openLogin();
        wechatAnswers(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, "c13100000004"));
        waitForToast("登录成功");
        assertEquals("13100000004", User.THIS.getMember().getPhone());
        assertTrue(login.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void weChatRefusalsAndLeavingTheBindStep() {
        playWeChatServer();
        LoginActivity login = openLogin();
        // Cleared so the latest toast can only come from this answer.
        ShadowToast.reset();
        wechatAnswers(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        assertEquals("获取授权失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        wechatAnswers(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, "c13100000005"));
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        // Destroys login so the bind screen is the only one left.
        destroy(login);
        // Back from the bind step drops the WeChat session and returns to login.
        bind.onBackPressed();
        // Going back from binding empties the cookie store and reopens login.
        assertTrue(ApiClient.INSTANCE.getCookieManager().getCookieStore().getCookies().isEmpty());
        LoginActivity again = follow(LoginActivity.class);
        // WeChat's server takes each code once: the same code again is refused.
        ShadowToast.reset();
        wechatAnswers(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK, "c13100000005"));
        waitForToast("微信登录失败");
        assertFalse(again.isFinishing());
        assertNull(User.THIS.getMember());
    }

    @Test
    public void changeBoundPhoneVerifiesTheOldOneFirst() {
        MainActivity main = loggedInMain("13100000006");
        long id = backend.member("13100000006").get("id").getAsLong();
        click(main, R.id.bind_phone);
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        // The bound phone is shown masked, with the middle four digits hidden.
        assertEquals("131****0006", text(bind, R.id.user_phone));
        clickFor(bind, R.id.i_code_btn, "请输入验证码");
        type(bind, R.id.num_code, "a1b2");
        clickFor(bind, R.id.i_code_btn, "验证码已发送！请注意查收！");
        String code = backend.lastSmsCode("13100000006");
        type(bind, R.id.i_code, wrong(code));
        clickFor(bind, R.id.bind, "验证码错误");
        // A wrong code keeps the old-phone step; the correct one moves to the new-phone step.
        assertEquals("用户手机号", text(bind, R.id.text_phone_name));
        type(bind, R.id.i_code, code);
        click(bind, R.id.bind);
        waitUntil("new phone step", () -> text(bind, R.id.text_phone_name).equals("新手机号"));

        type(bind, R.id.phone, "13100000007");
        type(bind, R.id.num_code, "c3d4");
        clickFor(bind, R.id.i_code_btn, "验证码已发送！请注意查收！");
        type(bind, R.id.i_code, backend.lastSmsCode("13100000007"));
        clickFor(bind, R.id.bind, "修改成功!!");
        // The member record moves from the old phone to the new one and keeps its id.
        assertNull(backend.member("13100000006"));
        assertEquals(id, backend.member("13100000007").get("id").getAsLong());
        MainActivity after = follow(MainActivity.class);
        click(after, R.id.tab2);
        waitUntil("new phone", () -> text(after, R.id.fg3_phone_num).equals("13100000007"));
    }

    @Test
    public void logoutFromMyTab() {
        MainActivity main = loggedInMain("13100000008");
        // Taken before logout so the old session cookies can be replayed afterwards.
        List<HttpCookie> session = sessionCookies();
        click(main, R.id.logout);
        assertLoggedOut(session);
    }

    @Test
    public void logoutFromSettings() {
        MainActivity main = loggedInMain("13100000009");
        List<HttpCookie> session = sessionCookies();
        click(main, R.id.fg3_ic_settings);
        click(follow(SettingsActivity.class), R.id.logout);
        assertLoggedOut(session);
    }

    @Test
    public void logoutFromPersonal() {
        MainActivity main = loggedInMain("13100000010");
        List<HttpCookie> session = sessionCookies();
        click(main, R.id.user_icon);
        click(follow(PersonalActivity.class), R.id.logout);
        assertLoggedOut(session);
    }

    @Test
    public void olderResetPasswordScreenStillResets() {
        login("13100000011");
        ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
        // Opened with no session cookies and with the phone passed as an extra.
        ResetPasswordActivity reset = show(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("phone", "13100000011"));
        clickFor(reset, R.id.i_code_btn, "验证码已发送！请注意查收！");
        type(reset, R.id.i_code, backend.lastSmsCode("13100000011"));
        type(reset, R.id.reset_pass1, "wash2024");
        type(reset, R.id.reset_pass2, "wash2025");
        clickFor(reset, R.id.commit, "两次密码输入不同");
        type(reset, R.id.reset_pass2, "wash2024");
        clickFor(reset, R.id.commit, "密码修改成功!");
        assertTrue(reset.isFinishing());
        ApiHelper helper = new ApiHelper(ApiClient.INSTANCE.retrofit().create(ApiStores.class));
        // Logging in with the new password through ApiHelper answers 200, showing the reset
        // reached the server.
        assertEquals(200, helper.goToLogin("13100000011", "wash2024", "robolectric", "35").toBlocking().first().getCode());
        // The other older screen on the same layout still opens with its views bound.
        assertNotNull(show(RegisterActivity.class, null).findViewById(R.id.commit));
    }

    // ------------------------------------------------------------------------------------------

    /** Launcher → main screen → My tab, which without a login answers 401 and opens LoginActivity. */
    private LoginActivity openLogin() {
        // The My tab needs a login, so its requests start LoginActivity.
        show(WelcomeActivity.class, null);
        click(follow(MainActivity.class), R.id.tab2);
        // Each of the tab's requests answers 401, finishes the open screens and opens LoginActivity:
        // the one that stays is the last, once the requests are over.
        okhttp3.Dispatcher net = ((okhttp3.OkHttpClient) ApiClient.INSTANCE.retrofit().callFactory()).dispatcher();
        Intent[] last = new Intent[1];
        int[] quiet = new int[1];
        waitUntil("LoginActivity started", () -> {
            Intent i = nextStarted(LoginActivity.class);
            if (i != null) last[0] = i;
            // Remembers the latest LoginActivity intent and counts the polls in a row that see one
            // and no running calls. A running call resets the count, and more than 3 quiet polls
            // means the requests are over.
            quiet[0] = last[0] != null && net.runningCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 3;
        });
        return show(LoginActivity.class, last[0]);
    }

    /**
     * Logs in first, then waits for the My tab to show the phone, proving the session is in use.
     */
    private MainActivity loggedInMain(String phone) {
        login(phone);
        show(WelcomeActivity.class, null);
        MainActivity main = follow(MainActivity.class);
        click(main, R.id.tab2);
        waitUntil("my phone", () -> text(main, R.id.fg3_phone_num).equals(phone));
        return main;
    }

    /** After logout: LoginActivity shows, the app holds no login, and the old session is over. */
    private void assertLoggedOut(List<HttpCookie> session) {
        follow(LoginActivity.class);
        assertNull(User.THIS.getMember());
        ApiStores api = ApiClient.INSTANCE.retrofit().create(ApiStores.class);
        // Without cookies, member info answers 401.
        assertEquals(401, api.getMemberInfo().toBlocking().first().getCode());
        CookieStore store = ApiClient.INSTANCE.getCookieManager().getCookieStore();
        URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // Even with the old session cookies put back, the server answers 304 and not the member,
        // so the old session cannot be resumed.
        for (HttpCookie c : session) store.add(uri, c);
        assertEquals(304, api.getMemberInfo().toBlocking().first().getCode());
    }

    private static List<HttpCookie> sessionCookies() {
        // Copies the cookies, because the logout will change the store; an empty store means no
        // session was set up.
        List<HttpCookie> cookies = new ArrayList<>(ApiClient.INSTANCE.getCookieManager().getCookieStore().getCookies());
        assertFalse(cookies.isEmpty());
        return cookies;
    }

    private static SendAuth.Resp auth(int errCode, String code) {
        // An authorization response like the one the WeChat SDK hands to WXEntryActivity, with a
        // fixed state.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "示例应用登录";
        return resp;
    }

    /** Lets the countdown run this many seconds, one second at a time as its ticks come. */
    private static void tick(TestScheduler clock, int seconds) {
        // Advances one second at a time, idling after each, so the UI update for every countdown
        // tick runs before the next one.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    private static String wrong(String code) {
        // Returns a code that differs from the real one: "0000", or "1111" when the real code is
        // "0000".
        return "0000".equals(code) ? "1111" : "0000";
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickFor(Activity activity, int id, String toast) {
        // Clears earlier toasts so the wait only matches a toast caused by this click.
        ShadowToast.reset();
        click(activity, id);
        waitForToast(toast);
    }

    private <T extends Activity> T show(Class<T> type, Intent intent) {
        // A null intent builds the screen with a default intent.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        idle();
        return c.get();
    }

    private void destroy(Activity activity) {
        for (ActivityController<?> c : shown) {
            // Removes the controller before destroying it so `closeScreens` does not destroy it
            // twice, and returns at once so the list is not changed while being iterated.
            if (c.get() == activity) {
                shown.remove(c);
                c.pause().stop().destroy();
                return;
            }
        }
    }

    /** Waits for the app to start an Activity of this type, then shows it. */
    private <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        // One-element array so the polling lambda can keep the intent it found.
        waitUntil(type.getSimpleName() + " started", () -> (found[0] = nextStarted(type)) != null);
        return show(type, found[0]);
    }

    /** The last started intent for this type since the last call (others are dropped), or null. */
    private static Intent nextStarted(Class<? extends Activity> type) {
        Intent i, found = null;
        // Drains the whole application queue and keeps the last match; intents for other types are
        // discarded.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }
}
