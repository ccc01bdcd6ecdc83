/*
 * Drives the order-payment screens with Robolectric against the fake backend from AppTestBase, and
 * checks both what each screen shows and what the backend then stores. Orders are placed straight
 * through the API, so each test begins at the screen it exercises. Each screen is then built from
 * an Intent carrying the order id. WeChat is never installed in this environment, so every WeChat
 * payment first shows the no-WeChat toast. The test then settles the payment by marking the trade
 * paid on the backend and feeding a PayResp to WXPayEntryActivity. waitResult takes the intent the
 * pay screen starts and builds the result screen from it.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvora.user.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.ui.charge.ChargeFinishActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.ConfirmOrderActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.ui.pay.PayOrderActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order (balance, WeChat, both), the pending-order screen, the result screen, the older confirm-and-pay flow. */
public class PayTest extends AppTestBase {

    private static ApiStores api() {
        // Builds the API proxy from ApiClient.INSTANCE's Retrofit, the same client object the
        // app's screens use, so calls made here go out with the same setup as theirs.
        return ApiClient.INSTANCE.retrofit().create(ApiStores.class);
    }

    /** Logs in with this balance (fen) and places an order of these garments through the basket, as PlaceOrder2Activity does. */
    private OrderBean placeOrder(String phone, long balance, Long... clothesIds) {
        // Login must come first: the member record that the next line changes only exists on the
        // backend once this phone has logged in.
        login(phone);
        // Balances are in fen, so 10000 is shown as ￥100.00 on the pay screen.
        backend.member(phone).addProperty("totalAmount", balance);
        ApiStores api = api();
        // An address is needed because commitOrder takes its id; toBlocking().first() waits for
        // each reply, so the basket is filled before the order is committed from it.
        AddressBean a = api.addAddress("张三", phone, "河北省", "石家庄市", "长安区", "B0001", "万达广场", "中山东路1号",
                "3-201", "114.52,38.04", 1).toBlocking().first().getData();
        api.addBasket(Arrays.asList(clothesIds)).toBlocking().first();
        // The two nulls are passed as the last two commitOrder arguments; a null getData() here
        // fails the test at once instead of later inside a screen.
        OrderBean order = api.commitOrder(a.getId(), "轻洗", "2030-01-01 10:00-12:00", null, null).toBlocking().first().getData();
        assertNotNull(order);
        return order;
    }

    /** Opens the pay screen as PlaceOrder2Activity.commitSuccess does, and waits for the order and member. */
    private PayOrder2Activity openPay(OrderBean order) {
        // Carries the same three extras the doc comment names; payChoiceRules-style tests rely on
        // payType and innerNo being read from the order that was just placed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrder2Activity.class)
                .putExtra("orderId", order.getId()).putExtra("payType", order.getPayType())
                .putExtra("innerNo", order.getInnerNo());
        final PayOrder2Activity pay = Robolectric.buildActivity(PayOrder2Activity.class, intent).setup().get();
        // setup() returns before the network replies arrive, so the balance line starting with
        // 账号余额 is used as the sign that the member has loaded.
        waitUntil("member balance", () -> text(pay, R.id.member_amount_tips).startsWith("账号余额"));
        return pay;
    }

    private <T extends Activity> T open(Class<T> type, long orderId) {
        // Unlike openPay, only orderId is passed, so the screen has to load everything else
        // itself; idle() then runs the work already posted to the main looper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderId", orderId);
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    private static JsonObject order(String phone, long id) {
        // A linear scan over the member's orders on the backend; an unknown id throws
        // AssertionError, so the test fails and reports the id.
        for (JsonObject o : backend.orders(phone)) if (o.get("id").getAsLong() == id) return o;
        throw new AssertionError("no order " + id);
    }

    private static long balance(String phone) {
        return backend.member(phone).get("totalAmount").getAsLong();
    }

    private static String tradeId(String phone, long orderId) {
        return order(phone, orderId).get("tradeOrderId").getAsString();
    }

    /** Waits until the pay screen opens the result screen, then builds it. */
    private static ChargeFinishActivity waitResult(final Activity pay) {
        // A one-slot array lets the lambda keep the intent, because getNextStartedActivity removes
        // it from the queue and a second call would return the next one or null.
        final Intent[] next = new Intent[1];
        waitUntil("result screen", () -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(ChargeFinishActivity.class.getName(), next[0].getComponent().getClassName());
        // The pay screen is expected to close itself when it hands over to the result screen.
        assertTrue(pay.isFinishing());
        ChargeFinishActivity finish = Robolectric.buildActivity(ChargeFinishActivity.class, next[0]).setup().get();
        idle();
        return finish;
    }

    private static PayResp wechatResult(int errCode) {
        PayResp resp = new PayResp();
        // In the WeChat SDK, 0 means paid and -2 means cancelled by the user; the tests use both.
        resp.errCode = errCode;
        resp.prepayId = "wx1";
        return resp;
    }

    private static View popup() {
        // Only the most recently shown popup is seen, so this must be called after the popup under
        // test has opened.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("popup showing", p != null && p.isShowing());
        return p.getContentView();
    }

    private static void pick(View popup, int position) {
        RecyclerView list = popup.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the wait is for enough rows that the requested
        // position exists.
        waitUntil("popup rows", () -> list.getAdapter().getItemCount() > position);
        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null and the click would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    // ------------------------------------------------------------------ pay from the balance, by WeChat, or both

    @Test
    public void payFromBalanceShowsResult() {
        String phone = "13600000001";
        // Garments 101 and 201 total ￥33.00, against a balance of 10000 fen (￥100.00).
        OrderBean order = placeOrder(phone, 10000, 101L, 201L);
        PayOrder2Activity pay = openPay(order);
        assertEquals("账号余额￥100.00", text(pay, R.id.member_amount_tips));
        assertEquals("￥33.00", text(pay, R.id.money_tv));
        // minute_ten is the tens digit of the minutes left to pay; for a fresh order it reads 2.
        assertEquals("2", text(pay, R.id.minute_ten));
        click(pay, R.id.balance_check_layout);
        // The balance covers the whole order, so it takes all ￥33.00 and WeChat takes ￥0.00.
        assertEquals("余额支付:￥33.00", text(pay, R.id.balance_amount));
        assertEquals("微信支付:￥0.00", text(pay, R.id.wx_amount));
        click(pay, R.id.pay_bt);
        ChargeFinishActivity result = waitResult(pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, result.findViewById(R.id.success_layout).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.pay_success_layout).getVisibility());
        assertEquals("￥33.00", text(result, R.id.pay_success_money));
        // The balance left is 10000 − 3300 = 6700 fen, shown as ￥67.00 and checked on the backend
        // on the next line.
        assertEquals("￥67.00", text(result, R.id.pay_success_amount));
        assertEquals(6700, balance(phone));
        assertEquals(1, order(phone, order.getId()).get("stateOfPay").getAsInt());
        click(result, R.id.look_up_trade_order);
        assertTrue(started(ChargeDetailActivity.class));
    }

    @Test
    public void payByWechatIsDecidedByTheBackend() {
        String phone = "13600000002";
        // With a zero balance only WeChat can pay; garment 103 alone costs ￥25.00.
        OrderBean order = placeOrder(phone, 0, 103L);
        PayOrder2Activity pay = openPay(order);
        click(pay, R.id.wx_check_layout);
        assertEquals("微信支付:￥25.00", text(pay, R.id.wx_amount));
        click(pay, R.id.pay_bt);
        waitForToast("您的手机上未检测到安装有微信!");
        // Trying WeChat does not pay anything: the order stays unpaid (stateOfPay 0) until the
        // backend records the trade.
        assertEquals(0, order(phone, order.getId()).get("stateOfPay").getAsInt());
        // The trade is marked paid before WeChat answers, because the screen asks the backend
        // whether the order is paid after that answer.
        backend.markTradePaid(tradeId(phone, order.getId()));
        wechatAnswers(WXPayEntryActivity.class, wechatResult(0));
        ChargeFinishActivity result = waitResult(pay);
        assertEquals(View.VISIBLE, result.findViewById(R.id.pay_success_layout).getVisibility());
        assertEquals("￥25.00", text(result, R.id.pay_success_money));
        assertEquals(1, order(phone, order.getId()).get("stateOfPay").getAsInt());
    }

    @Test
    public void balanceShortIsToppedUpByWechat() {
        String phone = "13600000003";
        // A balance of 2000 fen covers ￥20.00 of the ￥33.00 order, so WeChat must supply the
        // remaining ￥13.00.
        OrderBean order = placeOrder(phone, 2000, 101L, 201L);
        PayOrder2Activity pay = openPay(order);
        click(pay, R.id.balance_check_layout);
        assertEquals("余额不足以支付订单,剩余部分请使用微信支付!", ShadowToast.getTextOfLatestToast());
        assertEquals("余额支付:￥20.00", text(pay, R.id.balance_amount));
        assertEquals("微信支付:￥13.00", text(pay, R.id.wx_amount));
        click(pay, R.id.pay_bt);
        waitForToast("您的手机上未检测到安装有微信!");
        backend.markTradePaid(tradeId(phone, order.getId()));
        wechatAnswers(WXPayEntryActivity.class, wechatResult(0));
        ChargeFinishActivity result = waitResult(pay);
        // Both sources were used, so the result screen labels the payment as balance plus WeChat,
        // and the whole balance is spent (0 fen left).
        assertEquals("余额+微信支付", text(result, R.id.pay_success_pay_type));
        assertEquals("￥0.00", text(result, R.id.pay_success_amount));
        assertEquals(0, balance(phone));
        assertEquals(1, order(phone, order.getId()).get("stateOfPay").getAsInt());
    }

    /** WeChat's own answer does not pay: a failure stays on the pay screen, a success the backend hasn't seen shows "paying". */
    @Test
    public void wechatAnswerTheBackendHasNotSeenLeavesOrderToPay() {
        String phone = "13600000004";
        OrderBean order = placeOrder(phone, 0, 102L);
        PayOrder2Activity pay = openPay(order);
        click(pay, R.id.wx_check_layout);
        click(pay, R.id.pay_bt);
        waitForToast("您的手机上未检测到安装有微信!");
        // errCode -2 is a cancellation: the screen shows the failure toast and stays open so the
        // user can try again.
        wechatAnswers(WXPayEntryActivity.class, wechatResult(-2));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        click(pay, R.id.pay_bt);
        waitForToast("您的手机上未检测到安装有微信!");
        // This success answer comes without the trade being marked paid, so the result screen
        // shows the paying layout instead of success.
        wechatAnswers(WXPayEntryActivity.class, wechatResult(0));
        ChargeFinishActivity result = waitResult(pay);
        assertEquals(View.VISIBLE, result.findViewById(R.id.paying_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.success_layout).getVisibility());
        assertEquals(0, order(phone, order.getId()).get("stateOfPay").getAsInt());
        // The second attempt's answer is checked once: one result screen.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) idle();
        // After 700 ms of idling the queue is still empty, which proves the second answer produced
        // one result screen and not two.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void payChoiceRules() {
        String phone = "13600000005";
        // A balance of 5000 fen (￥50.00) covers the ￥15.00 order, which makes the two payment
        // choices exclude each other.
        OrderBean order = placeOrder(phone, 5000, 101L);
        PayOrder2Activity pay = openPay(order);
        // Pressing pay with no method chosen only shows a toast.
        click(pay, R.id.pay_bt);
        assertEquals("请选择支付方式!", ShadowToast.getTextOfLatestToast());
        click(pay, R.id.wx_check_layout);
        // The balance covers the order: choosing it drops WeChat, and choosing WeChat drops it.
        click(pay, R.id.balance_check_layout);
        assertTrue(pay.findViewById(R.id.balance_check).isSelected());
        assertFalse(pay.findViewById(R.id.wx_check).isSelected());
        click(pay, R.id.balance_check_layout);
        // Clicking the balance row a second time does not unselect it.
        assertTrue(pay.findViewById(R.id.balance_check).isSelected());
        click(pay, R.id.wx_check_layout);
        assertFalse(pay.findViewById(R.id.balance_check).isSelected());
        assertEquals("余额支付:￥0.00", text(pay, R.id.balance_amount));
        assertEquals("微信支付:￥15.00", text(pay, R.id.wx_amount));
        // Choosing a method spends nothing; the balance stays at 5000 fen.
        assertEquals(5000, balance(phone));
    }

    // ------------------------------------------------------------------ the pending order

    @Test
    public void pendingOrderFromTheReminderShowsAndGoesToPay() {
        String phone = "13600000006";
        // The four garments total ￥70.00: 101 is ￥15.00, 103 is ￥25.00 and 201 is ￥18.00 (33 −
        // 15), which leaves ￥12.00 for 102.
        OrderBean order = placeOrder(phone, 0, 101L, 102L, 103L, 201L);
        // Aging the order by 10 leaves a count-down of 19 or 20 minutes; the pattern below accepts
        // both because seconds may tick past a minute boundary during the test.
        backend.ageOrder(order.getId(), 10);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        // Popups can come from the main screen as well, so the wait is specifically for one that
        // has a pop_confirm button; its tips text counts the unpaid orders.
        waitUntil("unpaid reminder", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.pop_confirm) != null;
        });
        assertEquals("1单", ((TextView) popup().findViewById(R.id.tips)).getText().toString());
        click(popup().findViewById(R.id.pop_confirm));
        WaitPayOrderActivity wait = next(main, WaitPayOrderActivity.class);
        waitUntil("order", () -> text(wait, R.id.order_detail_view_size).equals("共计4件"));
        RecyclerView list = wait.findViewById(R.id.recycler_view);
        // The list shows three rows while collapsed; spread_layout expands it to all four
        // garments.
        assertEquals(3, list.getAdapter().getItemCount());
        click(wait, R.id.spread_layout);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("￥70.00", text(wait, R.id.order_detail_view_amount));
        assertEquals("￥70.00", text(wait, R.id.pay_amount));
        assertEquals(order.getInnerNo(), text(wait, R.id.order_detail_inner_no));
        assertTrue(text(wait, R.id.count_down), text(wait, R.id.count_down).matches("剩(19|20)分\\d\\d秒订单自动关闭"));
        click(wait, R.id.order_pay_btn);
        PayOrder2Activity pay = next(wait, PayOrder2Activity.class);
        assertTrue(wait.isFinishing());
        waitUntil("amount", () -> text(pay, R.id.money_tv).equals("￥70.00"));
        // After aging by 10, fewer than 20 minutes are left, so the tens digit on the pay screen
        // reads 1.
        waitUntil("count-down", () -> text(pay, R.id.minute_ten).equals("1"));
        // Back from paying reopens the pending order.
        pay.onBackPressed();
        // Back both closes the pay screen and starts the pending-order screen again.
        assertTrue(pay.isFinishing());
        assertTrue(started(WaitPayOrderActivity.class));
    }

    @Test
    public void cancelNeedsAReason() {
        String phone = "13600000007";
        OrderBean order = placeOrder(phone, 0, 101L);
        // Opened directly by order id, which skips the reminder popup.
        WaitPayOrderActivity wait = open(WaitPayOrderActivity.class, order.getId());
        waitUntil("order", () -> text(wait, R.id.order_detail_view_size).equals("共计1件"));
        click(wait, R.id.order_detail_cancel);
        View pop = popup();
        // The cancel popup must have loaded all four reasons before it can be tried.
        waitUntil("reasons", () -> ((RecyclerView) pop.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        click(pop.findViewById(R.id.pop_confirm));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // Confirming without a reason leaves the order in status 1.
        assertEquals(1, order(phone, order.getId()).get("status").getAsInt());
        // Row 2 is the reason that the backend then stores as 重复下单.
        pick(pop, 2);
        click(pop.findViewById(R.id.pop_confirm));
        waitForToast("取消成功");
        assertTrue(wait.isFinishing());
        JsonObject o = order(phone, order.getId());
        // A user cancel sets status -1; the timeout case in payWindowOverCancelsTheOrder sets -2
        // instead.
        assertEquals(-1, o.get("status").getAsInt());
        assertEquals("重复下单", o.get("cancelReason").getAsString());
    }

    @Test
    public void payWindowOverCancelsTheOrder() {
        String phone = "13600000008";
        OrderBean order = placeOrder(phone, 10000, 101L);
        // Aging by 31 puts the order past the pay window, so the pay screen shows the timeout
        // toast and closes itself before any payment choice.
        backend.ageOrder(order.getId(), 31);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrder2Activity.class).putExtra("orderId", order.getId());
        PayOrder2Activity pay = Robolectric.buildActivity(PayOrder2Activity.class, intent).setup().get();
        waitForToast("订单支付超时！请重新下单！");
        assertTrue(pay.isFinishing());
        WaitPayOrderActivity wait = open(WaitPayOrderActivity.class, order.getId());
        waitUntil("cancelled popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        assertTrue(texts(popup()).contains("支付超时,订单已取消。\n请重新下单并及时支付!"));
        click(popup().findViewById(R.id.pop_confirm));
        assertTrue(started(SelectPriceActivity.class));
        assertTrue(wait.isFinishing());
        assertEquals(-2, order(phone, order.getId()).get("status").getAsInt());
        // The timeout leaves the balance of 10000 fen untouched.
        assertEquals(10000, balance(phone));
    }

    // ------------------------------------------------------------------ the result, retry, go on

    /** A top-up whose WeChat payment the shop's later change replaced: the result fails, retry opens the top-up pay screen. */
    @Test
    public void failedResultRetriesIntoThePayScreenOfItsFlow() {
        String phone = "13600000009";
        OrderBean order = placeOrder(phone, 1500, 101L);
        // The first payment (garment 101, ￥15.00) is marked paid on the backend, and then the
        // garment is changed to 103 (￥25.00), leaving ￥10.00 to top up.
        backend.markTradePaid(tradeId(phone, order.getId()));
        // The change needs the id of the order's first detail row, read from the backend's copy of
        // the order.
        long detail = order(phone, order.getId()).getAsJsonArray("orderDetails").get(0).getAsJsonObject().get("id").getAsLong();
        backend.changeClothes(order.getId(), detail, 103L);
        PayOrder2Activity pay = open(PayOrder2Activity.class, order.getId());
        waitUntil("top-up amount", () -> text(pay, R.id.money_tv).equals("￥10.00"));
        waitUntil("member", () -> text(pay, R.id.member_amount_tips).startsWith("账号余额"));
        // A top-up has no count-down, so the time layout is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.time_layout).getVisibility());
        click(pay, R.id.wx_check_layout);
        click(pay, R.id.pay_bt);
        waitForToast("您的手机上未检测到安装有微信!");
        // Changing the garment again while WeChat is still pending means the ￥10.00 answer no
        // longer settles the order, so the result screen shows failure.
        backend.changeClothes(order.getId(), detail, 301L);
        wechatAnswers(WXPayEntryActivity.class, wechatResult(0));
        ChargeFinishActivity result = waitResult(pay);
        assertEquals(View.VISIBLE, result.findViewById(R.id.fail_layout).getVisibility());
        assertEquals("重新支付", text(result, R.id.recharge_btn));
        // A balance of 2000 fen is set before retrying, so the new ￥20.00 top-up can be paid
        // entirely from the balance, ending at 0.
        backend.member(phone).addProperty("totalAmount", 2000);
        click(result, R.id.recharge_btn);
        PayOrder2Activity again = next(result, PayOrder2Activity.class);
        // The new top-up of ￥20.00 on top of the ￥15.00 already paid means garment 301 is priced
        // at ￥35.00.
        waitUntil("new top-up amount", () -> text(again, R.id.money_tv).equals("￥20.00"));
        waitUntil("member", () -> text(again, R.id.member_amount_tips).equals("账号余额￥20.00"));
        click(again, R.id.balance_check_layout);
        click(again, R.id.pay_bt);
        ChargeFinishActivity paid = waitResult(again);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.success_layout).getVisibility());
        assertEquals(1, order(phone, order.getId()).get("stateOfPay").getAsInt());
        assertEquals(0, balance(phone));
        // From a successful result, go on opens the price selection screen.
        click(paid, R.id.go_on_btn);
        assertTrue(started(SelectPriceActivity.class));
    }

    // ------------------------------------------------------------------ the older flow: confirm a checked order, coupons, pay

    @Test
    public void checkedOrderIsConfirmedAndPaidWithACoupon() {
        String phone = "13600000010";
        login(phone);
        backend.member(phone).addProperty("totalAmount", 5000);
        // 免洗券 and 八五折券 are not for this screen: its list holds the new-member coupon alone
        backend.giveCoupon(phone, 2, 0);
        backend.giveCoupon(phone, 4, 0);
        // Not checked by the shop yet: its trial price fails, and confirming waits for one.
        ConfirmOrderActivity unchecked = open(ConfirmOrderActivity.class, backend.placeCheckedOrder(phone));
        // The shop has not checked this order yet, so the trial price call fails with this toast.
        waitForToast("商家还没有验衣，请稍后再试");
        waitUntil("order", () -> text(unchecked, R.id.confirm_order_confirm).equals("确认并支付"));
        click(unchecked, R.id.confirm_order_confirm);
        // The confirm button is shown but refuses to proceed while the trial data is missing.
        waitForToast("数据尚未加载成功，请稍等");
        // A checked order of garments 101 and 201 comes to ￥33.00.
        long id = backend.placeCheckedOrder(phone, 101L, 201L);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, id);
        waitUntil("trial", () -> text(confirm, R.id.confirm_order_size).equals("2件"));
        assertEquals("确认并支付", text(confirm, R.id.confirm_order_confirm));
        assertEquals("￥33.00", text(confirm, R.id.confirm_order_amount));
        assertEquals("1张可用", text(confirm, R.id.confirm_order_coupons_size));
        click(confirm, R.id.confirm_order_coupons_layout);
        pick(popup(), 0);
        // Picking the only coupon takes ￥10.00 off, so the price to pay becomes 33 − 10 = 23.00.
        waitUntil("coupon price", () -> text(confirm, R.id.confirm_order_pay_money).equals("23.00"));
        assertEquals("抵扣10.00元", text(confirm, R.id.confirm_order_coupons_size));
        click(confirm, R.id.confirm_order_confirm);
        final Intent[] next = new Intent[1];
        waitUntil("pay screen", () -> (next[0] = shadowOf(confirm).getNextStartedActivity()) != null);
        assertEquals(PayOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // Confirming moves the order to status 4 before the pay screen opens.
        assertEquals(4, order(phone, id).get("status").getAsInt());
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next[0]).setup().get();
        waitUntil("member", () -> text(pay, R.id.member_amount_tips).equals("账号余额￥50.00"));
        click(pay, R.id.balance_check_layout);
        assertEquals("余额支付:￥23.00", text(pay, R.id.balance_amount));
        click(pay, R.id.pay_bt);
        ChargeFinishActivity result = waitResult(pay);
        assertEquals("￥23.00", text(result, R.id.pay_success_money));
        // The coupon's ￥10.00 is shown separately as the platform's share of the payment.
        assertEquals("￥10.00", text(result, R.id.pay_success_pingtai_money));
        assertTrue(confirm.isFinishing());
        assertEquals(1, order(phone, id).get("stateOfPay").getAsInt());
        // 5000 − 2300 = 2700 fen are left after paying ￥23.00 from the balance.
        assertEquals(2700, balance(phone));
    }

    @Test
    public void wrongCheckedOrderIsReported() {
        String phone = "13600000011";
        login(phone);
        // This order holds garments 301 and 102 and is then reported as wrong instead of being
        // paid.
        long id = backend.placeCheckedOrder(phone, 301L, 102L);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, id);
        waitUntil("order", () -> text(confirm, R.id.confirm_order_confirm).equals("确认并支付"));
        click(confirm, R.id.confirm_order_cancel);
        View pop = popup();
        // The popup includes the 订单有误 heading; its row 0 is the reason stored as 衣物件数不符.
        assertTrue(texts(pop).contains("订单有误"));
        pick(pop, 0);
        click(pop.findViewById(R.id.pop_confirm));
        waitForToast("提交成功");
        assertTrue(confirm.isFinishing());
        JsonObject o = order(phone, id);
        // A reported order moves to status 21 with its reason saved as errorReason.
        assertEquals(21, o.get("status").getAsInt());
        assertEquals("衣物件数不符", o.get("errorReason").getAsString());
    }
}
