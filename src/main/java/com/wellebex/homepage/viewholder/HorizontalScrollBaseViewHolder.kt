/*
 * Base holder for items in a horizontal strip. Subclasses inflate their layout through the
 * constructor and override bindData, and they call setItemData so that a click forwards the item
 * to listener.
 */
package com.wellebex.homepage.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 首页-水平滚动item 基础ViewHolder
 *
 */
open class HorizontalScrollBaseViewHolder<T>(
    parent: ViewGroup,
    itemLayout: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        itemLayout,
        parent,
        false
    )
),
View.OnClickListener {

    var listener: ((Any?) -> Unit)? = null

    open fun bindData(data: T?) {}

    fun setItemData(data: T?) {
        // Storing the data as the view's tag is what lets onClick hand the same object to
        // listener.
        itemView.tag = data
        itemView.setOnClickListener(this)
    }

    fun setTextOrHide(textView: TextView?, content: CharSequence?) {
        // Blank or null content sets the view to GONE, so it takes no space; otherwise the view is
        // shown with the text.
        if (content.isNullOrBlank()) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
            textView?.text = content
        }
    }

    override fun onClick(v: View?) {
        listener?.invoke(v?.tag)
    }
}
