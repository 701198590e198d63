package com.alralin.nounsdk.proguard.network

/**
 * 网络请求结果：是否成功、响应头和解析后的数据。
 */
class NetworkResponse<T>(
    val isSuccessful: Boolean,
    val headers: Map<String, String>?,
    val data: T?,
)
