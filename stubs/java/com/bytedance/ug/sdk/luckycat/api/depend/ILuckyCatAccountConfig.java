// Stand-in for LuckyCat's account config: the host tells whether a user is signed in, and who.
package com.bytedance.ug.sdk.luckycat.api.depend;

import com.bytedance.ug.sdk.luckycat.api.model.UserInfo;

public interface ILuckyCatAccountConfig {
    boolean isLogin();

    UserInfo getUserInfo();
}
