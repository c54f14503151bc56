/*
 * Handles the go-back button of a station loading popup: it ignores rapid repeated clicks and
 * otherwise finishes the activity held by the PageManager singleton.
 */
package com.evvavio.dialog;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;
import com.evvavio.utlis.ViewUtils;

class BackClickListener implements View.OnClickListener {
    final StationLoadingPopup owner;

    BackClickListener(StationLoadingPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isRepeatedClick()) {
            return;
        }
        PageManager.getInstance().activity.finish();

    }
}
