package com.rensarix.com.util;

import android.content.Context;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Common setup of the pull-to-refresh layouts.
 */
public class RefreshUtil {

    /**
     * Turns pull-down refresh on or off and returns the same layout so the caller can chain
     * setOnRefreshListener. Load-more keeps whatever the caller set.
     */
    public static TwinklingRefreshLayout initRefresh(Context context, TwinklingRefreshLayout refreshLayout, boolean enableRefresh) {
        refreshLayout.setEnableRefresh(enableRefresh);
        return refreshLayout;
    }
}
