/*
 * Decorates a RecyclerView by handing each child to one of two decorators according to its
 * ViewHolder type. Holders that implement UserInfoMarker go to a DouyinDecorator. Other
 * FuncBaseViewHolder children go to a HomeItemDecoration, and any other holder gets no drawing and
 * zero offsets. Both decorators are created lazily on first use, from the margins and
 * secondary-page flag current at that moment. Later changes to leftMargin, rightMargin or
 * isSecondaryPage therefore do not reach a decorator that already exists. showDivider is read on
 * every pass and forwarded unchanged.
 */
package com.wellebex.homepage.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.douyin.UserInfoMarker

/**
 * 首页分割线修饰符。
 * 该类会根据控件的创建的 ViewHolder 动态生成修饰效果。
 * [leftMargin] && [rightMargin] 设置分割线的边距。
 */
class HomepageDecoration constructor(
    /**
     * 左边距
     */
    var leftMargin: Int,
    /**
     * 右边距
     */
    var rightMargin: Int,
    /**
     * 是否是二级页面
     */
    var isSecondaryPage: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * 是否显示分割线，默认不显示。
     */
    var showDivider = false


    // 默认装饰者
    private val commonDecorator: HomeItemDecoration by lazy {
        HomeItemDecoration(
            leftMargin,
            rightMargin,
            isSecondaryPage
        )
    }

    // 抖音装饰者
    private val douyinDecorator: DouyinDecorator by lazy {
        DouyinDecorator(isSecondaryPage)
    }

    /**
     * isOver chooses between drawOverItem, used from onDrawOver above the children, and drawItem,
     * used from onDraw beneath them.
     */
    private fun drawDecorations(canvas: Canvas, parent: RecyclerView, isOver: Boolean){
        // 按 ViewHolder 类型选择装饰者绘制每个子项
        val itemCount = parent.childCount
        if (itemCount > 0 ) {
            for (i in 0 until itemCount) {
                val itemView = parent.getChildAt(i)
                // Children whose holder is not a FuncBaseViewHolder are skipped and get no
                // decoration.
                val holder = parent.getChildViewHolder(itemView) as? FuncBaseViewHolder<*> ?: continue
                val decorator = when(holder) {
                    is UserInfoMarker -> douyinDecorator
                    else -> commonDecorator
                }
                // Saving and restoring around each child keeps one decorator's clip or transform
                // from affecting the next child.
                canvas.save()
                if (isOver) {
                    decorator.drawOverItem(canvas,parent, itemView,holder,showDivider)
                } else {
                    decorator.drawItem(canvas,parent, itemView,holder, i, itemCount, showDivider)
                }
                canvas.restore()
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default call sets outRect to zero, so a child that is not matched below keeps no
        // offset.
        super.getItemOffsets(outRect, view, parent, state)
        val holder = parent.getChildViewHolder(view) as? FuncBaseViewHolder<*> ?: return
        when(holder) {
            is UserInfoMarker -> douyinDecorator.applyOffsets(outRect,view,parent,holder,showDivider)
            else -> commonDecorator.applyOffsets(outRect,view,parent,holder,showDivider)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        drawDecorations(canvas,parent,false)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        drawDecorations(canvas,parent,true)
    }
}
