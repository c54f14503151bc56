/*
 * Builds the fixed, ordered list of PermissionBean entries that pairs each permission list from
 * PermissionGroupDefs with an icon and a localized title and subtitle. The strings are read from
 * the application through AppManager when the object is first accessed, so that application must
 * already exist, and the text stays in whatever locale was active then. findPermissionGroup walks
 * this list in order to map a single permission to its entry, and the entries are of the type
 * PermissionAdapter displays as rows.
 */
package com.wellebex.base.permission

import com.wellebex.base.R
import com.wellebex.core.app.AppManager

/**
 * Kotlin initializes this object once, on first use, so a later language change does not refresh
 * the titles and subtitles held here.
 */
object PermissionGroups {

    /**
     * Eleven entries, in the same order as PermissionGroupDefs.allGroups. Each entry holds the
     * list object from PermissionGroupDefs itself, so its permissions refers to that same list.
     * Because findPermissionGroup returns the first entry containing a permission, this order
     * would decide the match if two groups shared a permission; as defined they do not. The
     * install and query-all-packages entries both use the install drawable, so they share an icon
     * but differ in title and subtitle.
     */
    val groups = listOf(
        /**
         * 日历
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.calendarPermissions,
            icon = R.drawable.hs_permission_calendar,
            title = AppManager.instance.application.getString(R.string.hs_permission_calendar_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_calendar_sub_title),
        ),
        /**
         * 相机
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.cameraPermissions,
            icon = R.drawable.hs_permission_camera,
            title = AppManager.instance.application.getString(R.string.hs_permission_camera_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_camera_sub_title),
        ),
        /**
         * 联系人
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.contactsPermissions,
            icon = R.drawable.hs_permission_account,
            title = AppManager.instance.application.getString(R.string.hs_permission_account_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_account_sub_title),
        ),
        /**
         * 定位
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.locationPermissions,
            icon = R.drawable.hs_permission_location,
            title = AppManager.instance.application.getString(R.string.hs_permission_location_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_location_sub_title),
        ),
        /**
         * 麦克风
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.microphonePermissions,
            icon = R.drawable.hs_permission_microphone,
            title = AppManager.instance.application.getString(R.string.hs_permission_microphone_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_microphone_sub_title),
        ),
        /**
         * 电话
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.phonePermissions,
            icon = R.drawable.hs_permission_phone,
            title = AppManager.instance.application.getString(R.string.hs_permission_phone_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_phone_sub_title),
        ),
        /**
         * 短信
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.smsPermissions,
            icon = R.drawable.hs_permission_sms,
            title = AppManager.instance.application.getString(R.string.hs_permission_sms_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_sms_sub_title),
        ),
        /**
         * 存储
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.storagePermissions,
            icon = R.drawable.hs_permission_storage,
            title = AppManager.instance.application.getString(R.string.hs_permission_storage_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_storage_sub_title),
        ),
        /**
         * 蓝牙
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.bluetoothPermissions,
            icon = R.drawable.hs_permission_bluetooth,
            title = AppManager.instance.application.getString(R.string.hs_permission_bluetooth_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_bluetooth_sub_title),
        ),
        /**
         * 安装权限
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.installPermissions,
            icon = R.drawable.hs_permission_install,
            title = AppManager.instance.application.getString(R.string.hs_permission_install_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_install_sub_title),
        ),
        /**
         * 查询所有App权限
         */
        PermissionBean(
            permissionGroup = PermissionGroupDefs.queryAllPackagesPermissions,
            icon = R.drawable.hs_permission_install,
            title = AppManager.instance.application.getString(R.string.hs_permission_query_all_packages_title),
            subTitle = AppManager.instance.application.getString(R.string.hs_permission_query_all_packages_sub_title),
        ),
    )
}
