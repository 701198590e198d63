/*
 * A contract for components that own a LifecycleRegistry and act as both lifecycle owner and
 * observer. LifecycleHelper holds the shared implementations: getLifecycle returns the registry,
 * and each on-method forwards its matching event to handleLifecycleEvent. Implementers can
 * therefore delegate every callback in one line, as BaseLifecycleDialog does.
 */
package com.alralin.nounsdk.core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

interface ILifeCycleLayout : LifecycleObserver, LifecycleOwner {
    /**
     * Must return the same instance on every access, because the helper reads it both for
     * getLifecycle and for each event; BaseLifecycleDialog backs it with a lazy.
     */
    val lifecycleRegistry: LifecycleRegistry
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()


    object LifecycleHelper {
        fun getLifecycle(layout: ILifeCycleLayout): Lifecycle {
            return layout.lifecycleRegistry
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(layout: ILifeCycleLayout) {
            // handleLifecycleEvent moves the registry to the event's target state, so ON_CREATE
            // leaves it CREATED and notifies its observers.
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(layout: ILifeCycleLayout) {
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(layout: ILifeCycleLayout) {
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(layout: ILifeCycleLayout) {
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(layout: ILifeCycleLayout) {
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(layout: ILifeCycleLayout) {
            // After ON_DESTROY the registry is DESTROYED, and LiveData then removes any observers
            // bound to this owner.
            layout.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
