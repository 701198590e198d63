// Stand-in for the drama SDK's drama model.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public int total;
    public int status;
}
