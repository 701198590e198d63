/*
 * Returns true only when scheme, host and path all equal fixed strings exactly.
 */
@file:JvmName("DeeplinkKt")

package com.calvetec.utils

fun Deeplink.isDetail(): Boolean {
    return this.scheme == "szk" && this.host == "com.qkj.yyh" && this.path == "/detail"
}
