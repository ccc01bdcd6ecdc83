/*
 * Shows a full-screen popup that lets the user pick one of two cities and hands the pick to a
 * listener. The constructor inflates the layout, binds its views through ButterKnife and
 * preselects the sjz option; the two choose handlers keep the selection in chooseId, and confirm
 * turns it into a City. show and the dismiss listener keep a shared flag on User.THIS in step with
 * whether the window is up.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.R;
import com.rensarix.com.bean.city.City;

public class PickCityPop {

    @Bind(R.id.bd_box)
    View bdBox;
    @Bind(R.id.bd_text)
    TextView bdText;
    @Bind(R.id.sjz_box)
    View sjzBox;
    @Bind(R.id.sjz_text)
    TextView sjzText;
    @Bind(R.id.tips)
    TextView tips;

    private PopupWindow popupWindow;
    private Context mContext;
    private String local;
    /**
     * 0 means the sjz option and 1 the bd option; confirm maps any value other than 0 to the bd
     * city.
     */
    private int chooseId;

    private CityChooseListener listener;

    public PickCityPop(@NonNull Context context, String local, CityChooseListener listener) {
        this.mContext = context;
        this.local = local;
        this.listener = listener;
        init();
    }

    @OnClick(R.id.pop_confirm)
    public void confirm(View view){
        // Without a listener the choice is dropped and the popup still closes. Example: after
        // bdChoose, chooseId is 1, so the City is named 保定 with code 0312.
        if (listener != null) {
            City city = new City();
            city.setName(chooseId == 0 ? "石家庄" : "保定");
            city.setCode(chooseId == 0 ? "0311" : "0312");
            listener.cityChoose(city);
        }
        // Dismissing here also runs the dismiss listener, which clears the shared showing flag.
        popupWindow.dismiss();
    }

    @OnClick(R.id.bd_layout)
    public void bdChoose(View view){
        // Selection is shown twice over, by the box's selected state and by the text color: the
        // highlight color for the chosen city, dark grey for the other.
        bdBox.setSelected(true);
        bdText.setTextColor(0xFFF8B320);
        sjzBox.setSelected(false);
        sjzText.setTextColor(0xFF333333);
        chooseId = 1;
    }

    @OnClick(R.id.sjz_layout)
    public void sjzChoose(View view){
        sjzBox.setSelected(true);
        sjzText.setTextColor(0xFFF8B320);
        bdBox.setSelected(false);
        bdText.setTextColor(0xFF333333);
        chooseId = 0;
    }

    @OnClick({R.id.pop_cancel, R.id.cancel_btn})
    public void cancel(View view){
        // dismiss() closes the window only while it is showing, so a second cancel tap does
        // nothing.
        dismiss();
    }

    private void init() {
        View content = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_city, null);
        ButterKnife.bind(this, content);
        // Preselects the sjz option so the highlight and chooseId agree before any tap; the view
        // argument is unused, so null is accepted.
        sjzChoose(null);
        // When local equals "0000" the tips line is replaced with a prompt to pick one of the
        // cities; any other value keeps the layout's text.
        if (TextUtils.equals(local, "0000")) {
            tips.setText("未知的地区，请您选择以下城市消费！");
        }
        // The popup covers the whole parent, and the translucent background dims what lies
        // behind it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                User.THIS.setCityPopShowing(false);
            }
        });
    }

    public void show(View parent) {
        // The shared user flag is set before showing, and cleared when the window is dismissed.
        User.THIS.setCityPopShowing(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        boolean showing = false;
        if (popupWindow != null) {
            showing = popupWindow.isShowing();
        }
        return showing;
    }

    public interface CityChooseListener {
        void cityChoose(City city);
    }
}
