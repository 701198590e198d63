// Stand-in for the reward SDK's shaded OkHttp response: status, headers and the body text.
package com.bytedance.pangrowth.net.k3;

import java.util.Map;

public final class Response {
    public final int code;
    public final Map<String, String> headers;
    public final String content;

    public Response(int code, Map<String, String> headers, String content) {
        this.code = code;
        this.headers = headers;
        this.content = content;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
