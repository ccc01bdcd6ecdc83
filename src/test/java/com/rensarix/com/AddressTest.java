/*
 * Robolectric tests drive the real activities from the welcome screen onward and check both the
 * screens and the stored data. They read that data back through the app's own Retrofit API or the
 * backend member record. Helpers seed addresses through the same API calls, lay out RecyclerViews
 * at a fixed size so their rows exist, and synthesise touches on the side index and the city list.
 * Place searches and device locations are played in by the test: answerPoiSearch supplies the map
 * service's results, and located builds the AMapLocation that is passed to MainActivity as its
 * location listener. Asynchronous results are awaited with waitUntil rather than assumed to be
 * ready.
 */
package com.rensarix.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.address.AddressEditActivity;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.address.AddressSearchActivity;
import com.rensarix.com.ui.address.CityPickerActivity;
import com.rensarix.com.ui.orders.PlaceOrder2Activity;
import com.rensarix.com.widgit.SideIndexBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Addresses (list, add, edit, delete, choose), place search, city picker and location. */
public class AddressTest extends AppTestBase {

    /**
     * A new service proxy is made on each call from the app's single ApiClient Retrofit instance,
     * so requests go through the same client setup the app uses.
     */
    private static ApiStores api() {
        return ApiClient.INSTANCE.retrofit().create(ApiStores.class);
    }

    private static List<AddressBean> myAddresses() {
        // Blocks on the first emission of the RxJava observable; a null data field becomes an
        // empty list, so size checks read 0 instead of throwing.
        List<AddressBean> list = api().queryAddressList("1", "99").toBlocking().first().getData();
        return list == null ? new ArrayList<AddressBean>() : list;
    }

    /** An address saved through the app's network layer, as AddressEditPresenter.save sends it. */
    private static AddressBean saved(String name, String phone, String poiName, String building) {
        // The id argument is "B0" followed by the building text, so it differs per building. The
        // other location arguments are fixed, and the first three of them form the prefix that
        // every seeded row shows in the list assertions.
        return api().addAddress(name, phone, "河北省", "石家庄市", "裕华区", "B0" + building, poiName,
                "槐安东路", building, "114.53,38.02", 1).toBlocking().first().getData();
    }

    /**
     * Builds and fully sets up the welcome screen, then follows the activity it starts to
     * MainActivity, so each test reaches home through the normal launch path.
     */
    private static MainActivity start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return next(welcome, MainActivity.class);
    }

    private static AddressListActivity myAddressList() {
        return myAddressList(start());
    }

    /**
     * Opens the address list the way a user does: switch to tab2, tap the address button, then
     * follow the started activity.
     */
    private static AddressListActivity myAddressList(MainActivity main) {
        click(main, R.id.tab2);
        click(main, R.id.address_btn);
        return next(main, AddressListActivity.class);
    }

    private static List<String> rows(RecyclerView list) {
        // Measures and lays out the list at 480 by 4000 px so its rows are bound as child views;
        // without a layout pass the RecyclerView has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return texts(list);
    }

    /**
     * Returns the first laid-out row whose texts include the given text; the error lists every
     * visible text to show what was there instead.
     */
    private static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Every place sits at the same coordinates, and its snippet is the title plus a fixed suffix,
     * which is why search rows read as city, district, title and that suffix.
     */
    private static PoiItem poi(String id, String title, String province, String city, String county) {
        PoiItem item = new PoiItem(id, new LatLonPoint(38.04, 114.51), title, title + "东门");
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(county);
        return item;
    }

    private static String memberValue(String phone, String key) {
        JsonObject m = backend.member(phone);
        // Gives null when the key is absent or JSON null, which lets the polling loops below test
        // for a value that is not set yet.
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsString() : null;
    }

    /** Plays the location device. */
    private static AMapLocation located(String province, String city, String cityCode) {
        // Error code 0 marks a successful fix; the district, street and place name set here are
        // what the home screen is expected to show joined together.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setProvince(province);
        location.setCity(city);
        location.setCityCode(cityCode);
        location.setDistrict("竞秀区");
        location.setStreet("朝阳北大街");
        location.setPoiName("万博广场");
        location.setLatitude(38.87);
        location.setLongitude(115.46);
        return location;
    }

    // ---------------------------------------------------------------- the address screens

    @Test
    public void myTabListsMyAddresses() {
        login("13300000001");
        saved("张三", "13300000001", "万达广场", "1号楼101");
        saved("李四", "13311112222", "怀特商城", "3号楼502");
        AddressListActivity list = myAddressList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Loading is asynchronous, so the test waits for both seeded addresses before laying out
        // rows.
        waitUntil("addresses", () -> rv.getAdapter().getItemCount() == 2);
        List<String> texts = rows(rv);
        // Each row shows the name, the phone and one address line joined from the saved fields.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张三", "13300000001",
                "河北省石家庄市裕华区万达广场1号楼101", "李四", "13311112222", "河北省石家庄市裕华区怀特商城3号楼502")));
        assertEquals("上门地址", text(list, R.id.titlebar_title));
    }

    @Test
    public void addAddressWithAPickedPlace() throws Exception {
        login("13300000002");
        AddressListActivity list = myAddressList();
        click(list, R.id.add_address_btn);
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        assertEquals("13300000002", text(edit, R.id.edit_address_phone));
        click(edit, R.id.edit_address_choose);
        AddressSearchActivity search = next(edit, AddressSearchActivity.class);
        type(search, R.id.address_search_edit, "万达");
        search.findViewById(R.id.address_search_btn).performClick();
        // Two results in different districts: picking the second proves that the edit screen takes
        // the district from the chosen place, not from the first result.
        answerPoiSearch(poi("B01", "万达广场", "河北省", "石家庄市", "裕华区"),
                poi("B02", "万达公寓", "河北省", "石家庄市", "长安区"));
        RecyclerView places = search.findViewById(R.id.address_search_list);
        click(row(places, "万达公寓"));
        assertTrue(search.isFinishing());
        assertEquals("万达公寓", text(edit, R.id.edit_address_poi_item));
        type(edit, R.id.edit_address_user_name, "王五");
        type(edit, R.id.edit_address_build, "2单元301");
        // radio_lady is expected to be stored as sex 0, as the check below asserts.
        click(edit, R.id.radio_lady);
        click(edit, R.id.save_and_use);
        // Saving goes through the network, so the test waits for the edit screen to finish instead
        // of asserting at once.
        waitUntil("saved", edit::isFinishing);
        List<AddressBean> mine = myAddresses();
        assertEquals(1, mine.size());
        AddressBean a = mine.get(0);
        assertEquals("王五", a.getName());
        assertEquals("13300000002", a.getPhone());
        assertEquals("B02", a.getPoiId());
        assertEquals("长安区", a.getCounty());
        assertEquals("2单元301", a.getBuilding());
        assertEquals(0, a.getSex());
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The list reloads after the save; the new row joins the fixed province and city with the
        // picked district, place name and building.
        waitUntil("list reloaded", () -> rows(rv).contains("河北省石家庄市长安区万达公寓2单元301"));
    }

    @Test
    public void editScreenChecksEachField() throws Exception {
        login("13300000010");
        AddressListActivity list = myAddressList();
        click(list, R.id.add_address_btn);
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        // Fields are filled one at a time, and each save must stop at the next unmet check in
        // order: empty phone, 10-digit phone, name, place, building, then a place lacking its
        // region.
        type(edit, R.id.edit_address_phone, "");
        click(edit, R.id.save_and_use);
        assertEquals("请填写电话号码，以方便联系！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_address_phone, "1330000001");
        click(edit, R.id.save_and_use);
        assertEquals("请填写正确的电话号码，以方便联系！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_address_phone, "13300000010");
        click(edit, R.id.save_and_use);
        assertEquals("请填写收货人姓名！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_address_user_name, "冯二");
        click(edit, R.id.save_and_use);
        assertEquals("选择地址！", ShadowToast.getTextOfLatestToast());
        // a place the map service gives without its province
        click(edit, R.id.edit_address_choose);
        AddressSearchActivity search = next(edit, AddressSearchActivity.class);
        type(search, R.id.address_search_edit, "广场");
        search.findViewById(R.id.address_search_btn).performClick();
        // A place with null province, city and district passes the place check but, once a
        // building is typed, fails the final check.
        answerPoiSearch(poi("B21", "无名广场", null, null, null));
        click(row((RecyclerView) search.findViewById(R.id.address_search_list), "无名广场"));
        click(edit, R.id.save_and_use);
        assertEquals("请填写楼号-门牌号！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_address_build, "1号");
        click(edit, R.id.save_and_use);
        assertEquals("请选择您的地址！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // No rejected attempt may reach the server.
        assertTrue(myAddresses().isEmpty());
    }

    @Test
    public void editAddressUpdatesIt() {
        login("13300000003");
        AddressBean old = saved("赵六", "13300000003", "怀特商城", "3号楼502");
        saved("孙七", "13300000003", "万达广场", "1号楼101");
        AddressListActivity list = myAddressList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, "赵六").findViewById(R.id.item_address_edit));
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        assertEquals("怀特商城", text(edit, R.id.edit_address_poi_item));
        assertEquals("3号楼502", text(edit, R.id.edit_address_build));
        // The value 1 that saved passes last is expected to select the gentleman option.
        assertTrue(edit.findViewById(R.id.radio_gentleman_img).isSelected());
        type(edit, R.id.edit_address_build, "5号楼808");
        type(edit, R.id.edit_address_phone, "13355556666");
        click(edit, R.id.save_and_use);
        waitUntil("updated", edit::isFinishing);
        List<AddressBean> mine = myAddresses();
        assertEquals(2, mine.size());
        AddressBean a = mine.get(0);
        // Same id and still two records: the edit updated the address in place rather than adding
        // a new one. The test expects this address to come back first.
        assertEquals(old.getId(), a.getId());
        assertEquals("5号楼808", a.getBuilding());
        assertEquals("13355556666", a.getPhone());
        waitUntil("list reloaded", () -> rows(rv).contains("河北省石家庄市裕华区怀特商城5号楼808"));
    }

    @Test
    public void chooseAnotherAddressForTheOrder() {
        login("13300000004");
        AddressBean first = saved("周八", "13300000004", "怀特商城", "3号楼502");
        saved("吴九", "13300000004", "万达广场", "1号楼101");
        PlaceOrder2Activity order = Robolectric.buildActivity(PlaceOrder2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrder2Activity.class)).setup().get();
        // The order screen loads a default address by itself; the test expects it to be the
        // address saved last.
        waitUntil("order address", () -> text(order, R.id.address_user_name).equals("吴九"));
        click(order, R.id.place_order_address_layout);
        AddressListActivity list = next(order, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> rv.getAdapter().getItemCount() == 2);
        // A list opened from an order marks the address that the order currently uses.
        assertTrue(row(rv, "吴九").findViewById(R.id.address_check_box).isSelected());
        assertFalse(row(rv, "周八").findViewById(R.id.address_check_box).isSelected());
        // In this mode a row tap hands the address back to the order and closes the list, without
        // opening the editor.
        click(row(rv, "周八"));
        assertTrue(list.isFinishing());
        assertEquals("周八", text(order, R.id.address_user_name));
        // The order shows a fixed label followed by the long address form that the server returned
        // when saving.
        assertEquals("取衣地址：" + first.getLongAddress(), text(order, R.id.address_content));
    }

    @Test
    public void deleteAddressReloadsListAndOrder() {
        login("13300000005");
        saved("郑十", "13300000005", "怀特商城", "3号楼502");
        saved("钱一", "13300000005", "万达广场", "1号楼101");
        PlaceOrder2Activity order = Robolectric.buildActivity(PlaceOrder2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlaceOrder2Activity.class)).setup().get();
        waitUntil("order address", () -> text(order, R.id.address_user_name).equals("钱一"));
        click(order, R.id.place_order_address_layout);
        AddressListActivity list = next(order, AddressListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, "钱一").findViewById(R.id.item_address_delete));
        // Delete asks for confirmation first; only the positive button removes the address.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认删除该地址", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil("list reloaded", () -> rv.getAdapter().getItemCount() == 1);
        assertFalse(rows(rv).contains("钱一"));
        assertEquals(1, myAddresses().size());
        // DELETE_ADDRESS makes the order screen fetch its address again
        waitUntil("order address again", () -> text(order, R.id.address_user_name).equals("郑十"));
    }

    @Test
    public void searchPlacesNearbyAndByKeyword() throws Exception {
        login("13300000006");
        MainActivity main = start();
        ((AMapLocationListener) main).onLocationChanged(located("河北省", "保定市", "0312"));
        AddressListActivity list = myAddressList(main);
        click(list, R.id.add_address_btn);
        AddressEditActivity edit = next(list, AddressEditActivity.class);
        click(edit, R.id.edit_address_choose);
        // the screen asks for the places nearby as it is created; the answer is handed over
        // before the looper runs on
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddressSearchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddressSearchActivity> opening =
                Robolectric.buildActivity(AddressSearchActivity.class, intent).create();
        answerPoiSearch(poi("B11", "万博广场", "河北省", "保定市", "竞秀区"));
        AddressSearchActivity search = opening.start().postCreate(null).resume().visible().get();
        RecyclerView places = search.findViewById(R.id.address_search_list);
        // Each place fills two texts: its title, and its city, district and snippet joined
        // together.
        assertEquals(Arrays.asList("万博广场", "保定市竞秀区万博广场东门"), rows(places));
        type(search, R.id.address_search_edit, "小区");
        search.findViewById(R.id.address_search_btn).performClick();
        answerPoiSearch(poi("B12", "阳光小区", "河北省", "保定市", "莲池区"),
                poi("B13", "和平小区", "河北省", "保定市", "莲池区"));
        assertEquals(Arrays.asList("阳光小区", "保定市莲池区阳光小区东门", "和平小区", "保定市莲池区和平小区东门"),
                rows(places));
        type(search, R.id.address_search_edit, "无此地");
        search.findViewById(R.id.address_search_btn).performClick();
        // An empty answer must show a toast and empty the list rather than keep the previous
        // results.
        answerPoiSearch();
        assertEquals("没有搜索到相关地址", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(places).isEmpty());
    }

    @Test
    public void pickCityReloadsHomeShops() {
        login("13300000007");
        MainActivity main = start();
        click(main, R.id.pick_city);
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        RecyclerView cities = picker.findViewById(R.id.city_recycler_view);
        assertEquals("选择地区", text(picker, R.id.titlebar_title));
        List<String> shown = rows(cities);
        // Before any fix the header shows a waiting text, and the list already holds several
        // cities.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("位置正在获取中...", "石家庄", "保定", "安庆")));
        // the side index jumps to a section
        touchIndex(picker, "S");
        LinearLayoutManager lm = (LinearLayoutManager) cities.getLayoutManager();
        // Touching S must scroll the list so that its first visible row is the first city in the S
        // section.
        assertEquals("上海", texts(lm.findViewByPosition(lm.findFirstVisibleItemPosition())).get(0));
        // bd_btn on a row picks that city; home then reloads its shop list for it and shows the
        // city name.
        click(row(cities, "保定").findViewById(R.id.bd_btn));
        assertTrue(picker.isFinishing());
        waitUntil("Baoding shops", () -> texts(main.findViewById(R.id.shop_list)).toString().contains("竞秀店"));
        assertEquals("当前位置：保定", text(main, R.id.location_city));

        click(main, R.id.pick_city);
        picker = next(main, CityPickerActivity.class);
        cities = picker.findViewById(R.id.city_recycler_view);
        touchIndex(picker, "B");
        // A city without shops shows the error layout and its message instead of a shop list.
        click(row(cities, "北京").findViewById(R.id.cp_list_item_name));
        waitUntil("no shops", () -> main.findViewById(R.id.shop_error_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前位置：北京", text(main, R.id.location_city));
        assertEquals("当前地区门店正在规划中...", text(main, R.id.shop_error_msg));
    }

    private static void touchIndex(CityPickerActivity picker, String letter) {
        SideIndexBar bar = picker.findViewById(R.id.side_index_bar);
        // Splitting on the empty pattern yields one label per element, 27 in all, in the same
        // order as SideIndexBar's array.
        String[] letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
        int index = Arrays.asList(letters).indexOf(letter);
        // The centre of the letter's slot: with 540 px of content and no padding, S at index 19
        // gives y = 540 × 19.5 / 27 = 390, and 390 / 20 = 19.5 truncates to slot 19.
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom())
                * (index + 0.5f) / letters.length;
        long now = SystemClock.uptimeMillis();
        // DOWN selects the slot and fires the listener; UP only clears the highlight and hides the
        // overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }

    @Test
    public void locatedCityInPickerAndHome() {
        login("13300000008");
        MainActivity main = start();
        click(main, R.id.pick_city);
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        RecyclerView cities = picker.findViewById(R.id.city_recycler_view);
        assertTrue(rows(cities).contains("位置正在获取中..."));
        // the device answers while the picker is open; the header shows it once the list rests
        ((AMapLocationListener) main).onLocationChanged(located("河北省", "保定市", "0312"));
        idle();
        drag(cities);
        assertTrue(rows(cities).toString(), rows(cities).contains("保定市"));
        // location_btn takes the located city and closes the picker; home then shows the fix's
        // joined address and the city name as the device reported it.
        click(picker.findViewById(R.id.location_btn));
        assertTrue(picker.isFinishing());
        waitUntil("home location", () -> text(main, R.id.location_address).equals("竞秀区朝阳北大街万博广场"));
        assertEquals("当前位置：保定市", text(main, R.id.location_city));
        waitUntil("Baoding shops", () -> texts(main.findViewById(R.id.shop_list)).toString().contains("竞秀店"));
    }

    /** A slow finger drag over the list, which then comes to rest. */
    private static void drag(RecyclerView list) {
        rows(list);
        long t = SystemClock.uptimeMillis();
        // Small moves spread over two seconds give the release little velocity, so the list
        // settles without a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 260, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 250, 0));
        idle();
    }

    @Test
    public void locationShowsOnHomeAndSetsMemberCity() {
        login("13300000011");
        MainActivity main = start();
        ((AMapLocationListener) main).onLocationChanged(located("河北省", "保定市", "0312"));
        // The app sends the located city code to the backend asynchronously, so the member record
        // is polled until it holds 0312, with area id 2 alongside.
        waitUntil("member city", () -> "0312".equals(memberValue("13300000011", "currentCityCode")));
        assertEquals("2", memberValue("13300000011", "cityAreaId"));
        assertEquals("0312", User.THIS.getCity().getCode());
        waitUntil("home location", () -> text(main, R.id.location_address).equals("竞秀区朝阳北大街万博广场"));
        assertEquals("当前位置：保定市", text(main, R.id.location_city));
        waitUntil("Baoding shops", () -> texts(main.findViewById(R.id.shop_list)).toString().contains("莲池店"));
        // 0312 is a service city: no city picker
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No popup, or none still showing, means no city prompt was raised.
        assertTrue(pop == null || !pop.isShowing());
    }

    @Test
    public void failedLocationFallsBackToUnknownCity() throws InterruptedException {
        login("13300000009");
        MainActivity main = start();
        // no location device here: the SDK answers with an error and the app passes "0000"
        // (it gives up only after some seconds of the clock)
        for (int i = 0; i < 60 && memberValue("13300000009", "currentCityCode") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        waitUntil("fallback city", () -> "0000".equals(memberValue("13300000009", "currentCityCode")));
        // the SDK reports its error twice: let the second report and its "0000" pass too
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        idle();
        // After the failed fix the app keeps no location for the user.
        assertNull(User.THIS.getAMapLocation());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The unknown city opens a choice popup; picking bd_layout and confirming must store code
        // 0312 and area 2 in the backend and in the local member.
        assertTrue(pop != null && pop.isShowing());
        assertEquals("未知的地区，请您选择以下城市消费！", ((TextView) pop.getContentView().findViewById(R.id.tips)).getText().toString());
        click(pop.getContentView().findViewById(R.id.bd_layout));
        click(pop.getContentView().findViewById(R.id.pop_confirm));
        waitUntil("member city", () -> "0312".equals(memberValue("13300000009", "currentCityCode")));
        assertEquals(2, backend.member("13300000009").get("cityAreaId").getAsLong());
        assertEquals(2L, (long) User.THIS.getMember().getCityAreaId());
    }
}
