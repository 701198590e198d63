// Stand-in for the reward SDK's shaded OkHttp header list (names kept in insertion order).
package com.bytedance.pangrowth.net.k3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Headers {
    final Map<String, String> values;

    Headers(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public Set<String> names() {
        return values.keySet();
    }

    public String get(String name) {
        return values.get(name);
    }
}
