// Stand-in for the drama SDK's log record.
package com.bytedance.sdk.dp;

public class DPDramaLog {
}
