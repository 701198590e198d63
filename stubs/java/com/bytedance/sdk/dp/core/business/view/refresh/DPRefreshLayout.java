// Stand-in for the drama SDK's pull-to-refresh layout, on androidx SwipeRefreshLayout: pulling
// far enough calls the listener (c_2, obfuscated name kept) until setRefreshing(false).
package com.bytedance.sdk.dp.core.business.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class DPRefreshLayout extends SwipeRefreshLayout {
    public interface c_2 {
        void a();
    }

    public DPRefreshLayout(Context context) {
        super(context);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(c_2 listener) {
        setOnRefreshListener((OnRefreshListener) listener::a);
    }

    public void setRefreshHeight(int height) {
        setDistanceToTriggerSync(height);
    }

    public void setPullToRefreshHeight(int height) {
        setProgressViewEndTarget(false, height);
    }

    public void setRefreshOffset(int offset) {
        setProgressViewOffset(false, offset, getProgressViewEndOffset());
    }

    public void setRefreshView(View view) {
        setProgressBackgroundColorSchemeColor(0xFF2A2B35);
        setColorSchemeColors(0xFFE64949);
    }
}
