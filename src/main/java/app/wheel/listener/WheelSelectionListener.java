/*
 * Reports the wheel's selection as text each time its current item changes.
 */
package app.wheel.listener;

import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;
import com.wellebex.ui.wheel.listener.base.BaseWheelListener;

/**
 * 选择滚轮组件选中项改变监听类
 */
public class WheelSelectionListener extends BaseWheelListener implements OnWheelChangedListener {
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (wheel.getViewAdapter() == null) {
            return;
        }
        if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
            WheelTextAdapter adapter = (WheelTextAdapter) wheel.getViewAdapter();
            // Reads the text at getCurrentItem(), not at newValue. Non-text adapters and null item
            // text are skipped, so onItemSelected always receives a non-null string and its
            // adapter.
            if (adapter.getItemText(wheel.getCurrentItem())!=null){
                onItemSelected(adapter.getItemText(wheel.getCurrentItem()).toString(),adapter);
            }
        }
    }

}
