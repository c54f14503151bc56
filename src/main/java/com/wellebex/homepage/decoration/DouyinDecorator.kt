/*
 * A section decorator that draws nothing and only adds space below each item. That space is small
 * on secondary pages and middle-sized elsewhere.
 */
package com.wellebex.homepage.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.viewholder.FuncBaseViewHolder

/**
 * 抖音样式板块的装饰者：板块自带标题和边距，只在板块之间留间距（二级页面用小间距）。
 */
class DouyinDecorator(private val isSecondaryPage: Boolean) : BaseDecorator(false) {
    /**
     * Left empty, so nothing is drawn beneath items.
     */
    override fun drawItem(canvas: Canvas, parent: RecyclerView, view: View, holder: FuncBaseViewHolder<*>, index: Int, count: Int, showDivider: Boolean) {
    }

    override fun drawOverItem(canvas: Canvas, parent: RecyclerView, view: View, holder: FuncBaseViewHolder<*>, showDivider: Boolean) {
    }

    override fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView, holder: FuncBaseViewHolder<*>, showDivider: Boolean) {
        // Only the bottom offset is set; left, top and right keep the values outRect already had.
        outRect.bottom = if (isSecondaryPage) FuncBaseViewHolder.smallSpacing else FuncBaseViewHolder.middleSpacing
    }
}
