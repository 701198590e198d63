package com.alralin.nounsdk.proguard.page

object PageManager {
    private var pageProvider: PageCacheProvider? = null

    /**
     * The provider starts filling its cache as soon as it is set.
     */
    fun setPageProvider(provider: PageCacheProvider) {
        pageProvider = provider
        provider.prepare()
    }
}
