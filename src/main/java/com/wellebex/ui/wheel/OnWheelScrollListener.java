/*
 * Callbacks that mark the start and the end of a scroll gesture on a wheel.
 */
package com.wellebex.ui.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
