/*
 * Draws a horizontal divider line over the visible rows of a RecyclerView, below every visible
 * child except the last. Color and thickness are read from app resources once, through the
 * application context, when the decoration is built.
 */
package com.wellebex.multimedia.decoration

import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R

/**
 * leftSpacing is the x, in pixels, where every line starts; each line ends at its row's right
 * edge.
 */
class DividerLineDecoration(private val leftSpacing: Float = 0f) : RecyclerView.ItemDecoration() {

    private var paint: Paint

    private var dividerHeight: Int

    init {
        val resource = AppManager.getInstance().application.resources

        val dividerColor = ContextCompat.getColor(
                AppManager.getInstance().application, R.color.wellebex_app_color_divide_deeper)

        dividerHeight = resource.getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide)

        paint = Paint()
        paint.strokeWidth = dividerHeight.toFloat()
        paint.color = dividerColor
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val halfHeight = dividerHeight / 2
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val itemView = parent.getChildAt(i)
                // Centers the stroke half a thickness above the row's bottom so it stays inside
                // the row: bottom 100 with thickness 2 gives y 99, covering 98 to 100.
                val cx: Float = itemView.bottom.toFloat() - halfHeight
                // Only the last visible child is skipped, which is not always the adapter's last
                // item.
                if (i != childCount - 1) {
                    canvas.drawLine(leftSpacing, cx, itemView.right.toFloat(), cx, paint)
                }
            }
        }
    }

}
