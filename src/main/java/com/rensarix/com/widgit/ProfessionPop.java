package com.rensarix.com.widgit;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;

import java.util.List;

/**
 * Bottom popup listing professions with the current one marked. A tap reports the choice; the
 * caller closes the popup.
 */
public class ProfessionPop {
    private PopupWindow popupWindow;
    private Activity mActivity;
    private List<String> data;
    private String current;
    private ProfessionChooseListener listener;

    public interface ProfessionChooseListener {
        void professionChoose(String profession);
    }

    public ProfessionPop(Activity activity, List<String> data, String current, ProfessionChooseListener listener) {
        this.mActivity = activity;
        this.data = data;
        this.current = current;
        this.listener = listener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_profession, null);
        final ARecycleBaseAdapter<String> adapter = new ARecycleBaseAdapter<String>(mActivity, R.layout.item_pop_choose) {
            @Override
            public void control(AViewHolder holder, int pos, String profession) {
                holder.setText(R.id.choose_text, profession);
                boolean checked = selectId == pos;
                ((TextView) holder.getView(R.id.choose_text)).setTextColor(checked ? 0xFFF8B320 : 0xFF333333);
                holder.getView(R.id.choose_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onItemClick(View v, int position) {
                selectId = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.professionChoose(getItem(position));
                }
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.update(data);
        // Marks the stored profession, if it is in the list.
        if (data != null && !TextUtils.isEmpty(current)) {
            adapter.select(data.indexOf(current));
        }

        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.pop_cancel).setOnClickListener(cancel);
        view.findViewById(R.id.pop_root).setOnClickListener(cancel);
        view.findViewById(R.id.drawer).setClickable(true);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.full_pop_anim);
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
