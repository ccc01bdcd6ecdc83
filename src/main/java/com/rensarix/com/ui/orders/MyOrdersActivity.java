/*
 * Shows orders as three swipeable pages with a tab strip above them. initData styles the first
 * tab, builds the pager from three OrdersFragment instances, sets up the top bar, and may jump to
 * a page named in the intent extras. Tabs and pager stay in step through selectTab. A tab click
 * calls it directly, and a swipe reaches it through onPageSelected. selectTab recolours the tabs,
 * shows one xian view and moves the pager.
 */
package com.rensarix.com.ui.orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.MyOrdersPresenter;
import com.rensarix.com.MVP.view.MyOrdersView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.orders.fragment.OrdersFragment;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity<MyOrdersPresenter> implements MyOrdersView{

    /**
     * MyOrdersActivity$$ViewBinder writes these fields directly, so they cannot be private.
     */
    @Bind(R.id.tab_pager)
    ViewPager pager;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tab3)
    TextView tab3;
    /**
     * Each xian view is shown only under the selected tab, coloured like that tab's text.
     */
    @Bind(R.id.xian1)
    View xian1;
    @Bind(R.id.xian2)
    View xian2;
    @Bind(R.id.xian3)
    View xian3;

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected MyOrdersPresenter createPresenter() {
        // Hands the presenter this activity as its MyOrdersView.
        return new MyOrdersPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_by_tab_layout;
    }

    @Override
    protected void initData() {
        // Styles tab 0 before the pager has an adapter; the page itself is settled by initPager
        // and by the extras below.
        selectTab(0);
        initPager();
        getTopbar().setTitle("我的订单");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        // Open the page passed in the extras, if any
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) {
            int page =bundle.getInt("PAGE",0);
            // The modulo keeps a non-negative PAGE within the three pages, e.g. PAGE 4 becomes
            // page 1. A change of page fires onPageSelected, which restyles the tabs to match.
            pager.setCurrentItem(page % 3);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // The adapter's page order is the order from getFragments, which must match the tab
        // positions 0 to 2 used in selectTab.
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getFragments());
        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selectTab then sets the pager to the
                // page it is already on.
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tab1,R.id.tab2,R.id.tab3})
    public void tabClick(View view){
        // Maps each tab view to its page index; the three ids match the @OnClick list, so no other
        // view reaches here.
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
     * Each case makes the chosen tab _5a596e and bold and the others _666666 and normal, shows
     * only that tab's xian view, then moves the pager. A position outside 0 to 2 changes nothing.
     */
    private void selectTab(int position){
        switch (position) {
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

                pager.setCurrentItem(position);
                break;
            case 1:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._5a596e));
                tab3.setTextColor(getResources().getColor(R.color._666666));

                CommomUtils.setBold(tab1, false);
                CommomUtils.setBold(tab2, true);
                CommomUtils.setBold(tab3, false);

                xian1.setVisibility(View.INVISIBLE);
                xian2.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian2.setVisibility(View.VISIBLE);
                xian3.setVisibility(View.INVISIBLE);

                pager.setCurrentItem(position);
                break;
            case 2:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                tab3.setTextColor(getResources().getColor(R.color._5a596e));

                CommomUtils.setBold(tab1, false);
                CommomUtils.setBold(tab2, false);
                CommomUtils.setBold(tab3, true);

                xian1.setVisibility(View.INVISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                xian3.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian3.setVisibility(View.VISIBLE);

                pager.setCurrentItem(position);
                break;
        }
    }
    /**
     * 获取Fragment页面集合
     */
    private List<Fragment> getFragments() {
        // Entry i becomes the compositeStatus argument for page i, so reordering this array
        // changes what each tab's OrdersFragment is given.
        String[] status={"1-12","1314","-1234"};
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < 3; i++) {
            Fragment fragment=new OrdersFragment();
            Bundle b=new Bundle();
            b.putString("compositeStatus",status[i]);
            fragment.setArguments(b);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * 获取Title页面标题
     */
    private List<String> getTitles() {
        // Titles are added in the same order as the fragments from getFragments.
        List<String> titles = new ArrayList<String>();
        titles.add("进行中");
        titles.add("已完成");
        titles.add("已取消");
        return titles;
    }

    @Override
    public void showError(String msg) {

    }
}
