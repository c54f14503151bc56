/*
 * Draws one circle per page of the bound ViewPager; the circle at the current index uses fillPaint
 * and the rest use pagePaint. setViewPager records the pager's current item and adds a listener
 * that updates current and redraws on each page selection. The colour, radius and centering
 * setters also redraw. Nothing is drawn until a pager is bound whose adapter has at least one
 * page.
 */
package com.wellebex.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 圆点翻页指示器: one circle a page of the bound ViewPager, the current page's filled.
 */
public class CirclePageIndicator extends View {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius = 3;
    private boolean centered;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Circle centres sit three radii apart, so with radius 3 the gap between circle edges is
        // 3.
        float step = radius * 3;
        float left = getPaddingLeft() + radius;
        if (centered) {
            // Shifts the row by half the free width. For example, with width 100, no padding,
            // radius 3 and 4 pages, step is 9 and left = 3 + (100 - 36 + 3) / 2 = 36.5. The
            // circles then span 33.5 to 66.5, centred on 50.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - step * count + radius) / 2f;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }
}
