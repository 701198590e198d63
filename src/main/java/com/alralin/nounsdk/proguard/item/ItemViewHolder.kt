/*
 * Holds one inflated row, remembers the binder it was last bound to so that unbind can reach it,
 * and caches view lookups by id for the setter helpers.
 */
package com.alralin.nounsdk.proguard.item

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alralin.nounsdk.proguard.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set on each non-null bind; until then it is null, and unbind does nothing.
     */
    private var itemViewDelegate: BaseItemBinder<Any>? = null
    private val views: SparseArray<View> by lazy { SparseArray<View>() }

    /**
     * Null or empty payloads do a full bindData. Otherwise BaseItemBinder.bind clears the unbound flag
     * first.
     */
    fun bind(delegate: BaseItemBinder<Any>?, position: Int, payloads: List<Any>?) {
        // A null delegate leaves any earlier binder in place.
        if (delegate == null) {
            return
        }
        itemViewDelegate = delegate
        if (payloads == null || payloads.isEmpty()) {
            delegate.bindData(this)
        } else {
            delegate.bind(this, payloads)
        }
    }

    fun unbind() {
        itemViewDelegate?.unbind(this)

    }

    fun <T : View> findView(id: Int): T? {
        // A cached null, from an id that was not found, is looked up again on the next call.
        var returnView: View? = views.get(id)
        if (null == returnView) {
            returnView = itemView.findViewById(id)
            views.put(id, returnView)
        }
        return returnView as? T
    }

    fun getView(id: Int): View? = findView(id)

    fun setText(id: Int, text: CharSequence?) {
        findView<TextView>(id)?.text = text
    }

    /**
     * Loads url into the ImageView with that id, decoded at width x height.
     */
    fun setImage(id: Int, url: String?, width: Int, height: Int) {
        // Does nothing when no view has this id.
        val imageView = findView<ImageView>(id) ?: return
        ImageLoader.with(itemView.context).load(url).resize(width, height).into(imageView)
    }
}
