// Stand-in for the drama SDK's widget factory.
package com.bytedance.sdk.dp;

public class IDPWidgetFactory {
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new IDPWidget(new DramaDetailFragment(params.id, params.index));
    }

    public void uploadDramaHomeLog(DPDramaLog log) {
        android.util.Log.i("DPSdk", "drama log " + log);
    }
}
