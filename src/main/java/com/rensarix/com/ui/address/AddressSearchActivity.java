/*
 * Lists places for the user to pick. When User holds a location, the presenter first loads the
 * places around its coordinates; a keyword search later replaces them in the same adapter. Only
 * the keyword search reports an empty result. A tapped row is posted on RxBus as its PoiItem and
 * the screen finishes, so listeners get the item while this screen is closing.
 */
package com.rensarix.com.ui.address;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.AddressSearchPresenter;
import com.rensarix.com.MVP.view.AddressSearchView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * Picks a place: first the places near the current location, then a keyword search. The chosen
 * PoiItem goes out on RxBus (AddressEditPresenter, BindPoiPresenter) and the screen closes.
 * Extra "poiType" 1 limits the search to residential areas.
 */
public class AddressSearchActivity extends BaseActivity<AddressSearchPresenter> implements AddressSearchView {

    private EditText searchEdit;
    private PoiAdapter adapter;

    @Override
    protected AddressSearchPresenter createPresenter() {
        return new AddressSearchPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_address_search;
    }

    @Override
    protected void initData() {
        initTitle();
        searchEdit = (EditText) findViewById(R.id.address_search_edit);
        RecyclerView list = (RecyclerView) findViewById(R.id.address_search_list);
        adapter = new PoiAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.address_search_btn).setOnClickListener(new View.OnClickListener() {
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

        // Set before any search call; without the extra the type is 0.
        mPresenter.initSearchType(getIntent().getIntExtra("poiType", 0));
        AMapLocation location = User.THIS.getAMapLocation();
        // Without a stored location no nearby search runs, and the list stays empty until the user
        // searches.
        if (location != null) {
            // The presenter gets the location before the nearby search starts, so it already holds
            // it when that search and any later keyword search run.
            mPresenter.setLocation(location);
            mPresenter.searchByLatLng(this, location.getLatitude(), location.getLongitude());
        }
    }

    private void initTitle() {
        getTopbar().setTitle("选择地址");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both the search button and the keyboard's search action end here; the trimmed text means a
     * keyword of spaces alone reaches the presenter as an empty string.
     */
    private void search() {
        mPresenter.search(searchEdit.getText().toString().trim(), this);
    }

    @Override
    public void showData(List<PoiItem> ls) {
        adapter.update(ls);
    }

    @Override
    public void searchData(List<PoiItem> ls) {
        adapter.update(ls);
        // The adapter is updated before the check, so a null or empty result is handed to it as
        // well, and the toast follows.
        if (ls == null || ls.isEmpty()) {
            ToastUtils.showToast("没有搜索到相关地址");
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    private void choose(PoiItem item) {
        // The item is posted before finish, so the listening presenters receive it while this
        // screen is still open.
        RxBus.getDefault().post(item);
        finish();
    }

    private class PoiAdapter extends ARecycleBaseAdapter<PoiItem> {

        PoiAdapter(Context context) {
            super(context, R.layout.item_address_search);
        }

        @Override
        public void control(AViewHolder holder, int pos, PoiItem data) {
            holder.setText(R.id.item_poi_title, data.getTitle());
            // City name, district name and snippet are joined with no separator between them.
            holder.setText(R.id.item_poi_address, data.getCityName() + data.getAdName() + data.getSnippet());
        }

        @Override
        public void onItemClick(View v, int position) {
            // getItem reads the PoiItem from the adapter's current list at tap time, so it matches
            // the row as shown.
            choose(getItem(position));
        }
    }
}
