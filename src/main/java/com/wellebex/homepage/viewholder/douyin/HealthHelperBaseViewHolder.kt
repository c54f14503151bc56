/*
 * Base for the adapter's row holders, which inflates the given layout into the parent. Subclasses
 * call bindPageIndex from bindContent. That call stores the item as the row's tag, attaches a
 * debounced listener that passes the tag to itemClickListener, and shows a position counter.
 */
package com.wellebex.homepage.viewholder.douyin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.core.listener.DebouncedClickListener

abstract class HealthHelperBaseViewHolder<T>(
    parent: ViewGroup,
    val layoutRes: Int,
    var itemClickListener: ((Any?) -> Unit)?
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
    ) {

    @SuppressLint("SetTextI18n")
    fun bindPageIndex(data: T, itemWidth: Int, pageIndexTV: TextView, size: Int, position: Int) {
        itemView.tag = data
        itemView.setOnClickListener(clickListener)
        // A single-item list hides the counter; otherwise position 1 of 5 shows "2/5".
        if (size == 1) {
            pageIndexTV.visibility = View.GONE
        } else {
            pageIndexTV.visibility = View.VISIBLE
            pageIndexTV.text = "${position + 1}/$size"
        }
    }

    abstract fun bindContent(data: T, itemWidth: Int, size: Int, position: Int)

    /**
     * itemClickListener is read at click time, so reassigning it affects rows that are already
     * bound.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            this@HealthHelperBaseViewHolder.itemClickListener?.invoke(view?.tag)
        }
    }
}
