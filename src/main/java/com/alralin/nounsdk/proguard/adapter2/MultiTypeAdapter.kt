/*
 * Drives a RecyclerView from arbitrary data objects, each paired with the BaseItemBinder that the
 * ItemViewFactory returns for it. The items list and the ItemViewStore are kept parallel, index
 * for index, and every insert or clear updates both before notifying RecyclerView. A binder's
 * viewType is its layout id, which onCreateViewHolder inflates directly. Clicks read the holder's
 * current position and are passed on to the external listener, the protected hooks and the binder.
 */
package com.alralin.nounsdk.proguard.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alralin.nounsdk.proguard.item.BaseItemBinder
import com.alralin.nounsdk.proguard.item.ItemViewFactory
import com.alralin.nounsdk.proguard.item.ItemViewHolder
import com.alralin.nounsdk.proguard.item.ItemViewStore
import com.alralin.nounsdk.proguard.listener.BaseClickListener

open class MultiTypeAdapter(
    private val itemViewFactory: ItemViewFactory,
    items: List<Any>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called first on click; on long click, a true return ends the chain.
     */
    var itemClickListener: ItemEventListener? = null
    private var itemChangeListener: ItemChangeListener? = null
    /**
     * Kept parallel to itemViewStore and holds only data the factory accepted.
     */
    private val items = ArrayList<Any>()
    private val itemViewStore: ItemViewStore

    interface ItemEventListener {
        fun onItemClick(view: View, itemData: Any, holder: ItemViewHolder, position: Int)
        fun onItemLongClick(
            view: View,
            itemData: Any,
            holder: ItemViewHolder,
            position: Int,
        ): Boolean
    }

    interface ItemChangeListener {
        fun onItemInserted(position: Int, count: Int)
        fun onItemRemoved(position: Int, count: Int)
    }

    private class PartitionedItems(
        val datas: List<Any>,
        val itemViews: List<BaseItemBinder<Any>>,
    )

    /**
     * Null or rejected items are filtered out first, so both lists start with equal sizes.
     */
    init {
        val partitionedItems = partitionItems(items)
        this.items.addAll(partitionedItems.datas)
        itemViewStore = ItemViewStore(partitionedItems.itemViews)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ItemViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        bindViewHolder(holder as ItemViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleViewHolder(holder as ItemViewHolder)
    }

    /**
     * viewType is a layout resource id, so it is inflated as is; only the first stored binder with
     * that id gets onViewCreated, and none does if no binder matches.
     */
    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        for (it in itemViewStore.itemViews) {
            if (it.viewType == viewType) {
                it.onViewCreated(view)
                break
            }
        }
        return ItemViewHolder(view)
    }

    open fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        bindViewHolder(holder, position, emptyList())
    }

    /**
     * Listeners are set again on every bind because a recycled holder may come from another
     * position or binder.
     */
    open fun bindViewHolder(holder: ItemViewHolder, position: Int, payloads: List<Any>) {
        val itemView = itemViewStore.getItemView(position)
        setupItemListeners(holder, itemView, position)
        holder.bind(itemView, position, payloads)
    }

    protected fun onItemClick(view: View, itemData: Any, holder: ItemViewHolder, position: Int) {

    }

    protected fun onItemLongClick(
        view: View,
        itemData: Any,
        holder: ItemViewHolder,
        position: Int,
    ): Boolean {
        return false
    }

    protected fun setupItemListeners(
        holder: ItemViewHolder?,
        itemView: BaseItemBinder<Any>,
        position: Int,
    ) {
        if (holder == null) return
        holder.itemView.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View) {
                // The position is read when the click happens, since items may have shifted after
                // binding; the range check skips a holder with no current position (-1).
                val pos = holder.adapterPosition
                if (pos in 0 until items.size) {
                    val itemData = items[pos]
                    itemClickListener?.onItemClick(view, itemData, holder, pos)
                    onItemClick(view, itemData, holder, pos)
                    itemView.onItemClick(holder, pos)
                }
            }
        })
        holder.itemView.setOnLongClickListener {
            val pos = holder.adapterPosition
            if (pos in 0 until items.size) {
                val itemData = items[pos]
                val handled = itemClickListener?.onItemLongClick(it, itemData, holder, pos) ?: false
                // Short-circuits: the adapter hook runs only if the external listener did not
                // consume the event, and the binder runs only if neither did.
                handled || onItemLongClick(it, itemData, holder, pos) || itemView.onHolderLongClick(
                    holder,
                    pos
                )
            } else {
                false
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return itemViewStore.getItemView(position).viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItems(): List<Any> = items

    open fun recycleViewHolder(holder: ItemViewHolder) {

        super.onViewRecycled(holder)
        holder.unbind()
    }

    fun addItems(list: List<Any>?): Int {
        return insertItems(items.size, list)
    }

    /**
     * Returns -1 for a position outside 0..size, 0 for null or empty input, and otherwise the
     * count kept; e.g. with 3 items, inserting [a, b, c] at 1 when the factory rejects b puts a
     * and c at 1 and 2, notifies range (1, 2) and returns 2.
     */
    fun insertItems(position: Int, list: List<Any>?): Int {
        if (position < 0 || position > items.size) {
            return -1
        }
        if (list.isNullOrEmpty()) {
            return 0
        }
        val partitionedItems = partitionItems(list)
        // The change listener hears of the insert before either list changes.
        itemChangeListener?.onItemInserted(position, partitionedItems.itemViews.size)
        items.addAll(position, partitionedItems.datas)
        itemViewStore.addItemViews(position, partitionedItems.itemViews)
        notifyItemRangeInserted(position, partitionedItems.itemViews.size)
        return partitionedItems.datas.size
    }

    fun clearItems() {
        // The size is captured before clearing so that the listener and the removal notice get the
        // old count.
        val itemCount = items.size;
        itemChangeListener?.onItemRemoved(0, itemCount)
        items.clear()
        itemViewStore.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    /**
     * Data and binder are added together, so both lists stay aligned; items for which the factory
     * returns null are dropped.
     */
    private fun partitionItems(list: List<Any>?): PartitionedItems {
        if (list == null) {
            return PartitionedItems(ArrayList(0), ArrayList(0))
        }
        val datas = ArrayList<Any>()
        val itemViews = ArrayList<BaseItemBinder<Any>>()
        list.forEach { data ->
            itemViewFactory.getItemView(data)?.let { itemView ->
                datas.add(data)
                itemViews.add(itemView)
            }
        }
        return PartitionedItems(datas, itemViews)
    }

    companion object {

    }
}
