/*
 * Drives the basket screen through Robolectric end to end: logging in, reaching the main screen,
 * opening the garment picker, filling the basket and following it to the order and payment
 * screens. The helpers share one pattern: intentTo drains started intents until a match, opened
 * builds the matched Activity from that very intent, and waitUntil and idle pump the looper until
 * the asynchronous backend replies have reached the views. Prices are checked against the test
 * backend's catalogue, where a shirt costs 15, a T-shirt 12, a sweater 25, leather shoes 25 and
 * trousers 18. Tests that change backend data either use their own phone number or restore the
 * value.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.address.AddressEditActivity;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.PlaceOrder2Activity;
import com.rensarix.com.ui.other.ReminderActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Garments into the basket, their specifications, and the pick-up order. */
@Config(qualifiers = "h1000dp")
public class BasketTest extends AppTestBase {

    /**
     * Set by start and read by the tests that click on the main screen afterwards.
     */
    private MainActivity main;

    /**
     * Logs in first so that the welcome screen moves straight on to MainActivity instead of the
     * login flow.
     */
    private MainActivity start(String phone) {
        login(phone);
        main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        return main;
    }

    /** The next intent the app starts that matches; others (e.g. permission requests) are passed over. */
    private static Intent intentTo(java.util.function.Predicate<Intent> match) {
        // A one-element array, because the lambda given to waitUntil can only capture effectively
        // final locals but must hand the match back.
        final Intent[] found = new Intent[1];
        waitUntil("started intent", () -> {
            Intent i;
            // Each getNextStartedActivity call removes that intent from the queue, so intents
            // skipped here are gone for later callers. If the queue runs dry, false lets waitUntil
            // idle and try again.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Matches by fully qualified class name and skips intents without a component, such as
     * implicit ones like ACTION_DIAL.
     */
    private static Intent intentTo(Class<? extends Activity> type) {
        return intentTo(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** The Activity of this type that the app starts next, built and shown. */
    private static <T extends Activity> T opened(Class<T> type) {
        // Builds from the started intent rather than a blank one, so the Activity sees the same
        // extras the app passed. The idle afterwards lets its first loads reach the views.
        T activity = Robolectric.buildActivity(type, intentTo(type)).setup().get();
        idle();
        return activity;
    }

    /** The centre button of the main screen opens the basket screen, filled from the stand-in. */
    private SelectPriceActivity openBasket(String phone) {
        start(phone);
        click(main, R.id.tab1);
        return loaded(opened(SelectPriceActivity.class));
    }

    /**
     * Waits for both an adapter item and a laid-out child, because row and names only see children
     * that RecyclerView has actually bound.
     */
    private static SelectPriceActivity loaded(SelectPriceActivity sp) {
        RecyclerView cloth = sp.findViewById(R.id.cloth);
        waitUntil("garments", () -> cloth.getAdapter().getItemCount() > 0 && cloth.getChildCount() > 0);
        return sp;
    }

    /** The row of a list showing this garment name. */
    private static View row(RecyclerView list, String name) {
        // Only bound and shown children are searched, so a row scrolled out of layout is not
        // found. The tall h1000dp screen in the class's Config keeps whole categories laid out.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView t = v.findViewById(R.id.clothes_name);
            if (t != null && t.isShown() && name.equals(t.getText().toString())) return v;
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** Taps "+" on a garment's row and lets the fly-in animation end. */
    private static void add(SelectPriceActivity sp, String name) {
        click(row(sp.findViewById(R.id.cloth), name).findViewById(R.id.ic_add_clothes));
        // Advances the main looper by 800 ms of simulated time rather than merely running what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private static String names(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Casts each child's clothes_name without a null check, so it is only used on lists
            // whose every row has that view.
            b.append(((TextView) list.getChildAt(i).findViewById(R.id.clothes_name)).getText()).append(' ');
        }
        return b.toString().trim();
    }

    /** Taps the row of a popup or screen list holding this text. */
    private static void tapItem(RecyclerView list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Uses contains on all texts of the row, so an exact match of any one TextView in the
            // row is enough. The first such row wins.
            if (texts(list.getChildAt(i)).contains(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    /** Goes to the order screen; a new member (city area 3) first picks 保定 in the city pop. */
    private PlaceOrder2Activity placeOrder(SelectPriceActivity sp) {
        click(sp, R.id.place_order);
        // The city pop is optional: popupWith gives null when it is absent, and then the order
        // screen opens straight away.
        View city = popupWith(R.id.bd_layout);
        if (city != null) {
            click(city.findViewById(R.id.bd_layout));
            click(city.findViewById(R.id.pop_confirm));
        }
        PlaceOrder2Activity po = opened(PlaceOrder2Activity.class);
        // The pay total shows 0.00 until the price trial replies, so this waits for that reply
        // before the caller reads any amount.
        waitUntil("price trial", () -> !"0.00".equals(text(po, R.id.place_order_pay_money)));
        return po;
    }

    private static void addAddress(String name, String poi) {
        // Goes straight to the backend through the app's Retrofit client; toBlocking().first()
        // makes the call synchronous before the next step.
        ApiStores api = ApiClient.INSTANCE.retrofit().create(ApiStores.class);
        api.addAddress(name, "13512345678", "河北省", "保定市", "竞秀区", "B0001", poi, "朝阳北大街1号", "1-101",
                "115.46,38.87", 1).toBlocking().first();
    }

    /** The member buys a level (the stand-in's part); the app then holds the reloaded member. */
    private static void level(String phone, int level, int discount) {
        // Changes the member record held by the test backend, then reloads it into User.THIS so
        // that the app's next price trial uses the new level.
        backend.member(phone).addProperty("level", level);
        backend.member(phone).addProperty("levelDiscount", discount);
        ApiStores api = ApiClient.INSTANCE.retrofit().create(ApiStores.class);
        User.THIS.setMember(api.getMemberInfo().toBlocking().first().getData());
    }

    /** Opens a coupon pop from the order screen and taps the given row (null: "no coupon"). */
    private static List<String> chooseCoupon(PlaceOrder2Activity po, int button, String name) {
        // The button id picks which coupon pop opens: the ordinary coupon one or the wash coupon
        // one.
        click(po, button);
        View pop = popupWith(R.id.no_choose_layout);
        assertNotNull("coupon pop", pop);
        RecyclerView list = pop.findViewById(R.id.recycler_view);
        idle();
        // The texts are taken before tapping, because the tap closes the pop and starts a new
        // trial.
        List<String> shown = texts(list);
        if (name == null) click(pop.findViewById(R.id.no_choose_layout));
        else tapItem(list, name);
        // The pop closing marks that the choice is handled; the caller then uses trial to wait for
        // the new amount.
        waitUntil("trial", () -> popupWith(R.id.no_choose_layout) == null);
        return shown;
    }

    private static void trial(PlaceOrder2Activity po, String pay) {
        // Polls because the trial reply arrives asynchronously.
        waitUntil("pay " + pay, () -> pay.equals(text(po, R.id.place_order_pay_money)));
    }

    @Test
    public void chooseGarmentsIntoTheBasketAndGoToOrder() {
        SelectPriceActivity sp = openBasket("13500000001");
        RecyclerView classes = sp.findViewById(R.id.cloth_class), cloth = sp.findViewById(R.id.cloth);
        // The class list shows four garment categories, and the first is selected on opening.
        assertEquals(4, classes.getAdapter().getItemCount());
        assertEquals("上衣：上衣类衣物3-5天送回", text(sp, R.id.cloth_title));
        add(sp, "衬衫");
        add(sp, "衬衫");
        add(sp, "T恤");
        // Two shirts at 15 plus one T-shirt at 12 give 42.00, and the count is 3.
        assertEquals("42.00", text(sp, R.id.all_money));
        assertEquals("3", text(sp, R.id.clothes_size_tv));
        // the count badge on the row
        TextView badge = row(cloth, "衬衫").findViewById(R.id.circle_count);
        assertTrue(badge.isShown());
        assertEquals("2", badge.getText().toString());
        // another category keeps the basket
        tapItem(classes, "鞋类");
        // The shoe category lists its two garments, while the basket total carries over: 42 + 25
        // for leather shoes = 67.00.
        assertEquals("运动鞋 皮鞋", names(cloth));
        add(sp, "皮鞋");
        assertEquals("67.00", text(sp, R.id.all_money));

        PlaceOrder2Activity po = placeOrder(sp);
        assertEquals("4件", text(po, R.id.clothes_count));
        assertEquals("￥67.00", text(po, R.id.order_detail_view_amount));
        assertEquals("67.00", text(po, R.id.place_order_pay_money));
        // Picking the city in placeOrder's city pop stores area 2 on the member.
        assertEquals(2, backend.member("13500000001").get("cityAreaId").getAsInt());
    }

    @Test
    public void basketPopAddsCutsAndClears() {
        SelectPriceActivity sp = openBasket("13500000002");
        click(sp, R.id.place_order);
        // An empty basket is refused with a toast instead of opening the order screen.
        waitForToast("请至少选择一件衣物!");
        add(sp, "衬衫");
        add(sp, "T恤");
        click(sp, R.id.ic_clothes_pack);
        View pack = popupWith(R.id.clear_btn);
        RecyclerView list = pack.findViewById(R.id.recycler_view);
        assertEquals("衬衫 T恤", names(list));
        // Adding a second T-shirt from the basket pop gives 15 + 2 x 12 = 39.00.
        click(row(list, "T恤").findViewById(R.id.add_count));
        assertEquals("39.00", text(sp, R.id.all_money));
        assertEquals("2", ((TextView) row(list, "T恤").findViewById(R.id.clothes_count)).getText().toString());
        // Cutting the only shirt removes its row altogether, leaving 2 x 12 = 24.00.
        click(row(list, "衬衫").findViewById(R.id.cut_count));
        assertEquals("T恤", names(list));
        assertEquals("24.00", text(sp, R.id.all_money));
        assertEquals("2", text(sp, R.id.clothes_size_tv));
        click(pack.findViewById(R.id.clear_btn));
        assertNull(popupWith(R.id.clear_btn));
        assertEquals("0.00", text(sp, R.id.all_money));
        assertEquals("0", text(sp, R.id.clothes_size_tv));
        // Once empty, the basket icon stops being clickable and the garment row hides its count
        // badge.
        assertFalse(sp.findViewById(R.id.ic_clothes_pack).isClickable());
        assertFalse(row(sp.findViewById(R.id.cloth), "T恤").findViewById(R.id.circle_count).isShown());
        click(sp, R.id.place_order);
        waitForToast("请至少选择一件衣物!");
    }

    @Test
    public void searchAndSortByPrice() {
        SelectPriceActivity sp = openBasket("13500000003");
        RecyclerView cloth = sp.findViewById(R.id.cloth), found = sp.findViewById(R.id.cloth2);
        click(sp, R.id.search_bt);
        // Searching with an empty field only shows a toast.
        waitForToast("请输入查询条件");
        click(sp, R.id.sort_down_layout);
        // Sorting down puts the dearest first (sweater 25, shirt 15); sorting up puts the cheapest
        // first (T-shirt 12, shirt 15).
        assertTrue(names(cloth).startsWith("毛衣 衬衫"));
        click(sp, R.id.sort_up_layout);
        assertTrue(names(cloth).startsWith("T恤 衬衫"));
        ((EditText) sp.findViewById(R.id.search_ed)).setText("皮草");
        click(sp, R.id.search_bt);
        waitForToast("没有数据啊");
        // A search with no hits leaves the result list hidden.
        assertFalse(found.isShown());
        ((EditText) sp.findViewById(R.id.search_ed)).setText("裤");
        click(sp, R.id.search_bt);
        waitUntil("search results", () -> found.isShown() && found.getChildCount() == 2);
        // Results replace the category panel p_lin, and the sort buttons then act on the result
        // list.
        assertFalse(sp.findViewById(R.id.p_lin).isShown());
        assertEquals("牛仔裤 西裤", names(found));
        click(sp, R.id.sort_down_layout);
        assertEquals("西裤 牛仔裤", names(found));
        click(row(found, "西裤").findViewById(R.id.ic_add_clothes));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // One pair of trousers at 18 from the result list goes into the same basket.
        assertEquals("18.00", text(sp, R.id.all_money));
        ((EditText) sp.findViewById(R.id.search_ed)).setText("");
        // Clearing the text is enough to go back; idle lets the text-change handling run.
        idle();
        assertTrue(sp.findViewById(R.id.p_lin).isShown());
        assertFalse(found.isShown());
        // Sorting now sorts the class goods again, not the search results.
        click(sp, R.id.sort_up_layout);
        assertTrue(names(cloth).startsWith("T恤 衬衫"));
    }

    @Test
    public void orderingSwitchedOffShowsItsRemark() {
        // Edits the shared backend config in place; the finally block puts value back to 1 so
        // other tests can still order.
        JsonObject config = backend.data().getAsJsonObject("config").getAsJsonObject("createOrder");
        config.addProperty("value", "0");
        try {
            SelectPriceActivity sp = openBasket("13500000004");
            // The screen disables ordering and shows the config's remark in a tip pop.
            waitUntil("switch", () -> !sp.findViewById(R.id.place_order).isEnabled());
            View tip = popupWith(R.id.tips);
            assertNotNull(tip);
            assertEquals(config.get("remark").getAsString(), ((TextView) tip.findViewById(R.id.tips)).getText().toString());
        } finally {
            config.addProperty("value", "1");
        }
    }

    @Test
    public void chooseSpecificationAndQuantityFromAHotGarment() {
        start("13500000005");
        RecyclerView hot = main.findViewById(R.id.list);
        waitUntil("hot garments", () -> hot.getAdapter() != null && hot.getChildCount() > 0);
        idle();
        // There is no break, so every hot row holding this text is clicked.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (texts(hot.getChildAt(i)).contains("羽绒服")) click(hot.getChildAt(i));
        }
        SelectPriceActivity sp = loaded(opened(SelectPriceActivity.class));
        // Opening from a hot garment selects that garment's category.
        waitUntil("外套 chosen", () -> text(sp, R.id.cloth_title).startsWith("外套"));
        RecyclerView cloth = sp.findViewById(R.id.cloth);
        // Garments with specifications show a specs button instead of the plus button.
        assertFalse(row(cloth, "羽绒服").findViewById(R.id.ic_add_clothes).isShown());
        click(row(cloth, "羽绒服").findViewById(R.id.btn_specs));
        waitUntil("specs pop", () -> popupWith(R.id.commit_btn) != null);
        View pop = popupWith(R.id.commit_btn);
        assertEquals("羽绒服", ((TextView) pop.findViewById(R.id.clothes_name)).getText().toString());
        click(pop.findViewById(R.id.commit_btn));
        // Commit checks the first level, then the second, showing a toast for each that is
        // missing.
        assertEquals("请选择规格！", ShadowToast.getTextOfLatestToast());
        tapItem(pop.findViewById(R.id.recycler_view), "短款");
        // Choosing a first-level option that has sub-options reveals the second level.
        assertTrue(pop.findViewById(R.id.second_layout).isShown());
        click(pop.findViewById(R.id.commit_btn));
        assertEquals("请选择材质！", ShadowToast.getTextOfLatestToast());
        tapItem(pop.findViewById(R.id.recycler_view2), "真丝面料");
        assertEquals("￥45.00", ((TextView) pop.findViewById(R.id.clothes_money)).getText().toString());
        // Cutting at a count of 1 leaves it at 1, so two adds give 3. Three at 45 make 135.00.
        click(pop.findViewById(R.id.cut_count));
        click(pop.findViewById(R.id.add_count));
        click(pop.findViewById(R.id.add_count));
        assertEquals("3", ((TextView) pop.findViewById(R.id.clothes_count)).getText().toString());
        click(pop.findViewById(R.id.commit_btn));
        assertNull(popupWith(R.id.commit_btn));
        assertEquals("135.00", text(sp, R.id.all_money));
        assertEquals("3", text(sp, R.id.clothes_size_tv));
        // one level only: 大衣 in 羊绒
        click(row(cloth, "大衣").findViewById(R.id.btn_specs));
        waitUntil("specs pop", () -> popupWith(R.id.commit_btn) != null);
        pop = popupWith(R.id.commit_btn);
        tapItem(pop.findViewById(R.id.recycler_view), "羊绒");
        // A one-level option keeps the second level hidden and can be committed right away. The
        // coat in this material adds 60, making 195.00.
        assertFalse(pop.findViewById(R.id.second_layout).isShown());
        click(pop.findViewById(R.id.phone_btn));
        // The phone button starts a dial intent; intentTo skips any other queued intents to find
        // it.
        assertEquals("tel:400-0000000", intentTo(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());
        click(pop.findViewById(R.id.commit_btn));
        assertEquals("195.00", text(sp, R.id.all_money));
        click(sp, R.id.ic_clothes_pack);
        List<String> basket = texts(popupWith(R.id.clear_btn).findViewById(R.id.recycler_view));
        // The basket pop lists each chosen option next to its garment; tapping pop_root closes it.
        assertTrue(basket.toString(), basket.containsAll(java.util.Arrays.asList("羽绒服", "短款", "真丝面料", "大衣", "羊绒")));
        click(popupWith(R.id.clear_btn).findViewById(R.id.pop_root));

        PlaceOrder2Activity po = placeOrder(sp);
        // Three down jackets plus one coat make four pieces.
        assertEquals("4件", text(po, R.id.clothes_count));
        assertEquals("￥195.00", text(po, R.id.order_detail_view_amount));
        List<String> lines = texts(po.findViewById(R.id.recycler_view));
        assertTrue(lines.toString(), lines.contains("羽绒服"));
    }

    @Test
    public void placeThePickUpOrder() {
        String phone = "13500000006";
        SelectPriceActivity sp = openBasket(phone);
        add(sp, "衬衫");
        add(sp, "毛衣");
        PlaceOrder2Activity po = placeOrder(sp);
        // no address yet
        assertTrue(po.findViewById(R.id.add_address_btn).isShown());
        click(po, R.id.commit_order);
        // Without an address the hint appears in the screen's view tree rather than being checked
        // as a toast.
        assertTrue(texts(po.getWindow().getDecorView()).contains("请选择上门地址！"));
        click(po, R.id.add_address_btn);
        intentTo(AddressEditActivity.class);
        // Closes this order screen before addresses are added, so that a fresh one loads them.
        po.finish();
        addAddress("张三", "朝阳小区");
        addAddress("李四", "银座小区");
        final PlaceOrder2Activity po2 = placeOrder(sp);
        waitUntil("first address", () -> po2.findViewById(R.id.place_order_address_layout).isShown());
        String first = text(po2, R.id.address_user_name);
        click(po2, R.id.place_order_address_layout);
        AddressListActivity list = opened(AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("addresses", () -> rows.getChildCount() == 2);
        // Picks whichever address was not preselected, so the test holds whatever order the
        // backend lists them in.
        String other = "张三".equals(first) ? "李四" : "张三";
        tapItem(rows, other);
        waitUntil("chosen address", () -> other.equals(text(po2, R.id.address_user_name)));
        // no time yet
        click(po2, R.id.commit_order);
        waitForToast("请选择上门取衣时间");
        click(po2, R.id.place_order_appointment_time_layout);
        click(po2, R.id.appointment_picker_confirm);
        String time = text(po2, R.id.place_order_appointment_time);
        // Confirming the picker without scrolling still fills a date and a time range.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}-\\d{2}:\\d{2}"));
        ((EditText) po2.findViewById(R.id.edit_content)).setText("请敲门\uD83D\uDE00");
        // the ordering tips
        click(po2, R.id.place_order_tips);
        ReminderActivity tips = opened(ReminderActivity.class);
        assertEquals("下单须知", ((TextView) tips.findViewById(R.id.titlebar_title)).getText().toString());
        click(po2, R.id.commit_order);
        // Committing starts payment with the new order's id and finishes the order screen.
        Intent pay = opened(PayOrder2Activity.class).getIntent();
        JsonObject order = backend.orders(phone).get(0);
        assertEquals(order.get("id").getAsLong(), pay.getLongExtra("orderId", 0));
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(0, order.get("stateOfPay").getAsInt());
        // Shirt 15 plus sweater 25 is stored in cents as 4000, with two pieces, unpaid.
        assertEquals(4000, order.get("amount").getAsLong());
        assertEquals(2, order.get("clothesCount").getAsInt());
        // The stored remark has the typed emoji dropped.
        assertEquals("请敲门", order.get("userRemark").getAsString());
        assertEquals(time, order.get("appointmentTime").getAsString());
        assertEquals(other, order.getAsJsonObject("address").get("name").getAsString());
        assertTrue(po2.isFinishing());
        // The basket screen clears after the order; this waits for that to reach its views.
        waitUntil("basket emptied", () -> "0.00".equals(text(sp, R.id.all_money)));
        assertEquals("0", text(sp, R.id.clothes_size_tv));
    }

    @Test
    public void priceTrialFollowsCouponsWashCouponsAndLevelDiscount() {
        String phone = "13500000007";
        SelectPriceActivity sp = openBasket(phone);
        // Two coupons and a level 3 member at 85 percent, set before the order screen runs its
        // first trial.
        backend.giveCoupon(phone, 2, 0);
        backend.giveCoupon(phone, 4, 0);
        level(phone, 3, 85);
        add(sp, "衬衫");
        add(sp, "衬衫");
        add(sp, "T恤");
        add(sp, "毛衣");
        PlaceOrder2Activity po = placeOrder(sp);
        // no coupon: the level discount, rounded up per garment (1275 x 2 + 1020 + 2125)
        assertEquals("￥67.00", text(po, R.id.order_detail_view_amount));
        assertEquals("56.95", text(po, R.id.place_order_pay_money));
        // 6700 - 5695 = 1005 cents saved, all of it from the level card.
        assertEquals("￥10.05", text(po, R.id.offer_money));
        assertEquals("10.05元", text(po, R.id.big_king_card_money));
        assertEquals("2张可用", text(po, R.id.coupon_amount));
        assertEquals("1张可用", text(po, R.id.wash_coupon_amount));
        // a coupon replaces the level discount; this screen's list holds types 1 and 4, not 免洗券
        List<String> shown = chooseCoupon(po, R.id.place_order_choose_coupon, "新人满减券");
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("新人满减券", "八五折券")) && !shown.contains("免洗券"));
        // Choosing a coupon drops the level discount: 67 - 10 = 57.00, and the card line falls to
        // 0.
        trial(po, "57.00");
        assertEquals("抵扣10.00元", text(po, R.id.coupon_amount));
        assertEquals("0元", text(po, R.id.big_king_card_money));
        chooseCoupon(po, R.id.place_order_choose_coupon, "八五折券");
        // The 85 percent coupon gives the same 56.95 as the level discount.
        trial(po, "56.95");
        // the wash coupon frees both shirts, drops the coupon and leaves only type-1 coupons
        shown = chooseCoupon(po, R.id.place_order_choose_wash_coupon, "上衣洗衣券");
        assertTrue(shown.toString(), shown.contains("省30.00元"));
        // The wash coupon removes both shirts (30.00), and the coupon is dropped. The level
        // discount comes back on the rest: 1020 + 2125 = 3145, so 31.45.
        trial(po, "31.45");
        assertEquals("上衣洗衣券", text(po, R.id.wash_coupon_amount));
        assertEquals("1张可用", text(po, R.id.coupon_amount));
        shown = chooseCoupon(po, R.id.place_order_choose_coupon, "新人满减券");
        assertTrue(shown.toString(), shown.contains("新人满减券") && !shown.contains("免洗券") && !shown.contains("八五折券"));
        // With the wash coupon, the 10 off coupon gives 37 - 10 = 27.00, a saving of 30 + 10 =
        // 40.00.
        trial(po, "27.00");
        assertEquals("抵扣10.00元", text(po, R.id.coupon_amount));
        assertEquals("￥40.00", text(po, R.id.offer_money));
        // Choosing no coupon goes back to the level discount result.
        chooseCoupon(po, R.id.place_order_choose_coupon, null);
        trial(po, "31.45");
        assertEquals("1张可用", text(po, R.id.coupon_amount));
    }

    @Test
    public void longListZhunshiPopAndCardPage() {
        String phone = "13500000008";
        SelectPriceActivity sp = openBasket(phone);
        level(phone, 7, 80);
        for (String g : new String[]{"衬衫", "T恤", "毛衣", "衬衫", "T恤"}) add(sp, g);
        PlaceOrder2Activity po = placeOrder(sp);
        assertEquals("5件", text(po, R.id.clothes_count));
        RecyclerView lines = po.findViewById(R.id.recycler_view);
        idle();
        // The collapsed list shows 3 lines; expanding shows all 5, and the toggle text changes.
        assertEquals(3, lines.getAdapter().getItemCount());
        click(po, R.id.spread_layout);
        assertEquals(5, lines.getAdapter().getItemCount());
        assertEquals("收回衣物列表", text(po, R.id.spread_text));
        click(po, R.id.spread_layout);
        assertEquals(3, lines.getAdapter().getItemCount());
        // level above 4: the on-time service and its text from the app's assets
        assertTrue(po.findViewById(R.id.zhunshi_layout).isShown());
        click(po, R.id.zhunshi_layout);
        View pop = popupWith(R.id.content);
        assertTrue(((TextView) pop.findViewById(R.id.content)).getText().toString().startsWith("准时达服务说明"));
        click(pop.findViewById(R.id.pop_cancel));
        assertNull(popupWith(R.id.content));
        click(po, R.id.big_king_card_layout);
        Intent web = intentTo(WebActivity.class);
        // The card row opens the web page with the category index in its URL.
        assertTrue(web.getStringExtra("web_url").endsWith("categoryIndex=2"));
    }
}
