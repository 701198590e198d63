/*
 * Starts an image load: each with call returns a fresh request.
 */
package com.alralin.nounsdk.proguard.image

import android.content.Context

/**
 * 图片加载入口：ImageLoader.with(context).load(url)…into(imageView)
 */
object ImageLoader {
    @JvmStatic
    fun with(context: Context?): ImageRequest = ImageRequest(context)
}
