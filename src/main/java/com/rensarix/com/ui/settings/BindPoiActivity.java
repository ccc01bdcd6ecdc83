/*
 * Lets a member pick a property from a list the server supplies and a residential POI, then sends
 * them through BindPoiPresenter. initData shows any property the member already has and locks that
 * field, then asks for the property list, which arrives in showProperty. chooseAddress opens
 * AddressSearchActivity with poiType 1, and the chosen POI is set through showPoiItem. bind checks
 * both choices and calls the presenter, and bindSuccess closes the screen.
 */
package com.rensarix.com.ui.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.BindPoiPresenter;
import com.rensarix.com.MVP.view.BindPoiView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.Property;
import com.rensarix.com.ui.address.AddressSearchActivity;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PropertyPop;

import java.util.ArrayList;
import java.util.List;

public class BindPoiActivity extends BaseActivity<BindPoiPresenter> implements BindPoiView {

    @Bind(R.id.edit_address_poi_item)
    TextView poiName;
    @Bind(R.id.choose_property)
    TextView propertyText;

    private PropertyPop propertyPop;

    /**
     * The property name picked in the popup. It is null until a pick, and it is handed back to the
     * popup as its current choice.
     */
    private String property;

    private List<Property> propertyList;

    /**
     * The last POI from showPoiItem; bind reads its title.
     */
    private PoiItem poiItem;

    @Override
    protected BindPoiPresenter createPresenter() {
        return new BindPoiPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_bind_poi;
    }

    @Override
    protected void initData() {
        initTitle();
        // User.THIS.getMember() must be non-null here. If the member already has a property, the
        // text shows it and the view is disabled, so taps no longer reach chooseProperty.
        if (!TextUtils.isEmpty(User.THIS.getMember().getProperty())){
            propertyText.setText(User.THIS.getMember().getProperty());
            propertyText.setEnabled(false);
        }
        mPresenter.getProperty(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    private void initTitle() {
        getTopbar().setTitle("完善物业小区信息");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.choose_property)
    public void chooseProperty(View v) {
        // Each tap builds a new popup from the current propertyList and choice. Its callback
        // stores the pick, shows it and dismisses the popup.
        propertyPop = new PropertyPop(this, propertyList, property, new PropertyPop.PropertyChooseListener() {
            @Override
            public void propertyChoose(String property) {
                BindPoiActivity.this.property = property;
                propertyText.setText(BindPoiActivity.this.property);
                if (propertyPop != null) {
                    propertyPop.dismiss();
                }
            }
        });
        propertyPop.show(getWindow().getDecorView());
    }

    @OnClick(R.id.edit_address_poi_item)
    public void chooseAddress(View v) {
        startActivity(new Intent(this, AddressSearchActivity.class).putExtra("poiType", 1));
    }

    @OnClick(R.id.bind)
    public void bind(View v) {
        // canEdit is true when the member has no property yet. Then a chosen property is required
        // and both values go through bind; otherwise only the POI title goes through bind2.
        boolean canEdit = TextUtils.isEmpty(User.THIS.getMember().getProperty());
        if (TextUtils.isEmpty(property)&&canEdit) {
            ToastUtils.showToast("请选择物业");
            return;
        }
        if (poiItem == null) {
            ToastUtils.showToast("请选择小区");
            return;
        }
        if (canEdit) {
            // Example: with no stored property, a pick of "其他" and a POI titled X, this calls
            // bind("其他", X). With a stored property, the same POI gives bind2(X), and a picked
            // property, if any, is not sent.
            mPresenter.bind(property, poiItem.getTitle());
        } else {
            mPresenter.bind2(poiItem.getTitle());
        }
    }

    @Override
    public void showPoiItem(PoiItem poiItem) {
        poiName.setText(poiItem.getTitle());
        this.poiItem = poiItem;
        LogUtil.e("看看=-="+poiItem.getTitle());
    }

    @Override
    public void bindSuccess() {
        ToastUtils.showToast("绑定成功！");
        // Closes the screen right after the success toast.
        finish();
    }

    @Override
    public void showProperty(List<Property> properties) {
        // The presenter hands over null when the server has no property; "其他" is offered then.
        propertyList = properties != null ? properties : new ArrayList<Property>();
        // The "其他" entry is appended after the server items, so the popup has at least this one
        // entry even when the server list is empty.
        Property p = new Property();
        p.setName("其他");
        propertyList.add(p);
    }
}
