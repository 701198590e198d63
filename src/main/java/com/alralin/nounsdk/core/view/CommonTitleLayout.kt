/*
 * Builds a title bar from XML attributes: an optional left and right icon and a centered,
 * single-line, bold title over a background color. setupViews reads the attributes first. It then
 * sizes the horizontal padding so each present icon fits inside it and places each icon in that
 * padding with a negative margin. Finally it adds the views and applies drawables and colors in
 * refreshViews.
 */
package com.alralin.nounsdk.core.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.util.ScreenUtils

class CommonTitleLayout : RelativeLayout {
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var bgColor: Int = 0
    private var titleText: String = ""
    private var paddingLeft = 0
    private var paddingRight = 0
    private lateinit var mLeftIV: ImageView
    private lateinit var mRightIV: ImageView
    private lateinit var mTitleTV: TextView
    private var titleColor: Int = Color.WHITE

    /**
     * Exposes the child views built in setupViews; they are lateinit, so reading them on an
     * instance built by the one-argument constructor throws.
     */
    val leftImageView: ImageView
        get() = mLeftIV
    val rightImageView: ImageView
        get() = mRightIV
    val titleTextView: TextView
        get() = mTitleTV

    // 左右图标是否存在
    private val hasLeftIcon
        get() = leftDrawable != null
    private val hasRightIcon
        get() = rightDrawable != null

    // 默认尺寸：左边距16dp，图标与标题间距8dp，右边距16dp，两侧内边距16dp，图标24dp，图标内边距10dp
    private var iconStartMargin = ScreenUtils.instance.toPx(16f)
    private var iconGap = ScreenUtils.instance.toPx(8f)
    private var rightIconMargin = ScreenUtils.instance.toPx(16f)
    private var sidePadding = ScreenUtils.instance.toPx(16f)
    private var iconSize = ScreenUtils.instance.toPx(24f)
    private var iconPadding = ScreenUtils.instance.toPx(10f)

    /**
     * Skips setupViews, so no attributes are read and no child views are created.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        // Reads every custom attribute in one pass and then recycles the TypedArray. Defaults when
        // unset: a transparent background, a white title color and an empty title.
        context.obtainStyledAttributes(attrs, R.styleable.CommonTitleLayout).also {
            leftDrawable = it.getDrawable(R.styleable.CommonTitleLayout_noun_left_drawable)
            rightDrawable = it.getDrawable(R.styleable.CommonTitleLayout_noun_right_drawable)
            bgColor = it.getColor(R.styleable.CommonTitleLayout_noun_bg_color, Color.TRANSPARENT)
            titleColor = it.getColor(R.styleable.CommonTitleLayout_noun_title_color, Color.WHITE)
            titleText = it.getString(R.styleable.CommonTitleLayout_noun_title_text) ?: ""
        }.recycle()
    }

    private fun setupViews(context: Context, attrs: AttributeSet) {
        // Attributes must load first, because the padding and the choice of which icons to add
        // depend on whether the drawables are set.
        loadAttributes(context, attrs)

        // 设置不剪切，让图标可以绘制在内边距区域
        this.clipToPadding = false
        this.clipChildren = false

        // With a left icon, left padding is 16+24+8 = 48dp, otherwise 16dp; with a right icon,
        // right padding is 16+16+24 = 56dp, otherwise 16dp.
        paddingLeft = if (hasLeftIcon) (iconStartMargin + iconSize + iconGap) else sidePadding
        paddingRight = sidePadding + if (hasRightIcon) (rightIconMargin + iconSize) else 0
        setPadding(paddingLeft, 0, paddingRight, 0)
        // 创建左侧图标，通过负边距放到左内边距区域内
        mLeftIV =
            ImageView(context).apply {
                id = R.id.noun_common_title_iv_left_icon
                // The button is 24+10+8 = 42dp wide and 10+24+10 = 44dp tall; its 8dp right
                // padding forms the gap before the title.
                val buttonSize = iconSize + iconPadding + iconGap
                layoutParams =
                    RelativeLayout.LayoutParams(buttonSize, iconPadding + iconSize + iconPadding).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        // ALIGN_PARENT_LEFT aligns to the padded edge at 48dp, so this -42dp
                        // margin spans the button over 6–48dp and draws the icon at 16–40dp.
                        leftMargin = -(iconSize + iconGap + iconPadding)
                    }
                // 设置内边距，右侧留出与标题的间距
                setPadding(iconPadding, iconPadding, iconGap, iconPadding)
            }

        // 创建右侧图标，通过负边距放到右内边距区域内
        mRightIV =
            ImageView(context).apply {
                id = R.id.noun_common_title_iv_right_icon
                val buttonSize = iconPadding + iconSize + iconPadding
                layoutParams =
                    RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        // The padded right edge is 56dp from the right; the -50dp margin makes the
                        // 44dp button end 6dp from the edge, so the icon ends 16dp from it.
                        rightMargin = -(rightIconMargin + iconSize + iconPadding)
                    }
                // 设置内边距
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            }

        // 创建标题，居中，单行18sp，超出部分省略
        mTitleTV =
            TextView(context).apply {
                id = R.id.noun_common_title_tv_title
                text = titleText
                // 标题18sp
                textSize = 18f
                // 开启单行模式以完全禁用换行
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                layoutParams =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // Centered within the area left after padding, so with only one icon
                        // present the title sits off the bar's middle.
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                        leftMargin = ScreenUtils.instance.toPx(8f)
                        rightMargin = ScreenUtils.instance.toPx(8f)
                    }
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                // Keeps the current typeface family and adds only the bold style.
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(titleColor)
            }

        // 添加视图到父布局
        if (hasLeftIcon) {
            addView(mLeftIV)
        }
        if (hasRightIcon) {
            addView(mRightIV)
        }
        addView(mTitleTV)

        // Must run after the views exist; it sets drawables on both icon views, attached or not.
        refreshViews()
    }

    private fun refreshViews() {
        setBackgroundColor(bgColor)
        mLeftIV.setImageDrawable(leftDrawable)
        mRightIV.setImageDrawable(rightDrawable)
        mTitleTV.setTextColor(titleColor)
    }

    companion object
}
