/*
 * Holds the drama shown on a detail screen; drama stays reassignable.
 */
package com.alralin.nounsdk.core.view.detail

import com.bytedance.sdk.dp.DPDrama

data class DramaDetailConfig(
    // 剧目信息
    var drama: DPDrama,
)
