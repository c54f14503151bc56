/*
 * Reports IM actions and state changes: visibility, play and mute toggles, a sent message with
 * whether play changed, and cancel or confirm.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * IM行为回调
 */
public interface ImActionCallback {
    void onVisibleChanged(boolean visible);

    void onPlayChanged(boolean play);

    void onMessageSent(BaseCustomMessageEntity message, boolean playChanged);

    void onMuteChanged(boolean mute);

    void onCancel();

    void onConfirm();
}
