/*
 * Lets the user fill in sex, profession and birthday, and shows a property value and, for higher
 * levels, a row that opens BindPoiActivity. initData reads the cached member from User.THIS and
 * fills the text views. Each picker or popup sends the choice to the presenter through uploadInfo
 * with a field key such as SEX, BIRTHDAY or PROFESSION, then writes it straight into the matching
 * text view. The screen closes at once if no member is cached.
 */
package com.rensarix.com.ui.settings;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.PerfectingInfoPresenter;
import com.rensarix.com.MVP.view.PerfectingInfoView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.Member;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.ProfessionPop;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerfectingInfoActivity extends BaseActivity<PerfectingInfoPresenter> implements PerfectingInfoView {

    @Bind(R.id.sex)
    TextView sexText;
    @Bind(R.id.profession)
    TextView professionText;
    @Bind(R.id.birthday)
    TextView birthdayText;
    @Bind(R.id.bing_poi)
    View bindPoiLayout;
    @Bind(R.id.property_text)
    TextView propertyText;
    /**
     * The pickers and the popup are rebuilt on every click. option and professionPop are fields
     * because the selection callbacks read them later.
     */
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    private List<String> option;
    private ProfessionPop professionPop;

    @Override
    protected PerfectingInfoPresenter createPresenter() {
        return new PerfectingInfoPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_perfecting_info;
    }

    @Override
    protected void initData() {
        initTitle();
        // A null member ends the screen with a toast, and the return keeps the lines below from
        // dereferencing it.
        Member member = User.THIS.getMember();
        if (member == null) {
            ToastUtils.showToast("用户数据出错，请返回个人中心刷新重试！");
            finish();
            return;
        }

        // A missing sex, profession or birthday leaves the layout's default text in place.
        if (member.getSex() != null) {
            sexText.setText(member.getSex() == 0 ? "女" : "男");
        }
        if (member.getProfession() != null) {
            professionText.setText(member.getProfession());
        }
        if (member.getBirthday() != null) {
            birthdayText.setText(member.getBirthday());
        }
        // Only members with a level above 6 see the bind row: level 7 shows it, level 6 hides it.
        bindPoiLayout.setVisibility(member.getLevel() > 6 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(member.getProperty())) {
            propertyText.setText(member.getProperty());
        }

    }

    private void initTitle() {
        getTopbar().setTitle("完善信息");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.bind_birthday)
    public void showTimePicker(View view) {
        // The current time is both the initial selection and the upper bound of the range, so a
        // future birthday cannot be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900, the earliest selectable date.
        startDate.set(1900, 0, 1);
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is sent as yyyy-MM-dd, for example 1990-03-05. The text view is
                // updated right after the call, not in a success callback, so it shows the new
                // value even if the upload reports an error through showError.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                mPresenter.uploadInfo("BIRTHDAY",time,PerfectingInfoActivity.this);

                birthdayText.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.RED)
                .setTitleText("选择生日")
                .setTitleBgColor(getResources().getColor(R.color.yellow))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.yellow))
                .setTextColorOut(Color.GRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
        timePickerView.show();

    }

    @OnClick(R.id.bind_sex)
    public void showSexPicker() {
        // The index in this list equals the stored sex code. Picking 女 (index 0) uploads "0" and
        // picking 男 (index 1) uploads "1", the same mapping initData uses when displaying it.
        option = Arrays.asList("女", "男");
        optionsPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sex = option.get(options1);
                mPresenter.uploadInfo("SEX",""+options1,mContext);
                sexText.setText(sex);
            }
        })
                .setTitleBgColor(getResources().getColor(R.color.yellow))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.yellow))
                .setTextColorOut(Color.GRAY)
                .build();
        // The options must be set on the built picker before show, or the wheel would be empty.
        optionsPickerView.setPicker(option);
        optionsPickerView.show();
    }

    @OnClick(R.id.bind_profession)
    public void bindProfession() {
        // The popup gets the fixed list and the member's current profession, which may be null.
        // This re-reads User.THIS, so it relies on the member initData already checked.
        professionPop = new ProfessionPop(this, getProfession(),User.THIS.getMember().getProfession(),new ProfessionPop.ProfessionChooseListener() {
            @Override
            public void professionChoose(String profession) {
                mPresenter.uploadInfo("PROFESSION",profession,mContext);
                professionText.setText(profession);
                // The callback can reach professionPop because the field is assigned before show
                // makes a click possible.
                professionPop.dismiss();
            }
        });
        professionPop.show(getWindow().getDecorView());
    }

    @OnClick(R.id.bing_poi)
    public void bindPoi() {
        // Only reachable when initData made the row visible, that is, when the level is above 6.
        startActivity(new Intent(this, BindPoiActivity.class));
    }

    private List<String> getProfession() {
        // Eleven fixed categories. The chosen label is uploaded exactly as it appears.
        return Arrays.asList("文化/艺术", "影视/娱乐", "金融/保险", "信息技术", "工业制造", "媒体/公关", "医疗/健康", "教育/科研", "商业服务", "公共事业", "其他");
    }


}
