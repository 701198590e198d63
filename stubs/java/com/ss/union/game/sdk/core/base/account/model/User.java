// Stand-in for the game-union SDK's logged-in user.
package com.ss.union.game.sdk.core.base.account.model;

public class User {
    public String uid;
    public String nick_name;
    public String avatar;
    public String access_token;
    public String refresh_token;
    public String open_id;
}
