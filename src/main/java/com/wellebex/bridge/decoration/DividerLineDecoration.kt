/*
 * Draws a horizontal divider along the bottom edge of each visible RecyclerView child except the
 * last. The color and thickness are read from app resources once, at construction.
 */
package com.wellebex.bridge.decoration

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.bridge.R
import com.wellebex.core.app.Ioc

public class DividerLineDecoration : RecyclerView.ItemDecoration() {

    private var paint: Paint
    private var strokeWidth: Int = 0

    init {
        val context: Context = Ioc.getIoc().application
        val resource: Resources = context.resources
        paint = Paint()
        val strokeColor = resource.getColor(R.color.wellebex_app_color_divide_deeper)
        strokeWidth = resource.getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide)
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = strokeColor
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        // Lifting the line by half its width keeps the stroke inside the child: with a 2 px width,
        // y is bottom − 1 and the stroke covers bottom − 2 to bottom.
        val devide = strokeWidth / 2
        if (count <= 0) {
            return
        }
        // 最后一项下方不画分割线
        for (i in 0 until count) {
            val view = parent.getChildAt(i)
            val y = view.bottom - devide.toFloat()
            // count − 1 is the last attached child, which need not be the adapter's last item.
            if (i != count - 1) {
                // The line runs from x = 0 to the child's right edge, not to the parent's width.
                c.drawLine(0f, y, view.right.toFloat(), y, paint)
            }
        }
    }

}
