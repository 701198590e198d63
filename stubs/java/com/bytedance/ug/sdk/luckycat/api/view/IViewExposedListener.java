// Stand-in for LuckyCat's page exposure listener.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface IViewExposedListener {
    void onExpose(IExposeView exposeView);
}
