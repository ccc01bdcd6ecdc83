/*
 * Lists the user's addresses and, when opened with a "chooseCode" extra, also acts as a picker.
 * initData builds the adapter with the "addressId" extra and an item listener, then asks the
 * presenter to load; showData passes each result list to the adapter. Edit opens
 * AddressEditActivity with the bean under "address". Delete confirms first, then calls the
 * presenter, which reports back through deleteAddress. In picker mode, tapping an item posts the
 * bean on RxBus and closes the screen.
 */
package com.rensarix.com.ui.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.AddressListPresenter;
import com.rensarix.com.MVP.view.AddressListView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.ui.address.adapter.AddressListAdapter;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListView{

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private AddressListAdapter adapter;

    /**
     * Read from the "addressId" extra, defaulting to 0. It is passed to the adapter and checked in
     * deleteAddress.
     */
    private long addressIdParam;

    /**
     * -1 means the screen is only listing, not picking. Any other value read from the "chooseCode"
     * extra enables item selection.
     */
    private int chooseCode = -1;




    @OnClick(R.id.titlebar_leftimage)
    public void back(View v){
        onBackPressed();
    }

    @OnClick(R.id.add_address_btn)
    public void addAddress(View view){
        Intent intent = new Intent(this, AddressEditActivity.class);
        startActivity(intent);
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        addressIdParam = getIntent().getLongExtra("addressId",0);
        adapter = new AddressListAdapter(this, addressIdParam, R.layout.item_address_list, new AddressListAdapter.OnItemEventListener() {
            @Override
            public void onEditClick(AddressBean bean) {
                Bundle b = new Bundle();
                b.putParcelable("address",bean);
                AddressListActivity.this.startActivity(new Intent(AddressListActivity.this,AddressEditActivity.class).putExtras(b));
            }

            @Override
            public void onDeleteClick(final AddressBean bean) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddressListActivity.this);
                AlertDialog ad = alertDialog.setMessage("确认删除该地址")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by getId_(), the same key AddressEditActivity.save
                                // checks when choosing between update and save.
                                mPresenter.deleteAddress(bean.getId_());
                                dialog.dismiss();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                ad.setCanceledOnTouchOutside(true);
                ad.show();
            }

            @Override
            public void onItemClick(AddressBean bean) {
                // Outside picker mode, tapping an item does nothing.
                if (chooseCode != -1){
                    RxBus.getDefault().post(bean);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        getTopbar().setTitle("上门地址");
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        mPresenter.initData();

        // This is read after the listener and the presenter load are set up. That is enough,
        // because the listener reads chooseCode only when the user taps.
        chooseCode = getIntent().getIntExtra("chooseCode",-1);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showData(List<AddressBean> data) {
        adapter.update(data);
    }

    @Override
    public void deleteAddress() {
        // The bus event is sent only in picker mode when an address id was passed in, whichever
        // address was actually deleted.
        if (addressIdParam!=0 && chooseCode != -1){
            sendRXBus(RXBusUtils.DELETE_ADDRESS);
        }
    }
}
