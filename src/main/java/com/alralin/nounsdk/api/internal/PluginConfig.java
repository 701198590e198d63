/*
 * Reads global plugin settings from the SPUtils store nounsdk_global_settings through a lazily
 * created singleton; the volatile field, checked again under the class lock, lets only one
 * instance be built.
 */
package com.alralin.nounsdk.api.internal;

import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PluginConfig {

    private SPUtils spUtils;
    private static volatile PluginConfig instance;

    public static PluginConfig getInstance() {
        if (instance == null) {
            synchronized (PluginConfig.class) {
                if (instance == null) {
                    instance = new PluginConfig();
                }
            }
        }
        return instance;
    }

    private PluginConfig() {
        initSpUtils();
    }

    private void initSpUtils() {
        spUtils = SPUtils.getInstance("nounsdk_global_settings");
    }

    public boolean isPluginModeEnabled() {
        // Only a stored value of 1 enables plugin mode; a missing key reads as 0.
        int pluginMode = spUtils.getInt("plugin_mode", 0);
        return pluginMode == 1;
    }

    public List<String> getBlocklist() {
        String blocklistJson = spUtils.getString("noun_plugin_blocklist");
        JSONArray array = JSON.buildArr(blocklistJson);
        List<String> blocklist = new ArrayList<>();
        // When JSON.buildArr returns null, an empty list is returned.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String buildType = array.optString(i);
                blocklist.add(buildType);
            }
        }

        return blocklist;
    }
}
