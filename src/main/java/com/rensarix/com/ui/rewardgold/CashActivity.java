/*
 * Lets the user either withdraw reward money or transfer it into the balance, based on the
 * cashType extra (0 withdraws, any other value transfers) and the serialized Member in the intent.
 * initData sets labels and visibility for the chosen mode and limits the amount field to two
 * decimals. commit checks the text and converts yuan to fen. It then either sends a withdrawal
 * with an SMS code or opens a confirmation popup that starts the transfer. sendIcode requests the
 * code and runs a 60-second countdown on the button through the shared time field. The CashView
 * callbacks post RxBus events that RewardGoldActivity uses to refresh or close itself.
 */
package com.rensarix.com.ui.rewardgold;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.CashPresenter;
import com.rensarix.com.MVP.view.CashView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.Member;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现
 */
public class CashActivity extends BaseActivity<CashPresenter> implements CashView{

    @Bind(R.id.title) TextView title;
    @Bind(R.id.title_blue) TextView titleBlue;
    @Bind(R.id.edit_amount) EditText editAmount;
    @Bind(R.id.all) TextView all;
    @Bind(R.id.all_btn) TextView allBtn;
    @Bind(R.id.edit_tick) EditText editTick;
    @Bind(R.id.get_tick) TextView tickBtn;
    @Bind(R.id.commit) TextView commitBtn;
    @Bind(R.id.phone_text) TextView phoneText;
    @Bind(R.id.layout2) View layout2;

    /**
     * 0 selects withdrawal and any other value selects transfer; it stays 0 when the intent
     * carries no extras.
     */
    private int cashType;
    private PopupWindow popupWindow;
    private Member member;
    @Override protected CashPresenter createPresenter() {
        return new CashPresenter(this);
    }

    @Override protected Integer getLayout() {
        return R.layout.ac_cash;
    }

    @Override protected void initData() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // If a bundle is present but has no member, the screen ends here, before any member
            // value is read.
            member = (Member) bundle.getSerializable("member");
            if(member == null){
                ToastUtils.showToast("用户信息获取失败!");
                this.finish();
                return ;
            }
            cashType = bundle.getInt("cashType",0);
        }

        if(cashType == 0){
            layout2.setVisibility(View.VISIBLE);
            commitBtn.setText("提现");
            // getWithdrawAmount is in fen, and dividing a BigDecimal by 100 is exact, so 12345
            // shows as 123.45 and 150 as 1.5.
            all.setText("可提现金额" + new BigDecimal(member.getWithdrawAmount()).divide(new BigDecimal(100)).toString());
            title.setText("提现金额");
            titleBlue.setText("(最低提现金额为1元)");
            editAmount.setHint("输入提现金额");
            allBtn.setText("全部提现");
            phoneText.setText("手机验证码：" + member.getPhone());
        }else{
            allBtn.setText("全部转入");
            titleBlue.setText("(最低转入金额为0.01元)");
            editAmount.setHint("输入转入金额");
            title.setText("转入余额");
            all.setText("可转出金额"+ new BigDecimal(member.getWithdrawAmount()).divide(new BigDecimal(100)).toString());
            commitBtn.setText("确认");
            // layout2 is shown only in withdraw mode, which is also the only mode whose commit
            // reads the code field.
            layout2.setVisibility(View.GONE);

        }
        editAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Keeps at most two digits after the first dot. For "12.345", posDot is 2 and
                // 6-2-1=3 > 2, so the character at index 5 is removed, giving "12.34". Changing
                // edt runs this watcher again, so a pasted "1.2345" is trimmed one character per
                // pass until two decimals remain.
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // No dot (-1) or a leading dot (0) leaves the text as it is.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @OnClick(R.id.all_btn) public void allForward(){
        // Withdrawal needs at least 100 fen. Otherwise case 0 falls through to default, which
        // fills the field with the whole amount in yuan, e.g. 250 fen becomes 2.5.
        switch (cashType) {
            case 0:
                if(member.getWithdrawAmount() < 100){
                    ToastUtils.showToast("金额");
                    return ;
                }
            default:
                String amount = new BigDecimal(member.getWithdrawAmount()).divide(new BigDecimal(100)).toString();
                editAmount.setText(amount);
                break;
        }
    }

    @OnClick(R.id.get_tick) public void sendIcode(){
        // A time above zero means a countdown is running, so repeat taps send no new code.
        if(time <=0 ){
            time = 60;
            mPresenter.sendICode(CashActivity.this,member.getPhone());

            // interval fires at once and take(60) stops after 60 ticks. Each tick shows time and
            // then decrements it, so the label runs from 60 down to 1. onCompleted then restores
            // the text and clears time, which allows a new request.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override public void onCompleted() {
                            CashActivity.this.tickBtn.setText("获取验证码");
                            time = 0;
                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(Long aLong) {
                            if( time > 0 ) {
                                CashActivity.this.tickBtn.setText(time + "秒重新获取");
                                time--;
                            }
                        }
                    });

        }
    }

    /**
     * Seconds left on the code countdown; it is shared by sendIcode and the interval subscriber.
     */
    private volatile int time = 0;

    @OnClick(R.id.commit) public void commit(){
        String amount = editAmount.getText().toString();
        //验证是否为数字
        String res = "^[0-9]+(\\.[0-9]{0,2})?$";
        if( TextUtils.isEmpty(amount) || !amount.matches(res)){
            ToastUtils.showToast("请输入正确金额");
           return ;
        }
        // Converts to fen: "0.05" gives 5. With at most two decimals the product is whole, so
        // longValue drops nothing. "0" or "0.00" gives 0, which is rejected next.
        long amountFen = new BigDecimal(amount).multiply(new BigDecimal(100)).longValue();
        if(amountFen <= 0){
            ToastUtils.showToast("请输入正确金额");
        }else{
            if(cashType == 0){
                // 发起提现
                if(TextUtils.isEmpty(member.getOpenId())){
                    ToastUtils.showToast("提现请先关注公众号!");
                    return ;
                }else if(TextUtils.isEmpty(mPresenter.getTicket())){
                    ToastUtils.showToast("请先获取短信验证码!");
                    return ;
                }
                String code = editTick.getText().toString();
                // The code must be exactly four digits; withdrawToWeixin receives it together with
                // the fen amount.
                if( !code.matches("^\\d{4}$") ) {
                    ToastUtils.showToast("请输入4位数字验证码");
                }else{
                    mPresenter.withdrawToWeixin(code,amountFen);
                }
            }else{
                // A transfer goes through a confirmation popup instead of calling the presenter
                // directly.
                showPop();
            }
        }
    }
    private void showPop(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_put_forward,null);
        v.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        v.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
            }
        });
        v.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The amount is parsed again at confirm time instead of being carried over from
                // commit, so it reflects the field's current text.
                long amountFen = new BigDecimal(editAmount.getText().toString()).multiply(new BigDecimal(100)).longValue();
                mPresenter.drawReward(mContext, amountFen);
                if(popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow();
        // A full-screen, focusable popup with a translucent black background, shown from the
        // bottom of the activity's window.
        popupWindow = new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initTitle(){
        getTopbar().setTitle("奖励金");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CashActivity.this.finish();
            }
        });

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Posting REFRESH_REWARD makes RewardGoldActivity reload its member and reward list before
     * this screen closes.
     */
    @Override public void drawRewardSuccess() {
        ToastUtils.showToast("转出成功");
        RxBus.getDefault().post(RXBusUtils.REFRESH_REWARD);
        this.finish();
    }

    /**
     * RewardGoldActivity finishes on CASH_SUCCESS, so leaving the success screen does not return
     * to the reward screen.
     */
    @Override public void cashSuccess() {
        startActivity(new Intent(this,CashSuccessActivity.class));
        RxBus.getDefault().post(RXBusUtils.CASH_SUCCESS);
        this.finish();
    }
}
