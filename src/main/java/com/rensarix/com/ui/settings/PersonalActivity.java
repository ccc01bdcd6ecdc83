/*
 * Shows the signed-in member's profile and routes the user to actions on it. initData asks the
 * presenter for the profile, and updateMember fills the name, phone, sex and circular avatar. A
 * new avatar goes through two activity results: a gallery pick (request 300) starts a square crop
 * written to a file, and the crop result (400) previews the image and uploads that file path.
 * Logout clears app and user state, then opens the login screen. Phone binding opens
 * BindPhoneActivity and closes this screen.
 */
package com.rensarix.com.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.PersonalPresenter;
import com.rensarix.com.MVP.view.PersonalView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.Member;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.login.BindPhoneActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.util.GlideCircleTransform;
import com.rensarix.com.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalView {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.phone_name)
    TextView phoneName;
    @Bind(R.id.ic_head)
    ImageView icHead;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.link_layout)
    View linkLayout;
    @Bind(R.id.bind_phone)
    View binPhoneLayout;

    /**
     * path and imageUri are set by cropRawPhoto and read later in showResizeImage, so a crop must
     * start before its result uploads anything.
     */
    private String path;
    private Uri imageUri;
    /**
     * Stays null until updateMember runs; goBindPhone checks it before reading the phone.
     */
    private Member member;

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_personal;
    }

    @Override
    protected void initData() {
        initTitle();
        mPresenter.init(this);
        // bindSuccess calls info again, so the same request also refreshes the screen after an
        // account is linked.
        mPresenter.info(this);
    }

    private void initTitle() {
        getTopbar().setTitle("个人信息");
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

    @Override
    public void updateMember(Member member) {
        this.member = member;
        // The nickname wins over the real name. If both are empty, the name view keeps its
        // previous or layout text.
        if (!TextUtils.isEmpty(member.getNickName())) {
            name.setText(member.getNickName());
        } else if (!TextUtils.isEmpty(member.getName())) {
            name.setText(member.getName());
        }
        // Without a phone the row becomes a prompt: the label reads 绑定手机 and the value 无.
        if (!TextUtils.isEmpty(member.getPhone())) {
            phone.setText(member.getPhone());
            phoneName.setText("联系方式");
        } else {
            phoneName.setText("绑定手机");
            phone.setText("无");
        }
        // Sex code 0 is 女 and any other code 男, as on the info screen.
        if (member.getSex() != null) {
            sex.setText(member.getSex() == 0 ? "女" : "男");
        }

        if(!TextUtils.isEmpty(member.getAvatar())){
            // The avatar is center-cropped and then drawn as a circle by GlideCircleTransform, the
            // same chain showAvatar and showResizeImage use.
            Glide.with(mContext).load(member.getAvatar()).centerCrop().transform(new GlideCircleTransform(mContext)).into(icHead);
        }

        // The link row is hidden for every member, whatever the profile contains.
        linkLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindSuccess() {
        mPresenter.info(mContext);
    }

    @OnClick(R.id.link_layout)
    public void linkWX() {
        mPresenter.initWeiXin(mContext);
        // The app id passed to createWXAPI is registered with the same value before
        // isWXAppInstalled and sendReq are used.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (!isWXAppInstalled) {
            ToastUtils.showToast("您的手机上未检测到安装有微信!");
        } else {
            // The login request asks for the snsapi_userinfo scope. Nothing comes back to this
            // method; the response arrives outside this class.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "示例登录";
            api.sendReq(req);
        }
    }

    @OnClick(R.id.bind_phone)
    public void goBindPhone() {
        // Which step opens depends on the member's phone, so the profile must have arrived.
        if (member == null) {
            ToastUtils.showToast("数据尚未加载成功，请稍等");
            return;
        }
        Bundle bundle = new Bundle();
        // type 1 is added only when a phone exists; with no phone the bundle stays empty.
        if (!TextUtils.isEmpty(member.getPhone()))
            bundle.putInt("type", 1);
        startActivity(new Intent(this, BindPhoneActivity.class).putExtras(bundle));
        // The screen closes, so the profile is loaded fresh when it is opened again.
        finish();
    }

    @OnClick(R.id.address)
    public void goAddress() {
        startActivity(new Intent(this, AddressListActivity.class));
    }

    @OnClick(R.id.logout)
    public void logout() {
        mPresenter.logout(mContext);
    }

    @Override
    public void logoutSuccess() {
        // The app is exited and the cached user cleared before the login screen starts, so login
        // begins with no stale member.
        App.getInstance().exitApp();
        User.THIS.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showNickName(String nickName) {
        name.setText(nickName);
    }

    @Override
    public void showAvatar(String url) {
        // Observing on the main thread means the Glide load into icHead runs on the UI thread,
        // whichever thread the presenter calls from.
        Observable.just(url).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                Glide.with(mContext).load(s).centerCrop().transform(new GlideCircleTransform(mContext)).into(icHead);
            }
        });
    }

    @OnClick(R.id.change_avatar)
    public void changeAvatar(View view) {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 300 sends the picked image to cropRawPhoto in onActivityResult.
        startActivityForResult(intentFromGallery, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored completely, including the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // The gallery result's data URI becomes the crop source.
                    cropRawPhoto(data.getData());
                    break;
                case 400:
                    // The crop result is handled only when an intent came back.
                    if (data != null) {
                        showResizeImage(data);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void cropRawPhoto(Uri uri) {
        // The crop asks for a 1:1 square scaled to 150 by 150. return-data is false, so the image
        // is written to EXTRA_OUTPUT instead of coming back inside the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置数据和类型
        intent.setDataAndType(uri, "image/*");
        //设置可以裁剪
        intent.putExtra("crop", "true");
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        //设置是否直接缩放
        intent.putExtra("scale", true);
        //设置是否返回数据
        intent.putExtra("return-data", false);
        // The current millisecond count is prefixed to avatar.png, so each crop goes to a new file
        // under hyx/img on external storage. The directory is created on first use.
        String fileName = System.currentTimeMillis() + "avatar.png";
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/hyx/img", fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        path = file.getAbsolutePath();
        imageUri = Uri.parse("file:///" + path);

        //设置数据的输出路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //设置数据的输出格式的类型
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request code 400 routes the crop result to showResizeImage.
        startActivityForResult(intent, 400);
    }

    private void showResizeImage(Intent data) {

        // The preview uses the returned URI when there is one, but the upload always uses the
        // saved path.
        if (data.getData() != null) {
            Log.e("路径", "----------------------" + data.getData());
            Glide.with(mContext).load(data.getData()).centerCrop().transform(new GlideCircleTransform(mContext)).into(icHead);
        }
        mPresenter.upLoadImage(path);
    }

    @OnClick(R.id.change_nickName)
    public void changeNickName(View view) {
        startActivity(new Intent(this, EditNickNameActivity.class));
    }

    @OnClick(R.id.information)
    public void information(View view){
       // Opens the screen that edits sex, profession and birthday.
       startActivity(new Intent(this,PerfectingInfoActivity.class));
    }
}
