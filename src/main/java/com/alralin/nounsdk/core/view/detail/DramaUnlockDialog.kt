/*
 * Shows a full-screen dialog that offers to unlock config.lockSet episodes of config.drama through
 * a rewarded ad, then switches to a claim step once the ad reports a verified reward. The view
 * model's reward query runs when show is called; its events fill the reward list through
 * observeRewards, and its loading hooks hide the card or reveal it with animation. showRewardAd
 * disables the main button, reports request, show and callback events to RewardSDK, and re-enables
 * the button on any ad outcome. After verification both buttons lead to notifyWalletAndDismiss,
 * which reports onUnlocked and either hands the visible reward views to the wallet service or
 * dismisses. The retry and received flags are shared by all steps and feed both the events and the
 * claim request.
 */
package com.alralin.nounsdk.core.view.detail

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager
import com.alralin.nounsdk.api.EcpmInfo
import com.alralin.nounsdk.core.CloseReason
import com.alralin.nounsdk.core.UnlockCallback
import com.alralin.nounsdk.core.base.BaseLifecycleDialog
import com.alralin.nounsdk.core.base.BaseViewModel
import com.alralin.nounsdk.core.view.RoundImageView
import com.alralin.nounsdk.proguard.app.ContextHolder
import com.alralin.nounsdk.proguard.image.ImageLoader
import com.alralin.nounsdk.proguard.ecpm.EcpmDispatcher
import com.alralin.nounsdk.proguard.util.ActivityUtils.getActivity
import com.alralin.nounsdk.proguard.util.EventReporter
import com.alralin.nounsdk.proguard.util.ScreenUtils
import com.alralin.nounsdk.proguard.wallet.FallbackCallback
import com.ss.union.game.sdk.ad.LGOptAdManager
import com.ss.union.game.sdk.ad.opt.bean.LGOptMediationAdRequestReward
import com.ss.union.game.sdk.ad.opt.service.LGOptRewardAdService
import com.alralin.nounsdk.noun_lite.R
import org.json.JSONObject
import java.util.Locale

/**
 * Full-screen dialog that unlocks config.lockSet episodes of config.drama after a rewarded ad. It
 * has two states: the ad prompt, and after a verified reward, a claim step that leads to
 * callback.onUnlocked.
 */
class DramaUnlockDialog constructor(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val config: DramaUnlockConfig,
    private val callback: UnlockCallback,
) : BaseLifecycleDialog<DramaUnlockViewModel>(context, R.style.NounFullScreenDialog) {

    companion object {}

    private val dialogContent: ViewGroup
    private val rewardListLayout: ViewGroup
    private val rewardDefaultLayout: ViewGroup
    private val redPackageItem: ViewGroup
    private val redPackageText: TextView
    private val experienceItem: ViewGroup
    private val addIconIv: ImageView
    private val dramaCoverIv: RoundImageView
    private val dramaCoverTitle: TextView
    private val dramaCoverUnlockInfo: TextView
    private val unlockDialogTitle: TextView
    private val unlockDialogBtn: LinearLayout
    private val unlockDialogBtnText: TextView
    private val unlockDialogBtnIcon: ImageView
    private val unlockDialogCloseBtn: ImageView
    private val unlockJumpHint: TextView
    /**
     * Becomes true after a failed ad show or an unverified reward and never resets; it is sent as
     * is_retry in click events and passed to claimReward.
     */
    private var retry = false
    /**
     * Mirrors the last Boolean is_received extra from a reward event; it decides the popup name in
     * onLoadFinished and whether the cash text gets its prefix.
     */
    private var received = false

    /**
     * The registry is built with the supplied lifecycleOwner as its provider, not with the dialog
     * itself.
     */
    override fun createLifecycleRegistry(): LifecycleRegistry {
        return LifecycleRegistry(lifecycleOwner)
    }

    override fun createViewModel(): DramaUnlockViewModel {
        return DramaUnlockViewModel()
    }

    override fun onShowToast() {
    }

    init {
        // The window flags let the content draw under the status bar, so the overlay covers the
        // whole screen.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 全屏显示并占屏
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The layout must be set before any findViewById below, or every lookup would fail.
        setContentView(R.layout.noun_dialog_drama_unlock)
        // ownerActivity is only set when the context resolves to an Activity; showRewardAd passes
        // it into the ad request.
        context.getActivity()?.let { ownerActivity = it }
        setCanceledOnTouchOutside(false)
        // With both cancel paths off, the back key and outside taps do nothing, so the dialog only
        // closes through its buttons or the wallet fallbacks.
        setCancelable(false)
        dialogContent = findViewById(R.id.dialog_content)
        rewardListLayout = findViewById(R.id.reward_list_layout)
        rewardDefaultLayout = findViewById(R.id.reward_default_layout)
        redPackageItem = findViewById(R.id.red_package_item)
        redPackageText = findViewById(R.id.red_package_text)
        experienceItem = findViewById(R.id.experience_item)
        addIconIv = findViewById(R.id.add_icon_iv)
        dramaCoverIv = findViewById(R.id.drama_cover_iv)
        dramaCoverTitle = findViewById(R.id.drama_cover_title)
        dramaCoverUnlockInfo = findViewById(R.id.drama_cover_unlock_info)
        unlockDialogTitle = findViewById(R.id.unlock_dialog_title)
        unlockDialogBtn = findViewById(R.id.unlock_dialog_btn)
        unlockDialogBtnText = findViewById(R.id.unlock_dialog_btn_text)
        unlockDialogBtnIcon = findViewById(R.id.unlock_dialog_btn_icon)
        unlockDialogCloseBtn = findViewById(R.id.unlock_dialog_close_btn)
        unlockJumpHint = findViewById(R.id.unlock_jump_hint)
        // Both calls read the view fields, so they must run after every field above has been
        // assigned.
        initViews()
        observeRewards()
    }

    private fun initViews() {
        hideRewardItems()
        // The card stays hidden until onLoadFinished makes it visible.
        dialogContent.visibility = View.GONE
        // Placeholder cash text shown until a reward event with an rmb item replaces it.
        redPackageText.text = redPackageText.resources.getString(R.string.drama_unlock_default_cash_text)

        // This first close listener reports USER_CLOSE through onUnlockFailed; onRewardVerify
        // later replaces it, so after a verified reward closing claims the reward instead.
        unlockDialogCloseBtn.setOnClickListener {
            val extra = JSONObject()
            extra.put("popup_name", "drama_unlock_popup")
            extra.put("action", "close")
            extra.put("btn_name", "close_btn")
            EventReporter.instance.logEvent("popup_click", extra)
            callback.onUnlockFailed(CloseReason.USER_CLOSE.code, "")
            dismiss()
        }

        dramaCoverIv.run {
            setCornerRadius(ScreenUtils.instance.toPx(16f))
            setShape(1)
            ImageLoader.with(ContextHolder.getContext())
                .load(config.drama.coverImage)
                .tag("pic_noun")
                .centerCrop()
                .resize(ScreenUtils.instance.toPx(136f), ScreenUtils.instance.toPx(136f))
                .config(Bitmap.Config.RGB_565)
                .into(this)
        }

        // The hint and the title below both format config.lockSet into their string resources.
        dramaCoverUnlockInfo.text = String.format(
            Locale.getDefault(),
            dramaCoverUnlockInfo.resources.getString(R.string.drama_unlock_hint),
            config.lockSet
        )

        dramaCoverTitle.text = config.drama.title

        unlockDialogTitle.text = String.format(
            Locale.getDefault(),
            unlockDialogTitle.resources.getString(R.string.drama_unlock_query_title),
            config.lockSet,
        )
        unlockDialogBtnText.text = String.format(
            Locale.getDefault(),
            unlockDialogBtnText.resources.getString(R.string.drama_unlock_query_btn_text),
        )
        unlockDialogBtnIcon.visibility = View.VISIBLE
        // This listener belongs to the ad-prompt state; onRewardVerify swaps it for the claim
        // listener.
        unlockDialogBtn.setOnClickListener {
            val extra = JSONObject()
            extra.put("popup_name", "drama_unlock_popup")
            extra.put("action", "show_ad")
            extra.put("btn_name", "main_btn")
            extra.put("is_retry", retry)
            EventReporter.instance.logEvent("popup_click", extra)
            showRewardAd()
        }

        (unlockDialogBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // With the jump-select option the button gets the smaller bottom margin (12 instead of
            // 28 through toPx), making room for unlockJumpHint, which is shown only in that case.
            if (config.isJumpSelect) {
                bottomMargin = ScreenUtils.instance.toPx(12f)
            } else {
                bottomMargin = ScreenUtils.instance.toPx(28f)
            }
            // Assigning layoutParams back is what makes the changed margin take effect in layout.
            unlockDialogBtn.layoutParams = this
        }

        unlockJumpHint.visibility = if (config.isJumpSelect) View.VISIBLE else View.GONE
    }

    /**
     * Resets the three reward views so each render starts from none shown; observeRewards relies
     * on this to clear items left from a previous event.
     */
    private fun hideRewardItems() {
        redPackageItem.visibility = View.GONE
        experienceItem.visibility = View.GONE
        addIconIv.visibility = View.GONE
    }

    private fun observeRewards() {
        // Null events are ignored. Each event first picks the list or default layout by status,
        // then overrides that choice when the list is empty.
        getViewModel().rewardLiveData.observe(this, Observer { event ->
            event?.let {
                rewardDefaultLayout.visibility =
                    if (event.getStatus() == BaseViewModel.Status.SUCCESS) View.GONE else View.VISIBLE
                rewardListLayout.visibility =
                    if (event.getStatus() == BaseViewModel.Status.SUCCESS) View.VISIBLE else View.GONE
                // Clearing here stops an item shown by an earlier event from staying visible when
                // a later event no longer carries it.
                hideRewardItems()
                (it.getExtra() as? Map<*, *>)?.let { extra ->
                    val isReceived = extra["is_received"]
                    // A missing or non-Boolean is_received leaves received at its previous value.
                    if (isReceived is Boolean) {
                        received = isReceived
                    }
                }
                // An empty list shows the default layout even for a SUCCESS event, so
                // notifyWalletAndDismiss then finds the list hidden and just dismisses.
                if (it.value.isEmpty()) {
                    rewardListLayout.visibility = View.GONE
                    rewardDefaultLayout.visibility = View.VISIBLE
                } else {
                    val rewards = event.value
                    // The plus icon joins the items only when two or more rewards arrive, e.g. one
                    // rmb and one exp.
                    addIconIv.visibility = if (rewards.size > 1) View.VISIBLE else View.GONE
                    for (reward in rewards) {
                        // Only rmb and exp are rendered; any other type is skipped, and with
                        // several rmb entries the last one's text wins.
                        when (reward.rewardType) {
                            "rmb" -> {
                                redPackageItem.visibility = View.VISIBLE
                                // The amount is divided by 100 for display: 300 takes the integer
                                // format with 300 / 100 = 3, while 50 takes the float format with
                                // 50 / 100.0 = 0.5.
                                val cashText = if (reward.rewardAmount >= 100) {
                                    String.format(
                                        Locale.getDefault(),
                                        redPackageText.resources.getString(R.string.drama_unlock_cash_int_text),
                                        reward.rewardAmount / 100
                                    )
                                } else {
                                    String.format(
                                        Locale.getDefault(),
                                        redPackageText.resources.getString(R.string.drama_unlock_cash_float_text),
                                        reward.rewardAmount / 100.0
                                    )
                                }
                                // received was updated earlier in this same event, so the prefix
                                // reflects the newest is_received value.
                                redPackageText.text =
                                        // 未领取时显示“最高”
                                    if (received) cashText else "最高$cashText"
                            }

                            "exp" -> {
                                experienceItem.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        })
    }

    private fun showRewardAd() {
        val adService = LGOptAdManager.getOptRewardAdService()
        val rits = adService.getNormalRitReward()
        // With no rit configured the method returns before disabling the button, so the user can
        // still tap again.
        if (rits.isEmpty()) {
            Log.w("DramaUnlockDialog", "showRewardAd: rit is empty")
            return
        }
        // The button stays unclickable until the ad reports show failure, skip, close or
        // verification, which prevents a second ad request meanwhile.
        unlockDialogBtn.isClickable = false
        // Only the first rit in the list is used, and its value is logged with every event in this
        // flow.
        val rit = rits.first()
        val mediationRewardReq = LGOptMediationAdRequestReward(ownerActivity, rit)
        val requestEvent = JSONObject()
        requestEvent.put("local_time_ms", System.currentTimeMillis())
        val requestParams = JSONObject()
        requestParams.put("rit", rit)
        requestParams.put("task_key", "drama_unlock")
        requestEvent.put("params", requestParams.toString())
        // The ad_request event is sent before showRewardAd is called, so it is logged even if the
        // show later fails.
        RewardSDK.onEvent("ad_request", requestEvent, true)
        LGOptAdManager.getOptRewardAdService().showRewardAd(mediationRewardReq, object :
            LGOptRewardAdService.OptMediationRewardAdListener {
            override fun onRewardAdShow(gmAdEcpmInfo: String) {
                Log.d(
                    "DramaUnlockDialog",
                    "onRewardAdShow gmAdEcpmInfo:$gmAdEcpmInfo"
                )
                // The parsed eCPM goes to the view model even when parsing gives null; it is
                // dispatched only when non-null.
                val ecpmInfo = EcpmInfo.fromJSONString(gmAdEcpmInfo)
                getViewModel().setEcpmInfo(ecpmInfo)
                ecpmInfo?.run {
                    EcpmDispatcher.dispatchEcpm(this)
                }
                val showEvent = JSONObject()
                showEvent.put("local_time_ms", System.currentTimeMillis())
                val showParams = JSONObject()
                showParams.put("rit", rit)
                showParams.put("task_key", "drama_unlock")
                showParams.put("show_result", "")
                showEvent.put("params", showParams.toString())
                RewardSDK.onEvent("ad_show", showEvent, true)
            }

            override fun onRewardAdShowFailed(code: Int, msg: String) {
                Log.w(
                    "DramaUnlockDialog",
                    "onRewardAdShowFailed code = $code, msg = $msg"
                )
                // A show failure re-enables the button and marks the next attempt as a retry.
                unlockDialogBtn.isClickable = true
                retry = true
                val showEvent = JSONObject()
                showEvent.put("local_time_ms", System.currentTimeMillis())
                val showParams = JSONObject()
                showParams.put("rit", rit)
                showParams.put("task_key", "drama_unlock")
                val showResult = JSONObject()
                showResult.put("code", 0)
                val errorData = JSONObject()
                errorData.put("sdk_error_code", code)
                errorData.put("error_code", -1)
                errorData.put("error_msg", msg)
                showResult.put("data", errorData)
                // The failure details are nested as JSON text inside show_result, and the whole
                // params object is itself stored as a string.
                showParams.put("show_result", showResult.toString())
                showEvent.put("params", showParams.toString())
                RewardSDK.onEvent("ad_show", showEvent, true)
            }

            override fun onRewardAdClick() {
                Log.d("DramaUnlockDialog", "onRewardAdClick")
            }

            override fun onRewardAdSkip() {
                Log.d("DramaUnlockDialog", "onRewardAdSkip")
                unlockDialogBtn.isClickable = true
            }

            override fun onRewardAdClose() {
                Log.d("DramaUnlockDialog", "onRewardAdClose")
                // The entrance animation runs again after any close, whether the reward was
                // verified or not.
                unlockDialogBtn.isClickable = true
                // 无论是否激励成功，都播放出现动画
                playEntranceAnimation()
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
                Log.d(
                    "DramaUnlockDialog",
                    "onRewardVerify rewardVerify = $rewardVerify, rewardAmount = $rewardAmount, " +
                            " rewardName = $rewardName"
                )
                unlockDialogBtn.isClickable = true
                // Only a verified reward moves the dialog to the claim state; an unverified one
                // leaves the prompt state and listeners unchanged.
                if (rewardVerify) {
                    // The claim is requested as soon as verification arrives, before the user taps
                    // the claim button.
                    getViewModel().claimReward(retry)
                    unlockDialogTitle.text = String.format(
                        Locale.getDefault(),
                        unlockDialogTitle.resources.getString(R.string.drama_unlock_result_title),
                        config.lockSet,
                    )
                    unlockDialogBtnText.text = String.format(
                        Locale.getDefault(),
                        unlockDialogBtnText.resources.getString(R.string.drama_unlock_result_btn_text),
                    )
                    unlockDialogBtnIcon.visibility = View.GONE
                    // Both buttons now go through notifyWalletAndDismiss, differing only in the
                    // btn_name they log.
                    unlockDialogBtn.setOnClickListener {
                        val extra = JSONObject()
                        extra.put("popup_name", "get_unlock_reward_popup")
                        extra.put("action", "get_reward")
                        extra.put("btn_name", "main_btn")
                        extra.put("is_retry", retry)
                        EventReporter.instance.logEvent("popup_click", extra)
                        notifyWalletAndDismiss()
                    }
                    unlockDialogCloseBtn.setOnClickListener {
                        val extra = JSONObject()
                        extra.put("popup_name", "get_unlock_reward_popup")
                        extra.put("action", "get_reward")
                        extra.put("btn_name", "close_btn")
                        extra.put("is_retry", retry)
                        EventReporter.instance.logEvent("popup_click", extra)
                        notifyWalletAndDismiss()
                    }
                    val callbackEvent = JSONObject()
                    val callbackParams = JSONObject()
                    callbackParams.put("rit", rit)
                    callbackParams.put("task_key", "drama_unlock")
                    callbackEvent.put("params", callbackParams.toString())
                    callbackEvent.put("local_time_ms", System.currentTimeMillis())
                    RewardSDK.onEvent("ad_callback", callbackEvent, true)
                } else {
                    retry = true
                }
            }
        })
    }

    /**
     * onUnlocked is reported first. When the reward list shows a cash or level item and the wallet
     * service is registered, dismissal is left to it: each visible item is handed to it, and each
     * FallbackCallback dismisses. Otherwise the dialog dismisses directly.
     */
    private fun notifyWalletAndDismiss() {
        callback.onUnlocked()
        // rewardListLayout is visible only after a SUCCESS event with a non-empty reward list, so
        // this branch needs a loaded list, a registered wallet service and at least one visible
        // item.
        if (rewardListLayout.visibility == View.VISIBLE && ServiceManager.getInstance().getService(IWalletService::class.java) != null
            && (redPackageItem.visibility == View.VISIBLE || experienceItem.visibility == View.VISIBLE)) {
            // Cash and level are handled independently; when both items are visible, both
            // notifications are sent and each receives its own fallback.
            if (redPackageItem.visibility == View.VISIBLE) {
                ServiceManager.getInstance().getService(IWalletService::class.java)
                    ?.notifyUpdateWallet(
                        null,
                        redPackageItem,
                        object : FallbackCallback {
                            override fun onFallback() {
                                dismiss()
                            }
                        },
                        R.drawable.noun_wallet_pendant_bullet_cash
                    )
            }
            if (experienceItem.visibility == View.VISIBLE) {
                ServiceManager.getInstance().getService(IWalletService::class.java)
                    ?.notifyUpdateLevel(
                        null,
                        experienceItem,
                        object : FallbackCallback {
                            override fun onFallback() {
                                dismiss()
                            }
                        },
                        R.drawable.noun_wallet_pendant_bullet_exp
                    )
            }
        } else {
            dismiss()
        }
    }

    /**
     * The reward query starts only after the dialog is on screen.
     */
    override fun show() {
        super.show()
        getViewModel().queryRewardProgress()
    }

    /**
     * Hides the card while the reward query loads, so it never shows half-filled.
     */
    override fun onLoading() {
        dialogContent.visibility = View.GONE
    }

    override fun onLoadFinished() {
        dialogContent.visibility = View.VISIBLE
        playEntranceAnimation()
        val extra = JSONObject()
        // For example, a reward event whose is_received is true makes this show event report
        // get_unlock_reward_popup; otherwise drama_unlock_popup.
        val popupName = if (received) "get_unlock_reward_popup" else "drama_unlock_popup"
        extra.put("popup_name", popupName)
        EventReporter.instance.logEvent("popup_show", extra)
    }

    /**
     * Runs on load finish and again after each ad close, restarting from scale 0 every time.
     */
    private fun playEntranceAnimation() {
        // Setting the scale to 0 first keeps the card from flashing at full size before the
        // animator's first frame.
        dialogContent.scaleX = 0f
        dialogContent.scaleY = 0f
        // Over 500 ms the scale rises to 1.19 at 55% (275 ms), falls to 1.05 at 77.5% (387.5 ms)
        // and ends at 1.09, where it stays.
        val keyframes = listOf(
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.55f, 1.19f),
            Keyframe.ofFloat(0.775f, 1.05f),
            Keyframe.ofFloat(1f, 1.09f)
        ).toTypedArray()
        val scaleXKeyframes = PropertyValuesHolder.ofKeyframe(View.SCALE_X, *keyframes)
        val scaleYKeyframes = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *keyframes)
        // 创建动画
        val animatorX = ObjectAnimator.ofPropertyValuesHolder(
            dialogContent,
            scaleXKeyframes
        ).setDuration(500)
        val animatorY = ObjectAnimator.ofPropertyValuesHolder(
            dialogContent,
            scaleYKeyframes
        ).setDuration(500)

        // The X and Y animators share the same keyframes and duration and start back to back, so
        // they scale the card evenly.
        for (animator in listOf(animatorX, animatorY)) {
            animator.start()
        }
    }

}
