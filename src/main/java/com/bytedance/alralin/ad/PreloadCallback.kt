package com.bytedance.alralin.ad

/**
 * The result of a feed ad preload: hitCache tells whether the loader already held an ad.
 */
interface PreloadCallback {
    fun onPreload(hitCache: Boolean)

    fun onPreloadFail(code: Int, msg: String?)
}
