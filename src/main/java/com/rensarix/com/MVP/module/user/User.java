/*
 * Holds the signed-in user's session state in the single enum instance User.THIS: member data,
 * coupons, charge goods, city, location and geofence. The setters for member, charge goods and
 * location also post onto RxBus so other screens can react, while the remaining setters only
 * store. Saving a location also derives the city from it, so a later location replaces any city
 * set earlier.
 */
package com.rensarix.com.MVP.module.user;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.Point;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.util.RxBus;

import java.util.List;

/**
 * 用户登录信息以及地址管理类
 */

public enum  User {
    THIS;

    private volatile Member member;//用户基础信息

    private volatile List<CouponBean> mCoupons;//优惠券信息

    private City city;//用户当前城市
    private AMapLocation aMapLocation;//用户当前位置信息
    private List<Point[]> geofence;//地理围栏集合

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        // Posts only when the new member is non-null and not equal to the stored one, so saving
        // the same member again fires no event and null is ignored rather than clearing the field.
        if (member != null && (this.member == null || !this.member.equals(member))) {
            this.member = member;
            RxBus.getDefault().post(member);
        }
    }

    private volatile List<ChargeGoodsBean> chargeGoodsBeans;

    public void setChargeGoodsBeans(List<ChargeGoodsBean> chargeGoodsBeans) {
        this.chargeGoodsBeans = chargeGoodsBeans;
        // A null or empty list is still stored but posts nothing; otherwise only the first element
        // is posted.
        if(chargeGoodsBeans != null && chargeGoodsBeans.size() != 0){
            RxBus.getDefault().post(chargeGoodsBeans.get(0));
        }
    }

    /**
     * Resets five fields; geofence and cityPopShowing keep their values and no event is posted.
     */
    public void clear(){
        city = null;
        aMapLocation = null;
        mCoupons = null;
        member = null;
        chargeGoodsBeans = null;
    }

    /**
     * 设置城市弹框是否正在显示
     */
    private boolean cityPopShowing = false;


    public boolean isCityPopShowing() {
        return cityPopShowing;
    }

    public void setCityPopShowing(boolean cityPopShowing) {
        this.cityPopShowing = cityPopShowing;
    }


    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    /**
     * 保存位置，并据此设置当前城市
     */
    public void saveLocation(AMapLocation aMapLocation) {
        this.aMapLocation =  aMapLocation;
        if (aMapLocation != null){
            setCity(new City(aMapLocation.getCity(), aMapLocation.getCityCode()));
        }

        RxBus.getDefault().post(aMapLocation);
    }

    /**
     * 获取地理围栏，如果为null则代表没有获取到围栏的信息
     */
    public List<Point[]> getGeofence(){
        return geofence;
    }

    /**
     * 保存地理围栏
     */
    public void saveGeofence(List<Point[]> model){
        this.geofence = model;
    }
}
