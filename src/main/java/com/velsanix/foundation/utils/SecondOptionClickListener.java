/*
 * Click listener for the second option of a NavModeDialog: when the owner dialog has a listener
 * set, it asks that listener to dismiss the stored dialog with option number 1.
 */
package com.velsanix.foundation.utils;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {
    final NavModeDialog owner;

    /**
     * Store the dialog that contains this listener.
     */

    private final NavModeDialog dialog;

    SecondOptionClickListener(NavModeDialog owner, NavModeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.dismissDialog(dialog, 1);
        }
    }
}
