/*
 * Shows the user's address list and keeps it current: it reloads from the server at start,
 * whenever an AddressBean is posted on RxBus, and after a successful delete.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.AddressListView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RxBus;

import java.util.List;

import rx.Subscriber;

public class AddressListPresenter extends BasePresenter<AddressListView>
{
	public AddressListPresenter(AddressListView mView)
	{
		super(mView);
	}

	public void initData()
	{
		// Subscribes before the first load so a save posted while loading still triggers a reload;
		// the posted bean itself is not used.
		getSubscription().add(
				RxBus.getDefault().toObservable(AddressBean.class).subscribe(new Subscriber<AddressBean>()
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
					public void onNext(AddressBean addressBean)
					{
						loadAddress();
					}
				}));
		loadAddress();
	}

	private void loadAddress()
	{
		// Requests page "1" with size "99" as strings; there is no paging beyond this single
		// request.
		requestModle(
				apiHelper.getApiStores().queryAddressList("1", "99"),
				new ApiCallback<List<AddressBean>>(mView)
				{
					@Override
					public void onSuccess(List<AddressBean> model)
					{
						mView.showData(model);
					}

					@Override
					public void onFinish()
					{

					}
				});
	}

	public void deleteAddress(String id)
	{
		requestModle(apiHelper.getApiStores().deleteAddress(id), new ApiCallback<Boolean>(mView)
		{
			@Override
			public void onSuccess(Boolean model)
			{
				// true reloads the list and notifies the view, false shows an error, and a null
				// result does nothing.
				if (model != null)
				{
					if (model)
					{
						loadAddress();
						mView.deleteAddress();
					}
					else
					{
						mView.showError("删除地址失败");
					}
				}

			}

			@Override
			public void onFinish()
			{

			}
		});
	}
}
