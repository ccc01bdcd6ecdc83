package com.rensarix.com.util;

/**
 * Events posted on RxBus. The data-carrying ones (REFRESH_CITY, CHANGE_NICK_NAME) travel inside a
 * RxBusUtilsWithData.
 */
public enum RXBusUtils {
    PAY_FINISH,
    CLEAR_BASKET,
    DELETE_ADDRESS,
    REFRESH_ORDERS,
    REFRESH_FINISH_ORDERS,
    REFRESH_MY_DATA,
    REFRESH_REWARD,
    REFRESH_CITY,
    CASH_SUCCESS,
    CHANGE_NICK_NAME,
    UP_LEVEL,
    UP_LEVEL_SUCCESS,
    VISIBLETAB1,
    WEIXIN_PAY_SUCCESS,
    WEIXIN_PAY_FAIL
}
