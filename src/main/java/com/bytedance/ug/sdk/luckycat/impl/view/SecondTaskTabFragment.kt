package com.bytedance.ug.sdk.luckycat.impl.view

import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment

/**
 * The core's second task tab.
 */
class SecondTaskTabFragment : ITaskTabFragment
