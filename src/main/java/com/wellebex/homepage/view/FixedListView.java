/*
 * Builds a list view that measures every row at full height and swallows drag gestures, so it can
 * sit inside a scrolling parent without scrolling on its own.
 */
package com.wellebex.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 完全显示数据的listView. 可作为scrollView中
 */
public class FixedListView extends ListView {

    public FixedListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //不允许滚动，屏蔽掉滑动的触摸事件
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true consumes each move event before the list handles it, so the list
            // never scrolls; other actions still reach super.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    //高度完全展开，不滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the list measure all of its rows; shifting MAX_VALUE
        // right by 2 keeps the number inside the size bits, because MeasureSpec keeps the mode in
        // the top two bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
