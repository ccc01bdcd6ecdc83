/*
 * Exercises the coupon screens from the main screen's second tab: the coupon and wash coupon pages
 * of a ViewPager, the list of expired and used coupons, and redeeming a code. Each test logs in
 * with its own phone number, so coupons given or redeemed in one test do not reach another. Page
 * contents are read through the fragment the pager shows, and lists are awaited until the backend
 * reply is bound.
 */
package com.rensarix.com;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.WelcomeActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.coupons.ChooseCouponActivity;
import com.rensarix.com.ui.coupons.CouponsActivity;
import com.rensarix.com.ui.coupons.ExchangeCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.*;

/** Coupons: my coupons and wash coupons, expired and used ones, redeem a code. */
public class CouponsTest extends AppTestBase {

    /**
     * Logs in, passes the welcome screen, and opens the tab that holds the coupon entry buttons.
     */
    private MainActivity myTab(String phone) {
        login(phone);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        click(main, R.id.tab2);
        return main;
    }

    /** The view of the pager's current page. */
    private static View current(CouponsActivity a) {
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.tab_pager);
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position, so this finds the fragment of the current page.
        return a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    /** Texts of the coupon list on the pager's current page. */
    private static List<String> page(CouponsActivity a) {
        return texts(current(a).findViewById(R.id.recycler_view));
    }

    private static void waitForList(final View root, final int size) {
        final RecyclerView list = root.findViewById(R.id.recycler_view);
        // Requires both the item count and the laid-out children to equal size, so each row can be
        // read.
        waitUntil("a list of " + size, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == size
                && list.getChildCount() == size);
    }

    @Test
    public void myCouponsAndWashCouponsOpenGarmentChoosing() {
        MainActivity main = myTab("13900100001");
        click(main, R.id.coupons_btn1);
        CouponsActivity coupons = next(main, CouponsActivity.class);
        waitUntil("coupons", () -> page(coupons).contains("新人满减券"));
        assertTrue(page(coupons).contains("类型: 满减券"));
        click(coupons, R.id.tab2);
        waitUntil("wash coupons", () -> page(coupons).contains("上衣洗衣券"));
        // The wash tab's list holds no ordinary coupons.
        assertFalse(page(coupons).contains("新人满减券"));

        click(current(coupons).findViewById(R.id.item_coupons_btn));
        // A wash coupon's use button opens the garment picker.
        assertTrue(started(SelectPriceActivity.class));
    }

    @Test
    public void washCouponTileOpensTheWashPage() {
        MainActivity main = myTab("13900100002");
        click(main, R.id.coupons_btn2);
        CouponsActivity coupons = next(main, CouponsActivity.class);
        android.support.v4.view.ViewPager pager = coupons.findViewById(R.id.tab_pager);
        // The wash tile opens the screen on page 1, not page 0.
        assertEquals(1, pager.getCurrentItem());
        waitUntil("wash coupons", () -> page(coupons).contains("上衣洗衣券"));
    }

    @Test
    public void expiredAndUsedCouponsAreMarked() {
        String phone = "13900100003";
        MainActivity main = myTab(phone);
        // The coupon is given after login but before the screen opens, so the invalid list loads
        // it.
        backend.giveCoupon(phone, 5, -1);
        click(main, R.id.coupons_btn1);
        CouponsActivity coupons = next(main, CouponsActivity.class);
        click(current(coupons).findViewById(R.id.invalid_coupons));
        ChooseCouponActivity invalid = next(coupons, ChooseCouponActivity.class);
        waitForList(invalid.getWindow().getDecorView(), 1);
        RecyclerView list = invalid.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("满100减20"));
        // Invalid rows show the marker icon and hide the use button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_coupons_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_coupons_btn).getVisibility());

        // no expired wash coupons: the empty text of the wash list
        ChooseCouponActivity wash = Robolectric.buildActivity(ChooseCouponActivity.class,
                new android.content.Intent().putExtra("type", 3).putExtra("status", 1)).setup().get();
        waitUntil("empty wash list", () -> wash.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("暂无洗衣券", text(wash, R.id.coupon_null_content));
    }

    @Test
    public void redeemACodeOnceOnly() {
        MainActivity main = myTab("13900100004");
        click(main, R.id.coupons_exchange_btn);
        ExchangeCouponActivity exchange = next(main, ExchangeCouponActivity.class);
        EditText code = exchange.findViewById(R.id.edit_password);

        code.setText("GIFT2");
        click(exchange, R.id.exchange_now_btn);
        // Each bad code has its own toast, shown before any success.
        waitForToast("请输入正确的兑奖码");

        code.setText("NOSUCH");
        click(exchange, R.id.exchange_now_btn);
        waitForToast("兑换码不存在");

        code.setText("GIFT20");
        click(exchange, R.id.exchange_now_btn);
        waitForToast("兑换成功!");
        // After a successful redemption the coupons screen opens and lists the new coupon.
        CouponsActivity coupons = next(exchange, CouponsActivity.class);
        waitUntil("redeemed coupon", () -> page(coupons).contains("满100减20"));

        ExchangeCouponActivity again = Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get();
        idle();
        ((EditText) again.findViewById(R.id.edit_password)).setText("GIFT20");
        click(again, R.id.exchange_now_btn);
        // A second screen sending the same code gets the already-used toast, so a code redeems
        // only once.
        waitForToast("该兑换码已被使用");
    }
}
