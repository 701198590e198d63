// Stand-in for a drama SDK element (a view the host embeds): a plain player view that pauses and
// resumes.
package com.bytedance.sdk.dp;

import android.view.View;

public interface IDPElement {
    View getView();

    void pause();

    void resume();
}
