// Stand-in for the reward SDK's account model.
package com.bytedance.pangrowth.reward;

public class PangrowthAccount {
    private boolean login;
    private long userId;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
