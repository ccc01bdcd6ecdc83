/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout, not served by any registry):
 * the listener a TwinklingRefreshLayout calls when a refresh or a load-more starts. Override the
 * callbacks you need; the others do nothing.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Pull-down released past the header (or startRefresh() called): reload the first page. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pull-up released past the footer (or startLoadMore() called): load the next page. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
