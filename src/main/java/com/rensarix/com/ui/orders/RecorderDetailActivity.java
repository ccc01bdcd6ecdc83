/*
 * Shows the tracking records of one order. initData copies the order number, time and status from
 * the launching intent's extras into the header, attaches the list adapter and asks
 * RecorderDetailPresenter for the records of orderId. The presenter answers through showData,
 * which pushes the list into the adapter. Without extras the screen shows a toast and closes
 * instead.
 */
package com.rensarix.com.ui.orders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.RecorderDetailPresenter;
import com.rensarix.com.MVP.view.RecorderDetailView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.OrderRecorderBean;
import com.rensarix.com.ui.orders.adapter.OrderRecorderAdapter;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class RecorderDetailActivity extends BaseActivity<RecorderDetailPresenter> implements RecorderDetailView {
    @Bind(R.id.order_content)
    View orderContent;
    @Bind(R.id.order_detail_inner_no)
    TextView innerNoText;
    @Bind(R.id.order_detail_time)
    TextView orderTimeText;
    @Bind(R.id.order_detail_status)
    TextView orderStatusText;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This is created only in initData's extras branch, and showData dereferences it, so records
     * can be displayed only after initData has run with extras present.
     */
    private ARecycleBaseAdapter<OrderRecorderBean> adapter;

    /**
     * Defaults to 0 when the extra is missing, and that 0 is still passed to requestRecorder.
     */
    private long orderId;
    private int selfSend;
    private int sendType;

    @Override
    protected RecorderDetailPresenter createPresenter() {
        return new RecorderDetailPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_recorder_detail;
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View view){
        onBackPressed();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras at all, which leads to the
        // toast-and-finish branch below.
        if (bundle != null) {
            // The order header is made visible here, and only when header data is available.
            orderContent.setVisibility(View.VISIBLE);
            // Missing string extras fall back to an empty string, so the header fields show blank
            // text instead of failing.
            innerNoText.setText(bundle.getString("innerNo", ""));
            orderTimeText.setText(bundle.getString("time", ""));
            orderStatusText.setText(bundle.getString("status", ""));
            orderId = bundle.getLong("orderId", 0);
            selfSend = bundle.getInt("selfSend",0);
            sendType = bundle.getInt("sendType",0);
            getTopbar().setLeftImageVisibility(View.VISIBLE);
            getTopbar().setTitle("物流信息");
            // The adapter receives selfSend along with the row layout item_recorder_detail.
            adapter = new OrderRecorderAdapter(this, R.layout.item_recorder_detail,selfSend);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The request is sent last, after the adapter and layout manager are attached, so a
            // reply can be rendered as soon as it arrives.
            mPresenter.requestRecorder(mContext, orderId);
        } else {
            ToastUtils.showToast("没有数据!");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(List<OrderRecorderBean> data) {
        // The presenter calls this with the fetched records, and the adapter is given the whole
        // list at once.
        adapter.update(data);
    }
}
