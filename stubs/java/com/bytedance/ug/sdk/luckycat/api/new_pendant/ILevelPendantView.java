// Stand-in for LuckyCat's LevelPendantView handle.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface ILevelPendantView extends IPendantView, IRefreshable {
    void destroy();

    void switchStyle(PendantStyle style);
}
