/*
 * Wheel value-change callback that inherits the text-reset helper from WheelListener; its
 * onChanged handler is a native method.
 */
package com.wellebex.ui.wheel.listener;

import com.ali.fixHelper;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.listener.base.WheelListener;

public class WheelChangedListener extends WheelListener implements OnWheelChangedListener {
    static {
        // Runs once at class initialization, so it has already run before any onChanged call.
        fixHelper.fixfunc(new int[]{7126, 1});
    }

    @Override
    public native void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
