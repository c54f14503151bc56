/*
 * A single callback, onBackClick, for a listener reacting to a back click.
 */
package com.wellebex.zxing.listener;

public interface BackClickListener {
    void onBackClick();
}
