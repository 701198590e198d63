// Stand-in for LuckyCat's level-up pendant handle.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface ILevelUpPendant extends IPendantView, IRefreshable {
}
