// Stand-in for the game-union SDK's HTTP client.
package com.ss.union.game.sdk.common.net;

import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;

public class CoreNetClient {
    public static ACoreRequestPost post(String url) {
        return new ACoreRequestPost(url);
    }
}
