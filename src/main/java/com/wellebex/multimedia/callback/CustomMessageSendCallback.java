/*
 * Reports the result of sending a custom message: the entity on success, or the entity with an
 * error code and exception on failure.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public interface CustomMessageSendCallback {
    void onSendSuccess(BaseCustomMessageEntity customEntity);

    void onSendFailed(BaseCustomMessageEntity customEntity, int code, Throwable exception);
}
