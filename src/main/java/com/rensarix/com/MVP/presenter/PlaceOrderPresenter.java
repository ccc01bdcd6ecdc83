/*
 * Drives the order-placing screen: it loads the default delivery address and the appointment time
 * slots, follows address changes posted on the RxBus, shows a two-level date and slot picker, and
 * submits the order. requestAppointmentTimes fills the parallel lists option and option2, and
 * showPicker reads them. showTimes reuses those lists once they exist and otherwise fetches them
 * first. register must run before the screen has an address or preloaded times, because it starts
 * both requests.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.rensarix.com.MVP.view.PlaceOrderView;
import com.rensarix.com.R;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.RxUtil;
import com.rensarix.com.util.RxBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import rx.Subscriber;

public class PlaceOrderPresenter extends BasePresenter<PlaceOrderView> {

    OptionsPickerView optionsPickerView;
    /**
     * Parallel to option2: the date picked at index i in this list offers the slots held at index
     * i of option2.
     */
    private List<AppointmentTime> option;//选项1
    /**
     * Each inner list holds the slots for the date at the same index in option, so the picker's
     * two selected indices address both lists together.
     */
    private List<List<AppointmentTime>> option2;//选项2
    private Context mContext;

    public PlaceOrderPresenter(PlaceOrderView view, Context context) {
        super(view);
        this.mContext = context;
    }

    /**
     * 注册RXBUs
     */
    public void register() {
        // Each AddressBean posted on the bus replaces the shown address. The subscription is added
        // to the presenter's subscription container, so it is held alongside the presenter's other
        // requests.
        getSubscription().add(RxBus.getDefault().toObservable(AddressBean.class).subscribe(new Subscriber<AddressBean>() {
            @Override
            public void onCompleted() {
                Log.i("as", "|As");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("as", "|As");
            }

            @Override
            public void onNext(AddressBean bean) {
                mView.showAddress(bean);
            }
        }));
        requestAddress();
        // Passing false preloads the slots without opening the picker, so the picker appears only
        // when the user asks through showTimes.
        requestAppointmentTimes(false);
    }

    /**
     * 时间选择
     */
    public void showTimes() {
        // option stays null until a slot request has succeeded, so a first tap, or a tap after a
        // failed load, fetches the slots and opens the picker once they arrive.
        if (option != null) {
            showPicker();
        } else {
            requestAppointmentTimes(true);
        }
    }


    private void requestAppointmentTimes(final boolean show) {
        requestModle(apiHelper.getApiStores().appointmentTimes(), new ApiCallback<List<AppointmentTime>>(mContext, mView, true) {
            @Override
            public void onSuccess(List<AppointmentTime> model) {
                // Both lists are rebuilt on each success, so a repeated request replaces the
                // earlier options instead of appending to them.
                option = new ArrayList<>();
                option2 = new ArrayList<>();
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
                Date data = new Date();
                String startDate = dateTimeFormat.format(data);

                List<AppointmentTime> times = new ArrayList<>();
                // Keeps only today's slots whose start time is still ahead. For example,
                // "09:00~11:00" splits on "~" to "09:00", becomes "<today>-09:00", and is parsed
                // with the yyyy-MM-dd-HH:mm pattern. At 10:30 that start has passed, so the slot
                // is dropped, while "14:00~16:00" is kept. A value that fails to parse is kept
                // rather than dropped.
                for (int i = 0; i < model.size(); i++) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
                    String slotStart = model.get(i).getValue().split("~")[0];
                    String todaySlotStart = today + "-" + slotStart;
                    try {
                        Date startTime = dateTimeFormat.parse(todaySlotStart);
                        long startMillis = startTime.getTime();
                        if (startMillis > System.currentTimeMillis()) {
                            times.add(model.get(i));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        times.add(model.get(i));
                    }
                }

                // Today is listed only when at least one of its slots remains, so late in the day
                // the first date offered is tomorrow.
                if (times.size() != 0) {
                    AppointmentTime appointmentTime1 = new AppointmentTime();
                    appointmentTime1.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    option.add(appointmentTime1);
                    option2.add(times);
                }

                // Runs for i = 1 and 2, adding tomorrow and the day after. Each of those dates
                // gets the full unfiltered model list, and both entries share the same list
                // instance.
                for (int i = 1; i < 3; i++) {
                    AppointmentTime appointmentTime = new AppointmentTime();
                    GregorianCalendar gc = new GregorianCalendar();
                    gc.setTime(new Date());
                    gc.add(Calendar.DATE, i);

                    appointmentTime.setValue(new SimpleDateFormat("yyyy-MM-dd").format(gc.getTime()));
                    option.add(appointmentTime);
                    option2.add(model);
                }
                // show is true only when the request came from showTimes, which opens the picker
                // as soon as the data is ready.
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
     * 请求收货地址
     */
    public void requestAddress() {
        // When the list is null or empty, the view gets null. Otherwise only the first address is
        // shown.
        requestModle(apiHelper.getApiStores().queryAddressForParams("1"), new ApiCallback<List<AddressBean>>(mView) {
            @Override
            public void onSuccess(List<AddressBean> model) {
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

    /**
     * 提交订单
     */
    public void postOrder(long addressId, String remark, String time, String estimateSendTime, String activityCode) {
        // Both a transport error and a response whose code is not 200 reach postError. Only code
        // 200 counts as success. The request runs through RxUtil.rxSchedulerHelper and is added to
        // the presenter's subscription container.
        getSubscription().add(apiHelper.getApiStores().postOrder(0, addressId, activityCode, remark, time, estimateSendTime, "", "")
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Subscriber<MyHttpResponse<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postError();
                    }

                    @Override
                    public void onNext(MyHttpResponse<Object> orderNum) {
                        if (orderNum.getCode() == 200) {
                            mView.postSuccess();
                        }else{
                            mView.postError();
                        }
                    }
                }));
    }

    /**
     * Builds a new picker on each call with a custom layout. Cancel sends nulls to the view so the
     * shown selection is cleared. Confirm calls returnData, which fires onOptionsSelect with the
     * selected indices, and then closes the picker.
     */
    private void showPicker() {
        optionsPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 picks the date and options2 picks the slot within that date's list, so
                // both lists must still line up when the user confirms.
                mView.showTimes(option.get(options1), option2.get(options1).get(options2));
            }
        }).setLayoutRes(R.layout.appointment_time_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                v.findViewById(R.id.appointment_picker_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.showTimes(null, null);
                        optionsPickerView.dismiss();
                    }
                });
                v.findViewById(R.id.appointment_picker_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });
            }
        })
                .build();

        optionsPickerView.setPicker(option, option2);
        optionsPickerView.show();
    }

}
