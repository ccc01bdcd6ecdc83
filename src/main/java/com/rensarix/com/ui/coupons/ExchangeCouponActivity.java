/*
 * An exchange screen with two tabs over a ViewPager, which holds two ExchangeCouponFg pages for
 * coupon types 1 and 3. initData sets up the topbar, reads the start page from the intent,
 * highlights that tab, then builds the pager and moves it to the same page. After that, tab clicks
 * and page swipes both go through selectTab, which styles the tabs and sets the pager position.
 * Presenter errors appear as a toast.
 */
package com.rensarix.com.ui.coupons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ExchangeCouponPresenter;
import com.rensarix.com.MVP.view.ExchangeCouponView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.coupons.fragment.ExchangeCouponFg;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换卡券
 */
public class ExchangeCouponActivity extends BaseActivity<ExchangeCouponPresenter> implements ExchangeCouponView {

    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.xian1)
    View xian1;
    @Bind(R.id.xian2)
    View xian2;
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Start page index read from the intent's "type" extra, default 0. It is a pager position, not
     * a coupon type.
     */
    private int startPage = 0;

    @Override
    protected ExchangeCouponPresenter createPresenter() {
        return new ExchangeCouponPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_exchange_coupon;
    }

    @Override
    protected void initData() {
        initTitle();
        // startPage must be read before selectTab and initPager, because both use it.
        startPage = getIntent().getIntExtra("type", 0);
        // The pager has no adapter yet, so the setCurrentItem inside selectTab does not turn a
        // page. initPager repeats the move once the pages exist.
        selectTab(startPage);
        initPager();
    }

    private void initPager() {
        // Types 1 and 3 become pages 0 and 1. Each fragment receives only "type", with no status.
        int[] types = {1, 3};
        List<Fragment> fgs = new ArrayList<>();
        for (int i=0;i<2;i++) {
            Fragment fragment = new ExchangeCouponFg();
            Bundle b = new Bundle();
            b.putInt("type", types[i]);
            fragment.setArguments(b);
            fgs.add(fragment);
        }
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        // The listener keeps the tab styling in step when the user swipes between pages.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: a start page of 1 means selectTab(1) has already styled tab2; this call shows
        // page 1, and onPageSelected(1) styles tab2 again. A start page of 2 first greys both
        // tabs; the two-page pager then clamps to 1, and the listener highlights tab2.
        pager.setCurrentItem(startPage);
    }

    @OnClick({R.id.tab1,R.id.tab2})
    public void tabClick(View view){
        // Ids other than tab1 and tab2 fall through and change nothing.
        switch (view.getId()) {
            case R.id.tab1:selectTab(0);break;
            case R.id.tab2:selectTab(1);break;
        }
    }

    private void selectTab(int position) {
        switch (position) {
            case 0:
                tab1.setTextColor(getResources().getColor(R.color._5a596e));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab1, true);
                CommomUtils.setBold(tab2, false);
                xian1.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian1.setVisibility(View.VISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(position);
                break;
            case 1://洗衣券
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._5a596e));
                CommomUtils.setBold(tab2, true);
                CommomUtils.setBold(tab1, false);
                xian2.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian2.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(position);
                break;
            // Greys both tabs and hides both underlines. Only the intent's start page can reach
            // this case, because tabClick passes 0 or 1 and a two-page pager reports only 0 or 1.
            case 2:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab2, false);
                CommomUtils.setBold(tab1, false);
                xian1.setVisibility(View.INVISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(position);
                break;
            // Any other position leaves the tab styling as it was.
            default:
                break;
        }
    }

    private void initTitle() {
        getTopbar().setTitle("兑换卡券");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        // The back image finishes the activity directly, without going through onBackPressed.
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown to the user as a toast.
        ToastUtils.showToast(msg);
    }
}
