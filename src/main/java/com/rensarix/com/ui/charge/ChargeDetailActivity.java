/*
 * Shows the details of one trade order, passed in the intent as a parcelable under the key
 * TradeOrderBean. initData titles the screen from the order type and hands the order to the
 * presenter, which was given this activity as its view. The show callbacks write label and value
 * pairs into a fixed grid of seven rows and hide the rows left unused. showCenterTitle reveals an
 * extra center title row.
 */
package com.rensarix.com.ui.charge;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ChargeDetailPresenter;
import com.rensarix.com.MVP.view.ChargeDetailView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.util.CommomUtils;

import java.util.AbstractMap;
import java.util.List;

/**
 * 充值记录
 */
public class ChargeDetailActivity extends BaseActivity<ChargeDetailPresenter> implements ChargeDetailView {
    @Bind(R.id.charge_detail_center_title_layout)
    View centerTitle;
    @Bind(R.id.charge_detail_center_title_name)
    TextView centerName;
    @Bind(R.id.charge_detail_center_title_value)
    TextView centerValue;

    /**
     * Each of the three arrays holds the seven rows in the same order: index 0 is the title, 1 to
     * 4 are the center rows, and 5 and 6 are the bottom rows.
     */
    @Bind({R.id.charge_detail_title_layout, R.id.charge_detail_center1_layout, R.id.charge_detail_center2_layout, R.id.charge_detail_center3_layout, R.id.charge_detail_center4_layout,
            R.id.charge_detail_bottom1_layout, R.id.charge_detail_bottom2_layout})
    View[] layouts;
    @Bind({R.id.charge_detail_title_name, R.id.charge_detail_center1_name, R.id.charge_detail_center2_name, R.id.charge_detail_center3_name, R.id.charge_detail_center4_name,
            R.id.charge_detail_bottom1_name, R.id.charge_detail_bottom2_name})
    TextView[] names;
    @Bind({R.id.charge_detail_title_value, R.id.charge_detail_center1_value, R.id.charge_detail_center2_value, R.id.charge_detail_center3_value, R.id.charge_detail_center4_value,
            R.id.charge_detail_bottom1_value, R.id.charge_detail_bottom2_value})
    TextView[] values;

    @Override
    protected ChargeDetailPresenter createPresenter() {
        return new ChargeDetailPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    protected void initData() {
        // 获取intent中的参数
        Intent intent = getIntent();
        // 设置title
        getTopbar().setLeftImageVisibility(View.VISIBLE);

        // With no order in the intent, the screen keeps its default title and the presenter is
        // never called, so the rows keep whatever the layout holds.
        TradeOrderBean tradeOrderBean = intent.getParcelableExtra("TradeOrderBean");

        if (tradeOrderBean != null) {
            String title = CommomUtils.tradeOrderTypeTitle(tradeOrderBean.getType());
            getTopbar().setTitle(title);
            mPresenter.initData(tradeOrderBean);
        }

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showTitle(AbstractMap.SimpleEntry<String, String> title) {
        names[0].setText(title.getKey());
        values[0].setText(title.getValue());
    }

    @Override
    public void showCenter(List<AbstractMap.SimpleEntry<String, String>> center) {
        // Entries fill rows from 1 upward, so the list is expected to hold at most four. Rows past
        // the list are then hidden from row 4 downward. With two entries, i runs over 0 and 1 and
        // hides layouts[4] and layouts[3], leaving rows 1 and 2 shown.
        for (int i = 0; i < center.size(); i++) {
            names[i + 1].setText(center.get(i).getKey());
            values[i + 1].setText(center.get(i).getValue());
        }
        if (center.size() < 4) {
            for (int i = 0; i < 4 - center.size(); i++) {
                layouts[4 - i].setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showBottom(List<AbstractMap.SimpleEntry<String, String>> bottom) {
        // Entry 0 always goes to row 5 and entry 1 to row 6. A single entry hides row 6, and a
        // null or empty list hides both bottom rows.
        if (bottom != null && bottom.size() != 0) {
            if (bottom.size() == 1) {
                layouts[6].setVisibility(View.GONE);
            } else {
                names[6].setText(bottom.get(1).getKey());
                values[6].setText(bottom.get(1).getValue());
            }
            names[5].setText(bottom.get(0).getKey());
            values[5].setText(bottom.get(0).getValue());
        } else {
            layouts[5].setVisibility(View.GONE);
            layouts[6].setVisibility(View.GONE);
        }

    }

    @Override
    public void showCenterTitle(AbstractMap.SimpleEntry<String, String> centerTitle) {
        this.centerTitle.setVisibility(View.VISIBLE);
        centerName.setText(centerTitle.getKey());
        centerValue.setText(centerTitle.getValue());
    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View view) {
        onBackPressed();
    }


}
