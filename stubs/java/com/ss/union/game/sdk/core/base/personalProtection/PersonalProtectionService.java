// Stand-in for the game-union SDK's personal protection windows, as plain dialogs over the
// current activity: the privacy settings (with "退出登录" while logged in) and a protocol page.
package com.ss.union.game.sdk.core.base.personalProtection;

import android.app.Activity;
import android.app.AlertDialog;

public class PersonalProtectionService {
    private final Activity activity;

    public PersonalProtectionService(Activity activity) {
        this.activity = activity;
    }

    public void openPersonalPrivacySettingWindow(boolean loggedIn, LGPersonalWindowCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("隐私设置")
                .setMessage("个人信息收集清单\n第三方信息共享清单").setNegativeButton("关闭", null);
        if (loggedIn) {
            builder.setPositiveButton("退出登录", (dialog, which) -> callback.onExitLogin());
        }
        builder.show();
    }

    public void openProtocolWindow(String url) {
        new AlertDialog.Builder(activity).setTitle("协议").setMessage(url).setPositiveButton("关闭", null).show();
    }
}
