/*
 * Provides Observable transformers that requests apply with compose: one moves the work onto the
 * io scheduler and delivery onto the main thread, and two unwrap a reply envelope into its data or
 * a MyException. Each call returns a new Transformer, and the order of composing matters, because
 * the unwrap runs on whatever thread reaches its flatMap; placed after rxSchedulerHelper, it runs
 * on the main thread.
 */
package com.rensarix.com.retrofit;

import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.bean.respoonse.MyHttpResponseList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Transformers shared by the requests.
 */
public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the subscription, and so the network call, onto an io thread;
                // observeOn then moves every later onNext, onError and onCompleted to the main
                // thread, so subscribers may touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope: code 200 emits its data (null included, the callbacks check it),
     * any other code fails with MyException(code, message).
     */
    public static <T> Observable.Transformer<MyHttpResponse<T>, T> handleMyResult() {
        return new Observable.Transformer<MyHttpResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<MyHttpResponse<T>> observable) {
                return observable.flatMap(new Func1<MyHttpResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(MyHttpResponse<T> response) {
                        // Only exactly 200 counts as success; 201 or any other code becomes an
                        // error that carries the server's code and message.
                        if (response.getCode() == 200) {
                            return Observable.just(response.getData());
                        }
                        // The error ends the stream at onError, so no data reaches onNext for this
                        // reply.
                        return Observable.error(new MyException(response.getCode(), response.getMessage()));
                    }
                });
            }
        };
    }

    /**
     * Same as handleMyResult, for the list envelope.
     */
    public static <T> Observable.Transformer<MyHttpResponseList<T>, T> handleMyResultList() {
        return new Observable.Transformer<MyHttpResponseList<T>, T>() {
            @Override
            public Observable<T> call(Observable<MyHttpResponseList<T>> observable) {
                return observable.flatMap(new Func1<MyHttpResponseList<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(MyHttpResponseList<T> response) {
                        // A list reply without an httpCode key leaves code at Gson's default of 0,
                        // so it fails here with MyException(0, message).
                        if (response.getCode() == 200) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new MyException(response.getCode(), response.getMessage()));
                    }
                });
            }
        };
    }
}
