/*
 * Drives a RecyclerView over a fixed list whose items may use different row layouts. Each
 * ViewTypeHandler pairs an acceptance test with a holder factory, and the adapter's view type is
 * simply an index into the handlers. getItemViewType picks that index, onCreateViewHolder uses it
 * to build the holder, and onBindViewHolder hands the item to the holder's bind.
 */
package com.belrelia.sdk.ui.base.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates the row without attaching it, as RecyclerView requires; bind does nothing unless a
 * subclass overrides it.
 */
open class SimpleViewHolder<T>(layout: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    open fun bind(item: T) {}
}

class ViewTypeHandler<T>(val accepts: (T) -> Boolean, val create: (ViewGroup) -> SimpleViewHolder<T>)

class MultiTypeRecyclerViewAdapter<T>(
    private val items: List<T>,
    private val viewType: ((T) -> Int)?,
    private vararg val handlers: ViewTypeHandler<T>,
) : RecyclerView.Adapter<SimpleViewHolder<T>>() {

    override fun getItemCount() = items.size

    /**
     * Without a viewType function, the first accepting handler wins. If no handler accepts an
     * item, the index is -1 and onCreateViewHolder finds no handler, so every item must match one.
     * A supplied function must return an index within handlers.
     */
    override fun getItemViewType(position: Int) =
        viewType?.invoke(items[position]) ?: handlers.indexOfFirst { it.accepts(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = handlers[viewType].create(parent)

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) = holder.bind(items[position])
}
