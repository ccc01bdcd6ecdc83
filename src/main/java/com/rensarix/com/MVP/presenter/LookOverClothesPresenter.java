package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.rensarix.com.MVP.view.LookOverClothesView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the whole price list once and splits it into parents (parentId 0), shown as tabs, and
 * their children, handed to each tab's page.
 */
public class LookOverClothesPresenter extends BasePresenter<LookOverClothesView> {

    /**
     * Child items grouped by their parent id; null until getData first succeeds.
     */
    private LongSparseArray<ArrayList<ClothesBean>> clothesList;

    public LookOverClothesPresenter(LookOverClothesView view) {
        super(view);
    }

    public void getData(Context context, String code) {
        // Same query as SelectPricePresenter.getData: type 1 without a code, 2 with one.
        Integer type = TextUtils.isEmpty(code) ? 1 : 2;
        String code2 = TextUtils.isEmpty(code) ? null : code;
        requestModle(apiHelper.getApiStores().queryClothes(1, 9999, "", code2, type), new ApiCallback<List<ClothesBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<ClothesBean> models) {
                clothesList = new LongSparseArray<>();
                List<ClothesBean> parents = new ArrayList<>();
                if (models == null || models.size() == 0) {
                    mView.showError("没有数据啊");
                } else {
                    for (ClothesBean bean : models) {
                        if (bean.getParentId() == 0) {
                            parents.add(bean);
                        } else {
                            if (clothesList.get(bean.getParentId()) == null) {
                                clothesList.put(bean.getParentId(), new ArrayList<ClothesBean>());
                            }
                            clothesList.get(bean.getParentId()).add(bean);
                        }
                    }
                    mView.showParents(parents);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The children of a parent, in reply order; an empty list for a parent without children.
     */
    public ArrayList<ClothesBean> dataFromParentId(long parentId) {
        ArrayList<ClothesBean> data = clothesList == null ? null : clothesList.get(parentId);
        return data == null ? new ArrayList<ClothesBean>() : data;
    }
}
