/*
 * Account screen with two tabs over a ViewPager whose pages are AccountFragment and
 * RewardGoldFragment, in that order. The tabs and the pager stay in step both ways: a tab tap
 * calls selectTab, which restyles the tabs and moves the pager, and a swipe fires onPageSelected,
 * which calls selectTab. selectTab sets text colour, bold weight and the visible underline for the
 * chosen tab. initData styles tab 0, attaches the adapter, applies the "type" extra and sets up
 * the title bar.
 */
package com.rensarix.com.ui.charge;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.MyAccountPresenter;
import com.rensarix.com.MVP.view.MyAccountView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.charge.fragment.AccountFragment;
import com.rensarix.com.ui.rewardgold.fragment.RewardGoldFragment;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity<MyAccountPresenter> implements MyAccountView{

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

    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_account_layout;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }


    @Override
    protected void initData() {
        // This runs before initPager, so the pager has no adapter yet and its setCurrentItem has
        // no effect; only the tab styling takes hold.
        selectTab(0);
        initPager();



        // The default is 1 when the extra is missing. For type 3, index 2 is past the last of the
        // two pages, and ViewPager clamps it to page 1. onPageSelected(1) then restyles tab 2.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 3) {
            pager.setCurrentItem(2);
        }

        getTopbar().setTitle("我的账户");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
    }

    private void initPager(){
        // getFragments fixes page order, so page 0 must stay in step with tab1 and page 1 with
        // tab2 for selectTab's indexes to match.
        PagerFragmentAdapter adapter=new PagerFragmentAdapter(getSupportFragmentManager(),getFragments());
        pager.setAdapter(adapter);
        // This registers a single listener; only onPageSelected is used, to keep the tab styling
        // in sync with swipes.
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
        // Ids other than the two tabs fall through the switch and do nothing.
        switch (view.getId()){
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
        }
    }


    /**
     * type is a page index: 0 selects tab1 and 1 selects tab2, and any other value changes
     * nothing. When onPageSelected calls back in, setCurrentItem gets the page already shown, so
     * no second page-change event fires and the loop stops.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0:
                tab1.setTextColor(getResources().getColor(R.color._5a596e));
                tab2.setTextColor(getResources().getColor(R.color._666666));
                CommomUtils.setBold(tab1,true);
                CommomUtils.setBold(tab2,false);
                // The underline colour matches the selected text colour, and the other underline
                // is made INVISIBLE rather than GONE, so it still takes up its space.
                xian1.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian1.setVisibility(View.VISIBLE);
                xian2.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(type);
                break;
            case 1:
                tab1.setTextColor(getResources().getColor(R.color._666666));
                tab2.setTextColor(getResources().getColor(R.color._5a596e));
                CommomUtils.setBold(tab2,true);
                CommomUtils.setBold(tab1,false);
                xian2.setBackgroundColor(getResources().getColor(R.color._5a596e));
                xian2.setVisibility(View.VISIBLE);
                xian1.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(type);
                break;
        }
    }

    /**
     * A new list with new fragment instances is built on each call; initPager calls it once.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new AccountFragment());
        fragments.add(new RewardGoldFragment());
        return fragments;
    }
}
