/*
 * Shows a privacy-consent dialog that cannot be cancelled. Its body text has two tappable titles,
 * and each one opens SzkPrivacyActivity with a document name in the "name" extra. The caller sets
 * its handlers with the chainable onAgree and onExit, then shows the dialog. onCreate builds the
 * views and the spanned text, and each button hides the dialog before running its handler.
 */
package com.calvetec

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.calvetec.szk.SzkPrivacyActivity
import com.calvetec.utils.setRoundCorner

class SzkPrivacyDialog(context: Context) : Dialog(context) {
    /**
     * Both handlers stay null until onAgree or onExit sets them; a button pressed before that only
     * hides the dialog.
     */
    private var agreeCallback: (()->Unit)? = null
    private var exitCallback: (()->Unit)? = null
    /**
     * Resolved on first access, which happens when getGuideContent builds the spans during
     * onCreate.
     */
    private val spanTextColor by lazy { context.resources.getColor(R.color.szk_color_light_blue) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, neither the back key nor an outside touch closes the dialog, so the
        // two buttons are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_szk_privacy)
        val rootView = findViewById<View>(R.id.rootView)
        // The radius is converted from dp to pixels with the system display metrics, e.g. 10dp at
        // density 2.0 gives 20px.
        rootView.setRoundCorner(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics))
        val privacyContentTv = findViewById<TextView>(R.id.privacyContent)
        privacyContentTv.movementMethod = NoSelectionLinkMovementMethod()
        privacyContentTv.setTextIsSelectable(false)
        privacyContentTv.text = getGuideContent()
        val privacyAgree = findViewById<TextView>(R.id.privacyAgree)
        privacyAgree.setRoundCorner(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics))
        privacyAgree.setOnClickListener {
            hide()
            agreeCallback?.invoke()
        }
        val privacyExit = findViewById<TextView>(R.id.privacyExit)
        privacyExit.setRoundCorner(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics))
        privacyExit.setOnClickListener {
            hide()
            exitCallback?.invoke()
        }
    }

    /**
     * Spans are located by searching for the same literals that were appended, so the two must
     * change together. Example: two tabs plus 13 characters put the agreement title at 15,
     * spanning 9 characters to 24; the policy title then covers 24 to 31. Each range includes the
     * leading space.
     */
    private fun getGuideContent() : SpannableStringBuilder {
        val text = StringBuilder()
            .append("\t\t请您在使用本应用前充分阅读")
            .append(" 《用户服务协议》")
            .append(" 《隐私政策》")
            .append("各条款，了解我们对您个人信息的处理规则及申请权限的目的。点击\"同意\"按钮代表你已同意前述协议及本指引。在您使用游戏服务的过程中，我们可能会申请【存储(相册)权限用于下载缓存相关文件。如您希望通过语音、视频与其他用户互动，我们可能申请您的麦克风、摄像头、蓝牙、地理位置权限】为您实现相关功能。上述权限均不会默认或强制开启收集信息。")
            .toString()


        val spanString = SpannableStringBuilder(text)
        val agreementStartIndex = text.indexOf(" 《用户服务协议》")
        spanString.setSpan(object : NoUnderlineClickableSpan(spanTextColor){
            override fun onClick(widget: View) {
                goToPrivacyDetail("szk_local_user.md")
            }
        }, agreementStartIndex, agreementStartIndex + " 《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyStartIndex = text.indexOf(" 《隐私政策》")
        spanString.setSpan(object : NoUnderlineClickableSpan(spanTextColor){
            override fun onClick(widget: View) {
                goToPrivacyDetail("szk_local_policy.md")
            }
        }, privacyStartIndex, privacyStartIndex + " 《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }
    private fun goToPrivacyDetail(name: String) {
        context.startActivity(Intent(context, SzkPrivacyActivity::class.java).putExtra("name", name))
    }

    /**
     * Keeps the base link styling, but drops the underline and uses the color given at
     * construction.
     */
    private abstract class NoUnderlineClickableSpan(val spanTextColor: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = spanTextColor
        }
    }


    /**
     * Hit-tests clickable spans itself. It shifts the touch point into layout coordinates by
     * removing padding and adding scroll, then maps it to a line and a character offset.
     */
    private class NoSelectionLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            return if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // 当文本有内边距时，需要
                // 减去左边的内边距
                x -= widget.totalPaddingLeft
                // 减去文本顶部的内边距
                y -= widget.totalPaddingTop
                // 加上文本左边水平滚动的距离
                x += widget.scrollX
                // 加上文本顶部垂直滚动的距离
                y += widget.scrollY
                val layout = widget.layout
                // 根据触摸位置的垂直距离，获取点击处所在文本行
                val line = layout.getLineForVertical(y)
                // 根据触摸位置的水平距离，获取到点击处文本在整个文本中的偏移位置
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // 获取点击位置处的可点击 span
                val list: Array<ClickableSpan> = buffer.getSpans(off, off, ClickableSpan::class.java)
                // A DOWN on a span is consumed with no action, and only the UP clicks the first
                // span found; touches off any span and all other actions go to LinkMovementMethod.
                if (list.isNotEmpty()) {
                    // 只处理 Up 事件
                    if (action == MotionEvent.ACTION_UP) {
                        list.getOrNull(0)?.onClick(widget)
                    }
                    true
                } else {
                    super.onTouchEvent(widget, buffer, event)
                }
            } else {
                super.onTouchEvent(widget, buffer, event)
            }
        }
    }

    /**
     * Both setters return the dialog for chaining, e.g. SzkPrivacyDialog(ctx).onAgree { }.onExit {
     * }.show().
     */
    fun onAgree(callback: ()->Unit) : SzkPrivacyDialog{
        this.agreeCallback = callback
        return this
    }
    fun onExit(callback: ()->Unit) : SzkPrivacyDialog{
        this.exitCallback = callback
        return this
    }

}
