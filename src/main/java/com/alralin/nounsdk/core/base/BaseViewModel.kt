/*
 * A base view model that exposes one LiveData of Event objects, each wrapping a UiEvent. An Event
 * can also carry a status and any extra payload, set through chained calls. postToMain applies a
 * value from a Runnable posted to a main-looper Handler. Callers on any thread can publish this
 * way, and values are set in the order they were posted.
 */
package com.alralin.nounsdk.core.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    enum class UiEvent {
        SHOW_TOAST,
        LOADING,
        LOAD_FINISHED,
        VIEW_FINISHED
    }

    enum class Status {
        SUCCESS,
        FAILED
    }

    /**
     * The setters return the same Event so it can be built in one expression, for example
     * Event(UiEvent.SHOW_TOAST).setResult(Status.FAILED).setExtra(message).
     */
    class Event<T>(val value: T) {
        private var status: Status? = null
        private var extra: Any? = null
        fun setResult(status: Status?): Event<T> {
            this.status = status
            return this
        }

        fun setExtra(extra: Any?): Event<T> {
            this.extra = extra
            return this
        }

        fun getStatus(): Status? {
            return status
        }

        fun getExtra(): Any? {
            return extra
        }
    }

    private class SetValueRunnable<T>(private val liveData: MutableLiveData<T>, private val value: T) : Runnable {
        override fun run() {
            liveData.value = value
        }
    }

    /**
     * Bound to the main looper when the view model is created, so every posted setValue runs on
     * the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resultLiveData: MutableLiveData<Event<UiEvent>> = MutableLiveData()

    fun <T> postToMain(liveData: MutableLiveData<T>, value: T) {
        handler.post(SetValueRunnable(liveData, value))
    }

    val results: MutableLiveData<Event<UiEvent>>
        get() = resultLiveData
}
