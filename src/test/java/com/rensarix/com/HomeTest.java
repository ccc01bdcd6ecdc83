/*
 * Robolectric tests that run the app from the launcher into MainActivity and check the home tab
 * and the screens it opens against the data held by `backend`: banners, hot garments, nearest
 * shops, city prompts, the unpaid-order reminder, the update prompt, shop lists, shop detail and
 * navigation, and the price list. A typical test logs in a phone number and may rewrite that
 * member's city fields through `member`. It then opens the main screen with `start`, pushes
 * locations by calling `onLocationChanged` directly, and waits until the UI or the backend record
 * reaches the expected state. Popups are read from the application shadow's latest PopupWindow,
 * and started screens from its started-intent queue. Every main screen is kept in `mains` so
 * `closeMains` can tear it down. Tests that edit `backend.data()` put the old values back in
 * `finally` blocks.
 */
package com.rensarix.com;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.address.CityPickerActivity;
import com.rensarix.com.ui.clothes.LookOverClothesActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.orders.OrdersActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.ui.orders.clothes.ClothesDetailActivity;
import com.rensarix.com.ui.shop.CooperateShopActivity;
import com.rensarix.com.ui.shop.NaviRouteActivity;
import com.rensarix.com.ui.shop.ShopDetailActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.RxSPTool;
import com.xiaohouzi.com.updateapp.UpdateDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, city prompts, unpaid reminder, update prompt, shops and the price list. */
public class HomeTest extends AppTestBase {
    /**
     * One hour in milliseconds, used to back-date `pop_cache_time` to 11 hours ago, which is still
     * inside the reminder window, or to 12 hours and one minute ago, which is past it.
     */
    private static final long HOUR = 3600000L;
    /**
     * Controllers of every main screen built by `start`, so a test that opens several still has
     * each one destroyed.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * Resets the city-popup flag on the shared `User.THIS` singleton, so a value left by an
     * earlier test cannot hide or change the prompts that later tests wait for.
     */
    @Before
    public void freshRun() {
        // User.clear() keeps this flag, as the code means; each test plays a new run of the app.
        User.THIS.setCityPopShowing(false);
    }

    @After
    public void closeMains() {
        // Runs each controller through pause, stop and destroy in lifecycle order, then idles so
        // the work queued by teardown finishes before the next test.
        for (ActivityController<MainActivity> c : mains) c.pause().stop().destroy();
        idle();
    }

    /** Launcher → main screen; destroyed after the test with its bus listeners. */
    private MainActivity start() {
        // The launcher must start MainActivity. That exact intent, with whatever extras the
        // launcher put on it, is then used to build the main screen.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent i = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, i).setup();
        // Recorded before idling, so the screen is still torn down if a later wait fails.
        mains.add(c);
        idle();
        return c.get();
    }

    /**
     * Logs in, then writes the city area and current city code into the backend's member record.
     * It next fetches member info with a blocking call and stores the result in `User.THIS`, so
     * the app starts already holding these city fields.
     */
    private JsonObject member(String phone, long cityAreaId, String currentCityCode) {
        login(phone);
        JsonObject m = backend.member(phone);
        m.addProperty("cityAreaId", cityAreaId);
        m.addProperty("currentCityCode", currentCityCode);
        // the app holds the member as the server now has it
        User.THIS.setMember(ApiClient.INSTANCE.retrofit().create(ApiStores.class).getMemberInfo().toBlocking().first().getData());
        return m;
    }

    /**
     * Reads the member's current city code from the backend, letting tests wait for what the app
     * sent to the server.
     */
    private static String current(String phone) {
        return backend.member(phone).get("currentCityCode").getAsString();
    }

    /**
     * Reads the member's city area id from the backend record, for the same kind of wait.
     */
    private static long area(String phone) {
        return backend.member(phone).get("cityAreaId").getAsLong();
    }

    /** What the AMap location SDK hands to the listener the app registered. */
    private static AMapLocation located(String cityCode, String city, String adCode, double lat, double lng) {
        // Error code 0 marks a successful fix. District, street and POI name are fixed, and the
        // home tab joins them, in that order, into the address text checked in
        // `homeShowsBannersHotGarmentsNearestShopsAndRefreshes`.
        AMapLocation l = new AMapLocation("gps");
        l.setErrorCode(0);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setCityCode(cityCode);
        l.setCity(city);
        l.setAdCode(adCode);
        l.setDistrict("长安区");
        l.setStreet("中山东路");
        l.setPoiName("北国商城");
        return l;
    }

    private static AMapLocation nearChangan() {
        // A fix whose two nearest shops in the backend data are the ones the home tests expect.
        return located("0311", "石家庄市", "130102", 38.049, 114.541);
    }

    private static AMapLocation hangzhou() {
        // A fix in a city with no shops in the backend data; the tests use it to get the planning
        // message and to place a member outside its own area.
        return located("0571", "杭州市", "330106", 30.27, 120.15);
    }

    private static View popup() {
        // Returns content only while the latest popup is still showing, so a popup that was
        // dismissed counts as none.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    private static String popText(int id) {
        // Needs a popup on screen; callers wait for `popup()` to be non-null first.
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int pos) {
        // Robolectric does not lay out a RecyclerView by itself, so no view holders exist.
        // Measuring at exactly 1080 wide and at most 4000 tall binds the rows that fit; a row
        // below 4000 px would have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(RecyclerView list) {
        // Returns 0 while the adapter is not yet set, so waits can poll before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String rowText(RecyclerView list, int pos, int id) {
        return ((TextView) row(list, pos).findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list, int id) {
        List<String> r = new ArrayList<>();
        // Lays the list out again for each row and collects that row's text in adapter order.
        for (int i = 0; i < count(list); i++) r.add(rowText(list, i, id));
        return r;
    }

    private static List<String> homeShops(MainActivity main) {
        // Names of the shops shown on the home tab, nearest first.
        return names((RecyclerView) main.findViewById(R.id.shop_list), R.id.item_cooperate_shop_name);
    }

    /** Runs the app for a while, for the checks that something did NOT happen. */
    private static void runAWhile() {
        // Spins for 1.5 seconds of wall-clock time, idling all the while. A check that something
        // did not happen only covers what would have happened inside that window.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) idle();
    }

    private static Intent nextStarted() {
        // Pops one intent from the application's started queue, so each call consumes it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void refresh(MainActivity main) {
        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh_layout)).startRefresh();
    }

    // ---------------------------------------------------------------- home page

    @Test
    public void homeShowsBannersHotGarmentsNearestShopsAndRefreshes() {
        // Area 1 with current city 0311, so the banners of that area load along with those for
        // every city.
        member("13400000001", 1, "0311");
        final MainActivity main = start();
        final RecyclerView hot = main.findViewById(R.id.list);
        // The hot garments list must reach 5 rows; row 0 is then checked by name.
        waitUntil("hot garments", () -> count(hot) == 5);
        assertEquals("衬衫", rowText(hot, 0, R.id.clothes_name));
        // The Banner's first child is its ViewPager, whose adapter count gives the number of
        // banners loaded.
        final ViewPager pages = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // the banners of every city and of the member's city area
        waitUntil("banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // The fix goes straight to the Activity's location listener, bypassing the SDK.
        main.onLocationChanged(nearChangan());
        waitUntil("two nearest shops", () -> homeShops(main).size() == 2);
        assertEquals("[洗衣合作店（长安店）, 洗衣合作店（裕华店）]", homeShops(main).toString());
        assertEquals("长安区中山东路北国商城", text(main, R.id.location_address));
        assertEquals("当前位置：石家庄市", text(main, R.id.location_city));

        // pull to refresh loads them again
        refresh(main);
        // Also waits for the refresh layout to stop, so the banner click below lands on the
        // reloaded pages.
        waitUntil("banners again", () -> pages.getAdapter().getCount() == 2
                && !((TwinklingRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());

        // The first page opens WebActivity with its target in the `web_url` extra.
        click(pages.getChildAt(0));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/webview/index.html#/orderguide", web.getStringExtra("web_url"));

        click(row(hot, 2));
        Intent select = nextStarted();
        assertEquals(SelectPriceActivity.class.getName(), select.getComponent().getClassName());
        // Row 2 of the hot list opens SelectPriceActivity with `pos` set to 2 as a long extra.
        assertEquals(2L, select.getLongExtra("pos", 0));
    }

    @Test
    public void bannersHiddenWhenNoneAndShownAgainOnRefresh() {
        // Keeps the original banner array so both the restore after refresh and the `finally`
        // block can put it back.
        JsonArray all = backend.data().getAsJsonArray("banners");
        backend.data().add("banners", new JsonArray());
        try {
            member("13400000012", 1, "0311");
            final MainActivity main = start();
            waitUntil("hot garments", () -> count((RecyclerView) main.findViewById(R.id.list)) == 5);
            final Banner banner = main.findViewById(R.id.banner);
            // With an empty banner list the Banner view is GONE. After the array is restored and a
            // refresh runs, it must be shown with at least one page.
            waitUntil("banner hidden", () -> banner.getVisibility() == View.GONE);
            backend.data().add("banners", all);
            refresh(main);
            waitUntil("banner back", () -> banner.isShown()
                    && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0);
        } finally {
            backend.data().add("banners", all);
        }
    }

    @Test
    public void shopsAreTheNearestTwoOfTheCityOrThePlanningMessage() {
        member("13400000011", 1, "0311");
        final MainActivity main = start();
        // a city without shops
        main.onLocationChanged(hangzhou());
        // A city with no shops hides the shop list and shows the error layout with its message.
        waitUntil("planning message", () -> main.findViewById(R.id.shop_error_layout).isShown());
        assertEquals("当前地区门店正在规划中...", text(main, R.id.shop_error_msg));
        assertFalse(main.findViewById(R.id.shop_list).isShown());

        // the message's button picks a city; its shops come sorted from the location
        click(main, R.id.shop_error_btn);
        // Row 0 of the picker holds the city buttons; picking one loads that city's shops. With no
        // fix inside that city, the address line shows its placeholder text.
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        click(row((RecyclerView) picker.findViewById(R.id.city_recycler_view), 0).findViewById(R.id.sjz_btn));
        waitUntil("shops of the picked city", () -> main.findViewById(R.id.shop_list).isShown() && homeShops(main).size() == 2);
        assertEquals("当前位置：石家庄", text(main, R.id.location_city));
        assertEquals("当前位置获取中，无法获取具体位置", text(main, R.id.location_address));

        // a new location: the server's order (裕华, 长安, 桥西) is re-sorted from it
        main.onLocationChanged(located("0311", "石家庄市", "130104", 38.041, 114.479));
        waitUntil("re-sorted", () -> homeShops(main).toString().equals("[洗衣合作店（桥西店）, 洗衣合作店（长安店）]"));
    }

    // ---------------------------------------------------------------- confirm the service city (area 3)

    @Test
    public void areaThreeMemberConfirmsCityThroughPicker() {
        String phone = "13400000002";
        // Logged in without `member`, so the member keeps the backend's default area, which is 3,
        // as `cityConfirmBranchesByAreaAndLocation` asserts.
        login(phone);
        MainActivity main = start();
        main.onLocationChanged(hangzhou());
        // The located city code reaches the server first. Choosing `bd_layout` in the picker and
        // confirming then sets area 2 with current city 0312 and closes the popup.
        waitUntil("located city confirmed", () -> "0571".equals(current(phone)));
        View pop = popup();
        assertNotNull("city picker", pop);
        click(pop.findViewById(R.id.bd_layout));
        click(pop.findViewById(R.id.pop_confirm));
        waitUntil("picked city confirmed", () -> area(phone) == 2);
        assertEquals("0312", current(phone));
        assertNull(popup());
    }

    @Test
    public void cityConfirmBranchesByAreaAndLocation() {
        // the home tab asks too when the location is already known at start
        String phone = "13400000021";
        login(phone);
        // A saved location before start means the home tab asks on its own, with no
        // `onLocationChanged` call.
        User.THIS.saveLocation(hangzhou());
        MainActivity first = start();
        waitUntil("home tab's picker", () -> popup() != null);
        waitUntil("located city confirmed", () -> "0571".equals(current(phone)));
        click(popup().findViewById(R.id.pop_cancel));
        assertNull(popup());
        // After a cancel the area stays 3, even after waiting.
        runAWhile();
        assertEquals(3, area(phone));
        // cancelled, it is asked again on the Home tab's next refresh
        refresh(first);
        waitUntil("picker again", () -> popup() != null);
        click(popup().findViewById(R.id.pop_cancel));

        // one of the two named cities: confirmed without a picker
        String phone2 = "13400000022";
        // Clears the saved location along with the login, so the next start begins without a fix.
        User.THIS.clear(); // a new run: no location yet
        login(phone2);
        MainActivity main = start();
        // A fix in one of the named cities sets area 1 directly and shows no popup.
        main.onLocationChanged(nearChangan());
        waitUntil("area set", () -> area(phone2) == 1);
        runAWhile();
        assertNull(popup());

        // no location: "0000", the picker says so and offers 石家庄 first
        String phone3 = "13400000023";
        User.THIS.clear(); // a new run: no location yet
        login(phone3);
        main = start();
        AMapLocation failed = new AMapLocation("");
        // Any non-zero error code is a failed fix. The picker then shows its unknown-area tip, and
        // confirming without a choice sets area 1.
        failed.setErrorCode(12);
        main.onLocationChanged(failed);
        waitUntil("picker", () -> popup() != null);
        assertEquals("未知的地区，请您选择以下城市消费！", popText(R.id.tips));
        click(popup().findViewById(R.id.pop_confirm));
        waitUntil("default city", () -> area(phone3) == 1);
    }

    @Test
    public void membersOfAnOpenCityAreaAreNotAsked() {
        String phone4 = "13400000024";
        member(phone4, 2, "0312");
        MainActivity main = start();
        main.onLocationChanged(hangzhou());
        runAWhile();
        View pop = popup();
        // On failure the message lists the texts of the unexpected popup.
        assertNull(pop == null ? "" : texts(pop).toString(), pop);
        assertEquals("0312", current(phone4));
    }

    // ---------------------------------------------------------------- switch to the detected open city

    @Test
    public void memberSwitchesToDetectedOpenCity() {
        String phone = "13400000003";
        // No location is pushed here: the switch prompt appears at start from the member's area 1
        // and current city 0312.
        member(phone, 1, "0312");
        start();
        waitUntil("switch prompt", () -> popup() != null);
        assertEquals("切换城市", popText(R.id.title));
        assertEquals("您所在的城市保定已开通服务，所属城市是否切换到该城市", popText(R.id.tips));
        click(popup().findViewById(R.id.pop_confirm));
        waitUntil("member city switched", () -> area(phone) == 2);
        // A confirmed switch must reach both the backend record and the copy in `User.THIS`.
        waitUntil("stored member", () -> User.THIS.getMember().getCityAreaId() == 2);
    }

    @Test
    public void declinedSwitchKeepsTheCityAndAsksNoMore() {
        String phone = "13400000031";
        member(phone, 1, "0312");
        start();
        waitUntil("switch prompt", () -> popup() != null);
        click(popup().findViewById(R.id.pop_cancel));
        // Declining resets the current city to 0311 and keeps area 1, and a later start asks
        // nothing.
        waitUntil("own city kept as current", () -> "0311".equals(current(phone)));
        assertEquals(1, area(phone));
        start();
        runAWhile();
        assertNull(popup());
    }

    // ---------------------------------------------------------------- unpaid-order reminder

    @Test
    public void unpaidOrderReminderOpensTheOrder() {
        String phone = "13400000004";
        login(phone);
        // One order for clothes id 101, set to status 4.
        long order = backend.placeCheckedOrder(phone, 101);
        backend.setOrderStatus(order, 4);
        start();
        waitUntil("reminder", () -> popup() != null);
        // With exactly one unpaid order, confirming opens WaitPayOrderActivity for that order id.
        assertEquals("1单", popText(R.id.tips));
        click(popup().findViewById(R.id.pop_confirm));
        Intent i = nextStarted();
        assertEquals(WaitPayOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(order, i.getLongExtra("orderId", 0));
    }

    @Test
    public void reminderAtMostOnceIn12HoursAndSeveralOpenTheList() {
        String phone = "13400000041";
        login(phone);
        // Two unpaid orders, so the reminder shows a count of 2 and confirming opens the order
        // list.
        for (long clothes : new long[]{101, 201}) backend.setOrderStatus(backend.placeCheckedOrder(phone, clothes), 4);
        // Shown 11 hours ago, which is inside 12 hours, so no reminder appears.
        RxSPTool.putLong(RuntimeEnvironment.getApplication(), "pop_cache_time", System.currentTimeMillis() - 11 * HOUR);
        start();
        runAWhile();
        assertNull(popup());

        long shown = System.currentTimeMillis() - 12 * HOUR - 60000;
        RxSPTool.putLong(RuntimeEnvironment.getApplication(), "pop_cache_time", shown);
        start();
        waitUntil("reminder", () -> popup() != null);
        assertEquals("2单", popText(R.id.tips));
        // Once shown, the stored time moves to about now, which is past the back-dated value plus
        // 12 hours.
        assertTrue(RxSPTool.getLong(RuntimeEnvironment.getApplication(), "pop_cache_time") > shown + 12 * HOUR);
        click(popup().findViewById(R.id.pop_confirm));
        Intent i = nextStarted();
        assertEquals(OrdersActivity.class.getName(), i.getComponent().getClassName());
        // With several orders, confirming opens OrdersActivity filtered by status "4", passed as a
        // string extra.
        assertEquals("4", i.getStringExtra("status"));
    }

    // ---------------------------------------------------------------- app update prompt

    private JsonObject appIndex() {
        // The consumer app's version entry in the backend config; tests change `androidVersion`
        // and restore it.
        return backend.data().getAsJsonObject("config").getAsJsonObject("appIndex").getAsJsonObject("CONSUMER");
    }

    private void grantStorage() {
        // Granting both permissions up front means no prompt is requested, so the version check
        // runs at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Answers, as the system's prompt does, the app's request that asks for this permission alone:
     * Android hands the answer to the fragment that asked (by its "who"), not to the Activity.
     */
    private static void answerPrompt(MainActivity main, String permission, boolean grant) throws Exception {
        // One-element array so the lambda can record the request code. -1 means no matching
        // request has been seen yet.
        int[] code = {-1};
        waitUntil("request for " + permission, () -> {
            // Each poll consumes one started-for-result intent. Only a permission request naming
            // exactly this single permission counts.
            ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
            if (r != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction()) && Arrays.equals(
                    new String[]{permission}, r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))) {
                code[0] = r.requestCode;
            }
            return code[0] >= 0;
        });
        // Granting in the application shadow makes later permission checks agree with the answer
        // dispatched below.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        android.app.Fragment asker = null;
        // Keeps the last RxPermissionsFragment found; that fragment made the request.
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof com.tbruyelle.rxpermissions.RxPermissionsFragment) asker = f;
        }
        // The fragment's private `mWho` forms the result key `@android:requestPermissions:<who>`,
        // which the Activity uses to route the result to that fragment.
        java.lang.reflect.Field who = android.app.Fragment.class.getDeclaredField("mWho");
        who.setAccessible(true);
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:" + who.get(asker), code[0],
                Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        // Lets the permission subscriber run before the caller continues.
        idle();
    }

    private UpdateDialog updatePrompt() {
        Intent i;
        // Drains the application's started queue until an UpdateDialog intent appears; other
        // intents popped on the way are lost. Returns null when none is queued.
        while ((i = nextStarted()) != null) {
            if (i.getComponent() != null && UpdateDialog.class.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(UpdateDialog.class, i).setup().get();
            }
        }
        return null;
    }

    @Test
    public void newerVersionOpensUpdatePromptOnceStorageIsGranted() throws Exception {
        JsonObject app = appIndex();
        String old = app.get("androidVersion").getAsString();
        // Raised to 1.0.1 so the server's version counts as newer; the `finally` block restores
        // it.
        app.addProperty("androidVersion", "1.0.1");
        try {
            login("13400000005");
            // refused at the prompt: no version check
            answerPrompt(start(), Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            waitForToast("请打开手机存储权限");
            // granted: read access is asked next, then the version checked
            MainActivity main = start();
            answerPrompt(main, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            // After write is granted, read access is asked next, and only then is the version
            // checked.
            answerPrompt(main, Manifest.permission.READ_EXTERNAL_STORAGE, true);
            // One-element array so the polling lambda can keep the dialog it found.
            UpdateDialog[] dialog = new UpdateDialog[1];
            waitUntil("update prompt", () -> (dialog[0] = updatePrompt()) != null);
            assertEquals("1. 优化下单流程\n2. 修复已知问题", text(dialog[0], R.id.update_msg));
            // A visible cancel button means the update is not forced.
            assertTrue(dialog[0].findViewById(R.id.update_cancel).isShown());
        } finally {
            app.addProperty("androidVersion", old);
        }
    }

    @Test
    public void updatePromptOnlyForNewerVersionAlsoFromLogin() {
        // Both permissions are pre-granted, so with the server's version unchanged no prompt
        // appears.
        grantStorage();
        login("13400000051");
        start();
        runAWhile();
        assertNull("same version", updatePrompt());

        JsonObject app = appIndex();
        String old = app.get("androidVersion").getAsString();
        app.addProperty("androidVersion", "1.1.0");
        // A forced download of a newer version hides the cancel button.
        app.addProperty("androidForceDownload", "1");
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            // Peeking leaves the intent queued, so `updatePrompt` can still consume it.
            waitUntil("update prompt", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            UpdateDialog dialog = updatePrompt();
            assertNotNull(dialog);
            assertFalse("forced", dialog.findViewById(R.id.update_cancel).isShown());
        } finally {
            app.addProperty("androidVersion", old);
            // Restores both the version and the force flag for later tests.
            app.addProperty("androidForceDownload", "0");
        }
    }

    // ---------------------------------------------------------------- all shops by region

    @Test
    public void allShopsOfTheRegionAndSearch() {
        member("13400000006", 1, "0311");
        MainActivity main = start();
        // located in a district without shops: the whole city
        main.onLocationChanged(located("0311", "石家庄市", "130105", 38.049, 114.541));
        click(main, R.id.all_shop);
        CooperateShopActivity shops = next(main, CooperateShopActivity.class);
        final RecyclerView list = shops.findViewById(R.id.shop_list);
        waitUntil("shops of the city", () -> count(list) == 3);
        assertEquals("当前地区：河北省石家庄市", text(shops, R.id.shop_region));
        assertEquals("洗衣合作店（裕华店）", rowText(list, 0, R.id.item_cooperate_shop_name));
        // The first row shows its distance from the fix, formatted with two decimals and "km".
        assertEquals("3.17km", rowText(list, 0, R.id.item_cooperate_shop_distance));
        assertEquals("0311-86001001", rowText(list, 0, R.id.item_cooperate_shop_phone));

        ((TextView) shops.findViewById(R.id.shop_search_edit)).setText("桥西");
        click(shops, R.id.shop_search_btn);
        waitUntil("search", () -> count(list) == 1);
        assertEquals("洗衣合作店（桥西店）", rowText(list, 0, R.id.item_cooperate_shop_name));
        click(row(list, 0));
        assertEquals("洗衣合作店（桥西店）", text(next(shops, ShopDetailActivity.class), R.id.cooperate_shop_name));

        ((TextView) shops.findViewById(R.id.shop_search_edit)).setText("不存在");
        click(shops, R.id.shop_search_btn);
        waitUntil("nothing found", () -> shops.findViewById(R.id.shop_empty).isShown());
    }

    @Test
    public void shopsOfTheLocatedDistrict() {
        member("13400000061", 1, "0311");
        MainActivity main = start();
        main.onLocationChanged(nearChangan());
        // From a district that has a shop, the shops screen lists only that district's shops, and
        // the region line includes the district.
        click(main, R.id.go_cooperate_shop);
        CooperateShopActivity shops = next(main, CooperateShopActivity.class);
        final RecyclerView list = shops.findViewById(R.id.shop_list);
        waitUntil("shops of the district", () -> count(list) == 1);
        assertEquals("当前地区：河北省石家庄市长安区", text(shops, R.id.shop_region));
        assertEquals("洗衣合作店（长安店）", rowText(list, 0, R.id.item_cooperate_shop_name));
    }

    // ---------------------------------------------------------------- shop detail, call, navigation

    private ShopDetailActivity openNearestShop(String phone) {
        // Shared setup: opens the detail of the first home shop, the nearest to `nearChangan`.
        member(phone, 1, "0311");
        final MainActivity main = start();
        main.onLocationChanged(nearChangan());
        waitUntil("shops", () -> homeShops(main).size() == 2);
        click(row((RecyclerView) main.findViewById(R.id.shop_list), 0));
        return next(main, ShopDetailActivity.class);
    }

    @Test
    public void shopDetailShowsTheShopAndCalls() {
        ShopDetailActivity detail = openNearestShop("13400000007");
        assertEquals("洗衣合作店（长安店）", text(detail, R.id.cooperate_shop_name));
        assertEquals("河北省石家庄市长安区中山东路200号", text(detail, R.id.cooperate_shop_address));
        assertEquals("周一到周日 08:30-20:30", text(detail, R.id.cooperate_shop_time));
        assertEquals("距您：0.15km", text(detail, R.id.cooperate_shop_distance));
        assertEquals("0311-86001002", text(detail, R.id.cooperate_shop_phone));
        // The call button opens the dialer (`ACTION_DIAL`) with a `tel:` URI of the phone number
        // shown.
        click(detail, R.id.call_shop_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0311-86001002", dial.getDataString());

        // A shop whose location isn't recorded still opens, and so does its route screen.
        Intent unplaced = new Intent().putExtra("shopBean",
                new com.google.gson.Gson().fromJson("{\"name\":\"洗衣合作店（新店）\"}", CooperateShopBean.class));
        ShopDetailActivity bare = Robolectric.buildActivity(ShopDetailActivity.class, unplaced).setup().get();
        assertEquals("洗衣合作店（新店）", text(bare, R.id.cooperate_shop_name));
        click(bare, R.id.map_btn);
        assertEquals("洗衣合作店（新店）", text(next(bare, NaviRouteActivity.class), R.id.cooperate_shop_name));
    }

    @Test
    public void navigationOffersInstalledMapApps() {
        ShopDetailActivity detail = openNearestShop("13400000008");
        click(detail, R.id.map_btn);
        NaviRouteActivity navi = next(detail, NaviRouteActivity.class);
        assertEquals("洗衣合作店（长安店）", text(navi, R.id.cooperate_shop_name));
        click(navi, R.id.navigation_btn);
        // With no map app installed, a toast appears and no chooser popup.
        waitForToast("未找到合适的地图应用！");
        assertNull(popup());

        // Installs two map packages in the package manager shadow, so the chooser lists them in
        // this order.
        for (String pack : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = pack;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        click(navi, R.id.navigation_btn);
        RecyclerView apps = popup().findViewById(R.id.recycler_view);
        assertEquals("[高德地图, 腾讯地图]", names(apps, R.id.choose_text).toString());
        click(row(apps, 0));
        // Choosing a row starts a VIEW intent aimed at that package, whose URI carries the
        // destination coordinates, and closes the popup.
        Intent route = shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=38.05&dlon=114.54"));
        assertNull(popup());
    }

    // ---------------------------------------------------------------- price list

    @Test
    public void priceListByCategoryOpensGarmentDetail() {
        login("13400000009");
        MainActivity main = start();
        click(main, R.id.all_clothes2);
        LookOverClothesActivity look = next(main, LookOverClothesActivity.class);
        final TabLayout tabs = look.findViewById(R.id.tab_layout);
        // Four category tabs; switching to tab 1 shows that category's garments.
        waitUntil("category tabs", () -> tabs.getTabCount() == 4);
        assertEquals("[上衣, 裤装, 外套, 鞋类]", texts(tabs).toString());
        ViewPager pager = look.findViewById(R.id.tab_pager);
        pager.setCurrentItem(1);
        idle();
        // Takes the list from the view of the fragment the pager adapter returns for position 1.
        RecyclerView trousers = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.clothes_list);
        assertEquals("[西裤, 牛仔裤]", names(trousers, R.id.clothes_name).toString());
        // The list shows the price plain, while the detail below shows it with the currency sign.
        assertEquals("18.00", rowText(trousers, 0, R.id.clothes_price));

        click(row(trousers, 1));
        Intent i = shadowOf(look).getNextStartedActivity();
        assertEquals(ClothesDetailActivity.class.getName(), i.getComponent().getClassName());
        final ClothesDetailActivity detail = Robolectric.buildActivity(ClothesDetailActivity.class, i).setup().get();
        waitUntil("garment", () -> text(detail, R.id.cloth_detail_name).equals("牛仔裤"));
        assertEquals("￥16.00", text(detail, R.id.cloth_detail_price));
        final RecyclerView others = detail.findViewById(R.id.recycler_view);
        // The recommended list holds the category's other garment. Clicking it reloads the same
        // detail screen in place.
        waitUntil("recommended", () -> count(others) == 1);
        assertEquals("西裤", rowText(others, 0, R.id.clothes_name));
        click(row(others, 0));
        waitUntil("other garment", () -> text(detail, R.id.cloth_detail_name).equals("西裤"));
        assertEquals("￥18.00", text(detail, R.id.cloth_detail_price));
    }
}
