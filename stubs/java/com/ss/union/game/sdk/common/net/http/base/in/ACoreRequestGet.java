// Stand-in for the LG network library's GET request.
package com.ss.union.game.sdk.common.net.http.base.in;

public class ACoreRequestGet extends ACoreRequest<ACoreRequestGet> {
    public ACoreRequestGet(String url) {
        super(url);
    }
}
