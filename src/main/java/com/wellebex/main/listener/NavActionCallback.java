/*
 * Declares a callback with separate no-argument confirm and cancel notifications.
 */
package com.wellebex.main.listener;

public interface NavActionCallback {

    void onConfirm();

    void onCancel();

}
