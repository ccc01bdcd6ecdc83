package com.rensarix.com.util;

/**
 * App-wide constants.
 */
public class Constants {
    /**
     * WeChat open-platform app id used for payments (a placeholder, like the other WeChat ids in
     * the code).
     */
    public static final String APP_PAY_ID = "YOUR_WECHAT_APP_ID";
}
