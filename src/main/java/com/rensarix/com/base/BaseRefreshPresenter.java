/*
 * Adds refreshData and loadMoreData to BasePresenter for presenters of a BaseRefreshView, leaving
 * both to subclasses.
 */
package com.rensarix.com.base;

/**
 * 自定义刷新presenter基类
 */

public abstract class BaseRefreshPresenter<V extends BaseRefreshView> extends BasePresenter<V> {
    public BaseRefreshPresenter(V baseView) {
        super(baseView);
    }

    //刷新数据
    public abstract void refreshData();
    //加载更多
    public abstract void loadMoreData();
}
