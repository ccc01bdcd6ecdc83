/*
 * Shows a full-screen popup where the user picks a garment's specification in up to two levels,
 * sets a quantity, and submits the choice to a SpecsChooseListener. The constructor stores its
 * inputs and calls init, which inflates and binds the layout, wires two SpecsAdapter lists and
 * builds the PopupWindow, so the views exist as soon as the object does. Choosing in the first
 * list fills or hides the second list and updates image, price and wash days. commitClick checks
 * both levels, builds a copy of the chosen bean carrying the names and count, and dismisses.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensarix.com.R;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.inter.SpecsChooseListener;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.SpacesItemDecoration;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.adapter.SpecsAdapter;

import java.util.List;

public class ClothesStandardPop {
    private PopupWindow popupWindow;
    private Context mContext;

    /**
     * Top-level spec options for the first list; init reads data.get(0), so the list must hold at
     * least one item.
     */
    private List<ClothesBean> data;
    /**
     * The garment itself: its image and name are shown first, and its name replaces the spec name
     * in the committed bean.
     */
    private ClothesBean clothesBean;
    private SpecsAdapter adapter1;
    private SpecsAdapter adapter2;
    /**
     * Quantity, starting at 1; cutCount never takes it below 1 and addCount has no upper limit.
     */
    private int clothesCount = 1;
    @Bind(R.id.clothes_pic)
    ImageView imageView;
    @Bind(R.id.drawer)
    View drawer;
    @Bind(R.id.recycler_view)
    RecyclerView list1;
    @Bind(R.id.recycler_view2)
    RecyclerView list2;
    @Bind(R.id.second_layout)
    View secondLayout;
    @Bind(R.id.clothes_money)
    TextView clothesMoney;
    @Bind(R.id.clothes_count)
    TextView clothesCountText;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.clothes_name)
    TextView clotheName;
    /**
     * May be null, in which case commitClick only dismisses.
     */
    private SpecsChooseListener listener;

    public ClothesStandardPop(@NonNull Context context, List<ClothesBean> data, ClothesBean bean, SpecsChooseListener listener) {
        mContext = context;
        this.data = data;
        this.clothesBean = bean;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_clothes_standard, null);
        ButterKnife.bind(this, view);
        ImageLoad.load(mContext, clothesBean.getImageUrl(), imageView);
        adapter1 = new SpecsAdapter(mContext, R.layout.item_specs);
        adapter1.setCallBack(new SpecsAdapter.SpecsCallBack() {
            @Override
            public void callBack() {
                final ClothesBean bean = adapter1.getSelectedItem();
                ImageLoad.load(mContext, bean.getImageUrl(), imageView);
                // With sub-options, price and wash days are left to the second list; select(-1)
                // clears the earlier second-level choice so commitClick cannot accept a material
                // picked under another spec.
                if (bean.getClothesList() != null && bean.getClothesList().size() > 0) {
                    secondLayout.setVisibility(View.VISIBLE);
                    adapter2.select(-1);
                    adapter2.update(bean.getClothesList());
                } else {
                    // Without sub-options this item is itself the priced choice, so its price and
                    // wash days are shown directly.
                    secondLayout.setVisibility(View.GONE);
                    clothesMoney.setText("￥" + CommomUtils.intMoney2Str2(bean.getPrice()));
                    timeText.setText(bean.getWashDays() + "  天");
                }
            }
        });
        adapter2 = new SpecsAdapter(mContext, R.layout.item_specs);
        adapter2.setCallBack(new SpecsAdapter.SpecsCallBack() {
            @Override
            public void callBack() {
                clothesMoney.setText("￥" + CommomUtils.intMoney2Str2(adapter2.getSelectedItem().getPrice()));
                timeText.setText(adapter2.getSelectedItem().getWashDays() + "  天");
                ImageLoad.load(mContext, adapter2.getSelectedItem().getImageUrl(), imageView);
            }
        });

        // One decoration instance is shared by both horizontal lists, so both get the same item
        // spacing.
        SpacesItemDecoration s = new SpacesItemDecoration(CommomUtils.dip2px(mContext, 25));
        list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        list2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        list1.addItemDecoration(s);
        list2.addItemDecoration(s);
        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);
        adapter1.update(data);
        clotheName.setText(clothesBean.getName());

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the focusable window can be closed with the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));

        popupWindow.setAnimationStyle(R.style.null_style);
        // Prefills the quantity and, from the first option, the second list before any first-level
        // item has been chosen.
        updateUI(data.get(0));
    }

    /**
     * Sets the quantity text and the garment's wash days, then shows the second list filled with
     * bean's sub-options, or hides it when bean has none.
     */
    private void updateUI(ClothesBean bean) {
        clothesCountText.setText(String.valueOf(clothesCount));
        timeText.setText(clothesBean.getWashDays() + "  天");
        if (bean.getClothesList() != null && bean.getClothesList().size() > 0) {
            secondLayout.setVisibility(View.VISIBLE);
            adapter2.update(bean.getClothesList());
        } else {
            secondLayout.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        if (popupWindow != null)
            return popupWindow.isShowing();
        return false;
    }

    public void show(View view) {
        // The isShowing check makes repeated calls harmless, and the drawer animation runs only
        // when the window actually opens.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            drawer.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_up_anim_show));
        }
    }

    @OnClick(R.id.commit_btn)
    public void commitClick() {
        // A first-level choice is required; without one a toast asks for a spec and nothing is
        // sent.
        ClothesBean clothesBean1 = adapter1.getSelectedItem();
        if (clothesBean1 == null) {
            ToastUtils.showToast("请选择规格！");
            return;
        }
        ClothesBean clothesBean2 = null;
        // A second-level choice is required only when the chosen spec has sub-options.
        if (clothesBean1 != null && clothesBean1.getClothesList() != null && clothesBean1.getClothesList().size() > 0) {
            clothesBean2 = adapter2.getSelectedItem();
            if (clothesBean2 == null) {
                ToastUtils.showToast("请选择材质！");
                return;
            }
        }
        String specs2 = null;
        if (clothesBean2 != null) {
            specs2 = clothesBean2.getName();
        }
        String specs1 = clothesBean1.getName();
        String name = this.clothesBean.getName();
        // Without a second level, the first-level bean becomes the base of the result and specs2
        // stays null. Example: garment Coat, spec Large, material Wool and count 2 give a copy of
        // the Wool bean with name Coat, specs1 Large, specs2 Wool and size 2.
        if (clothesBean2 == null) {
            clothesBean2 = clothesBean1;
        }
        // A copy of the selected bean is sent, so the lists keep their spec names for a later
        // commit: its name becomes the garment name and the spec names move into specs1 and specs2.
        clothesBean2 = new Gson().fromJson(new Gson().toJson(clothesBean2), ClothesBean.class);
        clothesBean2.setName(name);
        clothesBean2.setSpecs1(specs1);
        clothesBean2.setSpecs2(specs2);
        clothesBean2.setSize(clothesCount);

        if (listener != null) {
            listener.specsChoose(clothesBean2);
        }

        // The popup closes after every successful commit; clothesCount is not reset on this
        // instance.
        dismissClick();
    }

    @OnClick(R.id.cut_count)
    public void cutCount() {
        // At a count of 1 a tap does nothing, which keeps the quantity at least 1.
        if (clothesCount > 1) {
            clothesCount--;
            clothesCountText.setText(String.valueOf(clothesCount));
        }
    }

    @OnClick(R.id.add_count)
    public void addCount() {
        ++clothesCount;
        clothesCountText.setText(String.valueOf(clothesCount));
    }

    @OnClick(R.id.dismiss_btn)
    public void dismissClick() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @OnClick(R.id.phone_btn)
    public void phoneClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000000"));
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and starting
        // an activity from other contexts requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
