/*
 * Runs the order form: the user picks a pickup address and time, and optionally a price item, then
 * confirms in a full-screen pop-up that sends the order through PlaceOrderPresenter. The presenter
 * reports back through showAddress, showTimes and postSuccess. These fill addressBean and timeStr
 * and swap the form for the success layout, and commitOrder and the pop-up read that shared state.
 * An address-deletion event on the bus makes the presenter fetch the address again.
 */
package com.rensarix.com.ui.orders;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.PlaceOrderPresenter;
import com.rensarix.com.MVP.view.PlaceOrderView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.ui.address.AddressEditActivity;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.other.ReminderActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PlaceOrderActivity extends BaseActivity<PlaceOrderPresenter> implements PlaceOrderView {

    @Bind(R.id.add_address_btn)
    View addAddressBtn;

    @Bind(R.id.edit_content)
    TextView editContent;

    @Bind(R.id.place_order_appointment_time)
    TextView timeText;
    @Bind(R.id.place_order_address_layout)
    View addressLayout;
    @Bind(R.id.address_phone_num)
    TextView addressPhone;
    @Bind(R.id.address_content)
    TextView addressContent;
    @Bind(R.id.address_user_name)
    TextView addressUserName;
    @Bind(R.id.place_layout)
    View placeLayout;
    @Bind(R.id.success_layout)
    View successLayout;
    @Bind(R.id.select_one)
    RelativeLayout select_one;


    /**
     * Created anew by each showPop call and null until the first pop-up is shown, which is why
     * every dismiss checks for null first.
     */
    private PopupWindow popupWindow;
    /**
     * Set only through showAddress; null means no address is chosen, and commitOrder then shows a
     * Snackbar instead of the pop-up.
     */
    private AddressBean addressBean;
    @Bind(R.id.yuji_time)
    TextView yuji_time;

    @OnClick(R.id.add_address_btn)
    public void addAddress(View v) {
        startActivity(new Intent(this, AddressEditActivity.class));
    }


    @OnClick(R.id.place_order_appointment_time_layout)
    public void timeClick(View v) {
        mPresenter.showTimes();
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.go_orders)
    public void goOrder(View v) {
        startActivity(new Intent(this, MyOrdersActivity.class));
        finish();
    }

    /**
     * select_one is made visible only when an activityCode came in, and the code is forwarded only
     * if it is non-empty.
     */
    @OnClick(R.id.select_one)
    public void selectOneClick(View view) {
        Intent intent = new Intent(this, SelectPriceActivity.class);
        if (!TextUtils.isEmpty(activityCode)) {
            intent.putExtra("activityCode", activityCode);
        }
        startActivity(intent);
    }

    /**
     * Empty means no pickup slot was chosen and is sent as such with the order; otherwise it holds
     * the start and end values joined by a space, as built in showTimes.
     */
    private String timeStr = "";

    @OnClick(R.id.place_order_address_layout)
    public void changeAddress(View v) {
        // Without a current address, the picker receives id 0.
        long id = 0;
        if (addressBean != null) {
            id = addressBean.getId();
        }
        startActivity(new Intent(this, AddressListActivity.class).putExtra("addressId", id).putExtra("chooseCode", 0));
    }

    @OnClick(R.id.place_order_tips)
    public void reminder(View v) {
        startActivity(new Intent(this, ReminderActivity.class));
    }


    @OnClick(R.id.commit_order)
    public void commitOrder(View v) {
        // How the check below plays out: at 18:30 the hour is 18 and the minute, 30, is not above
        // 30, so the pop-up opens without a time; at 18:31 or 19:05 an empty timeStr gives the
        // toast instead.
        if (addressBean != null) {
            // after 18:30 a pickup time has to be chosen explicitly
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 18 || (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 18
                    && Calendar.getInstance().get(Calendar.MINUTE) > 30)) {
                if (TextUtils.isEmpty(timeStr)) {
                    ToastUtils.showToast("请选择上门取衣时间");
                } else {
                    showPop();
                }
            } else {
                showPop();
            }
        } else {
            Snackbar.make(v, "请选择上门地址！", Snackbar.LENGTH_LONG).show();
        }
    }



    private void showPop() {
        // The view is inflated without a parent, so the PopupWindow size set below decides its
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        // Tapping the backdrop closes the pop-up without placing the order.
        view.findViewById(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either branch sets the return date to today plus three calendar days in
                // yyyy-MM-dd format; Calendar.add rolls over month and year ends.
                String tipsSendTime = "";
                if (TextUtils.isEmpty(timeStr)) {
                    GregorianCalendar startCalendar = new GregorianCalendar();
                    startCalendar.setTime(new Date());
                    startCalendar.add(Calendar.DATE, 3);
                    tipsSendTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(startCalendar.getTime());
                } else {
                    GregorianCalendar endCalendar = new GregorianCalendar();
                    endCalendar.setTime(new Date());
                    endCalendar.add(Calendar.DATE, 3);
                    tipsSendTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(endCalendar.getTime());
                }
                // addressBean is non-null here because commitOrder opens the pop-up only after
                // checking it; the note comes from the edit_content text.
                mPresenter.postOrder(addressBean.getId(), editContent.getText().toString(), timeStr, tipsSendTime, activityCode);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });


        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The pop-up fills the screen and is focusable, so it receives key input such as back; the
        // semi-transparent dark drawable dims the form behind it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Anchored to the decor view, so it covers the whole window, title bar included.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Read once from the intent in initData; when the extra is absent it is null, select_one is
     * not made visible, and postOrder receives null.
     */
    private String activityCode;

    @Override
    protected PlaceOrderPresenter createPresenter() {
        return new PlaceOrderPresenter(this, this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initData() {
        // The bus subscription is set up first so that an address deletion reaches getRXBusData.
        initRXbus();
        activityCode = getIntent().getStringExtra("activityCode");
        if (!TextUtils.isEmpty(activityCode)) {
            select_one.setVisibility(View.VISIBLE);
        }
        getTopbar().setTitle("我要下单");
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        mPresenter.register();
        // The expected return label starts from getNowDay shifted by 3 through getDayAgoAndLater;
        // showTimes later recomputes it from the chosen start.
        String nowDay = CommomUtils.getDayAgoAndLater(CommomUtils.getNowDay(), 3);
        yuji_time.setText("预计" + nowDay + "送回");
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        // The base handling runs first; this screen only adds a fresh address request after a
        // deletion, and the answer may come back through showAddress as null.
        super.getRXBusData(type);
        if (RXBusUtils.DELETE_ADDRESS == type) {
            mPresenter.requestAddress();
        }
    }

    @Override
    public void showAddress(AddressBean address) {
        // A non-null address shows its card and hides the add button; null does the reverse and
        // clears addressBean, so a later commit is blocked.
        if (address != null) {
            this.addressBean = address;
            addAddressBtn.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressPhone.setText(address.getPhone());
            addressUserName.setText("客户姓名：" + address.getName());
            addressContent.setText("取衣地址：" + address.getLongAddress());
        } else {
            addressBean = null;
            addAddressBtn.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTimes(AppointmentTime startTime, AppointmentTime endTime) {
        // A null start means as soon as possible: timeStr is emptied, so a commit after 18:30 asks
        // for a time again, and the return label falls back to the current day.
        if (startTime == null) {
            timeStr = "";
            timeText.setText("尽快上门取衣");
            String nowDay = CommomUtils.getDayAgoAndLater(CommomUtils.getNowDay(), 3);
            yuji_time.setText("预计" + nowDay + "送回");
        } else {
            // endTime must be non-null whenever startTime is, because its value is read here; the
            // return estimate then counts from the start value.
            timeStr = startTime.getValue() + " " + endTime.getValue();
            timeText.setText(timeStr);
            String nowDay = CommomUtils.getDayAgoAndLater(startTime.getValue(), 3);
            yuji_time.setText("预计" + nowDay + "送回");
        }
    }

    @Override
    public void postSuccess() {
        // The form is hidden and the success view is shown; its go_orders button then opens
        // MyOrdersActivity and finishes this screen.
        getTopbar().setTitle("提交成功");
        placeLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void postError() {

    }
}
