/*
 * Click handler for the hospital popup's back arrow: it ignores clicks ViewUtils flags as repeated
 * and otherwise finishes the activity held by PageManager.
 */
package com.evvavio.dialog;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;
import com.evvavio.utlis.ViewUtils;

class BackClickListener2 implements View.OnClickListener {

    final HospitalListPopup popup;

    BackClickListener2(HospitalListPopup _popup) {
        popup = _popup;
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isRepeatedClick()) {
            return;
        }
        PageManager.getInstance().activity.finish();
    }
}
