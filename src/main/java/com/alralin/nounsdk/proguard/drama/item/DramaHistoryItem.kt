/*
 * Binds one watch-history drama to a row showing its title, total episodes, the episode reached
 * and a cover image. A click logs the drama and opens its detail page. The cover is first
 * requested at a 50:72 size. If the row turns out taller than the cover, the cover is enlarged to
 * the row's measured height and keeps the same ratio.
 */
package com.alralin.nounsdk.proguard.drama.item

import android.graphics.Bitmap
import android.widget.ImageView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.utils.v
import com.alralin.nounsdk.core.CoreBootstrap
import com.alralin.nounsdk.core.base.DramaNavigator
import com.alralin.nounsdk.noun_lite.R
import com.alralin.nounsdk.proguard.image.ImageLoader
import com.alralin.nounsdk.proguard.item.BaseItemBinder
import com.alralin.nounsdk.proguard.item.ItemViewHolder
import com.alralin.nounsdk.proguard.util.EventReporter
import org.json.JSONObject

class DramaHistoryItem(private val drama: DPDrama):
    BaseItemBinder<DPDrama?>(drama) {
    /**
     * Row height measured on this item's first bind. Zero means it has not been measured yet; once
     * it is set, later binds reuse it without waiting for layout.
     */
    private var cachedHeight = 0

    override val layoutId: Int
        get() = R.layout.noun_item_drama_history_drama

    override fun bind(holder: ItemViewHolder?) {
        holder?.apply {
            setText(R.id.noun_item_drama_history_name, drama.title)
            setText(R.id.noun_item_drama_history_number, "共" + drama.total + "集")
            setText(R.id.noun_item_drama_history_current, "观看至第" + drama.index + "集")

            val cover = holder.getView(R.id.noun_item_drama_history_cover) as ImageView

            ImageLoader.with(holder.itemView.context)
                .load(drama.coverImage)
                .setConfig(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.noun_image_place_holder)
                .centerCrop()
                .setSize(v.a(50f), v.a(72f))
                .into(cover)


            val fixCover = Runnable() {
                // Only ever enlarges the cover. With cachedHeight 144 and a cover measured at 100,
                // the cover becomes 144 tall and 144 * 50 / 72 = 100 wide. A cover that is already
                // as tall as the row is left unchanged.
                if (cachedHeight > cover.measuredHeight) {
                    cover.layoutParams?.apply {
                        height = cachedHeight;
                        width = cachedHeight * 50 / 72
                        cover.layoutParams = this
                    }
                }
            }

            if (cachedHeight > 0) {
                fixCover.run()
            } else {
                // The row has no measured height before its first layout, so reading the height is
                // posted until after layout.
                holder.itemView.post {
                    cachedHeight = holder.itemView.measuredHeight
                    fixCover.run()
                }
            }
        }
    }

    override fun onItemClick(holder: ItemViewHolder?, position: Int) {
        super.onItemClick(holder, position)
        // Falls back to the item's own drama when resolve returns null.
        var resolved = CoreBootstrap.instance.resolve(drama)
        if (resolved == null) {
            resolved = drama
        }

        EventReporter.instance.logEvent("noun_dc_history_item_click", JSONObject().apply {
            putOpt("type", resolved.type)
            putOpt("id", resolved.id)
            putOpt("status", resolved.status)
        });

        DramaNavigator.instance.openDetail(resolved)
    }
}
