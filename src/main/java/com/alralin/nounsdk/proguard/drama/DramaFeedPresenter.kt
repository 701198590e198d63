/*
 * Drives the drama feed through DramaRequester: history, categories, and paged drama lists, each
 * delivered through show calls on a, which are skipped when it is null. loadCategories caches the
 * sorted labels in categories. loadDramaPage uses pageIndex, loading and hasMore so that only one
 * page request is in flight at a time and appends stop once the source reports no more.
 */
package com.alralin.nounsdk.proguard.drama

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.alralin.nounsdk.core.CoreBootstrap

class DramaFeedPresenter : com.bytedance.sdk.dp.core.business.base.f<DramaContract.DramaView>(),
    DramaContract.DramaPresenter {

    /**
     * Holds the last successfully sorted category list. getCategories returns this same list, not
     * a copy.
     */
    private val categories = ArrayList<String>()
    private var pageIndex = 0
    /**
     * Set while a page request is in flight. Other page loads are refused until a callback clears
     * it.
     */
    private var loading = false
    private var hasMore = true

    fun getCategories(): ArrayList<String> = categories
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun isHasMore() = hasMore


    fun loadHistory() {
        DramaRequester.requestHistory(object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                // A null or empty history produces no view call and saves nothing. A non-empty
                // list is both shown and stored through CoreBootstrap.
                if (dataList != null && dataList.size > 0) {
                    a?.showDramas(dataList)
                    CoreBootstrap.saveHistory(dataList)
                }
            }

            override fun onError(code: Int, msg: String?) { }

        })
    }

    fun loadCategories() {
        DramaRequester.requestCategories(object : IDPWidgetFactory.DramaCategoryCallback {
            // On error the view gets an empty list and the cached categories are left as they
            // were.
            override fun onError(code: Int, msg: String?) {
                a?.showCategories(arrayListOf())
            }

            override fun onSuccess(categoryList: List<String>?) {
                if (categoryList != null && categoryList.isNotEmpty()) {
                    val resultList = ArrayList<String>()
                    // A successful non-empty result is sorted, so "热门" and "推荐" always head the
                    // list. The cache is then replaced and the same list is sent to the view.
                    val sortedCategories = DramaCategorySorter.sortCategories(categoryList)
                    resultList.addAll(sortedCategories)

                    // 缓存到 presenter 中
                    categories.clear()
                    categories.addAll(resultList)

                    // 回调给 View
                    a?.showCategories(resultList)
                } else {
                    a?.showCategories(arrayListOf())
                }
            }
        })
    }

    /**
     * Each guard returns silently with no view call: when a load is in flight, when appending with
     * no more data, or when the category is null or empty.
     */
    fun loadDramaPage(category: String?, isRefresh: Boolean) {
        if (loading) {
            return
        }
        // A refresh ignores hasMore, so it can restart a feed that was exhausted.
        if (!isRefresh && !hasMore) {
            return
        }
        if (category == null || category.isEmpty()) {
            return
        }
        if (isRefresh) {
            pageIndex = 0
        }
        // Pages are 1-based: a refresh resets to 0 and this makes it 1. The counter advances
        // before the request and steps back if it fails, so the page is asked for again.
        pageIndex++
        loading = true
        val callback = object: IDPWidgetFactory.DramaCallback {
            // On error, hasMore keeps its previous value and the view receives an empty page with
            // that flag.
            override fun onError(code: Int, msg: String?) {
                loading = false
                pageIndex--
                a?.showDramaPage(isRefresh, isHasMore(), arrayListOf())
            }

            override fun onSuccess(dataList: List<DPDrama>?, info: Map<String, Any>?) {
                loading = false
                // If has_more is missing or not a Boolean, it is treated as true, so appending
                // continues.
                hasMore = info?.get("has_more") as? Boolean ?: true
                if (dataList != null && dataList.size > 0) {
                    a?.showDramaPage(isRefresh, isHasMore(), dataList)
                } else {
                    a?.showDramaPage(isRefresh, isHasMore(), arrayListOf())
                }
            }
        }
        // "热门" and "推荐" use their own endpoints, and every other label is requested by category
        // name.
        when (category) {
            "热门" -> DramaRequester.requestHotDrama(pageIndex, callback)
            "推荐" -> DramaRequester.requestRecommendDrama(pageIndex, callback)
            else -> DramaRequester.requestDramaByCategory(category, pageIndex, callback)
        }
    }

}
