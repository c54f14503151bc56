/*
 * Checks and summarizes runtime permission state and starts permission requests.
 * checkPermissionStatus queries one permission, handling the install-packages permission by API
 * level; allGranted and isPermissionGranted read a map from permission name to status, treating 0
 * as granted; createRequest builds a PermissionHelper and registers it as the activity's result
 * handler so results reach it.
 */
package com.wellebex.base.permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.wellebex.base.activity.base.BaseActivity
import com.wellebex.core.app.AppManager

/**
 * 权限相关逻辑的帮助类
 *
 */
object PermissionHelper2 {

    const val NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS"

    /**
     * 已授权
     */
    const val STATUS_GRANTED = 0
    const val STATUS_DENIED = 1

    const val STATUS_CODE_2 = 2
    const val STATUS_CODE_3 = 3

    const val STATUS_CODE_4 = 4

    const val STATUS_CODE_5 = 5

    const val STATUS_CODE_6 = 6

    const val STATUS_CODE_7 = 7
    const val STATUS_CODE_8 = 8
    const val STATUS_CODE_9 = 9

    /**
     * 需要查找所有安装的软件权限
     */
    const val QUERY_ALL_PACKAGES_PERMISSION = "android.permission.QUERY_ALL_PACKAGES"
    @RequiresApi(Build.VERSION_CODES.M)
    const val USAGE_STATS_PERMISSION = "android.permission.PACKAGE_USAGE_STATS"
    /**
     * 安装App
     */
    @RequiresApi(Build.VERSION_CODES.M)
    const val INSTALL_PACKAGES_PERMISSION = "android.permission.REQUEST_INSTALL_PACKAGES"

    const val BLUETOOTH_PERMISSION = "android.permission.BLUETOOTH"
    const val BLUETOOTH_ADMIN_PERMISSION = "android.permission.BLUETOOTH_ADMIN"
    const val RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO"
    const val GET_ACCOUNTS_PERMISSION = "android.permission.GET_ACCOUNTS"
    const val READ_PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE"
    const val CALL_PHONE_PERMISSION = "android.permission.CALL_PHONE"
    const val CAMERA_PERMISSION = "android.permission.CAMERA"

    const val FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION"
    const val COARSE_LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION"
    const val READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE"
    const val WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    /**
     * Same string as COARSE_LOCATION_PERMISSION, so both names match the same permission.
     */
    const val APPROXIMATE_LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION"
    /**
     * 短信
     */
    const val SEND_SMS_PERMISSION = "android.permission.SEND_SMS"

    /**
     * 创建请求
     */
    @JvmStatic
    fun createRequest(context: BaseActivity?): PermissionHelper {
        // Registering the new request replaces any handler the activity held, so only the latest
        // request gets results; with a null activity the request is returned but not registered.
        return PermissionHelper(context)
            .resetRequest()
            .also { req ->
                context?.activityResultHandler = req
            }
    }

    /**
     * 是否全都授权
     */
    @JvmStatic
    fun allGranted(resultPermissionMap: HashMap<String, Int>?): Boolean {
        // 0 equals STATUS_GRANTED and PackageManager.PERMISSION_GRANTED. A null map gives false,
        // while an empty map gives true because all holds over no values; e.g. {CAMERA=0,
        // RECORD_AUDIO=-1} gives false.
        return resultPermissionMap?.values?.all { it == 0 } ?: false
    }

    @JvmStatic
    fun checkPermissionStatus(permission: String): Int {
        // From Android O the install permission is reported by canRequestPackageInstalls instead
        // of checkSelfPermission. Every branch returns PackageManager values: 0 granted, -1
        // denied.
        return if (permission == INSTALL_PACKAGES_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (
                AppManager.instance.application.packageManager.canRequestPackageInstalls()
            ) {
                PackageManager.PERMISSION_GRANTED
            } else {
                PackageManager.PERMISSION_DENIED
            }
        } else {
            try {
                if (permission == INSTALL_PACKAGES_PERMISSION && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    //安装app权限M以下默认授权
                    PackageManager.PERMISSION_GRANTED
                } else {
                    val applicationContext = AppManager.instance.application ?: return PackageManager.PERMISSION_DENIED
                    ContextCompat.checkSelfPermission(applicationContext, permission)
                }
            } catch (e: RuntimeException) {
                // Any RuntimeException from the check counts as denied instead of propagating.
                PackageManager.PERMISSION_DENIED
            }
        }
    }

    /**
     * 某个权限是否授予
     */
    @JvmStatic
    fun isPermissionGranted(resultMap: HashMap<String, Int>?, permission: String?): Boolean {
        // A null or empty map, a blank name, or a name absent from the map all give false; only a
        // stored value of 0 gives true.
        if (resultMap.isNullOrEmpty() || permission.isNullOrBlank()) return false
        return resultMap[permission]?.let { status ->
            status == STATUS_GRANTED
        } ?: false
    }

}
