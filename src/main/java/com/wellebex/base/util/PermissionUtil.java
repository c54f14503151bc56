/*
 * Wraps Android runtime permission requests around a fixed set of permissions, each paired with a
 * hint string, and launches the camera for photo capture. requestPermissions checks each requested
 * permission, calls the callback at once when all are granted and otherwise asks the system. The
 * activity's own result method must forward to onRequestPermissionsResult with the same callback,
 * because none is stored here. That method then reports success, reports refusal through
 * onPermissionDenied, or opens a dialog leading to a settings screen.
 */
package com.wellebex.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.wellebex.base.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.dialog.ConfirmDialog;
import com.wellebex.core.app.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Request codes are handed to the system so results can be told apart;
     * REQUEST_CODE_INSTALL_PACKAGES also changes how requestPermissions checks permissions below
     * Android M.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 3;

    public static final int REQUEST_CODE_CROP_IMAGE = 5;

    public static final int REQUEST_CODE_SETTINGS = 7;

    public static final int REQUEST_CODE_CAMERA = 8;

    public static final int REQUEST_CODE_INSTALL_PACKAGES = 11;
    public static final int REQUEST_CODE_FALLBACK = 12;

    public static final int REQUEST_CODE_LOCATION = 13;

    /**
     * Each constant reads its hint from AppManager's application when the enum class is
     * initialized, so that application must be set before any constant is first used. Both
     * location constants share one hint.
     */
    public enum PermissionEnums {
        PERMISSION_INSTALL_PACKAGES(
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_install_brief_hint)),
        PERMISSION_RECORD_AUDIO(
                Manifest.permission.RECORD_AUDIO,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_record_audio_brief_hint)),
        PERMISSION_GET_ACCOUNTS(
                Manifest.permission.GET_ACCOUNTS,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_account_brief_hint)),
        PERMISSION_READ_PHONE_STATE(
                Manifest.permission.READ_PHONE_STATE,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_phone_brief_hint)),
        PERMISSION_CAMERA(
                Manifest.permission.CAMERA,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_camera_brief_hint)),
        PERMISSION_ACCESS_FINE_LOCATION(
                Manifest.permission.ACCESS_FINE_LOCATION,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_location_brief_hint)),
        PERMISSION_ACCESS_COARSE_LOCATION(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_location_brief_hint)),
        PERMISSION_READ_EXTERNAL_STORAGE(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_storage_read_brief_hint)),
        PERMISSION_WRITE_EXTERNAL_STORAGE(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_storage_write_brief_hint)),
        PERMISSION_READ_SMS(
                Manifest.permission.READ_SMS,
                AppManager.getInstance()
                        .getApplication()
                        .getString(R.string.hs_permission_sms_read_brief_hint));

        private String permission;
        private String permissionDescribe;

        private PermissionEnums(String permission, String permissionDescribe) {
            this.permission = permission;
            this.permissionDescribe = permissionDescribe;
        }

        /**
         * Linear lookup by permission string; returns null for a permission not in the enum, which
         * buildRationaleMessage then skips.
         */
        public static String getPermissionDescribe(String permission) {
            for (PermissionEnums pe : PermissionEnums.values()) {
                if (pe.getPermission().equals(permission)) {
                    return pe.getPermissionDescribe();
                }
            }
            return null;
        }

        public String getPermission() {
            return permission;
        }

        public String getPermissionDescribe() {
            return permissionDescribe;
        }
    }

    /**
     * Only onPermissionResult must be implemented; onPermissionDenied is empty by default and can
     * receive a null list when the settings dialog is cancelled.
     */
    public abstract static class PermissionCallback {

        public abstract void onPermissionResult(int requestCode, boolean isAuthorized);

        public void onPermissionDenied(int requestCode, List<String> apply_permissions) {}
    }

    /**
     * Shared by all calls: each requestPermissions call clears and refills it, so it holds only
     * the latest request.
     */
    private static List<PermissionEnums> pendingPermissions = new ArrayList<>();

    private static String[] toPermissionArray(List<PermissionEnums> list) {
        String[] tempPermissions = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            tempPermissions[i] = list.get(i).getPermission();
        }
        return tempPermissions;
    }

    /**
     * Example: for CAMERA then READ_SMS the result is "请开启", the camera hint, "、", the SMS hint
     * and then "权限"; a permission with no hint adds nothing.
     */
    private static String buildRationaleMessage(String[] denied) {
        StringBuffer buff = new StringBuffer("请开启");
        for (int i = 0, n = denied.length; i < n; i++) {
            String per = denied[i];
            String desc = PermissionEnums.getPermissionDescribe(per);
            if (!TextUtils.isEmpty(desc)) {
                buff.append(desc);
                if (i != denied.length - 1) {
                    buff.append("、");
                } else {
                    buff.append("权限");
                }
            }
        }
        return buff.toString().trim();
    }

    /**
     * True from API 26, where package installs are governed by canRequestPackageInstalls instead
     * of a runtime grant.
     */
    public static boolean isAndroidO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * A null activity or array returns without calling the callback, and duplicate entries are
     * kept and requested twice. The callback gets true here only when nothing needs asking;
     * otherwise the answer arrives later through onRequestPermissionsResult.
     */
    public static void requestPermissions(
            Activity activity,
            int requestCode,
            PermissionCallback callback,
            PermissionEnums... permissions) {
        if (null == activity || null == permissions) {
            return;
        }
        pendingPermissions.clear();
        for (PermissionEnums e : permissions) {
            pendingPermissions.add(e);
        }
        List<PermissionEnums> pendingRequestPermissions = null;
        for (int i = 0; i < pendingPermissions.size(); i++) {
            int ret = -1;
            PermissionEnums pe = pendingPermissions.get(i);
            // On Android O and later the install permission is judged by canRequestPackageInstalls
            // instead of checkSelfPermission.
            if (PermissionEnums.PERMISSION_INSTALL_PACKAGES == pe && isAndroidO()) {
                if (!activity.getPackageManager().canRequestPackageInstalls()) {
                    ret = -1;
                } else {
                    ret = PackageManager.PERMISSION_GRANTED;
                }
            } else {
                try {
                    // With the install request code below Android M every permission counts as
                    // granted; in other cases the normal self-check runs, and a RuntimeException
                    // from it is also treated as granted.
                    if (requestCode != REQUEST_CODE_INSTALL_PACKAGES || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ret = ContextCompat.checkSelfPermission(activity, pe.getPermission());
                    } else {
                        ret = PackageManager.PERMISSION_GRANTED;
                    }
                } catch (RuntimeException e) {
                    ret = PackageManager.PERMISSION_GRANTED;
                }
            }
            if (PackageManager.PERMISSION_GRANTED != ret) {
                if (null == pendingRequestPermissions) {
                    pendingRequestPermissions = new ArrayList<PermissionEnums>();
                }
                pendingRequestPermissions.add(pe);
            }
        }
        if (null == pendingRequestPermissions || pendingRequestPermissions.size() <= 0) {
            if (null != callback) {
                callback.onPermissionResult(requestCode, true);
            }
        } else {
            // Only the permissions still missing are requested, and requestCode comes back in the
            // activity's permission result.
            ActivityCompat.requestPermissions(activity, toPermissionArray(pendingRequestPermissions), requestCode);
        }
    }

    /**
     * The callback calls captureImage whatever isAuthorized says, and runs at once when everything
     * is already granted; returning it lets the caller hand the same callback to
     * onRequestPermissionsResult.
     */
    public static PermissionCallback requestCapturePermission(WellebexBaseActivity activity, Fragment fragment,
            final File imagePhoto, final int requestCode) {
        PermissionCallback callback = new PermissionCallback() {

            @Override
            public void onPermissionResult(int code, boolean isAuthorized) {
                captureImage(activity, fragment, imagePhoto, requestCode);
            }
        };
        PermissionUtil.requestPermissions(
                activity,
                requestCode,
                callback,
                PermissionUtil.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtil.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                PermissionUtil.PermissionEnums.PERMISSION_CAMERA);
        return callback;
    }

    /**
     * grantResults must have the same length as permissions, as the system supplies them; with
     * every permission granted the callback gets true.
     */
    public static void onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults,
            PermissionCallback callback) {
        if (null == activity) {
            return;
        }
        List<String> apply_permissions = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                apply_permissions.add(permissions[i]);
            }
        }
        if (apply_permissions.size() == 0) {
            if (null != callback) {
                callback.onPermissionResult(requestCode, true);
            }
        } else {
            boolean isFailPermission = false;
            boolean needGuide = false;
            // Any refused permission for which the system offers no rationale sends the user to
            // a settings dialog instead of onPermissionDenied.
            for (String permission : apply_permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    isFailPermission = true;
                    // needGuide is set when the refused permission is the install permission on O
                    // or later, so the dialog opens the unknown-sources screen instead of app
                    // details.
                    if (PermissionEnums.PERMISSION_INSTALL_PACKAGES.getPermission().equals(permission)
                            && isAndroidO()) {
                        needGuide = true;
                    }
                }
            }
            if (isFailPermission) {
                // The message is built from the refused permissions only.
                String denied = buildRationaleMessage(apply_permissions.toArray(new String[0]));
                // Example: CAMERA refused with no rationale opens
                // ACTION_APPLICATION_DETAILS_SETTINGS with a message naming the camera hint.
                showSettingsDialog(
                        activity,
                        needGuide && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        denied,
                        requestCode,
                        callback);
            } else {
                if (null != callback) {
                    callback.onPermissionDenied(requestCode, apply_permissions);
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; confirm opens the given settings
     * action for this package, cancel reports onPermissionDenied with a null list.
     */
    private static void showSettingsDialog(
            @NonNull final Activity activity,
            final String action,
            String denied,
            final int requestCode,
            final PermissionCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(activity)
                .setTitleText(R.string.hs_common_dialog_title)
                .setCancelText(activity.getString(R.string.wellebex_dialog_cancel))
                .setOkText("去设置")
                .setContentValue(denied)
                .setListener(
                        new ConfirmDialog.ConfirmClickListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                Intent intent = new Intent();
                                intent.setAction(action);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                // A positive requestCode returns the settings screen's result to
                                // onActivityResult under that code; zero or a negative code just
                                // starts the screen.
                                if (requestCode > 0) {
                                    activity.startActivityForResult(intent, requestCode);
                                } else {
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                                if (null != callback) {
                                    callback.onPermissionDenied(requestCode, null);
                                }
                            }
                        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks a camera app to write the photo into imagePhoto. From Android N the file is shared
     * through a FileProvider whose authority is the package name plus ".provider", which the
     * manifest must declare; earlier versions pass a file Uri directly.
     */
    public static void captureImage(WellebexBaseActivity activity, Fragment fragment, File imagePhoto, int requestCode) {
        Uri photoUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(
                    activity,
                    activity.getApplicationContext().getPackageName() + ".provider",
                    imagePhoto);
        } else {
            photoUri = Uri.fromFile(imagePhoto);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // With a fragment the result goes to that fragment's onActivityResult, otherwise to the
        // activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
