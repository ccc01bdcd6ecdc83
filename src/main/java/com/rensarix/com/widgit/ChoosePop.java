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

/**
 * Bottom popup with a one-choice list of item_pop_choose rows, the part that SysDicPop,
 * ProfessionPop, PropertyPop and NavigationPop share. The chosen row is marked; a tap on the dimmed
 * root or on pop_cancel closes the popup.
 */
public abstract class ChoosePop<T> {
    protected final Activity mActivity;
    protected final View view;
    protected final ARecycleBaseAdapter<T> adapter;
    private final PopupWindow popupWindow;

    ChoosePop(Activity activity, int layoutId) {
        mActivity = activity;
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        adapter = new ARecycleBaseAdapter<T>(activity, R.layout.item_pop_choose) {
            @Override
            public void control(AViewHolder holder, int pos, T item) {
                holder.setText(R.id.choose_text, text(item));
                // Both states are set because rows are reused.
                boolean checked = selectId == pos;
                ((TextView) holder.getView(R.id.choose_text)).setTextColor(checked ? 0xFFF8B320 : 0xFF333333);
                holder.getView(R.id.choose_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onItemClick(View v, int position) {
                selectId = position;
                notifyDataSetChanged();
                choose(getItem(position));
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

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

    /** The row text of an item. */
    protected abstract String text(T item);

    /** A tap on a row. */
    protected abstract void choose(T item);

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
