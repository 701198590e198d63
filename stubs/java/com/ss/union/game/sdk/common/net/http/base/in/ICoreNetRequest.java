// Stand-in for the LG network library's request type.
package com.ss.union.game.sdk.common.net.http.base.in;

public interface ICoreNetRequest {
    String url();
}
