/*
 * Immutable bundle of a drama, its lockSet value and isJumpSelect flag.
 */
package com.alralin.nounsdk.core.view.detail

import com.bytedance.sdk.dp.DPDrama

data class DramaUnlockConfig(
    val drama: DPDrama,
    val lockSet: Int,
    val isJumpSelect: Boolean,
)
