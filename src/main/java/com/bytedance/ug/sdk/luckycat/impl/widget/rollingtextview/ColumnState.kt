package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview

/**
 * Where a placed column stands: the order index and offset it shows and the width it takes.
 */
data class ColumnState(val index: Int, val offset: Double, val width: Float)
