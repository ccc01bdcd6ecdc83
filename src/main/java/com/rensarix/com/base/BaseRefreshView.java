/*
 * Extends BaseView with callbacks for refreshed and appended lists and for ending refresh or
 * load-more states.
 */
package com.rensarix.com.base;

import java.util.List;

public interface BaseRefreshView<T> extends BaseView {
    //刷新的 回调
    void refreshData(List<T> modelList);

    //加在更多的 回调
    void loadMoreData(List<T> modelList);

    void finishRefresh(boolean isLast); //回调：刷新完成，是否是最后一条数据

    void closeRefresh();

    void closeLoadMore();
}
