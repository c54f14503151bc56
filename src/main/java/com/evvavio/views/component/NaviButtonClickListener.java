/*
 * On tap, asks the button's listener to show its exit dialog, built with the button's own context.
 * With no listener set, nothing happens.
 */
package com.evvavio.views.component;

import android.view.View;

class NaviButtonClickListener implements View.OnClickListener {
    final DXNaviButtonView view;

    NaviButtonClickListener(DXNaviButtonView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        if(this.view.listener != null) {
            this.view.listener.showExitDialog(this.view.getContext());
        }

    }
}
