/*
 * A ListView that reports the total height of all its rows, so it can sit inside a scroll view
 * without scrolling by itself.
 */
package com.wellebex.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List shown inside a scroll view: measures all its rows.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a measure spec allows lets every row be measured, instead
        // of the height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
