/*
 * Shows one shop on a map and hands route guidance off to an installed map app. initData reads a
 * CooperateShopBean from the "shopBean" extra, centres the map with a marker on it, and fills in
 * the name and distance. Without the extra, nothing is set up, not even the title. The navigate
 * button lists the known map apps that are installed, and after a choice in a popup it passes the
 * shop's coordinates, name and app package to NavigationUtil.guide. Each MapView lifecycle call is
 * forwarded after the matching super call.
 */
package com.rensarix.com.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.NavigationBean;
import com.rensarix.com.util.NavigationUtil;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.NavigationPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NaviRouteActivity extends BaseActivity<BasePresenter> implements BaseView {

    @Bind(R.id.cooperate_shop_name)
    TextView name;
    @Bind(R.id.cooperate_shop_distance)
    TextView distance;
    @Bind(R.id.map_view)
    MapView mapView;
    /**
     * The shop passed in; it must be non-null by the time a map app is picked in navigation,
     * because the popup callback reads it.
     */
    private CooperateShopBean bean;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_navi_route;
    }

    private void initTitle() {
        getTopbar().setTitle("门店地址");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        bean = (CooperateShopBean) getIntent().getSerializableExtra("shopBean");
        if (bean != null) {
            initTitle();

            // location is stored as "longitude,latitude"; without it the map shows no shop.
            if (bean.getLocation() != null && bean.getLocation().contains(",")) {
                // For example "116.40,39.90" splits into {"116.40","39.90"} and gives
                // LatLng(39.90, 116.40) at zoom 15; a non-numeric part makes parseDouble throw
                // NumberFormatException.
                String[] lo = bean.getLocation().split(",");
                AMap aMap = mapView.getMap();
                // LatLng takes latitude first, hence lo[1] before lo[0].
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
                        .parseDouble(lo[1]), Double.parseDouble(lo[0])), 15));
                // The marker sits on the same point, with the shop name as its title and the long
                // address as its snippet.
                aMap.addMarker(new MarkerOptions().position(
                        new LatLng(Double.parseDouble(lo[1]), Double.parseDouble(lo[0]))).title(bean.getName()).snippet(bean.getLongAddressStr()).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.ic_red_location)));
            }

            name.setText(bean.getName());
            // The distance is divided by 1000, kept to two decimals and rounded up, then shown as
            // km. For example, 1234.5 becomes 1.2345, which rounds up to "距您：1.24km", and 1200.0
            // shows as "1.20". An exact 0.0 leaves the text empty.
            if (bean.getDistance() != 0.0) {
                distance.setText(String.format("距您：%skm", new BigDecimal(bean.getDistance()).divide(new BigDecimal(1000), 2,
                        BigDecimal.ROUND_CEILING).toString()));
            } else {
                distance.setText("");
            }

        }
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick(R.id.navigation_back_btn) public void back(View v) {
        // The bottom back button behaves the same as the top bar's back image.
        onBackPressed();
    }

    @OnClick(R.id.navigation_btn) public void navigation(View view) {
        // If no listed map app is installed, only a toast appears. Otherwise the popup is anchored
        // to the window's decor view.
        List<NavigationBean> data = initApps();
        if (data.size() == 0) {
            ToastUtils.showToast("未找到合适的地图应用！");
        } else {
            NavigationPop pop = new NavigationPop(this, data, new NavigationPop.NavigationCallBack() {
                @Override
                public void callBack(NavigationBean navigationBean) {
                    // The location is parsed again at choice time; if it is missing or has no
                    // comma, picking an app does nothing.
                    if (bean.getLocation() != null && bean.getLocation().contains(",")) {
                        String[] s = bean.getLocation().split(",");
                        // Order is {latitude, longitude}, taken from s[1] then s[0], the same as
                        // the LatLng built in initData.
                        double[] location = new double[] { Double.parseDouble(s[1]), Double.parseDouble(s[0]) };
                        NavigationUtil.guide(NaviRouteActivity.this, location, bean.getName(),
                                navigationBean.getPack());
                    }
                }
            });
            pop.show(getWindow().getDecorView());
        }

    }


    /**
     * Checks three hard-coded map app package names in a fixed order with
     * NavigationUtil.isAvilible. The list keeps that order and holds between zero and three
     * entries.
     */
    private List<NavigationBean> initApps() {
        NavigationBean[] beans = new NavigationBean[] { new NavigationBean("百度地图", "com.baidu.BaiduMap"),
                new NavigationBean("高德地图", "com.autonavi.minimap"), new NavigationBean("腾讯地图", "com.tencent.map") };
        List<NavigationBean> data = new ArrayList<>();
        for (int i = 0; i < beans.length; i++) {
            if (NavigationUtil.isAvilible(this, beans[i].getPack())) {
                data.add(beans[i]);
            }
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used right after super.onCreate, so it must already be bound by then; MapView
        // needs onCreate with the saved state before it can draw.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released after the activity's own teardown.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its state into the same bundle, which is later handed back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
