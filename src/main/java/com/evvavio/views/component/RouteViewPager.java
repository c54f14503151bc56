/*
 * Gives the transit pager a height that fits its tallest page instead of filling its parent.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the transit result list; as tall as its tallest page.
 */
class RouteViewPager extends ViewPager {
    final DXSubwayRouteTransitListView owner;

    RouteViewPager(DXSubwayRouteTransitListView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The tallest page height is imposed exactly, and is zero when there are no pages.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
