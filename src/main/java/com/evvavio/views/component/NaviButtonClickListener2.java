/*
 * Forwards a click on the navigation button view to the exit-dialog handler stored on that view,
 * and does nothing while none is set.
 */
package com.evvavio.views.component;

import android.view.View;

class NaviButtonClickListener2 implements View.OnClickListener {
    final DXNaviButtonView naviButtonView;

    NaviButtonClickListener2(DXNaviButtonView view) {
        this.naviButtonView = view;
    }

    @Override
    public void onClick(View view) {
        NaviExitDialog listener = this.naviButtonView.listener;
        if (listener != null) {
            listener.onNaviExitRequested();
        }

    }
}
