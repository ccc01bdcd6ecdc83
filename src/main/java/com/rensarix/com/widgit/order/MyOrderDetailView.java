/*
 * Shows one order's clothes list with its money summary. showData fills the totals and the list,
 * trimming the list to three rows unless it has been expanded. spread switches between those first
 * three rows and the full list. Row taps and check taps from OrderClothAdapter come back through
 * onWashClick and onCheckClick. Each starts an activity with the tapped row and the order's
 * innerNo, so showData must have received a non-null order before any row can be tapped.
 */
package com.rensarix.com.widgit.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensarix.com.R;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.orders.clothes.ClothesCheckActivity;
import com.rensarix.com.ui.orders.clothes.ClothesStepActivity;
import com.rensarix.com.util.CommomUtils;

import java.util.List;

public class MyOrderDetailView extends FrameLayout implements OrderClothAdapter.OnWashClickListener{

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.order_detail_view_size)
    TextView sizeText;
    @Bind(R.id.order_detail_view_amount)
    TextView amountText;
    @Bind(R.id.account_pay_amount)
    TextView accountPayAmount;
    @Bind(R.id.order_detail_save_amount)
    TextView saveAmount;
    @Bind(R.id.order_detail_view_no_clothes)
    TextView noClothes;
    @Bind(R.id.spread_text)
    TextView spreadText;
    @Bind(R.id.spread_img)
    ImageView spreadImg;
    @Bind(R.id.spread_layout)
    View spreadLayout;
    /**
     * The last non-null order passed to showData; it stays null until then. spread and both tap
     * handlers read it.
     */
    private OrderBean orderBean;
    private OrderClothAdapter adapter;
    /**
     * Whether the full list is showing. Only spread changes it, and later showData calls keep it.
     */
    private boolean isSpread = false;

    public MyOrderDetailView(@NonNull Context context) {
        this(context, null);
    }

    public MyOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view first, because the bind that follows looks up its
        // children and would fail before inflation.
        inflate(getContext(), R.layout.order_detail_view_layout, this);
        ButterKnife.bind(this);
        adapter = new OrderClothAdapter(getContext(), R.layout.item_order_clothes, this);
        recyclerView.setAdapter(adapter);
        // Leaves scrolling to an enclosing scrolling parent instead of the list scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    public void showData(OrderBean orderBean){
        // A null order leaves everything as it was.
        if(orderBean != null) {
            this.orderBean = orderBean;
            amountText.setText("￥" + CommomUtils.longMoney2Str2(orderBean.getAmount()));
            TradeOrderBean tradeOrderBean = orderBean.getTradeOrder();
            // Without a trade order, the discount and paid texts keep whatever they showed before.
            // Paid is money minus platform pay; for example, 5000 and 1000 give 4000 before
            // formatting.
            if(tradeOrderBean != null) {
                saveAmount.setText("-￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getPingtaiPayMoney()));
                accountPayAmount.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getMoney()- tradeOrderBean.getPingtaiPayMoney()));
            }
            List<OrderDetailBean> data = orderBean.getOrderDetails();
            // With null or 0 items, the empty text shows. With 1 to 3 items, the list shows
            // without the expand row. With 5 items, the expand row also appears.
            recyclerView.setVisibility(data != null && data.size() != 0 ? VISIBLE : GONE);
            noClothes.setVisibility(data != null && data.size() != 0 ? GONE : VISIBLE);
            spreadLayout.setVisibility(data != null && data.size() > 3 ? VISIBLE : GONE);
            // A null list is counted as 0 items.
            sizeText.setText("共计" + (data != null? data.size() + "件" : "0件"));
            if(data != null){
                if(data.size() > 3){
                    // Only the first three rows are shown until the user expands the list; an
                    // expanded list stays expanded, as its label and arrow say.
                    adapter.update(isSpread ? data : data.subList(0, 3));
                }else{
                    adapter.update(data);
                }
            }
        }
    }

    /**
     * Extras are the tapped row under "orderDetailBean" and the order's inner number under
     * "innerNo"; the target activity reads them by these keys.
     */
    @Override
    public void onWashClick(OrderDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetailBean", bean);
        bundle.putString("innerNo", orderBean.getInnerNo());
        getContext().startActivity(new Intent(getContext(), ClothesStepActivity.class).putExtras(bundle));
    }

    /**
     * Does nothing for 3 or fewer rows. With 5 rows it alternates between rows 0–2 and all 5, and
     * swaps the label and arrow to match.
     */
    @OnClick(R.id.spread_layout)
    public void spread(){
        if(orderBean != null && orderBean.getOrderDetails() != null && orderBean.getOrderDetails().size() > 3){
            if(isSpread){
                // subList is a view over the order's own list, not a separate copy.
                adapter.update(orderBean.getOrderDetails().subList(0, 3));
                isSpread = false;
                spreadText.setText("展开衣物列表");
                spreadImg.setImageResource(R.mipmap.ic_down_arrow);
            }else{
                adapter.update(orderBean.getOrderDetails());
                spreadImg.setImageResource(R.mipmap.ic_up_arrow);
                spreadText.setText("收回衣物列表");
                isSpread = true;
            }
        }
    }

    /**
     * Same extras as onWashClick, but it opens the inspection screen.
     */
    @Override
    public void onCheckClick(OrderDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetailBean", bean);
        bundle.putString("innerNo", orderBean.getInnerNo());
        getContext().startActivity(new Intent(getContext(), ClothesCheckActivity.class).putExtras(bundle));
    }
}
