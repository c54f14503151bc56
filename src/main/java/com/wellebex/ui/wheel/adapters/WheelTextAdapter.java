package com.wellebex.ui.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text adapter whose subclasses build each row in getItem and give its text through a public getItemText;
 * the row at the selected index is shown in its selected state.
 */
public abstract class WheelTextAdapter extends AbstractWheelTextAdapter {
    private int selectedIndex = -1;
    private int selectedTextColor;
    private int normalTextColor;
    private boolean selectedBold;
    /** the rows built so far, for callers that restyle the row under the pointer */
    private final ArrayList<TextView> textViews = new ArrayList<>();

    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    @Override
    public abstract CharSequence getItemText(int index);

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItemView(index, convertView, parent);
        if (view != null) {
            view.setSelected(index == selectedIndex);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (!textViews.contains(text)) textViews.add(text);
                int color = index == selectedIndex ? selectedTextColor : normalTextColor;
                if (color != 0) text.setTextColor(color);
                text.getPaint().setFakeBoldText(selectedBold && index == selectedIndex);
            }
        }
        return view;
    }

    @Override
    public View getItemView(int index, View cacheView, ViewGroup parent) {
        return getItem(index, cacheView, parent);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setUnselectedTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    /** one size serves both states: the adapter's text size */
    public int getSelectedTextSize() {
        return textSize;
    }

    public int getNormalTextSize() {
        return textSize;
    }

    public boolean isSelectedBold() {
        return selectedBold;
    }

    public ArrayList<TextView> getTextViews() {
        return textViews;
    }
}
