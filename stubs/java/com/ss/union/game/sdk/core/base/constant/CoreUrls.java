// Stand-in for the game-union SDK's server paths.
package com.ss.union.game.sdk.core.base.constant;

public class CoreUrls {
    public static final String URL_GET_SHOW_ECPM = "https://lg.stub/ad/show_ecpm";
}
