/*
 * Sets the horizontal gaps between items of a list: each item gets a gap on its left, and only the
 * last item gets one on its right.
 */
package com.wellebex.homepage.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表的间距：第一项左侧 first，最后一项右侧 last，相邻两项之间 spacing。
 */
open class HorizontalDecoration(private val first: Int, private val last: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1) and so gets spacing on its left.
        val position = parent.getChildAdapterPosition(view)
        // Example: with three items and first=16, last=16, spacing=8, item 0 gets 16|0, item 1
        // gets 8|0 and item 2 gets 8|16.
        outRect.left = if (position == 0) first else spacing
        outRect.right = if (position == state.itemCount - 1) last else 0
    }
}
