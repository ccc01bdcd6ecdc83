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

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.NavigationBean;

import java.util.List;

/**
 * Bottom popup listing the installed map apps; a tap reports the app and closes the popup.
 */
public class NavigationPop {
    private PopupWindow popupWindow;
    private Activity mActivity;
    private List<NavigationBean> data;
    private NavigationCallBack callBack;

    public interface NavigationCallBack {
        void callBack(NavigationBean bean);
    }

    public NavigationPop(Activity activity, List<NavigationBean> data, NavigationCallBack callBack) {
        this.mActivity = activity;
        this.data = data;
        this.callBack = callBack;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_navigation, null);
        final ARecycleBaseAdapter<NavigationBean> adapter = new ARecycleBaseAdapter<NavigationBean>(mActivity, R.layout.item_pop_choose) {
            @Override
            public void control(AViewHolder holder, int pos, NavigationBean bean) {
                holder.setText(R.id.choose_text, bean.getName());
                holder.getView(R.id.choose_check).setVisibility(View.GONE);
            }

            @Override
            public void onItemClick(View v, int position) {
                NavigationBean bean = getItem(position);
                dismiss();
                if (callBack != null) {
                    callBack.callBack(bean);
                }
            }
        };
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        adapter.update(data);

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
