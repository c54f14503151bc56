/*
 * Reacts to the dismissal of the exit-navigation dialog. After the base dismissal runs, only
 * action 1 stops navigation through the app context; any other action just closes the dialog.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;
import com.evvavio.api.AppContext;

class ExitConfirmCallback extends DialogDismisser {
	final IndoorMapFragment mapFragment;
	
	ExitConfirmCallback(IndoorMapFragment mapFragment) { this.mapFragment = mapFragment; }
	
	@Override
    public void dismissDialog(NavModeDialog dialog, int action) {
        super.dismissDialog(dialog, action);
        if (action == 1) {
            AppContext.getInstance().stopNavigation();
        }
    }
	
}
