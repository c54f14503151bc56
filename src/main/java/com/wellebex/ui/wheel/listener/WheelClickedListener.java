/*
 * Wheel item-click callback with a native onItemClicked handler; unlike the change and scroll
 * listeners it does not extend WheelListener.
 */
package com.wellebex.ui.wheel.listener;

import com.ali.fixHelper;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelClickedListener;

public class WheelClickedListener implements OnWheelClickedListener {
    static {
        fixHelper.fixfunc(new int[]{8481, 1});
    }

    @Override
    public native void onItemClicked(AbstractWheel wheel, int itemIndex);
}
