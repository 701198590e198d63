// Stand-in for LuckyCat's floating task entrance handle.
package com.bytedance.ug.sdk.luckycat.api.view;

import android.view.View;

public interface ITaskEntrance {
    View getView();

    void create(float x, float y);

    void refresh();

    void destroy();
}
