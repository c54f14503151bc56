/*
 * Stands in for the exit dialog of the navigation page's button: showExitDialog ignores the
 * context and asks MapNavigator to push the "MapStateRoute" page.
 */
package com.evvavio.views;

import android.content.Context;

import com.evvavio.api.MapNavigator;
import com.evvavio.views.component.NaviExitDialog;

class ExitStateListener extends NaviExitDialog {

    final NaviMapFragment owner;

    ExitStateListener(final NaviMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void showExitDialog(final Context context) {
        MapNavigator.getInstance().pushPageIfDifferent("MapStateRoute");
    }
}
