/*
 * Handles the two buttons of the permission rationale dialog held by FaceVerifyActivity. Confirm
 * closes the dialog and asks the system again for camera, audio and phone-state access under
 * request code 1024. Cancel closes it and feeds the activity's own result callback that same code
 * with every permission denied, so a refusal takes the same path as a system denial.
 */
package com.webank.faceaction.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.webank.faceaction.ui.component.TipDialog;

/**
 * The permission rationale dialog: confirm asks for the permissions again, cancel counts as
 * refusing them.
 */
class PermissionDialogListener implements TipDialog.TipDialogListener {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
    final FaceVerifyActivity activity;

    PermissionDialogListener(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.permissionDialog.dismiss();
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 1024);
    }

    @Override
    public void onCancel() {
        activity.permissionDialog.dismiss();
        int denied = PackageManager.PERMISSION_DENIED;
        // One denied entry per permission, in the same order as PERMISSIONS.
        activity.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{denied, denied, denied});
    }
}
