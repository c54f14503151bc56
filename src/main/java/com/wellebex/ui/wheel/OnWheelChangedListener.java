/*
 * Callback for a wheel whose current index moved from oldValue to newValue.
 */
package com.wellebex.ui.wheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
