// Stand-in for LuckyCat's task pendant service: creates the turntable and level-up pendants with
// their task data, as IWalletService does for the wallet and level pendants.
package com.bytedance.ug.sdk.luckycat.api.service;

import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig;

public interface IPendantService {
    void createWxPendant(WxPendantConfig config, IPendantViewCreatedCallback<IWxPendant> callback);

    void createLevelUpPendant(LevelUpPendantConfig config, IPendantViewCreatedCallback<ILevelUpPendant> callback);
}
