// Stand-in for the reward SDK's shaded OkHttp request body.
package com.bytedance.pangrowth.net.k3;

public abstract class RequestBody {
}
