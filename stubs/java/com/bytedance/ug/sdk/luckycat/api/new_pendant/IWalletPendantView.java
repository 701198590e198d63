// Stand-in for LuckyCat's WalletPendantView handle.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public interface IWalletPendantView extends IPendantView, IRefreshable {
    void destroy();

    void switchStyle(PendantStyle style);
}
