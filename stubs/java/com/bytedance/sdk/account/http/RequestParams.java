// Stand-in for the account SDK's request description: address, parameters and session.
package com.bytedance.sdk.account.http;

import com.ss.android.SessionInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final String url;
    public final Map<String, String> params;
    public final SessionInfo session;
    public final boolean get;

    private RequestParams(Builder builder, boolean get) {
        this.url = builder.url;
        this.params = builder.params;
        this.session = builder.session;
        this.get = get;
    }

    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private SessionInfo session;

        public Builder setBaseUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder addParams(Map<String, String> more) {
            if (more != null) {
                params.putAll(more);
            }
            return this;
        }

        public Builder setAccountInfo(SessionInfo session) {
            this.session = session;
            return this;
        }

        public RequestParams build() {
            return new RequestParams(this, false);
        }

        public RequestParams buildGet() {
            return new RequestParams(this, true);
        }
    }
}
