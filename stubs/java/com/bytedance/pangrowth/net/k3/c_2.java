// Stand-in for the reward SDK's shaded OkHttp byte-array request body.
package com.bytedance.pangrowth.net.k3;

public class c_2 extends RequestBody {
    public final byte[] b;

    public c_2(byte[] b) {
        this.b = b;
    }
}
