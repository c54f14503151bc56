/*
 * Forwards a tap to the list view's listener as onBack. The listener is read at each click, and a
 * tap made while it is null does nothing.
 */
package com.evvavio.views.component;

import android.view.View;

class BDListBackClickListener implements View.OnClickListener {

    final DXSearchViewBDList listView;

    BDListBackClickListener(DXSearchViewBDList listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.listView.listener != null) {
            this.listView.listener.onBack();
        }

    }
}
