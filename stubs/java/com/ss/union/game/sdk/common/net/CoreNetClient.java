// Stand-in for the LG network library's client: requests go to the account server stand-in.
package com.ss.union.game.sdk.common.net;

import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestGet;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;

public class CoreNetClient {
    public static ACoreRequestGet get(String url) {
        return new ACoreRequestGet(url);
    }

    public static ACoreRequestPost post(String url) {
        return new ACoreRequestPost(url);
    }
}
