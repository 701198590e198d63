/*
 * Builds the login guide popup: text chosen by GuideStyle, a privacy checkbox that must be ticked
 * before the main button confirms, two clickable agreement links, and a pulsing button animation.
 * Showing the dialog, confirming, the close button and link taps are reported through
 * EventReporter with parameters from buildEventParams. Confirm and cancel are forwarded to the
 * LoginGuideCallback given by the creator. The animation starts during construction and is
 * cancelled in dismiss, which also runs when the dialog is cancelled.
 */
package com.alralin.nounsdk.core.login.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.util.EventReporter
import com.ss.union.game.sdk.core.LGSDKCore

import org.json.JSONObject

/**
 * 登录引导弹窗
 *
 * 职责：
 * 1. 构建并展示登录引导 Dialog
 * 2. 绑定按钮点击事件
 * 3. 处理确认/取消回调
 */
class LoginGuideDialog(
    context: Activity,
    private val style: GuideStyle,
    val callback: LoginGuideCallback
) : Dialog(context, R.style.NounLoginGuideDialog) {

    companion object

    // 登录按钮呼吸动画，Dialog 关闭时取消
    private var animator: Animator? = null

    init {
        // This must come before bindViews, which reads ownerActivity with !! to build the
        // agreement spans.
        setOwnerActivity(context)
        // The layout has to be set before bindViews, since every findViewById there looks it up.
        setContentView(R.layout.noun_dialog_login_guide)
        setCanceledOnTouchOutside(false)
        try {
            // 忽略设置窗口动画时的异常
            window?.setWindowAnimations(R.style.NounFloatAnimation)
        } catch (throwable: Throwable) {
        }
        // This later call is the one that holds, so a touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true)
        // Being cancelable would normally let Back cancel too, but onBackPressed below is
        // overridden without calling super.
        setCancelable(true)
        // An outside tap cancels the dialog; the callback hears it as a close.
        setOnCancelListener { callback.onCancel() }
        bindViews()
    }

    /**
     * 根据引导场景绑定 UI 和按钮点击事件
     */
    private fun bindViews() {
        // 根据场景显示不同文案
        when (style) {
            // Both named styles set all three text views; any other style keeps whatever the
            // layout supplies.
            GuideStyle.RED_PACKET -> {
                findViewById<TextView>(R.id.noun_tv_first).text = "恭喜你"
                findViewById<TextView>(R.id.noun_tv_sec).text = "获得新人红包"
                findViewById<TextView>(R.id.noun_btn).text = "登录领取"
            }
            GuideStyle.WITHDRAW -> {
                findViewById<TextView>(R.id.noun_tv_first).text = "登录后"
                findViewById<TextView>(R.id.noun_tv_sec).text = "即可提现"
                findViewById<TextView>(R.id.noun_btn).text = "立即登录"
            }
            else -> {
                // 其他风格保持布局默认文案
            }
        }

        // 主按钮点击：检查协议勾选状态
        findViewById<TextView>(R.id.noun_btn).setOnClickListener {
            confirmLogin()
        }

        // 关闭按钮：取消登录流程
        findViewById<ImageView>(R.id.noun_iv_close).setOnClickListener {
            // dismiss() does not fire the cancel listener, so onCancel runs once on this path. It
            // runs before dismiss, so GuideManager's guard is already cleared when the dialog
            // closes.
            callback.onCancel()
            EventReporter.logEvent("popup_click", buildEventParams().apply { put("btn_name", "close") })
            dismiss()
        }

        // Spans are placed by indexOf on this literal, so both bracketed names must appear in it.
        // 「用户协议」 covers 6 to 12 and 「隐私政策」 covers 13 to 19. If a label is edited here but not in
        // the indexOf calls, indexOf gives -1 and setSpan throws.
        val str = "已阅读并同意「用户协议」和「隐私政策」"
        val spannableString = SpannableString(str)
        // 设置点击事件
        spannableString.setSpan(
            AgreementLinkSpan(
                ownerActivity!!, "http://portal.example/sdkWeb/shortEpisode/setting/userAgreement"
            ),
            spannableString.indexOf("「用户协议」"),
            spannableString.indexOf("「用户协议」") + "「用户协议」".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置点击事件
        spannableString.setSpan(
            AgreementLinkSpan(
                ownerActivity!!, "http://portal.example/sdkWeb/shortEpisode/setting/privacy"
            ),
            spannableString.indexOf("「隐私政策」"),
            spannableString.indexOf("「隐私政策」") + "「隐私政策」".length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置文本
        findViewById<TextView>(R.id.noun_tv_privacy).text = spannableString
        // 去除文本背景色
        findViewById<TextView>(R.id.noun_tv_privacy).highlightColor = Color.TRANSPARENT
        // 设置可点击
        findViewById<TextView>(R.id.noun_tv_privacy).movementMethod = LinkMovementMethod.getInstance()

        // The animation starts while the constructor runs, before show(); only dismiss cancels it.
        animator = createPulseAnimator()
        // 启动动画
        animator!!.start()

        // 默认不选中
        findViewById<CheckBox>(R.id.noun_iv_privacy_check).isChecked = false
        // 增加点击区域
        UIUtils.expandViewTouchDelegate(findViewById<CheckBox>(R.id.noun_iv_privacy_check), 10, 10, 10, 10)
        // 点击事件
        findViewById<LinearLayout>(R.id.noun_privacy_root).setOnClickListener {
            // Tapping anywhere in the row flips the checkbox, which is the same state confirmLogin
            // reads.
            findViewById<CheckBox>(R.id.noun_iv_privacy_check).isChecked =
                !findViewById<CheckBox>(R.id.noun_iv_privacy_check).isChecked
        }
    }

    /**
     * 创建登录按钮呼吸动画
     */
    private fun createPulseAnimator(): Animator {
        // 登录按钮动画
        val xAnim = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_btn_container), View.SCALE_X, 1.375f, 1f)
            .setDuration(500)
        // The scale goes from 1.375 to 1 in 500 ms, then back by REVERSE, so one full pulse lasts
        // 1000 ms and never ends on its own.
        xAnim.repeatCount = ValueAnimator.INFINITE
        xAnim.repeatMode = ValueAnimator.REVERSE

        val yAnim = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_btn_container), View.SCALE_Y, 1.375f, 1f)
            .setDuration(500)
        yAnim.repeatCount = ValueAnimator.INFINITE
        yAnim.repeatMode = ValueAnimator.REVERSE
        val set = AnimatorSet()
        // Both axes run on the same container with equal values, so the button scales evenly.
        set.playTogether(xAnim, yAnim)
        return set
    }

    /**
     * 确认登录：校验协议状态，通过后通知宿主并关闭弹窗
     */
    private fun confirmLogin() {
        // If unticked, only a toast appears and the dialog stays open. If ticked, onConfirm runs
        // first, so GuideManager frees its guard and starts login; then the click is logged and
        // the dialog closes.
        if (findViewById<CheckBox>(R.id.noun_iv_privacy_check).isChecked) {
            callback.onConfirm()
            EventReporter.logEvent("popup_click", buildEventParams().apply {
                put("btn_name", "main_btn")
            })
            dismiss()
        } else {
            Toast.makeText(context, "请先勾选用户协议和隐私政策", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Omitting super keeps Back from cancelling, so neither the cancel listener nor onCancel runs
     * on Back.
     */
    override fun onBackPressed() {
        // 登录引导页锁定，不可通过返回键关闭
    }

    /**
     * 构建事件参数
     */
    private fun buildEventParams(): JSONObject {
        // A new object is built per call, so the btn_name that callers add does not carry over.
        // popup_name is the same for every style, and type tells the styles apart.
        val params = JSONObject()
        params.put("popup_name", "newuser_redpack_login")
        params.put("type", style.name)
        return params
    }

    override fun dismiss() {
        // The pulse repeats forever, so it must be stopped here. cancel() also goes through
        // dismiss, so outside taps stop it too.
        animator?.cancel()
        super.dismiss()
    }

    override fun show() {
        super.show()
        EventReporter.logEvent("popup_show", buildEventParams())
    }

    private inner class AgreementLinkSpan(
        val context: Activity,
        private val url: String
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            // The link opens through LGSDKCore's protocol window, then a click named rules is
            // logged.
            LGSDKCore.getPersonalProtectionService().openProtocolWindow(url)
            EventReporter.logEvent("popup_click", buildEventParams().apply {
                put("btn_name", "rules")
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the span only adds an underline and does not apply the link
            // color.
            ds.isUnderlineText = true
        }
    }
}
