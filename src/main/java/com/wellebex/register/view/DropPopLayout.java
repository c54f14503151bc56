package com.wellebex.register.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** Root of the drop menu: the item container between an up arrow (menu below its anchor) and a down arrow (menu above it). */
public class DropPopLayout extends LinearLayout {
    private final TriangleIndicatorView upArrow;
    private final TriangleIndicatorView downArrow;
    private final LinearLayout container;

    public DropPopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        upArrow = new TriangleIndicatorView(context);
        downArrow = new TriangleIndicatorView(context);
        downArrow.setOrientation(false);
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        addView(upArrow, new LayoutParams(upArrow.getRealWidth(), upArrow.getRealHeight()));
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(downArrow, new LayoutParams(downArrow.getRealWidth(), downArrow.getRealHeight()));
    }

    public TriangleIndicatorView getTriangleUpIndicatorView() {
        return upArrow;
    }

    public TriangleIndicatorView getTriangleDownIndicatorView() {
        return downArrow;
    }

    public LinearLayout getContainerLayout() {
        return container;
    }

    /** Shows the arrow that points at the anchor: the down one when the menu opens above it. */
    public void setOrientation(boolean showAbove) {
        upArrow.setVisibility(showAbove ? View.GONE : View.VISIBLE);
        downArrow.setVisibility(showAbove ? View.VISIBLE : View.GONE);
    }

    public void setTriangleIndicatorViewColor(int color) {
        upArrow.setColor(color);
        downArrow.setColor(color);
    }
}
