package com.wellebex.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.wellebex.ui.jazzyviewpager.JazzyViewPager

class FixHeightViewPager : JazzyViewPager{
    constructor(context:Context) : super(context) {

    }

    constructor(context:Context, attrs:AttributeSet?) : super(context, attrs) {

    }

    fun onViewReady() {

    }

    // Sizes the pager to the measured height of the current page.
    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        // With no pages there is nothing to size to, so default measuring applies.
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Measures the page at index currentItem with an unbounded height to get its natural
        // height, then fixes the pager to exactly that height.
        val child = this.getChildAt(this.currentItem)
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = child.measuredHeight
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
