package com.alralin.nounsdk.proguard.network

class NetworkResponse<T>(
    val isSuccessful: Boolean,
    val headers: Map<String, String>?,
    val data: T?
)
