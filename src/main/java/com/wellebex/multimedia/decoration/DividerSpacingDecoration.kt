/*
 * Sets the same left, top, right and bottom offsets, in pixels, around each RecyclerView row, with
 * an optional separate bottom offset for the last adapter item.
 */
package com.wellebex.multimedia.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.wellebex.multimedia.R

class DividerSpacingDecoration(var left: Int = 0,
                               var top: Int = 0,
                               var right: Int = 0,
                               var bottom: Int = 0,
                               /**
                                * 最后一个item 底部的间隔的高度
                                */
                               var lastBottomDivider: Int = 0) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets the offsets to zero, which is what the empty view keeps when it
        // returns early below.
        super.getItemOffsets(outRect, view, parent, state)

        // The common empty-state view gets no spacing.
        if (parent.getChildViewHolder(view).itemView.id == R.id.commonEmptyView) {
            return
        }

        // A lastBottomDivider of 0 turns off the special case, so every row gets the plain bottom
        // offset.
        if (lastBottomDivider != 0) {
            // 查询item的总数
            val itemCount = parent.adapter?.itemCount ?: 0
            //这个view在recycleView的索引位置
            val position = parent.getChildAdapterPosition(view)
            //当position是整个itemCount的最后一个item时
            if (position == itemCount - 1) {
                // With 5 items, only position 4 gets lastBottomDivider as its bottom; left, top
                // and right stay the same.
                outRect.set(left, top, right, lastBottomDivider)
            } else {
                // 不是最后一个
                outRect.set(left, top, right, bottom)
            }
        } else {
            outRect.set(left, top, right, bottom)
        }
    }

}
