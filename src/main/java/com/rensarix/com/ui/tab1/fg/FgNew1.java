/*
 * Fragment that shows a banner, a five-column grid of clothes items, a shop list and the user's
 * location, and fills them from presenter callbacks. initData sets up the views and calls
 * mPresenter.init. The presenter then reports back through the Tab1View methods, and each
 * pull-to-refresh runs the load again. Click handlers start other activities. The wait-pay popup
 * is shown at most once every 12 hours, tracked by a stored timestamp. Some popups are skipped
 * while another popup field is showing.
 */
package com.rensarix.com.ui.tab1.fg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.Tab1FgPresenter;
import com.rensarix.com.MVP.view.Tab1View;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.BannerBean;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.OrderTips;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.address.CityPickerActivity;
import com.rensarix.com.ui.clothes.LookOverClothesActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.login.BindPhoneActivity;
import com.rensarix.com.ui.orders.OrdersActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.ui.shop.CooperateShopActivity;
import com.rensarix.com.ui.shop.adapter.CooperateShopAdapter;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.GlideImageLoader;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.RefreshUtil;
import com.rensarix.com.util.RxSPTool;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.HomeDialog;
import com.rensarix.com.widgit.PickCityPop;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FgNew1 extends BaseFragment<Tab1FgPresenter> implements Tab1View {
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.list)
    RecyclerView clothesList;
    /**
     * Created in initData and refilled by showHotClothes. Tapping an item opens
     * SelectPriceActivity with that item's parent id.
     */
    private ARecycleBaseAdapter<ClothesBean> clothesAdapter;
    @Bind(R.id.location_address)
    TextView locationAddress;
    @Bind(R.id.location_city)
    TextView locationCity;
    @Bind(R.id.shop_error_msg)
    TextView shopErrorMsg;
    @Bind(R.id.shop_error_btn)
    TextView shopErrorBtn;
    @Bind(R.id.shop_list)
    RecyclerView shopList;
    /**
     * Created in initData as a CooperateShopAdapter and refilled by showShopBean.
     */
    private ARecycleBaseAdapter<CooperateShopBean> shopAdapter;
    @Bind(R.id.shop_error_layout)
    View shopErrorLayout;
    @Bind(R.id.more_shop)
    View moreShop;
    @Bind(R.id.location_img)
    ImageView locationIamge;

    /**
     * Starts SelectPriceActivity with type 0. allClothes opens the same activity with no type
     * extra.
     */
    @OnClick(R.id.go_place_order_btn)
    public void placeOder(View view) {
        Intent intent = new Intent(mActivity, SelectPriceActivity.class);
        intent.putExtra("type", 0);
        mActivity.startActivity(intent);
    }

    /**
     * Bound to both the city label and the shop error button, so both open CityPickerActivity.
     */
    @OnClick({R.id.pick_city, R.id.shop_error_btn})
    public void pickCity(View view) {
        startActivity(new Intent(mActivity, CityPickerActivity.class));
    }

    @OnClick({R.id.all_shop, R.id.go_cooperate_shop})
    public void cooperateShopClick(View view) {
        mActivity.startActivity(new Intent(mActivity, CooperateShopActivity.class));
    }

    /**
     * Opens WebActivity on a fixed guide page, with the cookie flag set to true.
     */
    @OnClick(R.id.guide)
    public void guide(View view) {
        String url = "https://www.app-host.example/webview/index.html#/orderguide";
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @OnClick(R.id.all_clothes)
    public void allClothes(View view) {
        Intent intent = new Intent(mActivity, SelectPriceActivity.class);
        mActivity.startActivity(intent);
    }

    @OnClick(R.id.all_clothes2)
    public void lookOverClothes(View view) {
        Intent intent = new Intent(mActivity, LookOverClothesActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Starts RechargeActivity with type 2.
     */
    @OnClick(R.id.recharge3)
    public void recharge3(View view) {
        Intent intent = new Intent(mActivity, RechargeActivity.class);
        intent.putExtra("type", 2);
        mActivity.startActivity(intent);
    }

    /**
     * Stops the refresh indicator first, so a failed load does not leave the pull animation
     * running, and then shows the message as a toast.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.finishRefreshing();
        ToastUtils.showToast(msg);
    }

    @Override
    protected Tab1FgPresenter createPresenter() {
        return new Tab1FgPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg1_new_layout;
    }

    /**
     * Order matters here. The title and first load come first. The location is then shown from the
     * cached User.THIS value if one exists, or requested from the presenter if not. Only after
     * that are the refresh layout and both lists set up. The refresh indicator is stopped in
     * updateBanner and showError.
     */
    @Override
    protected void initData() {
        initTitle();
        mPresenter.init();
        if (User.THIS.getAMapLocation() != null) {
            showLocation(User.THIS.getAMapLocation());
        } else {
            mPresenter.initLocation();
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        RefreshUtil.initRefresh(getContext(), refreshLayout, true).setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                mPresenter.init();
            }

            // Load-more is disabled above, so this callback does nothing.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        clothesAdapter = new ARecycleBaseAdapter<ClothesBean>(mActivity, R.layout.cloth_list_item_layout2) {
            @Override
            public void onItemClick(View v, int position) {
                // getParentId of the tapped item goes into the pos extra.
                startActivity(new Intent(mContext, SelectPriceActivity.class).putExtra("pos", getItem(position).getParentId()));
            }

            @Override
            public void control(AViewHolder holder, int position, ClothesBean clothesBean) {
                ImageLoad.loadAllPlaceholder(mContext, clothesBean.getImageUrl(), holder.getView(R.id.clothes_pic));
                holder.setText(R.id.clothes_name, clothesBean.getName());
            }
        };
        // Five columns per row, so for example ten items fill exactly two rows.
        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 5);
        clothesList.setLayoutManager(gridManager);
        clothesList.setAdapter(clothesAdapter);

        shopAdapter = new CooperateShopAdapter(mActivity, R.layout.item_cooperate_shop2);
        shopList.setAdapter(shopAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        shopList.setLayoutManager(linearLayoutManager);

        // Neither list takes part in nested scrolling with its parent.
        shopList.setNestedScrollingEnabled(false);
        clothesList.setNestedScrollingEnabled(false);
    }

    private void initTitle() {
        getTopbar().setTitleImgVisibility(View.VISIBLE);
        getTopbar().setTitleImg(R.mipmap.home_top);
    }

    /**
     * Builds one segment per goods bean: a prefix, the pay amount formatted by longMoney2Str, a
     * separator, the actual amount, and a semicolon. For two beans this gives two segments, each
     * ending in a semicolon.
     */
    @Override
    public void showCharge(List<ChargeGoodsBean> goodsBeans) {
        StringBuilder sb = new StringBuilder();
        for (ChargeGoodsBean c : goodsBeans) {
            sb.append("充").append(CommomUtils.longMoney2Str(c.getPayAmount())).append("得").append(CommomUtils.longMoney2Str(c.getActualAmount())).append(";");
        }
    }

    /**
     * Kept so that a banner click can look up the remark for the tapped position. It is replaced
     * only when a non-empty list arrives.
     */
    private List<BannerBean> bannerBeans;

    @Override
    public void updateBanner(List<BannerBean> banners) {
        refreshLayout.finishRefreshing();
        // A null or empty list hides the banner until a later load brings banners again. The
        // previous bannerBeans are left as they were.
        if (banners != null && banners.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            bannerBeans = banners;
            // Paths are added in the same order as the banners, so banner position i maps back to
            // bannerBeans.get(i).
            List<String> images = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                images.add(banners.get(i).getFilePath());
            }
            // The delay is Integer.MAX_VALUE milliseconds, about 24.8 days, so the banner
            // effectively never advances on its own.
            banner.setImages(images)
                    //设置banner动画效果
                    .setBannerAnimation(Transformer.ZoomSlide)
                            //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(Integer.MAX_VALUE)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            ToastUtils.showShort("" + position);
                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The remark of the tapped banner is passed to WebActivity as web_url.
                            // An empty or null remark makes the click do nothing.
                            String url = bannerBeans.get(position).getRemark();
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(mActivity, WebActivity.class);
                                intent.putExtra("cookie", true);
                                intent.putExtra("web_url", "" + url);
                                startActivity(intent);
                            }
                        }
                    })
                    .start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the phone binding screen and finishes the host activity, so pressing back does not
     * return to this fragment.
     */
    @Override
    public void bindPhone() {
        mActivity.startActivity(new Intent(mActivity, BindPhoneActivity.class));
        mActivity.finish();
    }

    /**
     * A null or empty list keeps the current items instead of clearing the grid.
     */
    @Override
    public void showHotClothes(List<ClothesBean> model) {
        if (model != null && model.size() != 0) {
            clothesAdapter.update(model);
        }
    }

    /**
     * Skipped while popupWindow is showing. Otherwise it shows a HomeDialog whose button opens
     * SelectPriceActivity with a fixed activityCode extra.
     */
    @Override
    public void showDialog() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            HomeDialog dialog = new HomeDialog(mActivity, new HomeDialog.UseNowClick() {
                @Override
                public void useNow() {
                    Intent intent = new Intent(mActivity, SelectPriceActivity.class);
                    intent.putExtra("activityCode", "ONE_YUAN_WASH_ACTIVITY");
                    mActivity.startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Holds the popup built by showWaitPayTip. showDialog and changeCity both skip themselves
     * while it is showing.
     */
    private PopupWindow popupWindow;

    /**
     * Runs only when cityPop is not showing, and at most once every 12 hours, which is
     * 12*60*60*1000 = 43,200,000 ms. For example, if the last show was at 1,000,000 and now is
     * 40,000,000, the gap is 39,000,000, which is less than 43,200,000, so the method returns
     * early.
     */
    @Override
    public void showWaitPayTip(final OrderTips tip) {
        if (cityPop == null || !cityPop.isShowing()) {
            long lastTime = RxSPTool.getLong(mActivity, "pop_cache_time");
            long now = System.currentTimeMillis();
            if (now - lastTime >= 12 * 60 * 60 * 1000) {

            } else {
                return;
            }
            // The timestamp is saved before the popup is built, so the 12-hour window starts when
            // the popup appears, whether or not the user taps it.
            RxSPTool.putLong(mActivity, "pop_cache_time", System.currentTimeMillis());
            View v = LayoutInflater.from(mActivity).inflate(R.layout.pop_wait_pay, null);
            // Tapping the root view or the cancel button only dismisses the popup.
            v.findViewById(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            v.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            ((TextView) v.findViewById(R.id.tips)).setText(tip.getCount() + "单");
            // The tip is stored as the view's tag so the confirm handler can read it back from the
            // clicked view.
            v.findViewById(R.id.pop_confirm).setTag(tip);
            v.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderTips tips = (OrderTips) v.getTag();
                    // Only status 4 leads anywhere. A count of 1 opens that order by its id, and a
                    // count above 1 opens the order list filtered by status. A count of 0, or any
                    // other status, just dismisses the popup.
                    if (tips.getStatus() == 4) {//待支付
                        if (tips.getCount() == 1) {
                            getContext().startActivity(new Intent(getContext(), WaitPayOrderActivity.class).putExtra("orderId", tips.getOrderId()));
                        } else if (tips.getCount() > 1) {
                            getContext().startActivity(new Intent(getContext(), OrdersActivity.class).putExtra("status", "" + tips.getStatus()));
                        }
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            // The popup fills the screen and is anchored at the bottom of the decor view. Setting
            // it focusable with a background drawable and outside touch enabled lets a tap outside
            // its content dismiss it.
            popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);//设置PopupWindow可获得焦点
            popupWindow.setOutsideTouchable(true);//设置PopupWindow可触摸
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置非PopupWindow区域可触摸
            popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The address line joins district, street and POI name with no separators. The city line puts
     * a fixed label before the city name.
     */
    @Override
    public void showLocation(AMapLocation aMapLocation) {
        locationAddress.setText(aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getPoiName());
        locationCity.setText("当前位置：" + aMapLocation.getCity());
    }

    /**
     * Puts the shop block into its error state: the list and the more link are hidden, and the
     * error layout, the button and a fixed message are shown. showShopBean reverses only the list,
     * the more link and the error layout.
     */
    @Override
    public void showShopError() {
        locationIamge.setImageResource(R.mipmap.ic_null_shop);
        shopList.setVisibility(View.GONE);
        shopErrorBtn.setVisibility(View.VISIBLE);
        shopErrorLayout.setVisibility(View.VISIBLE);
        shopErrorMsg.setText("当前地区门店正在规划中...");
        moreShop.setVisibility(View.GONE);
    }

    /**
     * Compares against the full labelled text, so the address is reset only when the city actually
     * changes. Repeated calls with the same city keep the detailed address set by showLocation.
     */
    @Override
    public void showCity(String city) {
        if (!TextUtils.equals(locationCity.getText().toString(), "当前位置：" + city)) {
            locationAddress.setText("当前位置获取中，无法获取具体位置");
            locationCity.setText("当前位置：" + city);
        }
    }

    @Override
    public void showShopBean(List<CooperateShopBean> cooperateShopBeans) {
        shopList.setVisibility(View.VISIBLE);
        moreShop.setVisibility(View.VISIBLE);
        shopErrorLayout.setVisibility(View.GONE);
        shopAdapter.update(cooperateShopBeans);
    }

    private PopupWindow cityPop;

    /**
     * Skipped while popupWindow is showing. "No" passes null to mPresenter.changeCity and "yes"
     * passes the code; both then dismiss cityPop.
     */
    @Override
    public void changeCity(String name, final String code) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.pop_put_forward, null);
            ((TextView) v.findViewById(R.id.title)).setText("切换城市");
            ((TextView) v.findViewById(R.id.pop_cancel)).setText("否");
            ((TextView) v.findViewById(R.id.pop_confirm)).setText("是");
            ((TextView) v.findViewById(R.id.tips)).setText("您所在的城市" + name + "已开通服务，所属城市是否切换到该城市");
            v.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.changeCity(getContext(), null);
                    if (cityPop != null && cityPop.isShowing()) {
                        cityPop.dismiss();
                    }
                }
            });
            // Hides cancel_action so that only the no and yes buttons can be tapped.
            v.findViewById(R.id.cancel_action).setVisibility(View.GONE);
            v.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.changeCity(getContext(), code);
                    if (cityPop != null && cityPop.isShowing()) {
                        cityPop.dismiss();
                    }
                }
            });
            cityPop = new PopupWindow();
            cityPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cityPop.setFocusable(true);//设置PopupWindow可获得焦点
            cityPop.setOutsideTouchable(true);//设置PopupWindow可触摸
            cityPop.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置非PopupWindow区域可触摸
            cityPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns at once if there is no member or the member's area id is not 3. Otherwise the code
     * goes to chooseCity. For any code other than 0311 or 0312, the picker is also shown with that
     * code.
     */
    @Override
    public void checkCityPop(String code) {
        if (User.THIS.getMember() == null || User.THIS.getMember().getCityAreaId() != 3) {
            return;
        }

        mPresenter.chooseCity(getContext(), code);

        if (!TextUtils.equals(code, "0311") && !TextUtils.equals(code, "0312")) {
            showPop(code);
            return;
        }
    }

    private PickCityPop pickCityPop;

    /**
     * Any existing picker is dismissed before a new one takes its place, so this field never
     * leaves two pickers open. A city chosen in the picker is passed on to chooseCity.
     */
    private void showPop(String code) {
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        pickCityPop = new PickCityPop(getContext(), code, new PickCityPop.CityChooseListener() {
            @Override
            public void cityChoose(City city) {
                mPresenter.chooseCity(getContext(), city.getCode());
            }
        });
        pickCityPop.show(mActivity.getWindow().getDecorView());
    }

    /**
     * Returns true if any of the three popup fields is non-null and showing.
     */
    private boolean checkPop() {
        boolean flag = false;
        if (cityPop != null && cityPop.isShowing()) {
            flag = true;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            flag = true;
        }
        if (pickCityPop != null && pickCityPop.isShowing()) {
            flag = true;
        }
        return flag;
    }
}
