/*
 * Implements the wallet service by handing listener registration and fetches to WalletManager, and
 * pendant creation and animation to WalletPendantManager. Each notify method that takes nullable
 * data uses that data directly: it updates the cache, then animates the pendant. When the data is
 * null, it fetches instead and passes a nested callback that animates on success. On failure, that
 * callback calls the given FallbackCallback in place of the animation.
 */
package com.alralin.nounsdk.proguard.wallet

import android.view.View
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService

/**
 * 钱包服务实现，将钱包查询和更新转交给WalletManager，并刷新钱包/等级挂件
 */
class WalletServiceImpl : IWalletService {
	override fun registerWalletChangeListener(listener: IRewardChangeListener) {
		// notifyOnUpdate stays false here, so an existing cache is not delivered at once; an empty
		// cache triggers a fetch that notifies this listener.
		WalletManager.addListener(listener)
	}

	override fun unregisterWalletChangeListener(listener: IRewardChangeListener) {
		WalletManager.removeListener(listener)
	}

	override fun queryWallet(callback: IGetRewardOneTimeCallback) {
		// Passing true always fetches and ignores any cached value.
		WalletManager.refreshWallet(true, callback)
	}

	override fun notifyUpdateWallet() {
		// On success, WalletManager first updates the cache and listeners, then
		// WalletRefreshCallback refreshes the pendants; failures are dropped silently.
		WalletManager.queryCurrentReward(WalletRefreshCallback())
	}

	/**
	 * No fetch happens: the supplied data becomes the cache at once and is pushed to the listeners
	 * and pendants.
	 */
	override fun notifyUpdateWallet(currentRewardData: CurrentRewardData) {
		WalletManager.updateCurrentReward(currentRewardData)
		WalletPendantManager.refreshWalletPendants(currentRewardData)
	}

	override fun notifyUpdateWallet(
		rewardData: CurrentRewardData?,
		entryView: View,
		callback: FallbackCallback
	) {
		// apply returns rewardData, so the elvis branch fetches only when rewardData is null.
		rewardData?.apply {
			WalletManager.updateCurrentReward(this)
			WalletPendantManager.updateWalletPendantWithAnim(this, entryView, callback)
		} ?: WalletManager.queryCurrentReward(WalletPendantUpdateCallback(entryView, callback))
	}

	override fun notifyUpdateWallet(
		rewardData: CurrentRewardData?,
		entryView: View,
		callback: FallbackCallback,
		style: Int?
	) {
		rewardData?.apply {
			WalletManager.updateCurrentReward(this)
			// style is passed through unchanged. On the fetch path it travels as
			// WalletPendantCallback's bulletDrawableId.
			WalletPendantManager.updateWalletPendantWithAnim(this, entryView, callback, style)
		} ?: WalletManager.queryCurrentReward(WalletPendantCallback(entryView, callback, style))
	}

	override fun notifyUpdateLevel(
		rewardData: CurrentRewardData?, entryView: View,
		callback: FallbackCallback,
		style: Int?
	) {
		// Same flow as the wallet overloads, but it drives the level pendant animation instead.
		rewardData?.apply {
			WalletManager.updateCurrentReward(this)
			WalletPendantManager.updateLevelPendantWithAnim(this, entryView, callback, style)
		} ?: WalletManager.queryCurrentReward(LevelUpdateCallback(entryView, callback, style))
	}

	/**
	 * Pass-through; the caller receives the created view through callback.
	 */
	override fun createWalletPendant(
		pendantConfig: WalletPendantConfig,
		callback: IPendantViewCreatedCallback<IWalletPendantView>
	) {
		WalletPendantManager.createWalletPendant(pendantConfig, callback)
	}

	override fun createLevelPendant(
		pendantConfig: LevelPendantConfig,
		callback: IPendantViewCreatedCallback<ILevelPendantView>
	) {
		WalletPendantManager.createLevelPendant(pendantConfig, callback)
	}

	/**
	 * Runs after WalletManager has already cached the fetched data and notified listeners.
	 */
	class WalletPendantUpdateCallback(
		private val anchorView: View,
		private val fallback: FallbackCallback
	) :
		IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			WalletPendantManager.updateWalletPendantWithAnim(currentRewardData, anchorView, fallback)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
			// A failed fetch never animates; the caller's fallback is the only outcome.
			fallback.onFallback()
		}
	}

	/**
	 * Same as WalletPendantUpdateCallback, but it also forwards bulletDrawableId to the animation.
	 */
	class WalletPendantCallback(
		private val anchorView: View,
		private val fallback: FallbackCallback,
		private val bulletDrawableId: Int?
	) :
		IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			WalletPendantManager.updateWalletPendantWithAnim(currentRewardData, anchorView, fallback, bulletDrawableId)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
			fallback.onFallback()
		}
	}

	/**
	 * Level-pendant counterpart of WalletPendantCallback, used when notifyUpdateLevel gets null
	 * data.
	 */
	class LevelUpdateCallback(
		private val anchorView: View,
		private val fallback: FallbackCallback,
		private val bulletDrawableId: Int?
	) :
		IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			WalletPendantManager.updateLevelPendantWithAnim(currentRewardData, anchorView, fallback, bulletDrawableId)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
			fallback.onFallback()
		}

	}

	/**
	 * Used only by the no-argument notifyUpdateWallet; it has no fallback, so an error leaves the
	 * pendants unchanged.
	 */
	class WalletRefreshCallback : IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			WalletPendantManager.refreshWalletPendants(currentRewardData)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
		}
	}
}
