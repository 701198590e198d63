package com.alralin.nounsdk.proguard.network

/**
 * A response of the reward service: whether it succeeded, its headers and body.
 */
class NetworkResponse<T>(val isSuccessful: Boolean, val headers: Map<String, String>?, val body: T?)
