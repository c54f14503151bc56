/*
 * Notified of received messages and of dismiss, finish and open or closed switch events.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public interface ImDismissCallback {
    void onMessageReceived(BaseCustomMessageEntity entity);

    void onDismiss();

    void onFinish();

    void onSwitch(boolean isOpen);
}
