/*
 * Back-button handler for a locating popup: it skips repeated clicks, clears the popup's data name
 * so later progress text carries an empty name, then finishes the PageManager activity.
 */
package com.evvavio.dialog;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;
import com.evvavio.utlis.ViewUtils;

class DismissClickListener implements View.OnClickListener {
    final LocatingPopup popup;

    DismissClickListener(LocatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isRepeatedClick()) {
            return;
        }
        popup.dataName = "";
        PageManager.getInstance().activity.finish();
    }
}
