/*
 * Screen where the user browses garments by category, searches them, sorts them by price and
 * collects them into a basket before ordering. The presenter loads the data and answers through
 * the SelectPriceView methods: updateClotheClas fills the category list, updateClothes fills the
 * garments of the chosen category, and SearchClothes fills the search results in cloth2, which is
 * shown in place of p_lin. The basket lives in clothesPackData, keyed by garment id. It is changed
 * through addClothes, deleteClothes, specsChoose or clearClothes, each followed by updateUI for
 * the totals, and every path except specsChoose also calls setChoosesClothes on both adapters.
 * placeOrder checks the basket and the member before the presenter posts it, and a successful post
 * opens PlaceOrder2Activity.
 */
package com.rensarix.com.ui.clothes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.SelectPricePresenter;
import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.MVP.view.SelectPriceView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CreateOrderBean;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.inter.ClothesAddCutListener;
import com.rensarix.com.inter.ClothesAddListener;
import com.rensarix.com.inter.SpecsChooseListener;
import com.rensarix.com.inter.SpecsClickListener;
import com.rensarix.com.ui.orders.PlaceOrder2Activity;
import com.rensarix.com.ui.tab2.adapter.ClothAdapter;
import com.rensarix.com.ui.tab2.adapter.ClothClassAdapter;
import com.rensarix.com.util.BizierEvaluator;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.SystemUtil;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.ClearableEditText;
import com.rensarix.com.widgit.ClothesPackPop;
import com.rensarix.com.widgit.ClothesStandardPop;
import com.rensarix.com.widgit.PickCityPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectPriceActivity extends BaseActivity<SelectPricePresenter> implements SelectPriceView, ClearableEditText.OnEditClearListener, ItemClick, ClothesAddListener, ClothesAddCutListener, SpecsClickListener, SpecsChooseListener {

    @Bind(R.id.cloth_class)
    RecyclerView cloth_class;
    /**
     * Category list adapter. It receives this activity as its ItemClick, and itemClick maps a
     * tapped row back to its category with getItem.
     */
    ClothClassAdapter claccAdapter;
    @Bind(R.id.cloth)
    RecyclerView clothList;
    /**
     * clothAdapter backs the category garments in clothList and searchAdapter backs the search
     * results in cloth2. Both get this activity as their specs and add listener, so taps in either
     * list feed the same basket.
     */
    private ClothAdapter clothAdapter, searchAdapter;
    /**
     * Basket keyed by garment id; each value is a garment bean whose size is the chosen count. It
     * is created lazily, so the methods that use it create it first when it is null.
     */
    private LongSparseArray<ClothesBean> clothesPackData;
    @Bind(R.id.search_ed)
    ClearableEditText searchEdit;
    @Bind(R.id.p_lin)
    LinearLayout p_lin;
    @Bind(R.id.cloth2)
    RecyclerView cloth2;
    private Animation animation;
    @Bind(R.id.sort_up_arrow)
    ImageView sortUpArrow;
    @Bind(R.id.sort_up_text)
    TextView sortUpText;
    @Bind(R.id.sort_down_text)
    TextView sortDownText;
    @Bind(R.id.sort_down_arrow)
    ImageView sortDownArrow;
    @Bind(R.id.ic_clothes_pack)
    ImageView clothesPack;
    @Bind(R.id.all_money)
    TextView allMoney;
    @Bind(R.id.clothes_size_tv)
    TextView clothesSizeTv;
    @Bind(R.id.place_order)
    TextView placeBtn;
    @Bind(R.id.center_layout)
    ViewGroup centerLayout;
    @Bind(R.id.cloth_title)
    TextView clothTitle;
    @Bind(R.id.xiala_btn)
    View xialaBtn;
    private ClothesStandardPop clothesPop;
    private PickCityPop pickCityPop;
    /**
     * Category id read from the "pos" extra. When it is non-zero, updateClotheClas selects the
     * matching category once and then resets it to 0.
     */
    private long parentId = 0L;

    @OnClick({R.id.sort_up_layout, R.id.sort_down_layout})
    public void sort(View v) {
        // Any view other than sort_up_layout means descending. isUp drives both the arrow and text
        // highlight here and the comparator in sortData.
        isUp = v.getId() == R.id.sort_up_layout;
        sortUpArrow.setImageResource(isUp ? R.mipmap.ic_arrow_down_check : R.mipmap.ic_arrow_down_unchek);
        sortDownArrow.setImageResource(!isUp ? R.mipmap.ic_arrow_down_check : R.mipmap.ic_arrow_down_unchek);
        sortUpText.setTextColor(isUp ? getResources().getColor(R.color.blue) : getResources().getColor(R.color._9));
        sortDownText.setTextColor(isUp ? getResources().getColor(R.color._9) : getResources().getColor(R.color.blue));
        // Nothing is re-sorted before the first list has loaded; afterwards the list currently on
        // screen is sorted with its own data.
        List<ClothesBean> shown = cloth2.getVisibility() == View.VISIBLE ? searchData : cachData;
        if (shown != null) {
            sortData(shown);
            if (cloth2.getVisibility() == View.VISIBLE)
                searchAdapter.update(shown);
            else
                clothAdapter.update(shown);
        }
    }

    /**
     * Last category list and last search result, kept apart so that each list sorts its own
     * garments.
     */
    private List<ClothesBean> cachData, searchData;

    private void sortData(List<ClothesBean> list) {
        // A category without garments has no list to sort.
        if (list == null)
            return;
        // Sorts in place by price, ascending when isUp and descending otherwise. For example,
        // prices 30, 10, 20 become 10, 20, 30 ascending and 30, 20, 10 descending.
        Collections.sort(list, new Comparator<ClothesBean>() {
            @Override
            public int compare(ClothesBean o1, ClothesBean o2) {
                return isUp ? o1.getPrice() - o2.getPrice() : o2.getPrice() - o1.getPrice();
            }
        });
    }

    /**
     * True sorts by ascending price; it starts ascending before any sort tap.
     */
    private boolean isUp = true;
    private PopupWindow clothesTipPop;
    /**
     * Activity code sent with both the initial load and each search. initData overwrites it with
     * the intent extra, which is null when that extra is absent.
     */
    private String activityCode = "";

    @OnClick({R.id.search_bt})
    public void search(View v) {
        // Only an empty field is rejected. Text made of spaces passes this check and reaches the
        // presenter trimmed.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            ToastUtils.showShort("请输入查询条件");
            return;
        }
        mPresenter.getSearchData(this, searchEdit.getText().toString().trim(), activityCode);
    }

    @Override
    protected SelectPricePresenter createPresenter() {
        return new SelectPricePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_select_price;
    }

    @Override
    protected void initData() {
        CommomUtils.cloceKeybord(this);
        // A missing "pos" extra gives 0, which means no category is preselected.
        parentId = getIntent().getLongExtra("pos", 0l);
        activityCode = getIntent().getStringExtra("activityCode");
        initTitle();
        // setData has to run before initRXbus, because it creates the adapters that the bus events
        // and the presenter callbacks update.
        setData();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = searchEdit.getText().toString();
                // Clearing the text returns from the search results to the category panel with the
                // out animation. Typing alone never searches; only the search button does.
                if (TextUtils.isEmpty(str)) {
                    if (cloth2.getVisibility() == View.VISIBLE) {
                        cloth2.setVisibility(View.GONE);
                        p_lin.setVisibility(View.VISIBLE);
                        animation = AnimationUtils.loadAnimation(SelectPriceActivity.this, R.anim.out_animation);
                        cloth2.startAnimation(animation);
                    }
                }
            }
        });
        initRXbus();
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        // PAY_FINISH closes the screen. CLEAR_BASKET empties the basket and refreshes the totals
        // and the chosen counts in both lists.
        switch (type) {
            case PAY_FINISH://支付成功
                finish();
                break;
            case CLEAR_BASKET:
                clearClothes();
                updateUI();
                clothAdapter.setChoosesClothes(clothesPackData);
                searchAdapter.setChoosesClothes(clothesPackData);
                break;
        }

    }


    /**
     * Builds the category list, the category garment list and the search list, then asks the
     * presenter for data. The requestCreateOrder reply comes back in createOrder.
     */
    private void setData() {
        claccAdapter = new ClothClassAdapter(this, R.layout.cloth_class_list_item_layout, this);
        LinearLayoutManager classLayoutManager = new LinearLayoutManager(this);
        cloth_class.setLayoutManager(classLayoutManager);
        cloth_class.setAdapter(claccAdapter);

        clothAdapter = new ClothAdapter(this, R.layout.cloth_list_item_layout);
        clothAdapter.setSpecsClickListener(this);
        clothAdapter.setClothesAddListener(this);
        LinearLayoutManager clothLayoutManager = new LinearLayoutManager(this);
        clothList.setLayoutManager(clothLayoutManager);
        // Bottom gap of 10 dp between garment rows, converted to pixels once and captured by the
        // decoration.
        final int mb = CommomUtils.dip2px(SelectPriceActivity.this, 10);
        clothList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = mb;
                cloth2.setVisibility(View.GONE);
                p_lin.setVisibility(View.VISIBLE);
            }
        });
        clothList.setAdapter(clothAdapter);

        searchAdapter = new ClothAdapter(this, R.layout.cloth_list_item_layout);
        searchAdapter.setSpecsClickListener(this);
        searchAdapter.setClothesAddListener(this);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        cloth2.setLayoutManager(searchLayoutManager);
        final int mb2 = CommomUtils.dip2px(SelectPriceActivity.this, 10);
        cloth2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = mb2;
            }
        });
        cloth2.setAdapter(searchAdapter);
        // Data is requested only after both adapters exist, because the callbacks write into them.
        mPresenter.getData(this, activityCode);
        mPresenter.requestCreateOrder();
        searchEdit.setOnEditClearListener(this);
    }

    private void initTitle() {
        getTopbar().setTitle("预约下单");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPriceActivity.this.finish();
            }
        });
    }

    @Override
    public void updateClothes(List<ClothesBean> data) {
        // Kept so that sort can re-sort this list later without a new request.
        cachData = data;
        sortData(cachData);
        clothAdapter.update(data);
    }

    @Override
    public void updateClotheClas(List<ClothesBean> data) {
        claccAdapter.update(data);
        // parentId 0 means no preselection. Otherwise the first category with that id is selected
        // through onItemClick2 and parentId is reset, so later reloads keep the user's choice. If
        // no id matches, parentId stays as it is and is tried again on the next reload.
        if (parentId == 0)
            return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == parentId) {
                claccAdapter.onItemClick2(i);
                parentId = 0;
                break;
            }
        }
    }

    @Override
    public void SearchClothes(List<ClothesBean> data) {
        // An empty result only shows a message. searchData and the search adapter keep their
        // previous contents.
        if (data.size() == 0) {
            ToastUtils.showShort("没有搜索到数据");
        }
        LogUtil.e("打印时间戳3---", System.currentTimeMillis() + "");
        if (data.size() > 0) {//cloth2 为搜索结果的view    ,p_lin为系统标准的view
            searchData = data;
            sortData(searchData);
            searchAdapter.update(data);
            // The results are shown over the category panel only when they are hidden, so a
            // repeated search updates the list without replaying the in animation.
            if (cloth2.getVisibility() == View.GONE) {
                cloth2.setVisibility(View.VISIBLE);
                p_lin.setVisibility(View.GONE);
                animation = AnimationUtils.loadAnimation(this, R.anim.in_animation);
                cloth2.startAnimation(animation);
            }
        } else if (cloth2.getVisibility() == View.VISIBLE) {
            cloth2.setVisibility(View.GONE);
            p_lin.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, R.anim.out_animation);
            cloth2.startAnimation(animation);
        }
        LogUtil.e("打印时间戳4---", System.currentTimeMillis() + "");
    }

    @Override
    public void postClothesSuccess() {
        startActivity(new Intent(this, PlaceOrder2Activity.class));
    }

    @Override
    public void itemClick(int pos) {
        // Turns the tapped row position into its category bean for the presenter.
        mPresenter.showData2FromParent(claccAdapter.getItem(pos));
    }

    @Override
    public void onEditClear() {
        mPresenter.updateUI();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Flies a red dot from the given window position to the center of the basket icon along a
     * BizierEvaluator curve, then refreshes the totals when it lands. The control point lies 100
     * px left of the midpoint in x and 200 px above the start. For example, a start of (100, 800)
     * and an end of (500, 1200) give a control point of (200, 600).
     */
    public void playAnimation(int[] position) { //动画--飞入购物车
        final ImageView mImg = new ImageView(this);//动画的执行
        mImg.setImageResource(R.drawable.round_red_dian);
        mImg.setScaleType(ImageView.ScaleType.MATRIX);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        // The dot is added to the decor view so it can move across every layout, and
        // onAnimationEnd removes it again.
        rootView.addView(mImg);
        int des[] = new int[2];
        clothesPack.getLocationInWindow(des);
        Point startPosition = new Point(position[0], position[1]);
        Point endPosition = new Point(des[0] + clothesPack.getWidth() / 2, des[1] + clothesPack.getHeight() / 2);
        int pointX = (startPosition.x + endPosition.x) / 2 - 100;
        int pointY = startPosition.y - 200;
        Point controllPoint = new Point(pointX, pointY);
        final ValueAnimator valueAnimator = ValueAnimator.
                ofObject(new BizierEvaluator(controllPoint), startPosition, endPosition);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Point point = (Point) animator.getAnimatedValue();
                mImg.setX(point.x);
                mImg.setY(point.y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.removeView(mImg);
                // The totals change only when the dot arrives, although addClothes has already
                // updated the basket.
                updateUI();
            }
        });
    }


    /**
     * Recomputes the totals from scratch as the sum of size × price and the count of pieces. For
     * example, 2 × 1500 and 1 × 800 give sum 3800 and count 3. An empty basket shows the empty
     * basket icon and makes it unclickable, so taps on it are not handled.
     */
    private void updateUI() {
        long sum = 0;
        int count = 0;
        if (clothesPackData == null)
            clothesPackData = new LongSparseArray<>();
        for (int i = 0; i < clothesPackData.size(); i++) {
            long k = clothesPackData.keyAt(i);
            int price = clothesPackData.get(k).getPrice();
            sum += clothesPackData.get(k).getSize() * price;
            count += clothesPackData.get(k).getSize();
        }
        if (count == 0) {
            clothesPack.setImageResource(R.mipmap.ic_lanzi_empty);
            clothesPack.setClickable(false);
        } else {
            clothesPack.setClickable(true);
            clothesPack.setImageResource(R.mipmap.lanzi);
        }
        allMoney.setText(CommomUtils.longMoney2Str2(sum));
        clothesSizeTv.setText(String.valueOf(count));
    }

    @Override
    public void addClothes(ClothesBean bean, int[] location) {
        if (bean != null) {
            addClothes(bean);
            playAnimation(location);
        }
    }

    /**
     * A new id is stored with size 1, and an existing id has its count incremented. Both adapters
     * are then told the new choices.
     */
    private void addClothes(ClothesBean bean) {
        if (clothesPackData == null)
            clothesPackData = new LongSparseArray<>();
        if (clothesPackData.get(bean.getId()) == null) {
            clothesPackData.put(bean.getId(), bean.setSize(1));
        } else {
            clothesPackData.get(bean.getId()).addSize();
        }
        clothAdapter.setChoosesClothes(clothesPackData);
        searchAdapter.setChoosesClothes(clothesPackData);
    }

    /**
     * Removes the entry when its count is 1 or less and decrements it otherwise. An id that is not
     * in the basket changes nothing except the adapter refresh.
     */
    private void deleteClothes(ClothesBean bean) {
        if (clothesPackData == null)
            clothesPackData = new LongSparseArray<>();
        if (clothesPackData.get(bean.getId()) != null) {
            if (clothesPackData.get(bean.getId()).getSize() <= 1) {
                clothesPackData.delete(bean.getId());
            } else
                clothesPackData.get(bean.getId()).delSize();
        }
        clothAdapter.setChoosesClothes(clothesPackData);
        searchAdapter.setChoosesClothes(clothesPackData);
    }

    private void clearClothes() {
        if (clothesPackData != null)
            clothesPackData.clear();
    }

    @OnClick({R.id.ic_clothes_pack})
    public void showClothesPack() {
        if (clothesPackData == null)
            clothesPackData = new LongSparseArray<ClothesBean>();
        List<ClothesBean> data = new ArrayList<ClothesBean>();
        for (int i = 0; i < clothesPackData.size(); i++) {
            data.add(clothesPackData.valueAt(i));
        }
        clothesPackPop = new ClothesPackPop(this, data, this);
        clothesPackPop.show(getWindow().getDecorView());

    }

    @Override
    public void add(ClothesBean clothesBean) {
        addClothes(clothesBean);
        updateUI();
        if (clothesPackPop != null)
            clothesPackPop.updateData(changeSpare2List());
    }

    @Override
    public void cut(ClothesBean clothesBean) {
        deleteClothes(clothesBean);
        updateUI();
        if (clothesPackPop != null)
            clothesPackPop.updateData(changeSpare2List());
    }

    /**
     * Lists the basket entries with a positive count, in the ascending key order that
     * LongSparseArray keeps.
     */
    private ArrayList<ClothesBean> changeSpare2List() {
        ArrayList<ClothesBean> data = new ArrayList<>();
        for (int i = 0; i < clothesPackData.size(); i++) {
            if (clothesPackData.valueAt(i).getSize() > 0)
                data.add(clothesPackData.valueAt(i));
        }
        return data;
    }

    @Override
    public void clear() {
        clearClothes();
        updateUI();
        clothAdapter.setChoosesClothes(clothesPackData);
        searchAdapter.setChoosesClothes(clothesPackData);
    }

    @OnClick({R.id.place_order})
    public void placeOrder(View v) {
        // The checks run in this order: empty basket, then missing member (which posts
        // REFRESH_MY_DATA and stops), then area id 3 or 4 (which asks for a city first). Only
        // after all three does the presenter post the basket.
        if (clothesPackData == null || clothesPackData.size() == 0) {
            ToastUtils.showToast("请至少选择一件衣物!");
            return;
        }
        if (User.THIS.getMember() == null) {
            RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
            return;
        }
        if (User.THIS.getMember().getCityAreaId() == 3 || User.THIS.getMember().getCityAreaId() == 4) {
            // Area id 3 opens the city picker with code "0000" and area id 4 with "9999".
            showCityPop(User.THIS.getMember().getCityAreaId() == 3 ? "0000" : "9999");
            return;
        }
        mPresenter.postClothes(this, changeSpare2List());
    }

    private void showCityPop(String code) {
        // Only one picker at a time: an existing one is dismissed before a new one replaces it.
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        pickCityPop = new PickCityPop(this, code, new PickCityPop.CityChooseListener() {
            @Override
            public void cityChoose(City city) {
                mPresenter.chooseCity(getBaseContext(), city.getCode());
            }
        });
        pickCityPop.show(getWindow().getDecorView());
    }

    @Override
    public void createOrder(CreateOrderBean model) {
        // Any value other than "1" disables the order button and shows the remark in a pop. "1"
        // leaves the button as it is.
        if (!TextUtils.equals(model.getValue(), "1")) {
            placeBtn.setEnabled(false);
            showPop(model);
        }
    }

    @Override
    public void updateRemark(ClothesBean parent) {
        // The title is the name alone, or the name and remark joined by a full-width colon when a
        // remark exists.
        if (!TextUtils.isEmpty(parent.getRemark()))
            clothTitle.setText(parent.getName() + "：" + parent.getRemark());
        else
            clothTitle.setText(parent.getName());
    }

    @Override
    public void showChooseCitySuccess() {
        // Retries the order after a city has been chosen. Passing null is allowed because
        // placeOrder never reads its view.
        placeOrder(null);
    }

    @OnClick(R.id.clothes_title_layout)
    public void showTitle(View v) {
        final String str = clothTitle.getText().toString();
        xialaBtn.setVisibility(View.GONE);
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_clothes_tips, null);
        view.findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clothesTipPop != null && clothesTipPop.isShowing()) {
                    clothesTipPop.dismiss();
                }
            }
        });
        ((TextView) view.findViewById(R.id.text)).setText(str);
        clothesTipPop = new PopupWindow(view,
                SystemUtil.dp2px(314), ViewGroup.LayoutParams.WRAP_CONTENT);
        clothesTipPop.setFocusable(true);
        clothesTipPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                xialaBtn.setVisibility(View.VISIBLE);
            }
        });
        clothesTipPop.setOutsideTouchable(true);
        // The background is set to color 0, which makes it fully transparent.
        clothesTipPop.setBackgroundDrawable(new ColorDrawable(0));

        clothesTipPop.showAsDropDown(v, SystemUtil.dp2px(-300), 0);
    }

    @Override
    public void showClothesAndId(List<ClothesBean> model, ClothesBean clothesBean) {
        // Opens the spec choice pop with this activity as its listener, for the garment whose
        // specs were loaded.
        clothesPop = new ClothesStandardPop(this, model, clothesBean, this);
        clothesPop.show(getWindow().getDecorView());
    }

    private PopupWindow popupWindow;
    private ClothesPackPop clothesPackPop;

    /**
     * All three click targets only dismiss the pop, and the bottom buttons are hidden. What
     * remains is the remark over a full-screen, semi-transparent black backdrop that closes the
     * pop on tap.
     */
    private void showPop(final CreateOrderBean bean) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        popView.findViewById(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popView.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popView.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        ((TextView) popView.findViewById(R.id.tips)).setText(bean.getRemark());

        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismisses every pop that may still be open, so none outlives the window it was shown
        // over.
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (clothesPackPop != null && clothesPackPop.isShowing()) {
            clothesPackPop.dismiss();
        }
        if (clothesTipPop != null && clothesTipPop.isShowing())
            clothesTipPop.dismiss();
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        if (clothesPop != null && clothesPop.isShowing())
            clothesPop.dismissClick();
    }

    @Override
    public void specsClick(ClothesBean clothesBean) {
        // Asks the presenter for the specs of the garment whose specs control was tapped.
        mPresenter.getClothesById(this, clothesBean);
    }

    @Override
    public void specsChoose(ClothesBean bean) {
        // Merges a spec choice. A new id is stored as given, and an existing id gains the bean's
        // size; for example, 2 in the basket plus 3 chosen gives 5. Unlike addClothes, it neither
        // refreshes the adapters' chosen counts nor plays the animation.
        if (clothesPackData == null)
            clothesPackData = new LongSparseArray<ClothesBean>();
        if (clothesPackData.get(bean.getId()) == null) {
            clothesPackData.put(bean.getId(), bean);
        } else
            clothesPackData.get(bean.getId()).setSize(clothesPackData.get(bean.getId()).getSize() + bean.getSize());
        updateUI();
    }
}
