/*
 * Turns one TradeOrderBean into the text of a trade detail screen: a title pair, an ordered list
 * of center rows and a list of bottom rows, each a label with a display value. The order type
 * picks the labels and which money fields are read, and for recharges the pay type also decides
 * the amounts. Each branch pushes its title to the view as soon as it builds it, while the center
 * and bottom lists are handed over only once, after the branch ends.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ChargeDetailView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.util.CommomUtils;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;

public class ChargeDetailPresenter extends BasePresenter<ChargeDetailView> {
    public ChargeDetailPresenter(ChargeDetailView view) {
        super(view);
    }

    /**
     * Expects a non-null bean. Both lists keep insertion order, and every amount is the string
     * from CommomUtils.longMoney2Str2 with a ￥ sign put in front.
     */
    public void initData(TradeOrderBean bean) {
        List<SimpleEntry<String, String>> entries = new ArrayList<>();
        List<SimpleEntry<String, String>> bottomEntries = new ArrayList<>();
        //充值
        if (bean.getType() == 1 || bean.getType() == 6) {
            // Pay types 5, 9, 12 and 13 take the title from cashPayMoney. Type 7 uses
            // pingtaiPayMoney for both the title and the received row. Every other pay type takes
            // the title from wxPayMoney. Outside type 7, the received row shows money.
            if (bean.getPayType() == 5 || bean.getPayType() == 9 ||
                    bean.getPayType() == 12|| bean.getPayType() == 13) {
                SimpleEntry<String, String> title = new SimpleEntry<>("充值金额",
                        "￥" + CommomUtils.longMoney2Str2(bean.getCashPayMoney()));
                mView.showTitle(title);
                entries.add(new SimpleEntry<>("实际到账", "￥" + CommomUtils.longMoney2Str2(bean.getMoney())));
            } else if (bean.getPayType() == 7) {
                SimpleEntry<String, String> title = new SimpleEntry<>("充值金额",
                        "￥" + CommomUtils.longMoney2Str2(bean.getPingtaiPayMoney()));
                mView.showTitle(title);
                entries.add(new SimpleEntry<>("实际到账", "￥" + CommomUtils.longMoney2Str2(bean.getPingtaiPayMoney())));
            } else {
                SimpleEntry<String, String> title = new SimpleEntry<>("充值金额",
                        "￥" + CommomUtils.longMoney2Str2(bean.getWxPayMoney()));
                mView.showTitle(title);
                entries.add(new SimpleEntry<>("实际到账", "￥" + CommomUtils.longMoney2Str2(bean.getMoney())));
            }
            entries.add(new SimpleEntry<>("充值方式", CommomUtils.tradeOrderPayType(bean.getPayType())));
            entries.add(new SimpleEntry<>("账户余额", "￥" + CommomUtils.longMoney2Str2(bean.getAmount())));
            bottomEntries.add(new SimpleEntry<>("充值时间", bean.getPayTime()));
        } else if (bean.getType() == 3) {
            // Refunds are the only case that calls showCenterTitle, with an empty value, and they
            // split the amount into a balance row and a WeChat row. Their bottom rows carry
            // innerNo, whereas type 2 carries orderNo.
            SimpleEntry<String, String> title = new SimpleEntry<>("退款金额",
                    "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
            mView.showTitle(title);
            SimpleEntry<String, String> center = new SimpleEntry<>("退款方式", "");
            mView.showCenterTitle(center);
            entries.add(new SimpleEntry<>("余额退款", "￥" + CommomUtils.longMoney2Str2(bean.getAccountPayMoney())));
            entries.add(new SimpleEntry<>("微信退款", "￥" + CommomUtils.longMoney2Str2(bean.getWxPayMoney())));
            bottomEntries.add(new SimpleEntry<>("退款时间", bean.getPayTime()));
            bottomEntries.add(new SimpleEntry<>("订单编号", bean.getInnerNo()));
        } else if (bean.getType() == 7 || bean.getType() == 8) {
            SimpleEntry<String, String> title = new SimpleEntry<>("提现金额",
                    "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
            mView.showTitle(title);
            entries.add(new SimpleEntry<>("支付方式", "提现"));
            entries.add(new SimpleEntry<>("账户余额", "￥" + CommomUtils.longMoney2Str2(bean.getAmount())));
            bottomEntries.add(new SimpleEntry<>("提现时间", bean.getPayTime()));
        } else if (bean.getType() == 2) {
            // The title is money minus the platform share: with money 1000 and pingtaiPayMoney 200
            // it shows the formatted 800, while the discount row shows 200 and the total row 1000.
            SimpleEntry<String, String> title = new SimpleEntry<>("支付金额",
                    "￥" + CommomUtils.longMoney2Str2(bean.getMoney()-bean.getPingtaiPayMoney()));
            mView.showTitle(title);
            entries.add(new SimpleEntry<>("优惠金额", "￥" + CommomUtils.longMoney2Str2(bean.getPingtaiPayMoney())));
            entries.add(new SimpleEntry<>("订单总额", "￥" + CommomUtils.longMoney2Str2(bean.getMoney())));
            entries.add(new SimpleEntry<>("账户余额", "￥" + CommomUtils.longMoney2Str2(bean.getAmount())));

            entries.add(new SimpleEntry<>("支付方式", CommomUtils.tradeOrderPayType(bean.getPayType())));
            bottomEntries.add(new SimpleEntry<>("支付时间", bean.getPayTime()));
            bottomEntries.add(new SimpleEntry<>("订单编号", bean.getOrderNo()));
        } else {
            // Any type not matched above, such as 4 or 5, falls back to a generic order amount
            // taken from money.
            SimpleEntry<String, String> title = new SimpleEntry<>("订单金额",
                    "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
            mView.showTitle(title);
            entries.add(new SimpleEntry<>("支付方式", CommomUtils.tradeOrderPayType(bean.getPayType())));
            entries.add(new SimpleEntry<>("账户余额", "￥" + CommomUtils.longMoney2Str2(bean.getAmount())));
            bottomEntries.add(new SimpleEntry<>("订单时间", bean.getPayTime()));
        }
        // Sent after the title, so on every path the view gets showTitle before showCenter and
        // showBottom.
        mView.showCenter(entries);
        mView.showBottom(bottomEntries);
    }
}
