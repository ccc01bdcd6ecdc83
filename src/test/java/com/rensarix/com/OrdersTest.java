/*
 * Robolectric tests that drive the order screens against the fake backend inherited from
 * AppTestBase. Orders are created through the app's own ApiStores calls, which block until they
 * answer, or straight through the backend. The screens are then opened, and the tests check their
 * rows, labels and the screens their taps start. member must run first in each scenario, because
 * it sets phone, and paid, stored, garment, change and placeCheckedOrder all read that field.
 * Started intents are drained from the application shadow, so each helper that reads the queue
 * also consumes the intents it reads.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderEvaluateBean;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.ConfirmOrderActivity;
import com.rensarix.com.ui.orders.MyOrdersActivity;
import com.rensarix.com.ui.orders.OrderDetailActivity;
import com.rensarix.com.ui.orders.OrdersActivity;
import com.rensarix.com.ui.orders.RecorderDetailActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.ui.orders.clothes.ClothesCheckActivity;
import com.rensarix.com.ui.orders.clothes.ClothesStepActivity;
import com.rensarix.com.ui.other.OrderEvaluateActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Following my orders: tabs, one status, detail and progress, records, garments, cancel, rating, refund, tips. */
public class OrdersTest extends AppTestBase {
    /**
     * Set only by member(); calling member again switches every later helper to the new member's
     * orders and balance.
     */
    private String phone;

    // ---- orders through the app's network layer

    private static ApiStores api() {
        // Builds a fresh proxy from the app's shared Retrofit instance, so the calls go through
        // the same network stack the screens use.
        return ApiClient.INSTANCE.retrofit().create(ApiStores.class);
    }

    /** Logs the member in and gives it an address; returns the address id. */
    private long member(String phone) {
        // Stored before logging in so that later helpers read this member's data.
        this.phone = phone;
        login(phone);
        // The blocking first() waits for the one response; the address id it returns is what
        // place() and paid() need.
        return api().addAddress("张三", phone, "河北省", "石家庄市", "裕华区", "poi1", "万达广场",
                "槐安东路", "1-101", "114.53,38.02", 1).toBlocking().first().getData().getId();
    }

    /** Basket create + commit, as the place-order screen does: a new order to pay. */
    private static OrderBean place(long addressId, Long... clothes) {
        // The garments must be in the basket before commitOrder turns the basket into an order, so
        // these two calls keep this order.
        api().addBasket(Arrays.asList(clothes)).toBlocking().first();
        // The time slot passed here is the text the list row later shows, as the tabs test
        // asserts.
        return api().commitOrder(addressId, "轻洗", "2030-01-01 10:00-11:00", null, null).toBlocking().first().getData();
    }

    /** A placed order paid from the balance (topped up first). */
    private OrderBean paid(long addressId, Long... clothes) {
        OrderBean o = place(addressId, clothes);
        // Tops up the stored balance directly in the backend so that paying by balance cannot fail
        // for lack of money.
        backend.member(phone).addProperty("totalAmount", 1000000);
        // Checking the code here makes a failed payment stop the test at once, rather than later
        // on a screen.
        assertEquals(200, api().payOrder(o.getId(), 1, 2).toBlocking().first().getCode());
        return o;
    }

    private JsonObject stored(long id) {
        // Scans this member's stored orders; an unknown id throws an AssertionError naming it, so
        // the test fails with a clear cause.
        for (JsonObject o : backend.orders(phone)) if (o.get("id").getAsLong() == id) return o;
        throw new AssertionError("no order " + id);
    }

    private JsonObject garment(long orderId, int i) {
        // Index i follows the stored orderDetails array, and 0 is the first garment passed to
        // place().
        return stored(orderId).getAsJsonArray("orderDetails").get(i).getAsJsonObject();
    }

    private void change(OrderBean o, long clothesId) {
        // Swaps the order's first stored garment for clothesId; the tests then read the resulting
        // refund or extra payment off the detail screen.
        backend.changeClothes(o.getId(), garment(o.getId(), 0).get("id").getAsLong(), clothesId);
    }

    // ---- screens

    private static MainActivity myTab() {
        // Follows the welcome screen into MainActivity, then opens the My tab.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        click(main, R.id.tab2);
        while (startedScreen() != null) ;
        return main;
    }

    private static MyOrdersActivity myOrders(int tile) {
        MainActivity main = myTab();
        // The tile id decides which pager tab MyOrdersActivity opens on.
        click(main, tile);
        return next(main, MyOrdersActivity.class);
    }

    private static View page(MyOrdersActivity my, int i) {
        // Reaches fragment i through the pager's adapter and returns its view, which exists only
        // once the activity has been set up.
        return ((PagerFragmentAdapter) ((ViewPager) my.findViewById(R.id.tab_pager)).getAdapter()).getItem(i).getView();
    }

    private static RecyclerView rows(View root, int count) {
        RecyclerView rv = root.findViewById(R.id.recycler_view);
        // Loading is asynchronous, so this waits for an adapter with exactly count items; a list
        // that settles at any other count never passes the wait.
        waitUntil(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static RecyclerView rows(Activity a, int count) {
        // Searches from the activity's content root, so the first recycler_view in the layout is
        // the one returned.
        return rows(a.findViewById(android.R.id.content), count);
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(RecyclerView rv, int i) {
        // The caller picks T; a wrong T fails with a ClassCastException where the value is used.
        return (T) ((ARecycleBaseAdapter<Object>) rv.getAdapter()).getItem(i);
    }

    private static View row(RecyclerView rv, int i) {
        // Scrolling and idling first make the RecyclerView bind a holder for position i, because
        // an off-screen position has no holder to find.
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<Long> ids(RecyclerView rv) {
        List<Long> ids = new ArrayList<>();
        // Treats every item as an OrderBean and keeps adapter order, so tests can compare the
        // result with a newest-first list.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) ids.add(((OrderBean) item(rv, i)).getId());
        return ids;
    }

    private static View orderRow(RecyclerView rv, long orderId) {
        // Checked first so that a missing order gives this message instead of looking up position
        // -1.
        assertTrue("no row for order " + orderId, ids(rv).contains(orderId));
        return row(rv, ids(rv).indexOf(orderId));
    }

    /** The text of a view, or null when it is not shown. */
    private static String label(View root, int id) {
        TextView v = root.findViewById(id);
        // GONE and INVISIBLE both give null, so asserting null means the view is not shown.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** The next screen started (permission requests left aside), or null. */
    private static Intent startedScreen() {
        // Intents with no component, such as permission requests, are skipped; each call removes
        // what it reads, and it returns null once the queue is empty.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private static Intent nextStarted(Class<?> type) {
        Intent i = startedScreen();
        assertNotNull("nothing started", i);
        // The class name must match exactly; a subclass of type would not pass.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup() runs create, start and resume, and idle() lets the work those steps post to the
        // main looper finish.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    private static OrderDetailActivity detail(long orderId) {
        OrderDetailActivity d = open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId), OrderDetailActivity.class);
        // The inner order number is filled only after the detail request has answered.
        waitUntil("order detail", () -> text(d, R.id.order_detail_inner_no).length() > 0);
        return d;
    }

    /** Drags the refresh layout's content by dy pixels (down refreshes, up loads more). */
    private static void pull(View layout, float dy) {
        // Fakes a drag: a down event at y0, ten moves 10 ms apart each covering a tenth of dy,
        // then an up at 120 ms.
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top and a pull up near the bottom, so the whole drag stays
        // on screen; for dy = -400 it runs from 650 to 250 in steps of 40.
        float y0 = dy > 0 ? 50 : 650;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y0 + dy, 0));
        idle();
    }

    /** How many steps of the progress bar show their reached icon. */
    private static int reachedSteps(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.order_flow_img1, R.id.order_flow_img2, R.id.order_flow_img3, R.id.order_flow_img4,
                R.id.order_flow_img5, R.id.order_flow_img6, R.id.order_flow_img7}) {
            // Reads the resource each icon's drawable was created from, which only works for icons
            // set from a resource id.
            int res = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
            // An icon counts as reached when its resource entry name ends in "_see".
            if (a.getResources().getResourceEntryName(res).endsWith("_see")) n++;
        }
        return n;
    }

    // ---- the three tabs, paging, pull to refresh

    @Test
    public void myOrdersInThreeTabsWithPagingAndRefresh() {
        // Fourteen orders are placed; one moves to done and one is cancelled, which leaves 12 in
        // progress.
        long a = member("13700001001");
        List<OrderBean> placed = new ArrayList<>();
        for (int i = 0; i < 14; i++) placed.add(place(a, 101L));
        // Status 13 moves this order to the done tab, where it reads 待评价.
        backend.setOrderStatus(placed.get(0).getId(), 13);
        // This order goes to the third, cancelled tab.
        api().cancelOrder(placed.get(1).getId(), "重复下单").toBlocking().first();

        MainActivity main = myTab();
        click(main, R.id.order_under_way);
        MyOrdersActivity my = next(main, MyOrdersActivity.class);
        View inProgress = page(my, 0);
        RecyclerView rv = rows(inProgress, 10);
        // The first page holds 10 rows, newest first, so the last order placed heads the list.
        assertEquals(placed.get(13).getId(), ((OrderBean) item(rv, 0)).getId());
        assertTrue(texts(row(rv, 0)).containsAll(Arrays.asList("用户下单", "待接单", placed.get(13).getInnerNo(),
                "2030-01-01 10:00-11:00", "2030-01-04", "待付款", "去支付")));

        // Pulling up at the end loads page 2; a further pull finds no more and keeps the list.
        TwinklingRefreshLayout refresh = inProgress.findViewById(R.id.refresh_layout);
        // Scrolls to the last row so the pull up starts at the end of the list.
        row(rv, 9);
        pull(refresh, -400);
        // 10 rows on page one plus the 2 remaining in-progress orders on page two gives 12.
        rows(inProgress, 12);
        row(rv, 11);
        pull(refresh, -400);
        waitUntil("load-more ends", () -> !refresh.isLoadingMore());
        // The second load-more finds nothing and leaves the 12 rows as they were.
        assertEquals(12, rv.getAdapter().getItemCount());
        // Pulling down at the top reloads page 1 as the server has it now.
        OrderBean newest = place(a, 102L);
        row(rv, 0);
        pull(refresh, 400);
        // A refresh reloads page one alone: 10 rows again, with the new order first.
        waitUntil("refreshed", () -> rv.getAdapter().getItemCount() == 10
                && newest.getId() == ((OrderBean) item(rv, 0)).getId() && !refresh.isRefreshing());

        click(my, R.id.tab2);
        // The tab2 button selects pager index 1.
        assertEquals(1, ((ViewPager) my.findViewById(R.id.tab_pager)).getCurrentItem());
        RecyclerView done = rows(page(my, 1), 1);
        assertTrue(texts(row(done, 0)).containsAll(Arrays.asList(placed.get(0).getInnerNo(), "待评价", "去评价")));
        click(my, R.id.tab3);
        RecyclerView cancelled = rows(page(my, 2), 1);
        assertTrue(texts(row(cancelled, 0)).containsAll(Arrays.asList(placed.get(1).getInnerNo(), "已取消")));

        // The My tab's tiles open the tab they name.
        click(main, R.id.order_canceled);
        MyOrdersActivity my2 = next(main, MyOrdersActivity.class);
        assertEquals(2, ((ViewPager) my2.findViewById(R.id.tab_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, my2.findViewById(R.id.xian3).getVisibility());
    }

    @Test
    public void emptyTabShowsNoOrdersAndPlaceOrderButton() {
        member("13700001002");
        MyOrdersActivity my = myOrders(R.id.order_under_way);
        View p = page(my, 0);
        // With no orders the tab shows its error layout instead of rows.
        waitUntil("empty view", () -> p.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        click(p.findViewById(R.id.go_place_order_btn));
        assertTrue(started(SelectPriceActivity.class));
        // The place-order button also closes the order list.
        assertTrue(my.isFinishing());
    }

    // ---- the rules of a row: label, pay state and target

    @Test
    public void rowActionsFollowStatusAndPayState() {
        long a = member("13700001003");
        // Both orders stay unpaid; setting status 3 on the second shows that the pay button
        // follows the pay state, not the status.
        OrderBean unpaid = place(a, 101L), unpaidChecked = place(a, 101L);
        backend.setOrderStatus(unpaidChecked.getId(), 3);
        OrderBean paid = paid(a, 101L), topUp = paid(a, 101L), refunded = paid(a, 103L);
        // A dearer replacement garment leaves money to pay; a cheaper one returns money instead.
        change(topUp, 103);
        change(refunded, 102);
        // An order created by the backend as already checked, which waits for the member to
        // confirm it.
        long checked = backend.placeCheckedOrder(phone, 101, 102);

        MyOrdersActivity my = myOrders(R.id.order_under_way);
        // Six in-progress orders: the two unpaid, the three paid and the checked one.
        RecyclerView rv = rows(page(my, 0), 6);
        // Each row lists the order id, its button label (null when hidden), its pay-state label,
        // and the screen the button starts (null when there is no tap).
        Object[][] expect = {
                {unpaid.getId(), "去支付", "待付款", WaitPayOrderActivity.class},
                {unpaidChecked.getId(), "去支付", "待付款", WaitPayOrderActivity.class},
                {topUp.getId(), "去补款", "待补款", PayOrder2Activity.class},
                {checked, "确认订单", "待付款", ConfirmOrderActivity.class},
                {paid.getId(), null, "已完成", null},
        };
        for (Object[] e : expect) {
            View row = orderRow(rv, (Long) e[0]);
            assertEquals("button of " + e[0], e[1], label(row, R.id.item_order_btn));
            assertEquals(e[2], label(row, R.id.item_order_status_of_pay));
            if (e[3] != null) {
                click(row.findViewById(R.id.item_order_btn));
                // The started screen must carry the same order id as the row.
                assertEquals(e[0], nextStarted((Class<?>) e[3]).getLongExtra("orderId", 0));
            }
        }
        // A tap on a row opens its detail, except an older-flow order still to be confirmed.
        click(orderRow(rv, paid.getId()));
        assertEquals(paid.getId(), nextStarted(OrderDetailActivity.class).getLongExtra("orderId", 0));
        click(orderRow(rv, checked));
        // A tap on the to-confirm row starts nothing.
        assertNull(startedScreen());
        // A refund shows its record button, which opens the refund trade.
        View r = orderRow(rv, refunded.getId());
        // The refunded order shows no main button, only its refund record button.
        assertNull(label(r, R.id.item_order_btn));
        click(r.findViewById(R.id.item_order_refund_btn));
        ChargeDetailActivity charge = open(nextStarted(ChargeDetailActivity.class), ChargeDetailActivity.class);
        // The refund trade shows ￥13.00 for this garment change.
        assertEquals("￥13.00", text(charge, R.id.charge_detail_title_value));
    }

    // ---- detail and progress, cancel

    @Test
    public void orderDetailShowsProgressGarmentsAmountsAndAddress() {
        OrderBean o = paid(member("13700001004"), 101L, 102L, 103L, 201L);
        // Status 8 sets the progress shown on the detail screen.
        backend.setOrderStatus(o.getId(), 8);

        MyOrdersActivity my = myOrders(R.id.order_under_way);
        click(row(rows(page(my, 0), 1), 0));
        OrderDetailActivity d = next(my, OrderDetailActivity.class);
        waitUntil("record", () -> d.findViewById(R.id.order_detail_recorder_layout).getVisibility() == View.VISIBLE);
        // Status 8 reaches five steps, the same value the per-status table below expects.
        assertEquals(5, reachedSteps(d));
        assertEquals("衣物清洗中", text(d, R.id.order_detail_recorder_title));
        assertEquals(o.getInnerNo(), text(d, R.id.order_detail_inner_no));
        assertEquals("张三   " + phone, text(d, R.id.order_detail_address_user_name));
        assertEquals("万达广场1-101", text(d, R.id.order_detail_address_content));
        assertEquals("余额支付", text(d, R.id.pay_type));
        assertEquals("共计4件", text(d, R.id.order_detail_view_size));
        // Four garments are counted, totalling ￥70.00.
        assertEquals("￥70.00", text(d, R.id.order_detail_view_amount));
        assertEquals(View.GONE, d.findViewById(R.id.order_detail_cancel).getVisibility());
        View card = d.findViewById(R.id.order_detail_view);
        // The card first lists 3 of the 4 garments; tapping spread_layout shows the fourth.
        RecyclerView garments = rows(card, 3);
        assertTrue(texts(card).containsAll(Arrays.asList("衬衫", "￥15.00", "T恤", "毛衣")));
        click(card.findViewById(R.id.spread_layout));
        rows(card, 4);
        assertTrue(texts(garments).contains("西裤"));
    }

    @Test
    public void progressStepAndCancelButtonForEachStatus() {
        OrderBean o = place(member("13700001005"), 101L);
        // Pairs of {status, steps reached}: status 4 still shows 3 steps, 7 shows 4, 14 the same
        // as 13, and -1 none.
        int[][] statusSteps = {{1, 1}, {2, 2}, {3, 3}, {4, 3}, {5, 4}, {7, 4}, {8, 5}, {10, 6}, {13, 7}, {14, 7}, {-1, 0}};
        for (int[] e : statusSteps) {
            backend.setOrderStatus(o.getId(), e[0]);
            // A fresh detail screen for each status, because the screen reads the status when it
            // loads.
            OrderDetailActivity d = detail(o.getId());
            assertEquals("steps of status " + e[0], e[1], reachedSteps(d));
            // The cancel button shows only for statuses 1 and 2.
            assertEquals("cancel of status " + e[0], e[0] == 1 || e[0] == 2 ? View.VISIBLE : View.GONE,
                    d.findViewById(R.id.order_detail_cancel).getVisibility());
        }
    }

    @Test
    public void cancelWithAReason() {
        long a = member("13700001006");
        OrderBean unpaid = place(a, 101L);
        OrderDetailActivity d = detail(unpaid.getId());
        click(d, R.id.order_detail_cancel);
        View pop = popupWith(R.id.pop_title);
        RecyclerView reasons = rows(pop, 4);
        click(pop.findViewById(R.id.pop_confirm));
        // Confirming with no reason chosen shows a toast and leaves the status at 1.
        waitForToast("请选择原因");
        assertEquals(1, stored(unpaid.getId()).get("status").getAsInt());
        // Reason row 2 is the one stored as 重复下单.
        click(row(reasons, 2));
        click(pop.findViewById(R.id.pop_confirm));
        waitUntil("cancelled", () -> stored(unpaid.getId()).get("status").getAsInt() == -1);
        assertEquals("重复下单", stored(unpaid.getId()).get("cancelReason").getAsString());
        waitUntil("closed", d::isFinishing);

        // A paid order is refunded; the screen says so and closes on a tap.
        OrderBean paid = paid(a, 101L, 102L);
        // Read after paying, so the later comparison measures the refund alone.
        long balance = backend.member(phone).get("totalAmount").getAsLong();
        OrderDetailActivity d2 = detail(paid.getId());
        click(d2, R.id.order_detail_cancel);
        View pop2 = popupWith(R.id.pop_title);
        click(row(rows(pop2, 4), 0));
        click(pop2.findViewById(R.id.pop_confirm));
        waitUntil("refund popup", () -> popupWith(R.id.item_root) != null);
        // The test expects stateOfPay 3 once the paid order is cancelled.
        assertEquals(3, stored(paid.getId()).get("stateOfPay").getAsInt());
        // Cancelling returns 2700 to the stored balance, in the backend's units.
        assertEquals(balance + 2700, backend.member(phone).get("totalAmount").getAsLong());
        // The screen stays open until the refund popup is confirmed.
        assertFalse(d2.isFinishing());
        click(popupWith(R.id.item_root).findViewById(R.id.pop_confirm));
        assertTrue(d2.isFinishing());
    }

    // ---- records

    @Test
    public void logisticsRecordsKeepOneStepOfEachGroup() {
        OrderBean o = paid(member("13700001007"), 101L);
        // Setting statuses 2, 5, 6 and 8 in turn gives the order a history of four steps.
        for (int s : new int[]{2, 5, 6, 8}) backend.setOrderStatus(o.getId(), s);
        OrderDetailActivity d = detail(o.getId());
        waitUntil("record", () -> d.findViewById(R.id.order_detail_recorder_layout).getVisibility() == View.VISIBLE);
        click(d, R.id.order_detail_recorder_layout);
        RecorderDetailActivity r = next(d, RecorderDetailActivity.class);
        assertEquals(o.getInnerNo(), text(r, R.id.order_detail_inner_no));
        assertEquals("清洗中", text(r, R.id.order_detail_status));
        // The record screen keeps three rows for the four steps, newest first.
        RecyclerView rv = rows(r, 3);
        String[] kept = {"衣物清洗中", "衣物正在送往洗衣工厂", "订单已提交，等待快递员接单"};
        for (int i = 0; i < 3; i++) assertEquals(kept[i], label(row(rv, i), R.id.item_order_recorder_title));
    }

    // ---- a garment's inspection photos and washing steps

    @Test
    public void garmentInspectionPhotosAndWashingSteps() {
        OrderBean o = paid(member("13700001008"), 101L, 103L);
        // Status 9 is set before the check result is added to the first garment.
        backend.setOrderStatus(o.getId(), 9);
        JsonObject shirt = garment(o.getId(), 0);
        // Adds one check result with a remark, using the shirt's own photo.
        backend.addCheckResult(shirt.get("id").getAsLong(), shirt.get("photoUrl").getAsString(), "袖口有污渍");

        OrderDetailActivity d = detail(o.getId());
        RecyclerView garments = rows(d.findViewById(R.id.order_detail_view), 2);
        click(row(garments, 0).findViewById(R.id.item_order_clothes_check));
        ClothesCheckActivity check = next(d, ClothesCheckActivity.class);
        // Two photos: one with remark 无 and the one just added.
        RecyclerView photos = rows(check, 2);
        assertEquals("验衣信息", text(check, R.id.msg_title));
        assertEquals("衬衫", text(check, R.id.item_order_clothes_name));
        assertTrue(texts(photos).containsAll(Arrays.asList("备注:无", "备注:袖口有污渍")));

        // A tap on the row itself, rather than its check button, opens the washing steps.
        click(row(garments, 1));
        ClothesStepActivity steps = next(d, ClothesStepActivity.class);
        RecyclerView rv = rows(steps, 6);
        assertEquals("毛衣", text(steps, R.id.item_order_clothes_name));
        assertEquals(o.getInnerNo(), text(steps, R.id.clothes_step_innerNo));
        assertEquals("衣物已送达洗衣工厂，正在验衣", label(row(rv, 0), R.id.item_order_recorder_title));
        assertEquals("验衣完成，洗衣中，清洗方式为石油干洗", label(row(rv, 1), R.id.item_order_recorder_title));
        assertEquals("打包完成，贴封完工单，准备出厂", label(row(rv, 5), R.id.item_order_recorder_title));

        // A garment not yet checked has no photos.
        OrderDetailActivity d2 = detail(place(member("13700001009"), 101L).getId());
        click(row(rows(d2.findViewById(R.id.order_detail_view), 1), 0).findViewById(R.id.item_order_clothes_check));
        ClothesCheckActivity none = next(d2, ClothesCheckActivity.class);
        waitUntil("no photos", () -> none.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
    }

    // ---- rate an order, read its rating

    private static View ratingRow(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolls each row into view and compares its name label with name.
            if (name.equals(label(row(rv, i), R.id.text_name))) return row(rv, i);
        }
        throw new AssertionError("no rating row " + name);
    }

    private static boolean chosen(RecyclerView rv, String name, int radioImg) {
        // The selected state of the radio image shows which rating is chosen.
        return ratingRow(rv, name).findViewById(radioImg).isSelected();
    }

    private static List<String> ratingNames(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) names.add(label(row(rv, i), R.id.text_name));
        return names;
    }

    @Test
    public void rateAnOrderThenReadTheRating() {
        OrderBean o = paid(member("13700001010"), 101L);
        backend.setOrderStatus(o.getId(), 13);

        MyOrdersActivity my = myOrders(R.id.order_finish);
        RecyclerView done = rows(page(my, 1), 1);
        click(row(done, 0).findViewById(R.id.item_order_btn));
        OrderEvaluateActivity rate = next(my, OrderEvaluateActivity.class);
        RecyclerView rv = rows(rate, 5);
        assertEquals(o.getInnerNo(), text(rate, R.id.order_evaluate_inner_no));
        assertEquals(Arrays.asList("收衣服务:", "送衣服务:", "物流服务:", "清洗服务:", "客服服务:"), ratingNames(rv));
        // Before any tap, each service shows radio_0 as chosen.
        assertTrue(chosen(rv, "清洗服务:", R.id.radio_0_img));
        click(ratingRow(rv, "清洗服务:").findViewById(R.id.radio_2));
        click(ratingRow(rv, "客服服务:").findViewById(R.id.radio_1));
        assertTrue(chosen(rv, "清洗服务:", R.id.radio_2_img));
        ((TextView) rate.findViewById(R.id.order_evaluate_edit)).setText("洗得很干净");
        click(rate, R.id.order_evaluate_btn);
        waitForToast("提交成功");
        assertTrue(rate.isFinishing());
        // Submitting a rating moves the order from status 13 to 14.
        assertEquals(14, stored(o.getId()).get("status").getAsInt());

        // The done tab refreshes; the row now reads the rating.
        waitUntil("row relabelled", () -> "查看评价".equals(label(row(done, 0), R.id.item_order_btn)));
        click(row(done, 0).findViewById(R.id.item_order_btn));
        OrderEvaluateActivity read = next(my, OrderEvaluateActivity.class);
        waitUntil("rating content", () -> text(read, R.id.order_evaluate_edit).equals("洗得很干净"));
        RecyclerView rv2 = rows(read, 5);
        assertTrue(chosen(rv2, "清洗服务:", R.id.radio_2_img));
        assertTrue(chosen(rv2, "客服服务:", R.id.radio_1_img));
        // Read mode: the radios are disabled, the submit button is hidden and the text is locked.
        assertFalse(ratingRow(rv2, "清洗服务:").findViewById(R.id.radio_0).isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.order_evaluate_btn).getVisibility());
        assertFalse(read.findViewById(R.id.order_evaluate_edit).isEnabled());
    }

    /** The rating screen as the order list opens it for an order to rate. */
    private static OrderEvaluateActivity rateScreen(OrderBean o, int selfSend, int sendType) {
        // Builds the intent by hand so each test can set selfSend and sendType.
        return open(new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class)
                .putExtra("orderId", o.getId()).putExtra("sendType", sendType).putExtra("selfSend", selfSend)
                .putExtra("type", 0).putExtra("innerNo", o.getInnerNo()), OrderEvaluateActivity.class);
    }

    @Test
    public void ratingRowsFollowTheWayOfSendingAndDefaultToSatisfied() {
        OrderBean o = paid(member("13700001011"), 101L);
        backend.setOrderStatus(o.getId(), 13);
        // Fetched and sent back by courier: each service is asked once.
        assertEquals(Arrays.asList("收衣服务:", "送衣服务:", "物流服务:", "清洗服务:", "客服服务:"),
                ratingNames(rows(rateScreen(o, 0, 2), 5)));
        // With selfSend 1, a shop row comes first and the fetch row is gone.
        assertEquals(Arrays.asList("门店服务:", "物流服务:", "送衣服务:", "清洗服务:", "客服服务:"),
                ratingNames(rows(rateScreen(o, 1, 2), 5)));
        // Submitting without choosing rates every shown service 满意 (0).
        OrderEvaluateActivity rate = rateScreen(o, 1, 1);
        // selfSend 1 with sendType 1 shows three rows.
        rows(rate, 3);
        click(rate, R.id.order_evaluate_btn);
        waitForToast("提交成功");
        OrderEvaluateBean e = api().getOrderEvaluate(o.getId()).toBlocking().first().getData();
        // None of the three was chosen, so all three are stored as 0.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(e.getCooperateShopService(), e.getClothesWashService(), e.getCustomerService()));
    }

    // ---- refund record (and top-up) of changed garments

    @Test
    public void changedGarmentsShowRefundRecordOrTopUp() {
        long a = member("13700001012");
        OrderBean o = paid(a, 103L, 101L);
        // Changing garment 103 for 102 gives a refund, so the pay button is hidden.
        change(o, 102);
        OrderDetailActivity d = detail(o.getId());
        assertEquals("共计1件", text(d, R.id.order_detail_change_size));
        assertEquals("退款金额：", text(d, R.id.change_amount_title));
        assertEquals("已退回：￥", text(d, R.id.confirm_order_pay_text));
        assertEquals(View.GONE, d.findViewById(R.id.order_detail_pay).getVisibility());
        click(d, R.id.order_detail_refund);
        ChargeDetailActivity c = next(d, ChargeDetailActivity.class);
        // The refund of ￥13.00 goes entirely to the balance, with ￥0.00 by WeChat.
        assertEquals("￥13.00", text(c, R.id.charge_detail_title_value));
        assertTrue(texts(c.findViewById(android.R.id.content)).containsAll(Arrays.asList("退款金额", "退款方式",
                "余额退款", "￥13.00", "微信退款", "￥0.00", o.getInnerNo())));

        OrderBean dearer = paid(a, 101L);
        // Changing 101 for 103 leaves ￥10.00 to pay, and the refund layout is hidden.
        change(dearer, 103);
        OrderDetailActivity d2 = detail(dearer.getId());
        assertEquals("需补款：", text(d2, R.id.change_amount_title));
        // The lookup is scoped to the title's parent, so the amount read sits next to that title.
        assertEquals("￥10.00", label((View) d2.findViewById(R.id.change_amount_title).getParent(), R.id.change_amount));
        assertEquals(View.GONE, d2.findViewById(R.id.refund_layout).getVisibility());
        click(d2, R.id.order_detail_pay);
        assertEquals(dearer.getId(), next(d2, PayOrder2Activity.class).getIntent().getLongExtra("orderId", 0));
    }

    // ---- the tips strip; orders of one status

    /** The tip of the My tab's strip that reads this text. */
    private static View tip(MainActivity main, String text) {
        ViewGroup strip = main.findViewById(R.id.tip_view);
        // Waits for the text to appear, then returns the strip child whose subtree holds it.
        waitUntil("tip " + text, () -> texts(strip).contains(text));
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (texts(strip.getChildAt(i)).contains(text)) return strip.getChildAt(i);
        }
        throw new AssertionError("no tip " + text);
    }

    @Test
    public void tipsStripOpensTheRightScreen() {
        member("13700001013");
        MainActivity main = myTab();
        View none = tip(main, "您当前没有订单可操作。");
        assertEquals("去下单", label(none, R.id.btn));
        click(none.findViewById(R.id.btn));
        // With no orders the tip's button opens price selection.
        nextStarted(SelectPriceActivity.class);

        OrderBean one = place(member("13700001014"), 101L);
        // The main screen is rebuilt after switching member, so the strip loads the new member's
        // orders.
        main = myTab();
        // With one unpaid order the tip goes straight to paying that order.
        click(tip(main, "您有1个订单待支付。").findViewById(R.id.btn));
        assertEquals(one.getId(), nextStarted(WaitPayOrderActivity.class).getLongExtra("orderId", 0));

        member("13700001016");
        long checked = backend.placeCheckedOrder(phone, 101);
        main = myTab();
        // With one checked order the tip opens its confirm screen directly.
        click(tip(main, "您有1个订单待确认。").findViewById(R.id.btn));
        assertEquals(checked, nextStarted(ConfirmOrderActivity.class).getLongExtra("orderId", 0));
    }

    @Test
    public void tipsForManyOrdersListThatStatus() {
        long a = member("13700001015");
        OrderBean u1 = place(a, 101L), u2 = place(a, 102L);
        // The paid order is not counted in either tip.
        paid(a, 103L);
        long c1 = backend.placeCheckedOrder(phone, 101), c2 = backend.placeCheckedOrder(phone, 102);
        MainActivity main = myTab();
        View payTip = tip(main, "您有2个订单待支付。");
        assertEquals("去支付", label(payTip, R.id.btn));
        View confirmTip = tip(main, "您有2个订单待确认。");
        assertEquals("去确认", label(confirmTip, R.id.btn));

        click(payTip.findViewById(R.id.btn));
        // With more than one order, the tip opens a list of that status instead of a single order.
        OrdersActivity toPay = next(main, OrdersActivity.class);
        RecyclerView rv = rows(toPay, 2);
        // The list shows the unpaid orders newest first.
        assertEquals(Arrays.asList(u2.getId(), u1.getId()), ids(rv));
        assertEquals("去支付", label(row(rv, 0), R.id.item_order_btn));

        click(confirmTip.findViewById(R.id.btn));
        OrdersActivity toConfirm = next(main, OrdersActivity.class);
        RecyclerView rv2 = rows(toConfirm, 2);
        // The checked orders are likewise listed newest first.
        assertEquals(Arrays.asList(c2, c1), ids(rv2));
        assertEquals("确认订单", label(row(rv2, 0), R.id.item_order_btn));
        // Once one is confirmed, the list follows on REFRESH_ORDERS.
        api().confirmOrder(c2).toBlocking().first();
        // Confirming through the API does not update the open list; the REFRESH_ORDERS event
        // reloads it down to one row.
        RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
        rows(toConfirm, 1);
    }
}
