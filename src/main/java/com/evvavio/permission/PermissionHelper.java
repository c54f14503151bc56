/*
 * Requests runtime permissions for an activity. The caller sets the permission names and then
 * calls request with a callback. request first checks that every name is declared in the app's
 * manifest, and throws if one is not. Permissions that are already granted are reported at once.
 * Otherwise a headless fragment asks the system for only the missing ones. When the result comes
 * back, the fragment splits it into granted and denied lists for the callback and removes itself.
 */
package com.evvavio.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请: 已授予的直接回调, 其余通过一个无界面 Fragment 向系统申请, 结果交给 PermissionCallback
 */
public final class PermissionHelper {
	private static final int REQUEST_CODE = 1025;
	private final Activity activity;
	private String[] permissions = new String[0];

	private PermissionHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * forActivity and with are identical; each call makes a new helper that has no permissions
	 * set.
	 */
	public static PermissionHelper forActivity(Activity activity) {
		return new PermissionHelper(activity);
	}

	public static PermissionHelper with(Activity activity) {
		return new PermissionHelper(activity);
	}

	/**
	 * request(String...) is an alias for this method. The array is kept as given and replaces any
	 * earlier list.
	 */
	public PermissionHelper withPermissions(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public PermissionHelper request(String... permissions) {
		return withPermissions(permissions);
	}

	/**
	 * Alias of request(PermissionCallback).
	 */
	public void listener(PermissionCallback callback) {
		request(callback);
	}

	public void request(PermissionCallback callback) {
		// Runs first, so an undeclared permission throws MissingPermissionException before
		// anything is checked or requested.
		checkManifest();
		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// If nothing is denied, the callback runs synchronously with the full list and true. An
		// empty permission list also ends here.
		if (denied.isEmpty()) {
			callback.onGranted(Arrays.asList(permissions), true);
			return;
		}
		RequestFragment fragment = new RequestFragment();
		fragment.permissions = denied.toArray(new String[0]);
		fragment.callback = callback;
		// Only the denied permissions go to the fragment. commitAllowingStateLoss lets the add go
		// through even after the activity's state has been saved.
		activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
	}

	private void checkManifest() {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
			// A package that declares no permissions is treated as an empty list, so any requested
			// permission then fails the check.
			List<String> registered = info.requestedPermissions == null ? new ArrayList<String>() : Arrays.asList(info.requestedPermissions);
			for (String permission : permissions) {
				if (!registered.contains(permission)) {
					throw new MissingPermissionException(permission);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package info cannot be read, this throws a
			// MissingPermissionException with no permission name.
			throw new MissingPermissionException(null);
		}
	}

	/** 打开本应用的系统设置页 */
	public static void openAppSettings(Activity activity, int requestCode) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Headless fragment that carries one request. It asks the system when it attaches and removes
	 * itself once the result arrives.
	 */
	public static class RequestFragment extends Fragment {
		String[] permissions;
		PermissionCallback callback;

		@Override
		public void onAttach(android.content.Context context) {
			super.onAttach(context);
			// The fields are set before the fragment is added, so the system request is made as
			// soon as the fragment attaches.
			if (permissions != null) {
				requestPermissions(permissions, REQUEST_CODE);
			}
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
			List<String> granted = new ArrayList<>();
			List<String> denied = new ArrayList<>();
			boolean never = false;
			for (int i = 0; i < perms.length; i++) {
				if (results[i] == PackageManager.PERMISSION_GRANTED) {
					granted.add(perms[i]);
				} else {
					denied.add(perms[i]);
					// A denial for which no rationale should be shown is treated as
					// never-ask-again. One such permission makes the flag true for the whole
					// batch.
					never |= !shouldShowRequestPermissionRationale(perms[i]);
				}
			}
			// With mixed results both methods run, onGranted first with false. Example: two
			// granted and one denied gives onGranted(two, false) and then onDenied(one, never).
			if (!granted.isEmpty()) {
				callback.onGranted(granted, denied.isEmpty());
			}
			if (!denied.isEmpty()) {
				callback.onDenied(denied, never);
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
