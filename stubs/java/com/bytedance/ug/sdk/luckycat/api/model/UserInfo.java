// Stand-in for LuckyCat's view of the signed-in user.
package com.bytedance.ug.sdk.luckycat.api.model;

public class UserInfo {
    private final String avatar;
    private final String nickName;

    public UserInfo(String avatar, String nickName) {
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
