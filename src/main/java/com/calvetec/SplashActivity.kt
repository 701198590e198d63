/*
 * Entry screen that gates launch on privacy consent and SDK initialization. On first run it shows
 * the consent dialog, whose agree path initializes both SDKs. It then takes the init result,
 * either already recorded in NounHolder or delivered to a registered listener, and opens the main
 * screen or an error view with retry. Once isInitialized is set, later launches skip the layout
 * and go straight to a deep-linked detail page or the main screen.
 */
package com.calvetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.calvetec.utils.Deeplink
import com.calvetec.utils.SzkSpExt
import com.calvetec.utils.isDetail
import com.alralin.nounsdk.api.NounSDK

class SplashActivity : Activity() {
    /**
     * Resolved on first use, which happens only after setContentView; the already-initialized path
     * never touches them.
     */
    private val netErrorRoot by lazy { findViewById<View>(R.id.splash_net_error_ll_root) }
    private val netErrorRetry by lazy { findViewById<View>(R.id.splash_net_error_tv_retry) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isInitialized) {
            // Here a detail deep link replaces the main screen, while startMainActivity opens
            // both.
            if (!handleDeeplink()) {
                //初始化成功后才能拉起主页面
                NounSDK.nounService()?.startMainActivity(this)
            }
            finish()
            return
        }
        setContentView(R.layout.activity_splash)

        //应用首次启动时需要判断是否同意隐私政策
        if (!SzkSpExt.checkPolicyAllowed(this)) {
            // Consent must be stored and the SDKs initialized here, because NounApplication
            // skipped them when the process started without consent.
            SzkPrivacyDialog(this).onAgree {
                //回调函数，写入隐私政策已同意
                SzkSpExt.markPolicyAllowed(this)
                NounHolder.init(this)
                //初始化Retail SDK
                SzkRetailSdk.init(this)
                //启动初始化
                startInitApp()
            }.onExit {
                //不同意隐私政策
                System.exit(0)
            }.show()
        } else {
            startInitApp()
        }
    }

    private fun startInitApp() {

        initView()

        // A recorded result is checked directly; otherwise the outcome arrives through the
        // listener.
        if (NounHolder.isNounSdkInitResult) {
            if (NounSDK.isInitSuccess()) {
                startMainActivity()
            } else {
                showErrorView(NounHolder.errCode, NounHolder.errMsg)
            }
        } else {
            NounSDK.registerInitListener(object : NounSDK.InitListener {
                override fun onInitComplete(success: Boolean, errorCode: Int, errMsg: String?) {
                    if (success) {
                        //初始化成功后才能拉起主页面
                        startMainActivity()
                    } else {
                        showErrorView(errorCode, errMsg)
                    }
                }
            })
        }
    }

    fun startMainActivity() {
        // Keeps the main screen from being opened twice within the process.
        if (isInitialized) {
            return
        }


        netErrorRoot.visibility = View.GONE
        //初始化成功后才能拉起主页面
        NounSDK.nounService()?.startMainActivity(this)
        // Started after the main screen, so a detail page opens on top of it; the return value is
        // ignored here.
        handleDeeplink()//处理深度链接
        finish()

        isInitialized = true
    }

    //处理深链，实现自定义渠道拉起剧详情页
    private fun handleDeeplink(): Boolean {
        // Only VIEW intents that carry data are parsed. All map entries become extras, of which
        // the detail screen reads id and index.
        if (intent?.data != null && intent?.action == Intent.ACTION_VIEW) {
            val deeplink = Deeplink.parse(intent?.data!!)
            deeplink?.apply {
                if (isDetail()) {
                    val intent = Intent(this@SplashActivity, SzkDramaDetailActivity::class.java)
                    for (entry in toMap().entries) {
                        intent.putExtra(entry.key, entry.value)
                    }
                    startActivity(intent)

                    return true
                }
            }
        }
        return false
    }

    fun showErrorView(code: Int, msg: String?) {
        netErrorRoot.visibility = View.VISIBLE
        val errorMsg = findViewById<TextView>(R.id.splash_net_error_tv_msg)
        errorMsg.text = if (TextUtils.isEmpty(msg)) "初始化失败，请重试" else msg
        // Replaces the network-checking listener from initView, so this retry re-initializes
        // without checking the network; startInitApp then puts the initView listener back.
        netErrorRetry.setOnClickListener {
            NounHolder.init(applicationContext)
            startInitApp()
        }
    }

    private fun initView() {
        if (NounHolder.isNetworkActive(this)) {
            netErrorRoot.visibility = View.GONE
        } else {
            netErrorRoot.visibility = View.VISIBLE
        }

        netErrorRetry.setOnClickListener {
            if (NounHolder.isNetworkActive(this)) {
                netErrorRoot.visibility = View.GONE
                NounHolder.init(applicationContext)
                startInitApp()
            } else {
                netErrorRoot.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        //隐私政策是否已经同意的key
        const val privacyKey = "szk_privacy_agree_key"
        /**
         * Lives in the companion, so it persists across activity instances until the process ends.
         */
        var isInitialized = false
    }
}
