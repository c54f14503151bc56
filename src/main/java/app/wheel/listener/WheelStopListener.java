/*
 * Reports the item a wheel settles on, as text, once scrolling stops.
 */
package app.wheel.listener;

import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelScrollListener;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;
import com.wellebex.ui.wheel.listener.base.BaseWheelListener;

/**
 * 滚轮停止后默认监听类
 */
public class WheelStopListener extends BaseWheelListener implements OnWheelScrollListener {
    /**
     * Left empty, so nothing is reported while the wheel is still moving.
     */
    @Override
    public void onScrollingStarted(AbstractWheel wheel) {

    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel) {
        if (wheel.getViewAdapter() == null) {
            return;
        }
        // Non-text adapters and null item text are ignored. Otherwise the current item's text and
        // its adapter go to onItemSelected.
        if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
            WheelTextAdapter adapter = (WheelTextAdapter) wheel.getViewAdapter();
            if (adapter.getItemText(wheel.getCurrentItem())!=null){
                onItemSelected(adapter.getItemText(wheel.getCurrentItem()).toString(),adapter);
            }
        }
    }
}
