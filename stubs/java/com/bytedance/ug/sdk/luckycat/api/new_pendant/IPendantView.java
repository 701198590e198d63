// Stand-in for LuckyCat's pendant view handle.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import android.view.View;

public interface IPendantView {
    View getView();
}
