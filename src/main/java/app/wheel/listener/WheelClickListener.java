/*
 * On a tap, plays sound effect 0 on the wheel and makes the tapped index its current item.
 */
package app.wheel.listener;

import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelClickedListener;

/**
 * 滚动组件单击监听类
 */
public class WheelClickListener implements OnWheelClickedListener {
    @Override
    public void onItemClicked(AbstractWheel wheel, int itemIndex) {
        wheel.playSoundEffect(0);
        wheel.setCurrentItem(itemIndex, true);
    }
}
