package com.rensarix.com.widgit;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * Bottom popup listing dictionary texts (cancel or error reasons) for a single choice, reported
 * through OnOKClickListener on confirm. The texts arrive after show() through setData.
 */
public class SysDicPop extends ChoosePop<String> {
    private OnOKClickListener listener;

    public interface OnOKClickListener {
        void onOKClick(String selected);
    }

    public SysDicPop(Activity activity, String title) {
        super(activity, R.layout.pop_sys_dic);
        ((TextView) view.findViewById(R.id.pop_title)).setText(title);
        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected String text(String reason) {
        return reason;
    }

    @Override
    protected void choose(String reason) {
        // The choice is reported on confirm.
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
        show(mActivity.getWindow().getDecorView());
    }
}
