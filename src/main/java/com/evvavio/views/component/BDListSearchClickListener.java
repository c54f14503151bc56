/*
 * Forwards a tap to onSearch on the list view's current listener. Taps made while that listener is
 * null are dropped without effect.
 */
package com.evvavio.views.component;

import android.view.View;

class BDListSearchClickListener implements View.OnClickListener {
    final DXSearchViewBDList listView;

    BDListSearchClickListener(DXSearchViewBDList listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.listView.listener != null) {
            this.listView.listener.onSearch();
        }

    }
}
