/*
 * A text view that always reports itself as focused and selected, so TextView's marquee logic
 * keeps scrolling whatever the real focus state is. stopMarquee is overridden to do nothing.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {
    private var marqueeSelected = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun stopMarquee() {
    }

    /**
     * Turning selection off and then on lets the base setter see a change and restart scrolling;
     * the flag follows each step so isSelected agrees.
     */
    fun restartMarquee() {
        isSelected = false
        marqueeSelected = false
        isSelected = true
        marqueeSelected = true
    }

    override fun isFocused(): Boolean {
        return true
    }

    override fun isSelected(): Boolean {
        return marqueeSelected
    }


    /**
     * A focus loss is passed to the base class as a gain, so focus changes never stop scrolling.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(true, direction, previouslyFocusedRect)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(true)
    }
}
