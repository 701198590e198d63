// Stand-in for the drama SDK's refresh spinner view; the refresh layout draws its own spinner.
package com.bytedance.sdk.dp.core.business.view.refresh;

import android.content.Context;
import android.view.View;

public class DPDmtRefreshView extends View {
    public DPDmtRefreshView(Context context) {
        super(context);
    }
}
