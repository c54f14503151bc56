package com.wellebex.ui.wheel.adapters;

import android.content.Context;

/** Text adapter over an array: each row shows its item's text; no array means no rows. */
public class ArrayWheelAdapter<T> extends WheelTextAdapter {
    protected T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context, 0, 0);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.length) return null;
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }
}
