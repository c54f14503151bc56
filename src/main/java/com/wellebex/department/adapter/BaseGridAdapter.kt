/*
 * Base grid adapter that inflates one centred TextView cell per position and leaves the text to
 * subclasses via bindView. When isTj is true, each cell's height is set to the screen width
 * divided by the grid's column count, and getCount pads the data up to whole rows. isEnabled makes
 * those padding cells unclickable.
 */
package com.wellebex.department.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.core.adapter.MutableListAdapter
import com.wellebex.core.util.PixValue
import com.wellebex.department.R

@SuppressLint("NewApi")
abstract class BaseGridAdapter<T>(
    @InjectView private val mGridView: GridView?,
    ds: List<T>?,
    private val isTj: Boolean
) : MutableListAdapter<T>(ds) {

    /**
     * The cell background and centring are set here for every cell, so subclasses only set the
     * text.
     */
    override fun createView(position: Int, type: Int, parent: ViewGroup): View {
        val textView = LayoutInflater.from(parent.context).inflate(
            R.layout.hs_department_item_griditem, parent, false
        ) as TextView
        textView.setBackgroundResource(R.drawable.wellebex_register_griditem_module_bg_right)
        textView.gravity = Gravity.CENTER
        if (isTj) {
            val lp = textView.layoutParams
            // Worked example: a screen 1080 px wide with 4 columns gives cells 270 px tall;
            // mGridView must be non-null here or the !! throws.
            val screenWidth = PixValue.m.widthPixels
            val columns = mGridView?.numColumns
            lp.height = screenWidth / columns!!
        }
        return textView
    }

    /**
     * Only one cell layout is used, which matches getItemType always returning 0.
     */
    protected override fun getTypeCount(): Int {
        return 1
    }

    /**
     * 默认返回type 用来判读创建哪个view
     *
     * @param index Position of the item whose data we want within the adapter's
     * data set.
     * @return 返回type type
     */
    override fun getItemType(index: Int): Int {
        return 0
    }

    /**
     * 保证 Adapter 可以在增加的空数据（为了填充空格）上正常使用，
     * 当前是否有补足空格的需求,是否外部传入
     *
     * @return 是否返回正确的数据
     */
    override fun isEnabled(position: Int): Boolean {
        // Positions at or beyond the real item count are the padding cells added by getCount, so
        // they report disabled.
        return if (position < super.getCount()) {
            true
        } else {
            false
        }
    }

    /**
     * 返回数据总数
     *
     * @return 数据总数
     */
    override fun getCount(): Int {
        return if (isTj) {
            val count = super.getCount()
            val numColumns = mGridView?.numColumns!!
            // Worked example: 10 items in 4 columns leaves remainder 2, so the count becomes (2 +
            // 1) * 4 = 12, giving two blank padding cells.
            if (count % numColumns != 0) {
                (count / numColumns + 1) * numColumns
            } else {
                count
            }
        } else {
            // Without isTj the count comes straight from the constructor list, with no padding and
            // no column lookup.
            if (items2 == null) 0 else items2!!.size
        }
    }

    /**
     * Holds the same list reference that was passed to the superclass constructor.
     */
    private val items2: List<T>? = ds

}
