/*
 * Specialises ChoosePop for NavigationBean items: the constructor loads the list into the
 * inherited adapter, text gives each row its label, and choose handles a tap on a row.
 */
package com.rensarix.com.widgit;

import android.app.Activity;

import com.rensarix.com.R;
import com.rensarix.com.bean.NavigationBean;

import java.util.List;

/**
 * Bottom popup listing the installed map apps; a tap reports the app and closes the popup.
 */
public class NavigationPop extends ChoosePop<NavigationBean> {
    private NavigationCallBack callBack;

    public interface NavigationCallBack {
        void callBack(NavigationBean bean);
    }

    public NavigationPop(Activity activity, List<NavigationBean> data, NavigationCallBack callBack) {
        super(activity, R.layout.pop_navigation);
        this.callBack = callBack;
        adapter.update(data);
    }

    @Override
    protected String text(NavigationBean bean) {
        return bean.getName();
    }

    @Override
    protected void choose(NavigationBean bean) {
        // Dismissing before the callback means the popup is already gone if the callback opens
        // another screen; a null callback still closes it.
        dismiss();
        if (callBack != null) {
            callBack.callBack(bean);
        }
    }
}
