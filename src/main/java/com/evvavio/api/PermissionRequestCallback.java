/*
 * Handles the outcome of the follow-up permission request. Granted permissions again show
 * AppContext's permission dialog, and a permanent denial is passed to the caller's
 * PermissionCallback.
 */
package com.evvavio.api;

import android.app.Activity;

import com.evvavio.permission.PermissionCallback;

import java.util.List;

class PermissionRequestCallback extends EmptyPermissionListener {
	final LocationPermissionCallback owner;
	private final PermissionCallback callback;
	private final Activity activity;

	PermissionRequestCallback(LocationPermissionCallback owner,
			PermissionCallback callback, Activity activity) {
		this.owner = owner;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onGranted(List<String> permissions, boolean all) {
		AppContext.showPermissionDialog(activity, permissions);
	}

	@Override
	public void onDenied(List<String> permissions, boolean never) {
		// Denials that are not permanent are not reported to the caller.
		if (never) {
			callback.onDenied(permissions, never);
		}
	}
}
