/*
 * Builds a request JSON from the device id and up to two optional ids, passes it with the
 * init-settings path to i.a.a, and turns the returned content into a callback. A zero error code
 * with a data object calls onSettingsLoaded with the hit_csj_antispam flag. An empty body,
 * unparsable body or nonzero code calls onSettingsFailed.
 */
package com.alralin.nounsdk.proguard.reward

import com.bytedance.pangrowth.reward.core.helper.i
import com.bytedance.pangrowth.reward.core.helper.j
import com.bytedance.pangrowth.reward.helper.AppLogProxy
import com.bytedance.ug.sdk.luckycat.utils.ResponseUtils

import org.json.JSONObject

object RewardSettingsFetcher {

    fun fetchInitSettings(callback: InitSettingsCallback) {
        val json = JSONObject().apply {
            put("rap_id", AppLogProxy.getDid())
            // Null or blank values leave the key out instead of sending an empty value.
            j.a.a()?.takeIf {
                it.isNotBlank()
            }?.let {
                put("ran_id", it)
            }
            j.a.b()?.takeIf {
                it.isNotBlank()
            }?.let {
                put("roa_id", it)
            }
        }

        val res = i.a.a(
            20480,
            i.a.a() + "/reward/customer/init/settings",
            json,
            null
        ).takeIf {
            // Empty content becomes null and goes to the failure branch below.
            it.content.isNotEmpty()
        }

        if (res != null) {
            // A body that is not JSON, such as an error page, fails like an error code.
            val adSettings = runCatching { JSONObject(res.content) }.getOrNull() ?: return callback.onSettingsFailed()
            if (ResponseUtils.getIntErrorCode(adSettings) == 0) {
                val data = adSettings.optJSONObject("data")
                // With code 0 but no data object, neither callback runs.
                if (data != null) {
                    // optBoolean yields false when the flag is absent.
                    callback.onSettingsLoaded(data.optBoolean("hit_csj_antispam"), data)
                }
            } else {
                callback.onSettingsFailed()
            }
        } else {
            callback.onSettingsFailed()
        }
    }

}
