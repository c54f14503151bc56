/*
 * Expandable list that draws an extra header view over its top edge for the group of the first
 * visible row. onMeasure and onLayout size and place the header. configureHeader asks the adapter
 * for the header state, then fills and positions the header; dispatchDraw paints it after the
 * rows, and onTouchEvent turns a release on it into a toggle of that group. All this works only
 * once setHeaderView has been called and the adapter implements IphoneTreeHeaderAdapter.
 * configureHeader runs again after each layout and each scroll callback.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose first visible group keeps its header pinned at the top (filled by the adapter); the pinned
 * header is pushed up by the next group, and a tap on it collapses or expands that group.
 */
public class IphoneTreeView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * getTreeHeaderState returns one of the three PINNED_HEADER constants for the first visible
     * position. configureTreeHeader receives the header to fill, and onHeadViewClick gets 0 after
     * a collapse and 1 after an expand.
     */
    public interface IphoneTreeHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getTreeHeaderState(int groupPosition, int childPosition);

        void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha);

        void onHeadViewClick(int groupPosition, int status);

        int getHeadViewClickStatus(int groupPosition);
    }

    private View header;
    private IphoneTreeHeaderAdapter headerAdapter;
    private boolean headerVisible;
    private int headerWidth, headerHeight;

    public IphoneTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        header = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        headerAdapter = adapter instanceof IphoneTreeHeaderAdapter ? (IphoneTreeHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is never added as a child, so the list's own pass does not measure it; it
            // is measured here with the list's own specs.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
            headerWidth = header.getMeasuredWidth();
            headerHeight = header.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // Placed at the top first; configureHeader may then shift it up when the next group
            // pushes it.
            header.layout(0, 0, headerWidth, headerHeight);
            configureHeader();
        }
    }

    private void configureHeader() {
        // With no header, no header adapter, no adapter or no rows, nothing is pinned:
        // headerVisible becomes false and dispatchDraw skips the header.
        if (header == null || headerAdapter == null || getExpandableListAdapter() == null || getCount() == 0) {
            headerVisible = false;
            return;
        }
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(pos), child = getPackedPositionChild(pos);
        // A negative group means the first visible position maps to no group, so no header is
        // shown.
        if (group < 0) {
            headerVisible = false;
            return;
        }
        int state = headerAdapter.getTreeHeaderState(group, child);
        headerVisible = state != IphoneTreeHeaderAdapter.PINNED_HEADER_GONE;
        int y = 0;
        // When pushed up, the header's bottom follows the first row's bottom. With a 48 px header
        // and a first row ending at 30, y = 30 - 48 = -18, so the header spans -18 to 30. Once
        // that bottom reaches 48 or more, y stays 0.
        if (state == IphoneTreeHeaderAdapter.PINNED_HEADER_PUSHED_UP && getChildAt(0) != null) {
            int bottom = getChildAt(0).getBottom();
            y = bottom < headerHeight ? bottom - headerHeight : 0;
        }
        if (headerVisible) {
            // Alpha is always 255 from this view.
            headerAdapter.configureTreeHeader(header, group, child, 255);
            header.layout(0, y, headerWidth, headerHeight + y);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so it lies on top of them; drawChild is used even though the
            // header is not a child.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a release at or above the header's bottom counts. It toggles the group of the first
        // visible position, which is the group the header shows, and returns true so the list
        // handles no click for it.
        if (headerVisible && ev.getAction() == MotionEvent.ACTION_UP && ev.getY() <= header.getBottom()) {
            int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            if (group >= 0) {
                if (isGroupExpanded(group)) {
                    collapseGroup(group);
                    headerAdapter.onHeadViewClick(group, 0);
                } else {
                    expandGroup(group);
                    headerAdapter.onHeadViewClick(group, 1);
                }
                // setSelectedGroup brings the toggled group's row to the top of the list.
                setSelectedGroup(group);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each scroll reruns configureHeader, so the header's content, visibility and offset track
        // the new first visible position.
        configureHeader();
    }
}
