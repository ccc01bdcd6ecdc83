package com.rensarix.com.util;

import rx.Subscriber;

/**
 * A Subscriber that does nothing unless overridden; bus listeners override only what they need.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
