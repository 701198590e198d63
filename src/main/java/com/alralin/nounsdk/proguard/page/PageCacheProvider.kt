package com.alralin.nounsdk.proguard.page

/**
 * Keeps up to cacheSize ready pages of each of pageTypes, made by factory.
 */
class PageCacheProvider(
    private val pageTypes: List<Int>,
    private val cacheSize: Int,
    private val factory: PageFactory
) {
    private val cache = HashMap<Int, MutableList<WebPageHolder>>()

    /**
     * Fills the cache of each served type up to its size.
     */
    fun prepare() {
        pageTypes.forEach { type ->
            val pages = cache.getOrPut(type) { mutableListOf() }
            while (pages.size < cacheSize) {
                pages.add(factory.createPage(type) ?: break)
            }
        }
    }
}
