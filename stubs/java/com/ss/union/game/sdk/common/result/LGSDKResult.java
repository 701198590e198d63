// Stand-in for the LG SDK's result value: a code and a message.
package com.ss.union.game.sdk.common.result;

public class LGSDKResult {
    public final int code;
    public final String message;

    public LGSDKResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
