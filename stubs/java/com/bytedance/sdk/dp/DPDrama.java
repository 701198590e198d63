// Stand-in for the drama SDK's drama record, as the content service fills it: index is the episode
// to open (the last one watched, else 1), status 0 means finished.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String type;
    public int status;
    public int total;
    public int index = 1;
    public long actionTime;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", index=" + index + "/" + total + "}";
    }
}
