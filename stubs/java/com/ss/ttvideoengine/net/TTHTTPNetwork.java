// Stand-in for the video engine's HTTP layer: keeps its retry options.
package com.ss.ttvideoengine.net;

public class TTHTTPNetwork {
    private static volatile int sMaxRetryTimeOut = -1;
    private static volatile int sRetryWhenFail = -1;

    public static void setMaxRetryTimeOut(int seconds) {
        sMaxRetryTimeOut = seconds;
    }

    public static void isRetryWhenFail(int open) {
        sRetryWhenFail = open;
    }
}
