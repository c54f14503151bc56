package com.wellebex.ui.wheel.adapters;

import android.content.Context;

/** Wheel rows of the whole numbers from min to max. */
public class NumericWheelAdapter extends WheelTextAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, 0, 0);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(minValue + index) : null;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /** The selected row shows in bold. */
    public void setHighlightSelection(boolean highlight) {
        setSelectedBold(highlight);
    }
}
