/*
 * Shows an order that is waiting for payment and lets the user pay or cancel it. initData sends
 * orderId to WaitPayOrderPresenter, and the reply arrives in updateOrder. updateOrder either shows
 * the cancelled popup, when the status is negative, or fills the address, amounts and item list
 * and starts a countdown to 30 minutes after creation. A once-per-second RxJava timer updates the
 * countdown text and, when it reaches zero, opens the same cancelled popup. The popup's buttons
 * send the user to the order list or to a new order. Cancelling requests reasons from the
 * presenter, fills them into SysDicPop and sends the chosen reason back through cancelOrder.
 */
package com.rensarix.com.ui.orders;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import com.rensarix.com.MVP.presenter.WaitPayOrderPresenter;
import com.rensarix.com.MVP.view.WaitPayOrderView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.adapter.WaitPayDetailAdapter;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.SysDicPop;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class WaitPayOrderActivity extends BaseActivity<WaitPayOrderPresenter> implements WaitPayOrderView, SysDicPop.OnOKClickListener, View.OnClickListener {

    @Bind(R.id.address_user_name)   //联系人姓名，电话合一
    TextView userName;
    @Bind(R.id.address_content)   //联系人地址
    TextView addressContent;
    @Bind(R.id.place_order_appointment_time)   //预约时间
    TextView sendTime;
    @Bind(R.id.order_detail_view_size)
    TextView sizeText;
    @Bind(R.id.order_detail_view_amount)   //订单金额
    TextView amountText;
    @Bind(R.id.pay_amount)    //付款金额
    TextView payAmount;
    @Bind(R.id.account_pay_amount)    //付款金额
    TextView accountPayAmount;
    @Bind(R.id.order_save_amount)   //节省金额
    TextView saveAmount;

    @Bind(R.id.order_detail_remark)   //备注
    TextView userRemark;
    @Bind(R.id.order_detail_inner_no)
    TextView innerNoText;
    @Bind(R.id.order_create_time)
    TextView orderTimeText;
    @Bind(R.id.address_layout)
    View addressLayout;

    @Bind(R.id.spread_text)
    TextView spreadText;
    @Bind(R.id.spread_img)
    ImageView spreadImg;
    @Bind(R.id.spread_layout)
    View spreadLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.count_down)
    TextView timeText;

    /**
     * Holds the rows currently shown: either the first three order details or all of them,
     * depending on isSpread.
     */
    private WaitPayDetailAdapter adapter;
    /**
     * Stays null until updateOrder receives an order with a non-negative status; payClick and
     * spread both check it before using it.
     */
    private OrderBean order;
    private long orderId;

    private SysDicPop sysDicPop;
    /**
     * True while the full item list is shown; spread flips it only for orders with more than three
     * details.
     */
    private boolean isSpread = false;

    /**
     * The running countdown timer; it is unsubscribed before a new one starts, when the cancelled
     * popup opens, and in onDestroy.
     */
    private Subscription subscription;
    /**
     * Remaining seconds until automatic closing, decremented once per timer tick.
     */
    private int countDownTime;

    /**
     * Non-null only after showCanceledPop has run; onClick acts only while it is showing.
     */
    private PopupWindow popupWindow;


    @Override
    protected WaitPayOrderPresenter createPresenter() {
        return new WaitPayOrderPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_wait_pay;
    }

    @OnClick(R.id.order_detail_cancel)
    public void showErrorPop(View view) {
        // A new popup is built on every tap, and the reason request is sent before it is shown, so
        // the reasons arrive later through showReason.
        sysDicPop = new SysDicPop(this, "取消订单");
        mPresenter.requestSysDic();
        sysDicPop.setListener(this);
        sysDicPop.show();
    }

    @OnClick(R.id.order_pay_btn)
    public void payClick(View view) {
        // Before updateOrder has stored an order there is nothing to pay, so only a wait message
        // is shown.
        if (order == null) {
            ToastUtils.showToast("数据尚未加载成功，请稍等");
        } else {
           confirmSuccess();
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives orderId 0, which is still sent to the presenter.
        orderId = getIntent().getLongExtra("orderId", 0);
        mPresenter.requestOrder(orderId);
        getTopbar().setTitle("待支付");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The adapter is created after the request is sent; updateOrder fills it once the reply
        // arrives.
        adapter = new WaitPayDetailAdapter(this, R.layout.item_place_clothes);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling lets the list scroll together with the surrounding page.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateOrder(OrderBean orderBean) {
        // A negative status is treated as already cancelled, so other screens are told to refresh
        // through the bus and the order is not stored.
        if (orderBean.getStatus() < 0) {
            RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
            RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
            showCanceledPop();
        } else {
            order = orderBean;
            if (orderBean.getOrderDetails() != null) {
                sizeText.setText("共计" + orderBean.getOrderDetails().size() + "件");
                // With more than three details only the first three are shown at first. For
                // example, 5 details show "共计5件", the first three rows and the expand control.
                if (orderBean.getOrderDetails().size() > 3) {
                    spreadLayout.setVisibility(View.VISIBLE);
                    adapter.update(orderBean.getOrderDetails().subList(0, 3));  //3件以上仅显示前3件
                } else {
                    spreadLayout.setVisibility(View.GONE);
                    adapter.update(orderBean.getOrderDetails());
                }
            } else {
                sizeText.setText("共计0件");
            }

            TradeOrderBean tradeOrder = orderBean.getTradeOrder();
            if (tradeOrder != null) {
                saveAmount.setText("-￥" + CommomUtils.longMoney2Str2(tradeOrder.getPingtaiPayMoney()));
                // The amount to pay is money minus pingtaiPayMoney, and the subtracted part is
                // shown as the saving. For example, money 5000 and pingtaiPayMoney 1000 show a
                // saving of 1000 and a payment of 4000 before longMoney2Str2 formats them.
                payAmount.setText("￥" + CommomUtils.longMoney2Str2(tradeOrder.getMoney() - tradeOrder.getPingtaiPayMoney()));
                accountPayAmount.setText(CommomUtils.longMoney2Str2(tradeOrder.getMoney() - tradeOrder.getPingtaiPayMoney()));
                // The comma-separated id list is turned into a set for the adapter; a value that
                // fails to parse gives null.
                if (tradeOrder.getWashDeductDetails() != null)
                    adapter.setWashOrderDetails(str2Set(tradeOrder.getWashDeductDetails()));
            }
            showAddress(orderBean.getAddress());
            amountText.setText("￥" + CommomUtils.longMoney2Str2(orderBean.getAmount()));
            if (!TextUtils.isEmpty(orderBean.getUserRemark()))
                userRemark.setText(orderBean.getUserRemark());
            else
                userRemark.setText("无");
            // A null appointment time is shown as a pickup-as-soon-as-possible text.
            sendTime.setText(orderBean.getAppointmentTime() == null ? "尽快上门取衣" : orderBean.getAppointmentTime());
            orderTimeText.setText(orderBean.getCreateTime());
            innerNoText.setText(orderBean.getInnerNo());
            // The countdown starts only after the rest of the order has been shown, using the same
            // createTime string.
            initTime(orderBean.getCreateTime());
        }
    }

    /**
     * Splits on commas and parses each piece as a long. For example, "12,34" gives {12, 34}. Any
     * parse failure, such as "" or "a,1", is caught and returns null instead of throwing.
     */
    private Set<Long> str2Set(String str){
        try {
            Set<Long> set = new HashSet<>();
            String[] strs = str.split(",");
            for (String str1 : strs){
                 set.add(Long.parseLong(str1));
            }
            if (set.size()>0)
                return set;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    public void showAddress(AddressBean address) {
        if (address != null) {
            // Name and phone share one line, separated by three spaces.
            userName.setText(address.getName() + "   " + address.getPhone());
            addressContent.setText(address.getLongAddress());
        } else {
            // Without an address the whole address block is hidden rather than left empty.
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: order is non-null, which payClick checks before calling this. The amount extra
     * is added only when a trade order exists, using the same money minus pingtaiPayMoney
     * difference shown on screen.
     */
    public void confirmSuccess() {
        Intent intent = new Intent(this, PayOrder2Activity.class);
        intent.putExtra("orderId",order.getId());
        intent.putExtra("payType",order.getPayType());
        intent.putExtra("innerNo",order.getInnerNo());
        if (order.getTradeOrder()!=null)
            intent.putExtra("amount",order.getTradeOrder().getMoney()- order.getTradeOrder().getPingtaiPayMoney());
        intent.putExtra("activityCode",order.getActivityCode());
        initRXbus();
        startActivity(intent);
        // This screen closes right after starting the payment screen.
        finish();
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        // A PAY_FINISH bus event closes this screen; other event types are ignored.
        if (type == RXBusUtils.PAY_FINISH) {
            finish();
        }
    }

    private void showCanceledPop() {
        // The countdown is stopped first so the timer cannot call this method again while the
        // popup is open.
        if (subscription != null)
            subscription.unsubscribe();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        TextView confirm = (TextView) view.findViewById(R.id.pop_confirm);
        // The background root and the cancel button both go through onClick and lead to the same
        // destination.
        view.findViewById(R.id.item_root).setOnClickListener(this);
        view.findViewById(R.id.pop_cancel).setOnClickListener(this);
        confirm.setOnClickListener(this);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("重新下单");
        String remark = "支付超时,订单已取消。\n请重新下单并及时支付!";
        view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tips)).setText(remark);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup covers the whole window with a translucent dark background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showReason(List<String> data) {
        // Reasons are applied only if the cancel popup still exists and is showing; a reply after
        // it closes is dropped.
        if (sysDicPop != null && sysDicPop.isShowing()) {
            sysDicPop.setData(data);
        }
    }

    @Override
    public void cancelSuccess() {
        ToastUtils.showToast("取消成功");
        finish();
    }

    @Override
    public void onOKClick(String reason) {
        // The chosen reason goes to the presenter, and a successful cancel comes back through
        // cancelSuccess, which closes the screen.
        mPresenter.cancelOrder(reason);
    }

    @OnClick(R.id.spread_layout)
    public void spread() {
        if (order != null && order.getOrderDetails() != null) {
            // Orders with three or fewer details have nothing to expand, so taps do nothing.
            if (order.getOrderDetails().size() > 3) {
                if (isSpread) {
                    // Collapsing goes back to the first three rows and resets the label and arrow
                    // to the expand state.
                    adapter.update(order.getOrderDetails().subList(0, 3));
                    isSpread = false;
                    spreadText.setText("展开衣物列表");
                    spreadImg.setImageResource(R.mipmap.ic_down_arrow);
                } else {
                    adapter.update(order.getOrderDetails());
                    spreadImg.setImageResource(R.mipmap.ic_up_arrow);
                    spreadText.setText("收回衣物列表");
                    isSpread = true;
                }
            }
        }
    }

    private void initTime(String createTime) {
        // The deadline is 30 minutes after createTime and is compared with currentTimeMillis, so
        // it is in epoch milliseconds.
        long time = CommomUtils.addMinutesToDate(30, createTime);
        long now = System.currentTimeMillis();
        if (now < time) {
            // Remaining milliseconds become whole seconds. For example, 90500 ms left gives 90. If
            // the deadline has already passed, no timer starts and the text is not updated.
            countDownTime = (int) ((time - now) / 1000);
            startClock();
        }
    }

    private void initClock() {
        // At zero the text is left as it was, because the cancelled popup takes over at that
        // point.
        if (countDownTime != 0) {
            if (countDownTime < 60 * 60) {
                // Builds two-digit minutes and seconds from digits. For example, 754 seconds gives
                // m = 75/60 = 1 followed by 12 % 10 = 2, so "12", and s = 34/10 = 3 followed by 4,
                // so "34".
                String m = String.valueOf(countDownTime / 10 / 60) + String.valueOf(countDownTime / 60 % 10);
                String s = String.valueOf(countDownTime % 60 / 10) + String.valueOf(countDownTime % 10);
                timeText.setText("剩" + m + "分" + s + "秒订单自动关闭");
            }
        }
    }

    private void startClock() {
        // Only 1 to 3599 seconds are counted down, which matches the mm/ss format in initClock.
        if (countDownTime > 0 && countDownTime < 60 * 60) {
            if (subscription != null)
                subscription.unsubscribe();
            // The interval emits immediately and then every second, so the first decrement happens
            // at once. observeOn moves each tick to the main thread, where views may be touched.
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            countDownTime--;
                            initClock();
                            // At zero or below, showCanceledPop unsubscribes this same timer, so
                            // the ticks stop.
                            if (countDownTime <= 0) {
                                showCanceledPop();
                                onCompleted();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops ticks from updating views and opening a popup after the activity is
        // destroyed.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless the cancelled popup is showing. Every handled click dismisses
        // it, opens the next screen and then finishes this one.
        if (popupWindow != null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_root:
                case R.id.pop_cancel:
                    // The background and cancel actions open the order list with PAGE 2.
                    startActivity(new Intent(this, MyOrdersActivity.class).putExtra("PAGE", 2));
                    break;
                case R.id.pop_confirm:
                    // The confirm action opens the screen for placing a new order.
                    startActivity(new Intent(this, SelectPriceActivity.class));
                    break;
            }
            finish();
        }
    }
}
