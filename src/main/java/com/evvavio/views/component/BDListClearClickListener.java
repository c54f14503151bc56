/*
 * Forwards a tap to the list view's listener as onClear. The listener is read at click time, so a
 * listener set later is used, and a null listener drops the tap.
 */
package com.evvavio.views.component;

import android.view.View;

class BDListClearClickListener implements View.OnClickListener {
    final DXSearchViewBDList listView;

    BDListClearClickListener(DXSearchViewBDList listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.listView.listener != null) {
            this.listView.listener.onClear();
        }

    }
}
