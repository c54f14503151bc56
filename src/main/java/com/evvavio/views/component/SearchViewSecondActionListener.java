/*
 * Forwards a tap to onBack on the search view's current listener. Nothing happens while that
 * listener is null.
 */
package com.evvavio.views.component;

import android.view.View;

class SearchViewSecondActionListener implements View.OnClickListener {
    final DXSearchView view;

    SearchViewSecondActionListener(DXSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.view.listener != null) {
            this.view.listener.onBack();
        }

    }
}
