package com.rensarix.com.widgit;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * Bottom popup listing dictionary texts (cancel or error reasons) for a single choice, reported
 * through OnOKClickListener on confirm. The texts arrive after show() through setData.
 */
public class SysDicPop {
    private PopupWindow popupWindow;
    private Activity mActivity;
    private String title;
    private ARecycleBaseAdapter<String> adapter;
    private OnOKClickListener listener;

    public interface OnOKClickListener {
        void onOKClick(String selected);
    }

    public SysDicPop(Activity activity, String title) {
        this.mActivity = activity;
        this.title = title;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_sys_dic, null);
        ((TextView) view.findViewById(R.id.pop_title)).setText(title);
        adapter = new ARecycleBaseAdapter<String>(mActivity, R.layout.item_pop_choose) {
            @Override
            public void control(AViewHolder holder, int pos, String data) {
                holder.setText(R.id.choose_text, data);
                // Both states are set because rows are reused.
                boolean checked = selectId == pos;
                ((TextView) holder.getView(R.id.choose_text)).setTextColor(checked ? 0xFFF8B320 : 0xFF333333);
                holder.getView(R.id.choose_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onItemClick(View v, int position) {
                selectId = position;
                notifyDataSetChanged();
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.pop_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.pop_root).setOnClickListener(cancel);
        // Swallows taps on the panel so they do not reach the root, which dismisses.
        view.findViewById(R.id.drawer).setClickable(true);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.full_pop_anim);
    }

    private void confirm() {
        String selected = adapter.getSelectedItem();
        if (selected == null) {
            ToastUtils.showToast("请选择原因");
            return;
        }
        if (listener != null) {
            listener.onOKClick(selected);
        }
        dismiss();
    }

    public void setListener(OnOKClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and clears the choice.
     */
    public void setData(List<String> data) {
        adapter.select(-1);
        adapter.update(data);
    }

    public void show() {
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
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
