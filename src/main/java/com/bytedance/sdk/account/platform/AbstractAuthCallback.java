/*
 * Each auth outcome is first recorded through AuthEventLogger under the platform name given at
 * construction, and only then passed to the subclass's handleSuccess or handleError hook.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.bytedance.sdk.account.monitor.AuthEventLogger;
import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthError;

public abstract class AbstractAuthCallback implements AuthCallback {

    private String platformName;

    public AbstractAuthCallback(String platformName) {
        this.platformName = platformName;
    }

    @Override
    public void onSuccess(Bundle data) {
        // A success is logged with status 1 and no error code, message or cancel flag.
        AuthEventLogger.logEvent(platformName, "auth", 1, null, null, false, null);
        handleSuccess(data);
    }

    @Override
    public void onError(AuthError error) {
        // A failure is logged with status 0 and the error's code, message and cancelled flag. A
        // null error throws here, before handleError runs.
        AuthEventLogger.logEvent(platformName, "auth", 0, error.code, error.message,
                error.cancelled, null);
        handleError(error);
    }

    public abstract void handleSuccess(Bundle data);

    public abstract void handleError(AuthError error);

}
