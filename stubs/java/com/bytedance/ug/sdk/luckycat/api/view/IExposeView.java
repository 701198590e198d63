// Stand-in for LuckyCat's shown page handle.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface IExposeView {
    void registerListener(IEventListener listener);
}
