/*
 * Shows the user account screen: login state, avatar, nickname, uid and a wallet balance, plus
 * buttons for going back, privacy settings, login and the reward wallet page. launch starts it
 * from the application context held by AppContextHolder. onCreate binds the views, wires the
 * clicks, queries the current reward once, then registers a reward listener and a login listener.
 * updateUserInfo is the one place that redraws the account part: at startup, after a successful
 * login and on each login state change. Both listeners are kept in fields so onDestroy can
 * unregister the same instances.
 */
package com.alralin.nounsdk.core.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.alralin.nounsdk.core.base.NounBaseActivity
import com.alralin.nounsdk.core.login.guide.GuideManager
import com.alralin.nounsdk.core.login.guide.GuideStyle
import com.alralin.nounsdk.core.view.RoundImageView
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.image.ImageLoader
import com.alralin.nounsdk.proguard.login.LoginCallback
import com.alralin.nounsdk.proguard.login.LoginService
import com.alralin.nounsdk.proguard.login.LoginStateListener
import com.alralin.nounsdk.proguard.login.LogoutCallback
import com.alralin.nounsdk.proguard.login.UserInfo
import com.alralin.nounsdk.proguard.util.AppContextHolder
import com.alralin.nounsdk.proguard.util.ScreenUtils
import com.ss.union.game.sdk.core.LGSDKCore
import com.ss.union.game.sdk.core.base.personalProtection.LGPersonalWindowCallback

import java.util.Locale

/**
 * 用户账户
 */
class NounDramaAuthorActivity : NounBaseActivity() {

    companion object {

        /**
         * Stores forAuthorDrama in the intent under key_author_show_drama. If the holder's context
         * is null, the safe call skips startActivity and nothing opens.
         */
        fun launch(forAuthorDrama: Boolean) {
            val intent = createIntent()
            intent.putExtra("key_author_show_drama", forAuthorDrama)
            AppContextHolder.instance.context?.startActivity(intent)
        }

        // Started from the application context, so a new task is required
        private fun createIntent(): Intent {
            val context = AppContextHolder.instance.context
            val intent = Intent(context, NounDramaAuthorActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    /**
     * The view fields are lateinit and are set in initViews, so reading one before onCreate runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var backBtn: ImageView
    private lateinit var settingsBtn: ImageView
    private lateinit var userImageIv: RoundImageView
    private lateinit var loginBtn: LinearLayout
    private lateinit var userInfoLayout: LinearLayout
    private lateinit var userNameTv: TextView
    private lateinit var userIdTv: TextView
    private lateinit var walletBtn: ConstraintLayout
    private lateinit var walletNumTv: TextView
    /**
     * Kept so onDestroy can unregister the exact object passed to RewardSDK; it stays null until
     * registerListeners runs.
     */
    private var rewardListener: IRewardChangeListener? = null

    /**
     * Held as a property rather than created at registration, so the same instance can be removed
     * in onDestroy.
     */
    private val loginListener = object : LoginStateListener {
        override fun onLoginStateChanged(isLoggedIn: Boolean) {
            updateUserInfo()
        }
    }

    override val layoutId: Any get() {
        return R.layout.noun_activity_drama_author
    }

    /**
     * initViews must run before registerListeners because the reward listener writes to
     * walletNumTv, which only initViews assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        registerListeners()
    }

    private fun initViews() {
        backBtn = findViewById(R.id.noun_btn_back)
        settingsBtn = findViewById(R.id.noun_btn_settings)
        userImageIv = findViewById(R.id.noun_iv_user_image)
        loginBtn = findViewById(R.id.noun_btn_wx_login)
        userInfoLayout = findViewById(R.id.noun_layout_user_info)
        userNameTv = findViewById(R.id.noun_tv_user_name)
        userIdTv = findViewById(R.id.noun_tv_user_id)
        walletBtn = findViewById(R.id.noun_btn_wallet)
        walletNumTv = findViewById(R.id.noun_tv_wallet_number)

        backBtn.setOnClickListener {
            finish()
        }
        settingsBtn.setOnClickListener {
            // The current login state is passed to the privacy window. On exit-login the logout
            // result is ignored here, so the screen is redrawn only through loginListener.
            LGSDKCore.getPersonalProtectionService().openPersonalPrivacySettingWindow(LoginService.instance.isLoggedIn(), object : LGPersonalWindowCallback {
                override fun onExitLogin() {
                    Log.d("NounDramaAuthorActivity", "onExitLogin")
                    LoginService.instance.logout(this@NounDramaAuthorActivity, object : LogoutCallback {
                        override fun onLogoutFinished() {
                            // nothing
                        }
                    })
                }

            })

        }
        loginBtn.setOnClickListener {
            // On success the account views are refreshed directly; on failure the message from the
            // login flow is shown as a short toast.
            GuideManager.showGuide(this, GuideStyle.RED_PACKET, object : LoginCallback {
                override fun onLoginSuccess(userInfo: UserInfo) {
                    updateUserInfo()
                }

                override fun onLoginFailed(code: Int, msg: String) {
                    Toast.makeText(this@NounDramaAuthorActivity, msg, Toast.LENGTH_SHORT).show()
                }
            })
        }
        walletBtn.setOnClickListener {
            // Builds a schema with page type 15 and hidden title and status bars, then hands it to
            // RewardSDK to open.
            val schemaModel = SchemaModel.Builder()
                .setPageType(15)
                .setHideBar(true)
                .setHideStatusBar(true)
                .setNeedEncode(false)
                .build()
            RewardSDK.openSchema(this, schemaModel)
        }

        // A one-time balance query at startup; later changes arrive through the listener added in
        // registerListeners.
        RewardSDK.queryCurrentReward(object : IGetRewardOneTimeCallback {
            override fun onSuccess(currentRewardData: CurrentRewardData?) {
                // Null data counts as 0. The value is divided by 100, so 1234 becomes 12.34 before
                // it fills the wallet_cash format string.
                val rmb = (currentRewardData?.getRmb() ?: 0) / 100f
                walletNumTv.visibility = View.VISIBLE
                walletNumTv.text = String.format(Locale.getDefault(), walletNumTv.resources.getString(R.string.wallet_cash), rmb)

            }

            override fun onFailed(errorCode: Int, errMsg: String?) {
                // On failure the balance text is hidden and only a warning is logged.
                walletNumTv.visibility = View.GONE
                Log.w(
                    "NounDramaAuthorActivity",
                    "RewardSDK#queryCurrentReward onFailed: code = $errorCode, msg = $errMsg")
            }
        })

        updateUserInfo()
    }

    /**
     * Switches between the login button and the user info layout by login state, then fills the
     * avatar, name and id from getUserInfo; that second part runs even when logged out.
     */
    private fun updateUserInfo() {
        if (LoginService.instance.isLoggedIn()) {
            loginBtn.visibility = View.GONE
            userInfoLayout.visibility = View.VISIBLE
        } else {
            loginBtn.visibility = View.VISIBLE
            userInfoLayout.visibility = View.GONE
        }

        // A missing avatar becomes an empty string. The loader is asked for a center-cropped
        // RGB_565 image sized to 68 converted by ScreenUtils.toPx on both sides.
        val userImage = LoginService.instance.getUserInfo()?.avatar ?: ""
        ImageLoader.with(this)
            .load(userImage)
            .tag("pic_noun")
            .centerCrop()
            .placeholder(R.drawable.noun_user_ic_default_image) // 设置占位图
            .resize(ScreenUtils.instance.toPx(68f), ScreenUtils.instance.toPx(68f))
            .config(Bitmap.Config.RGB_565)
            .into(userImageIv)
        userNameTv.text = LoginService.instance.getUserInfo()?.nickName ?: ""
        // A missing uid falls back to "0" before it fills the user_id format string.
        userIdTv.text = String.format(Locale.getDefault(), userIdTv.resources.getString(R.string.user_id), LoginService.instance.getUserInfo()?.uid?.toString() ?: "0")
    }

    private fun registerListeners() {
        // Uses the same null-to-0 and divide-by-100 conversion as the one-time query; also stores
        // the new listener in rewardListener within the same expression.
        RewardSDK.registerRewardQueryListener(object : IRewardChangeListener {
            override fun notifyRewardChange(data: CurrentRewardData?) {
                val rmb = (data?.getRmb() ?: 0) / 100f
                walletNumTv.visibility = View.VISIBLE
                walletNumTv.text = String.format(Locale.getDefault(), walletNumTv.resources.getString(R.string.wallet_cash), rmb)
            }
        }.also { rewardListener = it })
        LoginService.instance.addListener(loginListener)
    }

    /**
     * Both removals use the stored instances; otherwise LoginService and RewardSDK would keep
     * calling into this destroyed activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoginService.instance.removeListener(loginListener)
        rewardListener?.let { RewardSDK.unregisterRewardQueryListener(it) }
    }
}
