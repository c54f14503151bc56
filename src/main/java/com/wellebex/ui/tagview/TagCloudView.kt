/*
 * Lays out one TextView per tag from left to right and wraps to a new row when a tag would pass
 * the right edge. onMeasure and onLayout run the same walk, the first to total the height and the
 * second to place the children. Setting tags replaces all the children.
 */
package com.wellebex.ui.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

/**
 * 标签云：每个标签一个 TextView，按行排开，一行放不下就换行；行内、行间留 gap 像素。
 */
class TagCloudView(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val gap = (6 * resources.displayMetrics.density).toInt()

    var tags: List<String>? = null
        set(value) {
            field = value
            removeAllViews()
            value?.forEach { addView(TextView(context).apply { text = it }) }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Wrapping needs x > 0, so a tag wider than the whole row still gets a row of its own.
            // E.g. with maxWidth 300 and gap 18, tags of 150 and 140 px give x = 168, then 168 +
            // 140 > 300, so the second tag wraps.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                // The tallest child of the finished row sets the step down to the next row.
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Width is always the spec's size; height is the bottom of the last row.
        setMeasuredDimension(maxWidth, resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Uses the laid-out width r - l, which matches onMeasure when it equals the measured
            // width.
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
