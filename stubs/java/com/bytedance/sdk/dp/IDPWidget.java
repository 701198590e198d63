// Stand-in for a drama SDK widget: hands out its page as an androidx fragment (getFragment) or a
// platform fragment (getFragment2).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    android.app.Fragment getFragment2();

    int getCurrentDramaIndex();

    void openMoreDialog();

    void destroy();
}
