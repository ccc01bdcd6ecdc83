/*
 * Base fragment that, each time its view is created, replaces the presenter, inflates the subclass
 * layout, binds views with ButterKnife and then calls initData. Subclasses can therefore use both
 * mPresenter and bound views there. Event-bus delivery is opt-in through initRXbus, and onDestroy
 * cancels both the presenter's requests and the bus subscription. getTopbar wraps the layout's
 * title view lazily.
 */
package com.rensarix.com.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rensarix.com.R;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.widgit.TopbarView;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment {
    protected P mPresenter;
    public Activity mActivity;
    private View view;
    private Subscription subscription;
    private boolean isFirst = true;
    private boolean isPrepared = false;   // 是否完成View的初始化
    private boolean isShow = false;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isPrepared = true;
        isFirst = true;
        // A view made again gets its own topbar, and the old presenter's requests are cancelled.
        topbarView = null;
        if (mPresenter != null)
            mPresenter.detachView();
        // The new presenter must exist before initData runs, since initData is the subclass's
        // first hook.
        mPresenter = createPresenter();
        view = inflater.inflate(getLayout(), container, false);
        // 将生成的视图ID传给frg用于初始化获取视图
        ButterKnife.bind(this, view);
        // mActivity is set only here, so it is null until the first onCreateView.
        mActivity = getActivity();
        initData();
        return view;
    }

    public void initRXbus(){
        // Receives only RXBusUtils events posted through RxBus and delivers them on the main
        // thread to getRXBusData. The subscription is kept so onDestroy can end it.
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
     * Does nothing by default; subclasses that call initRXbus override it.
     */
    protected void getRXBusData(RXBusUtils type) {
    };

    public void sendRXBus(RXBusUtils type) {
        // Posts to the shared bus, so every subscriber to RXBusUtils receives it, this fragment
        // included if it subscribed.
        RxBus.getDefault().post(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    private TopbarView topbarView;

    public TopbarView getTopbar() {

        // The result is cached after the first successful lookup until onCreateView makes a new
        // view. It is null before onCreateView, or when the layout has no R.id.titleView.
        if (topbarView == null) {
            View titleView = null;
            if (view != null) {
                titleView = view.findViewById(R.id.titleView);

            }
            if (titleView != null) {
                topbarView = new TopbarView(titleView);
            }
        }
        return topbarView;
    }


}
