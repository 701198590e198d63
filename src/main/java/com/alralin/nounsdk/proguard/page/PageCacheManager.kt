package com.alralin.nounsdk.proguard.page

import com.bytedance.ug.sdk.luckycat.api.config.PageConfig

object PageCacheManager {
    /**
     * The page settings cached pages are made with; null when the host gives none.
     */
    var pageConfig: PageConfig? = null
        private set

    fun init(config: PageConfig?) {
        pageConfig = config
    }
}
