// Stand-in for the account SDK's HTTP response: url, status, headers and body.
package com.ss.android;

import java.util.List;

public class g {
    public final String url;
    public final int code;
    public final List<f> headers;
    public final String body;

    public g(String url, int code, List<f> headers, String body) {
        this.url = url;
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
