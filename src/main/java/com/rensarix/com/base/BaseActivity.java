package com.rensarix.com.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensarix.com.R;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.widgit.TopbarView;

import me.yokeyword.fragmentation.SupportActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Sets the layout from getLayout, binds ButterKnife views and creates the presenter, then restores
 * state and runs initData, all inside onCreate.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity {
    protected P mPresenter;
    protected Activity mContext;
    private Subscription subscription;
    private TopbarView topbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Views are bound before anything else runs, so subclasses can use them right after
        // super.onCreate.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = createPresenter();
        // State is restored before initData, which may rely on it.
        saveState(savedInstanceState);
        initData();
    }

    /**
     * Called with the onCreate bundle (null on a fresh start) just before initData; override to
     * restore values written in onSaveInstanceState.
     */
    protected void saveState(Bundle savedInstanceState) {
    }

    /**
     * Not called automatically; a subclass calls it to receive bus events in getRXBusData on the
     * main thread. Each call replaces the stored subscription, and only the last one is cancelled
     * in onDestroy.
     */
    public void initRXbus() {
        subscription = RxBus.getDefault().
                toObservable(RXBusUtils.class).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<RXBusUtils>() {
                    @Override
                    public void call(RXBusUtils rxBusUtils) {
                        getRXBusData(rxBusUtils);
                    }
                });
    }

    /**
     * Ignores events by default; override to handle them.
     */
    protected void getRXBusData(RXBusUtils type) {
    }

    public void sendRXBus(RXBusUtils type) {
        RxBus.getDefault().post(type);
    }

    /**
     * The views stay bound after this returns: subclasses (the map screens) still use their bound
     * views after calling super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter also cancels its pending requests.
        if (mPresenter != null)
            mPresenter.detachView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    //初始化数据
    protected abstract void initData();

    //返回对应的layout文件给view
    protected abstract Integer getLayout();

    //创建p层
    protected abstract P createPresenter();

    /**
     * The title bar of the layout's R.id.titleView. Without that view the returned TopbarView
     * ignores every setter.
     */
    public TopbarView getTopbar() {
        if (topbarView == null) {
            topbarView = new TopbarView(findViewById(R.id.titleView));
        }
        return topbarView;
    }
}
