/*
 * Tests the My tab, the profile and settings screens, the agreement and web pages, and buying
 * member cards, all against the fake backend. Each test logs in a fresh phone built from P plus
 * its own suffix, sets that member's level and balance on the backend, and walks from the welcome
 * screen to the screen under test. open consumes each started intent and builds the next activity
 * from it. The pickers, popups and the web page's JavaScript bridge are all driven directly.
 * WeChat payments follow the same pattern as PayTest: the no-WeChat toast appears, the trade may
 * be marked paid on the backend, then a PayResp is fed to WXPayEntryActivity. The @Before step
 * clears activities and toasts that earlier tests left behind.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.lib.WheelView;
import com.cyvora.user.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.address.AddressSearchActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.other.AgreementsActivity;
import com.rensarix.com.ui.settings.BindPoiActivity;
import com.rensarix.com.ui.settings.EditNickNameActivity;
import com.rensarix.com.ui.settings.PerfectingInfoActivity;
import com.rensarix.com.ui.settings.PersonalActivity;
import com.rensarix.com.ui.settings.SettingsActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, agreements, web pages and the member cards they sell. */
public class ProfileTest extends AppTestBase {
    /**
     * Together with a four-digit suffix this makes an eleven-digit phone; every test uses its own
     * suffix, so backend records from different tests never collide.
     */
    private static final String P = "1320000";
    /**
     * main is set by myTab and phone by member(...), so a test must call one of those before using
     * the helpers that read these fields.
     */
    private MainActivity main;
    private String phone;

    @Before
    public void forgetStarted() {
        // The application's queue of started activities outlives a single test, so it is emptied
        // here; otherwise open could pick up a screen started in an earlier test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained: screens started by earlier tests are not this test's
        }
        // Clears toasts as well, so the first waitForToast in a test cannot match a toast from
        // before it.
        ShadowToast.reset();
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes and removes the next started intent; its class is checked before the activity is
        // built from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private JsonObject member() {
        return backend.member(phone);
    }

    /** Logs in as a new member with this level and balance. */
    private JsonObject member(String suffix, int level, long balance) {
        phone = P + suffix;
        login(phone);
        member().addProperty("level", level);
        // The name is picked by indexing with level, so only levels 0–3 and 7 have names; levels
        // 4–6 get an empty string and anything above 7 throws.
        member().addProperty("levelName", new String[]{"普通", "白银", "黄金", "钻石", "", "", "", "家庭"}[level]);
        member().addProperty("totalAmount", balance);
        return member();
    }

    /** Logs in as a new member with this level and balance, then opens the My tab of the app. */
    private MainActivity myTab(String suffix, int level, long balance) {
        member(suffix, level, balance);
        return myTab();
    }

    private MainActivity myTab() {
        // The app is entered through the welcome screen the way a user would, and tab2 is the My
        // tab, which is ready once it shows this member's phone.
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        main = open(w, MainActivity.class);
        click(main, R.id.tab2);
        waitUntil("My tab", () -> text(main, R.id.fg3_phone_num).equals(phone));
        return main;
    }

    private PersonalActivity personal(String suffix, int level) {
        myTab(suffix, level, 0);
        return personal();
    }

    private PersonalActivity personal() {
        click(main, R.id.user_icon);
        PersonalActivity p = open(main, PersonalActivity.class);
        waitUntil("profile", () -> text(p, R.id.phone).equals(phone));
        return p;
    }

    private static String str(JsonObject o, String key) {
        // Returns null for a missing key or a JSON null. Numbers come back as text, so a sex
        // stored as 1 compares equal to "1".
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void clickToast(View v, String toast) {
        // The reset must come before the click, or a toast shown earlier could satisfy the wait.
        ShadowToast.reset();
        click(v);
        waitForToast(toast);
    }

    private static View find(View v, String text) {
        // A depth-first search that returns the first visible TextView whose text matches exactly,
        // or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void wheels(View v, List<WheelView> out) {
        // Only visible wheels are collected, in tree order, and pick then turns them in that same
        // order.
        if (v instanceof WheelView && v.isShown()) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Turns the shown picker's wheels to these rows and presses 确定. */
    private static void pick(Activity a, int... rows) {
        // Searches the activity's own window, where the picker is attached, rather than a popup.
        View decor = a.getWindow().getDecorView();
        List<WheelView> w = new ArrayList<>();
        wheels(decor, w);
        // The number of rows given must equal the number of visible wheels, or the test fails
        // before anything is turned.
        assertEquals(rows.length, w.size());
        // Rows are zero-based item indexes on each wheel.
        for (int i = 0; i < rows.length; i++) w.get(i).setCurrentItem(rows[i]);
        click(find(decor, "确定"));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // popupRow walks getChildCount, which counts only laid-out rows, so the list is laid out
        // 4000 px tall to give every row a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static RecyclerView popupList() {
        View pop = popupWith(R.id.recycler_view);
        assertNotNull("popup list", pop);
        return laidOut(pop.findViewById(R.id.recycler_view));
    }

    /** Taps the row with this text in the shown popup list. */
    private static void popupRow(String text) {
        RecyclerView list = popupList();
        // Matches a row when any text inside it equals the given text, and clicks only the first
        // such row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static ShadowWebView web(WebActivity a) {
        return shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view));
    }

    /** Plays the web page: calls the app's JavaScript interface "android" as the page's script would. */
    private static void page(WebActivity web, String method, Object... args) throws Exception {
        // Reads the object the activity registered under the name "android", the name the page's
        // script uses.
        Object js = web(web).getJavascriptInterface("android");
        assertNotNull("JavaScript interface", js);
        // Only public methods carrying @JavascriptInterface count, as in a real WebView, and the
        // first one with a matching name is called with args as given, so their types must match
        // its parameters.
        for (Method m : js.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
                // The interface may be an inner class that is not public, so setAccessible is
                // needed for the reflective call.
                m.setAccessible(true);
                m.invoke(js, args);
                idle();
                return;
            }
        }
        throw new AssertionError("page cannot call " + method);
    }

    /** My tab → 我的卡包 (the card shop page). */
    private WebActivity cardPage() {
        click(main, R.id.vip_card);
        return open(main, WebActivity.class);
    }

    private static PayResp payResult(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        r.prepayId = "wx1";
        return r;
    }

    private String lastTrade() {
        // Takes the first entry of the backend's trade list for this phone.
        return backend.trades(phone).get(0).get("id").getAsString();
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void profileShowsTheMember() {
        member("0001", 0, 0).addProperty("nickName", "洗衣达人");
        // A sex stored as 0 is shown as 女 on the profile.
        member().addProperty("sex", 0);
        myTab();
        // Before the profile has arrived, the phone row waits for it.
        TestScheduler held = holdRequests();
        click(main, R.id.user_icon);
        PersonalActivity p = open(main, PersonalActivity.class);
        clickToast(p.findViewById(R.id.bind_phone), "数据尚未加载成功，请稍等");
        releaseRequests(held);
        // Releasing the held requests lets the profile load, after which the phone row is filled.
        waitUntil("profile", () -> text(p, R.id.phone).equals(phone));
        assertEquals("洗衣达人", text(p, R.id.name));
        assertEquals(phone, text(p, R.id.phone));
        assertEquals("联系方式", text(p, R.id.phone_name));
        assertEquals("女", text(p, R.id.sex));
        // link_layout is hidden for this member.
        assertEquals(View.GONE, p.findViewById(R.id.link_layout).getVisibility());
    }

    @Test
    public void avatarGoesToTheStorageAndIntoTheProfile() throws Exception {
        PersonalActivity p = personal("0002", 0);
        // The avatar change starts the gallery for a result, and the test plays both the gallery
        // and the crop app.
        click(p, R.id.change_avatar);
        ShadowActivity sp = shadowOf(p);
        ShadowActivity.IntentForResult pickReq = sp.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pickReq.intent.getAction());
        // The gallery answers with a picture; the crop app writes its 150x150 result where asked.
        sp.receiveResult(pickReq.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult cropReq = sp.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropReq.intent.getAction());
        // The crop request names the file it wants written; the test writes the image bytes there
        // itself before answering.
        Uri out = cropReq.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] image = "PNG-avatar-of-1320000002".getBytes("UTF-8");
        try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
            f.write(image);
        }
        sp.receiveResult(cropReq.intent, Activity.RESULT_OK, new Intent());
        waitUntil("avatar saved", () -> str(member(), "avatar") != null);
        String url = str(member(), "avatar");
        // The saved avatar URL must point at the local test server's storage under an avatar/
        // path.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/oss/") && url.contains("avatar/"));
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is 8 bytes larger than the image, so a stored file longer than the image
            // shows up as a mismatch instead of being cut to length.
            byte[] stored = new byte[image.length + 8];
            int n = 0, r;
            while ((r = in.read(stored, n, stored.length - n)) > 0) n += r;
            assertArrayEquals(image, Arrays.copyOf(stored, n));
        }
        // The app reloads the member afterwards, and its cached User.THIS must pick up the new
        // URL.
        waitUntil("member reloaded", () -> url.equals(User.THIS.getMember().getAvatar()));
    }

    @Test
    public void nicknameIsSavedAndEmptyIsRefused() {
        PersonalActivity p = personal("0003", 0);
        click(p, R.id.change_nickName);
        EditNickNameActivity edit = open(p, EditNickNameActivity.class);
        TextView field = edit.findViewById(R.id.edit_nick_name);
        // An empty nickname is refused with a toast and the screen stays open.
        clickToast(edit.findViewById(R.id.commit_nick_name), "没有输入昵称，请重新填写");
        assertFalse(edit.isFinishing());
        field.setText("小");
        // Typing a letter and clearing it fires the text watcher, which greys out the button while
        // the field is empty.
        field.setText("");
        assertFalse("greyed out when empty", edit.findViewById(R.id.commit_nick_name).isEnabled());
        field.setText("小林");
        click(edit, R.id.commit_nick_name);
        assertTrue(edit.isFinishing());
        assertEquals("小林", text(p, R.id.name));
        waitUntil("saved", () -> "小林".equals(str(member(), "nickName")));
        waitUntil("member reloaded", () -> "小林".equals(User.THIS.getMember().getNickName()));
    }

    @Test
    public void sexBirthdayAndProfessionAreSaved() {
        PersonalActivity p = personal("0004", 0);
        click(p, R.id.information);
        PerfectingInfoActivity info = open(p, PerfectingInfoActivity.class);
        // The property row is for family members (level above 6) only.
        assertEquals(View.GONE, info.findViewById(R.id.bing_poi).getVisibility());
        click(info, R.id.bind_sex);
        // Row 1 of the sex wheel is 男, which is saved as 1.
        pick(info, 1);
        assertEquals("男", text(info, R.id.sex));
        waitUntil("sex saved", () -> "1".equals(str(member(), "sex")));
        click(info, R.id.bind_birthday);
        // The year wheel is counted from 1900, so row 90 is 1990; month row 2 is March and day row
        // 4 is the 5th, giving 1990-03-05.
        pick(info, 1990 - 1900, 2, 4);
        assertEquals("1990-03-05", text(info, R.id.birthday));
        waitUntil("birthday saved", () -> "1990-03-05".equals(str(member(), "birthday")));
        click(info, R.id.bind_profession);
        popupRow("教育/科研");
        // Choosing a profession closes the popup.
        assertNull("popup closed", popupWith(R.id.recycler_view));
        assertEquals("教育/科研", text(info, R.id.profession));
        waitUntil("profession saved", () -> "教育/科研".equals(str(member(), "profession")));
        waitUntil("member reloaded", () -> "教育/科研".equals(User.THIS.getMember().getProfession()));
        // The member reloaded after the profession change still carries the sex saved earlier.
        assertEquals(Integer.valueOf(1), User.THIS.getMember().getSex());
    }

    /** My tab → profile → 完善信息 → 物业小区, for a family member (level 7). */
    private BindPoiActivity bindPoiScreen() {
        // Relies on member(...) having been called first, which sets the phone used here.
        myTab();
        PersonalActivity p = personal();
        click(p, R.id.information);
        PerfectingInfoActivity info = open(p, PerfectingInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.bing_poi).getVisibility());
        click(info, R.id.bing_poi);
        return open(info, BindPoiActivity.class);
    }

    @Test
    public void familyMemberBindsPropertyAndCommunity() throws Exception {
        member("0005", 7, 0);
        BindPoiActivity bind = bindPoiScreen();
        // The property is checked before the community, so the missing community only shows once a
        // property is chosen.
        clickToast(bind.findViewById(R.id.bind), "请选择物业");
        click(bind, R.id.choose_property);
        // The backend's two companies are listed, followed by 其他.
        assertEquals(Arrays.asList("万家物业", "安居物业", "其他"), texts(popupList()));
        popupRow("安居物业");
        assertEquals("安居物业", text(bind, R.id.choose_property));
        clickToast(bind.findViewById(R.id.bind), "请选择小区");
        click(bind, R.id.edit_address_poi_item);
        AddressSearchActivity search = open(bind, AddressSearchActivity.class);
        ((TextView) search.findViewById(R.id.address_search_edit)).setText("安居");
        search.findViewById(R.id.address_search_btn).performClick();
        // Answers the POI search with two results; child 1 below is the second one, 安居二区.
        answerPoiSearch(new PoiItem("B1", new LatLonPoint(38.0, 114.5), "安居小区", "安居路1号"),
                new PoiItem("B2", new LatLonPoint(38.1, 114.6), "安居二区", "安居路2号"));
        click(laidOut(search.findViewById(R.id.address_search_list)).getChildAt(1));
        assertTrue(search.isFinishing());
        assertEquals("安居二区", text(bind, R.id.edit_address_poi_item));
        clickToast(bind.findViewById(R.id.bind), "绑定成功！");
        assertTrue(bind.isFinishing());
        assertEquals("安居物业", str(member(), "property"));
        assertEquals("安居二区", str(member(), "house"));
    }

    @Test
    public void boundPropertyIsKeptAndAnEmptyListStillOffersOther() {
        member("0006", 7, 0).addProperty("property", "万家物业");
        BindPoiActivity bound = bindPoiScreen();
        TextView property = bound.findViewById(R.id.choose_property);
        assertEquals("万家物业", property.getText().toString());
        // A property that is already bound is shown but its row is disabled.
        assertFalse("a bound property can't be changed", property.isEnabled());
        // Only the community is asked for now.
        clickToast(bound.findViewById(R.id.bind), "请选择小区");

        // The server knows no property companies: the list offers 其他 only.
        member("0016", 7, 0);
        JsonArray properties = backend.data().getAsJsonArray("properties");
        JsonArray saved = properties.deepCopy();
        while (properties.size() > 0) properties.remove(0);
        try {
            BindPoiActivity bind = bindPoiScreen();
            // the property list has arrived
            waitForRequests();
            click(bind, R.id.choose_property);
            assertEquals(Collections.singletonList("其他"), texts(popupList()));
            popupRow("其他");
            assertEquals("其他", text(bind, R.id.choose_property));
        } finally {
            properties.addAll(saved);
        }
    }

    // ---------------------------------------------------------------- settings, agreements, web

    @Test
    public void settingsShowVersionPrivacyProfileAndLogOut() {
        myTab("0007", 0, 0);
        click(main, R.id.fg3_ic_settings);
        SettingsActivity s = open(main, SettingsActivity.class);
        // The settings screen shows the app's version name.
        assertEquals("1.0.0", text(s, R.id.version_tv));
        click(s, R.id.yinsi);
        WebActivity web = open(s, WebActivity.class);
        String url = "https://www.app.example/webview/index.html#/privacystatement";
        assertEquals(url, web(web).getLastLoadedUrl());
        // The page must receive the app's session cookie, so the test checks the WebView's
        // CookieManager for the same name=value pair.
        HttpCookie session = session();
        assertTrue("session cookie handed to the page",
                CookieManager.getInstance().getCookie(url).contains(session.getName() + "=" + session.getValue()));
        click(s, R.id.user_msg);
        // Only the started intent is checked; the profile screen itself is not built.
        assertEquals(PersonalActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        click(s, R.id.logout);
        waitUntil("login screen", () -> started(LoginActivity.class));
        // Logging out clears the member cached in User.THIS.
        assertNull(User.THIS.getMember());
    }

    /** The app's session cookie. */
    private static HttpCookie session() {
        // The first cookie in the API client's store is taken as the session.
        List<HttpCookie> c = ApiClient.INSTANCE.getCookieManager().getCookieStore().getCookies();
        assertFalse("no session", c.isEmpty());
        return c.get(0);
    }

    @Test
    public void agreementsOpenTheirPages() {
        myTab("0008", 0, 0);
        click(main, R.id.agreement_and_description);
        AgreementsActivity a = open(main, AgreementsActivity.class);
        String base = "https://www.app-host.example/webview/index.html#/";
        // Two parallel arrays: the i-th button must load the i-th page under base.
        int[] buttons = {R.id.register_btn, R.id.privacy, R.id.pay_btn};
        String[] pages = {"registerintroduction", "privacypolicy", "compensation"};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            WebActivity web = open(a, WebActivity.class);
            assertEquals(base + pages[i], web(web).getLastLoadedUrl());
            assertNotNull(CookieManager.getInstance().getCookie(base + pages[i]));
        }
    }

    @Test
    public void pageChoosesTheCity() throws Exception {
        myTab("0009", 1, 0);
        WebActivity web = cardPage();
        // The card shop opens on its first category.
        assertTrue(web(web).getLastLoadedUrl()
                .endsWith("#/newmemberorder?categoryIndex=0"));
        page(web, "chooseCity", "0312");
        // Choosing a city reloads the page exactly once.
        waitUntil("page shown again", () -> web(web).getReloadInvocations() == 1);
        assertEquals("0312", str(member(), "currentCityCode"));
        // The member reloaded from the backend carries area id 2 for this city code.
        assertEquals(Long.valueOf(2), User.THIS.getMember().getCityAreaId());
    }

    // ---------------------------------------------------------------- member cards

    @Test
    public void levelCardPaidFromTheBalance() throws Exception {
        myTab("0010", 0, 20000);
        WebActivity web = cardPage();
        // A SILVER card raises the member to level 1 and costs 9900 fen, leaving 20000 − 9900 =
        // 10100 fen.
        page(web, "buyLevelCard", "SILVER", 1);
        // The page closes as soon as the purchase starts, and the result is shown as a toast.
        assertTrue("page closes", web.isFinishing());
        waitForToast("会员卡购买成功!");
        waitUntil("level shown", () -> text(main, R.id.user_level).equals("白银会员"));
        assertEquals(1, member().get("level").getAsInt());
        assertEquals(20000 - 9900, member().get("totalAmount").getAsLong());
    }

    @Test
    public void familyCardPaidByWeChatIsActivatedThisMonth() throws Exception {
        myTab("0011", 0, 0);
        WebActivity web = cardPage();
        // With a zero balance the family card has to be paid by WeChat, and no activation popup
        // may appear before it is paid.
        page(web, "buyFamilyCard", "FAMILY", "万家物业 万家花园");
        waitForToast("您的手机上未检测到安装有微信!");
        assertNull("no popup before payment", popupWith(R.id.pop_cancel));
        backend.markTradePaid(lastTrade());
        wechatAnswers(WXPayEntryActivity.class, payResult(0));
        waitForToast("会员卡购买成功!");
        View pop = popupWith(R.id.pop_cancel);
        assertNotNull("activation popup", pop);
        assertEquals("当月激活", ((TextView) pop.findViewById(R.id.pop_cancel)).getText().toString());
        // The house sent by the page is saved on the member as _familyHouse.
        assertEquals("万家物业 万家花园", str(member(), "_familyHouse"));
        clickToast(pop.findViewById(R.id.pop_cancel), "激活成功");
        assertNull("popup closed", popupWith(R.id.pop_cancel));
        // Activating this month sets level 7 at once, and the My tab shows it.
        assertEquals(7, member().get("level").getAsInt());
        waitUntil("level shown", () -> text(main, R.id.user_level).equals("家庭会员"));
    }

    @Test
    public void familyCardFromTheBalanceActivatedNextMonth() throws Exception {
        // A balance of 100000 fen covers the 99900 fen family card and leaves 100.
        myTab("0012", 0, 100000);
        WebActivity web = cardPage();
        page(web, "buyFamilyCard", "FAMILY", "安居物业 安居小区");
        waitForToast("会员卡购买成功!");
        View pop = popupWith(R.id.pop_confirm);
        assertNotNull("activation popup", pop);
        // Paid from the balance, the popup's confirm button reads 下月激活 (activate next month).
        assertEquals("下月激活", ((TextView) pop.findViewById(R.id.pop_confirm)).getText().toString());
        clickToast(pop.findViewById(R.id.pop_confirm), "激活成功");
        assertEquals(4, member().get("activeStatus").getAsInt());
        // Next-month activation only sets activeStatus 4, and the level stays at 0 for now.
        assertEquals(0, member().get("level").getAsInt());
        assertEquals(100000 - 99900, member().get("totalAmount").getAsLong());
    }

    @Test
    public void upgradeIsDecidedByTheServerNotByWeChat() throws Exception {
        myTab("0013", 1, 0);
        // upLevel from level 1 has no balance to use, so it goes through WeChat.
        page(cardPage(), "upLevel");
        waitForToast("您的手机上未检测到安装有微信!");
        // WeChat cancelled: nothing is checked.
        wechatAnswers(WXPayEntryActivity.class, payResult(-2));
        waitForToast("支付失败");
        // WeChat says paid, but the server has not been paid: still confirming, level unchanged.
        ShadowToast.reset();
        wechatAnswers(WXPayEntryActivity.class, payResult(0));
        // A WeChat success that the backend has not seen leaves the order being confirmed and the
        // level unchanged.
        waitForToast("正在确认订单，请稍后查看!");
        assertEquals(1, member().get("level").getAsInt());
        assertEquals("白银会员", text(main, R.id.user_level));
        // Again, and this time the server is paid.
        ShadowToast.reset();
        page(cardPage(), "upLevel");
        waitForToast("您的手机上未检测到安装有微信!");
        // This time the trade is marked paid before WeChat answers, so the upgrade goes through to
        // level 2.
        backend.markTradePaid(lastTrade());
        wechatAnswers(WXPayEntryActivity.class, payResult(0));
        waitForToast("会员卡购买成功!");
        waitUntil("level shown", () -> text(main, R.id.user_level).equals("黄金会员"));
        // The backend records status 1 on this entry of the member's trade list.
        assertEquals(1, backend.trades(phone).get(1).get("status").getAsInt());
    }
}
