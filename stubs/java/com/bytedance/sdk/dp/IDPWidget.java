// Stand-in for a drama SDK widget: hands out its page as a platform fragment.
package com.bytedance.sdk.dp;

import android.app.Fragment;

public class IDPWidget {
    private final Fragment fragment;

    IDPWidget(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment2() {
        return fragment;
    }
}
