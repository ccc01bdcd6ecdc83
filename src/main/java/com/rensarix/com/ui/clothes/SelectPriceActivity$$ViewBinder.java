/*
 * Connects SelectPriceActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching activity field, and attaches debounced click listeners
 * that forward to the activity's showClothesPack, placeOrder, sort, showTitle and search methods.
 * unbind nulls the same fields afterwards. Every lookup uses findRequiredView, so a layout missing
 * any of these ids makes bind fail instead of leaving a field null. The description string passed
 * with each id only names the field or method in that failure.
 */
package com.rensarix.com.ui.clothes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class SelectPriceActivity$$ViewBinder<T extends com.rensarix.com.ui.clothes.SelectPriceActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; right after a lookup it is also the view that receives the click
        // listener when that id has one.
        View view;
        view = finder.findRequiredView(source, R.id.cloth_class, "field 'cloth_class'");
        target.cloth_class = finder.castView(view, R.id.cloth_class, "field 'cloth_class'");
        view = finder.findRequiredView(source, R.id.cloth, "field 'clothList'");
        target.clothList = finder.castView(view, R.id.cloth, "field 'clothList'");
        view = finder.findRequiredView(source, R.id.search_ed, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.search_ed, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.p_lin, "field 'p_lin'");
        target.p_lin = finder.castView(view, R.id.p_lin, "field 'p_lin'");
        view = finder.findRequiredView(source, R.id.cloth2, "field 'cloth2'");
        target.cloth2 = finder.castView(view, R.id.cloth2, "field 'cloth2'");
        view = finder.findRequiredView(source, R.id.sort_up_arrow, "field 'sortUpArrow'");
        target.sortUpArrow = finder.castView(view, R.id.sort_up_arrow, "field 'sortUpArrow'");
        view = finder.findRequiredView(source, R.id.sort_up_text, "field 'sortUpText'");
        target.sortUpText = finder.castView(view, R.id.sort_up_text, "field 'sortUpText'");
        view = finder.findRequiredView(source, R.id.sort_down_text, "field 'sortDownText'");
        target.sortDownText = finder.castView(view, R.id.sort_down_text, "field 'sortDownText'");
        view = finder.findRequiredView(source, R.id.sort_down_arrow, "field 'sortDownArrow'");
        target.sortDownArrow = finder.castView(view, R.id.sort_down_arrow, "field 'sortDownArrow'");
        // ic_clothes_pack is both kept in a field and made clickable. Its listener ignores the
        // clicked view and calls showClothesPack with no argument.
        view = finder.findRequiredView(source, R.id.ic_clothes_pack, "field 'clothesPack' and method 'showClothesPack'");
        target.clothesPack = finder.castView(view, R.id.ic_clothes_pack, "field 'clothesPack'");
        // DebouncingOnClickListener collapses rapid repeated clicks into a single doClick, so a
        // quick double tap does not run the handler twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.showClothesPack();
                    }
                });
        view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
        target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
        view = finder.findRequiredView(source, R.id.clothes_size_tv, "field 'clothesSizeTv'");
        target.clothesSizeTv = finder.castView(view, R.id.clothes_size_tv, "field 'clothesSizeTv'");
        // The place order button is kept in placeBtn so createOrder can disable it later, and its
        // clicks pass the clicked view on to placeOrder.
        view = finder.findRequiredView(source, R.id.place_order, "field 'placeBtn' and method 'placeOrder'");
        target.placeBtn = finder.castView(view, R.id.place_order, "field 'placeBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.placeOrder(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.center_layout, "field 'centerLayout'");
        target.centerLayout = finder.castView(view, R.id.center_layout, "field 'centerLayout'");
        view = finder.findRequiredView(source, R.id.cloth_title, "field 'clothTitle'");
        target.clothTitle = finder.castView(view, R.id.cloth_title, "field 'clothTitle'");
        view = finder.findRequiredView(source, R.id.xiala_btn, "field 'xialaBtn'");
        // xialaBtn is declared as a plain View, so the found view is assigned without a cast.
        target.xialaBtn = view;
        // The two sort layouts are not kept in fields. They share one handler, and sort tells them
        // apart by the id of the clicked view.
        view = finder.findRequiredView(source, R.id.sort_down_layout, "method 'sort'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.sort(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.sort_up_layout, "method 'sort'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.sort(p0);
                    }
                });
        // The title layout is only a click target; the text it shows is read from clothTitle
        // inside showTitle.
        view = finder.findRequiredView(source, R.id.clothes_title_layout, "method 'showTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.showTitle(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.search_bt, "method 'search'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.search(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared. Listeners stay attached to the views, and the
        // activity's adapters and basket data are left as they are.
        target.cloth_class = null;
        target.clothList = null;
        target.searchEdit = null;
        target.p_lin = null;
        target.cloth2 = null;
        target.sortUpArrow = null;
        target.sortUpText = null;
        target.sortDownText = null;
        target.sortDownArrow = null;
        target.clothesPack = null;
        target.allMoney = null;
        target.clothesSizeTv = null;
        target.placeBtn = null;
        target.centerLayout = null;
        target.clothTitle = null;
        target.xialaBtn = null;
    }
}
