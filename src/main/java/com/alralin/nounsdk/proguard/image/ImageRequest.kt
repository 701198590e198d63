/*
 * A load is set up through chained setters that each return the same request, and into starts it;
 * the set-prefixed methods only forward. The view's tag holds the url it last asked for. The
 * thread pool, main handler and cache are shared by all requests.
 */
package com.alralin.nounsdk.proguard.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LruCache
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.alralin.nounsdk.noun_lite.R
import java.net.URL
import java.util.concurrent.Executors

/**
 * One image load: the placeholder shows at once, then the image at the url is read on a worker
 * thread, scaled down to the requested size and set on the view, unless the view has been given
 * another url meanwhile. Decoded images are kept in a small memory cache.
 */
class ImageRequest(private val context: Context?) {
    private var url: String? = null
    /**
     * Only labels the warning that is logged when a load fails.
     */
    private var tag: String = ""
    private var scaleType: ImageView.ScaleType? = null
    private var placeholder = 0
    /**
     * Zero width or height, the default, turns off downscaling in decode.
     */
    private var width = 0
    private var height = 0
    private var config: Bitmap.Config = Bitmap.Config.ARGB_8888

    fun load(url: String?) = apply { this.url = url }

    fun tag(tag: String) = apply { this.tag = tag }

    fun centerCrop() = apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    fun centerInside() = apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }

    fun fit() = apply { scaleType = ImageView.ScaleType.FIT_XY }

    fun placeholder(@DrawableRes resId: Int) = apply { placeholder = resId }

    fun resize(width: Int, height: Int) = apply {
        this.width = width
        this.height = height
    }

    fun config(config: Bitmap.Config) = apply { this.config = config }

    fun setKey(key: String) = tag(key)

    fun setConfig(config: Bitmap.Config) = config(config)

    fun setSize(width: Int, height: Int) = resize(width, height)

    fun into(view: ImageView) {
        scaleType?.let { view.scaleType = it }
        val source = url
        // The view is marked first, so a load started earlier can see it was superseded when its
        // bitmap arrives.
        view.setTag(R.id.noun_image_request_url, source)
        val cached = source?.let { cache.get(key(it)) }
        when {
            cached != null -> view.setImageBitmap(cached)
            placeholder != 0 -> view.setImageResource(placeholder)
        }
        // A null or empty url leaves just the placeholder, and a cache hit needs no worker.
        if (cached != null || source.isNullOrEmpty()) {
            return
        }
        executor.execute {
            val bitmap = try {
                decode(source)
            } catch (e: Exception) {
                Log.w("ImageLoader", "[$tag] $source: $e")
                null
            }
            if (bitmap != null) {
                cache.put(key(source), bitmap)
                main.post {
                    // A later into on the same view drops this stale bitmap, though the bitmap
                    // stays in the cache.
                    if (view.getTag(R.id.noun_image_request_url) == source) {
                        view.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Size and config are part of the key, so the same url at 100x100 and at 0x0 is cached twice.
     */
    private fun key(source: String) = "$source@${width}x$height/$config"

    private fun decode(source: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only the dimensions, so the stream is opened again for the real
        // decode.
        URL(source).openStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample doubles while halving once more still covers the target: 1600x1200 for
        // 400x300 gives 2 (800, 600), then 4 (400, 300), and stops before 8 (200 < 400).
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply {
            inSampleSize = sample
            inPreferredConfig = config
        }
        return URL(source).openStream().use { BitmapFactory.decodeStream(it, null, options) }
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(2)
        val main = Handler(Looper.getMainLooper())
        /**
         * The cache counts entries, not bytes, so it holds up to 32 bitmaps of any size.
         */
        val cache = LruCache<String, Bitmap>(32)
    }
}
