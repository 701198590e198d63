/*
 * Converts between byte arrays and hex text and hashes strings with SHA-256; toHex always writes
 * lowercase, two digits per byte.
 */
package com.bytedance.alralin

import java.security.MessageDigest

fun ByteArray.toHex(): String = joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

private const val HEX_DIGITS = "0123456789ABCDEF"

/**
 * Each pair of characters becomes one byte, so "ff" gives -1; a pair that is not valid hex throws
 * NumberFormatException.
 */
fun String.hexStringToByteArray(): ByteArray {
    if (length % 2 == 1) {
        throw Exception("The binary key cannot have an odd number of digits")
    }

    val ret = ByteArray(length / 2)
    for (i in ret.indices) {
        val hex = substring(i * 2, i * 2 + 2)
        // 这里应该用16进制去解读hex，其中toInt()不适用
        ret[i] = hex.toInt(16).toByte()
    }
    return ret
}

fun String.sha256(): ByteArray {
    return MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
}
