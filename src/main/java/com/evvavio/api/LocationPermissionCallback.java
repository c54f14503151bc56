/*
 * Permission listener for location. Granting shows AppContext's permission dialog for the granted
 * list. A permanent denial starts one more request for AppContext's Bluetooth and location
 * permission set, and PermissionRequestCallback handles its outcome.
 */
package com.evvavio.api;

import android.app.Activity;

import com.evvavio.permission.PermissionCallback;
import com.evvavio.permission.PermissionHelper;

import java.util.List;

class LocationPermissionCallback extends EmptyPermissionListener {
	private final Activity activity;
	private final PermissionCallback callback;

	LocationPermissionCallback(Activity act, PermissionCallback callback) {
		this.activity = act;
		this.callback = callback;
	}

	@Override
	public void onGranted(final List<String> permissions, boolean all) {
		AppContext.showPermissionDialog(activity, permissions);
	}

	@Override
	public void onDenied(List<String> permissions, boolean never) {
		// Ordinary denials, where never is false, get no follow-up.
		if (never) {
			PermissionHelper.with(activity)
					.request(AppContext.bluetoothLocationPermissions)
					.listener(
							new PermissionRequestCallback(
									LocationPermissionCallback.this, callback,
									activity));
		}
	}
}
