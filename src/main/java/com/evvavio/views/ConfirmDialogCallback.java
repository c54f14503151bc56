/*
 * Handles the result of a navigation confirmation dialog. Any non-zero action restarts tracking on
 * the owning fragment. Action 0 stops tracking and, when a listener was supplied, calls its onStop
 * with a null argument.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapActionListener;

class ConfirmDialogCallback extends DialogDismisser {
	
	private final MapActionListener callback;
	final BaseNavigationFragment owner;
	
	ConfirmDialogCallback(BaseNavigationFragment owner, MapActionListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
    public void dismissDialog(NavModeDialog dialog, int action) {
    	super.dismissDialog(dialog, action);
    	// The owner's dialog reference is cleared before branching, so both outcomes leave it
    	// null.
    	owner.dialog = null; 
    	if (action != 0) {
    		owner.startTracking();
    		owner.dialog = null;
    		return;
    	}
        owner.stopTracking(); 
        if (callback != null) {
        	callback.onStop(null);
        }
    }
	
}
