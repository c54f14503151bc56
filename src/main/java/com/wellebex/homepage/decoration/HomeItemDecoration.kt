/*
 * Sets spacing for the main homepage list and draws its row dividers and block titles.
 * applyOffsets picks an offset rule by view-holder type, and drawItem draws lines under flagged
 * articles and between consecutive DocViewHolder rows, plus titles for folded function blocks.
 * Most rules share getTitleAreaHeight for blocks with a non-blank blockTitle and
 * resolveTopSpacing, which gives the first item firstSpacing only on a non-secondary page.
 * drawBlockTitle positions text inside the band those rules reserve, so spacing changes must be
 * made on both sides. The margins and the secondary-page flag are mutable through setters and are
 * read the next time offsets are computed.
 */
package com.wellebex.homepage.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wellebex.homepage.R
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.ArticleViewHolder
import com.wellebex.homepage.viewholder.BannerViewHolder
import com.wellebex.homepage.viewholder.BlockEmptyViewHolder
import com.wellebex.homepage.viewholder.BlockTitleViewHolder
import com.wellebex.homepage.viewholder.DividerBlockViewHolder
import com.wellebex.homepage.viewholder.DocViewHolder
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.HealthFileViewHolder
import com.wellebex.homepage.viewholder.HosViewHolder
import com.wellebex.homepage.viewholder.MarqueeNoticeViewHolder
import com.wellebex.homepage.viewholder.SearchBarViewHolder
import com.wellebex.homepage.viewholder.UserInfoFuncGridViewHolder
import com.wellebex.homepage.viewholder.UserInfoViewHolder
import com.wellebex.homepage.viewholder.WaterfallsViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class HomeItemDecoration(private var leftMargin: Int, private var rightMargin: Int, private var secondaryPage: Boolean = false) :
    BaseDecorator(true) {

    private var middleSpacing: Int = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
    /**
     * This reads the same dimension as largeSpacing and serves only as the extra top space for the
     * first item on a primary page.
     */
    private var firstSpacing: Int = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
    private var largeSpacing: Int = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
    private var smallSpacing: Int = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_spacing)
    /**
     * This is the gap between a title band and the block content. BlockTitleViewHolder titles
     * leave it out, both in setTitleOffsets and in drawBlockTitle.
     */
    private var dividerSpacing: Int = middleSpacing
    private var primaryColor: Int = resources.getColor(R.color.wellebex_app_color_primary)
    private var emptyColor: Int = Color.WHITE
    private var secondarySpacing: Int = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
    /**
     * X start of the indented divider drawn under DocViewHolder rows.
     */
    private val docLineStart = ScreenUtils.dpToPxFloat(70F)

    override fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView, viewHolder: FuncBaseViewHolder<*>, checkTitleSpacing: Boolean) {
        val position = parent.getChildAdapterPosition(view)
        val isFirstPosition = position == 0
        val tag = view.getTag(R.id.functionItem)
        val functionInfo = tag as? FunctionBlockRes
        // Blank titles count as untitled, so no title band is reserved for them.
        var isHasTitle = !functionInfo?.blockTitle.isNullOrBlank()
        when (viewHolder) {
            is BannerViewHolder -> {
                setBannerOffsets(viewHolder.itemViewType, isHasTitle, isFirstPosition, outRect)
            }
            is DividerBlockViewHolder -> {
                setDividerOffset(isHasTitle, outRect)
            }
            is BlockTitleViewHolder -> {
                setTitleOffsets(viewHolder, outRect, isHasTitle, isFirstPosition)
            }
            is BlockEmptyViewHolder -> {
                setEmptyBlockOffsets(outRect, isHasTitle, isFirstPosition, viewHolder.isEmpty)
            }
            is SearchBarViewHolder -> {
                setSearchBarOffsets(outRect, isHasTitle)
            }
            is WaterfallsViewHolder<*> -> {
                setWaterfallOffsets(outRect, parent, view, viewHolder, position)
            }
            is HosViewHolder -> {
                // The side insets are the margins reduced by the holder's bottom spacing. Top
                // space is given only to the first item on a primary page.
                outRect.set(leftMargin - viewHolder.getBottomSpacing(),
                        resolveTopSpacing(isFirstPosition, 0),
                        rightMargin - viewHolder.getBottomSpacing(),
                        0)
            }
            is MarqueeNoticeViewHolder -> {
                // Without a title, holders with isSourceNums get secondarySpacing on every side,
                // and all other holders get no offset.
                val top = if (isHasTitle) {
                    getTitleAreaHeight()
                } else {
                    if (viewHolder.isSourceNums) {
                        secondarySpacing
                    } else {
                        0
                    }
                }
                val spacing = if (viewHolder.isSourceNums) {
                    secondarySpacing
                } else {
                    0
                }
                outRect.set(spacing, top, spacing, spacing)
                // The marquee is started as a side effect of the offset pass, each time offsets
                // are requested for this holder.
                viewHolder.startMarquee()
            }
            else -> {
                if (!viewHolder.isFoldFunction()) {
                    // User-info, user-info grid and health-file holders never get top space, even
                    // at position 0.
                    val topOffset = when (viewHolder) {
                        is HealthFileViewHolder, is UserInfoFuncGridViewHolder, is UserInfoViewHolder -> {
                            0
                        }
                        else -> {
                            resolveTopSpacing(isFirstPosition, viewHolder.getItemSpacing())
                        }
                    }
                    // For example, a leading spacing of 16 with a bottom spacing of 4 gives 12 on
                    // each side.
                    val sideOffset = viewHolder.getLeadingSpacing() - viewHolder.getBottomSpacing()
                    outRect.set(sideOffset, topOffset, sideOffset, 0)
                } else {
                    setFuncItemOffsets(isHasTitle, isFirstPosition, outRect, viewHolder)
                }
            }
        }

        // This runs after every branch: an expanded holder at position 1 loses its top offset,
        // whichever rule set it.
        if (position == 1 && viewHolder.isExpanded) {
            outRect.top = 0
        }
    }

    private fun setDividerOffset(isHasTitle: Boolean, outRect: Rect) {
        outRect.set(0, if (isHasTitle) getTitleAreaHeight() else 0, 0, 0)
    }

    /**
     * Nothing is drawn here; titles and dividers for this list are drawn in drawItem.
     */
    override fun drawOverItem(canvas: Canvas, parent: RecyclerView, child: View, viewHolder: FuncBaseViewHolder<*>, isLast: Boolean) {
    }

    override fun drawItem(canvas: Canvas, parent: RecyclerView, child: View, viewHolder: FuncBaseViewHolder<*>, position: Int, itemCount: Int, notLast: Boolean) {
        when (viewHolder) {
            is ArticleViewHolder -> {
                // Flagged articles get a line along their bottom edge, starting at x = 0.
                if (viewHolder.isFlagged) {
                    drawDividerLine(canvas, child, 0f)
                }
            }
            is DocViewHolder -> {
                if (position < itemCount - 1) {
                    // This looks up the parent's child at index position + 1. The indented line is
                    // drawn only when that holder is also a DocViewHolder, so a run of
                    // DocViewHolder rows ends without a line.
                    val viewHolder = parent.getChildViewHolder(parent.getChildAt(position + 1))

                    if (viewHolder is DocViewHolder) {
                        drawDividerLine(canvas, child, docLineStart)
                    }
                }
            }
            else -> {
                if (viewHolder.isFoldFunction()) {
                    drawBlockTitle(canvas, parent, viewHolder, child)
                }
            }
        }
    }

    /**
     * 绘制标题
     */
    private fun drawBlockTitle(canvas: Canvas, parent: RecyclerView, viewHolder: FuncBaseViewHolder<*>, child: View) {
        if (!viewHolder.isFoldFunction()) return
        val tag = child.getTag(R.id.functionItem)
        val functionInfo = tag as? FunctionBlockRes
        val title = functionInfo?.blockTitle
        if (title.isNullOrEmpty()) return

        // The text center is measured up from the item top. BlockTitleViewHolder titles sit lower
        // because their band has no dividerSpacing. Example: top 200, smallSpacing 8, textHeight
        // 20 and dividerSpacing 16 give 166 before the zone offset is added.
        var titleMarginFold = if (viewHolder is BlockTitleViewHolder) smallSpacing + textHeight / 2
            else smallSpacing + textHeight / 2 + dividerSpacing
        titleMarginFold = child.top - titleMarginFold
        // For banners of view type 41, the full top-offset band is filled with primaryColor, and
        // the title is drawn in white and shifted by middleSpacing. dividerPaint keeps
        // primaryColor until drawDividerLine resets it.
        val titleZoneOffset = if (viewHolder is BannerViewHolder && viewHolder.itemViewType == 41) {
            canvas.drawRect(0f, child.top.toFloat() - computeTopOffset(!functionInfo?.blockTitle.isNullOrBlank(),
                            true,
                            parent.getChildAdapterPosition(child) == 0),
                    parent.right.toFloat(),
                    child.top.toFloat(),
                    dividerPaint.apply {
                        color = primaryColor
                    })

            textPaint.color = emptyColor
            middleSpacing
        } else {
            textPaint.color = textColor
            viewHolder.getBottomSpacing()
        }
        drawTitle(canvas, parent, title, titleMarginFold.toFloat() + titleZoneOffset, leftMargin)
    }

    /**
     * 绘制分割线
     * @param canvas
     */
    private fun drawDividerLine(canvas: Canvas, child: View, left: Float) {
        val lineY = child.bottom.toFloat() - halfDividerStroke
        // dividerPaint is shared with the banner fill in drawBlockTitle, so its color is restored
        // before each line.
        dividerPaint.color = dividerColor
        canvas.drawLine(left, lineY, child.right.toFloat(), lineY, dividerPaint)
    }

    private fun setBannerOffsets(itemViewType: Int, hasTitle: Boolean, isFirstPosition: Boolean, outRect: Rect) {
        // View types 41 and 43 are treated as large banners. Every banner gets middleSpacing below
        // it.
        val isLargeBanner = itemViewType == 41 || itemViewType == 43
        outRect.set(0,
                computeTopOffset(hasTitle, isLargeBanner, isFirstPosition),
                0,
                middleSpacing)
    }

    /**
     * 计算顶部偏移量
     */
    private fun computeTopOffset(isHasTitle: Boolean, isLargeBanner: Boolean, isFirstPosition: Boolean): Int {
        // Large banners take middleSpacing off the title band, and when untitled they get
        // middleSpacing only if not first. With large 24, text 20, small 8 and divider 16, a
        // titled normal block gets 68 and a titled large banner gets 52.
        return if (isHasTitle) {
            getTitleAreaHeight() - if (isLargeBanner) middleSpacing else 0
        } else {
            if (isLargeBanner) {
                if (!isFirstPosition) {
                    middleSpacing
                } else {
                    0
                }
            } else {
                resolveTopSpacing(isFirstPosition, middleSpacing)
            }
        }
    }

    private fun setEmptyBlockOffsets(outRect: Rect, isHasTitle: Boolean, isFirstPosition: Boolean, empty: Boolean) {
        // A titled empty block adds firstSpacing on top of its band when it is first on a primary
        // page. An untitled block gets largeSpacing only when it is empty.
        val topOffset = if (isHasTitle) {
            getTitleAreaHeight() + resolveTopSpacing(isFirstPosition, 0)
        } else {
            resolveTopSpacing(isFirstPosition, if (empty) largeSpacing else 0)
        }

        outRect.set(leftMargin,
                topOffset,
                rightMargin,
                0)
    }

    private fun setTitleOffsets(blockTitleViewHolder: BlockTitleViewHolder, outRect: Rect, isHasTitle: Boolean, isFirstPosition: Boolean) {
        if (!isHasTitle) {
            // Untitled headers get a 1px top gap, except as the first item on a primary page.
            // isGoneMargin adds dividerSpacing below.
            outRect.set(0, resolveTopSpacing(isFirstPosition, 1), 0, if (blockTitleViewHolder.isGoneMargin) dividerSpacing else 0)
            return
        }
        // The band leaves out dividerSpacing, which matches where drawBlockTitle places
        // BlockTitleViewHolder text.
        val titleAreaHeight = largeSpacing + textHeight + smallSpacing
        outRect.set(0, titleAreaHeight + resolveTopSpacing(isFirstPosition, 0), 0, 0)
    }

    private fun setFuncItemOffsets(isHasTitle: Boolean, isFirstPosition: Boolean, outRect: Rect,
                                   viewHolder: FuncBaseViewHolder<*>) {
        val topOffset = if (isHasTitle) {
            getTitleAreaHeight()
        } else {
            resolveTopSpacing(isFirstPosition, middleSpacing)
        }
        // Space below is given only to holders whose shouldShowTitle is true.
        val bottomOffset = if (viewHolder.shouldShowTitle()) middleSpacing else 0
        val bottomSpacing = viewHolder.getBottomSpacing()
        val leftOffset: Int
        val rightOffset: Int
        // View type 5 uses secondarySpacing on both sides whatever its clickability. Other types
        // use the margins only when clickable.
        if (viewHolder.itemViewType == 5) {
            leftOffset = secondarySpacing
            rightOffset = leftOffset
        } else {
            leftOffset =  if (viewHolder.isClickable()) leftMargin else 0
            rightOffset =  if (viewHolder.isClickable()) rightMargin else 0
        }
        // Left, top and right are all reduced by the holder's bottom spacing. For example, margins
        // 16, top 68 and a bottom spacing of 4 give 12, 64, 12 and then the bottom offset.
        outRect.set(leftOffset - bottomSpacing, topOffset - bottomSpacing, rightOffset - bottomSpacing, bottomOffset)
    }

    private fun resolveTopSpacing(isFirstPosition: Boolean, dividerHeight: Int): Int {
        // dividerHeight is returned unchanged on secondary pages and for every item other than the
        // first.
        return if (!secondaryPage && isFirstPosition) {
            firstSpacing
        } else dividerHeight
    }

    private fun setSearchBarOffsets(outRect: Rect, isHasTitle: Boolean) {
        val topOffset = if (isHasTitle) {
            getTitleAreaHeight()
        } else {
            // Untitled search bars get secondarySpacing above them.
            secondarySpacing
        }

        outRect.set(leftMargin, topOffset, rightMargin, 0)
    }

    /**
     * @return 有无标题的块区域高度
     */
    private fun getTitleAreaHeight(): Int {
        return largeSpacing + textHeight + smallSpacing + dividerSpacing
    }

    /**
     * 瀑布流项的 ViewHolder。此方法只处理瀑布流项的偏移量，不处理标题。标题的处理统一交给其他方法处理。
     */
    private fun setWaterfallOffsets(
            outRect: Rect, parent: RecyclerView, itemView: View, waterfallsViewHolder: WaterfallsViewHolder<*>, position: Int) {
        // 处理每项 View 流的偏移量
        val itemLayoutParams = itemView.layoutParams
        // This is null when the item is not laid out by a StaggeredGridLayoutManager; the column
        // is then derived from position parity.
        val layoutParams: StaggeredGridLayoutManager.LayoutParams? =
                if (itemLayoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    itemLayoutParams
                } else null
        val adapter = parent.adapter

        val itemViewBottomOffset = waterfallsViewHolder.getBottomSpacing()
        val rowSpacing = waterfallsViewHolder.rowSpacing
        val columnSpacing = waterfallsViewHolder.columnSpacing
        val hasPaired = hasPairedItem(adapter, waterfallsViewHolder, position)
        // hasPairedItem returns true when no item of the same view type sits spanCount positions
        // later, so this bottom gap goes to the last row of the waterfall.
        val bottomMargin = if (hasPaired) rowSpacing + itemViewBottomOffset else 0
        // True for the right column: span index 1 or, without staggered params, an even offset
        // from itemPosition (2, 4 and so on).
        val isEvenIndex = if (layoutParams == null) {
            (position - waterfallsViewHolder.itemPosition - 1) % 2 != 0
        } else {
            layoutParams.spanIndex % 2 != 0 // 处理每个分列的间距
        }

        // The right column gets half the column spacing on its left; the left column gets the
        // outer margin minus the bottom spacing.
        val leftMarginOffset = if (isEvenIndex) {
            columnSpacing / 2
        } else {
            leftMargin - itemViewBottomOffset
        }

        // With staggered params, the right inset is the negation of the left one; without them it
        // is 0.
        val rightMarginOffset = if (layoutParams != null) -leftMarginOffset else 0
        // The first two positions after itemPosition form the first row and get the holder's
        // bottom spacing added to rowSpacing.
        val topMargin = if (position - waterfallsViewHolder.itemPosition <= 2) {
            rowSpacing + itemViewBottomOffset
        } else {
            rowSpacing
        }

        outRect.set(leftMarginOffset, topMargin, rightMarginOffset, bottomMargin)
    }


    private fun hasPairedItem(
            adapter: RecyclerView.Adapter<*>?, viewHolder: WaterfallsViewHolder<*>, position: Int): Boolean {
        val positionOffset = position - viewHolder.itemPosition
        // Odd offsets (1, 3 and so on) look 2 ahead, and even offsets look 1 ahead. For example,
        // offset 1 at position 5 checks position 7.
        val spanCount = if ((positionOffset - 1) % 2 == 0) {
            2
        } else {
            1
        }
        val itemCount = adapter?.itemCount ?: 0
        // The bound check keeps getItemViewType in range. A null adapter counts as 0 items, so the
        // method then returns true.
        val hasPair = itemCount - spanCount > position &&
                adapter != null && adapter.getItemViewType(position + spanCount) == viewHolder.itemViewType
        // The result is negated: true means no matching item was found ahead.
        return !hasPair
    }

    fun getLeftMargin(): Int {
        return leftMargin
    }

    fun isSecondaryPage(): Boolean {
        return secondaryPage
    }

    /**
     * The setters only update fields; the new margins and flag take effect the next time
     * applyOffsets runs.
     */
    fun setLeftMargin(leftMargin: Int) {
        this.leftMargin = leftMargin
    }

    fun getRightMargin(): Int {
        return rightMargin
    }

    fun setRightMargin(rightMargin: Int) {
        this.rightMargin = rightMargin
    }

    fun setSecondaryPage(secondaryPage: Boolean) {
        this.secondaryPage = secondaryPage
    }
}
