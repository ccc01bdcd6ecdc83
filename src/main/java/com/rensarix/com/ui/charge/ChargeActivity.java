/*
 * Recharge screen: the presenter loads ChargeGoodsBean options into a three-column grid. The
 * highlighted option shows its actual amount in actualAccountText. The pay button charges the
 * selected option's id only while the agreement check box is selected. The selection index lives
 * in the anonymous adapter's selectId, and every update resets it to 0, so the first option is
 * chosen after each load.
 */
package com.rensarix.com.ui.charge;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ChargePresenter;
import com.rensarix.com.MVP.view.ChargeView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class ChargeActivity extends BaseActivity<ChargePresenter> implements ChargeView {

  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;

  private ARecycleBaseAdapter<ChargeGoodsBean> adapter;

  @Bind(R.id.recharge_check_box)
  ImageView checkBox;

  @Bind(R.id.text_actual_account)
  TextView actualAccountText;

  @OnClick(R.id.titlebar_leftimage)
  public void back(View view) {
    onBackPressed();
  }

  @Override protected ChargePresenter createPresenter() {
    return new ChargePresenter(this);
  }

  @Override protected Integer getLayout() {
    return R.layout.activity_recharge_now;
  }

  @Override protected void initData() {
    adapter = new ARecycleBaseAdapter<ChargeGoodsBean>(this, R.layout.item_recharge_radio) {
      @Override public void onItemClick(View v, int position) {
        // Tapping an option moves the highlight and triggers a full rebind, which also rewrites
        // the actual-amount label.
        selectId = position;
        notifyDataSetChanged();
      }

      @Override public void update(List<ChargeGoodsBean> newDate) {
        // Resetting before super.update makes the refresh draw item 0 as selected. Example: five
        // options arrive, so the first one is highlighted and its actual amount is shown.
        selectId = 0;
        super.update(newDate);
      }

      @Override public void control(AViewHolder holder, int position, ChargeGoodsBean s) {
        TextView textView = holder.getView(R.id.recharge_radio_text);
        textView.setText("￥"+CommomUtils.longMoney2Str2(s.getPayAmount()));
        if (position==selectId){
          // The label only changes as a side effect of binding the selected row, so it is updated
          // when that row is bound.
          actualAccountText.setText("￥"+CommomUtils.longMoney2Str2(s.getActualAmount()));
          // Selected rows get white text over the visible background; other rows get grey text
          // with the background hidden but still taking space.
          textView.setTextColor(0xffffffff);
          holder.getView(R.id.recharge_radio_bg).setVisibility(View.VISIBLE);
        }else {
          textView.setTextColor(0xff444444);
          holder.getView(R.id.recharge_radio_bg).setVisibility(View.INVISIBLE);
        }
      }
    };
    recyclerView.setAdapter(adapter);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(gridLayoutManager);

    getTopbar().setTitle("充值记录");
    getTopbar().setLeftImageVisibility(View.VISIBLE);

    // The options arrive later through showData, which passes them to adapter.update.
    mPresenter.initData(this);
  }

  @OnClick(R.id.recharge_check_box) public void checkChange() {
    // The check box's selected state serves as the agreement flag, flipped on each tap.
    checkBox.setSelected(!checkBox.isSelected());
  }

  @OnClick(R.id.recharge_now_btn) public void charge(View view) {
    if (checkBox.isSelected()){
      // Charges the item the base adapter reports as selected, which follows selectId.
      mPresenter.charge(adapter.getSelectedItem().getId());
    }else {
      ToastUtils.showToast("请阅读并同意用户协议");
    }
  }

  @OnClick(R.id.recharge_user_agreement) public void userAgreement(View view) {
    final String webUrl = "https://www.app.example/webview/index.html#/#/chargeintroduction";
    // Opens the agreement page in WebActivity with its URL and the cookie flag set to true.
    startActivity(new Intent(this, WebActivity.class)
            .putExtra("cookie",true)
            .putExtra("web_url",webUrl));
  }

  @Override public void showError(String msg) {
    ToastUtils.showToast(msg);
  }

  @Override public void showData(List<ChargeGoodsBean> data) {
    adapter.update(data);
  }
}
