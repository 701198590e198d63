package com.alralin.nounsdk.proguard.item

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var itemViewDelegate: ItemView<Any>? = null
    /**
     * Caches found views by id. A null result is stored too, but it is searched again on the next
     * call.
     */
    private val views: SparseArray<View> by lazy { SparseArray<View>() }

    /**
     * Null or empty payloads do a full onBind. Otherwise ItemView.bind clears the unbound flag
     * first.
     */
    fun bind(delegate: ItemView<Any>?, position: Int, payloads: List<Any>?) {
        if (delegate == null) {
            return
        }
        itemViewDelegate = delegate
        if (payloads == null || payloads.isEmpty()) {
            delegate.onBind(this)
        } else {
            delegate.bind(this, payloads)
        }
    }

    fun unbind() {
        itemViewDelegate?.unbind(this)

    }

    fun setText(id: Int, text: CharSequence?) {
        findView<TextView>(id)?.text = text
    }

    fun getView(id: Int): View? = findView(id)

    fun <T : View> findView(id: Int): T? {
        var returnView: View? = views.get(id)
        if (null == returnView) {
            returnView = itemView.findViewById(id)
            views.put(id, returnView)
        }
        // A view of another type yields null instead of throwing.
        return returnView as? T
    }
}
