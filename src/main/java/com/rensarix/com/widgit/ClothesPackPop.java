package com.rensarix.com.widgit;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.rensarix.com.R;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.inter.ClothesAddCutListener;
import com.rensarix.com.ui.tab2.adapter.ClothAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom drawer listing the basket with plus/minus per garment and a clear button. The basket
 * itself stays with the screen: add, cut and clear go to its ClothesAddCutListener, and the
 * screen pushes the new contents back through updateData.
 */
public class ClothesPackPop {
    private PopupWindow popupWindow;
    private Activity mActivity;
    private List<ClothesBean> data;
    private ClothesAddCutListener listener;
    private ClothAdapter adapter;
    private View drawer;

    public ClothesPackPop(Activity activity, List<ClothesBean> data, ClothesAddCutListener listener) {
        this.mActivity = activity;
        this.data = data;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_clothes_pack, null);
        drawer = view.findViewById(R.id.drawer);
        // Taps on the drawer stay there; taps on the dimmed rest close the basket.
        drawer.setClickable(true);
        view.findViewById(R.id.pop_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clear();
                }
                adapter.clear();
                dismiss();
            }
        });
        // The order-page mode of ClothAdapter shows each row with plus/minus and its count.
        adapter = new ClothAdapter(mActivity, R.layout.cloth_list_item_layout);
        adapter.setClothesAddCutListener(listener);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.update(data);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.setAnimationStyle(R.style.null_style);
    }

    public void show(View parent) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            drawer.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.pop_up_anim_show));
        }
    }

    /**
     * Shows the basket as it now is; an emptied basket closes the drawer.
     */
    public void updateData(ArrayList<ClothesBean> data) {
        this.data = data;
        adapter.update(data);
        if (data == null || data.size() == 0) {
            dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
