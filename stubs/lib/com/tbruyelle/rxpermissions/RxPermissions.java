/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1 flavour; not served by any
 * registry): request(...) gives an Observable that, once subscribed, emits true when every
 * permission is granted and false otherwise. Permissions already held answer at once; the others
 * are asked by a headless platform fragment, to which Android hands the answer itself (whatever the
 * Activity's own onRequestPermissionsResult does).
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                getFragment().request(missing.toArray(new String[missing.size()]),
                        new RxPermissionsFragment.ResultCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(granted);
                                    subscriber.onCompleted();
                                }
                            }
                        });
            }
        });
    }

    /** The activity's headless fragment, added the first time it is needed. */
    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
