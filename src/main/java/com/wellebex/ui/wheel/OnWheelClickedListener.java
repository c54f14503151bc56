/*
 * Callback that receives the index of a tapped wheel item.
 */
package com.wellebex.ui.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
