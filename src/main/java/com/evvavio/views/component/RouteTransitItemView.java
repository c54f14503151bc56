/*
 * Builds one route entry as a vertical stack of three centred text lines and colours them all to
 * match the selected state.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.utlis.UiHelper;

/**
 * One route of the drive/walk/taxi result list: its label, distance and duration.
 */
class RouteTransitItemView extends LinearLayout {
    final DXRouteTransitListView owner;
    private final FloorItem item;

    RouteTransitItemView(DXRouteTransitListView owner, Context context, FloorItem item) {
        super(context);
        this.owner = owner;
        this.item = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Label at 14, type at 16 and code at 12 scaled pixels, top to bottom.
        addLine(item.name, 14);
        addLine(item.type, 16);
        addLine(item.code, 12);
        // Runs after the lines are added, so the colour loop reaches all three and the entry
        // starts grey.
        setSelected(false);
    }

    private void addLine(String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        addView(view);
    }

    public FloorItem getFloorItem() {
        return item;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Azure when selected, dark grey otherwise.
        int color = selected ? UiHelper.colorAzure : Color.DKGRAY;
        // Each child is cast to TextView, which holds because addLine is the only place children
        // are added.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
