/*
 * Connects a FgNew3 instance to its inflated layout. bind looks up each required view by resource
 * id in the source, casts it to the type of the matching field, and stores it on the target. For
 * each clickable id it attaches a listener that forwards the tap to one of the target's handler
 * methods. unbind undoes only the field assignments, nulling each view reference that bind set.
 * The binder keeps no state of its own, so everything it sets lives on the target, and bind must
 * run before the target's code reads those fields.
 */
package com.rensarix.com.ui.tab3.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

/**
 * The type bound T lets one binder fill FgNew3 or a subclass of it, because every access goes
 * through FgNew3's own field and method names.
 */
public class FgNew3$$ViewBinder<T extends FgNew3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each find is read by the statements
    // right after it, so a find must stay next to its cast or listener, but whole groups can be
    // reordered.
    View view;
    // findRequiredView throws rather than returning null when the id is absent from the source.
    // The quoted description names the field in the message, so a layout that lacks any of these
    // ids fails at bind time instead of later through a null field.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    // castView converts the found view to the declared field type, TwinklingRefreshLayout here. A
    // mismatch between the layout widget and the field type also fails at this point and reports
    // the same id and field.
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fg3_ic_head, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.fg3_ic_head, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.fg3_member_amount, "field 'memberAmount'");
    target.memberAmount = finder.castView(view, R.id.fg3_member_amount, "field 'memberAmount'");
    view = finder.findRequiredView(source, R.id.fg3_phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.fg3_phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.fg3_recharge_text, "field 'rechargeText'");
    target.rechargeText = finder.castView(view, R.id.fg3_recharge_text, "field 'rechargeText'");
    view = finder.findRequiredView(source, R.id.fg3_coupons_size, "field 'couponsSizeText'");
    target.couponsSizeText = finder.castView(view, R.id.fg3_coupons_size, "field 'couponsSizeText'");
    view = finder.findRequiredView(source, R.id.wash_coupon_count, "field 'washCouponCount'");
    target.washCouponCount = finder.castView(view, R.id.wash_coupon_count, "field 'washCouponCount'");
    view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
    target.couponCount = finder.castView(view, R.id.coupon_count, "field 'couponCount'");
    view = finder.findRequiredView(source, R.id.fg3_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.fg3_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.version_tv, "field 'version_tv'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.text_next, "field 'textNext'");
    target.textNext = finder.castView(view, R.id.text_next, "field 'textNext'");
    view = finder.findRequiredView(source, R.id.order_size_tv, "field 'orderSizeTv'");
    target.orderSizeTv = finder.castView(view, R.id.order_size_tv, "field 'orderSizeTv'");
    view = finder.findRequiredView(source, R.id.evaluate_count, "field 'evaluateCount'");
    target.evaluateCount = finder.castView(view, R.id.evaluate_count, "field 'evaluateCount'");
    view = finder.findRequiredView(source, R.id.finish_count, "field 'finishCount'");
    target.finishCount = finder.castView(view, R.id.finish_count, "field 'finishCount'");
    // vipCard is both a field and a click target, so the description names both. The cast result
    // goes to the field, while the listener is set on the uncast reference, which is the same view
    // object.
    view = finder.findRequiredView(source, R.id.vip_card, "field 'vipCard' and method 'carders'");
    target.vipCard = finder.castView(view, R.id.vip_card, "field 'vipCard'");
    // DebouncingOnClickListener, from ButterKnife, ignores a click that arrives while an earlier
    // one is still being dispatched, so a quick double tap does not open a screen twice. doClick
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carders(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_text, "field 'bindPhoneText'");
    target.bindPhoneText = finder.castView(view, R.id.bind_phone_text, "field 'bindPhoneText'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    // userCenter is typed as a plain View on the target, so no cast is needed and the found view
    // is assigned directly.
    view = finder.findRequiredView(source, R.id.user_center, "field 'userCenter' and method 'userCenter'");
    target.userCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCenter(p0);
      }
    });
    // This lookup and the next two all route to goCoupons, which tells the buttons apart by the
    // clicked view's id. These three views have no field, so unbind never touches them.
    view = finder.findRequiredView(source, R.id.coupons_btn, "method 'goCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCoupons(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupons_btn1, "method 'goCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCoupons(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupons_btn2, "method 'goCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCoupons(p0);
      }
    });
    // goBindPhone takes no parameter, so the tapped view handed to doClick is not passed on;
    // agreements, goForward and logout below are wired the same way.
    view = finder.findRequiredView(source, R.id.bind_phone, "method 'goBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBindPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_and_description, "method 'agreements'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreements();
      }
    });
    view = finder.findRequiredView(source, R.id.coupons_exchange_btn, "method 'goExchangeCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExchangeCoupons(p0);
      }
    });
    // Four order entries share goOrder, which turns the clicked id into a PAGE extra. Each entry
    // therefore needs a distinct id in the layout.
    view = finder.findRequiredView(source, R.id.order_canceled, "method 'goOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_finish, "method 'goOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_under_way, "method 'goOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_tips, "method 'goOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fg3_ic_settings, "method 'goSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettings(p0);
      }
    });
    // recharge_list_btn and trade_order_list_btn share goRecharge, which picks a PAGE value from
    // the id of the view it receives.
    view = finder.findRequiredView(source, R.id.recharge_list_btn, "method 'goRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trade_order_list_btn, "method 'goRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_icon, "method 'goPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPersonal(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_cyvora, "method 'aboutCyvoRa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutCyvoRa(p0);
      }
    });
    // Both recharge buttons call the same handler, which launches the same screen with the same
    // extra whichever one is pressed.
    view = finder.findRequiredView(source, R.id.recharge_btn, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_recharge_btn, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_btn, "method 'goAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_phone_num, "method 'showPop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    // reward_gold_layout and my_account_btn both call goForward, which checks for a loaded member
    // before navigating.
    view = finder.findRequiredView(source, R.id.reward_gold_layout, "method 'goForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForward();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_btn, "method 'goForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForward();
      }
    });
    view = finder.findRequiredView(source, R.id.logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment stops referencing the torn-down
   * views. The click listeners stay attached to the views themselves and are not removed here.
   * Buttons bound only for clicks have no field, so there is nothing to clear for them.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.imageView = null;
    target.memberAmount = null;
    target.phoneNum = null;
    target.rechargeText = null;
    target.couponsSizeText = null;
    target.washCouponCount = null;
    target.couponCount = null;
    target.userName = null;
    target.version_tv = null;
    target.userLevel = null;
    target.textNext = null;
    target.orderSizeTv = null;
    target.evaluateCount = null;
    target.finishCount = null;
    target.vipCard = null;
    target.bindPhoneText = null;
    target.tipView = null;
    target.userCenter = null;
  }
}
