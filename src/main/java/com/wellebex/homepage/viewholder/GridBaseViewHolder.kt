/*
 * Holds a GridLayout of reusable cells and drives the bind cycle for function blocks. bindData
 * stores the block, setMenus works out how many cells to show, layoutItems adds or hides cells,
 * and the subclass's bindMenus fills them. Subclasses decide each cell's view and size through
 * createItemView and applyLayoutParams. Cells are kept between binds and only hidden when fewer
 * are needed; they are removed only when the grid's column count differs from columnCount.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.annotation.LayoutRes
import com.wellebex.base.annotation.InjectView
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes

abstract class GridBaseViewHolder : FuncBaseViewHolder<FunctionBlockRes> {
    @InjectView
    var gridLayout: GridLayout? = null
    /**
     * This is the number of cells last laid out; setMenus compares it with the new display count
     * to decide whether a relayout is needed.
     */
    var visibleCount = 0
    var blockRes: FunctionBlockRes? = null
    protected var columnCount = 0
    protected var columnSpacing = 0
    private var rowSpacing = 0

    constructor(viewGroup: ViewGroup, @LayoutRes itemResId: Int, columnCount: Int,
                columnSpacing: Int = 0, rowSpacing: Int = 0) : super(viewGroup, itemResId) {
        this.columnCount = columnCount
        this.columnSpacing = columnSpacing
        this.rowSpacing = rowSpacing
    }

    constructor(itemView: View) : super(itemView)

    abstract fun createItemView(context: Context, column: Int, row: Int, index: Int): View

    /**
     * 设置gridlayout.LayoutParams
     */
    abstract fun applyLayoutParams(isFirstColumn: Boolean, row: Int, params: GridLayout.LayoutParams, menuItemView: View)

    abstract fun bindMenus(menus: List<FunctionRes>)

    private fun addItemView(column: Int, row: Int, index: Int) = with(itemView.context) {
        val view = createItemView(this, column, row, index)
        val columnSpec = column
        // Example: with 4 columns, index 4 starts row 1 and is a first-column cell, so it gets no
        // left margin.
        val isFirstColumn = index % columnCount == 0

        val rowSpec = row
        val columnSpecEntity = GridLayout.spec(columnSpec, 1)
        val rowSpecEntity = GridLayout.spec(rowSpec, 1)
        val params = GridLayout.LayoutParams(rowSpecEntity, columnSpecEntity)
        if (index >= columnCount) {
            params.topMargin = rowSpacing // 行的数量大于一行的表示进入第二行
        }
        params.leftMargin = if (isFirstColumn) 0 else columnSpacing
        // This is called after the base margins are set, so subclasses may override them.
        applyLayoutParams(isFirstColumn, row, params, view)
        gridLayout?.addView(view, params)
    }


    private fun layoutItems(count: Int) {
        visibleCount = count
        // A column count mismatch clears all cells, since their row and column specs were computed
        // for the old count.
        if (gridLayout == null || gridLayout?.columnCount != columnCount) {
            resetGrid()
        }
        val childCount = gridLayout?.childCount ?: 0
        // The loop walks over every existing child and every needed one. Example with 4 columns: 5
        // children and count 3 hide indices 3 and 4, while 5 children and count 7 add indices 5
        // and 6 at row 1, columns 1 and 2.
        val max = childCount.coerceAtLeast(count)
        if (max > 0) {
            var row = -1
            var column = 0
            for (index in 0 until max) {
                if (index % columnCount == 0) {
                    row++
                    column = 0
                }
                if (index > childCount - 1) {
                    addItemView(column, row, index)
                } else {
                    gridLayout?.getChildAt(index)?.visibility = if (index > count - 1) View.GONE else View.VISIBLE
                }
                column++
            }
        }
    }

    override fun bindData(data: FunctionBlockRes?, position: Int) {
        blockRes = data
        setMenus(data?.menus)
    }

    open fun setMenus(menus: List<FunctionRes>?) {
        when {
            menus == null || menus.isEmpty() -> {
                // Resetting visibleCount forces a relayout on the next non-empty bind.
                visibleCount = 0
                gridLayout?.visibility = View.GONE
                return
            }
        }
        if (gridLayout?.visibility == View.GONE) {
            gridLayout?.visibility = View.VISIBLE
        }
        val displayCount = getDisplayCount(menus.size)
        // A relayout happens only when the count changed or the grid has no children; otherwise
        // bindMenus refills the existing cells.
        if (visibleCount != displayCount || gridLayout?.childCount == 0) {
            layoutItems(displayCount)
        }
        bindMenus(menus)
    }


    open fun getDisplayCount(size: Int): Int {
        // With no material code or no maxRows there is no limit. Example: 4 columns, 2 rows and 10
        // menus give 8.
        val maxRows = blockRes?.materialCodeEnum?.maxRows() ?: return size
        val maxNum = columnCount * maxRows
        return if (maxNum < size) maxNum else size
    }

    protected fun resetGrid() {
        gridLayout?.removeAllViews()
        gridLayout?.columnCount = columnCount
    }

    override fun injectViews() {
        super.injectViews()
        // This falls back to the item view itself when the layout root is the GridLayout.
        if (gridLayout == null && itemView is GridLayout) {
            gridLayout = itemView as GridLayout
        }
    }
}
