/*
 * Edits the nickname. Changes to the text field enable or grey out the commit button, and commit
 * posts a non-empty name on the RxBus as a CHANGE_NICK_NAME event and then closes the screen. The
 * presenter is created but never called in this class, so the name leaves this screen only through
 * that event.
 */
package com.rensarix.com.ui.settings;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.EditNickNamePresenter;
import com.rensarix.com.MVP.view.EditNickNameView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.RxBusUtilsWithData;
import com.rensarix.com.util.ToastUtils;

public class EditNickNameActivity extends BaseActivity<EditNickNamePresenter> implements EditNickNameView, TextWatcher {

    @Bind(R.id.edit_nick_name)
    EditText editText;

    @Bind(R.id.commit_nick_name)
    TextView btn;

    @Override
    protected EditNickNamePresenter createPresenter() {
        return new EditNickNamePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.pop_edit_nick_name;
    }


    private void initTitle() {
        getTopbar().setTitle("更改名字");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.commit_nick_name)
    public void commit(View v) {
        String name = editText.getText().toString();
        // commit still checks for an empty name because afterTextChanged runs only after an edit,
        // so before the first edit the button keeps whatever state the layout gives it. A name
        // made only of spaces passes this check.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("没有输入昵称，请重新填写");
        } else {
            RxBus.getDefault().post(new RxBusUtilsWithData(RXBusUtils.CHANGE_NICK_NAME, name));
            finish();
        }
    }

    @Override
    protected void initData() {
        initTitle();
        // The listener is registered after the views are bound; the activity itself is the
        // TextWatcher.
        editText.addTextChangedListener(this);
    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback reacts; the other two TextWatcher methods are empty. Clearing the
        // field greys and disables the button, and typing any character restores the yellow,
        // enabled look.
        if (editText.getText().toString().isEmpty()) {
            btn.setBackgroundResource(R.drawable.gray_round_btn);
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.yellow_round_btn);
        }
    }
}
