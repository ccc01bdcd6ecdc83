/*
 * Drives the place-order screen: the delivery address, the appointment-time picker, order
 * submission and the coupon price trial. register subscribes to AddressBean posts, loads the first
 * saved address and preloads appointment times into two parallel lists: option for days and
 * option2 for each day's slots. showTimes reuses those lists, or loads them and then opens the
 * picker, whose selection goes back to the view. postOrder, commitOrder and calculatePay each send
 * one request and report its result to the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.rensarix.com.MVP.view.PlaceOrder2View;
import com.rensarix.com.R;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.TrailPayBean;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.RxUtil;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PlaceOrder2Presenter extends BasePresenter<PlaceOrder2View> {
    private Context mContext;
    /**
     * Day entries sorted ascending; option2 holds each day's slots at the same index. Both stay
     * null until the first time response arrives.
     */
    private List<AppointmentTime> option;
    private List<List<AppointmentTime>> option2;
    /**
     * Kept in a field because the picker's own button handlers dismiss it after it is built.
     */
    OptionsPickerView optionsPickerView;

    public PlaceOrder2Presenter(PlaceOrder2View mView, Context context) {
        super(mView);
        this.mContext = context;
    }

    /**
     * 注册
     */
    public void register() {
        getSubscription().add(RxBus.getDefault().toObservable(AddressBean.class)
                .subscribe(new Subscriber<AddressBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("as", "|As");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("as", "|As");

                    }

                    @Override
                    public void onNext(AddressBean addressBean) {
                        mView.showAddress(addressBean);
                    }
                }));
        // Both loads run right after subscribing; the times are cached without opening the picker.
        requestAddress();
        requestAppointmentTimes(false);
    }

    public void showTimes(){
        // Times loaded once are reused. If no response has arrived yet, they are fetched and the
        // picker opens when they come in.
        if (option!=null) {
            showPicker();
        }else {
            requestAppointmentTimes(true);
        }
    }

    /**
     * 获取预约时间信息
     */
    private void requestAppointmentTimes(final boolean show) {
        requestModle(apiHelper.getApiStores().newAppointment(), new ApiCallback<Map<String, List<AppointmentTime>>>(mContext,mView,true) {
            @Override
            public void onSuccess(Map<String, List<AppointmentTime>> model) {
                // Both lists are rebuilt from scratch, so a repeated response never mixes old and
                // new days.
                option = new ArrayList<>();
                option2 = new ArrayList<>();
                for (String key : model.keySet()){
                    // Days with a null or empty slot list are dropped. For keys B with slots [a],
                    // A with [b, c] and C with [], option becomes [A, B] and option2 [[b, c],
                    // [a]].
                    if (model.get(key)!=null && model.get(key).size()>0) {
                        option.add(new AppointmentTime().setV(key));
                    }
                }
                // Sorts by the key string, so the order follows String.compareTo rather than any
                // parsed time.
                Collections.sort(option, new Comparator<AppointmentTime>() {
                    @Override
                    public int compare(AppointmentTime lhs, AppointmentTime rhs) {
                        return lhs.getValue().compareTo(rhs.getValue());
                    }
                });

                for (AppointmentTime time : option){
                    // The lookup depends on getValue returning the key stored by setV; it keeps
                    // option2 index-aligned with option.
                    option2.add(model.get(time.getValue()));
                }
                if (show) {
                    showPicker();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取收货地址信息
     */
    public void requestAddress() {
        requestModle(apiHelper.getApiStores().queryAddressForParams("1"), new ApiCallback<List<AddressBean>>(mView) {
            @Override
            public void onSuccess(List<AddressBean> model) {
                // A null or empty list shows no address; otherwise the first returned entry is
                // shown.
                if (model == null || model.size() == 0) {
                    mView.showAddress(null);
                } else {
                    mView.showAddress(model.get(0));
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void postOrder(long addressId, String remark, String time, String estimateSendTime, String activityCode){
        getSubscription().add(apiHelper.getApiStores()
                .postOrder(0, addressId, activityCode, remark, time, estimateSendTime, "", "")
                .compose(RxUtil.<MyHttpResponse<Object>>rxSchedulerHelper())
                .subscribe(new Subscriber<MyHttpResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postError();
                    }

                    @Override
                    public void onNext(MyHttpResponse<Object> response) {
                        // Success is decided by code 200 in the body. Transport errors reach
                        // onError, which calls postError too.
                        if (response.getCode() == 200) {
                            mView.postSuccess();
                        } else {
                            mView.postError();
                        }
                    }
                }));

    }

    public void commitOrder(Context mContext, long addressId, String ordCategory, String ordTime, Long washId, Long clothId) {
        requestModle(apiHelper.getApiStores().commitOrder(addressId, ordCategory, ordTime, washId, clothId), new ApiCallback<OrderBean>(mContext,mView,true) {
            @Override
            public void onSuccess(OrderBean model) {
                // A null order from the server is ignored, so the view hears nothing in that case.
                if (model!=null)
                    mView.commitSuccess(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 展示预约时间选择器
     */
    private void showPicker() {
        // An empty list means no bookable day, so a toast is shown and no picker opens.
        if (option.isEmpty() || option2.isEmpty()){
            ToastUtils.showToast("暂时不能下单！");
            return;
        }
        optionsPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the day and options2 its slot in the same-index list. For
                // example, options1 1 and options2 0 with the lists above give day B and slot a.
                mView.showTimes(option.get(options1),
                        option2.get(options1).get(options2));
            }
        }).setLayoutRes(R.layout.appointment_time_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.appointment_picker_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel reports null for both day and slot before closing.
                        mView.showTimes(null, null);
                        optionsPickerView.dismiss();
                    }
                });

                v.findViewById(R.id.appointment_picker_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to the select listener
                        // above before the picker is closed.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });
            }
        }).build();
        // The two lists are the picker's first column and its linked second column.
        optionsPickerView.setPicker(option, option2);
        optionsPickerView.show();
    }

    /**
     * 计算
     * @param mContext
     * @param couponId
     * @param hasPaidCouponId
     */
    public void calculatePay(Context mContext, Long couponId, Long hasPaidCouponId) {
        // A zero or null id becomes null, so the request carries no coupon; for example, couponId
        // 0 and hasPaidCouponId 7 send null and 7.
        if (couponId == null || couponId == 0)
            couponId = null;
        if (hasPaidCouponId == null || hasPaidCouponId == 0)
            hasPaidCouponId = null;
        requestModle(apiHelper.getApiStores().calculatePay(couponId,hasPaidCouponId), new ApiCallback<TrailPayBean>(mContext,mView,true) {
            @Override
            public void onSuccess(TrailPayBean model) {
                mView.showTrailPay(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
