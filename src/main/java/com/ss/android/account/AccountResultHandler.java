/*
 * Routes an account response to one of three abstract callbacks. The inherited a(b_2) entry casts
 * the response to g and passes it to dispatchResult, which chooses onError, onSuccessWithInfo or
 * onSuccess from the response's fields.
 */
package com.ss.android.account;

import com.bytedance.sdk.account.a.a.a_2;
import com.bytedance.sdk.account.a.a.b_2;
import com.bytedance.sdk.account.a.a.g;

/**
 * Auth call result handler.
 */
public abstract class AccountResultHandler extends a_2 {

    @Override
    public void a(b_2 response) {
        // Every response arriving here must be a g instance, or the cast throws
        // ClassCastException.
        dispatchResult((g) response);
    }

    public void dispatchResult(g response) {
        // When c is set, no success callback runs. Otherwise onSuccessWithInfo fires only when a()
        // is true and ba is non-null, and both other cases go to plain onSuccess.
        if (response.c) {
            onError(response);
        } else {

            if (response.a()) {
                if (response.ba != null) {
                    onSuccessWithInfo(response,
                            response.aY,
                            response.aZ,
                            response.ba);
                } else {
                    onSuccess(response);
                }
            } else {
                onSuccess(response);
            }

        }
    }

    public abstract void onSuccessWithInfo(g response,
                                           String platform,
                                           String screenName,
                                           String userInfo);

    public abstract void onError(g response);

    public abstract void onSuccess(g response);

}
