/*
 * Load result: success with a hitCache flag, or failure with a code and message.
 */
package com.alralin.nounsdk.proguard.adapter;

public interface AdLoadCallback {
    void onSuccess(boolean hitCache);

    void onFail(int code, String message);
}
