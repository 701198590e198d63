package com.alralin.nounsdk.api

import kotlin.LazyThreadSafetyMode

class ServiceManager2 private constructor() {

    private val serviceCache = HashMap<Class<*>, Any>()
    private val serviceDefaults = HashMap<Class<*>, Any>()

    companion object {
        // Created once, even when first accessed from several threads.
        private val instance: ServiceManager2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceManager2()
        }

        fun getServiceManager(): ServiceManager2 {
            return instance
        }
    }

    /**
     * Replaces any earlier default for the same interface and leaves serviceCache unchanged.
     */
    fun <T : Any> registerService(serviceInterface: Class<T>, serviceDefault: T) {
        serviceDefaults[serviceInterface] = serviceDefault
    }
}
