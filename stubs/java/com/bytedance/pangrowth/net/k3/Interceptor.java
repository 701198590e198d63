// Stand-in for the reward SDK's shaded OkHttp interceptor: sees each request on its way out.
package com.bytedance.pangrowth.net.k3;

public interface Interceptor {
    Response intercept(Chain chain);

    interface Chain {
        Request request();

        Response proceed(Request request);
    }
}
