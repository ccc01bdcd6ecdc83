/*
 * Drives the app's account and money screens under Robolectric and checks what they show and what
 * they change. Each test logs in a member under its own phone number, seeds that member's record,
 * rewards or cards through backend, and then walks the screens. It reaches each screen by
 * following the start intent the app itself fired, so navigation is checked along the way.
 * Assertions cover displayed text, toasts, popups, and the member record read back afterwards.
 * Amounts are kept in the record as whole fen and compared with the yuan strings on screen through
 * money.
 */
package com.rensarix.com;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvora.user.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.charge.AllChargeListActivity;
import com.rensarix.com.ui.charge.ChargeActivity;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.ui.charge.ChargeFinishActivity;
import com.rensarix.com.ui.charge.MyAccountActivity;
import com.rensarix.com.ui.rewardgold.CashActivity;
import com.rensarix.com.ui.rewardgold.CashSuccessActivity;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.ui.tab3.fg.FgNew3;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account and money: balance, transactions, recharge (package, card, member card), reward gold, withdraw. */
public class MoneyTest extends AppTestBase {
    /**
     * Phone prefix that loginAs extends with "00" and a two-digit suffix, e.g. "01" gives
     * "13800000001". Each test uses a different suffix, so each one works on its own member
     * record.
     */
    private static final String P = "1380000";
    /**
     * Set by myTab, or directly in memberCardActivates. Tests that click on the main screen depend
     * on it being set first.
     */
    private MainActivity main;

    /** Screens started by earlier tests are not this test's. */
    @Before
    public void forgetStarted() {
        started(Activity.class);
    }

    /**
     * Robolectric's setup() runs the Activity through create, start, resume and visible. The
     * idle() call afterwards lets work posted during those callbacks run before the caller looks
     * at views.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next intent the app started for an Activity of this type. */
    private static Intent startedFor(Class<?> type) {
        // Pops started intents one at a time, dropping any with no component or a different class,
        // until a match turns up. Dropped intents are consumed for good. The assert fails once the
        // queue runs dry without a match.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The next Activity of this type that the app started, opened. */
    private <T extends Activity> T open(Class<T> type) {
        // The screen is built from the exact intent the app fired, so its extras (such as which
        // tab to open) reach the Activity as they would on a device.
        return build(type, startedFor(type));
    }

    /** Launcher → main screen → My tab, filled from the stand-in. */
    private FgNew3 myTab() {
        // Welcome must run first, since MainActivity is opened from the intent Welcome starts
        // rather than built directly.
        build(WelcomeActivity.class, null);
        main = open(MainActivity.class);
        click(main, R.id.tab2);
        // The fragment is looked up by the tag equal to its class name; the cast fails if a
        // different fragment holds that tag.
        final FgNew3 fg = (FgNew3) main.getSupportFragmentManager().findFragmentByTag(FgNew3.class.getName());
        // Waits until the shown balance matches the record's totalAmount, so tests that seeded a
        // balance before calling this start from loaded data.
        waitUntil("member on My tab", () -> User.THIS.getMember() != null
                && text(main, R.id.fg3_member_amount).equals(money(l(member(), "totalAmount"))));
        // the start-time requests ask for the member too: let their answers arrive before it changes
        waitForRequests();
        return fg;
    }

    /**
     * Set by loginAs; member() and the backend calls key on it.
     */
    private String phone;

    /**
     * Tests edit the returned object with addProperty to seed state before screens load, and read
     * it back with l to check what the app changed.
     */
    private JsonObject member() {
        return backend.member(phone);
    }

    private void loginAs(String suffix) {
        // The concatenation gives an 11-character number for a two-character suffix.
        phone = P + "00" + suffix;
        login(phone);
    }

    /**
     * Splits fen into yuan and a zero-padded two-digit remainder, e.g. 12305 becomes "123" and
     * "05", giving "123.05".
     */
    private static String money(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /**
     * Gson's get returns null for a missing key, so asking for an absent key fails with a
     * NullPointerException rather than returning zero.
     */
    private static long l(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static ApiStores api() {
        // A fresh ApiStores over the app's own Retrofit client. Tests block on its observables
        // with toBlocking().first() to set up trades before any screen opens.
        return ApiClient.INSTANCE.retrofit().create(ApiStores.class);
    }

    /** The view of page i of a ViewPager of fragments. */
    private static View pageView(FragmentActivity a, int pagerId, int index) {
        // Relies on the tag format that FragmentPagerAdapter gives its fragments, built from the
        // pager id and the item index. Only pages the pager has already created can be found,
        // hence the assert.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
        assertNotNull("page " + index, f);
        return f.getView();
    }

    private static int current(Activity a, int pagerId) {
        return ((ViewPager) a.findViewById(pagerId)).getCurrentItem();
    }

    /** A row of a list, laid out so that it can be read and tapped. */
    private static View row(RecyclerView rv, int position) {
        // Without an explicit measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. The exact 720 by 5000 size must be tall
        // enough for the highest position asked for; transactionsInThreeTabsPageAndOpen reads row
        // 11.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    private static void clickToast(View v, String toast) {
        // Clears earlier toasts first, so one left over from a previous step cannot satisfy the
        // wait for this click's toast.
        ShadowToast.reset();
        click(v);
        waitForToast(toast);
    }

    private static int count(RecyclerView rv) {
        // Treats a missing adapter as zero rows, so waitUntil can poll a list before the screen
        // has attached its adapter.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void addCard(String kind, String password, int level, long amount) {
        JsonObject c = new JsonObject();
        // The card number is "X" plus the password from index 12 on, e.g. "138000000000000401"
        // gives "X000401". A password shorter than 12 characters throws
        // StringIndexOutOfBoundsException.
        c.addProperty("number", "X" + password.substring(12));
        c.addProperty("password", password);
        c.addProperty("level", level);
        c.addProperty("amount", amount);
        // kind must name an array already present in backend.data(), here "rechargeCards" or
        // "memberCards"; otherwise getAsJsonArray returns null.
        backend.data().getAsJsonArray(kind).add(c);
    }

    // 1. balance

    @Test
    public void myAccountShowsBalanceAndRewardGold() {
        loginAs("01");
        // 12305 fen is seeded, and the balance page must show it as "123.05".
        member().addProperty("totalAmount", 12305);
        // The 250 fen reward is checked as "2.50" on the second page of the pager.
        backend.giveReward(phone, 1, 250);
        myTab();
        click(main, R.id.my_account_btn);
        MyAccountActivity account = open(MyAccountActivity.class);
        View fg = pageView(account, R.id.tab_pager, 0);
        assertEquals("123.05", text(fg, R.id.amount));
        click(account, R.id.tab2);
        assertEquals(1, current(account, R.id.tab_pager));
        View reward = pageView(account, R.id.tab_pager, 1);
        waitUntil("reward gold", () -> text(reward, R.id.withdraw_amount).equals("2.50"));
        click(fg.findViewById(R.id.go_recharge));
        assertTrue(started(RechargeActivity.class));
    }

    // 2. transactions

    @Test
    public void transactionsInThreeTabsPageAndOpen() {
        loginAs("02");
        backend.giveReward(phone, 1, 5000);
        // Eleven withdrawals of 100 fen, each drawn from the 5000 fen reward, plus one paid
        // recharge make twelve listed trades. That is enough to need a second page.
        for (int i = 0; i < 11; i++) api().drawReward(100L).toBlocking().first();
        String trade = api().charge(2, 2).toBlocking().first().getData().getTradeOrderId();
        backend.markTradePaid(trade);
        // a WeChat recharge that is never paid is not listed
        api().charge(2, 2).toBlocking().first();
        myTab();

        click(main, R.id.trade_order_list_btn);
        AllChargeListActivity all = open(AllChargeListActivity.class);
        assertEquals(0, current(all, R.id.tab_pager));
        View first = pageView(all, R.id.tab_pager, 0);
        TwinklingRefreshLayout refresh = first.findViewById(R.id.refresh_layout);
        RecyclerView rv = first.findViewById(R.id.recycler_view);
        // The first load brings 10 rows and the next load the remaining 2. The third startLoadMore
        // returns nothing new, and the test then waits for loading to stop.
        waitUntil("first page", () -> count(rv) == 10);
        refresh.startLoadMore();
        waitUntil("second page", () -> count(rv) == 12);
        refresh.startLoadMore();
        waitUntil("end of list", () -> !refresh.isLoadingMore());
        assertEquals(12, count(rv));
        View top = row(rv, 0);
        // Row 0 holds the recharge and row 11 a 100 fen withdrawal, so the list runs newest first.
        assertEquals("充值", text(top, R.id.item_recharge_type));
        assertEquals("￥110.00", text(top, R.id.item_recharge_money));
        assertEquals("提现", text(row(rv, 11), R.id.item_recharge_type));
        assertEquals("￥1.00", text(row(rv, 11), R.id.item_recharge_money));

        click(row(rv, 0));
        ChargeDetailActivity detail = open(ChargeDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The detail screen shows both the amount paid (100.00) and the amount credited (110.00),
        // which includes the bonus.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充值详情", "充值金额", "￥100.00",
                "实际到账", "￥110.00", "微信支付", "￥110.00")));

        // The recharge-records entry opens the second tab: recharges only.
        click(main, R.id.recharge_list_btn);
        AllChargeListActivity recharges = open(AllChargeListActivity.class);
        // The screen lands on page 1 because of the intent this entry sends, not because of a
        // click.
        assertEquals(1, current(recharges, R.id.tab_pager));
        assertEquals(0xff5a596e, ((TextView) recharges.findViewById(R.id.tab2)).getCurrentTextColor());
        RecyclerView rv1 = pageView(recharges, R.id.tab_pager, 1).findViewById(R.id.recycler_view);
        waitUntil("recharges", () -> count(rv1) == 1);
        // Payments: none, so the empty page with its recharge button.
        click(recharges, R.id.tab3);
        View third = pageView(recharges, R.id.tab_pager, 2);
        // The third page has no trades to show, so its error layout must become visible.
        waitUntil("empty payments", () -> third.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        click(third.findViewById(R.id.go_pay_btn));
        assertTrue(started(RechargeActivity.class));
    }

    // 3. recharge by package

    @Test
    public void rechargePackagePaidByWechat() {
        loginAs("03");
        myTab();
        click(main, R.id.go_recharge_btn);
        RechargeActivity recharge = open(RechargeActivity.class);
        View fg = pageView(recharge, R.id.pager, 0);
        RecyclerView goods = fg.findViewById(R.id.recycler_view);
        // Three packages load. Picking row 1 puts its price and credited total on the pay button
        // and summary, and row 0's bonus label stays hidden.
        waitUntil("packages", () -> count(goods) == 3);
        click(row(goods, 1));
        assertEquals("￥10", text(row(goods, 1), R.id.recharge_give_text));
        assertEquals("支付￥100.00", text(fg, R.id.recharge_now_btn));
        assertEquals("实际到账：￥110.00", text(fg, R.id.text_actual_account));
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.recharge_give_text).getVisibility());

        // The agreement box is unchecked at first, so the first tap only raises the agreement
        // toast.
        clickToast(fg.findViewById(R.id.recharge_now_btn), "请阅读并同意《充值协议》");
        click(fg.findViewById(R.id.recharge_check_box));
        // A member of area 3 picks a city first; then the charge goes to WeChat, which isn't here.
        click(fg.findViewById(R.id.recharge_now_btn));
        View pop = popupWith(R.id.bd_layout);
        assertNotNull("city pick", pop);
        click(pop.findViewById(R.id.bd_layout));
        ShadowToast.reset();
        click(pop.findViewById(R.id.pop_confirm));
        // No WeChat client exists under Robolectric, so the charge ends in the "not installed"
        // toast. The city choice has still been saved to the record by then.
        waitForToast("您的手机上未检测到安装有微信!");
        assertEquals(2, l(member(), "cityAreaId"));
        // WeChat answers: cancelled. Nothing is checked; the member tries again and pays.
        wechatAnswers(WXPayEntryActivity.class, payResult(-2));
        waitForToast("支付失败");
        assertFalse(started(ChargeFinishActivity.class));
        clickToast(fg.findViewById(R.id.recharge_now_btn), "您的手机上未检测到安装有微信!");
        // Tapping again creates a second trade; the wait makes sure it exists before the next step
        // reads the list.
        waitUntil("second trade", () -> backend.trades(phone).size() == 2);
        // The trade at index 0 of backend.trades is marked paid before the success answer (errCode
        // 0) arrives.
        backend.markTradePaid(backend.trades(phone).get(0).get("id").getAsString());
        wechatAnswers(WXPayEntryActivity.class, payResult(0));

        // The recharge screen finishes itself when it moves on to the result screen. The next
        // assert checks that only one result screen was started.
        waitUntil("result screen", () -> recharge.isFinishing());
        ChargeFinishActivity finish = open(ChargeFinishActivity.class);
        assertFalse("one result screen", started(ChargeFinishActivity.class));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.success_layout).getVisibility());
        assertEquals("恭喜您，110元到账啦！", text(finish, R.id.title_tips));
        assertEquals("微信支付", text(finish, R.id.pay_type));
        assertEquals("￥100.00", text(finish, R.id.wx_pay_amount));
        // The 100 yuan package credits 110 yuan, 11000 fen, shown on the My tab as "110.00".
        assertEquals(11000, l(member(), "totalAmount"));
        waitUntil("My tab balance", () -> text(main, R.id.fg3_member_amount).equals("110.00"));
    }

    @Test
    public void olderRechargeScreenTakesTheAgreement() {
        loginAs("12");
        // Built directly with a null intent, since no entry in this test starts it.
        ChargeActivity charge = build(ChargeActivity.class, null);
        RecyclerView goods = charge.findViewById(R.id.recycler_view);
        waitUntil("packages", () -> count(goods) == 3);
        clickToast(charge.findViewById(R.id.recharge_now_btn), "请阅读并同意用户协议");
        click(charge, R.id.recharge_check_box);
        // The check box here is tracked through its selected state, which the assert reads.
        assertTrue(charge.findViewById(R.id.recharge_check_box).isSelected());
    }

    /**
     * Builds a WeChat pay answer with the given errCode; the tests use 0 for paid and -2 for
     * cancelled. The prepayId string is fixed for every answer.
     */
    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        return resp;
    }

    // 4. recharge card

    @Test
    public void rechargeCardCreditsOnce() {
        addCard("rechargeCards", "138000000000000401", 0, 12345);
        loginAs("04");
        myTab();
        click(main, R.id.recharge_btn);
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.tab2);
        View fg = pageView(recharge, R.id.pager, 1);
        // The password is typed before the box is checked, so the first tap is stopped by the
        // agreement check before the password is looked at.
        type(fg, R.id.edit_password, "138000000000000401");
        clickToast(fg.findViewById(R.id.recharge_now_btn), "请阅读并同意《充值协议》");
        click(fg.findViewById(R.id.recharge_check_box));
        // A 17-character password is rejected on screen before any request is sent.
        type(fg, R.id.edit_password, "13800000000000040");
        clickToast(fg.findViewById(R.id.recharge_now_btn), "请输入正确的充值卡密码!");
        type(fg, R.id.edit_password, "138000000000000401");
        // A valid card credits its 12345 fen and closes the screen, and the My tab then shows
        // "123.45".
        clickToast(fg.findViewById(R.id.recharge_now_btn), "充值成功!");
        assertTrue(recharge.isFinishing());
        assertEquals(12345, l(member(), "totalAmount"));
        waitUntil("My tab balance", () -> text(main, R.id.fg3_member_amount).equals("123.45"));

        // Used again, or a wrong password: refused, the balance stays.
        click(main, R.id.recharge_btn);
        RechargeActivity again = open(RechargeActivity.class);
        click(again, R.id.tab2);
        View fg2 = pageView(again, R.id.pager, 1);
        click(fg2.findViewById(R.id.recharge_check_box));
        type(fg2, R.id.edit_password, "138000000000000401");
        // The same card a second time is refused by the service as used, and an unknown password
        // is refused as wrong. Neither closes the screen or changes the balance.
        clickToast(fg2.findViewById(R.id.recharge_now_btn), "该充值卡已被使用");
        type(fg2, R.id.edit_password, "138000000000000499");
        clickToast(fg2.findViewById(R.id.recharge_now_btn), "充值卡密码错误");
        assertFalse(again.isFinishing());
        assertEquals(12345, l(member(), "totalAmount"));
    }

    // 5. member card

    @Test
    public void memberCardActivates() {
        // Two member cards are seeded: level 2 worth 20000 fen, and level 1 worth 500 fen.
        addCard("memberCards", "138000000000000501", 2, 20000);
        addCard("memberCards", "138000000000000502", 1, 500);
        loginAs("05");
        build(WelcomeActivity.class, null);
        main = open(MainActivity.class);
        // The home page's member-card entry opens the third tab.
        click(main, R.id.recharge3);
        RechargeActivity recharge = open(RechargeActivity.class);
        assertEquals(2, current(recharge, R.id.pager));
        View fg = pageView(recharge, R.id.pager, 2);
        type(fg, R.id.edit_password, "138000000000000501");
        clickToast(fg.findViewById(R.id.recharge_now_btn), "请阅读并同意《消费者告知书》");
        click(fg.findViewById(R.id.recharge_check_box));
        // A password with a letter in it fails the on-screen format check.
        type(fg, R.id.edit_password, "13800000000000050a");
        clickToast(fg.findViewById(R.id.recharge_now_btn), "请输入正确的会员卡密码!");
        type(fg, R.id.edit_password, "138000000000000501");
        clickToast(fg.findViewById(R.id.recharge_now_btn), "激活成功!");
        assertTrue(recharge.isFinishing());
        // Activation sets both the member's level and balance from the card.
        assertEquals(2, l(member(), "level"));
        assertEquals(20000, l(member(), "totalAmount"));

        // A card of a lower level: a notice, then activation on confirm; a used card: refused.
        member().addProperty("cityAreaId", 1);
        click(main, R.id.recharge3);
        RechargeActivity again = open(RechargeActivity.class);
        View fg2 = pageView(again, R.id.pager, 2);
        click(fg2.findViewById(R.id.recharge_check_box));
        type(fg2, R.id.edit_password, "138000000000000502");
        click(fg2.findViewById(R.id.recharge_now_btn));
        waitUntil("notice", () -> popupWith(R.id.pop_confirm) != null);
        View pop = popupWith(R.id.pop_confirm);
        assertEquals("温馨提示", text(pop, R.id.title));
        clickToast(pop.findViewById(R.id.pop_confirm), "激活成功!");
        assertEquals(20500, l(member(), "totalAmount"));
        assertEquals(2, l(member(), "level"));

        click(main, R.id.recharge3);
        RechargeActivity third = open(RechargeActivity.class);
        View fg3 = pageView(third, R.id.pager, 2);
        click(fg3.findViewById(R.id.recharge_check_box));
        type(fg3, R.id.edit_password, "138000000000000501");
        click(fg3.findViewById(R.id.recharge_now_btn));
        // The refusal popup can be shown before its text is filled in, so the wait checks the tips
        // text too. The popup's cancel button is hidden, leaving confirm only.
        waitUntil("refusal", () -> popupWith(R.id.pop_confirm) != null
                && text(popupWith(R.id.pop_confirm), R.id.tips).equals("该会员卡已被激活"));
        View refused = popupWith(R.id.pop_confirm);
        assertEquals("激活失败", text(refused, R.id.title));
        assertEquals(View.GONE, refused.findViewById(R.id.pop_cancel).getVisibility());
        click(refused.findViewById(R.id.pop_confirm));
        assertEquals(20500, l(member(), "totalAmount"));
    }

    @Test
    public void memberCardBlockedByFamilyCardAndAskedForCity() {
        addCard("memberCards", "138000000000000601", 1, 1000);
        loginAs("06");
        // activeStatus 4 and a 300 fen balance put this member into the city pick, then into the
        // family-card block.
        member().addProperty("activeStatus", 4);
        member().addProperty("totalAmount", 300);
        myTab();
        // Area 3 with money: pick a city first; then a held family card blocks activation.
        click(main, R.id.tab0);
        click(main, R.id.recharge3);
        RechargeActivity recharge = open(RechargeActivity.class);
        View fg = pageView(recharge, R.id.pager, 2);
        click(fg.findViewById(R.id.recharge_check_box));
        type(fg, R.id.edit_password, "138000000000000601");
        click(fg.findViewById(R.id.recharge_now_btn));
        View city = popupWith(R.id.sjz_layout);
        assertNotNull("city pick", city);
        // Confirming without tapping a city row still saves cityAreaId 1.
        click(city.findViewById(R.id.pop_confirm));
        waitUntil("blocked", () -> popupWith(R.id.tips) != null
                && text(popupWith(R.id.tips), R.id.tips).equals("您已购买家庭卡，请到期后激活使用"));
        assertEquals(1, l(member(), "cityAreaId"));
        // The blocked activation leaves level and balance as they were.
        assertEquals(0, l(member(), "level"));
        assertEquals(300, l(member(), "totalAmount"));
    }

    // 6. reward gold

    @Test
    public void rewardGoldBalanceAndHistory() {
        loginAs("07");
        // Rewards of 6000 and 1250 fen add up to the 7250 shown as "72.50".
        backend.giveReward(phone, 1, 6000);
        backend.giveReward(phone, 4, 1250);
        myTab();
        // Before the reward gold has arrived, withdrawing waits for it.
        TestScheduler held = holdRequests();
        click(main, R.id.reward_gold_layout);
        MyAccountActivity account = open(MyAccountActivity.class);
        click(account, R.id.tab2);
        View fg = pageView(account, R.id.tab_pager, 1);
        clickToast(fg.findViewById(R.id.cash_btn), "数据尚未加载成功，请稍等");
        releaseRequests(held);
        RecyclerView rv = fg.findViewById(R.id.recycler_view);
        waitUntil("history", () -> count(rv) == 2);
        waitUntil("amounts", () -> "72.50".equals(text(fg, R.id.withdraw_amount)));
        assertEquals("72.50", text(fg, R.id.reward_amount));
        // The newer 1250 fen reward is row 0, shown as "￥12.5", and the 6000 fen reward is row 1,
        // shown as "￥60".
        assertEquals(Arrays.asList("获利", "好友消费", "￥12.5"), texts(row(rv, 0)).subList(0, 3));
        assertEquals(Arrays.asList("获利", "好友购卡花费60元", "￥60"), texts(row(rv, 1)).subList(0, 3));
        // Level 0: no invitation entry.
        assertEquals(View.INVISIBLE, fg.findViewById(R.id.rippling_bg).getVisibility());
    }

    @Test
    public void invitationPageForMembersWithQrCode() {
        loginAs("08");
        // Level 1 and a QR code URL together make the invitation entry visible, where the level 0
        // member in rewardGoldBalanceAndHistory sees it hidden.
        member().addProperty("level", 1);
        member().addProperty("qrcodeUrl", "http://127.0.0.1/img/qr.png");
        myTab();
        click(main, R.id.reward_gold_layout);
        MyAccountActivity account = open(MyAccountActivity.class);
        View fg = pageView(account, R.id.tab_pager, 1);
        waitUntil("empty history", () -> fg.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fg.findViewById(R.id.rippling_bg).getVisibility());
        click(fg.findViewById(R.id.rippling_bg));
        // startedFor consumes intents until it reaches the WebActivity one, whose web_url extra
        // must end with the invitation route.
        assertTrue(startedFor(WebActivity.class).getStringExtra("web_url").endsWith("#/invitation"));
    }

    // 7. withdraw, move to balance

    private View rewardPage(MyAccountActivity account) {
        click(account, R.id.tab2);
        View fg = pageView(account, R.id.tab_pager, 1);
        // Waits until the page shows the record's withdrawAmount in yuan, so callers start with
        // loaded amounts.
        waitUntil("reward gold", () -> text(fg, R.id.withdraw_amount).equals(money(l(member(), "withdrawAmount"))));
        return fg;
    }

    @Test
    public void withdrawToWechat() {
        loginAs("09");
        // An openId is set so this member may withdraw. moveRewardGoldIntoBalance leaves it unset
        // and is refused.
        member().addProperty("openId", "o_money_09");
        backend.giveReward(phone, 1, 6000);
        myTab();
        click(main, R.id.my_account_btn);
        MyAccountActivity account = open(MyAccountActivity.class);
        View fg = rewardPage(account);
        click(fg.findViewById(R.id.cash_btn));
        CashActivity cash = open(CashActivity.class);
        View cashView = cash.getWindow().getDecorView();
        assertEquals("可提现金额60", text(cash, R.id.all));
        assertEquals("手机验证码：" + phone, text(cash, R.id.phone_text));

        // The checks run in order: amount first, then whether a code was requested, then code
        // length (a 2-digit code fails), then the service minimum. Each is tried with the earlier
        // checks satisfied.
        clickToast(cash.findViewById(R.id.commit), "请输入正确金额");
        type(cashView, R.id.edit_amount, "0.5");
        clickToast(cash.findViewById(R.id.commit), "请先获取短信验证码!");
        clickToast(cash.findViewById(R.id.get_tick), "验证码已发送！请注意查收！");
        type(cashView, R.id.edit_tick, "12");
        clickToast(cash.findViewById(R.id.commit), "请输入4位数字验证码");
        type(cashView, R.id.edit_tick, backend.lastSmsCode(phone));
        // Below the minimum: the service refuses, nothing moves.
        clickToast(cash.findViewById(R.id.commit), "最低提现金额为1元");
        assertEquals(6000, l(member(), "withdrawAmount"));
        // The amount field keeps two decimals, so "20.555" becomes "20.55", i.e. 2055 fen, leaving
        // 6000 - 2055 = 3945 shown as "39.45".
        type(cashView, R.id.edit_amount, "20.555");
        assertEquals("20.55", text(cash, R.id.edit_amount));
        click(cash, R.id.commit);
        waitUntil("withdrawn", () -> cash.isFinishing());
        open(CashSuccessActivity.class);
        assertEquals(6000 - 2055, l(member(), "withdrawAmount"));
        assertEquals(7, backend.trades(phone).get(0).get("type").getAsInt());
        RecyclerView rv = fg.findViewById(R.id.recycler_view);
        // The reward page behind reloads on its own after the withdrawal, listing the reward and
        // the new withdrawal.
        waitUntil("reloaded", () -> text(fg, R.id.withdraw_amount).equals("39.45") && count(rv) == 2);
        assertEquals("提现", text(row(rv, 0), R.id.type1));
    }

    @Test
    public void moveRewardGoldIntoBalance() {
        loginAs("10");
        backend.giveReward(phone, 2, 1500);
        myTab();
        click(main, R.id.my_account_btn);
        MyAccountActivity account = open(MyAccountActivity.class);
        View fg = rewardPage(account);
        // No WeChat official account followed: no withdrawal.
        clickToast(fg.findViewById(R.id.cash_btn), account.getString(R.string.cash_cant_tips));
        click(fg.findViewById(R.id.shift_btn));
        CashActivity cash = open(CashActivity.class);
        View cashView = cash.getWindow().getDecorView();
        // Opened through the shift button, the cash screen hides layout2 (the code block).
        assertEquals(View.GONE, cash.findViewById(R.id.layout2).getVisibility());
        click(cash, R.id.all_btn);
        // The all button fills the whole 1500 fen as "15".
        assertEquals("15", text(cash, R.id.edit_amount));
        type(cashView, R.id.edit_amount, "14.5");
        click(cash, R.id.commit);
        View pop = popupWith(R.id.pop_confirm);
        assertNotNull("confirm", pop);
        clickToast(pop.findViewById(R.id.pop_confirm), "转出成功");
        assertTrue(cash.isFinishing());
        // Moving 14.5 yuan takes 1450 fen from the reward into the balance, leaving 50 fen, shown
        // as "0.50".
        assertEquals(1450, l(member(), "totalAmount"));
        assertEquals(50, l(member(), "withdrawAmount"));
        waitUntil("reloaded", () -> text(fg, R.id.withdraw_amount).equals("0.50"));
        // Under 1 yuan left: the withdraw button is greyed out, until a reload brings more.
        assertFalse(fg.findViewById(R.id.cash_btn).isClickable());
        assertTrue(fg.findViewById(R.id.shift_btn).isClickable());
        backend.giveReward(phone, 2, 1000);
        // Posting REFRESH_REWARD on the RxBus makes the page reload: 50 + 1000 = 1050 fen, shown
        // as "10.50", and the cash button is clickable again.
        RxBus.getDefault().post(RXBusUtils.REFRESH_REWARD);
        waitUntil("reloaded", () -> text(fg, R.id.withdraw_amount).equals("10.50"));
        assertTrue(fg.findViewById(R.id.cash_btn).isClickable());
    }

    // 8. My tab summary

    @Test
    public void myTabSummaryAndPullToRefresh() {
        loginAs("11");
        member().addProperty("totalAmount", 990);
        member().addProperty("level", 2);
        member().addProperty("levelName", "黄金");
        // activeStatus 1 shows the pending family-card line; setting it to 0 before the refresh
        // hides it.
        member().addProperty("activeStatus", 1);
        FgNew3 fg = myTab();
        assertEquals("9.90", text(main, R.id.fg3_member_amount));
        assertEquals("黄金会员", text(main, R.id.user_level));
        assertEquals("家庭卡待激活", text(main, R.id.text_next));
        // Coupon counts arrive from separate requests, hence the wait.
        waitUntil("coupons", () -> "1".equals(text(main, R.id.coupon_count)) && "1".equals(text(main, R.id.wash_coupon_count)));
        waitUntil("no-order tip", () -> texts(main.findViewById(R.id.tip_view)).contains("您当前没有订单可操作。"));

        // A new coupon and changed record fields are picked up only by a pull-to-refresh. The wait
        // requires the balance as 1000.00, the coupon count as 2, and the refresh indicator
        // stopped.
        backend.giveCoupon(phone, 5, 30);
        member().addProperty("totalAmount", 100000);
        member().addProperty("activeStatus", 0);
        TwinklingRefreshLayout refresh = fg.getView().findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        waitUntil("refreshed", () -> text(main, R.id.fg3_member_amount).equals("1000.00")
                && "2".equals(text(main, R.id.coupon_count)) && !refresh.isRefreshing());
        assertEquals(View.GONE, main.findViewById(R.id.text_next).getVisibility());
    }
}
