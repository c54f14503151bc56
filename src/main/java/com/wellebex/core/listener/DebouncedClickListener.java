/*
 * Passes a click to onDebouncedClick unless it comes under 500 ms after the previous click on any
 * instance.
 */
package com.wellebex.core.listener;

import android.view.View;

/**
 * 防抖动动作处理,请用onDebouncedClick取代onClick
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so a click on one view can suppress a quick click on another.
     */
    private static long lastClickTime;

    private boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (elapsedTime > 0 && elapsedTime < 500) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (isRapidClick()) {
            return;
        }
        onDebouncedClick(view);
    }

    public abstract void onDebouncedClick(View view);
}
