// Stand-in for the reward SDK's shaded OkHttp request.
package com.bytedance.pangrowth.net.k3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    private final HttpUrl url;
    private final Headers headers;
    private final RequestBody body;

    private Request(Builder builder) {
        url = builder.url;
        headers = new Headers(builder.headers);
        body = builder.body;
    }

    public HttpUrl url() {
        return url;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public RequestBody body() {
        return body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder().url(url).post(body);
        builder.headers.putAll(headers.values);
        return builder;
    }

    public static final class Builder {
        private HttpUrl url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBody body;

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            return url(HttpUrl.parse(url));
        }

        /**
         * A repeated name replaces its earlier value here; OkHttp's addHeader keeps both values.
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            this.body = body;
            return this;
        }

        /**
         * Unlike OkHttp, build here accepts a null url without throwing.
         */
        public Request build() {
            return new Request(this);
        }
    }
}
