// Stand-in for LuckyCat's wallet service interface. Its animated overloads take the project's
// FallbackCallback (com.alralin.nounsdk.proguard.wallet), as the callers and WalletServiceImpl do.
package com.bytedance.ug.sdk.luckycat.api.service;

import android.view.View;

import com.alralin.nounsdk.proguard.wallet.FallbackCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig;

public interface IWalletService {
    void registerWalletChangeListener(IRewardChangeListener listener);

    void unregisterWalletChangeListener(IRewardChangeListener listener);

    void queryWallet(IGetRewardOneTimeCallback callback);

    void notifyUpdateWallet();

    void notifyUpdateWallet(CurrentRewardData data);

    void notifyUpdateWallet(CurrentRewardData data, View entryView, FallbackCallback callback);

    void notifyUpdateWallet(CurrentRewardData data, View entryView, FallbackCallback callback, Integer style);

    void notifyUpdateLevel(CurrentRewardData data, View entryView, FallbackCallback callback, Integer style);

    void createWalletPendant(WalletPendantConfig config, IPendantViewCreatedCallback<IWalletPendantView> callback);

    void createLevelPendant(LevelPendantConfig config, IPendantViewCreatedCallback<ILevelPendantView> callback);
}
