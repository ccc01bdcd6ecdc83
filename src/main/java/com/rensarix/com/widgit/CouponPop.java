/*
 * Shows a full-screen list of coupons or washing vouchers and reports the user's choice, or the
 * choice to use none, through CouponChooseListener. The constructor stores the list, the id
 * currently in use and the type, then init builds the views, adapter and PopupWindow, so show and
 * dismiss can be called straight away. Each path that reports a choice also dismisses the popup.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.ui.coupons.adapter.ChooseCouponAdapter;

import java.util.List;

public class CouponPop {
    private PopupWindow popupWindow;
    private Context mContext;
    private List<CouponBean> data;
    private ARecycleBaseAdapter<CouponBean> adapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.titleView)
    View topbar;
    @Bind(R.id.no_choose_check)
    ImageView noChooseCheck;
    @Bind(R.id.no_choose_text1)
    TextView noChooseText1;
    @Bind(R.id.no_choose_text2)
    TextView noChooseText2;
    private CouponChooseListener listener;
    /**
     * Id of the coupon already in use; 0 marks the no-coupon row as checked, and the id is also
     * handed to the adapter.
     */
    private long couponId;
    /**
     * 1 selects coupon wording and 3 voucher wording; the title treats every value other than 1 as
     * vouchers.
     */
    private int type;

    @OnClick(R.id.no_choose_layout)
    public void noChoose() {
        if (listener != null) {
            // A newly built CouponBean is sent to mean no coupon, together with the popup's own
            // type rather than a type read from the bean.
            listener.couponChoose(new CouponBean(), type);
        }
        dismiss();
    }

    public interface CouponChooseListener {
        void couponChoose(CouponBean bean, int type);
    }

    public CouponPop(@NonNull Context context, List<CouponBean> data, long id, int type, CouponChooseListener listener) {
        mContext = context;
        this.data = data;
        this.couponId = id;
        this.type = type;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_coupon_layout, null);
        ButterKnife.bind(this, view);
        if (couponId == 0) {
            noChooseCheck.setSelected(true);
        }
        // Types other than 1 and 3 keep the layout's default texts.
        switch (type) {
            case 1:
                noChooseText1.setText("不使用优惠券");
                noChooseText2.setText("优惠券不能和会员折扣同时使用");
                break;
            case 3:
                noChooseText1.setText("不使用洗衣券");
                noChooseText2.setText("");
                break;
        }
        adapter = new ChooseCouponAdapter(mContext, R.layout.item_choose_coupon, couponId, new ItemClick() {
            @Override
            public void itemClick(int pos) {
                if (listener != null) {
                    // Here the type comes from the chosen coupon itself, not from the popup's
                    // type.
                    listener.couponChoose(adapter.getItem(pos), adapter.getItem(pos).getType());
                }
                dismiss();
            }
        });
        TopbarView topbarView = new TopbarView(topbar);
        topbarView.setLeftImageListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        topbarView.setTitle(type == 1 ? "选择优惠券" : "选择洗衣券");
        recyclerView.setAdapter(adapter);
        adapter.update(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        popupWindow = new PopupWindow();
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the focusable window can be closed with the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.full_pop_anim);
    }

    public void show(View view) {
        // view only identifies the window to attach to; the popup is centered on it.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
