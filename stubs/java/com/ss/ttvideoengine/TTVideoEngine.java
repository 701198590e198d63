// Stand-in for the video engine: takes the global options it is given.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    public static void setHTTPDNSFirst(boolean httpDnsFirst) {
    }
}
