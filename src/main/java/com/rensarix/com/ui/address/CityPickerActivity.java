/*
 * Shows a city list for picking, built from the asset file cities.json. Choosing a city posts
 * REFRESH_CITY with that City on RxBus and closes the screen. The adapter and the section
 * decoration share the mAllCities list, and the adapter and RecyclerView share one layout manager.
 * Touching the side index bar scrolls the list to a section, with the bound overlay TextView
 * attached to the bar.
 */
package com.rensarix.com.ui.address;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensarix.com.MVP.presenter.CityPickerPresenter;
import com.rensarix.com.MVP.view.CityPickerView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.bean.city.HotCity;
import com.rensarix.com.ui.address.adapter.CityListAdapter;
import com.rensarix.com.ui.address.decoration.DividerItemDecoration;
import com.rensarix.com.ui.address.decoration.SectionItemDecoration;
import com.rensarix.com.ui.address.intf.InnerListener;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.RxBusUtilsWithData;
import com.rensarix.com.widgit.SideIndexBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CityPickerActivity extends BaseActivity<CityPickerPresenter>
        implements CityPickerView, SideIndexBar.OnIndexTouchedChangedListener {

    @Bind(R.id.city_recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.side_index_bar)
    SideIndexBar mIndexBar;

    @Bind(R.id.overlay)
    TextView mOverlayTextView;

    private CityListAdapter mAdapter;
    /**
     * Parsed from JSON, with a HotCity entry put in front; the same list instance is handed to the
     * section decoration and the adapter.
     */
    private List<City> mAllCities;


    @Override
    protected CityPickerPresenter createPresenter() {
        return new CityPickerPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_city_picker;
    }

    @Override
    protected void initData() {
        initTitle();   //初始化标题
        // The returned text is parsed as a JSON array of City.
        String json = readAssetsTxt(CityPickerActivity.this, "cities.json");  //资产文件城市Json数据
        Gson gson = new Gson();
        mAllCities = gson.fromJson(json, new TypeToken<List<City>>() {   //Json数据格式映射为City列表
        }.getType());
        // Inserting at index 0 shifts every parsed city down one position and adds a "#" section
        // first.
        mAllCities.add(0, new HotCity("#", "未知", "0"));
        Log.e("所有城市", new Gson().toJson(mAllCities));
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //设置城市列表分割线
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mAllCities), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        //适配器
        mAdapter = new CityListAdapter(this, mAllCities);
        mAdapter.setInnerListener(new InnerListener() { //城市项点击事件
            @Override
            public void choose(int position, City data) {
                RxBus.getDefault().post(new RxBusUtilsWithData(RXBusUtils.REFRESH_CITY, data));
                finish();
            }
        });
        // The adapter gets the same layout manager the RecyclerView uses.
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //RecycleView滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Refreshes the location item only when scrolling stops, not on every onScrolled
                // call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }
        });
        //设置索引栏的TextView以及监听
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
    }

    @Override
    public void showError(String msg) {

    }

    private void initTitle(){
        getTopbar().setTitle("选择地区");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // mAdapter is null until initData builds it.
        if(mAdapter!=null)
            mAdapter.scrollToSection(index);
    }

    /**
     * 读Assets文件夹txt文件，返回字符串
     */
    public static String readAssetsTxt(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available(), then filled by a single read call.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException the method returns this message instead of file content, so the caller
        // always gets a non-null string.
        return "读取错误，请检查文件名";
    }

}
