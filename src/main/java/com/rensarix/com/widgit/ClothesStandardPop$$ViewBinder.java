/*
 * Connects ClothesStandardPop to its inflated layout. bind looks up each view by id inside source,
 * stores it in the popup's package-visible fields, and routes clicks on five buttons to the
 * popup's handler methods. findRequiredView fails at bind time if an id is missing from the
 * layout, and the quoted string names the field or method in that failure. unbind later clears the
 * nine view fields but leaves the click listeners on the views.
 */
package com.rensarix.com.widgit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ClothesStandardPop$$ViewBinder<T extends com.rensarix.com.widgit.ClothesStandardPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type, so a layout element of the wrong
    // type fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.clothes_pic, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.clothes_pic, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    // drawer and secondLayout are plain View fields, so the found view is stored without a cast.
    target.drawer = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'list1'");
    target.list1 = finder.castView(view, R.id.recycler_view, "field 'list1'");
    view = finder.findRequiredView(source, R.id.recycler_view2, "field 'list2'");
    target.list2 = finder.castView(view, R.id.recycler_view2, "field 'list2'");
    view = finder.findRequiredView(source, R.id.second_layout, "field 'secondLayout'");
    target.secondLayout = view;
    view = finder.findRequiredView(source, R.id.clothes_money, "field 'clothesMoney'");
    target.clothesMoney = finder.castView(view, R.id.clothes_money, "field 'clothesMoney'");
    view = finder.findRequiredView(source, R.id.clothes_count, "field 'clothesCountText'");
    target.clothesCountText = finder.castView(view, R.id.clothes_count, "field 'clothesCountText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.clothes_name, "field 'clotheName'");
    target.clotheName = finder.castView(view, R.id.clothes_name, "field 'clotheName'");
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commitClick'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so a fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cut_count, "method 'cutCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cutCount();
      }
    });
    view = finder.findRequiredView(source, R.id.add_count, "method 'addCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCount();
      }
    });
    view = finder.findRequiredView(source, R.id.dismiss_btn, "method 'dismissClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_btn, "method 'phoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled here; the PopupWindow built in the popup still holds the
    // inflated content view.
    target.imageView = null;
    target.drawer = null;
    target.list1 = null;
    target.list2 = null;
    target.secondLayout = null;
    target.clothesMoney = null;
    target.clothesCountText = null;
    target.timeText = null;
    target.clotheName = null;
  }
}
