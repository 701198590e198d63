// Stand-in for the account SDK's session: the headers that carry it on a request.
package com.ss.android;

import java.util.Map;

public class SessionInfo {
    public final Map<String, String> headers;

    public SessionInfo(Map<String, String> headers) {
        this.headers = headers;
    }
}
