package com.wellebex.ui.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Items shown by a wheel. */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItemView(int index, View cacheView, ViewGroup parent);
}
