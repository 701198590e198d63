/*
 * Single shared instance, created lazily under a lock, that maps a service interface class to a
 * default implementation. registerService overwrites any earlier default for the same interface.
 */
package com.alralin.nounsdk.api

import kotlin.LazyThreadSafetyMode

class ServiceManager private constructor() {

    private val serviceCache = HashMap<Class<*>, Any>()
    private val serviceDefaults = HashMap<Class<*>, Any>()

    companion object {
        private val instance: ServiceManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceManager()
        }

        fun getServiceManager(): ServiceManager {
            return instance
        }
    }

    fun <T : Any> registerService(serviceInterface: Class<T>, serviceDefault: T) {
        serviceDefaults[serviceInterface] = serviceDefault
    }
}
