/*
 * Fills OrderFlowView's four view arrays in id order: seven step layouts, seven labels, seven
 * icons and six spacers. Element i of each array therefore belongs to step i+1. Every lookup is
 * required, so a layout missing any of these twenty-seven ids makes binding fail. unbind sets all
 * four arrays to null.
 */
package com.rensarix.com.widgit.order;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class OrderFlowView$$ViewBinder<T extends com.rensarix.com.widgit.order.OrderFlowView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The order here must match the label and image tables in OrderFlowView, because showData
    // walks them all with the same index. Reordering the ids would pair labels with the wrong
    // icons.
    target.layouts = finder.arrayOf(
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout1, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout2, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout3, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout4, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout5, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout6, "field 'layouts'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_layout7, "field 'layouts'")
    );
    // Seven labels, one per step, in the same order as the layouts.
    target.texts = finder.arrayOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text1, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text2, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text3, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text4, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text5, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text6, "field 'texts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.order_flow_text7, "field 'texts'")
    );
    // Seven icons; showData swaps each one between the normal and the reached image.
    target.images = finder.arrayOf(
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img1, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img2, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img3, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img4, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img5, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img6, "field 'images'"), 
        finder.<android.widget.ImageView>findRequiredView(source, R.id.order_flow_img7, "field 'images'")
    );
    // One fewer spacer than steps. spaces[0] is hidden together with layouts[0] when the order is
    // self-sent.
    target.spaces = finder.arrayOf(
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space1, "field 'spaces'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space2, "field 'spaces'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space3, "field 'spaces'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space4, "field 'spaces'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space5, "field 'spaces'"), 
        finder.<android.view.View>findRequiredView(source, R.id.order_flow_space6, "field 'spaces'")
    );
  }

  /**
   * After this, showData would fail on the null arrays, so it must not be called on an unbound
   * view.
   */
  @Override public void unbind(T target) {
    target.layouts = null;
    target.texts = null;
    target.images = null;
    target.spaces = null;
  }
}
