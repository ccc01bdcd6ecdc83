/*
 * Lets the user redeem a six-character code. initData reads the "type" argument and fills the info
 * text. exchange checks the typed code and hands it, with the type, to the presenter. The
 * presenter reports back through showError for a toast, or through success, which opens the coupon
 * list for the same type and closes the current activity.
 */
package com.rensarix.com.ui.coupons.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ExchangeCouponFgPresenter;
import com.rensarix.com.MVP.view.ExchangeCouponFgView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.ui.coupons.CouponsActivity;
import com.rensarix.com.util.ToastUtils;

public class ExchangeCouponFg extends BaseFragment<ExchangeCouponFgPresenter> implements ExchangeCouponFgView {
    @Bind(R.id.edit_password)
    EditText editText;
    @Bind(R.id.text_content)
    TextView textContent;

    @Override
    protected ExchangeCouponFgPresenter createPresenter() {
        return new ExchangeCouponFgPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_exchange_coupon;
    }

    /**
     * Defaults to 1 until initData reads the argument.
     */
    int type = 1;

    @Override
    protected void initData() {
        // A missing "type" key keeps 1. Any value other than 1 or 3 leaves the info text empty.
        type = getArguments().getInt("type", 1);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        switch (type) {
            case 1:
                sb.append("1. 同一兑换码仅可兑换一张优惠券；\n2. 兑换的优惠券可在我的卡券中心查看；\n3.  如有疑问请咨询客服，客服电话:");
                // The length is taken before the number is appended, so the span covers exactly
                // the number's characters.
                int start = sb.length();
                String content = "400-0000-000";
                // With the "tel:" scheme, tapping the number hands it to the phone dialer.
                URLSpan urlSpan = new URLSpan("tel:" + content);
                sb.append(content);
                sb.setSpan(urlSpan, start, start + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                sb.append("1. 同一兑换码仅可兑换一张洗衣券；\n2. 兑换的洗衣券可在我的卡券中心查看；");
                break;
        }
        textContent.setText(sb);
        // Without LinkMovementMethod, the URLSpan would be drawn but would not respond to taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.exchange_now_btn)
    public void exchange() {
        String pass = editText.getText().toString();
        // The whole input must be exactly six ASCII letters or digits. For example, "AB12cd" is
        // sent, while "AB12c" or "AB12cd!" only shows a toast.
        if (pass.matches("^[a-zA-Z0-9]{6}$"))
            mPresenter.exchange(mActivity, pass, type);
        else
            ToastUtils.showToast("请输入正确的兑奖码");
    }


    @Override
    public void success() {
        ToastUtils.showToast("兑换成功!");
        // The list opens with the same type, so it shows the kind of item that was just redeemed.
        startActivity(new Intent(mActivity, CouponsActivity.class).putExtra("type", type));
        mActivity.finish();
    }

}
