/*
 * Wheel subclass that draws up to visibleItems adapter rows from top to bottom, with the current
 * item in row visibleItems / 2, and drives the base class from touch events. Rows are adapter
 * views that are measured and laid out on each frame to the view's width and one row's height,
 * then drawn through a translated canvas. A drag turns whole steps of finger travel into
 * setCurrentItem calls and wraps them in scroll start and finish events. A release without a drag
 * maps the touch y to a row and notifies the click listeners.
 */
package com.wellebex.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.ui.wheel.adapters.WheelViewAdapter;

/**
 * Vertical wheel: shows visibleItems rows of the adapter with the current item in the middle. A drag moves
 * the current item by whole rows, a tap on a row reports that row to the click listeners.
 */
public class WheelVerticalView extends AbstractWheel {
    /**
     * Changing it calls requestLayout, since the measured height is 40 dp per visible row.
     */
    private int visibleItems = 5;
    private float lastY;
    private boolean scrolling;
    /** drag distance in pixels that moves one row; 0: a row's height */
    private int physcisOffset;
    /** rows handed out by getItem, drawn as the caller styled them until the adapter changes */
    private final SparseArray<View> items = new SparseArray<>();

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setPhyscisOffset(int physcisOffset) {
        this.physcisOffset = physcisOffset;
    }

    /**
     * Caches the row view per index so callers can style it, and onDraw prefers a cached view over
     * a fresh one. The adapter is used without a null check, so one must be set first.
     */
    public View getItem(int index) {
        View item = items.get(index);
        if (item == null) {
            item = getViewAdapter().getItemView(index, null, null);
            items.put(index, item);
        }
        return item;
    }

    @Override
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Cached rows belong to the old adapter, so they are dropped before the swap.
        items.clear();
        super.setViewAdapter(viewAdapter);
    }

    private int rowHeight() {
        // The floor of 1 keeps the divisions in onTouchEvent away from zero while the height is
        // still 0 before layout.
        return Math.max(1, getHeight() / visibleItems);
    }

    private boolean inRange(int index) {
        return getViewAdapter() != null && index >= 0 && index < getViewAdapter().getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(row * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        for (int i = 0; i < visibleItems; i++) {
            // Row i shows the item i - visibleItems / 2 places from the current one; with 5 rows
            // and current item 10, the rows show items 8 to 12. Indices past either end of the
            // adapter leave their rows blank.
            int index = getCurrentItem() - visibleItems / 2 + i;
            if (!inRange(index)) {
                continue;
            }
            // An uncached row gets a fresh adapter view on each frame, and that view is not
            // stored.
            View item = items.get(index) != null ? items.get(index) : getViewAdapter().getItemView(index, null, null);
            // Each row is forced to the full width and exactly one row's height, since these views
            // are never added as children and get no layout pass.
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(row, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), row);
            canvas.save();
            // Shifts the canvas down i rows, because each row is laid out at 0,0.
            canvas.translate(0, i * row);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The step is physcisOffset when set, else the row height.
                int step = physcisOffset > 0 ? physcisOffset : row;
                // The cast truncates toward zero, so only full steps count: a move up of 130 px
                // with 60 px rows gives 2 rows forward, and a downward move gives a negative count
                // that goes back.
                int rows = (int) ((lastY - event.getY()) / step);
                if (rows != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        notifyScrollingStarted();
                    }
                    // On a non-cyclic wheel, setCurrentItem ignores a move past either end as a
                    // whole, so the wheel stays where it is.
                    setCurrentItem(getCurrentItem() + rows);
                    // Only the distance used is taken off lastY, so the 10 px left in the example
                    // above carries into the next move.
                    lastY -= rows * step;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    scrolling = false;
                    notifyScrollingFinished();
                } else {
                    // Maps the row under the finger back to an item index with the same offset
                    // onDraw uses; e.g. y 130 with 60 px rows is row 2, which is the current item
                    // when 5 rows are shown.
                    int index = getCurrentItem() - visibleItems / 2 + (int) (event.getY() / row);
                    if (inRange(index)) {
                        notifyClickListenersAboutClick(index);
                    }
                    // performClick lets the view's own click listener and accessibility events see
                    // the tap.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still ends with a finish event; a cancelled tap reports no
                // click.
                if (scrolling) {
                    scrolling = false;
                    notifyScrollingFinished();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
