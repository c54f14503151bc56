/*
 * Draws a horizontal row of page indicators in which the selected position is a wider rounded bar
 * and every other position is a circle, or a square when radius is 0. Colour, radius and dot size
 * can come from XML attributes and otherwise use the built-in dp defaults. indicatorCount and the
 * spacing values decide the measured size. setCurrentIndex only triggers a redraw, because the
 * width does not depend on which item is selected.
 */
package com.wellebex.advert.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.wellebex.advert.R
import com.wellebex.core.util.AppDeviceUtils
import kotlin.math.ceil

/**
 * Banner 轮播时的指示器
 */
class IndicatorView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs from the three-argument constructor after the property initializers, so the current
     * values act as fallbacks. radius falls back to half the built-in default width, not half of
     * an XML defaultWidth.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        color = ta.getColor(R.styleable.IndicatorView_indColor, color)
        radius = ta.getDimension(R.styleable.IndicatorView_indRadius, radius)
        defaultWidth = ta.getDimension(R.styleable.IndicatorView_defaultWidth, defaultWidth)
        ta.recycle()
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**小点个数*/
    var indicatorCount = 0
        set(value) {
            field = value
            // Keeps the selection inside the new count: shrinking from 5 to 3 with index 4 moves
            // it to 2. Setting the count to 0 makes it -1.
            if (currentIndex >= value) {
                currentIndex = value - 1
            }
            requestLayout()
            invalidate()
        }
    /**
     * No bounds check is applied through setCurrentIndex. An index outside 0 until indicatorCount
     * draws every item at the plain size.
     */
    private var currentIndex = 0

    var color = Color.WHITE
    var defaultWidth: Float = AppDeviceUtils.dpToPx(4f).toFloat()
    var selectedWidth: Float = AppDeviceUtils.dpToPx(10f).toFloat()
    var spacing: Float = AppDeviceUtils.dpToPx(5f).toFloat()
    var radius = defaultWidth / 2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        // Drawing starts at the top-left padding corner, and each item moves startX right by its
        // own width plus spacing.
        var startX = paddingLeft.toFloat()
        val startY = paddingTop.toFloat()
        if (indicatorCount <= 0) {
            return
        }
        for (i in 0 until indicatorCount) {
            if (i == currentIndex) {
                rect.set(
                    startX, startY,
                    startX + selectedWidth, startY + defaultWidth
                )
                canvas?.drawRoundRect(rect, radius, radius, paint)
                startX += selectedWidth + spacing
            } else {
                if (radius == 0f) {
                    rect.set(startX, startY, startX + defaultWidth, startY + defaultWidth)
                    canvas?.drawRect(rect, paint)
                } else {
                    canvas?.apply {
                        // The circle's centre sits radius past startX. The step to the next item
                        // is still defaultWidth, whatever the radius is.
                        drawCircle(startX + radius, startY + radius, radius, paint)
                    }
                }
                startX += defaultWidth + spacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs from the parent are overridden. With the dp defaults 4, 10 and 5,
        // three items need 10 + (4 + 5) × 2 = 28dp of width plus padding, and 4dp of height plus
        // padding.
        var height = defaultWidth + paddingTop + paddingBottom
        var width = if (indicatorCount <= 0) {
            selectedWidth
        } else {
            selectedWidth + (defaultWidth + spacing) * (indicatorCount - 1)
        }
        width += paddingLeft + paddingRight
        setMeasuredDimension(ceil(width).toInt(), ceil(height).toInt())
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        invalidate()
    }
}
