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

        // Measures the page of currentItem (the view its adapter keeps for that position) with an
        // unbounded height to get its natural height, then fixes the pager to exactly that height.
        // A page the adapter keeps no view for leaves default measuring.
        val child = this.findViewFromObject(this.currentItem) ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = child.measuredHeight
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
