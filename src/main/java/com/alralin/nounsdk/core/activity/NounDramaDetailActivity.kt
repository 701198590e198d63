/*
 * Hosts a full-screen short-drama player. The companion hands a DramaDetailConfig to the next
 * instance, onCreate reads it, and loadDrama embeds a DPSdk drama detail widget as a fragment,
 * replacing any earlier widget. The dramaListener keeps config.drama and the title, index and
 * description labels in step with playback, decides which episodes are paywalled, and opens
 * DramaUnlockDialog when the widget asks for it. An episode selector reloads the widget at a
 * chosen index. Pendant views created through RewardSDK are collected in refreshables and
 * refreshed on resume and after each unlock.
 */
package com.alralin.nounsdk.core.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.utils.s
import com.bytedance.sdk.dp.utils.v
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IRefreshable
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig
import com.alralin.nounsdk.core.DramaManager
import com.alralin.nounsdk.core.UnlockCallback
import com.alralin.nounsdk.core.base.NounBaseActivity
import com.alralin.nounsdk.core.view.detail.DramaDetailConfig
import com.alralin.nounsdk.core.view.detail.DramaUnlockConfig
import com.alralin.nounsdk.core.view.detail.DramaUnlockDialog
import com.alralin.nounsdk.proguard.app.ContextHolder
import com.alralin.nounsdk.proguard.episode.EpisodeItem
import com.alralin.nounsdk.proguard.episode.EpisodeSelectDialog
import com.alralin.nounsdk.noun_lite.R
import com.ss.union.game.sdk.common.util.UIUtils

import java.util.Locale

class NounDramaDetailActivity : NounBaseActivity() {
    companion object Launcher {
        // Handed over to the next activity instance, which takes it in onCreate.
        private var pendingConfig: DramaDetailConfig? = null

        fun setPendingConfig(config: DramaDetailConfig?) {
            pendingConfig = config
        }

        /**
         * The config is stored before the context check, so if ContextHolder has no context
         * nothing starts and the config stays pending for whichever instance is created next.
         * FLAG_ACTIVITY_NEW_TASK is needed because the held context need not be an activity, and
         * starting an activity from a non-activity context requires that flag.
         */
        fun launch(config: DramaDetailConfig) {
            setPendingConfig(config)
            val context = ContextHolder.getContext() ?: return
            val intent = Intent(context, NounDramaDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var config: DramaDetailConfig? = null
    private var widget: IDPWidget? = null
    /**
     * Set by the episode selector when it redirects a far jump to the first locked episode. It is
     * passed into the next DramaUnlockConfig and cleared once that dialog has been shown.
     */
    private var unlocked = false
    /**
     * Filled asynchronously by the createPendants callbacks, and only for pendants that were
     * created successfully.
     */
    private val refreshables = ArrayList<IRefreshable>()

    private var controller: ViewGroup? = null
    private var titleView: TextView? = null
    private var indexView: TextView? = null
    private var descView: TextView? = null
    private var openMixButton: View? = null
    private var moreButton: View? = null

    private var episodeDialog: EpisodeSelectDialog? = null

    /**
     * Lets content draw into the display cutout on API 28 and later. Any Throwable from this
     * block, including from the helper calls, is swallowed so that the activity still opens.
     */
    override fun setupWindow(window: Window?) {
        try {
            if (window != null) {
                val params = window.attributes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window.attributes = params
                s.c(this)
                s.a(this)
                s.a(this, 0)
            }
        } catch (ignored: Throwable) {
        }
    }

    override val layoutId: Any
        get() = R.layout.noun_layout_drama_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ignored: Throwable) {
        }
        // Must run before initViews, which reads config to choose the drama to load and to fill
        // the labels.
        readPendingConfig()
        initViews()
    }

    private fun initViews() {
        // No widget can be built unless DPSdk started successfully, so the page closes. finish()
        // only schedules the close, so the view lookups below still run.
        if (!DPSdk.isStartSuccess()) {
            finish()
        } else {
            val drama = config?.drama
            if (drama != null) {
                // Loads the widget at the episode index the config carries. With no drama in the
                // config, the container stays empty.
                loadDrama(drama.id, drama.index)
            }
        }

        controller = findViewById(R.id.drama_detail_controller)
        titleView = findViewById(R.id.drama_title_hint)
        indexView = findViewById(R.id.drama_index_hint)
        descView = findViewById(R.id.drama_desc_hint)
        openMixButton = findViewById(R.id.drama_open_mix_btn)
        moreButton = findViewById(R.id.more_btn)

        openMixButton?.setOnClickListener {
            val cfg = config
            if (cfg != null) {
                val w = widget
                if (w != null) {
                    // Passes the widget's current episode so the selector can ignore a
                    // re-selection of it.
                    showEpisodeDialog(cfg.drama, w.currentDramaIndex)
                }
            }
        }

        val drama = config?.drama
        if (drama != null) {
            showDramaInfo(drama)
        }

        // Pendant creation is asynchronous, so the containers fill in whenever RewardSDK calls
        // back.
        createPendants()

        moreButton?.setOnClickListener {
            widget?.openMoreDialog()
        }
    }

    private fun readPendingConfig() {
        // Taking the config and clearing it in one step means each config is used by one instance
        // only. A later start without setPendingConfig finds null and loads nothing.
        config = pendingConfig
        pendingConfig = null
    }

    private fun showDramaInfo(drama: DPDrama) {
        titleView?.text = drama.title
        indexView?.let {
            it.text = String.format(Locale.getDefault(), it.resources.getString(R.string.drama_info_index_text), drama.index)
        }
        descView?.let {
            it.text = String.format(Locale.getDefault(), it.resources.getString(R.string.drama_mix_desc_text), drama.total, drama.title)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player widget created by the last loadDrama call.
        widget?.destroy()
    }

    private val dramaListener = object : IDPDramaListener() {
        override fun onDPVideoPlay(map: Map<String, Any>?) {
            super.onDPVideoPlay(map)
            if (map != null) {
                // The drama read from the event map is stamped with the play time before it goes
                // to DramaManager.openDetail. The author-visibility call below runs even when the
                // map is null.
                val dramaFrom = DramaManager.getDramaFrom(map)
                if (dramaFrom != null) {
                    dramaFrom.actionTime = System.currentTimeMillis()
                    DramaManager.openDetail(dramaFrom)
                }
            }
            DramaManager.setAuthorVisible(true)
        }

        override fun onDPPageChange(index: Int, map: Map<String, Any>?) {
            super.onDPPageChange(index, map)
            if (map != null) {
                val dramaFrom = DramaManager.getDramaFrom(map)
                // Keeps config.drama following the page the user swiped to, so the episode
                // selector opens on the drama now playing.
                config?.drama = dramaFrom
                showDramaInfo(dramaFrom)
            }
        }

        override fun isNeedBlock(drama: DPDrama?, index: Int, map: Map<String, Any>?): Boolean {
            if (drama != null) {
                Log.d("DramaDetailActivity", "isNeedBlock: index = $index")
                // An episode is blocked when its index is past the free bound. Example: if
                // freeIndexOf(drama, 2, 2) returns 4, episodes up to 4 play and episode 5 is
                // blocked.
                return index > DramaManager.freeIndexOf(drama, 2, 2)
            }
            return false
        }

        override fun showAdIfNeeded(drama: DPDrama?, callback: IDPDramaListener.Callback?, map: Map<String, Any>?) {
            super.showAdIfNeeded(drama, callback, map)
            if (drama != null) {
                Log.d("DramaDetailActivity", "showAdIfNeeded:${map?.toString()}")
                // The current unlocked flag is read here, before it is reset below.
                DramaUnlockDialog(this@NounDramaDetailActivity, this@NounDramaDetailActivity, DramaUnlockConfig(drama, 2, unlocked) , object : UnlockCallback {
                    override fun onUnlocked() {
                        // Passes a bound 2 past the free one, matching lockSet(2); with a free
                        // bound of 4 the call passes 6. The widget is then told the reward
                        // arrived, and the pendants are refreshed.
                        DramaManager.unlockEpisodes(drama.id, DramaManager.freeIndexOf(drama, 2, 2) + 2)
                        callback?.onDramaRewardArrived()
                        refreshables.forEach { it.refresh() }
                    }

                    override fun onUnlockFailed(code: Int, message: String) {
                        // A failed unlock closes the page instead of leaving the user on a locked
                        // episode.
                        finish()
                        Log.e("DramaDetailActivity", "drama unlock failed, code = $code, message = $message")
                    }
                }).show()
                // The jump hint belongs only to the paywall the episode selector jumped to.
                unlocked = false
            }
        }

        override fun onDramaSwitch(map: Map<String, Any>?) {
            super.onDramaSwitch(map)
            Log.d("DramaDetailActivity", "onDramaSwitch:${map?.toString()}")
            if (map != null) {
                val dramaFrom = DramaManager.getDramaFrom(map)
                config?.drama = dramaFrom
                showDramaInfo(dramaFrom)
            }
        }
    }

    /**
     * The previous widget is destroyed first and the new fragment replaces it in the same
     * container, so only one player is alive at a time. freeSet(2) and lockSet(2) use the same
     * counts as the freeIndexOf(drama, 2, 2) calls in this class. hideMore(true) hides the
     * widget's own entry, and moreButton calls openMoreDialog instead.
     */
    private fun loadDrama(dramaId: Long, index: Int) {
        widget?.destroy()
        val newWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .id(dramaId)
                .index(index)
                .detailConfig(
                    DPDramaDetailConfig.obtain("specific")
                        .listener(dramaListener)
                        .freeSet(2)
                        .lockSet(2)
                        .bottomOffset(56)
                        .hideMore(true),
                )
        )
        replaceFragment(R.id.drama_detail_container, newWidget.fragment)
        widget = newWidget
    }

    private fun showEpisodeDialog(drama: DPDrama, current: Int) {
        // Keeps a second selector from stacking on one that is already open.
        if (episodeDialog?.isShowing == true) {
            return
        }
        val newDialog = EpisodeSelectDialog(this, drama, current, object : EpisodeSelectDialog.SelectListener {
            override fun onSelect(index: Int) {
                // Picking the episode that is already playing does nothing.
                if (index == current) {
                    return
                }
                val freeIndex = DramaManager.freeIndexOf(drama, 2, 2)
                var target = index
                // Too far past the unlocked range: jump to the first locked episode instead.
                if (target > freeIndex + 2) {
                    // Example: with a free bound of 4 and 20 episodes, picking 6 loads 6 because
                    // it is within freeIndex + 2, while picking 9 loads 5, the first locked
                    // episode, and sets unlocked. minOf keeps the target within total.
                    target = minOf(freeIndex + 1, drama.total)
                    unlocked = true
                }
                loadDrama(drama.id, target)
            }

            override fun isLocked(item: EpisodeItem): Boolean {
                // Uses the same rule as isNeedBlock, so the episodes the list shows as locked are
                // the ones the player blocks.
                return item.index > DramaManager.freeIndexOf(drama, 2, 2)
            }
        })
        newDialog.show()
        episodeDialog = newDialog
    }

    private fun createPendants() {
        RewardSDK.createPendantView(
            WalletPendantConfig(this, v.a(33.0f), PendantStyle.DARK, "drama_detail"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(view: IPendantView?) {
                    addWalletPendant(view as IWalletPendantView)
                }

                // On failure nothing is added, so the container stays empty and no refresh targets
                // this pendant.
                override fun onFailed(errCode: Int, errMsg: String?) {
                }

                private fun addWalletPendant(pendantView: IWalletPendantView) {
                    findViewById<FrameLayout>(R.id.fl_reward_pendant_wallet_container)?.let { container ->
                        container.removeAllViews()
                        container.addView(pendantView.view)
                        refreshables.add(pendantView)
                    }
                }
            },
        )

        RewardSDK.createPendantView(
            LevelPendantConfig(this, v.a(33.0f), PendantStyle.DARK, "drama_detail"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(view: IPendantView?) {
                    addLevelPendant(view as ILevelPendantView)
                }

                override fun onFailed(errCode: Int, errMsg: String?) {
                }

                private fun addLevelPendant(pendantView: ILevelPendantView) {
                    findViewById<FrameLayout>(R.id.fl_reward_pendant_level_container)?.let { container ->
                        container.removeAllViews()
                        container.addView(pendantView.view)
                        refreshables.add(pendantView)
                    }
                }
            },
        )

        RewardSDK.createPendantView(
            WxPendantConfig(this, "drama_detail"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(view: IPendantView?) {
                    addWxPendant(view as IWxPendant)
                }

                override fun onFailed(errCode: Int, errMsg: String?) {
                }

                private fun addWxPendant(pendantView: IWxPendant) {
                    findViewById<LinearLayout>(R.id.noun_reward_pendant_container)?.let { container ->
                        container.addView(pendantView.view, 0)
                        refreshables.add(pendantView)
                    }
                }
            },
        )

        RewardSDK.createPendantView(
            LevelUpPendantConfig(this, "drama_detail"),
            object : IPendantViewCreatedCallback<IPendantView> {
                override fun onSuccess(view: IPendantView?) {
                    addLevelUpPendant(view as ILevelUpPendant)
                }

                override fun onFailed(errCode: Int, errMsg: String?) {
                }

                private fun addLevelUpPendant(pendantView: ILevelUpPendant) {
                    findViewById<LinearLayout>(R.id.noun_reward_pendant_container)?.let { container ->
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                        layoutParams.setMargins(0, UIUtils.dip2Px(15.0f), 0, 0)
                        container.addView(pendantView.view, layoutParams)
                        refreshables.add(pendantView)
                    }
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes each pendant on every return to the page. Pendants whose callback has not
        // fired yet are not in the list and are skipped.
        refreshables.forEach { it.refresh() }
    }
}
