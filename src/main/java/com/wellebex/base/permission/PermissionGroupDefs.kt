package com.wellebex.base.permission

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * 权限分组定义
 */
object PermissionGroupDefs {

    /**
     * 日历
     */
    val calendarPermissions = listOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR,
    )

    /**
     * 相机
     */
    val cameraPermissions = listOf(
        Manifest.permission.CAMERA,
    )

    /**
     * 通讯录
     */
    val contactsPermissions = listOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
    )

    /**
     * 定位
     */
    val locationPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /**
     * 麦克风
     */
    val microphonePermissions = listOf(
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * 电话
     */
    @SuppressLint("NewApi", "InlinedApi")
    val phonePermissions = listOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.USE_SIP,
    )

    /**
     * 短信
     */
    @SuppressLint("NewApi", "InlinedApi")
    val smsPermissions = listOf(
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS,
    )

    /**
     * 存储
     */
    val storagePermissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /**
     * 蓝牙
     */
    @SuppressLint("NewApi", "InlinedApi")
    val bluetoothPermissions = listOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
    )

    /**
     * 安装软件
     */
    @RequiresApi(Build.VERSION_CODES.M)
    val installPermissions = listOf(
        PermissionHelper2.INSTALL_PACKAGES_PERMISSION,
    )

    /**
     * 可查询所有安装软件
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val queryAllPackagesPermissions = listOf(
        PermissionHelper2.QUERY_ALL_PACKAGES_PERMISSION,
    )

    /**
     * 全部的组权限列表
     */
    val allGroups = listOf(
        calendarPermissions,
        cameraPermissions,
        contactsPermissions,
        locationPermissions,
        microphonePermissions,
        phonePermissions,
        smsPermissions,
        storagePermissions,
        bluetoothPermissions,
        installPermissions,
        queryAllPackagesPermissions
    )

}
