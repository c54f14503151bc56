/*
 * Computes item offsets and paints backgrounds, block titles and in-item row dividers for a
 * homepage RecyclerView through BaseDecorator's applyOffsets, drawItem and drawOverItem hooks.
 * applyOffsets insets each item horizontally by a margin less the holder's bottom spacing. It
 * reserves a title band above folded function blocks that have a non-blank blockTitle, or extra
 * space above the first item. drawItem fills that same band plus the bottom gap with the app
 * background color, so getItemTopOffset and getItemBottomSpacing drive both passes and must stay
 * in step. drawOverItem writes the title into the band and draws lines between the visible rows of
 * Douyin article and block-list holders.
 */
package com.wellebex.homepage.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.base.util.DensityConverter
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.databinding.HsHpItemBlockListBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.douyin.BlockListViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinArticleViewHolder
import com.wellebex.homepage.viewholder.douyin.DouyinMarqueeNoticeViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class DividerItemDecoration(
        var isSecondaryPage: Boolean = false
) : BaseDecorator(false) {

    /**
     * Despite its name, this is the horizontal inset given to clickable items in applyOffsets, not
     * a column count.
     */
    private var spanCount = HomepageConfig.horizontalMargin
    /**
     * X position, in pixels, where drawTitleText starts the title text.
     */
    private var textStart = DensityConverter.dpToPx(16F)
    private val itemSpacing = HomepageConfig.innerHorizontalMargin
    /**
     * The title band is topSpacing + textHeight + bottomSpacing, and both paddings equal
     * itemSpacing, so changing itemSpacing also resizes the band.
     */
    private val topSpacing = itemSpacing
    private val bottomSpacing = itemSpacing

    /**
     * Fill color that drawItem paints behind each item and its reserved gaps.
     */
    private val dividerColor2 = ContextCompat.getColor(AppManager.getInstance().application, R.color.wellebex_app_color_bg)

    /**
     * Both sides get the same inset: the margin, applied only to clickable holders, minus the
     * holder's bottom spacing. For example, a margin of 16 with a bottom spacing of 4 gives 12 on
     * the left and right.
     */
    override fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView, viewHolder: FuncBaseViewHolder<*>, checkTitleSpacing: Boolean) {
        val itemViewBottomOffset = viewHolder.getBottomSpacing()
        val leftMargin = if (viewHolder.isClickable()) spanCount else 0
        val position = parent.getChildAdapterPosition(view)
        val departHeight = leftMargin - itemViewBottomOffset
        outRect.set(departHeight, getItemTopOffset(viewHolder, !checkTitleSpacing && position == 0), departHeight, getItemBottomSpacing(viewHolder))

        // The marquee is started as a side effect of the offset pass, each time offsets are
        // requested for this holder.
        if (viewHolder is DouyinMarqueeNoticeViewHolder) {
            viewHolder.startMarquee()
        }
    }

    override fun drawOverItem(canvas: Canvas, parent: RecyclerView, child: View, viewHolder: FuncBaseViewHolder<*>, isLast: Boolean) {
        if (viewHolder is DouyinArticleViewHolder || viewHolder is BlockListViewHolder) {
            drawChildDividers(canvas, child, viewHolder)
        }
        if (viewHolder.isFoldFunction()) {
            drawTitleText(canvas, parent, viewHolder, child)
        }
    }

    override fun drawItem(canvas: Canvas, parent: RecyclerView, child: View, viewHolder: FuncBaseViewHolder<*>, position: Int, itemCount: Int, notLast: Boolean) {
        // textPaint is shared, so its color is set here and then reset to textColor in
        // drawTitleText before any text is drawn.
        textPaint.color = dividerColor2
        // The fill starts where the reserved top offset begins, reusing getItemTopOffset so it
        // covers the title band or the first-item gap.
        val topOffset = child.top - getItemTopOffset(viewHolder, !notLast && position == 0)
        // The last item's fill runs to the parent's bottom, so no unpainted gap shows below the
        // end of the list.
        val bottomOffset = if (position == itemCount - 1) {
            parent.bottom.toFloat()
        } else {
            child.bottom.toFloat() + getItemBottomSpacing(viewHolder)
        }
        canvas.drawRect(0f, topOffset.toFloat(), parent.right.toFloat(), bottomOffset, textPaint)
    }

    /**
     * 计算 viewItem 的顶部偏移量；功能折叠显示并且拥有标题栏时预留标题栏高度
     *
     * @param viewHolder 当前项的 viewHolder
     * @param isFirstPosition 是否为列表的第一项
     * @return 应该从当前 viewItem 的顶部分配给予顶部空间的大小
     */
    private fun getItemTopOffset(viewHolder: FuncBaseViewHolder<*>, isFirstPosition: Boolean): Int {
        // The title band replaces the first-item spacing, and either is reduced by the holder's
        // bottom spacing. With itemSpacing 12, textHeight 20 and a bottom spacing of 4, a titled
        // folded block gets 12+20+12-4 = 40, an untitled first item gets 8, and any other item
        // gets -4.
        val tag = viewHolder.itemView.getTag(R.id.functionItem)
        val functionInfo = tag as? FunctionBlockRes
        return (if (!functionInfo?.blockTitle.isNullOrBlank() && viewHolder.isFoldFunction()) {
            getTitleHeight()
        } else {
            if (isFirstPosition) {
                itemSpacing
            } else {
                0
            }
        }) - viewHolder.getBottomSpacing()
    }

    /**
     * @return 标题栏的总高度
     */
    private fun getTitleHeight(): Int {
        return topSpacing + textHeight + bottomSpacing
    }

    /**
     * @return 当前项底部偏移量
     */
    private fun getItemBottomSpacing(viewHolder: FuncBaseViewHolder<*>): Int {
        return if (viewHolder.shouldShowTitle()) itemSpacing else 0
    }

    private fun drawTitleText(canvas: Canvas, parent: RecyclerView, viewHolder: FuncBaseViewHolder<*>, child: View) {
        if (!viewHolder.isFoldFunction()) return
        val tag = child.getTag(R.id.functionItem)
        val functionInfo = tag as? FunctionBlockRes
        val title = functionInfo?.blockTitle
        if (title.isNullOrEmpty()) return

        // The text center sits half a text height above the band's bottom padding. Adding the
        // holder's bottom spacing matches the smaller top offset. Example: top 300, textHeight 20,
        // bottomSpacing 12 and holder spacing 4 give 282.
        var titleMarginFold = child.top - textHeight / 2 - bottomSpacing
        titleMarginFold += viewHolder.getBottomSpacing()
        textPaint.color = textColor

        drawTitle(canvas, parent, title, titleMarginFold.toFloat(), textStart.toInt())
    }

    /**
     * 绘制抖音内部分割线
     */
    private fun drawChildDividers(canvas: Canvas, child: View, viewHolder: FuncBaseViewHolder<*>) {

        // Only item views that are ViewGroups have rows to separate; any other item view is
        // skipped.
        val viewGroup = viewHolder.itemView as? ViewGroup ?: return
        dividerPaint.color = dividerColor

        val childCount = viewGroup.childCount
        // This is one fewer than the number of visible rows, so the last visible row gets no line.
        // With 3 visible rows, lines go under the first two; hidden rows neither count nor get a
        // line.
        val visibleCnt = countVisibleChildren(viewGroup) - 1

        var visibleIndex = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childItem = viewGroup.getChildAt(i)

                if (childItem.visibility != View.VISIBLE) continue

                visibleIndex++

                if (visibleIndex > visibleCnt) return

                // childItem.bottom is relative to the item view, so adding child.top converts it
                // to list coordinates. Subtracting half the stroke keeps the line inside the row.
                val y = (child.top + childItem.bottom).toFloat() - halfDividerStroke

                // For block-list rows, the line spans only the title text. Every visible row must
                // carry its HsHpItemBlockListBinding under R.id.viewBinding, or the cast throws.
                val drivenStartX = child.left + if (viewHolder is BlockListViewHolder) {
                    (childItem.getTag(R.id.viewBinding) as HsHpItemBlockListBinding).titleTV.left
                } else {
                    childItem.left
                }

                val drivenEndX = child.left + if (viewHolder is BlockListViewHolder) {
                    (childItem.getTag(R.id.viewBinding) as HsHpItemBlockListBinding).titleTV.right
                } else {
                    childItem.right
                }

                canvas.save()
                canvas.drawLine(drivenStartX.toFloat(), y, drivenEndX.toFloat(), y, dividerPaint)
                canvas.restore()
            }
        }
    }

    /**
     * @return 容器中可见的子视图数
     */
    private fun countVisibleChildren(layout: ViewGroup): Int {
        val childCount = layout.childCount
        var visibleCount = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childItem = layout.getChildAt(i)
                // Only VISIBLE children count; INVISIBLE and GONE ones are excluded, which matches
                // the skip rule in drawChildDividers.
                if (childItem.visibility == View.VISIBLE) visibleCount++
            }
        }
        return visibleCount
    }
}
