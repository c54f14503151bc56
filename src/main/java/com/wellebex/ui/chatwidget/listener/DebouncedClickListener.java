/*
 * Click listener that passes a click to onSafeClick unless it comes less than 500 ms after the
 * previous click seen by this class.
 */
package com.wellebex.ui.chatwidget.listener;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so all instances share one timestamp. It is updated even for dropped clicks, so taps
     * at 1000, 1300 and 1600 ms let only the first one through.
     */
    private static long lastClickTime;

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return timeD > 0 && timeD < 500;
    }

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onSafeClick(v);
        }
    }
}
