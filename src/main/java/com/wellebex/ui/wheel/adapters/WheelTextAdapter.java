package com.wellebex.ui.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Text adapter whose subclasses build each row in getItem and give its text through a public getItemText;
 * the row at the selected index is shown in its selected state.
 */
public abstract class WheelTextAdapter extends AbstractWheelTextAdapter {
    private int selectedIndex = -1;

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
        }
        return view;
    }

    @Override
    public View getItemView(int index, View cacheView, ViewGroup parent) {
        return getItem(index, cacheView, parent);
    }
}
