/*
 * Two integer result codes plus the same JSON key and status strings ApiResponse defines, for code
 * reading a response's message field.
 */
package com.bytedance.sdk.account.common;

public class ResultConstants {
    public static final int CODE_PRIMARY = 10;
    public static final int CODE_SECONDARY = 11;
    public static final String KEY_DATA = "data";
    public static final String KEY_MESSAGE = "message";
    public static final String VALUE_ERROR = "error";
    public static final String VALUE_EXCEPTION = "exception";
    public static final String VALUE_SUCCESS = "success";
}
