// Stand-in for the account SDK's request error.
package com.bytedance.sdk.account.http;

public class RequestError {
    public final int code;
    public final String message;

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
