/*
 * Shows the inspection records of one clothing item. initData reads an inner number and an
 * OrderDetailBean from the intent extras, fills the header texts, and asks the presenter for
 * records by the item's id. The records come back through showData into a two-column grid, where
 * each cell shows an image and a remark. A null or empty result shows the error layout instead of
 * the grid.
 */
package com.rensarix.com.ui.orders.clothes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rensarix.com.MVP.presenter.ClothesCheckPresenter;
import com.rensarix.com.MVP.view.ClothesCheckView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesCheckBean;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * 衣物验衣过程
 */
public class ClothesCheckActivity extends BaseActivity<ClothesCheckPresenter> implements ClothesCheckView {

    @Bind(R.id.msg_title)
    TextView msgTitle;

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

    @Bind(R.id.error_layout)
    View errorLayout;

    private ARecycleBaseAdapter<ClothesCheckBean> adapter;

    @Override
    protected ClothesCheckPresenter createPresenter() {
        return new ClothesCheckPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_clothes_step;
    }


    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();

        // Without extras there is nothing to show, so the activity closes; the return stops the
        // lines below from reading the missing bundle.
        if (bundle == null) {
            ToastUtils.showToast("没有参数！！");
            finish();
            return;
        }
        String innerNo = bundle.getString("innerNo");
        innerNoText.setText(innerNo);

        // Yields null when the "orderDetailBean" extra is absent, which is handled just below.
        OrderDetailBean clothesBean = (OrderDetailBean) bundle.getSerializable("orderDetailBean");

        if (clothesBean == null) {
            ToastUtils.showToast("没有参数！！");
            finish();
            return;
        }
        msgTitle.setText("验衣信息");
        // The id of the passed item selects which inspection records the presenter loads; the
        // header texts below come straight from the extra.
        mPresenter.requestData(clothesBean.getId());
        clothesNameText.setText(clothesBean.getClothesName());
        clothesAmountText.setText("￥"+ CommomUtils.longMoney2Str2(clothesBean.getAmount()));
        clothesCodeText.setText(clothesBean.getCode());
        clothesInsuranceText.setText("￥"+CommomUtils.longMoney2Str2(clothesBean.getInsuranceAmount()));

        getTopbar().setTitle("验衣过程");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTopbar().setLeftImageVisibility(View.VISIBLE);

        // Rows are bound by control alone; taps do nothing.
        adapter = new ARecycleBaseAdapter<ClothesCheckBean>(this, R.layout.item_clothes_check) {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void control(AViewHolder holder, int position, ClothesCheckBean item) {
                ImageLoad.loadAllPlaceholder(mContext,item.getImageUrl(),(ImageView)holder.getView(R.id.item_clothes_check_img));
                // A null or empty result shows "备注:无", so every cell has a remark line.
                holder.setText(R.id.item_clothes_check_text,"备注:"+(TextUtils.isEmpty(item.getResult())?"无":item.getResult()));
            }
        };
        recyclerView.setAdapter(adapter);
        // A span count of 2 lays the record cells out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);


    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showData(List<ClothesCheckBean> model) {
        // For a null or empty list the grid is hidden and the error layout shown, and the adapter
        // is left unchanged.
        if(model==null||model.size()==0){
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Non-empty results go to the adapter created in initData, which binds each record through
        // its control method.
        adapter.update(model);
    }

}
