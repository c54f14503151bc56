/*
 * Forwards a tap to onSearch on the search view's current listener. Nothing happens while that
 * listener is null.
 */
package com.evvavio.views.component;

import android.view.View;

class SearchViewThirdActionListener implements View.OnClickListener {
    final DXSearchView view;

    SearchViewThirdActionListener(DXSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.view.listener != null) {
            this.view.listener.onSearch();
        }

    }
}
