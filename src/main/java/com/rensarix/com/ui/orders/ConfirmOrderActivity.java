/*
 * Shows an existing order for confirmation, recomputes its price as coupons are picked, and hands
 * off to PayOrderActivity. initData reads the order id and asks the presenter for the order and a
 * trial price, and the presenter answers through updateOrder, showTrailPay, showPrice and the
 * other view callbacks. Picks from CouponPop land in couponChoose, which stores the general coupon
 * or the wash coupon and reruns trailPay so that the amounts and labels are refreshed. The pay
 * button confirms status-3 orders first, and a PAY_FINISH bus event closes the screen, while the
 * error button collects a reason through SysDicPop, posts it and finishes.
 */
package com.rensarix.com.ui.orders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.rensarix.com.MVP.presenter.ConfirmOrderPresenter;
import com.rensarix.com.MVP.view.ConfirmOrderView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.bean.TrailPayBean;
import com.rensarix.com.ui.orders.adapter.ConfirmOrderAdapter;
import com.rensarix.com.ui.pay.PayOrderActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.CouponPop;
import com.rensarix.com.widgit.SysDicPop;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderView, SysDicPop.OnOKClickListener, CouponPop.CouponChooseListener {

    @Bind(R.id.confirm_order_confirm)
    TextView confirmBtn;

    @Bind(R.id.confirm_order_cancel)
    TextView errorBtn;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.confirm_order_amount)
    TextView laundryAmount;

    @Bind(R.id.confirm_order_size)
    TextView orderSize;

    @Bind(R.id.confirm_order_coupons_size)
    TextView couponsSize;

    @Bind(R.id.confirm_order_clothes_coupons_size)
    TextView clothesCouponsSize;

    @Bind(R.id.confirm_order_pay_money)
    TextView payMoney;

    @Bind(R.id.confirm_order_pay_text)
    TextView payText;

    @Bind(R.id.confirm_order_pay_money_2)
    TextView offerMoney;

    @Bind(R.id.confirm_order_service_all)
    TextView serviceAll;

    @Bind(R.id.confirm_order_coupons_layout)
    View couponsLayout;

    @Override
    protected Integer getLayout() {
        return R.layout.ac_confirm_order;
    }

    private ConfirmOrderAdapter adapter;

    /**
     * Read from the intent extra, and 0 when absent; every order reload and trial price request
     * uses it.
     */
    private long orderId;

    /**
     * Null until updateOrder runs; payClick checks it because confirmSuccess and showPrice read
     * its id and amount.
     */
    private OrderBean order;

    private long price;

    /**
     * Latest trial price result, null until the first showTrailPay; the coupon lists, the pay
     * amount and the deduction all come from it.
     */
    private TrailPayBean payBean;

    private boolean isDown = false;

    /**
     * Selected general coupon; null and an id of 0 both count as none, and then 0 is sent in its
     * place.
     */
    private CouponBean coupon;

    private CouponBean washCoupon;

    /**
     * When true, the next onResume only clears it and skips the reload that initData has already
     * done.
     */
    private boolean isFirst;

    @OnClick(R.id.confirm_order_cancel)
    public void showErrorPop(View view) {
        // The pop is stored in a field before the reasons are requested, so showReason can find it
        // when they arrive.
        sysDicPop = new SysDicPop(this, "订单有误");
        mPresenter.requestSysDic();
        sysDicPop.setListener(this);
        sysDicPop.show();
    }

    /**
     * A null order or trial price means its request has not returned yet, or failed. Status 3 must
     * be confirmed on the server first, and the presenter then calls confirmSuccess. Any other
     * status opens payment directly.
     */
    @OnClick(R.id.confirm_order_confirm)
    public void payClick(View view) {
        if (order == null || payBean == null) {
            ToastUtils.showToast("数据尚未加载成功，请稍等");
        } else if (order.getStatus() == 3) {
            mPresenter.confirmOrder(mContext, order.getId());
        } else {
            confirmSuccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from payment, reload the order and re-request the
        // trial price with the coupons still selected.
        if (isFirst) {
            isFirst = false;
            return;
        }
        mPresenter.requestOrder(orderId);
        trailPay();
    }

    @Override
    protected void initData() {
        orderId = getIntent().getLongExtra("orderId", 0);
        mPresenter.requestOrder(orderId);
        trailPay();
        getTopbar().setTitle("确认订单");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new ConfirmOrderAdapter(this, R.layout.item_confirm_order);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void updateOrder(OrderBean orderBean) {
        this.order = orderBean;
        // Status 3 still needs confirming, so both buttons stay visible with smaller text; any
        // other status hides the error button and enlarges the pay row.
        if (orderBean.getStatus() == 3) {
            confirmBtn.setText("确认并支付");
            errorBtn.setTextSize(14);
            payMoney.setTextSize(15);
            payText.setTextSize(15);
            confirmBtn.setTextSize(14);
        } else {
            errorBtn.setVisibility(View.GONE);
            errorBtn.setTextSize(17);
            payMoney.setTextSize(18);
            payText.setTextSize(18);
            confirmBtn.setTextSize(17);
            confirmBtn.setText("去支付");
        }
    }

    @Override
    public void confirmSuccess() {
        // Reads order and payBean unchecked, relying on payClick's null guard having passed.
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderId", order.getId());
        intent.putExtra("payType", order.getPayType());
        // No coupon is sent as id 0, and the amount is the trial's pay amount, so it reflects the
        // coupons last sent to trailPay.
        intent.putExtra("memberCouponId", coupon != null ? coupon.getId() : 0);
        intent.putExtra("washMemberCouponId", washCoupon != null ? washCoupon.getId() : 0);
        intent.putExtra("amount", payBean.getPay_amount());
        intent.putExtra("innerNo",order.getInnerNo());
        intent.putExtra("activityCode",order.getActivityCode());
        intent.putExtra("oldOrder", 1);
        // The bus subscription is set up before payment starts so that a PAY_FINISH event can
        // close this screen.
        initRXbus();
        startActivity(intent);

    }

    @Override
    public void showCoupons(CouponBean couponBean) {

    }

    @Override
    public void showPrice(Long price) {
        // The offer text is the order amount minus the given price: an order of 5000 priced at
        // 4200 shows 800, formatted by longMoney2Str2.
        this.price = price;
        payMoney.setText(CommomUtils.longMoney2Str2(price));
        offerMoney.setText("￥" + CommomUtils.longMoney2Str2(order.getAmount() - price));
    }

    @Override
    public void showTrailPay(TrailPayBean payBean) {
        // payBean must be stored first, because initCoupon reads its coupon list and the deduction
        // it computes reads its amounts.
        this.payBean = payBean;
        initCoupon();
        initWashCoupon();

        adapter.update(payBean.getOrder_detail_list());
        if (washCoupon != null)
            adapter.setWashCouponId(washCoupon.getId());
        if (coupon != null)
            adapter.setCouponId(coupon.getId());
        orderSize.setText(payBean.getOrder_detail_list().size() + "件");
        laundryAmount.setText("￥" + CommomUtils.longMoney2Str2(payBean.getOrder_amount()));
        serviceAll.setText("￥" + CommomUtils.longMoney2Str2(payBean.getService_amount()));
        offerMoney.setText("" + CommomUtils.longMoney2Str2(payBean.getOrder_amount() - payBean.getPay_amount()));
        payMoney.setText(CommomUtils.longMoney2Str2(payBean.getPay_amount()));
    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        if (type == RXBusUtils.PAY_FINISH)
            finish();
    }


    @OnClick(R.id.confirm_order_coupons_layout)
    public void coupon() {
        // A missing trial result or an empty coupon list ends with a toast instead of opening the
        // picker.
        if (payBean == null || payBean.getCoupon_list() == null || payBean.getCoupon_list().size() == 0) {
            ToastUtils.showToast("亲，没有可用优惠券哦!");
            return;
        }
        // When the payable amount already equals the service amount and no coupon is chosen, it
        // refuses with a toast; with a coupon chosen the picker still opens so that it can be
        // changed.
        if (payBean.getPay_amount() == payBean.getService_amount()
                && (coupon == null || coupon.getId() == 0)) {
            ToastUtils.showToast("您已优惠至最大金额!");
            return;
        }
        chooseCoupon();
    }

    @OnClick(R.id.confirm_order_clothes_coupons_layout)
    public void clothesCoupon() {
        // Same guard as coupon(), for the wash coupon list, with no maximum-discount check.
        if (payBean == null || payBean.getWash_coupon_list() == null || payBean.getWash_coupon_list().size() == 0) {
            ToastUtils.showToast("亲，没有可用洗衣券哦!");
            return;
        }
        chooseClothesCoupon();
    }

    private void chooseCoupon() {
        // The current selection's id, or 0, is passed so the pop can mark it, and the 1 comes back
        // as the type in couponChoose.
        long couponId = 0;
        if (coupon != null && coupon.getId() != 0)
            couponId = coupon.getId();
        CouponPop couponPop = new CouponPop(mContext, payBean.getCoupon_list(), couponId, 1, this);
        couponPop.show(getWindow().getDecorView());
    }

    private void chooseClothesCoupon() {
        long couponId = 0;
        if (washCoupon != null && washCoupon.getId() != 0)
            couponId = washCoupon.getId();
        CouponPop couponPop = new CouponPop(mContext, payBean.getWash_coupon_list(), couponId, 3, this);
        couponPop.show(getWindow().getDecorView());
    }

    private SysDicPop sysDicPop;

    @Override
    public void showReason(List<String> data) {
        if (sysDicPop != null && sysDicPop.isShowing())
            sysDicPop.setData(data);
    }

    @Override
    public void postErrorSuccess() {
        ToastUtils.showToast("提交成功");
        finish();
    }

    @Override
    public void onOKClick(String reason) {
        mPresenter.postError(reason);
    }

    @Override
    public void couponChoose(CouponBean couponBean, int type) {
        // Type 1 replaces the general coupon, and type 3 replaces the wash coupon. Choosing a wash
        // coupon with a nonzero id also resets the general one to a new CouponBean, so both labels
        // are redrawn. Other types change nothing before the trial rerun.
        switch (type) {
            case 1:
                this.coupon = couponBean;
                initCoupon();
                break;
            case 3:
                this.washCoupon = couponBean;
                if (washCoupon != null && washCoupon.getId() != 0) {
                    this.coupon = new CouponBean();
                    initCoupon();
                }
                initWashCoupon();
                break;
        }
        // Every pick reruns the trial price, and its result reaches showTrailPay, which refreshes
        // the amounts, the list and the labels.
        trailPay();
    }

    private void initCoupon() {
        // With no coupon chosen, the label shows how many are available, or 0 when the trial or
        // its list is missing; otherwise it shows the deduction.
        if (this.coupon == null || coupon.getId() == 0) {
            if (payBean != null && payBean.getCoupon_list() != null && payBean.getCoupon_list().size() != 0) {
                couponsSize.setText(payBean.getCoupon_list().size() + "张可用");
            } else
                couponsSize.setText("0张可用");
        } else {
            couponsSize.setText("抵扣" + CommomUtils.longMoney2Str2(couponDeduction()) + "元");
        }
    }

    private long couponDeduction() {
        long deduction;
        // With a wash coupon, the lines it covers are removed first: an order of 5000, a pay
        // amount of 3000 and covered wash amounts of 800 give a coupon deduction of 1200, where
        // without one it would be 2000.
        if (washCoupon != null && washCoupon.getId() != 0) {
            long wash = 0;
            for (OrderDetailBean detailBean : payBean.getOrder_detail_list()) {
                // A line counts when its member wash coupon id equals the chosen one, and each
                // match adds its wash method amount.
                if (washCoupon.getId() == detailBean.getMemberWashCouponId())
                    wash += detailBean.getWashMethodAmount();
            }
            deduction = payBean.getOrder_amount() - wash - payBean.getPay_amount();
        } else {
            deduction = payBean.getOrder_amount() - payBean.getPay_amount();
        }
        return deduction;
    }

    private void initWashCoupon() {
        // A chosen wash coupon shows its name; otherwise the label shows the available count, or 0
        // when the list is missing or empty.
        if (washCoupon != null && washCoupon.getId() != 0)
            clothesCouponsSize.setText(washCoupon.getName());
        else
            if (payBean != null && payBean.getWash_coupon_list() != null && payBean.getWash_coupon_list().size() != 0) {
                clothesCouponsSize.setText(payBean.getWash_coupon_list().size() + "张可用");
            } else {
                clothesCouponsSize.setText("0张可用");
            }
    }

    private void trailPay() {
        long washCouponId = 0;
        if (washCoupon != null && washCoupon.getId() != 0)
            washCouponId = washCoupon.getId();
        long couponId = 0;
        if (coupon != null && coupon.getId() != 0)
            couponId = coupon.getId();
        mPresenter.trailPay(mContext, orderId, couponId, washCouponId);
    }

    /**
     * Warns that a coupon and a member discount cannot both apply; confirming opens the coupon
     * picker and cancelling only dismisses.
     */
    private void showPop() {

        Swing bas_in = new Swing();
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.title("提示").content("优惠券与会员折扣不能同时享受，请确认后选择")
                .btnText("取消", "确定")
                .showAnim(bas_in)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        chooseCoupon();
                        dialog.dismiss();
                    }
                });
    }
}
