/*
 * Three int constants for the locating, success and failure states, plus a source-retained
 * annotation type named State.
 */
package com.rensarix.com.bean.city;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述: 定位状态
 */

public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}
