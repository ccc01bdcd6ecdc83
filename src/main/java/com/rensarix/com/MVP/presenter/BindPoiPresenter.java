/*
 * Binds the user to a property and house: it loads the property list, shows any PoiItem posted on
 * RxBus, and uploads the chosen property and then the house in two chained requests. After the
 * second upload succeeds it tells the view and posts REFRESH_MY_DATA on RxBus so other screens can
 * refresh.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.MVP.view.BindPoiView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.PropertyAndHouse;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import rx.Subscriber;

public class BindPoiPresenter extends BasePresenter<BindPoiView> {
    public BindPoiPresenter(BindPoiView mview)
    {
        super(mview);
        // Subscribes in the constructor, so the view receives PoiItems from the moment the
        // presenter exists.
        init();
    }

    private void init(){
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


    public void getProperty(Context context) {
        requestModle(apiHelper.getApiStores().getProperty(), new ApiCallback<PropertyAndHouse>(context, mView, true) {
            @Override
            public void onSuccess(PropertyAndHouse property) {
                // Passes the list only when it has at least one entry; a null response, null list
                // or empty list all reach the view as null.
                if (property != null && property.getProperty() != null && property.getProperty().size() > 0) {
                    mView.showProperty(property.getProperty());
                }else{
                    mView.showProperty(null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void bind(String param,final String poi){
        requestModle(apiHelper.getApiStores().uploadInformation(param,"PROPERTY"), new ApiCallback<String>(mView) {
            @Override
            public void onSuccess(String s) {
                // The house upload starts only from this success callback, so it never runs unless
                // the property upload reports success.
                bind2(poi);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void bind2(String param){
        // "HOUSE" tags this upload, as "PROPERTY" tags the first one in bind.
        requestModle(apiHelper.getApiStores().uploadInformation(param,"HOUSE"), new ApiCallback<String>(mView) {
            @Override
            public void onSuccess(String s) {
                mView.bindSuccess();
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA );
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
