// Stand-in for LuckyCat's pop-up dialog handle.
package com.bytedance.ug.sdk.luckycat.api.view;

import com.bytedance.ug.sdk.luckycat.api.model.RedPacketPopUpInfo;

public interface IPopUpInfoDialog {
    void show(RedPacketPopUpInfo info, Runnable onConfirm);
}
