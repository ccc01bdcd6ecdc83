/*
 * Shows the details of one clothing item, with a five-column grid of recommended items below it.
 * initData reads the item id from the intent, finishes at once if it is 0, and otherwise builds
 * the grid and sets the member-dependent visibility. It then asks the presenter for both the
 * detail and the recommendations. The presenter answers through showClothes, showRecommendClothes
 * or showError. Prices are shown either discounted by the member's level discount or at full
 * price. The same membership test, a non-null member with a nonzero level, is repeated wherever
 * member and non-member views differ.
 */
package com.rensarix.com.ui.orders.clothes;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.ClothesDetailPresenter;
import com.rensarix.com.MVP.view.ClothesDetailView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 某衣物详情
 */
public class ClothesDetailActivity extends BaseActivity<ClothesDetailPresenter> implements ClothesDetailView {
    @Bind(R.id.recycler_view)
    RecyclerView clothesList;
    @Bind(R.id.clothes_pic)
    ImageView clothesImg;
    @Bind(R.id.cloth_detail_name)
    TextView clothesName;
    @Bind(R.id.cloth_preferential)
    TextView clothesPreferential;
    @Bind(R.id.cloth_detail_price)
    TextView clothesPrice;
    @Bind(R.id.ironing_price)
    TextView ironingPrice;
    @Bind(R.id.ironing_price_old)
    TextView ironingPriceOld;
    @Bind(R.id.special_price)
    TextView specialPrice;
    @Bind(R.id.special_price_old)
    TextView specialPriceOld;
    @Bind(R.id.save_price)
    TextView savePrice;
    @Bind(R.id.cloth_price_old)
    TextView clothPriceOld;
    @Bind(R.id.clothes_promotion_text)
    TextView promotionText;
    @Bind(R.id.clothes_promotion_label)
    View clothesPromotionLabel;

    /**
     * Only the first two of these corner views are switched by membership in initData;
     * topRightLayout3 is never changed in this class.
     */
    @Bind(R.id.cloth_detail_charge_vip)
    View topRightLayout1;
    @Bind(R.id.cloth_detail_up_vip)
    View topRightLayout2;
    @Bind(R.id.cloth_detail_crown)
    View topRightLayout3;
    private ARecycleBaseAdapter<ClothesBean> clothesAdapter;

    private ClothesBean clothesBean;

    @Override
    protected Integer getLayout() {
        return R.layout.ac_clothes_detail;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, so an intent without an id closes the screen before any view
        // setup or request.
        long clothId = getIntent().getLongExtra("clothesId", 0);
        if (clothId == 0) {
            finish();
            return;
        }
        initTitle();
        // The adapter is created before refreshData runs, so showRecommendClothes has something to
        // update. Tapping a recommended item reloads this same screen with that item's id instead
        // of opening a new activity.
        clothesAdapter = new ARecycleBaseAdapter<ClothesBean>(this, R.layout.cloth_list_item_layout2) {
            @Override
            public void onItemClick(View v, int position) {
                refreshData(getItem(position).getId());
            }

            @Override
            public void control(AViewHolder holder, int position, ClothesBean clothesBean) {
                ImageLoad.loadAllPlaceholder(mContext, clothesBean.getImageUrl(), (ImageView) holder.getView(R.id.clothes_pic));
                holder.setText(R.id.clothes_name, clothesBean.getName());
            }
        };
        // Five columns per row, with nested scrolling turned off for the grid.
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);
        clothesList.setLayoutManager(gridManager);
        clothesList.setAdapter(clothesAdapter);
        clothesList.setNestedScrollingEnabled(false);
        // Members see the crossed-out original price and the second corner view. Everyone else
        // sees the first corner view and no original price.
        if (User.THIS.getMember() != null && User.THIS.getMember().getLevel() != 0) {
            clothPriceOld.setVisibility(View.VISIBLE);
            topRightLayout1.setVisibility(View.GONE);
            topRightLayout2.setVisibility(View.VISIBLE);
        } else {
            topRightLayout1.setVisibility(View.VISIBLE);
            topRightLayout2.setVisibility(View.GONE);
            clothPriceOld.setVisibility(View.GONE);
        }
        // setFlags sets the paint's flags to strike-through, so these old-price views render
        // crossed out.
        ironingPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        specialPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        clothPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

        refreshData(clothId);
    }

    private void initTitle() {
        getTopbar().setTitle("衣物详情");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getTopbar().setLeftImageVisibility(View.VISIBLE);
    }

    /**
     * Both requests use the same id: one for the main item's detail and one for its
     * recommendations. Their results arrive separately through showClothes and
     * showRecommendClothes.
     */
    private void refreshData(long id) {
        mPresenter.getClothesDetail(id);
        mPresenter.queryRecommendClothes(this, id);
    }

    @Override
    protected ClothesDetailPresenter createPresenter() {
        return new ClothesDetailPresenter(this);
    }

    @OnClick(R.id.btn_pay_standard)
    public void payStandard() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.laundry.example/webview/index.html#/compensation");
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showRecommendClothes(List<ClothesBean> data) {
        clothesAdapter.update(data);
    }

    @Override
    public void showClothes(ClothesBean clothesBean) {
        this.clothesBean = clothesBean;
        ImageLoad.loadAllPlaceholder(mContext, clothesBean.getImageUrl(), clothesImg);
        clothesName.setText(clothesBean.getName());
        // The saving line is written only when showPrice is nonzero. It shows showPrice minus
        // price, formatted by longMoney2Str. When showPrice is 0 the view keeps whatever text it
        // already had.
        if (clothesBean.getShowPrice() != 0) { //折扣不为0
            clothesPreferential.setText(String.format("洗衣钜惠%s元", CommomUtils.longMoney2Str(clothesBean.getShowPrice() - clothesBean.getPrice())));
        }
        // Member prices are levelDiscount times the base amount divided by 10000, kept to two
        // decimals and rounded toward positive infinity. For example, a discount of 70 and a price
        // of 2500 give 175000 / 10000 = 17.50. A result of 17.501 would show as 17.51. The
        // undiscounted amounts go into the crossed-out old-price views.
        if (User.THIS.getMember() != null && User.THIS.getMember().getLevel() != 0) {
            ironingPrice.setText(String.format("￥%s",
                    BigDecimal.valueOf(User.THIS.getMember().getLevelDiscount())
                            .multiply(BigDecimal.valueOf(clothesBean.getSingleIroning()))
                            .divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_CEILING)
            )); //单独熨烫
            specialPrice.setText(String.format("￥%s",
                    BigDecimal.valueOf(User.THIS.getMember().getLevelDiscount())
                            .multiply(BigDecimal.valueOf(clothesBean.getSpecialLaundry()))
                            .divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_CEILING)
            ));
            //顶部-会员打折
            ironingPriceOld.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getSingleIroning())));
            specialPriceOld.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getSpecialLaundry())));
            clothPriceOld.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getPrice())));
            clothesPrice.setText(String.format("￥%s",
                    BigDecimal.valueOf(User.THIS.getMember().getLevelDiscount())
                            .multiply(BigDecimal.valueOf(clothesBean.getPrice())) //衣物价格
                            .divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_CEILING)
            ));
            // %d with an integer division: a levelDiscount of 70 shows 7 and 75 also shows 7.
            savePrice.setText(String.format("您已经享受%d折优惠", User.THIS.getMember().getLevelDiscount() / 10));
        } else {
            // Non-members get undiscounted prices, a fixed member-discount hint, and empty
            // old-price views.
            clothesPrice.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getPrice())));
            savePrice.setText("会员下单立享7至6折");
            clothPriceOld.setText("");
            ironingPrice.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getSingleIroning()))); //单独熨烫
            ironingPriceOld.setText("");
            specialPriceOld.setText("");
            specialPrice.setText(String.format("￥%s", CommomUtils.longMoney2Str2(clothesBean.getSpecialLaundry())));

        }

    }

    @OnClick(R.id.bottom_layout)
    public void goOrder() {
        startActivity(new Intent(this, SelectPriceActivity.class));
    }

    @OnClick(R.id.user_center)
    public void userCenter() {
        String url;
        // Members are sent to the member-centre page and non-members to the membership purchase
        // page. Both pages are opened in WebActivity with the cookie flag set.
        if (User.THIS.getMember() != null && User.THIS.getMember().getLevel() != 0) {
            //会员中心
            url = "https://www.laundry.example/webview/index.html#/membercenter";
        } else {
            //充值会员
            url = "https://www.laundry.example/webview/index.html#/memberpurchase";
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", url);

        startActivity(intent);
    }

}
