/*
 * Shows one ordered clothing item, with its inner number, name, amount, code and insurance amount.
 * Below these sits a vertical timeline of its washing steps. initData takes everything from the
 * intent extras and finishes the screen if the extras or the order-detail object are missing. It
 * asks the presenter for the steps by the item's id. The step list comes back through showData,
 * which fills the timeline adapter; errors come back through showError as a toast.
 */
package com.rensarix.com.ui.orders.clothes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.rensarix.com.MVP.presenter.ClothesStepPresenter;
import com.rensarix.com.MVP.view.ClothesStepView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesWashBean;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class ClothesStepActivity extends BaseActivity<ClothesStepPresenter> implements ClothesStepView {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.clothes_step_innerNo)
    TextView innerNoText;
    @Bind(R.id.item_order_clothes_name)
    TextView clothesNameText;
    @Bind(R.id.item_order_clothes_amount)
    TextView clothesAmountText;
    @Bind(R.id.item_order_clothes_code)
    TextView clothesCodeText;
    @Bind(R.id.item_order_clothes_insurance)
    TextView clothesInsuranceText;

    private ARecycleBaseAdapter<ClothesWashBean> adapter;

    @Override
    protected ClothesStepPresenter createPresenter() {
        return new ClothesStepPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_clothes_step;
    }

    @Override
    protected void initData() {
        // With no extras at all the screen shows a toast and finishes before touching any view.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showToast("没有参数！！");
            finish();
            return;
        }
        // The inner number is shown before the order-detail object is checked, so it is set even
        // on the path that then finishes.
        String innerNo = bundle.getString("innerNo");
        innerNoText.setText(innerNo);
        // The order detail arrives as a Serializable extra. If it is missing the screen shows the
        // same toast and finishes. Otherwise its id is sent to the presenter's washing-step
        // request.
        OrderDetailBean clothesBean = (OrderDetailBean) bundle.getSerializable("orderDetailBean");
        if (clothesBean == null) {
            ToastUtils.showToast("没有参数！！");
            finish();
            return;
        }
        //请求流水过程
        mPresenter.requestWashing(clothesBean.getId());
        clothesNameText.setText(clothesBean.getClothesName());
        clothesAmountText.setText("￥" + CommomUtils.longMoney2Str2(clothesBean.getAmount()));
        clothesCodeText.setText(clothesBean.getCode());
        clothesInsuranceText.setText("￥" + CommomUtils.longMoney2Str2(clothesBean.getInsuranceAmount()));

        getTopbar().setTitle("洗衣过程");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);

        adapter = new ARecycleBaseAdapter<ClothesWashBean>(this, R.layout.item_recorder_detail) {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void control(AViewHolder holder, int position, ClothesWashBean bean) {
                holder.setText(R.id.item_order_recorder_title, bean.getStepStr());
                TextView textView = (TextView) holder.getView(R.id.item_order_recorder_title);
                // Gives the step title a LinkMovementMethod, so links in the step text respond to
                // taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.setText(R.id.item_order_recorder_time, bean.getStepTimeStr());
                // The connector lines draw a continuous timeline. With three steps, position 0
                // hides its top line and position 2 hides its bottom line. A single step hides
                // both lines.
                holder.getView(R.id.item_order_recorder_top_line).setVisibility(position == 0
                        ? View.INVISIBLE
                        : View.VISIBLE);
                holder.getView(R.id.item_order_recorder_bottom_line).setVisibility(position != getItemCount() - 1
                        ? View.VISIBLE
                        : View.INVISIBLE);
            }
        };

        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Replaces the timeline's contents with the steps returned by the presenter.
     */
    @Override
    public void showData(List<ClothesWashBean> data) {
        adapter.update(data);
    }
}
