package com.alralin.nounsdk.proguard.adcontrol

data class AdConfig(
    private val preloadEnable: Boolean = true,
    private val preloadNetwork: String = "all",
    private val retryEnable: Boolean = false,
    private val retryCount: Int = 1,
    private val retryReasons: List<String> = arrayListOf()
) {
    fun getRetryCount(): Int {
        return retryCount
    }

    /** 判断当前是否应该预加载
     * @param isWifiConnected 当前是否 Wi-Fi
     */
    fun shouldPreload(isWifiConnected: Boolean): Boolean {
        // Any network value other than "all" requires Wi-Fi.
        return preloadEnable && (preloadNetwork == "all" || isWifiConnected)
    }

    /**
     * Retries only when retrying is enabled, while retryTimes is below retryCount and the reason
     * code maps to a listed name.
     * With retryCount 1, retryTimes 0 may retry and retryTimes 1 may not.
     */
    fun canRetry(retryTimes: Int, retryReasonCode: Int): Boolean {
        if (!retryEnable || retryCount <= retryTimes) {
            return false
        } else {
            // Only code 90044 has a name, so any other code never allows a retry.
            val reasonName = when (retryReasonCode) {
                90044 -> "adn_no_support"
                else -> null
            }
            if (reasonName != null && retryReasons.contains(reasonName)) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return "AdConfig(preloadEnable=$preloadEnable, preloadNetwork=$preloadNetwork, retryEnable=$retryEnable, retryCount=$retryCount, retryReasons=$retryReasons)"
    }
}
