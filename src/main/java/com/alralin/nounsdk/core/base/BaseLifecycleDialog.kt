/*
 * A Dialog that is its own LifecycleOwner, so LiveData can be observed while it is shown.
 * Subclasses supply a LifecycleRegistry and a ViewModel, and each is created lazily on first use.
 * The dialog's lifecycle callbacks push the matching events into that registry through
 * ILifeCycleLayout.LifecycleHelper. onStart moves the registry to started and then subscribes once
 * to the view model's results, passing each UiEvent to an overridable hook.
 */
package com.alralin.nounsdk.core.base

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseLifecycleDialog<VM : BaseViewModel> : Dialog, ILifeCycleLayout {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Built on first access to lifecycleRegistry or getLifecycle, not during construction, so
     * createLifecycleRegistry runs after subclass fields are initialised.
     */
    private val lifecycleRegistryLazy: Lazy<LifecycleRegistry> = lazy { createLifecycleRegistry() }
    private val viewModelLazy: Lazy<VM> = lazy { createViewModel() }

    abstract fun createLifecycleRegistry(): LifecycleRegistry
    abstract fun createViewModel(): VM
    override val lifecycleRegistry: LifecycleRegistry
        get() {
            return lifecycleRegistryLazy.value
        }

    /**
     * The owner seen by LiveData is the subclass's registry, reached through the shared helper.
     */
    override fun getLifecycle(): Lifecycle {
        return ILifeCycleLayout.LifecycleHelper.getLifecycle(this)
    }

    override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        ILifeCycleLayout.LifecycleHelper.onCreate(this)
    }

    override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ILifeCycleLayout.LifecycleHelper.onDestroy(this)
    }

    override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ILifeCycleLayout.LifecycleHelper.onPause(this)
    }

    override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        ILifeCycleLayout.LifecycleHelper.onResume(this)
    }

    public override fun onStart() {
        // The registry reaches STARTED before observing, so LiveData can deliver the latest event
        // as soon as the observer is added. A later start keeps the observer already added.
        super<Dialog>.onStart()
        ILifeCycleLayout.LifecycleHelper.onStart(this)
        if (!getViewModel().results.hasObservers()) observeViewModel()
    }

    public override fun onStop() {
        // The registry leaves STARTED before the Dialog stops, so LiveData marks this observer
        // inactive and stops delivering from then on.
        ILifeCycleLayout.LifecycleHelper.onStop(this)
        super<Dialog>.onStop()
    }

    protected open fun observeViewModel() {
        getViewModel().results.observe(this, Observer<BaseViewModel.Event<BaseViewModel.UiEvent>?> { event: BaseViewModel.Event<BaseViewModel.UiEvent>? ->
            if (event == null) {
                return@Observer
            }
            // Each hook is empty by default, so a subclass overrides only the events it handles.
            when (event.value) {
                BaseViewModel.UiEvent.SHOW_TOAST -> onShowToast()
                BaseViewModel.UiEvent.LOADING -> onLoading()
                BaseViewModel.UiEvent.LOAD_FINISHED -> onLoadFinished()
                BaseViewModel.UiEvent.VIEW_FINISHED -> onViewFinished()
            }
        })
    }

    open fun onShowToast() {}
    open fun onLoading() {}
    open fun onLoadFinished() {}
    open fun onViewFinished() {}

    protected fun getViewModel(): VM {
        return viewModelLazy.value
    }
}
