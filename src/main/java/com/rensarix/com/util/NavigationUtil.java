package com.rensarix.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route guidance through the map apps installed on the phone (Baidu, AMap, Tencent).
 */
public class NavigationUtil {

    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the given map app with a driving route to location {latitude, longitude} (AMap's
     * GCJ-02 coordinates), labelled with name.
     */
    public static void guide(Activity activity, double[] location, String name, String packageName) {
        double lat = location[0];
        double lng = location[1];
        String dest = Uri.encode(name == null ? "" : name);
        String uri;
        if (BAIDU.equals(packageName)) {
            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + dest
                    + "&coord_type=gcj02&mode=driving&src=" + activity.getPackageName();
        } else if (AMAP.equals(packageName)) {
            // dev=0: the coordinates are already GCJ-02; t=0: driving.
            uri = "androidamap://route?sourceApplication=" + activity.getPackageName()
                    + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + dest + "&dev=0&t=0";
        } else if (TENCENT.equals(packageName)) {
            uri = "qqmap://map/routeplan?type=drive&to=" + dest + "&tocoord=" + lat + "," + lng
                    + "&referer=" + activity.getPackageName();
        } else {
            ToastUtils.showToast("未找到合适的地图应用！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
