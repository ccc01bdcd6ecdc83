/*
 * Edits a delivery address: it listens on RxBus for a picked PoiItem to show in the view, and
 * sends new or changed addresses to the server. On success it posts the returned AddressBean on
 * RxBus, which AddressListPresenter listens for to reload its list, and then closes the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.MVP.view.AddressEditView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RxBus;

import rx.Subscriber;

public class AddressEditPresenter extends BasePresenter<AddressEditView>
{
	public AddressEditPresenter(AddressEditView mView)
	{
		super(mView);
	}

	public void registerPoi()
	{
		// Each call adds another subscription, so calling registerPoi twice delivers every PoiItem
		// to the view twice.
		getSubscription().add(
				RxBus.getDefault().toObservable(PoiItem.class).subscribe(new Subscriber<PoiItem>()
				{
					@Override
					public void onCompleted()
					{

					}

					@Override
					public void onError(Throwable e)
					{

					}

					@Override
					public void onNext(PoiItem poiItem)
					{
						mView.showPoiItem(poiItem);
					}
				}));

	}

	public void save(Context context, AddressBean addressBean)
	{
		Log.e("AddressEditPresenter", "提交新的地址=" + addressBean.toString());
		// Arguments follow the order the addAddress call takes; updateAddress sends the same
		// fields plus the address id last.
		requestModle(apiHelper.getApiStores().addAddress(addressBean.getName(), addressBean
				.getPhone(), addressBean.getProvince(), addressBean.getCity(), addressBean
				.getCounty(), addressBean.getPoiId(), addressBean.getPoiName(),
				addressBean.getAddress(), addressBean.getBuilding(), addressBean.getLocation(),
				addressBean.getSex()), new ApiCallback<AddressBean>(context, mView, true)
		{
			@Override
			public void onSuccess(AddressBean model)
			{
				// The post comes before back(), so listeners such as the address list get the new
				// bean while this screen closes.
				RxBus.getDefault().post(model);
				mView.back();
			}

			@Override
			public void onFinish()
			{

			}
		});
	}

	public void updateAddress(Context context, AddressBean addressBean)
	{
		Log.e("AddressEditPresenter", "更新地址=" + addressBean.toString());
		// Same request as save but aimed at an existing address through getId(), which must be set
		// on the bean.
		requestModle(apiHelper.getApiStores().updateAddress(addressBean.getName(), addressBean
				.getPhone(), addressBean.getProvince(), addressBean.getCity(), addressBean
				.getCounty(), addressBean.getPoiId(), addressBean.getPoiName(),
				addressBean.getAddress(), addressBean.getBuilding(), addressBean.getLocation(),
				addressBean.getSex(), addressBean.getId()), new ApiCallback<AddressBean>(context,
				mView, true)
		{
			@Override
			public void onSuccess(AddressBean model)
			{
				RxBus.getDefault().post(model);
				mView.back();
			}

			@Override
			public void onFinish()
			{

			}
		});
	}
}
