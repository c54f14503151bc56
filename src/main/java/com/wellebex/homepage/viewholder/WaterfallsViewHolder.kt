/*
 * Sizes a waterfall-grid card so that two columns fit the screen's short side. layoutCover derives
 * the card width from the margins and the column spacing, shrinks the cover image inside that
 * width by the bottom spacing, and scales the image height by the given ratio.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.wellebex.homepage.utils.ScreenUtils

open class WaterfallsViewHolder<T>(viewGroup: ViewGroup, @LayoutRes itemResId: Int) : FuncBaseViewHolder<T>(viewGroup, itemResId) {

    var itemPosition = -1
    var columnCount = 0
    var rowSpacing = 0
    var columnSpacing = 0
    private var bottomSpace = 0
    override fun getBottomSpacing() = bottomSpace
    fun setBottomSpacing(spacing: Int) { bottomSpace = spacing }
    private var itemWidth:Int=0

    /**
     * 布局封面图片
     */
    fun layoutCover(imageCover: ImageView, ratio: Float) {
        /** 只有底部有间距，左右的间距由外层（RecyclerView）的[marginStart和marginEnd]代替 */
        val bottomSpacing = getBottomSpacing()
        // Integer math halves the width left over for two columns. For example, short side 1080,
        // margins 30 and 30, column spacing 20 and bottom spacing 10 give (1080-60-20)/2+10 = 510,
        // so the cover is 490 wide and, at ratio 1.5, 735 high.
        itemWidth =
            (ScreenUtils.getScreenShortSide() - getLeftMargin() - getRightMargin() - columnSpacing) / 2 + bottomSpacing
        /** 图片的大小，减去上下左右的间距 */
        with(imageCover.layoutParams as MarginLayoutParams) {
            // Cover height uses this narrower image width, not itemWidth.
            width = itemWidth - 2 * bottomSpacing
            /** 按宽高比显示图片 */
            height = (width * ratio).toInt()
        }
        // Assigning the params back makes the view request a new layout with the changed size.
        imageCover.layoutParams = imageCover.layoutParams
        /** 调整item宽度，保证左右间隔一致  */
        with(itemView.layoutParams as MarginLayoutParams) {
            width = itemWidth
        }
        itemView.layoutParams = itemView.layoutParams
    }

}
