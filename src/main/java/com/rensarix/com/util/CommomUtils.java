package com.rensarix.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: money in fen shown as yuan, status labels, dates and small view utilities.
 */
public class CommomUtils {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * Fen to yuan without trailing zeros, for whole amounts in running text: 10000 gives "100",
     * 250 gives "2.5", 1234 gives "12.34".
     */
    public static String longMoney2Str(long money) {
        BigDecimal yuan = new BigDecimal(money).divide(HUNDRED);
        if (yuan.signum() == 0) {
            return "0";
        }
        return yuan.stripTrailingZeros().toPlainString();
    }

    /**
     * Fen to yuan with exactly two decimals, for prices and balances: 1234 gives "12.34", 100
     * gives "1.00", 0 gives "0.00".
     */
    public static String longMoney2Str2(long money) {
        return new BigDecimal(money).divide(HUNDRED).setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString();
    }

    /**
     * The same two-decimal form as longMoney2Str2, for the int prices of the clothes catalogue.
     */
    public static String intMoney2Str2(int money) {
        return longMoney2Str2(money);
    }

    /**
     * Order status as shown in the order list and the progress screen; the steps follow
     * OrderFlowView (待接单, 待收衣, 待验衣, 送洗中, 清洗中, 送回中, 待评价). Negative codes are the
     * cancelled orders (the "-1234" tab).
     */
    public static String orderStatus(int status) {
        if (status < 0) {
            return "已取消";
        }
        switch (status) {
            case 0:
            case 1:
                return "待接单";
            case 2:
            case 20:
            case 21:
                return "待收衣";
            case 3:
                return "待确认";
            case 4:
                return "待支付";
            case 5:
            case 6:
            case 7:
            case 22:
                return "送洗中";
            case 8:
                return "清洗中";
            case 9:
            case 10:
            case 11:
            case 12:
                return "送回中";
            case 13:
                return "待评价";
            case 14:
                return "已完成";
            default:
                return "未知状态";
        }
    }

    /**
     * OrderBean.stateOfPay: 0 待付款, 1 已完成, 2 部分支付, 3 已退款, and 6 when a top-up (补款) is
     * due.
     */
    public static String orderStatusOfPay(int stateOfPay) {
        switch (stateOfPay) {
            case 0:
                return "待付款";
            case 1:
                return "已完成";
            case 2:
                return "部分支付";
            case 3:
                return "已退款";
            case 6:
                return "待补款";
            default:
                return "";
        }
    }

    /**
     * Trade type label of a row in the transaction list: 1/6 recharge, 2/5 payment, 3 refund,
     * 7/8 withdrawal.
     */
    public static String tradeOrderType(int type) {
        switch (type) {
            case 1:
            case 6:
                return "充值";
            case 2:
            case 5:
                return "消费";
            case 3:
                return "退款";
            case 7:
            case 8:
                return "提现";
            default:
                return "其他";
        }
    }

    /**
     * Title of the transaction detail screen for a trade type.
     */
    public static String tradeOrderTypeTitle(int type) {
        switch (type) {
            case 1:
            case 6:
                return "充值详情";
            case 2:
            case 5:
                return "消费详情";
            case 3:
                return "退款详情";
            case 7:
            case 8:
                return "提现详情";
            default:
                return "交易详情";
        }
    }

    /**
     * Pay method of a trade as the server records it (the code table of OrderBean.payType): 1
     * WeChat, 2 balance, 3 balance plus WeChat; 5, 9, 12 and 13 are cash (their amount is
     * cashPayMoney) and 7 is paid by the platform.
     */
    public static String tradeOrderPayType(int payType) {
        switch (payType) {
            case 1:
                return "微信支付";
            case 2:
                return "余额支付";
            case 3:
                return "余额+微信支付";
            case 5:
            case 9:
            case 12:
            case 13:
                return "现金支付";
            case 7:
                return "平台支付";
            default:
                return "其他";
        }
    }

    /**
     * Member.activeStatus for the gift line of the "mine" tab; FgNew3 shows it only for 1 and 2.
     * 1 is a family card bought and waiting for activation, 2 one activated this month; 1, 2, 4
     * and 5 all mean a family card is held (RechargeFg3).
     */
    public static String activeStatus(int activeStatus) {
        switch (activeStatus) {
            case 1:
                return "家庭卡待激活";
            case 2:
                return "家庭卡已激活，洗衣券赠送中";
            case 4:
            case 5:
                return "家庭卡使用中";
            default:
                return "";
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The day that is days after (negative: before) the given "yyyy-MM-dd" day, in the same
     * format. An unreadable day is counted from today.
     */
    public static String getDayAgoAndLater(String day, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    /**
     * Re-formats a server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") with the given pattern,
     * e.g. "yyyy年MM月dd日". A date in neither form is returned unchanged.
     */
    public static String date2date(String pattern, String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * Epoch millis of createTime ("yyyy-MM-dd HH:mm:ss") plus the given minutes; 0 when the time
     * can't be read.
     */
    public static long addMinutesToDate(int minutes, String createTime) {
        Date d = parseDate(createTime);
        if (d == null) {
            return 0;
        }
        return d.getTime() + minutes * 60L * 1000L;
    }

    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                format.setLenient(false);
                return format.parse(date.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static void setBold(TextView textView, boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Hides the soft keyboard and keeps it hidden when the screen opens.
     */
    public static void cloceKeybord(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
