/*
 * Keeps a registry of wallet and level pendant wrappers, builds each one after a wallet refresh,
 * and pushes reward data into every registered view. Creation calls WalletManager.refreshWallet
 * with a create callback. That callback builds a wrapper from the fresh data, or from
 * WalletManager.currentReward on failure, or from a zero reward. It then stores a weak reference
 * in the matching list and hands the wrapper to the caller. An AccountChangedEvent triggers
 * queryCurrentReward, whose callback updates both lists. The animated updates lay a full-screen
 * overlay window over the entry view's activity when exactly one pendant is visible; otherwise
 * they update all views at once and call the fallback.
 */
package com.alralin.nounsdk.proguard.wallet

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig
import com.bytedance.ug.sdk.luckycat.impl.wallet.view.LevelPendantView
import com.bytedance.ug.sdk.luckycat.impl.wallet.view.WalletPendantBulletView
import com.bytedance.ug.sdk.luckycat.impl.wallet.view.WalletPendantView
import com.bytedance.ug.sdk.luckycat.utils.ContextUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.event.Event
import com.alralin.nounsdk.proguard.event.EventBus
import com.alralin.nounsdk.proguard.event.EventListener
import com.alralin.nounsdk.proguard.account.AccountChangedEvent
import java.lang.ref.WeakReference

object WalletPendantManager {

    private const val TAG = "WalletPendantManager"

    /**
     * Weak references to the wrappers. Cleared entries yield null and are skipped by every
     * mapNotNull pass; the list is the only registry the refresh paths read.
     */
    private val walletPendants = mutableListOf<WeakReference<IWalletPendantView>>()
    private val levelPendants = mutableListOf<WeakReference<ILevelPendantView>>()
    /**
     * Main-looper handler that runs the delayed update of all pendants 600 ms after a bullet
     * animation starts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs once, on first access of the object, so account changes are only observed after some
     * other member of WalletPendantManager has been touched.
     */
    init {
        EventBus.getInstance().register(object : EventListener {
            override fun onEvent(event: Event) {
                if (event is AccountChangedEvent) {
                    refreshAllPendants()
                    Logger.d(TAG, "account changed, refresh all wallet pendants")
                }
            }
        })
    }

    fun createWalletPendant(
        pendantConfig: WalletPendantConfig,
        callback: IPendantViewCreatedCallback<IWalletPendantView>
    ) {
        // The view is not built here: the caller receives the wrapper only through
        // callback.onSuccess from the create callback, which fires on both refresh success and
        // failure.
        WalletManager.refreshWallet(true, WalletPendantCreateCallback(pendantConfig, callback))
    }

    fun createLevelPendant(
        pendantConfig: LevelPendantConfig,
        callback: IPendantViewCreatedCallback<ILevelPendantView>
    ) {
        WalletManager.refreshWallet(true, LevelPendantCreateCallback(pendantConfig, callback))
    }

    /**
     * Sets the custom height first, then passes the data with both flags false, then the style
     * from the config.
     */
    private fun buildWalletPendantView(
        config: WalletPendantConfig,
        context: Context,
        data: CurrentRewardData
    ): WalletPendantView {
        val pendantView = WalletPendantView(config = config, context = context)
        pendantView.setCustomHeight(config.heightInPixel)
        pendantView.a(data, false, false)
        pendantView.a(config.style)
        return pendantView
    }

    private fun buildLevelPendantView(
        config: LevelPendantConfig,
        context: Context,
        data: CurrentRewardData
    ): LevelPendantView {
        val pendantView = LevelPendantView(config = config, context = context)
        pendantView.setCustomHeight(config.heightInPixel)
        pendantView.a(data, false, false)
        pendantView.a(config.style)
        return pendantView
    }

    fun removeWalletPendant(view: WalletPendantView) {
        // Matches by identity against each wrapper's view. An entry whose wrapper was collected
        // returns null, which is never identical to the view, so that entry stays in the list.
        walletPendants.removeAll { it.get()?.view === view }
    }

    fun removeLevelPendant(view: LevelPendantView) {
        levelPendants.removeAll { it.get()?.view === view }
    }

    fun refreshWalletPendants(currentRewardData: CurrentRewardData) {
        // The safe cast drops any wrapper whose view is not a WalletPendantView; each surviving
        // view gets the data with both flags true.
        walletPendants
            .mapNotNull { (it.get()?.view as? WalletPendantView) }
            .forEach { it.a(currentRewardData, true, true) }
    }

    fun updateWalletPendantWithAnim(
        currentRewardData: CurrentRewardData,
        entryView: View,
        callback: FallbackCallback,
        bulletDrawableId: Int? = null
    ) {
        Logger.d(TAG, "updatePendantWithAnim")
        // Non-null only when exactly one registered wallet pendant is currently shown on screen.
        val foundPendant = findVisibleWalletPendant()
        if (foundPendant != null) {
            Logger.d(TAG, "updatePendantWithAnim found visible pendant")
            val entryContext = entryView.context
            // The overlay needs an activity window manager, so a non-activity context skips to the
            // fallback path.
            val foundActivity = ContextUtils.getActivity(entryContext)
            if (foundActivity != null) {
                Logger.d(TAG, "updatePendantWithAnim get activity")
                val windowManager = foundActivity.windowManager
                val fullRootView = WalletPendantBulletView(context = foundActivity)
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                // Not focusable, so key input stays with the activity underneath. The translucent
                // format lets the areas the overlay does not draw show the activity.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                layoutParams.format = PixelFormat.TRANSLUCENT
                // The overlay is attached before the animation call, because that call receives
                // the live entry view and pendant to animate between.
                windowManager.addView(fullRootView, layoutParams)
                // The end lambda removes the overlay, ignoring any error such as the view already
                // being detached, and then calls onFallback. On this path the callback therefore
                // fires only when the animation ends.
                val isStarted = fullRootView.a(entryView, foundPendant, bulletDrawableId) {
                    try {
                        windowManager.removeView(fullRootView)
                    } catch (throwable: Throwable) {
                        // do nothing
                    }
                    Logger.d(TAG, "updatePendantWithAnim anim end")
                    callback.onFallback()
                }
                if (isStarted) {
                    Logger.d(TAG, "updatePendantWithAnim started")
                    // After 600 ms, every wallet view gets the data with flags true, false, unlike
                    // the true, true of the fallback path.
                    mainHandler.postDelayed({
                        walletPendants
                            .mapNotNull { (it.get()?.view as? WalletPendantView) }
                            .forEach { it.a(currentRewardData, true, false) }
                    }, 600L)
                    // Returning here skips the immediate refresh and the immediate onFallback
                    // below.
                    return
                }
            }
        }
        // Reached when there is no single visible pendant, no activity, or the animation did not
        // start.
        Logger.d(TAG, "updatePendantWithAnim fallback")
        refreshWalletPendants(currentRewardData)
        callback.onFallback()
    }

    /**
     * Same flow as updateWalletPendantWithAnim but over levelPendants, and bulletDrawableId has no
     * default.
     */
    fun updateLevelPendantWithAnim(
        currentRewardData: CurrentRewardData,
        entryView: View,
        callback: FallbackCallback,
        bulletDrawableId: Int?
    ) {
        Logger.d(TAG, "updatePendantWithAnim")
        val foundPendant = findVisibleLevelPendant()
        if (foundPendant != null) {
            Logger.d(TAG, "updatePendantWithAnim found visible pendant")
            val entryContext = entryView.context
            val foundActivity = ContextUtils.getActivity(entryContext)
            if (foundActivity != null) {
                Logger.d(TAG, "updatePendantWithAnim get activity")
                val windowManager = foundActivity.windowManager
                val fullRootView = WalletPendantBulletView(context = foundActivity)
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                layoutParams.format = PixelFormat.TRANSLUCENT
                windowManager.addView(fullRootView, layoutParams)
                val isStarted = fullRootView.a(entryView, foundPendant, bulletDrawableId) {
                    try {
                        windowManager.removeView(fullRootView)
                    } catch (throwable: Throwable) {
                        // do nothing
                    }
                    Logger.d(TAG, "updatePendantWithAnim anim end")
                    callback.onFallback()
                }
                if (isStarted) {
                    Logger.d(TAG, "updatePendantWithAnim started")
                    mainHandler.postDelayed({
                        levelPendants
                            .mapNotNull { (it.get()?.view as? LevelPendantView) }
                            .forEach { it.a(currentRewardData, true, false) }
                    }, 600L)
                    return
                }
            }
        }
        Logger.d(TAG, "updatePendantWithAnim fallback")
        levelPendants
            .mapNotNull { (it.get()?.view as? LevelPendantView) }
            .forEach { it.a(currentRewardData, true, true) }
        callback.onFallback()
    }

    private fun findVisibleWalletPendant(): WalletPendantView? {
        // One Rect is reused across the filter and is cleared before each getGlobalVisibleRect
        // call.
        val rect = Rect()
        return walletPendants
            .mapNotNull { (it.get()?.view as? WalletPendantView) }
            .filter {
                rect.setEmpty()
                it.isShown && it.getGlobalVisibleRect(rect)
            }
            .let { if (it.size == 1) it else null }
            ?.first()
    }

    private fun findVisibleLevelPendant(): LevelPendantView? {
        val rect = Rect()
        return levelPendants
            .mapNotNull { (it.get()?.view as? LevelPendantView) }
            .filter {
                rect.setEmpty()
                // isShown checks the view and its ancestors. getGlobalVisibleRect is false when
                // the view is fully clipped, so off-screen pendants are excluded.
                it.isShown && it.getGlobalVisibleRect(rect)
            }
            .let { if (it.size == 1) it else null }
            ?.first()
    }

    /**
     * One query serves both lists; RewardRefreshCallback applies the result to wallet and level
     * views alike.
     */
    private fun refreshAllPendants() {
        WalletManager.queryCurrentReward(RewardRefreshCallback())
    }

    /**
     * Builds its view on construction. config.context must be a Context, or the cast throws
     * ClassCastException.
     */
    class WalletPendantWrapper(config: WalletPendantConfig, data: CurrentRewardData) : IWalletPendantView {

        val pendantView: WalletPendantView = buildWalletPendantView(
            config, config.context as Context, data
        )

        override fun getView(): View {
            return pendantView
        }

        override fun refresh() {
            // Unlike the account-change path, this refresh updates only this wrapper's own view.
            WalletManager.refreshWallet(true, WalletPendantRefreshCallback(this))
        }

        override fun destroy() {
            // Unregisters from walletPendants, so later global refreshes and visibility searches
            // no longer see this view.
            removeWalletPendant(pendantView)
        }

        override fun switchStyle(style: PendantStyle) {
            pendantView.a(style)
        }
    }

    class WalletPendantRefreshCallback(
        private val wrapper: WalletPendantWrapper
    ) : IGetRewardOneTimeCallback {
        override fun onSuccess(currentRewardData: CurrentRewardData?) {
            // A null result or a failure leaves the view showing its previous data.
            if (currentRewardData == null) return
            wrapper.pendantView.a(currentRewardData, true, true)
        }
        override fun onFailed(errorCode: Int, errMsg: String) {
            // do nothing
        }
    }

    class WalletPendantCreateCallback(
        private val config: WalletPendantConfig,
        private val callback: IPendantViewCreatedCallback<IWalletPendantView>
    ) : IGetRewardOneTimeCallback {
        override fun onSuccess(currentRewardData: CurrentRewardData) {
            addWalletPendant(currentRewardData)
        }
        override fun onFailed(errorCode: Int, errMsg: String) {
            // On failure the last known reward is used; if that is null too, addWalletPendant
            // substitutes CurrentRewardData(0, 0).
            val currentReward = WalletManager.currentReward
            addWalletPendant(currentReward)
        }
        private fun addWalletPendant(
            data: CurrentRewardData?
        ) {
            val wrapper = WalletPendantWrapper(
                config = config,
                data = data ?: CurrentRewardData(0, 0)
            )
            // Registered before the caller is notified, so a refresh triggered inside the caller's
            // onSuccess already reaches this wrapper.
            walletPendants.add(WeakReference(wrapper))
            callback.onSuccess(wrapper)
        }
    }

    class LevelPendantWrapper(
        config: LevelPendantConfig,
        data: CurrentRewardData
    ) : ILevelPendantView {

        /**
         * Same as the wallet wrapper: the view is built at construction, and a config.context that
         * is not a Context throws ClassCastException.
         */
        val pendantView: LevelPendantView = buildLevelPendantView(
            config, config.context as Context, data
        )

        override fun getView(): View {
            return pendantView
        }

        override fun refresh() {
            // Refreshes the wallet, then updates only this wrapper's view through
            // LevelPendantRefreshCallback.
            WalletManager.refreshWallet(true, LevelPendantRefreshCallback(this))
        }

        override fun destroy() {
            // Removes only this view from levelPendants; wallet pendants are unaffected.
            removeLevelPendant(pendantView)
        }

        override fun switchStyle(style: PendantStyle) {
            pendantView.a(style)
        }
    }

    class LevelPendantRefreshCallback(
        private val wrapper: LevelPendantWrapper
    ) : IGetRewardOneTimeCallback {
        override fun onSuccess(currentRewardData: CurrentRewardData?) {
            // Null data is ignored, and onFailed does nothing, so the view keeps its last data.
            if (currentRewardData == null) return
            wrapper.pendantView.a(currentRewardData, true, true)
        }
        override fun onFailed(errorCode: Int, errMsg: String) {
            // do nothing
        }
    }

    class LevelPendantCreateCallback(
        private val config: LevelPendantConfig,
        private val callback: IPendantViewCreatedCallback<ILevelPendantView>
    ) : IGetRewardOneTimeCallback {
        override fun onSuccess(currentRewardData: CurrentRewardData) {
            addLevelPendant(currentRewardData)
        }
        override fun onFailed(errorCode: Int, errMsg: String) {
            // Falls back to the cached reward, then to CurrentRewardData(0, 0), so a level pendant
            // is always created and reported.
            val currentReward = WalletManager.currentReward
            addLevelPendant(currentReward)
        }
        private fun addLevelPendant(
            data: CurrentRewardData?
        ) {
            val wrapper = LevelPendantWrapper(
                config = config,
                data = data ?: CurrentRewardData(0, 0)
            )
            // Stored weakly, like wallet pendants, before the caller's onSuccess runs.
            levelPendants.add(WeakReference(wrapper))
            callback.onSuccess(wrapper)
        }
    }

    /**
     * Handles the account-change query: every live wallet and level view gets the same data with
     * both flags true. A null result or a failure changes nothing.
     */
    class RewardRefreshCallback : IGetRewardOneTimeCallback {
        override fun onSuccess(currentRewardData: CurrentRewardData?) {
            if (currentRewardData == null) return
            walletPendants.mapNotNull {
                it.get()?.view as? WalletPendantView
            }.forEach {
                it.a(currentRewardData, true, true)
            }
            levelPendants.mapNotNull {
                it.get()?.view as? LevelPendantView
            }.forEach {
                it.a(currentRewardData, true, true)
            }
        }
        override fun onFailed(errorCode: Int, errMsg: String) {
            // do nothing
        }
    }
}
