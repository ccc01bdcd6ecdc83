/*
 * Shows a priced list of clothes grouped by class, lets the user search, sort by price and fill a
 * basket, then submits the basket as an order. A presenter made in createPresenter loads data and
 * answers through the SelectPriceView callbacks. Class goods go to clothAdapter inside p_lin and
 * search results to searchAdapter in cloth2, and whether cloth2 is visible decides which list
 * sorting acts on. The basket is one LongSparseArray keyed by clothes id, shared with both goods
 * adapters through setChoosesClothes after each change, while updateUI recomputes the total price
 * and piece count. Handlers use adapters built in setData, so initData must have run first.
 */
package com.rensarix.com.ui.tab1;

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

import com.rensarix.com.MVP.presenter.SelectPricePresenter;
import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.MVP.view.SelectPriceView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CreateOrderBean;
import com.rensarix.com.inter.ClothesAddCutListener;
import com.rensarix.com.inter.ClothesAddListener;
import com.rensarix.com.ui.orders.PlaceOrder2Activity;
import com.rensarix.com.ui.tab2.adapter.ClothAdapter;
import com.rensarix.com.ui.tab2.adapter.ClothClassAdapter;
import com.rensarix.com.util.BizierEvaluator;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.ClearableEditText;
import com.rensarix.com.widgit.ClothesPackPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectPriceActivity extends BaseActivity<SelectPricePresenter> implements SelectPriceView, ClearableEditText.OnEditClearListener, ItemClick, ClothesAddListener, ClothesAddCutListener {
    @Bind(R.id.cloth_class)
    RecyclerView cloth_class;
    @Bind(R.id.cloth)
    RecyclerView clothList;
    @Bind(R.id.search_ed)
    ClearableEditText searchEdit;
    @Bind(R.id.p_lin)
    LinearLayout p_lin;
    @Bind(R.id.cloth2)
    RecyclerView cloth2;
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
    /**
     * Reused for each show or hide animation of cloth2; only the latest one is kept.
     */
    private Animation animation;
    ClothClassAdapter claccAdapter;
    /**
     * Set by showPop; the popup's click handlers check it before dismissing.
     */
    private PopupWindow popupWindow;

    @OnClick({R.id.sort_up_layout, R.id.sort_down_layout})
    public void sort(View view) {
        // A tap on the up layout selects ascending price order and the down layout descending; the
        // arrows and text colours then mark the choice.
        isUp = view.getId() == R.id.sort_up_layout;
        sortUpArrow.setImageResource(isUp ? R.mipmap.ic_arrow_down_check : R.mipmap.ic_arrow_down_unchek);
        sortDownArrow.setImageResource(!isUp ? R.mipmap.ic_arrow_down_check : R.mipmap.ic_arrow_down_unchek);
        sortUpText.setTextColor(isUp ? getResources().getColor(R.color.blue) : getResources().getColor(R.color._9));
        sortDownText.setTextColor(isUp ? getResources().getColor(R.color._9) : getResources().getColor(R.color.blue));
        // Before the first data arrives the list is null, so a click only restyles the sort
        // controls.
        List<ClothesBean> shown = cloth2.getVisibility() == View.VISIBLE ? searchData : cachData;
        if (shown != null) {
            sortData(shown);
            // Each list gets back its own data: class goods or search results.
            if (cloth2.getVisibility() == View.VISIBLE) {
                searchAdapter.update(shown);
            } else {
                clothAdapter.update(shown);
            }
        }
    }

    private void sortData(List<ClothesBean> list) {
        Collections.sort(list, new Comparator<ClothesBean>() {
            @Override
            public int compare(ClothesBean o1, ClothesBean o2) {
                // Subtracting prices orders ascending when isUp: prices 30 and 50 give -20, so 30
                // comes first; otherwise the operands swap. The list is sorted in place, so
                // cachData or searchData keeps the new order for the next refresh.
                return isUp ? o1.getPrice() - o2.getPrice() : o2.getPrice() - o1.getPrice();
            }
        });
    }

    @OnClick(R.id.search_bt)
    public void search(View view) {
        // Emptiness is checked on the raw text, while the presenter receives the trimmed text
        // together with activityCode.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {

            mPresenter.getSearchData(this, searchEdit.getText().toString().trim(), activityCode);

        } else ToastUtils.showShort("请输入查询条件");
    }

    private ClothAdapter clothAdapter, searchAdapter;
    /**
     * Class id to preselect, taken from the intent's "pos" extra; 0 means none, and
     * updateClotheClas resets it to 0 once it has matched.
     */
    private long parentId = 0;
    /**
     * Sent with the data and search requests; initData replaces it with the intent's
     * "activityCode" extra, which is null when that extra is absent.
     */
    private String activityCode = "";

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
        // Both extras are read before setData, because setData already issues the first presenter
        // request with activityCode.
        parentId = getIntent().getLongExtra("pos", 0);
        activityCode = getIntent().getStringExtra("activityCode");
        initTitle();
        setData();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box while search results show brings back the class view with the
                // out animation; typing text never opens the search list, only a search does.
                if (TextUtils.isEmpty(searchEdit.getText().toString()) && cloth2.getVisibility() == View.VISIBLE) {
                    cloth2.setVisibility(View.GONE);
                    p_lin.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(SelectPriceActivity.this, R.anim.out_animation);
                    cloth2.startAnimation(animation);
                }

            }
        });
        initRXbus();
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        // PAY_FINISH closes this screen; CLEAR_BASKET empties the basket the same way clear()
        // does.
        switch (type) {
            case PAY_FINISH:
                finish();
                break;
            case CLEAR_BASKET:
                clearClothes();
                // updateUI runs before the adapters are told, because it creates the map when it
                // was still null, so they never receive null here.
                updateUI();
                clothAdapter.setChoosesClothes(clothesPackData);
                searchAdapter.setChoosesClothes(clothesPackData);
                break;
        }
    }


    private void setData() {
        // Three adapters: class names in cloth_class, class goods in clothList and search results
        // in cloth2; both goods adapters report adds back to this activity.
        claccAdapter = new ClothClassAdapter(this, R.layout.cloth_class_list_item_layout, this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        cloth_class.setLayoutManager(manager1);
        cloth_class.setAdapter(claccAdapter);

        clothAdapter = new ClothAdapter(this, R.layout.cloth_list_item_layout);
        clothAdapter.setClothesAddListener(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        clothList.setLayoutManager(manager2);
        int mb = CommomUtils.dip2px(this, 10);
        clothList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Besides the 10dp bottom gap, each offset query for a clothList item also hides
                // cloth2 and shows p_lin, so a layout pass of clothList returns the screen to the
                // class view.
                outRect.bottom = mb;
                cloth2.setVisibility(View.GONE);
                p_lin.setVisibility(View.VISIBLE);
            }
        });
        clothList.setAdapter(clothAdapter);

        searchAdapter = new ClothAdapter(this, R.layout.cloth_list_item_layout);
        searchAdapter.setClothesAddListener(this);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        cloth2.setLayoutManager(manager3);
        int mb2 = CommomUtils.dip2px(this, 10);
        cloth2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // This decoration only adds the gap and leaves visibility alone.
                outRect.bottom = mb2;
            }
        });
        cloth2.setAdapter(searchAdapter);


        // Requests start only after all three adapters exist, since the view callbacks write into
        // them.
        mPresenter.getData(this, activityCode);
        mPresenter.requestCreateOrder();

        searchEdit.setOnEditClearListener(this);
    }

    private void initTitle() {
        getTopbar().setTitle("价格查询");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private List<ClothesBean> cachData, searchData;

    @Override
    public void updateClothes(List<ClothesBean> data) {
        // The same list object is kept, sorted in place in the current order and handed to the
        // adapter, so a later sort click reorders exactly what the adapter shows.
        cachData = data;
        sortData(cachData);
        clothAdapter.update(data);
    }

    @Override
    public void updateClotheClas(List<ClothesBean> data) {
        claccAdapter.update(data);
        // Preselection runs once: the first class whose id equals parentId is selected through
        // onItemClick2 and parentId is cleared; without a match it stays set and is tried again on
        // the next update.
        if (parentId == 0) return;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == parentId) {
                claccAdapter.onItemClick2(i);
                parentId = 0;
                return;
            }
        }
    }

    @Override
    public void SearchClothes(List<ClothesBean> data) {
        // With no results a toast is shown and the search list is hidden if visible. searchData
        // keeps the previous list.
        if (data.size() == 0) ToastUtils.showShort("没有搜索到数据");
        // Timestamps before and after the update are logged to measure its duration.
        LogUtil.e("打印时间3---", System.currentTimeMillis() + "");
        // Non-empty results replace searchData, take the current sort order and slide cloth2 in
        // only if it was hidden; a repeat search while it shows just refreshes the list.
        if (data.size() > 0) {
            searchData = data;
            sortData(searchData);
            searchAdapter.update(data);
            if (cloth2.getVisibility() == View.GONE) {
                cloth2.setVisibility(View.VISIBLE);
                p_lin.setVisibility(View.GONE);
                animation = AnimationUtils.loadAnimation(this, R.anim.in_animation);
                cloth2.startAnimation(animation);
            }
        } else {
            if (cloth2.getVisibility() == View.VISIBLE) {
                cloth2.setVisibility(View.GONE);
                p_lin.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(this, R.anim.out_animation);
                cloth2.startAnimation(animation);
            }
        }
        LogUtil.e("打印时间4---", System.currentTimeMillis() + "");

    }

    @Override
    public void postClothesSuccess() {
        startActivity(new Intent(this, PlaceOrder2Activity.class));
    }

    @Override
    public void itemClick(int pos) {
        // A class tap asks the presenter for that class's goods, using the id of the tapped item.
        mPresenter.showData2FromParentId(claccAdapter.getItem(pos).getId());
    }

    @Override
    public void onEditClear() {
        // Clearing the search box with its clear control asks the presenter to refresh.
        mPresenter.updateUI();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void addClothes(ClothesBean bean, int[] location) {
        // The basket changes at once, but the totals refresh only when the flying-dot animation
        // ends, through updateUI in onAnimationEnd.
        addClothes(bean);
        playAnimation(location);
    }

    /**
     * position is the start point in window coordinates, the same space as clothesPack's
     * getLocationInWindow, and needs at least two entries.
     */
    public void playAnimation(int[] position) {

        // A dot image is added to the decor view, moved by setX and setY on each animation frame,
        // and removed again when the animation ends.
        final ImageView mImg = new ImageView(this);
        mImg.setImageResource(R.drawable.round_red_dian);
        mImg.setScaleType(ImageView.ScaleType.MATRIX);
        //让其添加到decorview 里面
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(mImg);

        int[] des = new int[2];
        clothesPack.getLocationInWindow(des);

        //起始点
        Point startPosition = new Point(position[0], position[1]);

        //结束点
        Point endPosition = new Point(des[0] + clothesPack.getWidth() / 2, des[1]
                + clothesPack.getHeight() / 2);
        //控制点，也就是顶点
        //这个点可以自己动和控制，让效果看起来更自然一点
        int pointX = (startPosition.x + endPosition.x) / 2 - 100;
        // The control point sits 100px left of the midpoint and 200px above the start, which
        // arches the path: start (200, 600) and end (60, 1500) give control point (30, 400).
        int pointY = (startPosition.y) - 200;

        Point controllPoint = new Point(pointX, pointY);
        //动画展示，可以根据需求来动画设置
        final ValueAnimator valueAnimator = ValueAnimator
                .ofObject(new BizierEvaluator(controllPoint), startPosition, endPosition);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Point point = (Point) valueAnimator.getAnimatedValue();
                mImg.setX(point.x);
                mImg.setY(point.y);
            }
        });
        //动画事件的监听
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                rootView.removeView(mImg);
                // Totals refresh only now, after the dot has been removed.
                updateUI();
            }
        });
    }

    private void updateUI() {
        // sum adds price times count for each basket entry: entries priced 1500 with count 2 and
        // 800 with count 1 give sum 3800 and count 3. Each product is computed as int before being
        // added to the long.
        long sum = 0;
        int count = 0;

        if (clothesPackData == null) clothesPackData = new LongSparseArray<>();
        for (int i = 0; i < clothesPackData.size(); i++) {
            long k = clothesPackData.keyAt(i);
            int price = clothesPackData.get(k).getPrice();
            sum += clothesPackData.get(k).getSize() * price;
            count += clothesPackData.get(k).getSize();
        }
        // An empty basket shows the empty icon and stops the icon from opening the popup.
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

    private ClothesPackPop clothesPackPop;
    private LongSparseArray<ClothesBean> clothesPackData;

    private void addClothes(ClothesBean bean) {
        if (clothesPackData == null) clothesPackData = new LongSparseArray<>();
        // A new id is stored with size 1, while an existing entry only has its size raised, so the
        // map holds one entry per clothes id.
        if (clothesPackData.get(bean.getId()) == null)
            clothesPackData.put(bean.getId(), bean.setSize(1));
        else clothesPackData.get(bean.getId()).addSize();
        clothAdapter.setChoosesClothes(clothesPackData);
        searchAdapter.setChoosesClothes(clothesPackData);
    }

    private void deleteClothes(ClothesBean bean) {
        if (clothesPackData == null) clothesPackData = new LongSparseArray<>();
        if (clothesPackData.get(bean.getId()) != null) {
            // A size of 1 or less removes the entry instead of keeping a zero; an id that is not
            // in the basket changes nothing. Both adapters are refreshed either way.
            if (clothesPackData.get(bean.getId()).getSize() <= 1)
                clothesPackData.delete(bean.getId());
            else clothesPackData.get(bean.getId()).delSize();
        }
        clothAdapter.setChoosesClothes(clothesPackData);
        searchAdapter.setChoosesClothes(clothesPackData);
    }

    private void clearClothes() {
        // A null map stays null here; callers run updateUI next, which creates it.
        if (clothesPackData != null) clothesPackData.clear();
    }

    @OnClick(R.id.ic_clothes_pack)
    public void showClothesPack() {
        if (clothesPackData == null) clothesPackData = new LongSparseArray<>();
        // Values are copied out in the map's ascending-id order. Each tap builds a fresh popup,
        // and clothesPackPop keeps the latest one for refreshes from add and cut.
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
        // The open popup receives the basket again, filtered to entries with a positive size.
        if (clothesPackPop != null) clothesPackPop.updateData(changeSpare2List());
    }

    @Override
    public void cut(ClothesBean clothesBean) {
        deleteClothes(clothesBean);
        updateUI();
        if (clothesPackPop != null) clothesPackPop.updateData(changeSpare2List());
    }

    private ArrayList<ClothesBean> changeSpare2List() {
        ArrayList<ClothesBean> data = new ArrayList();
        // Assumes clothesPackData is non-null: add and cut create it first, and placeOrder checks
        // it before calling.
        for (int i = 0; i < clothesPackData.size(); i++) {
            if (clothesPackData.valueAt(i).getSize() > 0) data.add(clothesPackData.valueAt(i));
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


    @OnClick(R.id.place_order)
    public void placeOrder(View view) {
        // An empty or never-used basket only shows a toast; otherwise the basket list goes to the
        // presenter.
        if (clothesPackData == null || clothesPackData.size() == 0) {
            ToastUtils.showToast("请至少选择一件衣物!");
            return;
        }
        mPresenter.postClothes(this, changeSpare2List());
    }

    //判断是否展示弹窗
    @Override
    public void createOrder(CreateOrderBean model) {
        // The notice popup appears whenever value is anything but "1", including null, which
        // TextUtils.equals treats as unequal to "1".
        if (!TextUtils.equals(model.getValue(), "1")) {
            showPop(model);
        }
    }

    private void showPop(CreateOrderBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
        // The background, confirm and cancel views each only dismiss the popup; the bottom layout
        // is hidden and the tips text shows the bean's remark.
        view.findViewById(R.id.item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tips)).setText(bean.getRemark());
        // The popup is full-screen, focusable and outside-touchable, with a translucent dark
        // background, and is anchored to the bottom of the decor view.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        // 点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts true, so lists are sorted by ascending price until a sort layout is tapped.
     */
    private boolean isUp = true;
}
