/*
 * Lists cooperating shops with a name search, limited to a region. initData wires the list and the
 * search inputs, then asks the presenter for the region; showCountry stores province, city and
 * county in fields and runs the first search, and every later search reuses those fields with the
 * typed name. showShops fills the adapter and toggles the empty text. A tapped shop goes as a
 * Serializable under "shopBean" to ShopDetailActivity.
 */
package com.rensarix.com.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.CooperateShopPresenter;
import com.rensarix.com.MVP.view.CooperateShopView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.ui.orders.adapter.CooperateShopAdapter;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * All cooperating shops of the member's region, searchable by name. A shop opens its detail page.
 */
public class CooperateShopActivity extends BaseActivity<CooperateShopPresenter> implements CooperateShopView {

    private EditText searchEdit;
    private TextView regionText;
    private TextView emptyText;
    private CooperateShopAdapter adapter;

    // region filter from showCountry; null means all regions
    private String province;
    private String city;
    private String county;

    @Override
    protected CooperateShopPresenter createPresenter() {
        return new CooperateShopPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_cooperate_shop;
    }

    @Override
    protected void initData() {
        initTitle();
        searchEdit = (EditText) findViewById(R.id.shop_search_edit);
        regionText = (TextView) findViewById(R.id.shop_region);
        emptyText = (TextView) findViewById(R.id.shop_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.shop_list);

        adapter = new CooperateShopAdapter(this, R.layout.item_cooperate_shop, new CooperateShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CooperateShopBean shopBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopBean", shopBean);
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtras(bundle));
            }
        });
        AMapLocation location = User.THIS.getAMapLocation();
        // The adapter receives a location only when User holds one, and it is set once here, not
        // updated later on this screen.
        if (location != null) {
            adapter.setAmapLocation(location);
        }
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.shop_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // No search runs here; the first one waits for showCountry, so the list stays empty until
        // the region arrives.
        mPresenter.queryRegion(this);
    }

    private void initTitle() {
        getTopbar().setTitle("合作门店");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty name lists every shop of the region.
     */
    private void search() {
        String name = searchEdit.getText().toString().trim();
        // province, city and county are null until showCountry sets them, so a search made earlier
        // sends no region at all.
        mPresenter.getShops(this, TextUtils.isEmpty(name) ? null : name, province, city, county);
    }

    @Override
    public void showCountry(String countryCode, String provName, String cityCode) {
        this.county = countryCode;
        this.province = provName;
        this.city = cityCode;
        // The label needs both a province name and User's city; otherwise it reads 全部地区 even when
        // a county or city code was stored.
        if (provName != null && User.THIS.getCity() != null) {
            // the county code comes from the location, so its name does too
            String district = countryCode != null && User.THIS.getAMapLocation() != null
                    ? User.THIS.getAMapLocation().getDistrict() : "";
            // Example: province 浙江省, city name 杭州市 and district 西湖区 give 当前地区：浙江省杭州市西湖区; without a
            // county code the district part is empty.
            regionText.setText("当前地区：" + provName + User.THIS.getCity().getName() + district);
        } else {
            regionText.setText("全部地区");
        }
        // Each region update starts a fresh search with the text currently in the search box.
        search();
    }

    @Override
    public void showShops(List<CooperateShopBean> result) {
        adapter.update(result);
        // A null or empty result shows the empty text, and any row hides it again.
        emptyText.setVisibility(result == null || result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }
}
