/*
 * Hosts the main screen: three root fragments share one container and are switched by a bottom bar
 * with two tabs and a middle button that opens a separate activity. initData registers the bus and
 * broadcast handling, creates or recovers the fragments, requests storage permissions, marks the
 * saved tab and starts a one-shot location fix. A successful fix is stored on the user and passed
 * to checkCityPop, which for some members sends the city code to the presenter and may open a city
 * picker. Failed fixes and denied location permissions pass a fixed code instead. The back key and
 * the "back" broadcast send the task to the background rather than closing the activity.
 */
package com.rensarix.com.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.MainPresenter;
import com.rensarix.com.MVP.view.MainView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.MainModel;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.tab1.fg.FgNew1;
import com.rensarix.com.ui.tab2.fg.Fg2;
import com.rensarix.com.ui.tab3.fg.FgNew3;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PickCityPop;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import rx.functions.Action1;

/**
 * App主页面
 */

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, AMapLocationListener {


    /**
     * These fields are filled by the generated binder's bind and set back to null by its unbind.
     * tab1 is the middle button, and the VISIBLETAB1 bus event makes it visible.
     */
    @Bind(R.id.tab0_img)
    ImageView tab0_img;
    @Bind(R.id.tab0_tv)
    TextView tab0_tv;
    @Bind(R.id.tab1)
    View tab1;

    @Bind(R.id.tab2_img)
    ImageView tab2_img;
    @Bind(R.id.tab2_tv)
    TextView tab2_tv;

    private String[] mTitles = {"首页", "", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tab_home_unselect, R.mipmap.icon_white_back, R.mipmap.tab_contact_unselect};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_select, R.mipmap.icon_white_back, R.mipmap.tab_contact_select};

    /**
     * Holds the selected tab. selectTab only ever sets it to 0 or 2. It is written to the saved
     * state under "page" and read back in saveState.
     */
    private int page = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * hideFragment is the index of the fragment currently shown. setShowFragment hides that
     * fragment, then moves this value to the new index. showFragment holds only the last requested
     * index.
     */
    public int hideFragment = 0;
    public int showFragment = 0;
    /**
     * initFg fills indices 0 to 2. Tab 0 shows FgNew1 and tab 2 shows FgNew3. No tab click shows
     * index 1 (Fg2); it can only be reached through showFgWithPosition.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_main;
    }

    /**
     * Restores the last tab after recreation and copies it into hideFragment. The first later
     * switch then hides that tab's fragment rather than the one at index 0.
     */
    @Override
    protected void saveState(Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            hideFragment = page;
        }
    }

    /**
     * initFg must run before selectTab or any fragment switch reads mFragments. selectTab here
     * only repaints the bar and does not switch fragments. The receiver registered here is
     * unregistered in onDestroy.
     */
    @Override
    protected void initData() {
        initRXbus();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("back");
        registerReceiver(backReceiver, intentFilter);

        initFg();
        mPresenter.initData();
        setPermission();
        selectTab(page);
        location();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    /**
     * VISIBLETAB1 reveals the middle button, and UP_LEVEL hands the request to the presenter.
     * Other event types are handled only by the base class.
     */
    @Override
    protected void getRXBusData(RXBusUtils type) {
        super.getRXBusData(type);
        if (type == RXBusUtils.VISIBLETAB1) {
            tab1.setVisibility(View.VISIBLE);
        } else if (type == RXBusUtils.UP_LEVEL) {
            mPresenter.upLevel(mContext);
        }
    }


    /**
     * The generated binder also wires these ids with debounced listeners. tab1 opens another
     * activity and leaves the selection unchanged. tab0 and tab2 switch the fragment first and
     * then repaint the bar. For example, tab2 shows mFragments[2] (FgNew3), hides the previous
     * fragment and sets page to 2.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab0})
    public void tabClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                startActivity(new Intent(this, SelectPriceActivity.class));
                break;
            case R.id.tab2:
                setShowFragment(2);
                selectTab(2);
                break;
            case R.id.tab0:
                setShowFragment(0);
                selectTab(0);
                break;
        }
    }

    /**
     * Repaints the two tab icons and label colours and records page. Any value other than 0 or 2
     * changes nothing.
     */
    private void selectTab(int tab) {
        switch (tab) {
            case 0:
                page = 0;
                tab0_img.setImageResource(R.mipmap.ic_home_check);
                tab0_tv.setTextColor(getResources().getColor(R.color.tabSelect));

                tab2_img.setImageResource(R.mipmap.ic_user_uncheck);
                tab2_tv.setTextColor(getResources().getColor(R.color.tabUnSelect));
                break;
            case 2:
                page = 2;
                tab0_img.setImageResource(R.mipmap.ic_home_uncheck);
                tab0_tv.setTextColor(getResources().getColor(R.color.tabUnSelect));

                tab2_img.setImageResource(R.mipmap.ic_user_check);
                tab2_tv.setTextColor(getResources().getColor(R.color.tabSelect));
                break;
        }
    }

    /**
     * If FgNew1 is found, the fragment manager already holds the roots after recreation, so they
     * are looked up rather than created twice. Otherwise all three are created and loaded into
     * home_fg with index 0 visible.
     */
    private void initFg() {
        SupportFragment homeFragment = findFragment(FgNew1.class);
        if (homeFragment == null) {
            mFragments[0] = new FgNew1();
            mFragments[1] = new Fg2();
            mFragments[2] = new FgNew3();

            loadMultipleRootFragment(R.id.home_fg, 0,
                    mFragments[0], mFragments[1], mFragments[2]);
        } else {
            mFragments[0] = homeFragment;
            mFragments[1] = findFragment(Fg2.class);
            mFragments[2] = findFragment(FgNew3.class);

        }
    }

    /**
     * Wraps the index by the array length. For example, item 5 gives 5 % 4 = 1 and returns the Fg2
     * instance.
     */
    public SupportFragment getTargetFragment(int item) {
        return mFragments[item % mFragments.length];
    }

    @Override
    public void getDataSuccess(MainModel model) {
    }

    /**
     * Releases the back receiver, both popups if present, and any location client still held, for
     * example one kept after a failed fix.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(backReceiver);
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        dismissFamilyPop();
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Shows the requested fragment, hides the one at hideFragment, then records the new index so
     * the next call hides it. Passing the current index sends the same fragment as both arguments.
     */
    private void setShowFragment(int position) {
        showFragment = position;
        showHideFragment(getTargetFragment(showFragment), getTargetFragment(hideFragment));
        hideFragment = showFragment;
    }

    /**
     * Lets callers through MainView switch the fragment and repaint the tab bar together.
     */
    @Override
    public void showFgWithPosition(int position) {
        setShowFragment(position);
        selectTab(position);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Any broadcast with the "back" action, registered in initData, moves the whole task to the
     * background instead of finishing this activity.
     */
    private BroadcastReceiver backReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity.this.moveTaskToBack(true);
        }
    };


    /**
     * The back key never finishes this activity: it moves the task to the background and reports
     * the event as handled. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isdown;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            isdown = true;
        } else {
            isdown = super.onKeyDown(keyCode, event);
        }
        return isdown;
    }

    /**
     * 设置手机权限
     */
    private void setPermission() {
        // 逻辑：先获取手机存储权限，再获取读取硬盘空间权限
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The read request is made only after write storage is granted. The
                        // version check runs only when both are granted and App's isOneDown equals
                        // 0. A denial at either step shows a toast and ends the chain.
                        if (aBoolean) {
                            new RxPermissions(MainActivity.this)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // 检查版本更新
                                                if (App.getInstance().isOneDown == 0) {
                                                    mPresenter.getVersion(mContext);
                                                }
                                            } else {
                                                ToastUtils.showToast("请打开手机写入权限");
                                            }
                                        }
                                    });


                        } else {
                            ToastUtils.showToast("请打开手机存储权限");
                        }
                    }
                });

    }


    /**
     * These permissions are checked on every resume where the API and target checks in onResume
     * pass. Two of them repeat the storage permissions that setPermission requests.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    // 需要系统权限
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Set to false once any permission in a request is denied, so later resumes of this instance
     * stop asking.
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permissions exist only from API 23 and apply only when the app targets 23 or
        // higher, so other setups skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= 23) {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        }
    }

    /**
     * 定位
     */
    private AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private void location() {
        // Each call builds a new client; the previous one is released first.
        if (mlocationClient != null)
            mlocationClient.onDestroy();
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // These options take effect only because the option object is passed to setLocationOption
        // before startLocation.
        mLocationOption.setNeedAddress(true);
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // The result arrives in onLocationChanged, because this activity is the listener.
        mlocationClient.startLocation();

    }

    // 定位监听
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored. Error code 0 means success: the fix is stored on the user,
        // its city code is checked, and the one-shot client is released. On error the client is
        // kept until onDestroy or the next location call, and the fixed code "0000" is checked
        // instead.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                User.THIS.saveLocation(amapLocation);
                checkCityPop(amapLocation.getCityCode());
                if (mlocationClient != null) {
                    mlocationClient.onDestroy();
                    mlocationClient = null;
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                checkCityPop("0000");
            }
        }

    }

    // 权限相关
    private void checkPermissions(String... permissions) {
        // requestPermissions is looked up and called by reflection. Any exception, including a
        // missing method, is swallowed and the request is skipped. The answer comes back to
        // onRequestPermissionsResult with PERMISSON_REQUESTCODE.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A permission is listed when it is not granted, or when the system says a rationale should be
     * shown. If an exception occurs part-way, the permissions found so far are returned. Below API
     * 23 the list is empty.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    if (PackageManager.PERMISSION_GRANTED != (Integer) checkSelfMethod.invoke(this, new Object[]{perm})
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }

    /**
     * Returns true only when every result is granted. An empty array also yields true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. Any denial shows the toast, checks the city with the
        // fixed code and stops the onResume checks. A full grant starts a new location request.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                // 定位
                location();
            }

        }
    }

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        // The city check still runs without location, using the same fixed code as a failed fix.
        ToastUtils.showToast("获取定位权限失败...");
        checkCityPop("0000");
    }

    /**
     * 检查订阅城市是否正确
     */
    @Override
    public void checkCityPop(String code) {
        // Does nothing without a member, or unless the member's city area id is 3. Otherwise the
        // code always goes to the presenter, and the picker opens for any code except "0311" and
        // "0312", including the fixed failure code.
        if (User.THIS.getMember() != null) {
            if (User.THIS.getMember().getCityAreaId() == 3) {
                mPresenter.chooseCity(this, code);
                if (!TextUtils.equals(code, "0311") && !TextUtils.equals(code, "0312")) {
                    showPop(code);
                }

            }
        }
    }

    /**
     * 显示家庭套餐卡选择时间
     */
    @Override
    public void showFamilyPop() {
        // Passes the default prompt text to the private builder.
        showFamilyPop("请选择家庭套餐卡激活使用时间");
    }

    @Override
    public void dismissFamilyPop() {
        // Dismisses only a popup that exists and is showing, so it can run from onDestroy when
        // none was ever created.
        if (familyPop != null && familyPop.isShowing()) {
            familyPop.dismiss();
        }
    }

    /**
     * This is replaced on each showFamilyPop call, after the older one is dismissed, so
     * dismissFamilyPop reaches the one showing.
     */
    private PopupWindow familyPop;

    //家庭套餐卡激活
    private void showFamilyPop(String content) {
        // Closes any popup still showing before familyPop is replaced.
        dismissFamilyPop();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_put_forward, null);
        String thisMonthText = "当月激活";
        String nextMonthText = "下月激活";
        String title = "温馨提示";

        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(content);
        ((TextView) view.findViewById(R.id.pop_cancel)).setText(thisMonthText);
        ((TextView) view.findViewById(R.id.pop_confirm)).setText(nextMonthText);
        view.findViewById(R.id.pop_cancel).setVisibility(View.VISIBLE);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyPop != null && familyPop.isShowing()) {
                    familyPop.dismiss();
                }
            }
        };
        // pop_cancel, labelled for this month, activates with option 1; pop_confirm, labelled for
        // next month, activates with option 2. Both act only while the popup is showing, and
        // neither closes it here. Only cancel_action closes it.
        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyPop != null && familyPop.isShowing()) {
                    mPresenter.activeFamilyCard(getContext(), 1);
                }
            }
        });
        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyPop != null && familyPop.isShowing()) {
                    mPresenter.activeFamilyCard(getContext(), 2);
                }
            }
        });
        view.findViewById(R.id.cancel_action).setOnClickListener(cancelListener);
        familyPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is focusable and outside-touchable, with a background drawable, so it takes
        // input over the whole window. It is anchored to the decor view at the bottom.
        familyPop.setFocusable(true);
        familyPop.setOutsideTouchable(true);
        familyPop.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        familyPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    private PickCityPop pickCityPop;

    /**
     * Only one picker is kept: an existing one is dismissed before the new one is built. A city
     * chosen in it goes to the presenter by its code, the same call checkCityPop makes with the
     * located code.
     */
    private void showPop(String code) {
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        pickCityPop = new PickCityPop(this, code, new PickCityPop.CityChooseListener() {
            @Override
            public void cityChoose(City model) {
                mPresenter.chooseCity(getContext(), model.getCode());
            }
        });
        pickCityPop.show(getWindow().getDecorView());
    }
}
