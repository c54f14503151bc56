/*
 * Runs a runtime-permission request for an activity from start to finish and reports the outcome
 * through PermissionResultCallback.onComplete, with a map from each permission to
 * PERMISSION_GRANTED or PERMISSION_DENIED. startRequest checks the current grants and sorts the
 * denied permissions into groups from PermissionGroupDefs. It then shows a PermissionDialog that
 * leads either to the system request dialog or to a settings screen. The host activity must
 * forward onRequestPermissionsResult and onActivityResult, because those calls finish the flow.
 * Both the unknown-sources and GPS checks branch off here, and the shared lists, resultMap and
 * waitingForSettings carry state between these calls until clearState runs.
 */
package com.wellebex.base.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wellebex.base.R
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.ui.materialdialogs.MaterialDialog

class PermissionHelper(private val activity: Activity?) {
    private var requestCode: Int = 0
    private var callback: PermissionResultCallback? = null
    private var permissionDialog: PermissionDialog? = null
    // 是否正在等待从设置页面返回
    private var waitingForSettings = false

    /**
     * requestedPermissions starts as the caller's list, and checkRationaleForGroups replaces it
     * with every member of the matched groups. deniedPermissions is rebuilt on each refresh.
     */
    private val requestedPermissions = arrayListOf<String>()
    private val deniedPermissions = arrayListOf<String>()
    private val permissionGroups = ArrayList<List<String>>()
    // 存储各权限的检测结果
    private val resultMap = hashMapOf<String, Int>()


    fun addPermission(permission: String): PermissionHelper {
        requestedPermissions.add(permission)
        return this
    }

    fun resetRequest(): PermissionHelper {
        clearState()
        return this
    }

    fun clearState() {
        requestedPermissions.clear()
        deniedPermissions.clear()
        permissionGroups.clear()
        resultMap.clear()
    }

    fun startRequest(callback: PermissionResultCallback?, requestCode: Int) {
        waitingForSettings = false
        // An empty request or a missing activity completes at once with whatever resultMap already
        // holds; it is not cleared here, only by clearState.
        if (null == activity || requestedPermissions.isEmpty()) {
            callback?.onComplete(resultMap, requestCode)
            return
        }
        this.callback = callback
        this.requestCode = requestCode
        // 判断 targetSDK 是否低于 M，对于这部分应用我们不需要进行动态权限判断，直接通过即可
        if (isTargetSdkBelow23(activity)) {
            for (permission in requestedPermissions) {
                resultMap[permission] = PackageManager.PERMISSION_GRANTED
            }
            callback?.onComplete(resultMap, requestCode)
            return
        }

        refreshDeniedPermissions(false)

        if (deniedPermissions.size == 0) {
            //检测定位系统定位是否开启
            if (resultMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                handleLocationCheck(this.activity)
                return
            }
            callback?.onComplete(resultMap, requestCode)
            return
        }
        collectPermissionGroups()
        // Denied permissions that belong to no known group are dropped, so if none match, the
        // request ends here without a dialog.
        if (permissionGroups.size <= 0) {
            callback?.onComplete(resultMap, requestCode)
        } else {
            checkRationaleForGroups()
        }
    }


    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        var permissionDenied = false
        var index = 0
        val size = permissions.size
        while (index < size) {
            val name = permissions[index]
            // A denied unknown-sources result is checked again through checkPermission.
            // permissionDenied reflects only that permission, so other denials never route to
            // settings here.
            var result = grantResults[index]

            if (Manifest.permission.REQUEST_INSTALL_PACKAGES == name && PackageManager.PERMISSION_GRANTED != result) {
                result = checkPermission(name)
                permissionDenied = PackageManager.PERMISSION_GRANTED != result
            }
            // 记录该权限已申请过
            PreferenceUtils.putValue(name, true)
            resultMap[name] = result
            index++
        }

        // 判断未知应用安装权限结果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && permissionDenied) {
            launchSettingsIntent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            return
        }

        //检测系统定位是否开启
        if (resultMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            handleLocationCheck(this.activity)
            return
        }

        this.callback?.onComplete(resultMap, requestCode)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isGranted = Activity.RESULT_OK == resultCode
        // A successful return from the unknown-sources screen marks that permission as granted
        // without asking the package manager again.
        this.refreshDeniedPermissions(waitingForSettings && isGranted);
        if (this.updateResultStatus(resultMap)) {
            permissionDialog?.dismiss()
            if (resultMap.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
                handleLocationCheck(this.activity)
                return
            }
        } else if (!waitingForSettings && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && deniedPermissions.size == 1
            && deniedPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
        ) {
            launchSettingsIntent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            return
        }
        this.callback?.onComplete(resultMap, requestCode)
    }

    private fun checkRationaleForGroups() {
        // Every permission in a matched group is requested, not just the ones found denied.
        requestedPermissions.clear()
        for (group in permissionGroups) {
            requestedPermissions.addAll(group)
        }

        // hasNotAsked stays true only when every permission was asked before (its preference flag
        // is set) and the system no longer offers a rationale for it. One permission that was
        // never asked, or that still has a rationale, makes it false, so the dialog requests again
        // instead of opening app settings.
        var hasNotAsked = true
        for (permission in this.requestedPermissions) {
            if (PreferenceUtils.getBoolean(permission)) {
                if (this.activity == null) {
                    return
                }
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission)) {
                    continue
                }
            }
            hasNotAsked = false
        }
        showPermissionDialog(permissionGroups, hasNotAsked)
    }

    private fun requestPermissions() {
        val permissions = ArrayList<String>()
        for (permission in this.requestedPermissions) {
            permissions.add(permission)
        }
        this.activity?.let {
            ActivityCompat.requestPermissions(
                it,
                permissions.toTypedArray(),
                requestCode
            )
        }
    }


    private fun launchSettingsIntent(action: String) {
        // waitingForSettings becomes true only for the unknown-sources screen on Android O or
        // later, and every other action clears it.
        waitingForSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        val settingsIntent = Intent(action)
        val uri = Uri.fromParts("package", this.activity?.packageName, null)
        settingsIntent.data = uri
        // With a non-negative code, the settings screen reports back through onActivityResult.
        // With a negative code it is opened without a result, and this helper is not called again.
        if (this.requestCode >= 0) {
            this.activity?.startActivityForResult(settingsIntent, this.requestCode)
        } else {
            this.activity?.startActivity(settingsIntent)
        }
    }

    private fun handleLocationCheck(
        activity: Activity?
    ) {
        // 检测 GPS 是否开启
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsDialog(activity)
        }
        this.callback?.onComplete(resultMap, requestCode)
    }

    private fun refreshDeniedPermissions(isAllowFromSettings: Boolean = false) {
        // 将拒绝列表清空
        deniedPermissions.clear()
        for (permission in this.requestedPermissions) {
            // When the user returns from settings with RESULT_OK, the unknown-sources permission
            // is taken as granted; every other permission is checked live.
            var result =
                if (isAllowFromSettings && Manifest.permission.REQUEST_INSTALL_PACKAGES == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) PackageManager.PERMISSION_GRANTED else checkPermission(
                    permission
                )
            resultMap[permission] = result
            if (PackageManager.PERMISSION_GRANTED != result) {
                deniedPermissions.add(permission)
            }
        }
    }

    private fun collectPermissionGroups() {
        for (permission in this.deniedPermissions) {

            var index = 0
            // Each denied permission is added to the first group in allGroups that contains it,
            // and a group already in permissionGroups is not added twice.
            var maxIndex = PermissionGroupDefs.allGroups.size - 1
            while (index <= maxIndex) {
                if (PermissionGroupDefs.allGroups[index].contains(permission) && !permissionGroups.contains(
                        PermissionGroupDefs.allGroups[index]
                    )
                ) {
                    permissionGroups.add(PermissionGroupDefs.allGroups[index])
                    break
                }
                index++
            }
        }
    }

    private fun showPermissionDialog(permissionGroups: List<List<String>>, hasNotAsked: Boolean) {
        val items = ArrayList<PermissionBean>()
        var needShowUnknown = false
        for (group in permissionGroups) {
            // Each group is shown as one row, looked up from its first permission; a group with no
            // match adds no row.
            needShowUnknown = needShowUnknown or group.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            val permissions = group[0].findPermissionGroup()
            if (null != permissions) {
                items.add(permissions)
            }
        }
        // Replaces any dialog still open from an earlier round.
        this.permissionDialog?.dismiss()
        if (activity == null) {
            return
        }
        val dialog = PermissionDialog(activity)
            .setTitle("我们将向您申请以下权限")
            .setPermissions(items)
            .setNegativeText("取消")
            .setPositiveText(if (hasNotAsked) "去设置" else "继续")
            .setClickCallback(object : PermissionDialogListener {
                override fun onPositiveClick(dialog: PermissionDialog) {
                    // The positive button opens this app's details page when hasNotAsked is true,
                    // and otherwise asks the system directly. Results return through
                    // onActivityResult or onRequestPermissionsResult.
                    if (hasNotAsked) {
                        launchSettingsIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    } else {
                        requestPermissions()
                    }
                    dialog.dismiss()
                }

                override fun onNegativeClick(dialog: PermissionDialog) {
                    // Cancelling ends the flow with the grants as they were last checked.
                    callback?.onComplete(resultMap, requestCode)
                    dialog.dismiss()
                }
            })
        permissionDialog = dialog
        permissionDialog?.show()
    }

    fun showGpsDialog(context: Activity?) {
        if (null != context) {
            MaterialDialog.Builder(context).theme(com.wellebex.ui.materialdialogs.Theme.LIGHT)
                .title(context.getString(R.string.hs_bridge_getgpstitle))
                .titleColor(context.resources.getColor(R.color.wellebex_app_color_87_black))
                .content(context.getString(R.string.hs_bridge_getgpcontent))
                .contentColor(context.resources.getColor(R.color.wellebex_app_color_54_black))
                .negativeText(context.getString(R.string.hs_bridge_forbidden)) //对话框中的“取消”按钮
                .positiveText(context.getString(R.string.hs_bridge_allow)) //对话框中的“确认”按钮
                .positiveColor(context.resources.getColor(R.color.wellebex_app_color_dialog_positive)) //“确定”按钮的文字颜色
                .negativeColor(context.resources.getColor(R.color.wellebex_app_color_dialog_negative)) //“取消”按钮的文字颜色
                .callback(PermissionHelper.LocationSettingsDialogCallback(context)).show()
        }
    }

    private fun isTargetSdkBelow23(activity: Activity): Boolean {
        return activity.application.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M
    }

    private fun checkPermission(permission: String): Int {
        var result = PackageManager.PERMISSION_GRANTED
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES == permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, unknown-sources access is decided by
            // canRequestPackageInstalls rather than a grant check, and a missing activity counts
            // as denied.
            val canRequestPackages = activity != null &&
                    activity.packageManager != null && activity.packageManager.canRequestPackageInstalls()
            if (!canRequestPackages) {
                return PackageManager.PERMISSION_DENIED
            }
            return result
        }
        try {
            if (Manifest.permission.REQUEST_INSTALL_PACKAGES != permission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result =
                    ContextCompat.checkSelfPermission(activity ?: return -1, permission)
            } else {
                result = PackageManager.PERMISSION_GRANTED
            }
        } catch (runtimeException: RuntimeException) {
            result = PackageManager.PERMISSION_DENIED
        }
        return result;
    }



    private fun updateResultStatus(resultPermissionMap: HashMap<String, Int>?): Boolean {
        if (null == resultPermissionMap) {
            return false
        }
        val entrySet = resultPermissionMap.entries.iterator()
        var hasAllowed = true

        while (entrySet.hasNext()) {
            val entries = entrySet.next()
            val permission: String = entries.key
            val allowed = !deniedPermissions.contains(permission)
            // Each entry is rewritten from deniedPermissions alone, and the first denied entry
            // makes the result false for good. For example, with {CAMERA,
            // REQUEST_INSTALL_PACKAGES} and only the second denied, CAMERA becomes granted, the
            // other becomes denied, and the method returns false. An empty map returns true.
            resultPermissionMap[permission] = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            if (allowed && hasAllowed) {
                hasAllowed = true
            } else {
                hasAllowed = false
            }
        }

        return hasAllowed
    }


    class LocationSettingsDialogCallback internal constructor(private val activity: Activity) :
        MaterialDialog.ButtonCallback() {

        override fun onPositive(dialog: MaterialDialog) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivity(intent)
        }

        override fun onNegative(dialog: MaterialDialog) {

        }
    }

    interface PermissionResultCallback {
        /**
         * The map is the helper's own resultMap, passed each time the flow ends and reused until
         * clearState.
         */
        fun onComplete(
            resultPermissionMap: HashMap<String, Int>,
            requestCode: Int
        )
    }
}
