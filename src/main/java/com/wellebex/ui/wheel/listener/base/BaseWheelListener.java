package com.wellebex.ui.wheel.listener.base;

import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

/** Base of the app's wheel listeners: a selected label restyles the wheel's text rows (WheelListener.resetTextView). */
public class BaseWheelListener extends WheelListener {
    protected void onItemSelected(String label, WheelTextAdapter adapter) {
        resetTextView(label, adapter);
    }
}
