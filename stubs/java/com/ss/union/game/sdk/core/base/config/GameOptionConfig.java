// Stand-in for the game-union SDK's game options: this app is not a distribution build.
package com.ss.union.game.sdk.core.base.config;

public class GameOptionConfig {
    public static class GameOption {
        public static class OtherConfig {
            public static boolean isDistribution() {
                return false;
            }
        }
    }
}
