// Stand-in for the LG SDK's stored auto-login record: the user and whether its token still holds.
package com.ss.union.game.sdk.core.base.account.model;

public class VisitorUser {
    public boolean tokenValid;
    public User user;
}
