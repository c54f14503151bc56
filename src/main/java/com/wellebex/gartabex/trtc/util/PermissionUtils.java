/*
 * Checks, requests and reports Android runtime permissions for an Activity. When the user must be
 * asked again, or sent to system settings, it shows a confirmation dialog first.
 * requestPermissions copies the wanted permissions into the static pendingPermissions list.
 * findUngrantedPermissions then splits the ungranted ones into a previously refused group and a
 * group with the rest. The system's answer comes back through handleRequestPermissionsResult.
 * Outcomes go to a PermissionCallback, and because pendingPermissions is static, each
 * requestPermissions call replaces the list the checks read.
 */
package com.wellebex.gartabex.trtc.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wellebex.gartabex.R;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {
    /**
     * Public constant for callers; the methods below take their own requestCode parameter, which
     * hides this field inside them.
     */
    public static final int requestCode = 13;
    /**
     * Shared by every call in the process and written only by requestPermissions, which clears and
     * refills it before scanning.
     */
    private static List<PermissionEnums> pendingPermissions = new ArrayList<>();

    /**
     * @param shouldShowRequestPermissionRationale true时只返回用户之前拒绝过的未授权权限，false时返回其余未授权权限
     */
    public static List<PermissionEnums> findUngrantedPermissions(Activity activity, boolean shouldShowRequestPermissionRationale) {
        // Stays null until some permission gets past its check. The method therefore returns null
        // when pendingPermissions is empty or every checkSelfPermission call threw, and
        // requestPermissions turns that null into onPermissionIsNull.
        List<PermissionEnums> ungrantedPermissions = null;
        for (int i = 0; i < pendingPermissions.size(); i++) {
            PermissionEnums pe = pendingPermissions.get(i);

            // Starts as denied, so a failed install-source query below leaves the permission
            // counted as ungranted.
            int result = PackageManager.PERMISSION_DENIED;

            // Installing from unknown sources is not checked through checkSelfPermission: from
            // Android O it comes from canRequestPackageInstalls, and below O it counts as granted.
            if (PermissionEnums.PERMISSION_INSTALL_PACKAGES == pe) {
                if (isOreoOrHigher()) {
                    try {
                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                            result = PackageManager.PERMISSION_GRANTED;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    result = PackageManager.PERMISSION_GRANTED;
                }
            }else{
                try{
                    result = ContextCompat.checkSelfPermission(activity, pe.getPermission());
                }catch (RuntimeException e) {
                    continue;
                }
            }

            // Created only after a successful check, so an empty list means everything checked was
            // granted, while null means nothing was checked.
            if(ungrantedPermissions == null){
                ungrantedPermissions = new ArrayList<>();
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Each ungranted permission lands in exactly one of the two scans: the true scan
                // keeps those with the rationale flag set, the false scan keeps the rest.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, pe.getPermission())) {
                    //如果用户之前拒绝过权限申请，则系统返回true
                    if(shouldShowRequestPermissionRationale){
                        ungrantedPermissions.add(pe);
                    }
                } else {
                    if(!shouldShowRequestPermissionRationale){
                        ungrantedPermissions.add(pe);
                    }
                }
            }
        }
        return ungrantedPermissions;
    }

    private static String[] toPermissionArray(List<PermissionEnums> ungrantedPermissions) {
        // Maps each enum to its manifest permission string, keeping list order.
        String[] permissions = new String[ungrantedPermissions.size()];
        for (int i = 0; i < ungrantedPermissions.size(); i++) {
            permissions[i] = ungrantedPermissions.get(i).getPermission();
        }
        return permissions;
    }

    private static String buildPermissionMessage(List<PermissionEnums> ungrantedPermissions) {
        // Descriptions are joined with 、 and closed with 权限, so [PERMISSION_CAMERA,
        // PERMISSION_RECORD_AUDIO] gives 请开通拍照、录音权限. An empty list yields just 请开通, since the
        // suffix is added only after the last item.
        StringBuffer sb = new StringBuffer("请开通");
        int size = ungrantedPermissions.size();
        for (int i = 0; i < size; i++) {
            sb.append(ungrantedPermissions.get(i).getPermissionDescribe());
            if(i != size - 1){
                sb.append("、");
            }else{
                sb.append("权限");
            }
        }
        return sb.toString().trim();
    }

    public static String buildPermissionMessageFromNames(List<String> permissionsNames) {
        // Same format as buildPermissionMessage, but each manifest name is looked up through
        // PermissionEnums.getPermissionDescribe, which returns null for a name no constant
        // carries.
        StringBuffer sb = new StringBuffer("请开通");
        int size = permissionsNames.size();
        for (int i = 0; i < size; i++) {
            sb.append(PermissionEnums.getPermissionDescribe(permissionsNames.get(i)));
            if(i != size - 1){
                sb.append("、");
            }else{
                sb.append("权限");
            }
        }
        return sb.toString().trim();
    }

    public static boolean isOreoOrHigher() {
        // Android O is API level 26, the level that added canRequestPackageInstalls.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * @param message Dialog message
     * @param requestCode 是通过startActivity还是startActivityForResult打开的设置界面，startActivity，设置为-1
     */
    public static void openUnknownSourcesSettingsForResult(final Activity activity, String message, final int requestCode, final PermissionCallback callback){
        showConfirmDialog(activity, message, new DialogCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Targets this app's own package through a package: URI, so settings open on its
                // unknown-sources switch.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                // Only a positive request code uses startActivityForResult, so a caller that needs
                // onActivityResult must pass a value above zero; -1 or 0 opens settings with no
                // result.
                if(requestCode > 0){
                    activity.startActivityForResult(intent,requestCode);
                    dialog.dismiss();
                }else{
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // Cancel reports a denial with a null permission list, unlike
                // handleRequestPermissionsResult, which passes the refused names.
                if(callback != null){
                    callback.onPermissionDenied(requestCode, null);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * @param message Dialog message
     */
    public static void openUnknownSourcesSettings(final Activity activity, String message, final PermissionCallback callback){
        // -1 selects plain startActivity, so no activity result comes back.
        openUnknownSourcesSettingsForResult(activity, message, -1, callback);
    }
    /**
     * @param message Dialog message
     * @param requestCode 是通过startActivity还是startActivityForResult打开的设置界面，startActivity，设置为-1
     */
    public static void openAppDetailsSettingsForResult(final Activity activity, String message, final int requestCode, final PermissionCallback callback){
        showConfirmDialog(activity, message, new DialogCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // Opens this app's details page in system settings, where permissions refused
                // earlier can be granted by hand.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                if(requestCode > 0){
                    activity.startActivityForResult(intent,requestCode);
                    dialog.dismiss();
                }else{
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                if(callback != null){
                    callback.onPermissionDenied(requestCode, null);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * @param message Dialog message
     * @param requestCode 是通过startActivity还是startActivityForResult打开的设置界面，startActivity，设置为-1
     */
    public static void openAppDetailsSettingsWithCallback(final Activity activity, String message, final int requestCode, final PermissionCallback callback, final AppSettingsCallback appSettingsCallback){
        showConfirmDialog(activity, message, new DialogCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                // appSettingsCallback hears true before the settings screen is launched.
                if(appSettingsCallback != null){
                    appSettingsCallback.onResult(true);
                }

                if(requestCode > 0){
                    activity.startActivityForResult(intent,requestCode);
                    dialog.dismiss();
                }else{
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // On cancel, PermissionCallback is told first and AppSettingsCallback gets false
                // afterwards.
                if(callback != null){
                    callback.onPermissionDenied(requestCode, null);
                }

                if(appSettingsCallback != null){
                    appSettingsCallback.onResult(false);
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * @param message Dialog message
     */
    public static void openAppDetailsSettings(final Activity activity, String message, final PermissionCallback callback){
        // -1 means settings open without asking for an activity result.
        openAppDetailsSettingsForResult(activity, message, -1, callback);
    }

    public static void requestPermissions(final Activity activity, final int requestCode, final PermissionCallback callback, PermissionEnums... permissions) {
        // Returns without any callback when activity or the varargs array is null.
        if(activity == null || permissions == null){
            return;
        }
        // Clearing first means only this call's permissions are scanned; whatever an earlier call
        // stored is dropped.
        pendingPermissions.clear();
        for (PermissionEnums pe : permissions) {
            pendingPermissions.add(pe);
        }
        final List<PermissionEnums> ungrantedPermissions = findUngrantedPermissions(activity, false);
        // Both scans read pendingPermissions: the false scan gives ungranted permissions without
        // the rationale flag, the true scan those the user refused before.
        final List<PermissionEnums> hasBeenDeniedGrantPermissions = findUngrantedPermissions(activity, true);

        // A null list means that scan checked no permission, so nothing is requested and
        // onPermissionIsNull is reported.
        if (ungrantedPermissions == null || hasBeenDeniedGrantPermissions == null) {
            callback.onPermissionIsNull(requestCode);
            return;
        }

        // If any permission is ungranted without the rationale flag, every ungranted permission
        // goes to the system dialog in one request. For example, CAMERA never asked plus
        // RECORD_AUDIO refused before means both are requested together.
        if (ungrantedPermissions.size() > 0) {
            ungrantedPermissions.addAll(hasBeenDeniedGrantPermissions);
            ActivityCompat.requestPermissions(activity, toPermissionArray(ungrantedPermissions), requestCode);
        } else if (hasBeenDeniedGrantPermissions.size() > 0) {
            String message = buildPermissionMessage(hasBeenDeniedGrantPermissions);
            showConfirmDialog(activity, message, new DialogCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            ActivityCompat.requestPermissions(activity, toPermissionArray(hasBeenDeniedGrantPermissions), requestCode);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            callback.onPermissionDenied(requestCode, null);
                        }
                    });
        } else {
            // Nothing was ungranted, so true tells the caller the permissions were already held
            // and no dialog appeared.
            callback.onPermissionGranted(requestCode, true);
        }
    }

    public static void handleRequestPermissionsResult(final Activity activity, final int requestCode, @NonNull String[] permissions,
                                                      @NonNull int[] grantResults, final PermissionCallback callback) {

        if(activity == null){
            return;
        }

        Map<String, Integer> map = new HashMap<>();
        List<String> ungrantedPermissions = new ArrayList<>();
        // The two arrays are read pairwise by index, so grantResults must be at least as long as
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            map.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(permissions[i]);
            }
        }
        // Empty arrays, which Android documents for an interrupted request, count as a denial with
        // an empty list. For [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED],
        // onPermissionDenied receives [RECORD_AUDIO].
        if (permissions.length > 0 && ungrantedPermissions.size() == 0) {
            //全部授权通过
            callback.onPermissionGranted(requestCode, false);
        } else {
            callback.onPermissionDenied(requestCode, ungrantedPermissions);
        }
    }

    /**
     * Pairs each manifest permission with the Chinese description used in dialog messages; both
     * location constants share one description, so a message can repeat it.
     */
    public enum PermissionEnums {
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
        PERMISSION_READ_SMS(Manifest.permission.READ_SMS,"读取短信"),
        PERMISSION_SEND_SMS(Manifest.permission.SEND_SMS,"发送短信");


        private String permission;

        private String permissionDescribe;

        PermissionEnums(String permission, String permissionDescribe) {
            this.permission = permission;
            this.permissionDescribe = permissionDescribe;
        }

        /**
         * Scans all constants in declaration order and returns the first match's description, or
         * null when no constant has this permission string.
         */
        public static String getPermissionDescribe(String permission) {
            PermissionEnums[] values = PermissionEnums.values();
            for (PermissionEnums pe : values) {
                if (pe.getPermission().equals(permission)) {
                    return pe.getPermissionDescribe();
                }
            }
            return null;
        }

        public String getPermission() {
            return permission;
        }

        /**
         * Enum constants are single shared instances, so these setters change the values seen by
         * every caller in the process.
         */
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
     * Receives the outcomes of requestPermissions and handleRequestPermissionsResult, plus cancels
     * from the settings dialogs.
     */
    public interface PermissionCallback {
        /**
         * isAlreadyHasPermission is true when requestPermissions found nothing to ask for, and
         * false when a system request granted everything.
         */
        void onPermissionGranted(int requestCode, boolean isAlreadyHasPermission);

        /**
         * The list is null after a dialog cancel and holds the refused manifest names after a
         * system request.
         */
        void onPermissionDenied(int requestCode, List<String> ungrantedPermission);

        /**
         * Called when a permission scan returned null, so no request was made.
         */
        void onPermissionIsNull(int requestCode);
    }

    /**
     * Lets showConfirmDialog stay generic while each caller decides what its two buttons do.
     */
    private interface DialogCallback{
        void onPositive(MaterialDialog dialog);
        void onNegative(MaterialDialog dialog);
    }

    /**
     * 跳转应用设置对话框的按钮回调
     */
    public interface AppSettingsCallback{
        /**
         *
         * @param appSettingsBack 点击确定true，点击取消false
         */
        void onResult(boolean appSettingsBack);
    }

    /**
     * Shows a light-themed dialog whose confirm and cancel labels come from string resources; each
     * button forwards to callback only when callback is not null.
     */
    private static void showConfirmDialog(Activity activity,String message,final DialogCallback callback){
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .content(message)
                .positiveText(R.string.wellebex_common_sure_hint)
                .negativeText(R.string.wellebex_common_cancel_hint)
                .callback(new MaterialDialog.ButtonCallback(){

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        if(callback != null){
                            callback.onNegative(materialDialog);
                        }
                    }

                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        if(callback != null){
                            callback.onPositive(materialDialog);
                        }
                    }
                }).show();
    }

}
