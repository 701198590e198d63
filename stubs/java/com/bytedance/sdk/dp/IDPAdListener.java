// Stand-in for the drama SDK's listener of the ads it shows.
package com.bytedance.sdk.dp;

public interface IDPAdListener {
}
