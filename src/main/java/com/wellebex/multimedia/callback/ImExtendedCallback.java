/*
 * Extends the status callback with stop, name change, tip and duration change events.
 */
package com.wellebex.multimedia.callback;

/**
 * IM扩展回调
 */
public interface ImExtendedCallback extends ImStatusCallback {
    void onStop();

    void onNameChanged(String name);

    void onTip(String tip);

    void onDurationChanged(long duration, boolean playChanged);
}
