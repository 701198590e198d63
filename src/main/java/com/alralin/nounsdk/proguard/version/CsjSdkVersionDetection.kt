/*
 * Gives AbsSdkVersionDetection the accepted version bounds, a comparator, a display name and the
 * installed ad SDK version. It also gives the error result used above the upper bound. The version
 * comes from the TTVfSdk manager when AdSdkUtil.isOppo() is true and from TTAdSdk otherwise.
 * Because the comparator reads only the first two parts, the bounds act as 4.4 and 5.3.
 */
package com.alralin.nounsdk.proguard.version

import com.bykv.vk.openvk.TTVfSdk
import com.bytedance.pangrowth.reward.utils.AdSdkUtil
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.ug.sdk.detect.DetectResult
import com.bytedance.ug.sdk.detect.detections.AbsSdkVersionDetection

class CsjSdkVersionDetection : AbsSdkVersionDetection() {

    override fun versionLowerBound() = "4.4.0.0"

    override fun versionUpperBound() = "5.3.9.9"

    override fun versionComparator(): Comparator<String> = SdkVersionComparator

    override fun sdkName() = "穿山甲广告SDK"

    override fun sdkVersion(): String {
        return if (AdSdkUtil.isOppo()) {
            // A missing manager gives an empty version string.
            TTVfSdk.getVfManager()?.sdkVersion ?: ""
        } else {
            TTAdSdk.getAdManager()?.sdkVersion ?: ""
        }
    }

    override fun resultIfAboveUpperBound() = DetectResult.ERROR(
        name(),
        "当前穿山甲广告SDK版本高于积分已测试的最高版本，请务必充分自测积分内的广告、领奖等核心功能"
    )

    // Compares the major parts, or the minor parts when the majors are equal.
    private object SdkVersionComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            fun compareVersions(version1: String, version2: String): Int {
                val v1Parts = version1.split(".").take(2)
                val v2Parts = version2.split(".").take(2)

                return if (v1Parts[0] == v2Parts[0]) {
                    v1Parts[1].toInt() - v2Parts[1].toInt()
                } else {
                    v1Parts[0].toInt() - v2Parts[0].toInt()
                }
            }
            return compareVersions(o1, o2)
        }

    }

    companion object
}
