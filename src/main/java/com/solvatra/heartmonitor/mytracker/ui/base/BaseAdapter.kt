/*
 * Inflates each row from getLayoutId() through data binding, lets the subclass wrap the binding in
 * its own holder, and binds and unbinds items by position. onBindViewHolder and onViewRecycled
 * cast every holder to the inner ViewHolder, so createViewHolder must return one.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds each item to a data-bound row of getLayoutId(). itemList is the very list the adapter was
 * given, so its owner may fill that list later.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseAdapter<DB : ViewDataBinding?, T>(items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is shared with the caller, not copied. setItems swaps in a copy, after which
     * changes to the caller's list are no longer seen.
     */
    var itemList: MutableList<T & Any> = items as MutableList<T & Any>

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(binding: ViewDataBinding?): RecyclerView.ViewHolder

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<T & Any>) {
        itemList = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder<T & Any>).bindItem(itemList[position])
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // After a removal, bindingAdapterPosition can be NO_POSITION (-1); getOrNull then yields
        // null and unbindItem is skipped.
        itemList.getOrNull(holder.bindingAdapterPosition)?.let { (holder as ViewHolder<T & Any>).unbindItem(it) }
    }

    abstract inner class ViewHolder<D>(val binding: DB & Any) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bindItem(data: D)

        abstract fun unbindItem(data: D)
    }
}
