package com.wellebex.ui.wheel.listener.base;

import com.ali.fixHelper;
import com.wellebex.ui.wheel.adapters.AbstractWheelTextAdapter;

/**
 * Shared base of the changed and scroll listeners. Its only member is resetTextView.
 */
public class WheelListener {
    static {
        fixHelper.fixfunc(new int[]{1465, 1});
    }

    /**
     * Resets text item views on the wheel
     */
    protected native void resetTextView(String label, AbstractWheelTextAdapter adapter);
}
