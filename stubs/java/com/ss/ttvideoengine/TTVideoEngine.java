// Stand-in for the video engine: keeps the global options it is given.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    private static volatile boolean sHttpDnsFirst;

    public static void setHTTPDNSFirst(boolean httpDnsFirst) {
        sHttpDnsFirst = httpDnsFirst;
    }

    public static boolean isHTTPDNSFirst() {
        return sHttpDnsFirst;
    }
}
