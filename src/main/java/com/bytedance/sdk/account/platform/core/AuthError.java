/*
 * Describes a failed or cancelled authorization. Each constructor fills only some fields and
 * leaves the rest null or false, and type starts as an empty string. Integer codes are stored as
 * their decimal text, so code 5 becomes "5" and callers compare codes as strings.
 */
package com.bytedance.sdk.account.platform.core;

import android.os.Bundle;

public class AuthError {
    public String type = "";
    public String code;
    public String message;
    public String detail;
    public boolean cancelled;
    public Bundle extras;
    public AuthError() {
    }

    public AuthError(int code, String message) {
        this.code = String.valueOf(code);
        this.message = message;
    }

    public AuthError(int code, String message, String detail) {
        this.code = String.valueOf(code);
        this.message = message;
        this.detail = detail;
    }

    public AuthError(String code, String message) {
        this.message = message;
        this.code = code;
    }

    public AuthError(String message) {
        this.message = message;
    }

    public AuthError(boolean cancel) {
        this.cancelled = cancel;
    }
}
