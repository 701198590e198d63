/*
 * Callback receiving a result code together with message and detail text.
 */
package com.bytedance.sdk.account.common;

public interface ResultCallback {
    void onResult(int code, String message, String detail);
}
