// Stand-in for the LG SDK's personal-information windows: a protocol page opens in the browser;
// the privacy settings show a window over the top activity, with "退出登录" when a user is logged in.
package com.ss.union.game.sdk.core.base.personalProtection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;

public class PersonalProtectionService {
    public void openProtocolWindow(String url) {
        Context context = GlobalApplicationUtils.getContext();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openPersonalPrivacySettingWindow(boolean loggedIn, final LGPersonalWindowCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("个人信息保护")
                .setMessage("管理你的个人信息与授权").setNegativeButton("关闭", null);
        if (loggedIn) {
            builder.setPositiveButton("退出登录", (dialog, which) -> callback.onExitLogin());
        }
        builder.show();
    }
}
