/*
 * Base holder for blocks whose menus go into a fixed set of child views. Subclasses supply those
 * views and bind each one. This class sizes them in injectViews and, on every bind, matches menus
 * to grid children by index.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.wellebex.base.annotation.InjectView
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes

/**
 * 指定位置样式
 */
abstract class VarietyBaseViewHolder(container: ViewGroup, hostViewLayoutResId: Int) : FuncBaseViewHolder<FunctionBlockRes>(container, hostViewLayoutResId) {

    @InjectView
    var gridLayout: GridLayout? = null

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param functionBlock 功能区包含的菜单item数据
     * @param position      当前ViewHolder位置
     */
    override fun bindData(functionBlock: FunctionBlockRes?, position: Int) {
        val menus: List<FunctionRes>? = functionBlock?.menus
        if (menus == null || menus.isEmpty()) { //没有数据则隐藏
            gridLayout?.visibility = View.GONE
            return
        }

        val childCount = gridLayout?.childCount ?: 0
        gridLayout?.visibility = View.VISIBLE

        val size = menus.size
        val count = childCount
        // The loop runs over the grid's existing children, not the menus. With 5 children and 3
        // menus, children 0 to 2 are bound and 3 to 4 hidden; any menus beyond the child count are
        // not shown.
        for (i in 0 until count) {
            if (i < size) {
                val res: FunctionRes = menus[i]
                gridLayout?.getChildAt(i)?.let {
                    it.visibility = View.VISIBLE
                    it.setTag(res)
                    it.setOnClickListener(this)

                    bindMenuItem(it, res = res)
                }
            } else {
                gridLayout?.getChildAt(i)?.visibility = View.GONE
            }
        }
    }

    open fun getWidthRatio(): Float {
        return 0.41333333f
    }

    open fun getHeightRatio(): Float {
        return 1.2129033f
    }

    open fun getGridSpacing(): Int {
        return innerGap
    }

    abstract fun getMenuViews(): Array<View?>

    override fun injectViews() {
        super.injectViews()
        val items = getMenuViews()
        val itemSize = items.size
        // The first view is sized from the screen's short side. With 1080 px and the default
        // ratios, it is 446 px wide (1080 × 0.41333333, truncated) and 540 px tall.
        val firstViewWidth = (ScreenUtils.getScreenShortSide() * getWidthRatio()).toInt()
        val firstViewHeight = (firstViewWidth * getHeightRatio()).toInt()

        //其余布局宽度 = 屏幕宽度 - 第一个布局宽度 - 左右边距 - 间距
        val width = ScreenUtils.getScreenShortSide() - firstViewWidth - getLeftMargin() - getRightMargin() - getGridSpacing()
        // Two of the other views stacked with one gap match the first view's height: with a 10 px
        // gap, (540 − 10) / 2 = 265.
        val height = (firstViewHeight - getGridSpacing()) / 2

        for (i in 0 until itemSize) {
            val params = items[i]?.layoutParams
            if (i == 0) {
                params?.width = firstViewWidth
                params?.height = firstViewHeight
            } else {
                params?.width = width
                params?.height = height
            }
        }
    }

    abstract fun bindMenuItem(itemView: View, res: FunctionRes)

}
