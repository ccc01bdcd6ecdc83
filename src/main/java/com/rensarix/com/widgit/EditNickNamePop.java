/*
 * Shows a full-screen popup for entering a new nickname and hands a non-empty entry to
 * ChangeNickNameListener. The constructor runs init, which inflates and binds the layout, makes
 * the title bar's back button dismiss, and builds the PopupWindow. commit either rejects empty
 * input with a toast and keeps the popup open, or reports the text and closes the popup.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensarix.com.R;
import com.rensarix.com.util.ToastUtils;

public class EditNickNamePop {
    private PopupWindow popupWindow;
    private Context mContext;
    @Bind(R.id.titleView)
    View topbar;
    @Bind(R.id.edit_nick_name)
    EditText editText;
    /**
     * commit calls this without a null check, so it has to be supplied.
     */
    private ChangeNickNameListener listener;

    public interface ChangeNickNameListener {
        void changeNickName(String nickName);
    }

    public EditNickNamePop(@NonNull Context context, ChangeNickNameListener listener) {
        mContext = context;
        this.listener = listener;
        init();
    }

    @OnClick(R.id.commit_nick_name)
    public void commit(View view) {
        String nickName = editText.getText().toString();
        // isEmpty rejects only a zero-length entry; an entry made only of spaces is accepted and
        // sent unchanged.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("没有输入昵称，请重新填写");
        } else {
            listener.changeNickName(nickName);
            dismiss();
        }
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_edit_nick_name, null);
        ButterKnife.bind(this, view);
        TopbarView topbarView = new TopbarView(topbar);
        topbarView.setLeftImageListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        topbarView.setTitle("更改名字");
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the focusable window can be closed with the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.full_pop_anim);
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
