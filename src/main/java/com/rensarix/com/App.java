package com.rensarix.com;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives a process-wide Context, keeps the open activities so exitApp can close
 * them, and holds the update-download flag.
 */
public class App extends Application {

    private static App instance;

    /**
     * Set to 1 by UpdateDialog once an update download has been handed to the system; the version
     * check in MainActivity and LoginActivity runs only while it is 0.
     */
    public static int isOneDown = 0;

    // Activities in the order they were created; each one leaves the list when it is destroyed.
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Logs out locally: drops the cached user and the session cookies, then finishes every open
     * activity. Callers start LoginActivity right after this.
     */
    public void exitApp() {
        User.THIS.clear();
        ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
