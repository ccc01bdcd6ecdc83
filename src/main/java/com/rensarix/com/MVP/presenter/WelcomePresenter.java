/*
 * Downloads geofences as a map from keys to lists of coordinate strings and turns each non-empty
 * list into one Point array. The list of arrays is then stored through User.THIS.saveGeofence. The
 * keys themselves are not kept in what is saved.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.WelcomeView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Point;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter(WelcomeView welcomeView) {
        super(welcomeView);
    }

    public void getGeofence(Context context) {
        requestModle(apiHelper.getApiStores().getGeofence()
                , new ApiCallback<Map<String, List<String>>>(context, mView, false) {
                    @Override
                    public void onSuccess(Map<String, List<String>> model) {
                        // A null map ends the callback without calling saveGeofence.
                        if (null == model) {
                            return;
                        }
                        List<Point[]> geofence = new ArrayList<>();
                        Point[] ps;
                        // iterate over a copy so entries can be removed safely
                        for (String key : new ArrayList<>(model.keySet())) {
                            // A key with a null or empty list is removed from the received map and
                            // gives no array.
                            if (null == model.get(key) || 0 == model.get(key).size()) {
                                model.remove(key);
                                continue;
                            }
                            else if (model.get(key) == null || model.get(key).size() == 0) {
                                continue;
                            }
                            ps = new Point[model.get(key).size()];
                            for (int i = 0; i < ps.length; i++) {
                                try {
                                    // entries are "longitude,latitude"
                                    String[] po = model.get(key).get(i).split(",");
                                    // The second field is passed first, so "120.5,30.2" becomes
                                    // new Point(30.2, 120.5).
                                    Point p = new Point(Double.parseDouble(po[1]), Double.parseDouble(po[0]));
                                    ps[i] = p;
                                } catch (Exception e) {
                                    continue;
                                }
                            }
                            geofence.add(ps);
                        }
                        // Arrays are saved in the map's key iteration order, and a map whose lists
                        // are all empty still saves an empty list.
                        User.THIS.saveGeofence(geofence);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
