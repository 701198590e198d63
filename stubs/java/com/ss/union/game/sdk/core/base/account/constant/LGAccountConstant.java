// Stand-in for the LG SDK's account constants: the login types and their names on the server.
package com.ss.union.game.sdk.core.base.account.constant;

public class LGAccountConstant {
    public enum LoginType {
        LOGIN_TYPE_DY("douyin"),
        LOGIN_WX_AUTH("weixin"),
        LOGIN_TYPE_CLOUD_PHONE("cloud_phone"),
        LOGIN_TYPE_GUEST("guest");

        private final String name;

        LoginType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
