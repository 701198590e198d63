/*
 * Keeps an android Uri's scheme, host, path and query as strings, storing empty strings for absent
 * parts, and turns the query into a key-value map.
 */
package com.calvetec.utils

import android.net.Uri

data class Deeplink(var scheme: String, var host: String, var path: String, var query: String) {

    // Query pairs whose key or value is blank are dropped
    fun toMap(): MutableMap<String, String> = query.split("&").map { it ->
        val split = it.split("=")
        val key = split.getOrNull(0) ?: ""
        val value = split.getOrNull(1) ?: ""
        key to value
    }.filter {
        it.first.isNotBlank() && it.second.isNotBlank()
    }.toMap().toMutableMap()

    companion object {
        fun parse(uri: Uri): Deeplink = Deeplink(scheme = uri.scheme ?: "",
            host = uri.host ?: "",
            path = uri.path ?: "",
            query = uri.query ?: "")
    }
}
