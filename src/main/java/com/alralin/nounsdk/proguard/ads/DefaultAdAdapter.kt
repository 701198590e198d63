package com.alralin.nounsdk.proguard.ads

import android.content.Context
import com.alralin.nounsdk.proguard.adapter.AdAdapter
import com.alralin.nounsdk.proguard.adapter.AdLoadCallback
import com.alralin.nounsdk.proguard.adapter.AdShowCallback

/**
 * The adapter for an ad without a scene: there is nothing to load or show, so both fail.
 */
class DefaultAdAdapter(context: Context, rit: String?) : AdAdapter(context, rit) {
    override fun loadAd(rit: String?, extras: MutableMap<String, String>?, callback: AdLoadCallback?) {
        callback?.onFail(-1, "rit empty")
    }

    override fun showAd(rit: String, context: Context, callback: AdShowCallback?) {
        callback?.onFail(-1, "rit empty", false)
    }
}
