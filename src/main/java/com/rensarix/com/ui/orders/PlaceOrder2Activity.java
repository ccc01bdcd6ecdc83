/*
 * Runs the order-placing screen: it shows the pickup address, pickup time, item list and trial
 * payment totals, lets the user pick a general coupon and a wash coupon, and submits the order.
 * initData creates the list adapter and asks PlaceOrder2Presenter for a first calculation with no
 * coupons. The presenter answers through the PlaceOrder2View callbacks such as showTrailPay,
 * showAddress and showTimes, which store payBean, addressBean and timeStr. Coupon choices from
 * CouponPop arrive in couponChoose, update coupon and washCoupon, and request a fresh calculation
 * whose reply redraws the amounts. commitOrder reads the stored address, time and coupons;
 * commitSuccess then opens payment and closes this screen.
 */
package com.rensarix.com.ui.orders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.PlaceOrder2Presenter;
import com.rensarix.com.MVP.view.PlaceOrder2View;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.bean.TrailPayBean;
import com.rensarix.com.ui.address.AddressEditActivity;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.adapter.PlaceClothesAdapter;
import com.rensarix.com.ui.other.ReminderActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.CouponPop;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts both as the presenter's view and as the listener CouponPop reports a chosen coupon to. The
 * type argument of that report selects which coupon slot is filled.
 */
public class PlaceOrder2Activity extends BaseActivity<PlaceOrder2Presenter> implements PlaceOrder2View
        , CouponPop.CouponChooseListener {
    /**
     * Created in initData before the first calculation request, so showTrailPay and spread can
     * push the detail list into it.
     */
    private PlaceClothesAdapter adapter;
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
    @Bind(R.id.yuji_time)
    TextView yuji_time;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.clothes_count)
    TextView sizeText;
    @Bind(R.id.coupon_amount)
    TextView couponsSize;
    @Bind(R.id.wash_coupon_amount)
    TextView clothesCouponsSize;
    @Bind(R.id.order_detail_view_amount)
    TextView allAmount;
    @Bind(R.id.place_order_pay_money)
    TextView payMoney;
    @Bind(R.id.offer_money)
    TextView offerMoney;
    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;
    @Bind(R.id.spread_layout)
    View spreadLayout;
    @Bind(R.id.spread_text)
    TextView spreadText;
    @Bind(R.id.spread_img)
    ImageView spreadImg;
    /**
     * Toggles between the first three detail entries and the full list, swapping the label and
     * arrow to match. With three or fewer entries, or before the first showTrailPay, it does
     * nothing. For example, with seven entries and isSpread false, a tap shows all seven and sets
     * isSpread true; the next tap returns to entries 0 to 2.
     */
    @OnClick(R.id.spread_layout)
    public void spread(){
        if (payBean!=null&&payBean.getOrder_detail_list()!=null&&payBean.getOrder_detail_list().size()>3){
            if (isSpread){
                adapter.update(payBean.getOrder_detail_list().subList(0,3));
                isSpread =false;
                spreadText.setText("展开衣物列表");
                spreadImg.setImageResource(R.mipmap.ic_down_arrow);
            }else {
                adapter.update(payBean.getOrder_detail_list());
                spreadImg.setImageResource(R.mipmap.ic_up_arrow);
                spreadText.setText("收回衣物列表");
                isSpread =true;
            }
        }
    }
    @Bind(R.id.big_king_card_layout)
    View cardLayout;
    @Bind(R.id.big_king_card_money)
    TextView cardMoney;
    @Bind(R.id.big_king_card_text)
    TextView cardText;
    @Bind(R.id.big_king_card_up)
    TextView cardUp;
    @Bind(R.id.big_king_card_img)
    ImageView cardImg;
    @Bind(R.id.zhunshi_layout)
    View zhunshiLayout;

    @OnClick(R.id.add_address_btn)
    public void addAddress(View v) {
        startActivity(new Intent(this, AddressEditActivity.class));
    }

    @OnClick(R.id.place_order_appointment_time_layout)
    public void timeClick(View v) {
        // The presenter answers through showTimes, which fills timeStr.
        mPresenter.showTimes();
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.go_orders)
    public void goOrder(View v) {
        startActivity(new Intent(this, MyOrdersActivity.class));
        // finish removes this screen, so going back from the orders list does not return here.
        finish();
    }
    /**
     * Read from the launching intent in initData. When present, it reveals select_one and is
     * forwarded to SelectPriceActivity; otherwise the extra is omitted.
     */
    private String activityCode;
    @OnClick(R.id.select_one)
    public void selectOneClick(View view) {
        Intent intent = new Intent(this, SelectPriceActivity.class);
        if (!TextUtils.isEmpty(activityCode)) {
            intent.putExtra("activityCode", activityCode);
        }
        startActivity(intent);
    }
    @OnClick(R.id.place_order_address_layout)
    public void changeAddress(View v) {
        // Sends 0 as the address id when no address has been loaded yet.
        long addressId = 0;
        if (addressBean != null) {
            addressId = addressBean.getId();
        }
        startActivity(new Intent(this, AddressListActivity.class)
                .putExtra("addressId", addressId)
                .putExtra("chooseCode", 0));
    }

    @OnClick(R.id.place_order_tips)
    public void reminder(View v) {
        startActivity(new Intent(this, ReminderActivity.class));
    }

    /**
     * Checks the address first, then the time; with no address a Snackbar prompts for one and the
     * time is not checked. Coupon ids of 0 count as no coupon and are sent as null. timeStr is
     * empty only before showTimes has run, since showTimes always stores non-empty text.
     */
    @OnClick(R.id.commit_order)
    public void commitOrder(View v) {

        if (addressBean != null) {
            Long washCouponId = null;
            Long couponId = null;
            if (washCoupon != null && washCoupon.getId() != 0) washCouponId = washCoupon.getId();
            if (coupon != null && coupon.getId() != 0) couponId = coupon.getId();
            if (TextUtils.isEmpty(timeStr)) {
                ToastUtils.showToast("请选择上门取衣时间");
            } else {
                String remark = editContent.getText().toString();
                String filteredRemark = filterEmoji(remark);
                mPresenter.commitOrder(this, addressBean.getId(), filteredRemark,timeStr , washCouponId, couponId);
            }
        } else {
            Snackbar.make(v, "请选择上门地址！", Snackbar.LENGTH_LONG).show();
        }
    }

    public static String filterEmoji(String source){
        if (source != null)
        {
            Pattern emoji = Pattern.compile ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[\ue000-\uf8ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if ( emojiMatcher.find())
            {
                source = emojiMatcher.replaceAll("");
                return source ;
            }
            return source;
        }
        return source;
    }
    @Override
    protected PlaceOrder2Presenter createPresenter() {
        return new PlaceOrder2Presenter(this, this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initData() {
        initRXbus();
        activityCode = getIntent().getStringExtra("activityCode");
        adapter = new PlaceClothesAdapter(mContext, R.layout.item_place_clothes);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(activityCode)) {
            select_one.setVisibility(View.VISIBLE);
        }
        getTopbar().setTitle("支付订单");
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        mPresenter.register();
        mPresenter.calculatePay(this, null, null);
        String time = CommomUtils.getDayAgoAndLater(CommomUtils.getNowDay(), 3);
        yuji_time.setText("预计" + time + "送回");
        addressLayout.requestFocus();
        // May finish the activity when no member is loaded.
        initUser();

    }
    private boolean isFirstFocus= true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // isFirstFocus makes this run once. Later focus changes leave the remark field alone.
            if (isFirstFocus){
            isFirstFocus =false;
            editContent.setFocusable(true);
            editContent.setFocusableInTouchMode(true);
        }}
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        super.getRXBusData(type);
        if (RXBusUtils.DELETE_ADDRESS == type) {
            mPresenter.requestAddress();
        } else if (RXBusUtils.UP_LEVEL_SUCCESS == type) {
            initUser();
            calculatePay();
        }
    }

    /**
     * Set and cleared only by showAddress. commitOrder refuses to submit while it is null, and
     * changeAddress then sends 0 as the id.
     */
    private AddressBean addressBean;

    @Override
    public void showAddress(AddressBean address) {
        if (address != null) {
            addressBean = address;
            addAddressBtn.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressPhone.setText(address.getPhone());
            addressUserName.setText(address.getName());
            addressContent.setText("取衣地址：" + address.getLongAddress());
        } else {
            addressBean = null;
            addAddressBtn.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts empty so commitOrder can tell that no time has been chosen yet.
     */
    private String timeStr = "";

    @Override
    public void showTimes(AppointmentTime firstTime, AppointmentTime secondTime) {

        if (firstTime == null) {
            timeStr = "尽快上门取衣";
            timeText.setText("请选择");
            String time = CommomUtils.getDayAgoAndLater(CommomUtils.getNowDay(), 3);
            yuji_time.setText("预计" + time + "送回");
        } else {
            timeStr = firstTime.getValue() + " " + secondTime.getValue();
            timeText.setText(timeStr);
            String time = CommomUtils.getDayAgoAndLater(firstTime.getValue(), 3);
            yuji_time.setText("预计" + time + "送回");
        }
    }

    @Override
    public void postSuccess() {
        getTopbar().setTitle("提交成功");
        placeLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void postError() {

    }

    @OnClick(R.id.place_order_choose_coupon)
    public void coupon() {
        if (payBean != null && payBean.getCoupon_list() != null && payBean.getCoupon_list().size() != 0) {
            if (payBean.getPay_amount() != payBean.getService_amount() || (coupon != null && coupon.getId() != 0)) {
                chooseCoupon();
            } else {
                ToastUtils.showToast("您已优惠至最大金额!");
            }
        } else {
            ToastUtils.showToast("亲，没有可用优惠券哦!");
        }
    }

    @OnClick(R.id.place_order_choose_wash_coupon)
    public void clothesCoupon() {
        if (payBean != null && payBean.getWash_coupon_list() != null && payBean.getWash_coupon_list().size() != 0) {
            chooseClothesCoupon();
        } else {
            ToastUtils.showToast("亲，没有可用洗衣券哦!");
        }
    }

    /**
     * Each selection counts as absent when it is null or its id is 0; commitOrder, calculatePay
     * and the choose methods all apply this test.
     */
    private CouponBean coupon;
    private CouponBean washCoupon;
    /**
     * Holds the latest calculation reply and is replaced on every showTrailPay. It is null until
     * the first reply, which coupon and clothesCoupon check before using it.
     */
    private TrailPayBean payBean;

    /**
     * Builds a new list of the type 1 coupons in their original order; an empty input gives an
     * empty list.
     */
    private List<CouponBean> filterCoupons(List<CouponBean> list) {
        List<CouponBean> couponBeans = new ArrayList<>();
        for (CouponBean coupon : list) {
            if (coupon.getType() == 1) {
                couponBeans.add(coupon);
            }
        }
        return couponBeans;
    }


    /**
     * Passes the current selection's id, or 0 for none, to the popup. Type 1 routes the choice
     * back through couponChoose's first case.
     */
    private void chooseCoupon() {
        long couponId = 0L;
        if (coupon != null && coupon.getId() != 0) {
            couponId = coupon.getId();
        }
        CouponPop couponPop = new CouponPop(mContext, payBean.getCoupon_list(), couponId, 1, this);
        couponPop.show(getWindow().getDecorView());
    }

    private void chooseClothesCoupon() {
        long couponId = 0L;
        if (washCoupon != null && washCoupon.getId() != 0) {
            couponId = washCoupon.getId();
        }
        CouponPop couponPop = new CouponPop(mContext, payBean.getWash_coupon_list(), couponId, 3, this);
        couponPop.show(getWindow().getDecorView());
    }

    /**
     * Types 1 and 4 replace the general coupon. Type 3 replaces the wash coupon; when a real one
     * is chosen, it also resets the general coupon to a new CouponBean and narrows the coupon list
     * through initCoupon. Every case ends in calculatePay, whose reply redraws the amounts.
     */
    @Override
    public void couponChoose(CouponBean couponBean, int type) {
        switch (type) {
            case 1:
                coupon = couponBean;
                initCoupon();
                break;
            case 3:
                washCoupon = couponBean;
                if (washCoupon != null && washCoupon.getId() != 0) {
                    coupon = new CouponBean();
                    initCoupon();
                }
                initWashCoupon();
                break;
            case 4:
                coupon = couponBean;
                initCoupon();
                break;
        }
        calculatePay();
    }

    private void initCoupon() {

        // With a real wash coupon, payBean's coupon list is replaced by its type 1 entries, so the
        // count shown and the next picker both use the narrowed list.
        if (washCoupon != null && washCoupon.getId() != 0 && payBean.getCoupon_list() != null) {
            payBean.setCoupon_list(filterCoupons(payBean.getCoupon_list()));
        }
        if (coupon != null && coupon.getId() != 0) {
            couponsSize.setText("抵扣" + CommomUtils.longMoney2Str2(couponDeduction()) + "元");
        } else if (payBean != null && payBean.getCoupon_list() != null && payBean.getCoupon_list().size() != 0) {
            couponsSize.setText(payBean.getCoupon_list().size() + "张可用");
        } else {
            couponsSize.setText("0张可用");
        }
    }

    private void initWashCoupon() {

        if (washCoupon != null && washCoupon.getId() != 0) {
            clothesCouponsSize.setText(washCoupon.getName());
        } else if (payBean != null && payBean.getWash_coupon_list() != null && payBean.getWash_coupon_list().size() != 0) {
            clothesCouponsSize.setText(payBean.getWash_coupon_list().size() + "张可用");
        } else {
            clothesCouponsSize.setText("0张可用");
        }
    }

    /**
     * The deduction is order_amount minus pay_amount, minus also the amounts of detail lines tied
     * to the chosen wash coupon. Example: order_amount 5000, two matching lines of 800 and 400,
     * and pay_amount 3000 give 5000 - 1200 - 3000 = 800. With no wash coupon the same numbers give
     * 2000.
     */
    private long couponDeduction() {
        long deduction;
        if (washCoupon != null && washCoupon.getId() != 0) {
            long washAmount = 0;
            for (OrderDetailBean detail : payBean.getOrder_detail_list()) {
                if (washCoupon.getId() == detail.getMemberWashCouponId()) {
                    washAmount = washAmount + detail.getAmount();
                }
            }
            deduction = payBean.getOrder_amount() - washAmount - payBean.getPay_amount();
        } else {
            deduction = payBean.getOrder_amount() - payBean.getPay_amount();
        }
        return deduction;
    }
    /**
     * True while the full detail list is shown; showTrailPay keeps this state when new data
     * arrives.
     */
    private boolean isSpread =false;
    /**
     * Without a loaded member, the screen shows a toast and finishes. Otherwise the zhunshi block
     * shows only above level 4, and this is re-evaluated after an upgrade event.
     */
    private void initUser() {
        if (User.THIS.getMember() == null) {
            ToastUtils.showToast("没有找到用户");
            finish();
        } else {
            if (User.THIS.getMember().getLevel() > 4) {
                zhunshiLayout.setVisibility(View.VISIBLE);
            } else {
                zhunshiLayout.setVisibility(View.GONE);
            }
            cardMoney.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTrailPay(TrailPayBean model) {
        payBean = model;
        initCoupon();
        initWashCoupon();
        if (model.getOrder_detail_list() != null && model.getOrder_detail_list().size() > 3) {
            spreadLayout.setVisibility(View.VISIBLE);
        } else {
            spreadLayout.setVisibility(View.GONE);
        }
        if (!isSpread&&(model.getOrder_detail_list() != null && model.getOrder_detail_list().size() > 3)) {
            adapter.update(payBean.getOrder_detail_list().subList(0,3));
        } else {
            adapter.update(payBean.getOrder_detail_list());
        }
        // The adapter gets a selected coupon id only when a selection object exists, including an
        // id of 0.
        if (washCoupon != null) adapter.setWashCouponId(washCoupon.getId());
        if (coupon != null) adapter.setCouponId(coupon.getId());
        sizeText.setText((payBean.getOrder_detail_list() != null ? payBean.getOrder_detail_list().size() : 0) + "件");
        allAmount.setText("￥" + CommomUtils.longMoney2Str2(payBean.getOrder_amount()));
        payMoney.setText(CommomUtils.longMoney2Str2(payBean.getPay_amount()));
        offerMoney.setText("￥" + CommomUtils.longMoney2Str2(payBean.getOrder_amount() - payBean.getPay_amount()));
        cardMoney.setText(CommomUtils.longMoney2Str(model.getThrift_money()) + "元");
    }

    @Override
    public void commitSuccess(OrderBean order) {
        Intent intent = new Intent(this, PayOrder2Activity.class);
        intent.putExtra("orderId", order.getId());
        if (coupon != null && coupon.getType() == 4) {
            intent.putExtra("payType", 1);
        } else {
            intent.putExtra("payType", order.getPayType());
        }
        intent.putExtra("amount", payBean.getPay_amount());
        intent.putExtra("innerNo", order.getInnerNo());
        intent.putExtra("activityCode", order.getActivityCode());
        startActivity(intent);
        RxBus.getDefault().post(RXBusUtils.CLEAR_BASKET);
        finish();
    }

    /**
     * Absent coupons are sent as 0 here, unlike the null ids of the first request in initData.
     */
    private void calculatePay(){
        long washMemberCouponId = 0;
        if (washCoupon != null && washCoupon.getId() != 0) {
            washMemberCouponId = washCoupon.getId();
        }
        long couponId = 0;
        if (coupon != null && coupon.getId() != 0) {
            couponId = coupon.getId();
        }
        mPresenter.calculatePay(mContext, couponId, washMemberCouponId);
    }

    private PopupWindow zhunshiPop;
    @OnClick(R.id.zhunshi_layout)
    public void zhunshi(View view){
        if (zhunshiPop == null || !zhunshiPop.isShowing()) {
            View v = LayoutInflater.from(this).inflate(R.layout.pop_zhunshi, null);
            v.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (zhunshiPop != null && zhunshiPop.isShowing()) zhunshiPop.dismiss();
                }
            });
            ((TextView)v.findViewById(R.id.content)).setText(readAssetsTxt(this,"zhunshi.txt"));
            zhunshiPop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            zhunshiPop.setFocusable(true);
            zhunshiPop.setOutsideTouchable(true);
            zhunshiPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
            zhunshiPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open popup from outliving this activity's window.
        if (zhunshiPop!=null&&zhunshiPop.isShowing())zhunshiPop.dismiss();
    }

    /**
     * 读取asset目录下文件。
     *
     * @param context
     * @param fileName
     * @return content
     */
    public static String readAssetsTxt(Context context, String fileName) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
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
        // Reached only after an IOException, so callers always get a String, either the file text
        // or this fixed message.
        return "读取错误，请检查文件名";
    }
    @OnClick(R.id.big_king_card_layout)
    public void chargeCard(View view){
        // The category index is 2 for members above level 4 and 0 otherwise, and the cookie extra
        // is set to true for WebActivity.
        String url = "https://app.example/webview/index.html#/newmemberdetails?categoryIndex=" + (User.THIS.getMember().getLevel() > 4 ? 2 : 0);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie",true);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }
}
