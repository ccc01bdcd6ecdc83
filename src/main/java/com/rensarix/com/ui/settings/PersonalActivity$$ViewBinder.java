/*
 * Builds the Butter Knife binding for PersonalActivity. bind fills seven view fields (profile
 * texts, the avatar image and two clickable rows) and attaches debounced click listeners that
 * forward to the activity's handlers for account linking, phone binding, address, logout, avatar,
 * nickname and profile details. unbind nulls the fields.
 */
package com.rensarix.com.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all eleven ids or binding fails with the
   * quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_name, "field 'phoneName'");
    target.phoneName = finder.castView(view, R.id.phone_name, "field 'phoneName'");
    view = finder.findRequiredView(source, R.id.ic_head, "field 'icHead'");
    target.icHead = finder.castView(view, R.id.ic_head, "field 'icHead'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    // link_layout and bind_phone are stored as fields, so the activity can hide them or read them,
    // and are also wired to handlers.
    view = finder.findRequiredView(source, R.id.link_layout, "field 'linkLayout' and method 'linkWX'");
    target.linkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkWX();
      }
    });
    // The field name binPhoneLayout is used exactly as declared on the activity.
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'binPhoneLayout' and method 'goBindPhone'");
    target.binPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBindPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "method 'goAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // changeAvatar, changeNickName and information receive the clicked view, while the other
    // handlers take no arguments.
    view = finder.findRequiredView(source, R.id.change_avatar, "method 'changeAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_nickName, "method 'changeNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNickName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information, "method 'information'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.information(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the four rows bound by id for clicks alone keep their
   * listeners.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.phoneName = null;
    target.icHead = null;
    target.sex = null;
    target.linkLayout = null;
    target.binPhoneLayout = null;
  }
}
