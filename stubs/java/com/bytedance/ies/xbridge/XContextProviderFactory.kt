// Stand-in for XBridge's context providers: the objects a page hands to its bridge methods.
package com.bytedance.ies.xbridge

class XContextProviderFactory {
    private val instances = HashMap<Class<*>, Any>()

    fun <T : Any> registerHolder(clazz: Class<T>, instance: T) {
        instances[clazz] = instance
    }

    fun <T> provideInstance(clazz: Class<T>): T? = clazz.cast(instances[clazz])
}
