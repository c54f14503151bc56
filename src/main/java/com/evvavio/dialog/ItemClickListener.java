/*
 * Reports the tapped row's list index to the popup's callback at most once, then dismisses the
 * popup.
 */
package com.evvavio.dialog;

import android.view.View;
import android.widget.TextView;

class ItemClickListener implements View.OnClickListener {

    final HospitalListPopup popup;

    ItemClickListener(HospitalListPopup _popup) {
        popup = _popup;
    }

    @Override
    public void onClick(View v) {
        TextView child = (TextView) v;
        String s = (String) child.getText();
        // indexOf matches by text, so duplicate names give the first index and unknown text gives
        // -1.
        popup.selectedIndex = popup.hospitals.indexOf(s);
        if (popup.callback != null) {
            popup.callback.onResult(popup.selectedIndex);
            popup.callback = null;
        }
        popup.dismiss();
    }
}
