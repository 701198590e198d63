/*
 * Keeps a list of eCPM listeners and forwards each non-null eCPM info to every registered one, in
 * the order they were added.
 */
package com.alralin.nounsdk.proguard.ads

import com.bytedance.pangrowth.reward.api.EcpmInfo
import com.bytedance.pangrowth.reward.api.IShowEcpmCallback

object EcpmCallbackRegistry {
    private val callbacks = ArrayList<IShowEcpmCallback>()

    /**
     * Adding the same callback twice keeps one entry, so it is notified once per dispatch.
     */
    fun addCallback(callback: IShowEcpmCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: IShowEcpmCallback) {
        callbacks.remove(callback)
    }

    fun dispatchEcpm(ecpmInfo: EcpmInfo?) {
        if (callbacks.isEmpty()) {
            return
        }
        ecpmInfo ?: return
        callbacks.forEach { it.onShowEcpm(ecpmInfo) }
    }
}
