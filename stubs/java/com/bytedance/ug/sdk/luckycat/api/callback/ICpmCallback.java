// Stand-in for LuckyCat's CPM listener.
package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

public interface ICpmCallback {
    void onCpmGet(int number, JSONObject openParams);

    void onError(int code, String msg);
}
