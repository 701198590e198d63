/*
 * Caches display metrics from the first context available and serves a screen width that matches
 * the current orientation, plus dp and px conversion. The init block loads from AppContextHolder,
 * so without it the load waits for the first getScreenWidth call. Fields at -1 mean not loaded;
 * once all five are read they are not read again, and each call only reorders width and height.
 */
package com.alralin.nounsdk.proguard.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import kotlin.jvm.JvmStatic

internal object ScreenUtils {
    @JvmField
    val instance = this

    /**
     * -1 means not yet read; needsMetricsRefresh checks density, densityDpi, scaledDensity,
     * screenWidth and screenHeight.
     */
    private var density = -1f
    private var densityDpi = -1
    private var scaledDensity = -1f
    private var screenWidth = -1
    private var screenHeight = -1
    private var referenceWidth = -1
    private var referenceHeight = -1

    init {
        updateMetrics(AppContextHolder.context)
    }

    private fun needsMetricsRefresh(): Boolean {
        return density < 0f ||
            densityDpi < 0 ||
            scaledDensity < 0f ||
            screenWidth < 0 ||
            screenHeight < 0
    }

    private fun updateMetrics(context: Context?) {
        // Falls back to the held application context; with neither, nothing changes.
        val targetContext = context ?: AppContextHolder.context ?: return
        if (needsMetricsRefresh()) {
            val displayMetrics = targetContext.resources.displayMetrics
            density = displayMetrics.density
            densityDpi = displayMetrics.densityDpi
            scaledDensity = displayMetrics.scaledDensity
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels
        }

        if (targetContext.resources?.configuration != null) {
            // 竖屏
            if (targetContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (screenWidth > screenHeight) {
                    // Swaps without a temporary: portrait 2400x1080 gives width 3480, height 2400,
                    // then width 1080.
                    screenWidth += screenHeight
                    screenHeight = screenWidth - screenHeight
                    screenWidth -= screenHeight
                }
            } else {
                // 横屏
                if (screenWidth < screenHeight) {
                    // Landscape 1080x2400: width 3480, height 1080, then width 2400.
                    screenWidth += screenHeight
                    screenHeight = screenWidth - screenHeight
                    screenWidth -= screenHeight
                }
            }
        }
    }

    fun getScreenWidth(context: Context): Int {
        updateMetrics(context)
        return screenWidth
    }

    fun pxToDp(px: Int): Float {
        // Like toPx, this uses the system density.
        return px / Resources.getSystem().displayMetrics.density
    }

    fun toPx(dp: Float): Int {
        return toPxWithSystemDensity(dp)
    }

    @JvmStatic
    fun toPxWithSystemDensity(dp: Float): Int {
        // Adds 0.5 to round to the nearest pixel using the system density, not a context's: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
