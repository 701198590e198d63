// Stand-in for the reward SDK's shaded OkHttp URL: the query parameters in order, several values
// per name.
package com.bytedance.pangrowth.net.k3;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpUrl {
    private final String base;
    private final Map<String, List<String>> query;

    private HttpUrl(String base, Map<String, List<String>> query) {
        this.base = base;
        this.query = query;
    }

    /**
     * Never returns null here, as Uri.parse accepts any string; OkHttp's parse returns null for
     * text that is not a well-formed http or https URL.
     */
    public static HttpUrl parse(String url) {
        Uri uri = Uri.parse(url);
        Map<String, List<String>> query = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, new ArrayList<>(uri.getQueryParameters(name)));
        }
        return new HttpUrl(uri.buildUpon().clearQuery().build().toString(), query);
    }

    public Set<String> queryParameterNames() {
        return new LinkedHashSet<>(query.keySet());
    }

    public List<String> queryParameterValues(String name) {
        List<String> values = query.get(name);
        return values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    public String queryParameter(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Gives Uri's decoded path, while OkHttp's encodedPath keeps percent-escapes.
     */
    public String encodedPath() {
        return Uri.parse(base).getPath();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        Uri.Builder builder = Uri.parse(base).buildUpon();
        for (Map.Entry<String, List<String>> entry : query.entrySet()) {
            for (String value : entry.getValue()) {
                builder.appendQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    public static final class Builder {
        private final String base;
        private final Map<String, List<String>> query = new LinkedHashMap<>();

        Builder(HttpUrl url) {
            base = url.base;
            for (Map.Entry<String, List<String>> entry : url.query.entrySet()) {
                query.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }

        /** Sets the parameter to this one value, replacing every earlier value. */
        public Builder a(String name, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            query.put(name, values);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(base, new LinkedHashMap<>(query));
        }
    }
}
