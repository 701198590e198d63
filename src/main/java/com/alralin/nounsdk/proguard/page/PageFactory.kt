package com.alralin.nounsdk.proguard.page

/**
 * Makes a web page holder for a page type, or null for types it does not serve.
 */
interface PageFactory {
    fun createPage(pageType: Int): WebPageHolder?
}
