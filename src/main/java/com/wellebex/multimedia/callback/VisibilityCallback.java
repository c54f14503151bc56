/*
 * Notified when the target is shown or hidden.
 */
package com.wellebex.multimedia.callback;

public interface VisibilityCallback {
    void onShow();
    void onHide();
}
