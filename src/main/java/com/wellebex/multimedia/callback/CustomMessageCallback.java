/*
 * Receives a single custom message entity, typed only as the base class.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

public interface CustomMessageCallback {
    void onCustomMessage(BaseCustomMessageEntity customEntity);
}
