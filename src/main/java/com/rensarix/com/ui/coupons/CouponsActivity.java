/*
 * A coupon center screen with two tabs over a ViewPager, where each page is a CouponsFragment.
 * initData highlights the first tab, builds the pager and, when the intent's "type" is 3, asks for
 * page 2. Tab clicks and page swipes both go through selectTab, which restyles the tabs and sets
 * the pager position, so the header and the page stay in step whichever one the user moves. The
 * presenter callbacks showError and refresh do nothing here.
 */
package com.rensarix.com.ui.coupons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.CouponsPresenter;
import com.rensarix.com.MVP.view.CouponsView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.coupons.fragment.CouponsFragment;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity<CouponsPresenter> implements CouponsView  {

    @Bind(R.id.tab_pager)
    ViewPager pager;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.xian1)
    View xian1;
    @Bind(R.id.xian2)
    View xian2;

    /**
     * The view binder wires this to the topbar's left image. It calls onBackPressed, so the normal
     * back handling runs instead of a plain finish.
     */
    @OnClick(R.id.titlebar_leftimage)
    public void back(View v){
        onBackPressed();
    }

    @Override
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_coupons_layout;
    }

    @Override
    protected void initData() {
        // This runs before initPager, so the pager has no adapter yet and its setCurrentItem does
        // not turn a page; only the tab styling takes effect.
        selectTab(0);
        initPager();
        // The "type" extra defaults to 1, and only 3 changes the page. The pager holds two pages,
        // so index 2 is past the end: ViewPager clamps it to 1, the page built with type 3, and
        // the page listener then styles tab2.
        if (getIntent().getIntExtra("type", 1) == 3) {
            pager.setCurrentItem(2);//洗衣券
        }
        getTopbar().setTitle("卡券中心");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
    }

    private void initPager() {
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getFragments());
        pager.setAdapter(adapter);
        // The listener keeps the tabs in step when the user swipes. setOnPageChangeListener
        // replaces any earlier single listener.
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
    }

    @OnClick({R.id.tab1,R.id.tab2})
    public void tabClick(View view){
        // Ids other than tab1 and tab2 fall through and change nothing.
        switch (view.getId()) {
            case R.id.tab1:selectTab(0);break;
            case R.id.tab2:selectTab(1);break;
        }
    }

    /**
     * 0 is the first tab and 1 the second. Any other position changes nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                tab1.setTextColor(getResources().getColor(R.color._5a596e));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab1, true);
                CommomUtils.setBold(tab2, false);
                // Only the active underline gets its color set. The other is made INVISIBLE rather
                // than GONE, so it keeps its space and the labels do not shift.
                xian1.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian1.setVisibility(View.VISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                // When selectTab is reached from onPageSelected, the pager is already on this
                // position, so ViewPager returns early and no further page change fires.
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
            default:
                break;
        }
    }

    /**
     * Builds two fragments, both with status 0 and with types 1 and 3 in that order. This order is
     * what makes page 0 match tab1 and page 1 match tab2.
     */
    private List<Fragment> getFragments() {
        int[] types = {1, 3};
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new CouponsFragment();
            Bundle b = new Bundle();
            b.putInt("status", 0);
            b.putInt("type", types[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void refresh() {

    }
}
