package com.wellebex.ui.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items shown as text: each item view is the item layout (a plain TextView when none is given)
 * with getItemText in the text view of the given id (the root itself when the id is 0).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private int itemResource;
    private int itemTextResource;
    /** the row shown at a position outside the items; 0 shows none */
    private int emptyItemResource;
    public static final int DEFAULT_TEXT_SIZE = 16;
    protected int textSize = DEFAULT_TEXT_SIZE;
    private int textColor = Color.DKGRAY;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    public void setEmptyItemResource(int emptyItemResource) {
        this.emptyItemResource = emptyItemResource;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getItemView(int index, View cacheView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return emptyItemResource == 0 ? null : LayoutInflater.from(context).inflate(emptyItemResource, parent, false);
        }
        View view = cacheView;
        if (view == null) {
            view = itemResource == 0 ? new TextView(context) : LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        if (text != null) {
            text.setText(getItemText(index));
            text.setTextSize(textSize);
            text.setTextColor(textColor);
        }
        return view;
    }
}
