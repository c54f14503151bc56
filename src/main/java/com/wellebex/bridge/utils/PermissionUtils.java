/*
 * Wraps Android runtime-permission requests, settings dialogs and camera capture in static helpers
 * that report back through PermissionResultListener. requestPermissions stores the requested
 * PermissionEnums in the shared requestedPermissions list. findPermissionsToRequest then reads
 * that list twice, splitting missing permissions by rationale state, and only one of those groups
 * goes to ActivityCompat.requestPermissions. The caller must pass the system's answer to
 * onRequestPermissionsResult, which turns the grant array into onPermissionGranted or
 * onPermissionDenied. The dialog helpers send the user to this app's details or unknown-sources
 * settings screen. startCameraCapture launches the image-capture intent with an output URI for the
 * given file.
 */
package com.wellebex.bridge.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.permission.PermissionHelper2;
import com.wellebex.bridge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    /**
     * Shared by every caller: each requestPermissions call clears and refills it before
     * findPermissionsToRequest reads it, so the list only reflects the most recent request.
     */
    private static List<PermissionEnums> requestedPermissions = new ArrayList<>();
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_13 = 13;
    /**
     * Used by requestCameraCaptureWithCallback as the permission request code; the capture itself
     * uses the caller's own code.
     */
    public static final int REQUEST_CAMERA = 4;
    /**
     * Request code for the storage request in requestStorageAndInstall.
     */
    public static final int REQUEST_STORAGE = 5;

    /**
     * Returns the requested permissions not yet granted, filtered by rationale state. With
     * showRationale true it keeps only those for which shouldShowRequestPermissionRationale is
     * true; with false it keeps only the rest, so the two calls give disjoint lists. Returns null
     * when the list is empty or every check threw; a non-null empty list means each checked
     * permission is granted.
     */
    public static List<PermissionEnums> findPermissionsToRequest(Activity activity, boolean showRationale) {
        List<PermissionEnums> result = null;
        for (int i = 0; i < requestedPermissions.size(); i++) {

            int permissionCheck;
            PermissionEnums permissionEnum = requestedPermissions.get(i);

            // REQUEST_INSTALL_PACKAGES is not read through checkSelfPermission. From Oreo on it
            // comes from canRequestPackageInstalls, and any throwable there counts as denied.
            if (PermissionEnums.PERMISSION_INSTALL_PACKAGES == permissionEnum) {

                if (isOreoOrLater()) {
                    try {
                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                            permissionCheck = PackageManager.PERMISSION_GRANTED;
                        } else {
                            permissionCheck = PackageManager.PERMISSION_DENIED;
                        }
                    } catch (Throwable e) {
                        permissionCheck = PackageManager.PERMISSION_DENIED;
                        e.printStackTrace();
                    }
                } else {
                    // canRequestPackageInstalls exists only from Oreo on, so earlier versions
                    // treat this permission as granted.
                    permissionCheck = PackageManager.PERMISSION_GRANTED;
                }
            } else {
                try {
                    permissionCheck = ContextCompat.checkSelfPermission(activity, permissionEnum.getPermission());

                } catch (RuntimeException exception) {
                    // A permission whose check throws is left out of both lists and does not cause
                    // the result list to be created.
                    continue;
                }
            }

            // The list is created as soon as any permission was checked, even a granted one; this
            // is what lets callers tell nothing checked (null) from all granted (empty).
            if (result == null) {
                result = new ArrayList<>();
            }

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Example: CAMERA denied with rationale true lands only in the showRationale=true
                // pass, while RECORD_AUDIO denied with rationale false lands only in the false
                // pass.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionEnum.getPermission())) {
                    if (showRationale) result.add(permissionEnum);
                } else {
                    if (!showRationale) result.add(permissionEnum);
                }
            }
        }

        return result;
    }

    /**
     * Maps each enum to its manifest permission string, keeping order, in the form
     * ActivityCompat.requestPermissions expects.
     */
    private static String[] toPermissionStrings(List<PermissionEnums> permissions) {
        String[] strings = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            strings[i] = permissions.get(i).getPermission();
        }
        return strings;
    }

    /**
     * Builds the prompt as prefix, labels joined by the separator, then suffix; for example
     * [PERMISSION_CAMERA, PERMISSION_RECORD_AUDIO] gives 请开通拍照、录音权限. An empty list yields only the
     * prefix, because the suffix is appended inside the loop.
     */
    private static String buildPermissionMessage(List<PermissionEnums> permissions) {
        StringBuffer stringBuilder = new StringBuffer("请开通");
        int length = permissions.size();
        for (int i = 0; i < length; i++) {
            stringBuilder.append(permissions.get(i).getPermissionDescribe());
            if (i != length - 1) {
                stringBuilder.append("、");
            } else {
                stringBuilder.append("权限");
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Same text as buildPermissionMessage but built from manifest strings, such as the
     * deniedPermissions given to onPermissionDenied. Null gives an empty string. A string matching
     * no enum appends the text null, as StringBuffer does for a null String.
     */
    public static String getPermissionMessage(List<String> permissions) {
        StringBuffer stringBuilder = new StringBuffer("请开通");
        if (permissions == null) return "";
        int length = permissions.size();
        for (int i = 0; i < length; i++) {
            stringBuilder.append(PermissionEnums.getPermissionDescribe(permissions.get(i)));
            if (i != length - 1) {
                stringBuilder.append("、");
            } else {
                stringBuilder.append("权限");
            }
        }
        return stringBuilder.toString().trim();
    }


    /**
     * 是否是oreo或者之后的
     */
    public static boolean isOreoOrLater() {
        // Oreo is API level 26, where canRequestPackageInstalls and the unknown-sources settings
        // action first exist.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }


    /**
     * 展示未知的安装应用权限设置页面
     *
     * @param activity
     */
    public static void showUnknownSourcesDialogForResult(final Activity activity, String rationale, final int requestCode, final PermissionResultListener listener) {
        // Confirm opens the unknown-sources screen scoped to this app via a package URI. Cancel
        // reports onPermissionDenied with a null list, so listeners must accept null there.
        showPermissionDialog(activity, rationale, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);

            // Only a positive code asks for a result. The -1 passed by showUnknownSourcesDialog
            // selects plain startActivity, so no onActivityResult follows.
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
                dialog.dismiss();
            } else {
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }, (dialog, which) -> {
            if (listener != null) {
                listener.onPermissionDenied(requestCode, null);
            }
            dialog.dismiss();
        });
    }

    /**
     * 展示未知的安装应用权限设置页面
     *
     * @param activity
     */
    public static void showUnknownSourcesDialog(Activity activity, String rationale, final PermissionResultListener listener) {
        showUnknownSourcesDialogForResult(activity, rationale, -1, listener);
    }

    /**
     * 展示App设置页面
     *
     * @param activity
     */
    public static void showAppSettingsDialogForResult(final Activity activity, String rationale, final int requestCode, final PermissionResultListener listener) {
        // Same flow as the unknown-sources dialog, but the confirm button targets this app's
        // details screen in system settings.
        showPermissionDialog(activity, rationale, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);

            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
                dialog.dismiss();
            } else {
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }, (dialog, which) -> {
            if (listener != null) {
                listener.onPermissionDenied(requestCode, null);
            }
            dialog.dismiss();
        });
    }


    public static void showAppSettingsDialogWithCallback(final Activity activity, String rationale, final int requestCode,
                                                         final PermissionResultListener listener, final SettingsResultCallback callback) {
        // Adds a boolean callback: true is reported on confirm, before the settings screen starts,
        // and false on cancel, after the listener's onPermissionDenied.
        showPermissionDialog(activity, rationale, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            if (callback != null){
                callback.onResult(true);
            }
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
                dialog.dismiss();
            } else {
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }, (dialog, which) -> {
            if (listener != null) {
                listener.onPermissionDenied(requestCode, null);
            }
            if (callback != null){
                callback.onResult(false);
            }
            dialog.dismiss();
        });
    }

    // 接口的回调
    public interface SettingsResultCallback {
        void onResult(boolean isSuccess);
    }


    /**
     * 展示App设置页面
     *
     * @param activity
     */
    public static void showAppSettingsDialog(final Activity activity, String rationale, final PermissionResultListener listener) {
        showAppSettingsDialogForResult(activity, rationale, -1, listener);
    }


    /**
     * 申请权限
     *
     * @param activity
     * @param requestCode
     * @param listener
     * @param permissions
     */
    public static void requestPermissions(Activity activity, int requestCode, PermissionResultListener listener,
                                          PermissionEnums... permissions) {

        // Returns silently here, without calling the listener.
        if (activity == null || permissions == null) {
            return;
        }

        // Replaces the shared list so findPermissionsToRequest sees exactly this call's
        // permissions.
        requestedPermissions.clear();

        for (PermissionEnums permission : permissions) {
            requestedPermissions.add(permission);
        }

        // Two passes split the missing permissions by rationale state.
        List<PermissionEnums> permissionRequestList = findPermissionsToRequest(activity, false);
        List<PermissionEnums> permissionRationaleList = findPermissionsToRequest(activity, true);

        // Both lists non-null means at least one permission was checked. Missing permissions
        // without a rationale are requested first, and those needing a rationale go out only when
        // the first group is empty. With none missing, the listener gets onPermissionGranted with
        // isCalledImmediate true at once. Example: with CAMERA granted and RECORD_AUDIO denied
        // without rationale, only RECORD_AUDIO is requested.
        if (permissionRequestList != null && permissionRationaleList != null) {
            if (permissionRequestList.size() > 0) {
                ActivityCompat.requestPermissions(activity, toPermissionStrings(permissionRequestList), requestCode);
            } else if (permissionRationaleList.size() > 0) {
                ActivityCompat.requestPermissions(activity, toPermissionStrings(permissionRationaleList), requestCode);
            } else {
                listener.onPermissionGranted(requestCode, true);
            }
        } else {
            // Reached for an empty permission list or when every check threw.
            listener.onPermissionIsNull(requestCode);
        }
    }

    /**
     * 存储权限，保存图片到gallery
     *
     * @param context
     * @param path
     */
    public static void requestStorageAndInstall(WellebexBaseActivity context, String path) {
        // Asks for read and write external storage through PermissionHelper2 under
        // REQUEST_STORAGE. The image at path is saved only when no entry in the result map has the
        // value -1.
        PermissionHelper2.createRequest(context)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .startRequest(new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onComplete(@NonNull HashMap<String, Integer> result, int requestCode) {
                        if (result.containsValue(Integer.valueOf(-1))) return;
                        ImageHelper.saveImageToGallery(context, path);
                    }
                }, REQUEST_STORAGE);

    }


    /**
     * 申请摄像头权限，进行拍照
     *
     * @param activity
     * @param fragment
     * @param file
     * @param requestCode
     */
    public static PermissionResultListener requestCameraCapture(WellebexBaseActivity activity, Fragment fragment, File file, int requestCode) {
        // Passes a null listener, so only the REQUEST_CAMERA branch of the returned listener does
        // anything.
        return requestCameraCaptureWithCallback(activity, fragment, file, requestCode, null);

    }

    /**
     * 申请摄像头权限，进行拍照
     *
     * @param activity
     * @param fragment
     * @param file
     * @param requestCode
     */
    public static PermissionResultListener requestCameraCaptureWithCallback(WellebexBaseActivity activity, Fragment fragment,
                                                                            File file, int requestCode, PermissionResultListener listener) {
        // The caller's code is copied because the callback's own requestCode parameter shadows it
        // inside the anonymous class.
        final int captureRequestCode = requestCode;
        PermissionResultListener cameraListener = new PermissionResultListener() {
            @Override
            public void onPermissionGranted(int requestCode, boolean isCalledImmediate) {
                // Here requestCode is the callback's own argument. On REQUEST_CAMERA the camera
                // starts with the caller's code; any other code goes to the caller's listener.
                if (requestCode == REQUEST_CAMERA) {
                    startCameraCapture(activity, fragment, file, captureRequestCode);
                } else {
                    if (listener != null) {
                        listener.onPermissionGranted(requestCode, isCalledImmediate);
                    }
                }
            }

            // Denial and empty-request outcomes are ignored here, so no photo is taken and the
            // caller's listener is not told.
            @Override
            public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {

            }

            @Override
            public void onPermissionIsNull(int requestCode) {
            }
        };

        // No permissions are passed here, so requestPermissions ends in onPermissionIsNull, which
        // does nothing. The camera starts only once the returned listener receives
        // onPermissionGranted with REQUEST_CAMERA, for example when the caller forwards a system
        // result through onRequestPermissionsResult.
        PermissionUtils.requestPermissions(activity, REQUEST_CAMERA, cameraListener);

        // Returned so the caller can hand it to onRequestPermissionsResult later.
        return cameraListener;
    }


    /**
     * 申请权限之后，对索要的权限进行回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     * @param listener
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, PermissionResultListener listener) {
        // Without an activity or a listener the result is dropped silently.
        if (activity == null) return;
        if (listener == null) return;

        Map<String, Integer> perm = new HashMap<>();
        List<String> deniedPermissions = new ArrayList<>();
        // grantResults is read at the same indices as permissions, so it must be at least as long.
        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        // An empty permissions array leaves the denied list empty, so it is reported as granted
        // with isCalledImmediate false.
        if (deniedPermissions.size() == 0) {
            listener.onPermissionGranted(requestCode, false);
        } else {
            listener.onPermissionDenied(requestCode, deniedPermissions);
        }
    }


    /**
     * 展示申请权限的提示框
     *
     * @param activity
     * @param message
     * @param confirmListener
     * @param cancelListener
     */
    private static void showPermissionDialog(Activity activity, String message,
                                             DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Not cancelable, so back presses and outside taps do not close it; the user must pick
        // confirm or cancel.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.wellebex_common_sure_hint, confirmListener)
                .setNegativeButton(R.string.wellebex_common_cancel_hint, cancelListener)
                .create()
                .show();
    }

    /**
     * 打开摄像头，拍照
     *
     * @param activity
     * @param fragment
     * @param file
     */
    public static void startCameraCapture(WellebexBaseActivity activity, Fragment fragment, File file, int requestCode) {
        Uri fileUri;
        // From API 24 a file URI handed to another app is refused, so a FileProvider content URI
        // is used instead. Its authority is the package name plus .provider, which must match a
        // declared provider whose paths cover file.
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        // create an instance of the
        // intent of the type image
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        // With a fragment the capture result goes to that fragment's onActivityResult; otherwise
        // it goes to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(captureIntent, requestCode);

        } else {
            activity.startActivityForResult(captureIntent, requestCode);

        }
    }


    /**
     * 权限枚举
     */
    public enum PermissionEnums {
        /**
         * Each constant pairs a manifest permission with the label used in prompts; the fine and
         * coarse location constants share one label.
         */
        PERMISSION_INSTALL_PACKAGES(Manifest.permission.REQUEST_INSTALL_PACKAGES, "安装应用"),
        PERMISSION_RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "录音"),
        PERMISSION_GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS, "获取通讯录"),
        PERMISSION_READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "读取手机状态"),
        PERMISSION_CALL_PHONE(Manifest.permission.CALL_PHONE, "拨打电话"),
        PERMISSION_CAMERA(Manifest.permission.CAMERA, "拍照"),
        PERMISSION_ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "获取位置信息"),
        PERMISSION_ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "获取位置信息"),
        PERMISSION_READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "读存储卡"),
        PERMISSION_WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写存储卡"),
        PERMISSION_READ_SMS(Manifest.permission.READ_SMS, "读取短信"),
        PERMISSION_SEND_SMS(Manifest.permission.SEND_SMS, "发送短信"),
        PERMISSION_QUERY_ALL_PACKAGES(Manifest.permission.QUERY_ALL_PACKAGES, "读取应用列表");

        /**
         * Both fields can be changed through the setters below. A change alters the shared
         * constant for every later caller and for getPermissionDescribe lookups.
         */
        private String permission;
        private String permissionDescribe;

        PermissionEnums(String permission, String permissionDescribe) {
            this.permission = permission;
            this.permissionDescribe = permissionDescribe;
        }

        /**
         * Linear search over all constants for an exact match on the manifest string; returns the
         * first match's label, or null if none matches.
         */
        public static String getPermissionDescribe(String permisson) {
            for (PermissionEnums a : values()) {
                if (a.getPermission().equals(permisson)) {
                    return a.getPermissionDescribe();
                }
            }
            return null;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setPermissionDescribe(String permissionDescribe) {
            this.permissionDescribe = permissionDescribe;
        }

        public String getPermissionDescribe() {
            return permissionDescribe;
        }
    }


    /**
     * 权限结果的回调
     */
    public interface PermissionResultListener {
        /**
         * 用户选择的授权结果回调
         *
         * @param requestCode          注意该回调仅根据申请权限时指定的requestCode回调
         * @param isCalledImmediate true表示是在进行权限申请的时候直接走的该回调，例如：
         *                          requestPermissions()申请权限的时候发现已经有了权限，那么会直接走【onPermissionGranted(requestCode, true)】;
         *                          false表示不是权限申请时直接进入的该回调，而是用户点选的权限申请弹出框的选择结果
         */
        void onPermissionGranted(int requestCode, boolean isCalledImmediate);

        /**
         * Receives the denied manifest strings from onRequestPermissionsResult, or a null list
         * when the user cancels one of the settings dialogs.
         */
        void onPermissionDenied(int requestCode, List<String> deniedPermissions);

        /**
         * Called by requestPermissions when no permission could be checked, as with an empty
         * permission list.
         */
        void onPermissionIsNull(int requestCode);
    }
}
