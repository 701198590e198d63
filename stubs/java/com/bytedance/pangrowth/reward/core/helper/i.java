// Stand-in for the reward SDK's request helper: the reward service's base URL and a blocking POST
// that names the account the reward SDK is signed in with. Each request runs through the
// interceptors the host added, in order, and then reaches the reward service stand-in
// (RewardServer).
package com.bytedance.pangrowth.reward.core.helper;

import com.bytedance.pangrowth.net.k3.Interceptor;
import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.Response;
import com.bytedance.pangrowth.net.k3.c_2;
import com.bytedance.pangrowth.reward.api.RewardSDK;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class i {
    public static final i a = new i();

    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    public String a() {
        return RewardServer.BASE_URL;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public void removeInterceptor(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public Response a(int flags, String url, JSONObject body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url)
                .post(new c_2(body.toString().getBytes(StandardCharsets.UTF_8)));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        String user = RewardSDK.user();
        if (user != null) {
            builder.addHeader(RewardServer.ACCOUNT_HEADER, user);
        }
        return new Chain(0, builder.build()).proceed(builder.build());
    }

    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) {
            if (index == interceptors.size()) {
                return RewardServer.handle(request);
            }
            return interceptors.get(index).intercept(new Chain(index + 1, request));
        }
    }
}
