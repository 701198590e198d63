// Stand-in for LuckyCat's wallet service.
package com.bytedance.ug.sdk.luckycat.api.service;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;

public interface IWalletService {
    void queryWallet(IGetRewardOneTimeCallback callback);
}
