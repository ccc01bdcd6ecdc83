/*
 * Shows clothes prices in tabs, one tab per parent category. The presenter's data reaches
 * showParents, which builds a ClothesListFragment for each parent, puts the fragments in a pager
 * linked to the tab strip and gives each tab a custom view. A tab listener then enlarges and
 * recolors the selected tab and restores the tab being left.
 */
package com.rensarix.com.ui.clothes;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rensarix.com.MVP.presenter.LookOverClothesPresenter;
import com.rensarix.com.MVP.view.LookOverClothesView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.util.DepthPageTransformer;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookOverClothesActivity extends BaseActivity<LookOverClothesPresenter> implements LookOverClothesView {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tab_pager)
    ViewPager pager;

    @Override
    protected LookOverClothesPresenter createPresenter() {
        return new LookOverClothesPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_look_for_clothes;
    }

    @Override
    protected void initData() {
        mPresenter.getData(this, "");
        initTitle();
    }

    private void initTitle() {
        getTopbar().setTitle("价格查询");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showParents(List<ClothesBean> parents) {
        List<String> tabs = new ArrayList<>();
        List<Fragment> fgs = new ArrayList<>();
        for(ClothesBean clothesBean : parents){
            tabs.add(clothesBean.getName());
            ClothesListFragment fragment = new ClothesListFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives, under the "clothes" key, only the items the presenter
            // returns for this parent's id.
            bundle.putParcelableArrayList("clothes", mPresenter.dataFromParentId(clothesBean.getId()));
            fragment.setArguments(bundle);
            fgs.add(fragment);
        }

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fgs);
        adapter.setTitles(tabs);
        pager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching among a
        // handful of tabs does not rebuild their fragments.
        pager.setOffscreenPageLimit(5);
        pager.setPageTransformer(true, new DepthPageTransformer());
        // setupWithViewPager recreates the tabs from the adapter, so custom views must be set
        // after it, as setupTabs does next.
        tabLayout.setupWithViewPager(pager);
        setupTabs(tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupTabs(List<String> tabs) {
        // tabs is indexed by tab position, so the tab count must not exceed the number of titles;
        // both come from the same parents list.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i).setCustomView(getTabView(i, tabs.get(i)));
            }
        }
    }

    private View getTabView(int position, String name) {
        View mView = LayoutInflater.from(this).inflate(R.layout.item_tab_text, null);
        TextView tvTitle = (TextView) mView.findViewById(R.id.text);
        tvTitle.setText(name);
        // Position 0 gets the selected style because the pager starts on the first page. The
        // listener is added only after the tabs exist, so it never sees that first selection.
        if (position != 0) {
            tvTitle.setTextColor(0xff666666);
            mView.setScaleX(1f);
            mView.setScaleY(1f);
        } else {
            tvTitle.setTextColor(0xff333333);
            mView.setScaleX(1.3f);
            mView.setScaleY(1.3f);
        }
        return mView;
    }

    /**
     * Matches the position-0 style from getTabView: 1.3 scale and the selected text color.
     * bringToFront keeps the enlarged view drawn above its neighbours.
     */
    private void changeTabSelect(TabLayout.Tab tab){
        View view = tab.getCustomView();
        view.setScaleX(1.3f);
        view.setScaleY(1.3f);
        view.bringToFront();
        TextView textView = (TextView) view;
        textView.setTextColor(0xff333333);
    }

    /**
     * Undoes changeTabSelect by returning the tab to scale 1 and to the text color that getTabView
     * gives positions other than 0.
     */
    private void changeTabNormal(TabLayout.Tab tab){
        View view = tab.getCustomView();
        view.setScaleX(1f);
        view.setScaleY(1f);
        TextView textView = (TextView) view;
        textView.setTextColor(0xff666666);
    }
}
