/*
 * Shows three ChargeListFragment pages in a ViewPager, switched by three text tabs, each with an
 * underline view. Tab taps and page swipes both go through selectTab, which restyles the tabs and
 * moves the pager, so styling and page stay in step from either side. initData styles tab 0,
 * builds the pager, sets the title bar, then jumps to the page named by the optional "PAGE" extra.
 */
package com.rensarix.com.ui.charge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.ui.charge.fragment.ChargeListFragment;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllChargeListActivity extends BaseActivity<BasePresenter> implements BaseView {
    @Bind(R.id.tab_pager)
    ViewPager pager;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tab3)
    TextView tab3;
    @Bind(R.id.xian1)
    View xian1;
    @Bind(R.id.xian2)
    View xian2;
    @Bind(R.id.xian3)
    View xian3;

    @OnClick(R.id.titlebar_leftimage)
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter suffices, since this screen makes no presenter calls of its own.
        return new BasePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_charge_list;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void initData() {
        // This runs before initPager attaches an adapter, so here it mainly applies the first
        // tab's styling.
        selectTab(0);
        initPager();
        getTopbar().setTitle("账户明细");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int page = bundle.getInt("PAGE", 0);
            // The modulo keeps a non-negative extra within the three pages; example: PAGE 4 opens
            // page 1. Changing the page fires onPageSelected, which restyles the tabs.
            pager.setCurrentItem(page % 3);
        }

    }

    /**
     * 创建pager
     */
    private void initPager() {
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getFragments());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach selectTab here. Its setCurrentItem then gets the page that is
                // already current, which ViewPager returns from early, so this path does not loop.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 点击tab事件
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void tabClick(View view) {
        // Maps each tab id to its page index 0, 1 or 2.
        switch (view.getId()) {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
        }
    }

    /**
     * 切换tab
     */
    private void selectTab(int type) {
        // The selected tab gets color _5a596e, bold text and a visible underline. The other two
        // get _666666, normal weight and INVISIBLE underlines, which keep their layout space. Any
        // type outside 0..2 changes nothing.
        switch (type) {
            case 0:
                tab1.setTextColor(getResources().getColor(R.color._5a596e));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                tab3.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab1, true);
                CommomUtils.setBold(tab2, false);
                CommomUtils.setBold(tab3, false);
                xian1.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian1.setVisibility(View.VISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                xian3.setVisibility(View.INVISIBLE);
                // Moves the pager to match a tapped tab; the same call in the other cases does
                // likewise.
                pager.setCurrentItem(type);
                break;
            case 1:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._5a596e));
                tab3.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab2, true);
                CommomUtils.setBold(tab1, false);
                CommomUtils.setBold(tab3, false);
                xian2.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian2.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.INVISIBLE);
                xian3.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(type);
                break;
            case 2:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                tab3.setTextColor(getResources().getColor(R.color._5a596e));
                CommomUtils.setBold(tab3, true);
                CommomUtils.setBold(tab2, false);
                CommomUtils.setBold(tab1, false);
                xian3.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian3.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.INVISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(type);
                break;
        }
    }

    /**
     * 创建fragment
     */
    private List<Fragment> getFragments() {
        // Each fragment receives its index as the "type" argument, so fragment i pairs with tab
        // i+1 and with index i in selectTab.
        int[] type = new int[]{0, 1, 2};
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new ChargeListFragment();
            Bundle args = new Bundle();
            args.putInt("type", type[i]);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }
}
