/*
 * Sends the user to a companion hospital app, or downloads and installs it, and on the receiving
 * side checks an incoming login token. launchApp stores the activity and permission callback in
 * this object's shared fields, and every later dialog, download and install step reads them, so it
 * must run first. The download path goes from a confirm dialog to a config request, then to a
 * progress dialog fed by FileResultEntity events over EventBus. When the download finishes, the
 * file is kept in apkFile and the install permission is requested. Install then runs either from
 * the grant callback or, after the unknown-sources screen, from a BooleanEvent.
 */
package com.wellebex.bridge.utils

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.callback2.PermissionResultCallback
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.bridge.R
import com.wellebex.bridge.event.BooleanEvent
import com.wellebex.bridge.netbiz.request.ConsultNetRequest
import com.wellebex.core.download.FileLoaderManager
import com.wellebex.core.download.FileResultEntity
import com.wellebex.core.util.ListUtils
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import de.greenrobot.event.EventBus
import java.io.File

object AppUpdater {
    /**
     * Shared by the download listener, both EventBus handlers and the permission callback;
     * onSuccess drops any previous dialog and builds a new one.
     */
    var progressDialog: MaterialDialog? = null
    /**
     * Set only by launchApp; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var context: WellebexBaseActivity
    /**
     * Set by launchApp and handed the permission callback in requestInstallPermission.
     */
    lateinit var permissionListener: PermissionResultCallback
    /**
     * Filled when a download reports status 3 and read by both install paths, so it is set before
     * the permission request.
     */
    var apkFile: File? = null

    /**
     * APP更新下载流程
     */
    private class UpdateDialogCallback : MaterialDialog.MaterialDialogCallback() {
        /**
         * Confirming starts the download flow; the negative button leaves everything as it is.
         */
        override fun onPositive(dialog: MaterialDialog) {
            startDownload()
        }

        override fun onNegative(dialog: MaterialDialog) {}
    }

    /**
     * Handles the one-time notice from launchApp: confirming takes the same installed-or-download
     * branch that launchApp takes on later calls.
     */
    private class JumpDialogCallback : MaterialDialog.MaterialDialogCallback() {
        override fun onPositive(dialog: MaterialDialog) {
            if (isPackageInstalled("com.wellebex.hospitalcloud.bj.xiehe")) {
                openHospitalApp()
            } else {
                showDownloadConfirm()
            }
        }

        override fun onNegative(dialog: MaterialDialog) {}
    }

    /**
     * The busy indicator stays up until DownloadListener gets an answer, and its success value is
     * used as the APK URL.
     */
    private fun startDownload() {
        context.showProgress(context)
        ConsultNetRequest.getConsultConfig(context, DownloadListener())
    }

    /**
     * Receives the config response; the first success argument is the download URL and the other
     * two are not used.
     */
    class DownloadListener : IHttpRequestListener<String> {
        override fun onFail(error: String?, msg: String?) {
            context.dismissProgress()
        }

        override fun onSuccess(versionUrl: String?, list: List<String>?, content: String?) {
            context.dismissProgress()
            if (progressDialog != null) {
                progressDialog = null
            }

            // AppUpdater must be subscribed to receive FileResultEntity progress events; EventBus
            // throws when a subscriber registers twice, so the try lets a repeated download go on.
            try {
                EventBus.getDefault().register(AppUpdater)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The dialog cannot be cancelled and shows a 0 to 100 bar. Any dismissal, including
            // those in the event handlers, stops the transfer and unsubscribes AppUpdater through
            // cancelDownload.
            progressDialog = MaterialDialog.Builder(context).theme(Theme.LIGHT).title("下载")
                    .cancelable(false).content("正在下载“示例App“").progress(false, 100, false).widgetColor(context.resources.getColor(R.color.wellebex_app_color_primary)).dismissListener { _ -> cancelDownload(versionUrl) }.show()
            FileLoaderManager.download(versionUrl, 3)
        }

        /**
         * Runs on every dismissal of the progress dialog; any exception from unregistering is
         * ignored.
         */
        private fun cancelDownload(url: String?) {
            FileLoaderManager.stop(url)
            try {
                EventBus.getDefault().unregister(AppUpdater)
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Second confirmation before downloading; confirming leads to startDownload through
     * UpdateDialogCallback.
     */
    private fun showDownloadConfirm() {
        MaterialDialog.Builder(context).theme(Theme.LIGHT)
                .content("是否下载“示例App”")
                .positiveText("下载")
                .negativeText("取消")
                .negativeColor(context.resources.getColor(R.color.wellebex_app_color_dialog_negative))
                .positiveColor(context.resources.getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(UpdateDialogCallback())
                .show()
    }

    /**
     * Collects the names of the packages the package manager returns and checks for an exact
     * match; a null list yields false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = context.packageManager
        val packageInfos = packageManager?.getInstalledPackages(0)
        val packageNames = ArrayList<String>()
        packageInfos?.let {
            it.forEach { info ->
                packageNames.add(info.packageName)
            }
        }
        return packageNames.contains(packageName)
    }

    /**
     * Stores the activity and callback first, because every later step reads them. The jumpFirst
     * flag is saved as soon as the notice is shown, before the user answers, so from the second
     * call on the notice is skipped even if it was cancelled.
     */
    fun launchApp(context: WellebexBaseActivity, permissionListener: PermissionResultCallback) {
        this.context = context
        this.permissionListener = permissionListener
        if (!PreferenceUtils.getBoolean("jumpFirst")) {
            val dialog = MaterialDialog.Builder(context).theme(Theme.LIGHT)
                    .content("即将离开示例诊所打开“示例App”").positiveText("允许").negativeText("取消")
                    .negativeColor(context.resources.getColor(R.color.wellebex_app_color_dialog_negative))
                    .positiveColor(context.resources.getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(JumpDialogCallback())
            dialog.show()
            PreferenceUtils.put("jumpFirst", true)
        } else if (isPackageInstalled("com.wellebex.hospitalcloud.bj.xiehe")) {
            openHospitalApp()
        } else {
            showDownloadConfirm()
        }
    }

    fun openHospitalApp() {
        val intent = Intent()
        // An explicit component targets that exact activity in the companion package.
        intent.component = ComponentName("com.wellebex.hospitalcloud.bj.xiehe", "com.wellebex.main.activity.MainActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("fromPatApp", true)
        // The token and phone number are attached only when a user is logged in and both packages
        // are signed with the same certificates, the only case where checkSignatures returns
        // SIGNATURE_MATCH.
        if (WellebexUserManager.isLoggedIn() && context.packageManager.checkSignatures(context.packageName, "com.wellebex.hospitalcloud.bj.xiehe") == PackageManager.SIGNATURE_MATCH) {
            intent.putExtra("token", WellebexUserManager.getInstance().accessToken)
            intent.putExtra("phoneNo", WellebexUserManager.getInstance().phoneNo)
        }
        context.startActivity(intent)
    }

    /**
     * EventBus calls this on the main thread for each download event. Status 3 stores the file
     * before requesting the permission, because the grant path installs apkFile at once. The
     * dismiss that follows also runs cancelDownload and unsubscribes AppUpdater.
     */
    fun onEventMainThread(event: FileResultEntity) {
        if (event.status == 1) {
            if (progressDialog != null) {
                progressDialog!!.setProgress(0)
            }
        } else if (event.status == 3) {
            if (progressDialog != null) {
                progressDialog!!.setProgress(100)
            }
            apkFile = event.file
            requestInstallPermission()
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } else if (event.status == 2) {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
        } else if (event.status == 0) {
            if (progressDialog != null) {
                // Percentage of bytes loaded; for example, 2500000 of 10000000 gives 100 * 2500000
                // / 10000000 = 25.
                progressDialog!!.setProgress((100 * event.loadedLength / event.length).toInt())
            }
        }
    }

    /**
     * Arrives only while AppUpdater is subscribed, for example after onPermissionDenied
     * re-registers it. A true value installs the stored APK, and in every case the dialog closes
     * and AppUpdater stops listening.
     */
    fun onEventMainThread(event: BooleanEvent) {
        if (event.value) {
            installApk(apkFile)
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        EventBus.getDefault().unregister(this@AppUpdater)
    }

    /**
     * Hands the shared callback to the stored listener first, then asks for the install permission
     * under request code 1108, the code both callback methods check.
     */
    private fun requestInstallPermission() {
        permissionListener?.onPermissionResult(permissionCallback)
        PermissionUtils.requestPermissions(context, 1108, permissionCallback, PermissionUtils.PermissionEnums.PERMISSION_INSTALL_PACKAGES)
    }

    /**
     * Uses its own context argument rather than the stored field, so it works without launchApp.
     * It acts only when the intent carries a token. If someone is logged in with a different phone
     * number, a notice is shown and the token goes unused. If the number is the same, nothing
     * happens. With no login, the token and phone go to the listener.
     */
    fun checkAccountConsistency(context: WellebexBaseActivity, intent: Intent, listener: TokenListener) {
        if (intent.hasExtra("token")) {
            val sessionId = intent.getStringExtra("token")
            val phoneNo = intent.getStringExtra("phoneNo");
            if (WellebexUserManager.isLoggedIn()) {
                //如果两者手机号码不一致时提示用户退出登录
                if (WellebexUserManager.getInstance().phoneNo != phoneNo) {
                    val dialog = MaterialDialog.Builder(context).theme(Theme.LIGHT)
                            .content("请注意，您[示例App]与[示例诊所APP]的登录账号不一致，若需更改登录账号请退出重新登录账号。")
                            .positiveText("我知道了")
                            .negativeColor(context.resources.getColor(R.color.wellebex_app_color_dialog_negative))
                            .positiveColor(context.resources.getColor(R.color.wellebex_app_color_dialog_positive))
                    dialog.show()
                }
            } else {
                listener.onTokenReceived(sessionId, phoneNo)
            }
        }
    }

    interface TokenListener {
        fun onTokenReceived(token: String?, phoneNo: String?)
    }

    /**
     * Initialized together with the object, so it already exists when requestInstallPermission
     * reads it.
     */
    private val permissionCallback: PermissionUtils.PermissionResultListener = object : PermissionUtils.PermissionResultListener {

        override fun onPermissionGranted(requestCode: Int, showTip: Boolean) {
            if (requestCode == 1108) {
                //跳出安装界面
                installApk(apkFile)
                progressDialog!!.dismiss()
            }

        }

        // An empty denied list ends here. Otherwise AppUpdater re-subscribes, since dismissing the
        // progress dialog at status 3 unsubscribed it, so a later BooleanEvent can reach it. This
        // same listener is passed on for the follow-up result.
        override fun onPermissionDenied(requestCode: Int, permissions: List<String>) {
            if (ListUtils.isEmpty(permissions)) {
                return
            }
            if (requestCode == 1108) {
                try {
                    EventBus.getDefault().register(this@AppUpdater)
                } catch (e: Exception) {
                    //防止这里出现异常
                }
                //需要打开“允许安装应用来自未知来源”
                PermissionUtils.showUnknownSourcesDialogForResult(context, PermissionUtils.getPermissionMessage(permissions), 1108, this)

            }
        }

        override fun onPermissionIsNull(requestCode: Int) {}
    }

    /**
     * Opens the file with the APK MIME type so the system installer takes over.
     */
    fun installApk(apkFile: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val uri: Uri?
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件
            uri = FileProvider.getUriForFile(context,context.packageName+".provider",apkFile!!)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            //授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent);
        } else {
            // Before N, the plain file URI is accepted as it is.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive")
            context.startActivity(intent)
        }
    }
}
