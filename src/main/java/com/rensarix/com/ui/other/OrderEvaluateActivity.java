/*
 * Lets the user add, or only view, an evaluation of one order. initData reads the mode, order id,
 * delivery flags and inner number from the intent extras, and closes the screen if the extras or
 * the order id are missing. In add mode (type 0) the presenter builds rows from a blank
 * evaluation. Otherwise the screen becomes read-only and the saved evaluation is fetched, then
 * showDetail sends it down the same row-building path. Rows come back through showData, and a
 * successful submit posts a refresh event on RxBus before closing.
 */
package com.rensarix.com.ui.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.OrderEvaluatePresenter;
import com.rensarix.com.MVP.view.OrderEvaluateView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.OrderEvaluateBean;
import com.rensarix.com.ui.other.adapter.OrderEvaluateAdapter;
import com.rensarix.com.ui.other.adapter.OrderEvaluateDataBean;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class OrderEvaluateActivity extends BaseActivity<OrderEvaluatePresenter> implements OrderEvaluateView {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.order_evaluate_btn)
    View btn;
    @Bind(R.id.order_evaluate_edit)
    EditText edit;
    @Bind(R.id.order_evaluate_inner_no)
    TextView textInnerNo;

    //可变变量：
    private int type = 0;// 0：添加评价 别的：查看评价
    /**
     * A value of 0 means no order was supplied; initData then toasts and finishes.
     */
    private long orderId = 0;

    //自派送和代派送标记
    private int selfSend = 0;
    /**
     * selfSend and sendType are passed unchanged to the presenter each time it builds evaluation
     * rows.
     */
    private int sendType = 0;

    /**
     * Created only when orderId is nonzero. postData and showData use it without a null check.
     */
    private OrderEvaluateAdapter adapter;

    @Override
    protected OrderEvaluatePresenter createPresenter() {
        return new OrderEvaluatePresenter(this);
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_order_evaluate;
    }

    @OnClick(R.id.order_evaluate_btn)
    public void postData(View view) {
        // Sends the order id, the adapter's map of row entries and the free-text comment in a
        // single request.
        mPresenter.postOrderEvaluate(orderId, adapter.getMap(), edit.getText().toString());
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showToast("没有传值");
            // finish does not leave initData. The if/else structure is what keeps the rest of the
            // setup from running.
            finish();
        } else {
            type = bundle.getInt("type", 0);
            orderId = bundle.getLong("orderId", 0);
            selfSend = bundle.getInt("selfSend", 0);
            sendType = bundle.getInt("sendType", 0);
            String num = bundle.getString("innerNo");
            textInnerNo.setText(num);
            // The orderId extra defaults to 0, so extras that lack it show the toast and close the
            // screen just like missing extras.
            if (orderId == 0) {
                ToastUtils.showToast("没有传值");
                finish();
            } else {
                adapter = new OrderEvaluateAdapter(this, R.layout.item_order_evaluate, type);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayoutManager);

                // For example, type 2 hides the submit button and disables the text box before the
                // stored evaluation is requested.
                if (type == 0) {
                    mPresenter.newOrderEvaluate(selfSend, sendType, new OrderEvaluateBean());
                } else {
                    btn.setVisibility(View.GONE);
                    edit.setEnabled(false);
                    mPresenter.requestOrderEvaluate(orderId);
                }
                getTopbar().setLeftImageVisibility(View.VISIBLE);
                getTopbar().setTitle("订单评价");
            }
        }

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showDetail(OrderEvaluateBean model) {
        // Viewing reuses newOrderEvaluate with the fetched model, so rows are built the same way
        // as when adding. The saved comment then fills the disabled text box.
        mPresenter.newOrderEvaluate(selfSend, sendType, model);
        edit.setText(model.getContent());
    }

    @Override
    public void postSuccess() {
        // Notifies RxBus subscribers with REFRESH_FINISH_ORDERS before the screen closes.
        RxBus.getDefault().post(RXBusUtils.REFRESH_FINISH_ORDERS);
        ToastUtils.showToast("提交成功");
        finish();
    }

    @Override
    public void showData(List<OrderEvaluateDataBean> list) {
        // update replaces the adapter's rows with the list the presenter built.
        adapter.update(list);
    }
}
