/*
 * Dialog click listener that ignores which button was pressed, calls
 * PermissionHelper.openAppSettings with the held activity and 1, and then finishes that activity.
 */
package com.evvavio.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.evvavio.permission.PermissionHelper;

class FinishWithPermissionListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    FinishWithPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.openAppSettings(this.activity, 1);
        activity.finish();
    }
}
