/*
 * Shows one order's details and lets the user cancel it, pay an outstanding amount, open its
 * refund record, dial customer service or copy the order number. initData reads the order id from
 * the launching intent and asks the presenter for the order. updateOrderFlow then fills the screen
 * and stores the order that the click handlers read later. Cancelling is a round trip: cancel
 * opens a reason popup and requests reasons, showReason fills the popup, onOKClick sends the
 * chosen reason, and cancelSuccess either closes the screen or first shows a popup that closes it.
 */
package com.rensarix.com.ui.orders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.OrderDetailPresenter;
import com.rensarix.com.MVP.view.OrderDetailView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.ChangeBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderRecorderBean;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.ui.orders.adapter.ChangeClothesAdapter;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.SysDicPop;
import com.rensarix.com.widgit.order.MyOrderDetailView;
import com.rensarix.com.widgit.order.OrderFlowView;

import java.util.List;

/**
 * 订单详情页
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView, SysDicPop.OnOKClickListener {
    @Bind(R.id.order_flow_view)
    OrderFlowView orderFlowView;
    @Bind(R.id.order_detail_address_user_name)
    TextView userName;
    @Bind(R.id.order_detail_address_content)
    TextView addressContent;
    @Bind(R.id.order_detail_remark)
    TextView userRemark;
    @Bind(R.id.order_detail_address_layout)
    View addressLayout;
    @Bind(R.id.order_detail_recorder_layout)
    View recorderLayout;
    @Bind(R.id.order_detail_recorder_title)
    TextView recorderTitle;
    @Bind(R.id.order_detail_recorder_time)
    TextView recorderTime;
    @Bind(R.id.order_detail_inner_no)
    TextView innerNoText;
    @Bind(R.id.order_detail_send_time)
    TextView sendTime;
    @Bind(R.id.order_detail_cancel)
    View cancelBtn;
    @Bind(R.id.order_detail_time)
    TextView orderTimeText;
    @Bind(R.id.pay_type)
    TextView payTypeText;
    @Bind(R.id.order_detail_view)
    MyOrderDetailView orderDetailView;
    @Bind(R.id.order_detail_change_layout)
    View changeLayout;
    @Bind(R.id.refund_layout)
    View refundLayout;
    @Bind(R.id.order_detail_change_size)
    TextView changeSize;
    @Bind(R.id.recycler_view_change_list)
    RecyclerView changeList;
    /**
     * Replaced by a fresh ChangeClothesAdapter each time updateOrderFlow takes the change-record
     * branch; null until then.
     */
    private ARecycleBaseAdapter<ChangeBean> adapter;
    @Bind(R.id.change_amount_title)
    TextView changeAmountTitle;
    @Bind(R.id.change_amount)
    TextView changeAmount;
    @Bind(R.id.confirm_order_pay_text)
    TextView payText;
    @Bind(R.id.place_order_pay_money)
    TextView payMoney;
    @Bind(R.id.pay_text_layout)
    View payTextLayout;
    @Bind(R.id.order_detail_pay)
    TextView replenishmentBtn;
    @Bind(R.id.order_detail_refund)
    TextView refundBtn;
    @Bind(R.id.order_content)
    View orderContentLayout;
    /**
     * Null until updateOrderFlow runs, which is why replenishment, refund and cancelSuccess check
     * it before use.
     */
    private OrderBean order;//订单

    /**
     * Recreated on every cancel tap; showReason only writes to it while it is showing.
     */
    private SysDicPop sysDicPop;

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.order_detail_customer_service_phone_btn)
    public void phoneClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-1234567"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.order_detail_cancel)
    public void cancel(View v) {
        // Reasons are requested before the popup is shown, but showReason only fills a popup that
        // is already showing. The list therefore lands only if the presenter answers after show()
        // below.
        sysDicPop = new SysDicPop(this, "取消订单");
        mPresenter.requestSysDic();
        sysDicPop.setListener(this);
        sysDicPop.show();
    }

    @OnClick(R.id.order_detail_pay)
    public void replenishment(View v) {
        if (order != null) {
            // Only the order id travels to the payment screen, under the key orderId.
            startActivity(new Intent(this, PayOrder2Activity.class)
                    .putExtra("orderId", order.getId()));
        }
    }

    @OnClick(R.id.order_detail_refund)
    public void refund(View v) {
        if (order != null) {
            Intent intent = new Intent(mContext, ChargeDetailActivity.class);
            Bundle bundle = new Bundle();
            // The refund trade order goes as a Parcelable under the key TradeOrderBean; if
            // getRefundTradeOrder returns null, a null entry is stored.
            bundle.putParcelable("TradeOrderBean", order.getRefundTradeOrder());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.order_detail_recorder_layout)
    public void goRecorder(View v) {
        // Only reacts while the recorder row is visible, which showRecorder sets and
        // dismissRecorder clears.
        if (v.getVisibility() == View.VISIBLE) {
            mPresenter.goRecorderDetailActivity(this, null);
        }
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        getTopbar().setTitle("订单详情");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        orderContentLayout.setVisibility(View.VISIBLE);
        // A missing orderId extra falls back to 0, which is passed on to the presenter as is.
        mPresenter.requestOrder(this, getIntent().getLongExtra("orderId", 0));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * With an address, name and phone share one line separated by three spaces; a null address
     * hides the whole address block instead of clearing the texts.
     */
    public void showAddress(AddressBean address) {
        if (address != null) {
            userName.setText(address.getName() + "   " + address.getPhone());
            addressContent.setText(address.getShortAddress());
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOrderFlow(OrderBean order) {
        // Stored first so the click handlers and cancelSuccess see this order; the method assumes
        // order itself is non-null.
        this.order = order;
        showAddress(order.getAddress());
        if (!TextUtils.isEmpty(order.getUserRemark())) {
            userRemark.setText(order.getUserRemark());
        } else {
            userRemark.setText("无");
        }
        orderFlowView.showData(order);
        orderDetailView.showData(order);
        // A stateOfPay of 0 gets a fixed label. Otherwise the label comes from the trade order's
        // pay type, and with no trade order the text stays as the layout or an earlier call left
        // it.
        if (order.getStateOfPay() == 0) {
            payTypeText.setText("待支付");
        } else if (order.getTradeOrder() != null) {
            payTypeText.setText(CommomUtils.tradeOrderPayType(order.getTradeOrder().getPayType()));
        }
        if (!TextUtils.isEmpty(order.getAppointmentTime())) {
            sendTime.setText(order.getAppointmentTime());
        } else {
            sendTime.setText("尽快上门取衣");
        }
        orderTimeText.setText(order.getCreateTime());
        innerNoText.setText(order.getInnerNo());
        // The cancel button shows only for status 0, 1 or 2; any other status hides it.
        if (order.getStatus() == 1 || order.getStatus() == 2 || order.getStatus() == 0) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        // isRefundFill: 0 无变动, 1 补款, 2 退款
        if (order.getClothesChangeRecordList() == null || order.getClothesChangeRecordList().size() == 0 || order.getIsRefundFill() == 0) {
            // Reached with no change records or an isRefundFill of 0; only the pay summary is
            // hidden here, and changeLayout keeps whatever visibility it already has.
            payTextLayout.setVisibility(View.GONE);
        } else {
            changeLayout.setVisibility(View.VISIBLE);
            // The count is the list size, so three records put 3 into the label.
            changeSize.setText("共计" + order.getClothesChangeRecordList().size() + "件");
            adapter = new ChangeClothesAdapter(this, R.layout.item_change_clothes);
            changeList.setNestedScrollingEnabled(false);
            changeList.setLayoutManager(new LinearLayoutManager(this));
            changeList.setAdapter(adapter);
            adapter.update(order.getClothesChangeRecordList());
            // The same amount is formatted twice: with longMoney2Str2 and a currency sign prefixed
            // for the change block, and with longMoney2Str and no sign because payText already
            // ends in one.
            changeAmount.setText("￥" + CommomUtils.longMoney2Str2(order.getRefundFillAmount()));
            payMoney.setText(CommomUtils.longMoney2Str(order.getRefundFillAmount()));
            payTextLayout.setVisibility(View.VISIBLE);
            // For isRefundFill 1, the pay button appears only while stateOfPay is 6; otherwise the
            // labels switch to the already-paid wording. The refund block is hidden either way.
            if (order.getIsRefundFill() == 1) {
                if (order.getStateOfPay() == 6) {
                    payText.setText("需补款：￥");
                    changeAmountTitle.setText("需补款：");
                    replenishmentBtn.setVisibility(View.VISIBLE);
                } else {
                    replenishmentBtn.setVisibility(View.GONE);
                    payText.setText("已补款：￥");
                    changeAmountTitle.setText("已补款：");
                }
                refundLayout.setVisibility(View.GONE);
            } else if (order.getIsRefundFill() == 2) {
                refundBtn.setVisibility(View.VISIBLE);
                payText.setText("已退回：￥");
                changeAmountTitle.setText("退款金额：");
                refundLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRecorder(OrderRecorderBean recorderBean, int selfSend) {
        recorderLayout.setVisibility(View.VISIBLE);
        recorderTime.setText(recorderBean.getUpdateTime());
        recorderTitle.setText(recorderBean.step2String(selfSend));
    }

    @Override
    public void dismissRecorder() {
        recorderLayout.setVisibility(View.GONE);
    }

    @Override
    public void cancelSuccess() {
        ToastUtils.showToast("取消成功");
        // Only when stateOfPay is 1 does a popup stand between the toast and closing the screen;
        // every popup button also ends in finish.
        if (order != null && order.getStateOfPay() == 1) {
            showPop();
        } else {
            finish();
        }
    }

    @Override
    public void showReason(List<String> reasonList) {
        // Reasons arriving when no popup is open, or after it was closed, are dropped.
        if (sysDicPop != null && sysDicPop.isShowing()) {
            sysDicPop.setData(reasonList);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onOKClick(String data) {
        // The text chosen in the reason popup is handed to the presenter's cancelOrder.
        mPresenter.cancelOrder(data);
    }

    @OnClick(R.id.copy_btn)
    public void copyOrder(View v) {
        // Copies the number as shown on screen, so nothing is copied while innerNoText is still
        // empty before updateOrderFlow sets it.
        String orderNo = innerNoText.getText().toString();
        if (!TextUtils.isEmpty(orderNo)) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // getSystemService may return null, in which case nothing is copied and no toast is
            // shown.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, orderNo));
                ToastUtils.showToast("复制成功");
            }
        }
    }

    /**
     * Set by showPop; the click handlers read it to dismiss the popup before finishing.
     */
    private PopupWindow popupWindow;

    /**
     * 显示弹框，任一点击后关闭页面
     */
    private void showPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        // The root, confirm and cancel targets share the same action, dismissing the popup if it
        // is showing and then finishing, so every choice closes the screen.
        popView.findViewById(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                finish();
            }
        });
        popView.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                finish();
            }
        });
        popView.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                finish();
            }
        });
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);//让popwindow获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Sized to match the parent in both directions and anchored to the decor view, so the
        // popup and its translucent backdrop cover the whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
