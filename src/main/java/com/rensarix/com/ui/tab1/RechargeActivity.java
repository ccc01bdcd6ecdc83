/*
 * Recharge centre screen with three tabs above a ViewPager holding RechargeFg1, RechargeFg2 and
 * RechargeFg3. The starting tab comes from the Intent extra "type" (default 0). Tab taps and page
 * swipes both go through selectTab, which styles the chosen tab and moves the pager, so the header
 * and the page stay matched. Swiping also hides the soft keyboard.
 */
package com.rensarix.com.ui.tab1;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.RechargePresenter;
import com.rensarix.com.MVP.view.RechargeView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.tab1.fg.RechargeFg1;
import com.rensarix.com.ui.tab1.fg.RechargeFg2;
import com.rensarix.com.ui.tab1.fg.RechargeFg3;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心
 */

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {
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
    @Bind(R.id.pager)
    ViewPager pager;

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_recharge;
    }

    /**
     * Starting tab index read from the Intent: 0, 1 or 2 match a tab. selectTab does not update
     * it.
     */
    private int type = 0;

    /**
     * selectTab runs before initPager, so its pager.setCurrentItem has no adapter yet and does not
     * move the pager. The setCurrentItem(type) at the end of initPager is what opens the requested
     * page. If "type" is, for example, 5, selectTab styles nothing, while ViewPager clamps the
     * index and shows the third page.
     */
    @Override
    protected void initData() {
        initTitle();
        type = getIntent().getIntExtra("type", 0);
        selectTab(type);
        initPager();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 初始化viewpager
     */
    private void initPager() {
        // Page order here must match the tab indices that selectTab and tabClick use: 0, 1 and 2.
        List<Fragment> fgs = new ArrayList<>();
        fgs.add(new RechargeFg1());
        fgs.add(new RechargeFg2());
        fgs.add(new RechargeFg3());
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fgs);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the keyboard on every scroll callback. getCurrentFocus() can be null, and
                // the resulting NullPointerException is caught and only printed.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the tabs. selectTab's setCurrentItem then targets the page that
                // is already current.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setCurrentItem(type);
    }

    /**
     * Maps each tab view id to its page index: tab1 to 0, tab2 to 1, tab3 to 2.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void tabClick(View view) {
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
     * For the chosen index: that tab gets colour _5a596e and bold, and its underline gets the same
     * colour and becomes visible. The other two tabs get _666666 and normal weight, and their
     * underlines go INVISIBLE, so they keep their space. The pager then moves to the index. Any
     * index other than 0, 1 or 2 matches no case and changes nothing.
     */
    private void selectTab(int type) {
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
     * 初始化标题栏
     */
    private void initTitle() {

        // The back arrow in the top bar simply finishes the activity.
        getTopbar().setTitle("充值中心");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
