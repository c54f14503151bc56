/*
 * Draws a divider line over the bottom edge of every visible RecyclerView child except the last
 * one on screen. Color and thickness are read once from the application's resources at
 * construction, and each line runs from leftSpacing to the child's right edge.
 */
package com.wellebex.base.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.base.R
import com.wellebex.core.app.AppManager

/**
 * 分隔线Decoration
 */
class DividerLineDecoration(
    private val leftSpacing: Float = 0f
) : RecyclerView.ItemDecoration() {

    private var paint: Paint
    private var dividerHeight: Int = 0

    init {
        // Reads resources through AppManager, so the application must already be set up before
        // this decoration is created.
        val resources = AppManager.instance.application.resources
        paint = Paint()

        val dividerColor: Int = resources.getColor(R.color.wellebex_app_color_divide_deeper)

        dividerHeight = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide)

        // The stroke is as thick as the divider dimension, so each line is drawn as a band of that
        // height.
        paint.strokeWidth = dividerHeight.toFloat()
        paint.color = dividerColor
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        val halfDividerHeight = dividerHeight / 2

        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = parent.getChildAt(index)

                // Centres the stroke half a divider above the child's bottom, so the band ends on
                // the bottom edge. A height of 2 gives half 1, so the line is drawn at bottom - 1
                // and spans bottom - 2 to bottom.
                val cy: Float = view.bottom - halfDividerHeight.toFloat()

                // Skips the last attached child, which is not always the adapter's last item.
                if (index != childCount - 1) {
                    canvas.drawLine(
                        leftSpacing,
                        cy,
                        view.right.toFloat(),
                        cy,
                        paint
                    )
                }
            }
        }
    }
}
