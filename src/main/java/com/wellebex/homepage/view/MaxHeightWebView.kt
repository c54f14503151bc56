/*
 * A WebView whose measured height is capped by a value set through setMaxHeight; the default of -1
 * means no cap.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 最大高度WebView
 *
 */
class MaxHeightWebView : WebView {
    private var maxHeight = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, privateBrowsing: Boolean) : super(
        context,
        attrs,
        defStyle,
        privateBrowsing
    )

    fun reset() {
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    /**
     * Measures normally, then can only shrink the result. With a cap of 500 px, a 1200 px
     * measurement becomes 500 while 300 stays 300, and the width is always kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (maxHeight > -1) {
            if (measuredHeight > maxHeight) {
                setMeasuredDimension(measuredWidth, maxHeight)
            }
        }
    }
}
