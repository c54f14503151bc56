/*
 * Click listener for the first option of a NavModeDialog: when the owner dialog has a listener
 * set, it asks that listener to dismiss the stored dialog with option number 0.
 */
package com.velsanix.foundation.utils;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

    final NavModeDialog owner;

    /**
     * Store the dialog that contains this listener.
     */

    private final NavModeDialog dialog;

    FirstOptionClickListener(NavModeDialog owner, NavModeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.dismissDialog(dialog, 0);
        }
    }
}
