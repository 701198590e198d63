/*
 * Keeps one cached CurrentRewardData and a map of change listeners, and sends every network fetch
 * through fetchCurrentReward to WalletRequester. On success, both nested callbacks store the
 * result, notify each listener whose stored map value differs from it, and then pass the result
 * on. Failures leave the cache unchanged. First access to the object starts a Timer that refetches
 * once per day.
 */
package com.alralin.nounsdk.proguard.wallet

import android.util.Log
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.alarm.AlarmUtils
import com.alralin.nounsdk.proguard.request.WalletRequester
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * 钱包管理类
 * 缓存钱包信息，实时或按缓存查询钱包信息，并将钱包信息同步给已注册的listener
 */
object WalletManager {
	/**
	 * Addresses each registered listener; addListener stores null as the value, and notification
	 * skips only entries whose value equals the new data.
	 */
	private val listeners: MutableMap<IRewardChangeListener, CurrentRewardData?> = HashMap()
	/**
	 * Null until a fetch succeeds or updateCurrentReward runs; refreshWallet and addListener fetch
	 * while it is null.
	 */
	var currentReward: CurrentRewardData? = null

	init {
		// The delay is getSecondsNextEarlyMorning(0) seconds times 1000 ms, and the period of
		// 86400000 ms is 24 h; the task runs on the Timer's own thread.
		val timer = Timer()
		val timerTask: TimerTask = object : TimerTask() {
			override fun run() {
				Log.d("WalletManager", "info for NoticeDesTroy")
				// No callback is passed, so the result only refreshes the cache and the listeners.
				queryCurrentReward()
			}
		}
		// 每天执行一次
		timer.schedule(timerTask, AlarmUtils.getSecondsNextEarlyMorning(0) * 1000, 86400000L)
	}

	/**
	 * 需要实时获取或尚无缓存时请求钱包信息，并回调给指定callback
	 * @param isRealTime 是否实时获取接口数据
	 * @param callback 获取钱包数据的回调接口
	 */
	fun refreshWallet(isRealTime: Boolean, callback: IGetRewardOneTimeCallback) {
		// With a cached value and isRealTime false, nothing is fetched and callback gets the
		// cached value.
		val cached = currentReward
		if (isRealTime || cached == null) {
			// The wrapper updates the cache and notifies listeners before callback sees the data.
			fetchCurrentReward(WalletQueryCallback(callback))
		} else {
			callback.onSuccess(cached)
		}
	}

	/**
	 * Unlike refreshWallet, this always fetches, even when a value is cached.
	 */
	fun queryCurrentReward(listener: IGetRewardOneTimeCallback? = null) {
		fetchCurrentReward(WalletUpdateCallback(listener))
	}

	fun updateCurrentReward(rewardData: CurrentRewardData) {
		WalletManager.currentReward = rewardData
		// filter builds a new map, so a listener removing itself inside notifyRewardChange does
		// not disturb this loop.
		val filteredListeners = listeners.filter { it.value != rewardData }
		filteredListeners.forEach {
			it.key.notifyRewardChange(rewardData)
		}
	}

	/**
	 * 添加钱包更新通知的listener
	 */
	fun addListener(
		listener: IRewardChangeListener,
		notifyOnUpdate: Boolean = false
	) {
		// Adding the same listener again does nothing, not even a notification.
		if (!listeners.containsKey(listener)) {
			listeners[listener] = null
			// apply returns the non-null cache, so the fetch runs only when nothing is cached;
			// with a cache and notifyOnUpdate false, the new listener hears nothing until the next
			// update.
			currentReward?.apply {
				if (notifyOnUpdate) {
					listener.notifyRewardChange(this)
				}
			}
				?: queryCurrentReward()
		}
	}

	/**
	 * 移除钱包更新通知的listener
	 */
	fun removeListener(listener: IRewardChangeListener) {
		listeners.remove(listener)
	}

	private fun fetchCurrentReward(listener: IGetRewardOneTimeCallback) {
		Logger.d("WalletManager", "queryCurrentReward")
		WalletRequester.requestCurrentReward(listener)
	}


	/**
	 * Repeats updateCurrentReward's cache-and-notify steps inline, then forwards the result to the
	 * optional caller.
	 */
	class WalletUpdateCallback(private val listener: IGetRewardOneTimeCallback?) :
		IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			Logger.d("WalletManager", "updateWallet onSuccess $currentRewardData")
			WalletManager.currentReward = currentRewardData
			val filteredListeners = listeners.filter { it.value != currentRewardData }
			filteredListeners.forEach {
				it.key.notifyRewardChange(currentRewardData)
			}
			listener?.onSuccess(currentRewardData)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
			Logger.d("WalletManager", "updateWallet failed $errorCode, $errMsg")
			listener?.onFailed(errorCode, errMsg)
		}
	}

	class WalletQueryCallback(private val listener: IGetRewardOneTimeCallback) :
		IGetRewardOneTimeCallback {
		override fun onSuccess(currentRewardData: CurrentRewardData) {
			Logger.d("WalletManager", "getWallet onSuccess $currentRewardData")
			// The cache update and listener notification happen before the caller's callback runs.
			WalletManager.updateCurrentReward(currentRewardData)
			listener.onSuccess(currentRewardData)
		}

		override fun onFailed(errorCode: Int, errMsg: String?) {
			Logger.d("WalletManager", "getWallet failed $errorCode, $errMsg")
			listener.onFailed(errorCode, errMsg)
		}
	}
}
