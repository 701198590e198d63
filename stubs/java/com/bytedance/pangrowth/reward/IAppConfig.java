// Stand-in for the reward SDK's host app settings: extra switches by name.
package com.bytedance.pangrowth.reward;

import java.util.Collections;
import java.util.Map;

public abstract class IAppConfig {
    public Map<String, Object> getExtraConfig() {
        return Collections.emptyMap();
    }
}
