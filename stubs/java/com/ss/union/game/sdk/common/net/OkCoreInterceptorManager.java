// Stand-in for the LG network library's interceptor registry: CoreNetClient runs the account token
// interceptor set here on every request.
package com.ss.union.game.sdk.common.net;

public class OkCoreInterceptorManager {
    public static ICoreInterceptor ttAccountTokenInterceptor;
}
