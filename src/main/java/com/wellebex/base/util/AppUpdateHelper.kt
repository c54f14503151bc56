/*
 * Runs the in-app update flow. showUpdateDialog builds a dialog from UpgradeMsgRes and keeps it in
 * dialogRef. On confirm, a "native" update with a path asks for storage and install permissions,
 * and any other type opens the path with ACTION_VIEW. Once every permission is granted,
 * startUpgrade starts the download and turns the dialog into a progress view. installApk is a
 * separate entry point that takes the downloaded file, renames it to .apk if needed and hands it
 * to the package installer. If a forced update (isUp == 1) is cancelled or a permission is
 * refused, the app exits. The singleton fields hold weak references so that finished activities
 * and dialogs can still be collected.
 */
package com.wellebex.base.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html

import androidx.core.content.FileProvider

import com.wellebex.base.R
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.dialog.AppUpdateDialog
import com.wellebex.base.entity.UpgradeMsgRes
import com.wellebex.base.permission.PermissionHelper
import com.wellebex.base.permission.PermissionHelper2 as PermissionUtils
import com.wellebex.core.app.AppManager
import com.wellebex.core.download.FileLoaderManager
import com.wellebex.core.manager.ActivityManager
import com.wellebex.core.util.ListUtils

import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * 处理应用更新（权限、下载、安装、对话框）的辅助类
 */
object AppUpdateHelper {

    /**
     * Written by showUpdateDialog and read by startUpgrade and getUpdateDialog. It becomes null
     * once the dialog has been garbage-collected.
     */
    private var dialogRef: WeakReference<AppUpdateDialog>? = null
    /**
     * Reused across calls only while requesterActivityRef still points to the same activity, so
     * its permission list is not added twice.
     */
    private var permissionRequester: PermissionHelper? = null
    private var requesterActivityRef: WeakReference<WellebexBaseActivity>? = null

    // ============ 权限回调类 ============

    class UpdatePermissionCallback(
        private val activity: WellebexBaseActivity,
        private val upgradeInfo: UpgradeMsgRes?,
        private val needCloseCurrentActivity: Boolean?
    ) : PermissionHelper.PermissionResultCallback {

        /**
         * requestCode is ignored. Every result goes to handlePermissionResult together with the
         * update data captured at construction.
         */
        override fun onComplete(resultMap: HashMap<String, Int>, requestCode: Int) {
            handlePermissionResult(activity, resultMap, upgradeInfo, needCloseCurrentActivity)
        }
    }

    // ============ 对话框回调类 ============

    class UpdateDialogListener(
        private val type: String?,
        private val path: String?,
        private val activity: WellebexBaseActivity,
        private val upgradeInfo: UpgradeMsgRes?,
        private val needCloseCurrentActivity: Boolean?,
        private val isForceUpdate: Boolean
    ) : AppUpdateDialog.UpdateClickListener() {

        override fun onCancel(dialog: AppUpdateDialog) {
            super.onCancel(dialog)
            // isForceUpdate is the isUp == 1 flag computed in showUpdateDialog, so on a forced
            // update Cancel closes the whole app instead of the dialog.
            if (isForceUpdate) {
                // 强制更新：直接退出应用
                ActivityManager.getActivityManager().exit()
            } else {
                // 非强制更新：关闭对话框
                PreferenceUtils.put("upgradeCancel", true)
                dialog.dismiss()
                // A null value counts as false. showUpdateDialog defaults this to true, so callers
                // must pass false to keep the host activity open.
                if (needCloseCurrentActivity == true) {
                    activity.finish()
                }
            }
        }

        override fun onConfirm(dialog: AppUpdateDialog) {
            super.onConfirm(dialog)
            // 如果是 native 类型，请求权限
            if (type != null && type == "native" && ListUtils.isNotEmpty(path)) {
                // The download only starts later, from handlePermissionResult, after all requested
                // permissions are granted.
                requestUpdatePermissions(activity, upgradeInfo, needCloseCurrentActivity)
            } else {
                // 非 native 类型，直接跳转到下载地址
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Unlike the matching branch in startUpgrade, the host activity stays open here.
                activity.startActivity(intent)
            }
        }
    }

    /**
     * 请求更新包下载与安装权限
     */
    private fun requestUpdatePermissions(
        mParent: WellebexBaseActivity,
        upgradeInfo: UpgradeMsgRes?,
        needCloseCurrentActivity: Boolean?
    ) {
        // `!==` compares identity. A cleared weak reference or a different activity rebuilds the
        // requester, while a second dialog on the same activity reuses it.
        if (permissionRequester == null || requesterActivityRef?.get() !== mParent) {
            permissionRequester = PermissionUtils.createRequest(mParent)
            requesterActivityRef = WeakReference(mParent)
            permissionRequester?.addPermission("android.permission.READ_EXTERNAL_STORAGE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The install-packages permission is added only on API 23 and above, and storage
                // read is always added.
                permissionRequester?.addPermission("android.permission.REQUEST_INSTALL_PACKAGES")
            }
        }
        // A fresh callback is created on each call, so the current upgradeInfo is used even when
        // the requester is reused.
        permissionRequester?.startRequest(
            UpdatePermissionCallback(mParent, upgradeInfo, needCloseCurrentActivity),
            8
        )
    }

    /**
     * 检查权限请求结果
     */
    private fun handlePermissionResult(
        mParent: WellebexBaseActivity,
        resultMap: HashMap<String, Int>,
        upgradeMsgRes: UpgradeMsgRes?,
        needCloseCurrentActivity: Boolean?
    ) {
        if (!PermissionUtils.allGranted(resultMap)) {
            // A null UpgradeMsgRes or a null isUp counts as not forced, so a refusal then just
            // optionally finishes the host.
            val forceUpdate = upgradeMsgRes?.isUp == 1
            if (forceUpdate) {
                ActivityManager.getActivityManager().exit()
            } else if (needCloseCurrentActivity == true) {
                mParent.finish()
            }
        } else {
            startUpgrade(mParent, upgradeMsgRes)
        }
    }

    /**
     * 启动升级：下载 apk 或跳转到下载地址
     */
    private fun startUpgrade(activity: WellebexBaseActivity, res: UpgradeMsgRes?) {
        val type = res?.type
        val path = res?.path

        if (type != null && type == "native" && ListUtils.isNotEmpty(path)) {
            FileLoaderManager.download(path, 3)
            // The dialog is not dismissed; it switches to progress mode. If the weak reference has
            // been cleared, nothing is shown.
            dialogRef?.get()?.setProgressMode(true)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * 准备 APK 文件，确保文件名以 .apk 结尾
     */
    private fun prepareApkFile(file: File?): File? {
        // Returning null makes installApk show the "package preparation failed" toast.
        if (file == null || !file.exists()) {
            return null
        }

        // 检查文件名是否已经是 .apk 结尾
        val fileName = file.name
        // The check ignores case, so "APP.APK" is used as it is.
        if (fileName.endsWith(".apk", ignoreCase = true)) {
            return file
        }

        // 需要重命名文件
        try {
            // The new name lives in the same directory and comes from the current milliseconds,
            // for example 1234 gives update_1234.apk.
            val timestamp = System.currentTimeMillis()
            val newFileName = "update_$timestamp.apk"
            val newFile = File(file.parentFile, newFileName)

            // 如果目标文件已存在，先删除
            if (newFile.exists()) {
                newFile.delete()
            }

            // 尝试重命名文件
            val renamed = file.renameTo(newFile)
            // renameTo can return false, for example when moving across file systems. The copy
            // fallback then writes the new file and leaves the source in place.
            if (renamed) {
                return newFile
            } else {
                // 如果重命名失败，尝试复制文件
                file.copyTo(newFile, overwrite = true)
                return newFile
            }
        } catch (e: Exception) {
            // Any I/O error is logged and reported as null, which installApk shows as a toast.
            AppManager.getInstance().logger.logException(e)
            return null
        }
    }

    /**
     * 获取当前的升级对话框
     */
    fun getUpdateDialog(): AppUpdateDialog? {
        return dialogRef?.get()
    }

    /**
     * 安装 APK
     */
    fun installApk(mParent: WellebexBaseActivity, file: File?) {
        // 准备文件，确保以 .apk 结尾
        val preparedFile = prepareApkFile(file)
        if (preparedFile == null) {
            ToastHelper.showToast(mParent, "安装包准备失败，请手动安装")
            return
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkUri = FileProvider.getUriForFile(
                    mParent,
                    mParent.applicationContext.packageName + ".provider",
                    preparedFile
                )
                val install = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apkUri, "application/vnd.android.package-archive")
                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // This gives the installer temporary read access to the content URI.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                mParent.startActivity(install)
            } else {
                val install = Intent(Intent.ACTION_VIEW)
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                install.setDataAndType(Uri.fromFile(preparedFile), "application/vnd.android.package-archive")
                mParent.startActivity(install)
            }
        } catch (e: Exception) {
            // This catches the IllegalArgumentException from getUriForFile when the file is
            // outside the provider's paths, as well as startActivity failures.
            AppManager.getInstance().logger.logException(e)
            ToastHelper.showToast(mParent, "自动安装失败，请在文件管理中手动安装")
        }
    }

    /**
     * 显示更新对话框
     */
    fun showUpdateDialog(
        mParent: WellebexBaseActivity,
        upgradeInfo: UpgradeMsgRes?,
        needCloseCurrentActivity: Boolean? = true
    ) {
        // If upgradeInfo is null, nothing is shown and dialogRef keeps its previous value.
        if (upgradeInfo != null) {
            val title = mParent.getString(
                R.string.wellebex_update_title_hint,
                if (upgradeInfo.curUpVersion == null) "" else upgradeInfo.curUpVersion
            )
            val forceUpdate = upgradeInfo.isUp == 1
            val remark = upgradeInfo.remark ?: ""
            // The content always ends with a newline. A forced update adds the forced-update
            // notice on its own line.
            val content: CharSequence = if (forceUpdate) {
                remark + "\n" + mParent.getString(R.string.wellebex_update_fource_update_toast) + "\n"
            } else {
                remark + "\n"
            }

            // Plain text is normalised to HTML: <br> becomes <br/>, newlines become <br/>,
            // carriage returns and <p> tags are removed, and four spaces become four &nbsp;. For
            // example "a\nb" becomes "a<br/>b".
            val html: CharSequence = try {
                val htmlString = content.toString()
                    .replace("<br>".toRegex(), "<br/>")
                    .replace("\\n".toRegex(), "<br/>")
                    .replace("\\r".toRegex(), "")
                    .replace("</p>".toRegex(), "")
                    .replace("<p>".toRegex(), "")
                    .replace("    ".toRegex(), "&nbsp;&nbsp;&nbsp;&nbsp;")

                Html.fromHtml(htmlString)
            } catch (e: Exception) {
                AppManager.getInstance().logger.logException(e)
                // If parsing fails, the dialog falls back to the unconverted text.
                content
            }

            val type = upgradeInfo.type
            val path = upgradeInfo.path

            val dialog = AppUpdateDialog(mParent)
                .setTitleText(title)
                .setContent(html)
                .setCancelableAll(false)
                .setOkText(R.string.wellebex_update_downbtn_hint)
                .setCancelText(R.string.wellebex_update_cancelbtn_hint)
                .setListener(
                    UpdateDialogListener(
                        type,
                        path,
                        mParent,
                        upgradeInfo,
                        needCloseCurrentActivity,
                        forceUpdate
                    )
                )
            // The reference is stored after show(). Any earlier dialog's reference is replaced
            // without dismissing that dialog.
            dialog.show()

            // 保存对话框引用
            dialogRef = WeakReference(dialog)
        }
    }
}
