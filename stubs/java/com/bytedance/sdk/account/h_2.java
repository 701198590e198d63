// Stand-in for the account SDK's network contract, which the host implements.
package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.f;
import com.ss.android.g;

import java.util.List;
import java.util.Map;

public interface h_2 {
    int a(Context context, Throwable throwable);

    g a(int actionType, String url, List<f> headers) throws Exception;

    g a(int actionType, String url, Map<String, String> postParams, List<f> headers) throws Exception;

    g a(int actionType, String url, Map<String, String> getParams, String postUrl, String postParams,
        List<f> headers) throws Exception;
}
