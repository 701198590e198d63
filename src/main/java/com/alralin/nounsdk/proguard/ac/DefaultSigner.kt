/*
 * Signs a request with a fresh 256-bit AES key and sha256() digests of its custom headers, query
 * and body. It returns a copy with a rewritten URL and an x-tt-luckycat-sign header. Because the
 * key is new on every call, the same request gets a different signature each time.
 */
package com.alralin.nounsdk.proguard.ac

import com.bytedance.pangrowth.DungeonFlag
import com.bytedance.alralin.sha256
import com.bytedance.alralin.toHex
import com.bytedance.pangrowth.net.k3.Request
import com.bytedance.pangrowth.net.k3.c_2

import javax.crypto.KeyGenerator

/**
 * 默认签名算法。
 *
 * 签名流程：
 * 摘取指定前缀的Header、排序后的Url参数以及Body，分别计算摘要后构建字符串，
 * 将三个摘要按键排序连接并附加随机密钥后再次计算摘要，再与密钥按一定规则组合，生成最终签名。
 */
internal class DefaultSigner : SignStrategy {

    @DungeonFlag
    override fun sign(request: Request): Request {
        // 以每个参数的首个值重新写入Url参数
        val urlBuilder = request.url().newBuilder()
        request.url().queryParameterNames().also { names ->
            names.forEach { name ->
                val value = request.url().queryParameterValues(name).firstOrNull().orEmpty()
                urlBuilder.a(name, value)
            }
        }
        val requestUrl = urlBuilder.build()

        // 生成AES对称密钥
        val kg = KeyGenerator.getInstance("AES").apply {
            init(256)
        }
        val key = kg.generateKey().encoded
        val keyHex = key.toHex()

        // 构造待签名的内容
        val customHeaderPrefix = "x-tt-luckycat"
        val customHeaderLines = request.headers().names()
            .filter { name -> name.startsWith(customHeaderPrefix) }
            .sorted()
            .map { name -> "$name=${request.header(name)}" }
            .let { lines -> lines.joinToString(separator = "&") }
        // Only headers that begin with x-tt-luckycat are covered, sorted by name. With none, the
        // digest is of an empty string.
        val customHeaderHash = customHeaderLines.sha256().toHex()

        val urlLines = requestUrl.queryParameterNames().sorted()
            .map { name -> "$name=${request.url().queryParameter(name)}" }
            .joinToString(separator = "&")
        val urlHash = urlLines.sha256().toHex()

        // Only a c_2 body with a non-null b adds bytes. Any other body, or no body, hashes as an
        // empty string.
        val bodyContent = request.body()?.let { body ->
            body as? c_2
        }?.b?.let { byteArray ->
            String(byteArray)
        }.orEmpty()
        val bodyHash = bodyContent.sha256().toHex()

        val hashes = hashMapOf(
            "h" to customHeaderHash,
            "q" to urlHash,
            "b" to bodyHash,
        )
        // The keys sort to b, h, q, giving "b=<body>&h=<header>&q=<query>" followed by keyHex.
        val hash = hashes.keys.sorted().map { key ->
            "$key=${hashes[key]}"
        }.joinToString(separator = "&") + keyHex

        // For a 64-character keyHex the value is "1", then characters 32–63, then the digest, then
        // characters 0–31. A shorter keyHex makes substring throw.
        val signHeaderValue = "1" +
                keyHex.substring(32, 64) +
                hash.sha256().toHex() +
                keyHex.substring(0, 32)

        return request.newBuilder()
            .addHeader("x-tt-luckycat-sign", signHeaderValue)
            .url(requestUrl)
            .build()
    }
}
