// Stand-in for the game-union SDK's HTTP request type.
package com.ss.union.game.sdk.common.net.http.base.in;

public interface ICoreNetRequest {
}
