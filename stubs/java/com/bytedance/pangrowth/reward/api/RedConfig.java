// Stand-in for the reward SDK's red packet configuration.
package com.bytedance.pangrowth.reward.api;

public class RedConfig {
    public static class Builder {
        public RedConfig build() {
            return new RedConfig();
        }
    }
}
