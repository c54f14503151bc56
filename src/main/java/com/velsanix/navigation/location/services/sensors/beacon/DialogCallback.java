/*
 * Dialog callback for the mode dialog shown by BeaconManager; it keeps that manager and passes
 * dismissal straight to DialogDismisser.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.DialogDismisser;

class DialogCallback extends DialogDismisser {
	
	final BeaconManager manager;
	
	DialogCallback(BeaconManager manager) {
		this.manager = manager;
	}

	@Override
	public void dismissDialog(NavModeDialog dialog, int btnId) {
		super.dismissDialog(dialog, btnId);
	}
}
