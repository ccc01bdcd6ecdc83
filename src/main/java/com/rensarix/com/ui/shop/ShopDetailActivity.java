/*
 * Shows the details of one shop passed in as the "shopBean" extra: a map centred on it with a
 * marker, plus its name, address, opening hours, distance, phone and picture. The map button
 * forwards the same bean to NaviRouteActivity, and the call button opens the dialler with the
 * shop's number. Without the extra, every view stays unset, and each MapView lifecycle event is
 * forwarded after the matching super call.
 */
package com.rensarix.com.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.rensarix.com.MVP.presenter.ShopDetailPresenter;
import com.rensarix.com.MVP.view.ShopDetailView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.util.ImageLoad;

import java.math.BigDecimal;

public class ShopDetailActivity extends BaseActivity<ShopDetailPresenter> implements ShopDetailView {

    @Bind(R.id.cooperate_shop_address)
    TextView address;
    @Bind(R.id.cooperate_shop_phone)
    TextView phone;
    @Bind(R.id.cooperate_shop_time)
    TextView time;
    @Bind(R.id.cooperate_shop_name)
    TextView name;
    @Bind(R.id.cooperate_shop_img)
    ImageView image;
    @Bind(R.id.cooperate_shop_distance)
    TextView distance;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.map_view)
    MapView mapView;
    /**
     * The shop read in initData; it is null if the extra was absent.
     */
    private CooperateShopBean bean;

    @Override
    protected ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_shop_detail;
    }

    @OnClick(R.id.map_btn) public void goNavi(View view) {
        // The bean goes out as a Serializable under the key NaviRouteActivity reads. If it is
        // null, that screen skips its setup.
        startActivity(new Intent(this, NaviRouteActivity.class).putExtra("shopBean", bean));
    }

    @OnClick(R.id.call_shop_phone) public void callPhone() {
        // Nothing happens without a bean or with an empty phone number. ACTION_DIAL only puts the
        // number into the dialler and does not place the call.
        if (bean != null && !TextUtils.isEmpty(bean.getUserPhone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getUserPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    private void initTitle() {
        getTopbar().setTitle("门店详情");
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
                // For example "121.47,31.23" gives LatLng(31.23, 121.47) at zoom 15; a non-numeric
                // part makes parseDouble throw NumberFormatException.
                String[] lo = bean.getLocation().split(",");
                AMap aMap = mapView.getMap();
                // LatLng takes latitude first, hence lo[1] before lo[0].
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double
                        .parseDouble(lo[1]), Double.parseDouble(lo[0])), 15));
                aMap.addMarker(new MarkerOptions().position(
                        new LatLng(Double.parseDouble(lo[1]), Double.parseDouble(lo[0]))).title(bean.getName()).snippet(bean.getLongAddressStr()).icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.ic_red_location)));
            }

            name.setText(bean.getName());
            address.setText(bean.getLongAddressStr());
            // The hours text is the fixed prefix "周一到周日 " followed by the bean's shop time.
            time.setText("周一到周日 " + bean.getShopTime());
            // Metres are turned into km with two decimals, rounded up. For example, 850.0 shows as
            // "距您：0.85km", and 1000.1 shows as "1.01". An exact 0.0 leaves the text empty.
            if (bean.getDistance() != 0.0) {
                distance.setText(String.format("距您：%skm", new BigDecimal(bean.getDistance()).divide(new BigDecimal(1000), 2,
                        BigDecimal.ROUND_CEILING).toString()));
            } else {
                distance.setText("");
            }
            phone.setText(bean.getUserPhone());

            // The inside image is preferred whenever it is non-null. An empty inside URL therefore
            // skips loading and does not fall back to the main image.
            String imgUrl = (bean.getInsideImageUrl() != null) ? bean.getInsideImageUrl() : bean.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoad.loadAllPlaceholder(mContext, imgUrl, image);
            }

        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must be bound once super.onCreate returns; MapView needs onCreate with the saved
        // state before it draws.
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
        // The map's saved state goes into the same bundle that onCreate later passes back to
        // mapView.
        mapView.onSaveInstanceState(outState);
    }
}
