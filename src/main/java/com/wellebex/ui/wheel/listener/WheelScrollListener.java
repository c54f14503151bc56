/*
 * Wheel scroll callback that reports the start and the end of a scroll through two native
 * handlers, and inherits the WheelListener text-reset helper.
 */
package com.wellebex.ui.wheel.listener;

import com.ali.fixHelper;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelScrollListener;
import com.wellebex.ui.wheel.listener.base.WheelListener;

public class WheelScrollListener extends WheelListener implements OnWheelScrollListener {
    static {
        // Runs during class initialization, so it has already run by the time either scroll
        // handler is called.
        fixHelper.fixfunc(new int[]{8382, 8383});
    }

    @Override
    public native void onScrollingStarted(AbstractWheel wheel);

    @Override
    public native void onScrollingFinished(AbstractWheel wheel);
}
