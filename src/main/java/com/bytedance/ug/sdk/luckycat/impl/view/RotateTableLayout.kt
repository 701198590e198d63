/*
 * A fixed-size wheel container that inflates a rotating table and a "go" button, and passes data,
 * rotation targets and the listener on to the inner RotateTableView. The lotteryEnabled flag picks
 * both the button image and which listener method a click reaches. setCanLottery changes the flag
 * at once but posts the image update, and any pending update is removed when the view leaves the
 * window.
 */
package com.bytedance.ug.sdk.luckycat.impl.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.ug.sdk.luckycat.utils.UIUtils
import com.alralin.nounsdk.noun_lite.R

class RotateTableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs) {
    /**
     * Lazy so that findViewById runs only after init has inflated the children; the first result,
     * even null, is kept for later calls.
     */
    private val tableViewLazy = lazy {
        findViewById<RotateTableView?>(R.id.alralin_luckycat_rtl_table)
    }
    private val goViewLazy = lazy {
        findViewById<ImageView?>(R.id.alralin_luckycat_iv_go)
    }
    private var lotteryEnabled = false
    private val updateRunnable = Runnable {
        updateGoImage()
    }

    /**
     * The setter hands the listener straight to the table view, while the go button's click
     * handler reads this field each time it is clicked.
     */
    var rotateListener: RotateTableView.RotateListener? = null
        set(value) {
            field = value
            getTableView()?.setListener(value)
        }

    init {
        setBackgroundResource(R.drawable.alralin_luckycat_rotate_table_bg)
        inflate(context, R.layout.alralin_luckycat_rotate_table_layout, this)
        // Shows the disabled image at first, since lotteryEnabled starts false.
        updateGoImage()
        getGoView()?.setOnClickListener {
            if (lotteryEnabled) {
                rotateListener?.onLotteryClick(it)
            } else {
                rotateListener?.onNoChanceClick(it)
            }
        }
    }

    /**
     * Children are measured with the parent's specs, then both of this view's dimensions are
     * forced to 375 dp converted by dip2Px, whatever the parent asked for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = UIUtils.dip2Px(context, 375f).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDetachedFromWindow() {
        // Drops any image update still waiting from setCanLottery.
        removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    private fun updateGoImage() {
        if (lotteryEnabled) {
            getGoView()?.setImageResource(R.drawable.alralin_luckycat_rotate_table_btn2)
        } else {
            getGoView()?.setImageResource(R.drawable.alralin_luckycat_rotate_table_btn)
        }
    }

    fun setData(list: List<RotateTableView.RotateTableItem>) {
        getTableView()?.setData(list)
    }

    /**
     * Clicks see the new flag at once, but the image changes only when the posted runnable runs;
     * two quick calls post two updates, and both read the latest flag.
     */
    fun setCanLottery(enable: Boolean) {
        lotteryEnabled = enable
        post(updateRunnable)
    }

    fun rotateTo(position: Int) {
        getTableView()?.rotateTo(position)
    }

    private fun getGoView(): ImageView? {
        return goViewLazy.value
    }

    private fun getTableView(): RotateTableView? {
        return tableViewLazy.value
    }
}
