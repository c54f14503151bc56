/*
 * Forwards a tap to onMap on the list view's current listener. Taps made while that listener is
 * null are dropped.
 */
package com.evvavio.views.component;

import android.view.View;

class BDListMapClickListener implements View.OnClickListener {
    final DXSearchViewBDList listView;

    BDListMapClickListener(DXSearchViewBDList listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.listView.listener != null) {
            this.listView.listener.onMap();
        }

    }
}
