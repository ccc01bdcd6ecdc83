/*
 * Loads a clothes catalogue for a price-selection screen and pushes it to a SelectPriceView.
 * getData fetches the full list and splits it into top-level entries (parent id 0) and their
 * children grouped by parent id. updateUI then shows the first top-level entry's children and the
 * category list. showData2FromParent and showData2FromParentId read that grouping later, so
 * getData must succeed first. The other methods are separate requests: keyword search, adding to a
 * basket, creating an order, choosing a city and fetching one item's variants.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.SelectPriceView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CreateOrderBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPricePresenter extends BasePresenter<SelectPriceView> {

    /**
     * Children keyed by their parent's id; rebuilt from scratch on every successful getData.
     */
    private LongSparseArray<List<ClothesBean>> clothesList;
    /**
     * Entries whose parent id is 0, in server order; updateUI shows the first one by default.
     */
    private List<ClothesBean> parents;

    public SelectPricePresenter(SelectPriceView view) {
        super(view);
    }

    public void getData(Context context, String code) {
        // With no code the query uses type 1 and a null code; with a code, type 2 and that code.
        // Example: code "" gives (1, null), code "A1" gives (2, "A1").
        Integer type = TextUtils.isEmpty(code) ? 1 : 2;

        String code2 = TextUtils.isEmpty(code) ? null : code;
        requestModle(apiHelper.getApiStores().queryClothes(1, 9999, "", code2, type), new ApiCallback<List<ClothesBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<ClothesBean> models) {
                // Both fields are replaced before the empty check, so an empty or null response
                // also drops the grouping from any earlier load.
                clothesList = new LongSparseArray<>();
                parents = new ArrayList<>();
                if (models == null || models.size() == 0) {
                    mView.showError("没有数据啊");
                } else {
                    // Example: A(id 1, parent 0), B(id 2, parent 1), C(id 3, parent 1) yields
                    // parents [A] and clothesList {1: [B, C]}.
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
                    updateUI();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void requestCreateOrder() {
        requestModle(apiHelper.getApiStores().createOrder(), new ApiCallback<CreateOrderBean>(mView) {
            @Override
            public void onSuccess(CreateOrderBean model) {
                if (model != null) {
                    mView.createOrder(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getSearchData(final Context context, String searchText, String code) {
        // Unlike getData, an empty code sends a null type rather than 1.
        Integer type = TextUtils.isEmpty(code) ? null : 2;
        String code2 = TextUtils.isEmpty(code) ? null : code;
        requestModle(apiHelper.getApiStores().queryClothes(0, 9999, searchText, code2, type), new ApiCallback<List<ClothesBean>>(context, mView) {
            @Override
            public void onSuccess(List<ClothesBean> models) {
                LogUtil.e("打印时间戳1---", System.currentTimeMillis() + "");
                List<ClothesBean> searchList = new ArrayList<>();
                if (models == null || models.size() == 0) {
                    mView.showError("没有数据啊");
                } else {
                    for (ClothesBean bean : models) {
                        // Top-level entries are dropped, so the view receives only children; if
                        // every match is top-level it gets an empty list, not an error.
                        if (bean.getParentId() != 0) {
                            searchList.add(bean);
                        }
                    }
                    mView.SearchClothes(searchList);
                }
                LogUtil.e("打印时间戳2---", System.currentTimeMillis() + "");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void showData2FromParentId(long parentId) {
        // A parent id with no children passes null to the view.
        mView.updateClothes(clothesList.get(parentId));
    }

    public void showData2FromParent(ClothesBean parent) {
        mView.updateRemark(parent);
        mView.updateClothes(clothesList.get(parent.getId()));
    }

    /**
     * The first parent's remark and clothes are pushed before the category list; with no parents
     * only the list itself is passed.
     */
    public void updateUI() {
        if (parents != null && parents.size() != 0) {
            showData2FromParent(parents.get(0));
        }
        mView.updateClotheClas(parents);
    }

    public void postClothes(Context context, List<ClothesBean> clothesBeans) {
        final List<Long> ids = new ArrayList<>();
        // Each item's id is repeated getSize() times, so quantities travel as duplicates. Example:
        // id 5 with size 2 and id 7 with size 1 give [5, 5, 7]; size 0 adds nothing.
        for (int i = 0; i < clothesBeans.size(); i++) {
            for (int j = 0; j < clothesBeans.get(i).getSize(); j++) {
                ids.add(clothesBeans.get(i).getId());
            }
        }
        requestModle(apiHelper.getApiStores().addBasket(ids), new ApiCallback<String>(context, mView, true) {
            @Override
            public void onSuccess(String model) {
                mView.postClothesSuccess();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void chooseCity(Context context, String cityCode) {
        requestModle(apiHelper.getApiStores().chooseCity(cityCode), new ApiCallback<Member>(context, mView, true) {
            @Override
            public void onSuccess(Member model) {
                // The returned member replaces the one in User.THIS before the view is told.
                User.THIS.setMember(model);
                mView.showChooseCitySuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getClothesById(Context context, final ClothesBean clothesBean) {
        requestModle(apiHelper.getApiStores().getClothesById(clothesBean.getId()), new ApiCallback<List<ClothesBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<ClothesBean> model) {
                // A null result shows a toast instead of calling the view.
                if (model != null) {
                    mView.showClothesAndId(model, clothesBean);
                } else {
                    ToastUtils.showToast("查询规格失败！");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
