/*
 * Binds one drama to a grid cell in the center list: title, status with episode count, a cover
 * image sized to its column, and a reward line shown only when the computed reward is positive.
 * After the view is created, LayoutAdjuster sets the cell size once. It runs after layout so that
 * the measured height of the text area can be added to the cover height. bind and LayoutAdjuster
 * compute the column width with the same formula, so the requested cover size and the cell size
 * agree. A click resolves the drama through CoreBootstrap, logs the click and opens the drama's
 * detail page.
 */
package com.alralin.nounsdk.proguard.drama.item

import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.utils.v
import com.alralin.nounsdk.core.CoreBootstrap
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.image.ImageLoader
import com.alralin.nounsdk.proguard.item.BaseItemBinder
import com.alralin.nounsdk.proguard.item.ItemViewHolder
import com.alralin.nounsdk.proguard.util.EventReporter
import com.ss.union.game.sdk.core.LGSDKCore
import com.ss.union.game.sdk.core.base.empower.`in`.IEmpowerService
import org.json.JSONObject

class DramaCenterItem(private val drama: DPDrama):
    BaseItemBinder<DPDrama?>(drama) {
    override val layoutId: Int
        get() = R.layout.noun_item_drama_center_drama

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        if (null != view) {
            val llTextArea = view.findViewById<LinearLayout>(R.id.noun_item_drama_center_text_layout)
            // Posted instead of run now, because the text area has no measured height until layout
            // has happened.
            llTextArea.post(LayoutAdjuster(view, llTextArea));
        }
    }

    override fun bind(holder: ItemViewHolder?) {
        if (holder === null) return;
        val itemView = holder.itemView
        val context: Context = itemView.context
        val resources = context.resources

        // 剧名
        holder.setText(R.id.noun_item_drama_center_name, drama.title)

        // 状态，0表示完结，否则为更新中
        val status: String = if (drama.status == 0) "已完结" else "更新中"
        holder.setText(
            R.id.noun_item_drama_center_number,
            status + "共" + drama.total + "集"
        )


        val leftPadding = resources.getDimensionPixelSize(R.dimen.noun_drama_one_tab_rv_left_and_right)
        val itemGap =
            resources.getDimensionPixelSize(R.dimen.noun_drama_one_tab_rv_item_gap)
        // Two columns share the value from v.a minus both side paddings and one gap. With 1080, a
        // padding of 16 and a gap of 8, the width is (1080 - 32 - 8) / 2 = 520, and the height
        // below is 520 * 222 / 164 = 703 after integer division.
        val viewWidth: Int = (v.a(holder.itemView.context) - leftPadding * 2 - itemGap) / 2
        val viewHeight: Int = viewWidth * 222 / 164

        val ivCover = holder.getView(R.id.noun_item_drama_center_cover) as ImageView
        // 封面图
        ImageLoader.with(holder.itemView.context)
            .load(drama.coverImage)
            .setKey("draw_video")
            .setConfig(Bitmap.Config.RGB_565)
            .centerCrop()
            .setSize(viewWidth, viewHeight)
            .placeholder(R.drawable.noun_image_place_holder)
            .into(ivCover)

        // 全集赚取金币
        val empowerService: IEmpowerService? = LGSDKCore.getEmpowerService()
        // The product is divided by 100 using integer maths. A per-episode reward of 5 over 80
        // episodes gives 4. A reward of 1 over 50 episodes gives 0 and hides the line, and a
        // missing empower service also gives 0.
        val coinTotal = (empowerService?.getEachEpisodeReward() ?: 0) * drama.total / 100
        val tvCoin = holder.getView(R.id.noun_item_drama_center_jinbi) as TextView
        if (coinTotal > 0) {
            tvCoin.setVisibility(View.VISIBLE)
            tvCoin.setText(buildRewardText(coinTotal))
        } else {
            tvCoin.setVisibility(View.GONE)
        }
    }

    private fun buildRewardText(coinTotal: Int): Spannable {
        // The size span set below covers only the last two characters of this text, the trailing
        // two-character word, whatever the value of coinTotal.
        val rewardText: String = "看完可赚" + coinTotal + "元 最多"
        val ssb = SpannableStringBuilder(rewardText)
        // 设置末尾两个字的字号
        ssb.setSpan(
            AbsoluteSizeSpan(
                v.c(8f),
                false
            ),
            rewardText.length - 2,
            rewardText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return ssb;
    }

    override fun onItemClick(holder: ItemViewHolder?, position: Int) {
        super.onItemClick(holder, position)

        // When resolve returns null, the item's own drama is used, so the click event and the
        // detail page always receive a non-null drama.
        var resolved = CoreBootstrap.instance.resolve(drama)
        if (resolved == null) {
            resolved = drama
        }

        EventReporter.instance.logEvent("noun_drama_one_item_click", JSONObject().apply {
            putOpt("type", resolved.type)
            putOpt("id", resolved.id)
            putOpt("status", resolved.status)
        });

        DramaNavigator.instance.openDetail(resolved)
    }

    private class LayoutAdjuster(private val view: View, private val textLayout: LinearLayout) : Runnable {
        override fun run() {
            val context: Context = view.context
            val resources = context.resources
            val leftPadding = resources
                    .getDimensionPixelSize(R.dimen.noun_drama_one_tab_rv_left_and_right)

            val itemGap = resources.getDimensionPixelSize(R.dimen.noun_drama_one_tab_rv_item_gap)
            val viewWidth: Int = (v.a(view.context) - leftPadding * 2 - itemGap) / 2
            // The cell height is the text area height plus the cover height from the same formula
            // as bind, so the cell holds both the cover and the text.
            val viewHeight: Int = textLayout.height + viewWidth * 222 / 164
            val lp = view.layoutParams
            // If there are no layout params, the cell size is left unchanged.
            if (lp != null) {
                lp.width = (viewWidth)
                lp.height = viewHeight
                view.layoutParams = lp
            }
        }
    }
}
