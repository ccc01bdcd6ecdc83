package com.rensarix.com.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: every posted object goes to the subscribers of its type.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    // Serialized so posts from several threads reach the subscribers one at a time.
    private final Subject<Object, Object> bus;

    public RxBus() {
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Delivers the event to the current subscribers only; nothing is kept for later ones. A null
     * event reaches no subscriber.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events that are instances of eventType.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
