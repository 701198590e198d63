// Stand-in for the response headers type of the OkHttp copy inside the LG network library.
package com.bytedance.sdk.adnet.game.ok3.okhttp3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Headers {
    private final List<String[]> pairs = new ArrayList<>();

    public Headers(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            pairs.add(new String[]{entry.getKey(), entry.getValue()});
        }
    }

    public int size() {
        return pairs.size();
    }

    public String name(int index) {
        return pairs.get(index)[0];
    }

    public String value(int index) {
        return pairs.get(index)[1];
    }
}
