package com.alralin.nounsdk.api

/**
 * Codes passed to InitListener.onInitComplete; the failure codes step by hundreds.
 */
object NounErrorCode {
    // 正常
    const val OK = 0

    // 欧啊有初始化失败
    const val ERROR_OHAYOO = 100

    // 广告超时
    const val ERROR_AD_TIMEOUT = 200

    // dp sdk错误
    const val ERROR_DPSDK = 300

    // 激励错误
    const val ERROR_REWRAD = 400

    // 网络错误
    const val ERROR_NETWORK = 500

    // 无法找到类
    const val ERROR_CLASS_FAILED = 600
}
