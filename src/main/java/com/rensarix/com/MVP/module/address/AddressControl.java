/*
 * Builds an Observable that, for each subscriber, emits one newly constructed AddressBean and then
 * completes; nothing is fetched, so every subscription gets a fresh bean.
 */
package com.rensarix.com.MVP.module.address;

import com.rensarix.com.bean.AddressBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 管理用户地址
 */
public class AddressControl {
    Observable<AddressBean> getDefaultAddress(){
        return Observable.create(new Observable.OnSubscribe<AddressBean>() {
            @Override
            public void call(Subscriber<? super AddressBean> subscriber) {

                //订阅这接受数据
                subscriber.onNext(new AddressBean());
                //回调完成
                subscriber.onCompleted();

            }
        });
    }
}
