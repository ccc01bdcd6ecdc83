/*
 * Collects and saves a service-visit address. initData pre-fills the phone from the current
 * member, then either loads an AddressBean passed under "address" or starts a new form with the
 * gentleman option selected. showPoiItem, reached through the AddressEditView interface, stores a
 * picked location in textPoi and bean. save checks the inputs in a fixed order and stops at the
 * first failure with a toast. If all checks pass, it copies the form into bean and hands it to the
 * presenter's save or updateAddress.
 */
package com.rensarix.com.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.AddressEditPresenter;
import com.rensarix.com.MVP.view.AddressEditView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.util.ToastUtils;

public class AddressEditActivity extends BaseActivity<AddressEditPresenter> implements AddressEditView{

    @Bind(R.id.edit_address_phone)
    EditText phoneEdit;

    @Bind(R.id.edit_address_poi_item)
    TextView textPoi;

    @Bind(R.id.edit_address_user_name)
    TextView textName;

    @Bind(R.id.edit_address_build)
    EditText editBuild;

    @Bind(R.id.radio_gentleman_img)
    ImageView gentlemanImg;

    @Bind(R.id.radio_lady_img)
    ImageView ladyImg;

    /**
     * Stays null until an address arrives in the intent or a location comes through showPoiItem;
     * save refuses to continue while it is null.
     */
    private AddressBean bean;



    @OnClick(R.id.titlebar_leftimage)
    public void back(View v){
        onBackPressed();
    }

    @OnClick({R.id.radio_gentleman,R.id.radio_lady})
    public void gentlemanOrLady(View view){
        // Each tap selects exactly one image. For example, tapping radio_lady sets ladyImg to
        // selected and gentlemanImg to unselected.
        ladyImg.setSelected(view.getId() == R.id.radio_lady);
        gentlemanImg.setSelected(view.getId() == R.id.radio_gentleman);
    }

    @OnClick(R.id.save_and_use)
    public void save(View view){
        String phoneNum = phoneEdit.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtils.showToast("请填写电话号码，以方便联系！");
            return;
        }

        // Requires exactly 11 digits with a leading 1. For example, "12345678901" passes, while a
        // 10-digit number or one with a "+" prefix fails.
        String re = "^1\\d{10}$";
        if(!phoneNum.matches(re)){
            ToastUtils.showToast("请填写正确的电话号码，以方便联系！");
            return;
        }
        String name = textName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast("请填写收货人姓名！");
            return;
        }

        // If textPoi still shows this literal prompt, no location has been chosen yet.
        if(TextUtils.equals(textPoi.getText().toString(),"点击选择地址")){
            ToastUtils.showToast("选择地址！");
            return;
        }
        // Unlike phone and name, this value is not trimmed, so it is checked and saved exactly as
        // typed.
        String s = editBuild.getText().toString();
        if(TextUtils.isEmpty(s)){
            ToastUtils.showToast("请填写楼号-门牌号！");
            return;
        }
        // Checked after the text fields. A bean made in showPoiItem passes only if its province is
        // non-null, and this class never sets province itself.
        if(bean == null || bean.getProvince() == null){
            ToastUtils.showToast("请选择您的地址！");
            return;
        }
        bean.setBuilding(s);
        bean.setPhone(phoneNum);
        bean.setName(name);
        // Lady is stored as 0 and anything else as 1, which matches how showAddress reads the
        // value back.
        bean.setSex(ladyImg.isSelected() ? 0 : 1);
        // The address counts as new if either id is 0 or id_ is null; updateAddress is used only
        // when both are set.
        if (bean.getId() == 0 || bean.getId_() == null){
            mPresenter.save(mContext,bean);
        }else{
            mPresenter.updateAddress(mContext,bean);
        }
    }

    @OnClick(R.id.edit_address_choose)
    public void goSearch(View view){
        // Started without a request code, so no result returns to this activity through
        // onActivityResult.
        Intent i = new Intent(this, AddressSearchActivity.class);
        startActivity(i);
    }

    @Override
    protected AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData() {
        // Only pre-fills the phone; when an address bean is loaded later in this method,
        // showAddress overwrites it.
        Member member = User.THIS.getMember();
        if (member!=null && !TextUtils.isEmpty(member.getPhone())){
            phoneEdit.setText(member.getPhone());
        }
        getTopbar().setTitle("编辑上门地址");
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        // All three callbacks are empty, so typing in the phone field triggers nothing here.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPresenter.registerPoi();

        // Any extras bundle puts the screen in edit mode; without extras the bean stays null and
        // the gentleman option is preselected.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            bean = bundle.getParcelable("address");
            showAddress(bean);
        }else{
            gentlemanImg.setSelected(true);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showPoiItem(PoiItem item) {
        textPoi.setText(item.getTitle());
        // The bean is created on demand, so a location can be picked before any saved address
        // exists.
        if(bean == null)
            bean = new AddressBean();
        bean.setPoiItem(item);
    }

    @Override
    public void back() {
        onBackPressed();
    }

    public void showAddress(AddressBean addressBean){
        phoneEdit.setText(addressBean.getPhone());
        textPoi.setText(addressBean.getPoiName());
        editBuild.setText(addressBean.getBuilding());
        // Only one image is set and the other is never cleared, so this relies on both starting
        // unselected.
        if(addressBean.getSex() == 0)
            ladyImg.setSelected(true);
        else
            gentlemanImg.setSelected(true);
        textName.setText(addressBean.getName());
    }
}
