// Stand-in for the LG network library's response: HTTP parts plus the server's code and message.
package com.ss.union.game.sdk.common.net.http.base.response;

import java.util.Map;

public class CoreNetResponse<T, R> {
    public R request;
    public int httpCode;
    public Map<String, String> headers;
    public String httpBody;
    public T data;
    private final int code;
    private final String message;

    public CoreNetResponse(R request, int code, String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
