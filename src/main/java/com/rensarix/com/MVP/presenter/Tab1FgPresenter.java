/*
 * Drives the home tab: init loads banners, the member profile, hot clothes and nearby shops, and
 * runs again on refresh. The member response decides what follows: with no phone the view is asked
 * to bind one, otherwise the member is stored in the shared User.THIS and the open-city check and
 * unpaid-order tip follow. Shops reload from a location event, a city-refresh event on RxBus, or
 * the city already stored in User.THIS. They are sorted by distance from the stored location
 * before at most two are shown.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.Tab1View;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.BannerBean;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderStatusIdBean;
import com.rensarix.com.bean.OrderTips;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.bean.city.OpenCity;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.RxUtil;
import com.rensarix.com.util.DefaultSubscriber;
import com.rensarix.com.util.LocationDistance;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.RxBusUtilsWithData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;

public class Tab1FgPresenter extends BasePresenter<Tab1View> {

    /**
     * Set on the first init and never cleared, so later init calls skip the bus subscriptions.
     */
    private boolean busRegistered;

    public Tab1FgPresenter(Tab1View tab1View) {
        super(tab1View);
    }

    public void init() {
        // banner() runs before the member request below, so it filters by the member stored from
        // an earlier load, or by null on the first.
        banner();
        // Uses a raw Rx subscriber rather than ApiCallback: errors are ignored, and a code other
        // than 200 or a null member leaves the view unchanged.
        getSubscription().add(apiHelper.getApiStores().getMemberInfo().compose(RxUtil.<MyHttpResponse<Member>>rxSchedulerHelper())
                .subscribe(new Subscriber<MyHttpResponse<Member>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MyHttpResponse<Member> memberMyHttpResponse) {
                        if (memberMyHttpResponse == null || memberMyHttpResponse.getCode() != 200) {
                            return;
                        }
                        Member memberData = memberMyHttpResponse.getData();
                        if (memberData == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(memberData.getPhone())) {
                            // Without a phone number the member is not stored and nothing else is
                            // loaded.
                            mView.bindPhone();
                        } else {
                            User.THIS.setMember(memberData);
                            getOrderCity();
                            requestWaitPay();
                            // The city prompt needs a known location, a member city area id of 3
                            // and no prompt already open; the view gets the location's city code.
                            if (User.THIS.getAMapLocation()!=null && memberData.getCityAreaId()==3 && !User.THIS.isCityPopShowing()){
                                mView.checkCityPop(User.THIS.getAMapLocation().getCityCode());
                            }

                            // A non-zero level posts VISIBLETAB1 on RxBus for other listeners.
                            if (memberData.getLevel() != 0) {
                                RxBus.getDefault().post(RXBusUtils.VISIBLETAB1);
                            }
                        }
                    }
                }));

        // init runs again on every pull-to-refresh: the bus listeners are added only the first
        // time, so one location or city event reloads the shops once.
        if (!busRegistered) {
        busRegistered = true;
        getSubscription().add(RxBus.getDefault().toObservable(AMapLocation.class).subscribe(new DefaultSubscriber<AMapLocation>() {
            @Override
            public void onNext(AMapLocation aMapLocation) {
                shopList(aMapLocation.getCityCode());
            }
        }));

        getSubscription().add(RxBus.getDefault().toObservable(RxBusUtilsWithData.class).subscribe(new DefaultSubscriber<RxBusUtilsWithData>() {
            @Override
            public void onNext(RxBusUtilsWithData rxBusUtilsWithData) {
                // Only REFRESH_CITY events carrying a City are handled; the header shows the
                // located place when its city code matches, else just the city name, and the shops
                // reload either way.
                if (rxBusUtilsWithData.getEvent() == RXBusUtils.REFRESH_CITY) {
                    if (rxBusUtilsWithData.getData() instanceof City) {
                        City city = (City) rxBusUtilsWithData.getData();
                        if (User.THIS.getAMapLocation()!=null &&TextUtils.equals(city.getCode(),User.THIS.getAMapLocation().getCityCode())) {
                            mView.showLocation(User.THIS.getAMapLocation());
                        } else {
                            mView.showCity(city.getName());
                        }
                        shopList(city.getCode());
                    }
                }
            }
        }));
        }

        hotClothes();

        // Loads shops for the stored city at once; with none stored, shops load only when a bus
        // event arrives.
        if (User.THIS.getCity() != null) {
            shopList(User.THIS.getCity().getCode());
        }
    }

    private void getOrderCity() {
        if (User.THIS.getMember() == null) {
            return;
        }
        // Area ids 3 and 4 skip the open-city check entirely.
        if (User.THIS.getMember().getCityAreaId() == 3 || User.THIS.getMember().getCityAreaId() == 4) {
            return;
        }

        requestModle(apiHelper.getApiStores().cityOpenList(), new ApiCallback<List<OpenCity>>(mView) {
            @Override
            public void onSuccess(List<OpenCity> model) {
                // The member is checked again because this response arrives asynchronously.
                if (model == null || model.size() == 0 || User.THIS.getMember() == null) {
                    return;
                }
                String userCode = User.THIS.getMember().getCurrentCityCode();
                long userCityAreaId = User.THIS.getMember().getCityAreaId();
                // Only the first open city whose code matches the member's current city code but
                // whose id differs from the member's area id reaches the view.
                for (OpenCity city : model) {
                    if (TextUtils.equals(city.getCityCode(), userCode) && city.getId() != userCityAreaId) {
                        mView.changeCity(city.getCity(), city.getCityCode());
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void changeCity(Context context, String cityCode) {
        // Only the stored member changes; the view is not called.
        requestModle(apiHelper.getApiStores().changeCity(cityCode), new ApiCallback<Member>(context, mView, true) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void requestWaitPay() {
        requestModle(apiHelper.getApiStores().queryIdsByStatus(), new ApiCallback<OrderStatusIdBean>(mView) {
            @Override
            public void onSuccess(OrderStatusIdBean model) {
                if (model == null || model.getPay() == null || model.getPay().size() == 0) {
                    return;
                }
                // Count is the number of unpaid ids and status is fixed at 4; an order id is set
                // only when exactly one is pending. Example: [12, 15] gives count 2 and no id,
                // [12] gives count 1 and id 12.
                OrderTips bean = new OrderTips();
                bean.setCount(model.getPay().size());
                bean.setStatus(4);
                if (model.getPay().size() == 1) {
                    bean.setOrderId(model.getPay().get(0));
                }
                mView.showWaitPayTip(bean);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void banner() {
        // Left null when no member is stored, so the banner query goes out without an area id.
        Long cityAreaId = null;
        if (User.THIS.getMember() != null) {
            cityAreaId = User.THIS.getMember().getCityAreaId();
        }
        requestModle(apiHelper.getApiStores().queryBanner(cityAreaId), new ApiCallback<List<BannerBean>>(mView) {
            @Override
            public void onSuccess(List<BannerBean> model) {
                mView.updateBanner(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void shopList(String cityCode) {
        requestModle(apiHelper.getApiStores().getCooperateShop(cityCode), new ApiCallback<List<CooperateShopBean>>(mView) {
            @Override
            public void onSuccess(List<CooperateShopBean> cooperateShopBeen) {
                if (cooperateShopBeen == null || cooperateShopBeen.size() == 0) {
                    mView.showShopError();
                } else {
                    // distance sorts the list in place, so the two shown are the nearest when a
                    // location is known, otherwise the first two in server order.
                    distance(cooperateShopBeen);
                    if (cooperateShopBeen.size() > 2) {
                        mView.showShopBean(cooperateShopBeen.subList(0, 2));
                    } else {
                        mView.showShopBean(cooperateShopBeen);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void hotClothes() {
        requestModle(apiHelper.getApiStores().queryHotClothes(), new ApiCallback<List<ClothesBean>>(mView) {
            @Override
            public void onSuccess(List<ClothesBean> clothesBeen) {
                // The list goes to the view as received, null included.
                mView.showHotClothes(clothesBeen);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void activityParticipate() {
        // Asks about a fixed activity key; only a true answer opens the dialog, null or false does
        // nothing.
        requestModle(apiHelper.getApiStores().activityParticipate("ONE_YUAN_WASH_ACTIVITY"), new ApiCallback<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    mView.showDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void distance(List<CooperateShopBean> cooperateShopBeen) {
        // Without a stored location nothing is measured or sorted.
        if (User.THIS.getAMapLocation() == null || cooperateShopBeen == null || cooperateShopBeen.size() == 0) {
            return;
        }
        for (CooperateShopBean bean : cooperateShopBeen) {
            // A shop whose location fails to parse keeps the distance it already had; the error is
            // swallowed so the remaining shops are still measured.
            try {
                bean.setDistance(distance(bean.getLocation()));
            } catch (Exception e) {
            }
        }
        // Ascending by distance; shops with an empty or comma-less location get 0 and so sort
        // first.
        Collections.sort(cooperateShopBeen, new Comparator<CooperateShopBean>() {
            @Override
            public int compare(CooperateShopBean cooperateShopBean1, CooperateShopBean cooperateShopBean2) {
                return Double.compare(cooperateShopBean1.getDistance(), cooperateShopBean2.getDistance());
            }
        });
    }

    // location is "longitude,latitude"
    private double distance(String location) {
        double distance = 0;
        if (!TextUtils.isEmpty(location) && location.contains(",")) {
            // Example: "120.1,30.2" gives latitude 30.2 and longitude 120.1; a non-numeric part
            // throws NumberFormatException to the caller.
            String latitude = location.split(",")[1];
            String longitude = location.split(",")[0];
            double lat2 = Double.parseDouble(latitude);
            double lon2 = Double.parseDouble(longitude);
            // The user's stored position comes first, the shop's second.
            distance = LocationDistance.getDistance(User.THIS.getAMapLocation().getLatitude(), User.THIS.getAMapLocation().getLongitude(), lat2, lon2);
        }
        return distance;
    }

    public void initLocation() {
        // Passes every location event to the view for display only; it does not reload shops.
        getSubscription().add(RxBus.getDefault().toObservable(AMapLocation.class).subscribe(new DefaultSubscriber<AMapLocation>() {
            @Override
            public void onNext(AMapLocation aMapLocation) {
                mView.showLocation(aMapLocation);
            }
        }));
    }

    /**
     * Unlike chooseCity in SelectPricePresenter, this version stores the member
     * without notifying the view.
     */
    public void chooseCity(Context context,String cityCode){
        requestModle(apiHelper.getApiStores().chooseCity(cityCode), new ApiCallback<Member>(context,mView,true) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
