/*
 * Deprecated IM listener for incoming messages, refresh, start, clear, error text and enabled
 * changes, plus an availability query the implementer answers.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

@Deprecated
public interface ImCallback {


    void onMessage(BaseCustomMessageEntity entity );

    void onRefresh();

    void onStart();

    void onClear();

    void onErrorText(String string);

    boolean isAvailable();

    void onEnableChanged(boolean enabled);
}
