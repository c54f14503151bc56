/*
 * Adds state changes, each with a ready flag, to the player listener.
 */
package com.wellebex.multimedia.callback;

public interface PlayerStateCallback extends PlayerCallback {
    void onStateChanged(int state, boolean ready);
}
