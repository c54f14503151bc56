/*
 * Checks the server for a newer app build, shows an upgrade dialog, and then either downloads and
 * installs the package or opens the given path in another app. checkUpgrade or checkUpgradeThen
 * stores the response in upgradeInfo and shows the dialog. Its positive button requests storage
 * permission, and the grant leads to doUpgrade. Download progress arrives as EventBus
 * FileResultEntity events, and a completed download triggers an install-permission request and
 * then installApk. The forceUpdate and upgradeFound fields are shared across these steps. A forced
 * upgrade exits the process when the user declines, and upgradeFound keeps showPendingUpgrade from
 * reopening the dialog while one is already up.
 */
package com.wellebex.menu.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.core.content.FileProvider;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.event.BooleanEvent;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.download.FileLoaderManager;
import com.wellebex.core.download.FileResultEntity;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.menu.R;
import com.wellebex.menu.netbiz.response.MenuUpgradeMsgRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import app.callback2.PermissionResultCallback;
import app.config3.SysConfigCache;
import app.menu.net.MenuRequests;

public class AppUpgradeHelper {

    private WellebexBaseActivity activity;

    /**
     * When true, checkUpgrade shows no progress indicator and honours a same-day cancellation
     * stored under UPGRADE_CANCEL_DATE_KEY.
     */
    private boolean silent;

    /**
     * Holds only the download progress dialog; the upgrade prompt dialog is never stored here.
     */
    private MaterialDialog dialog;

    /**
     * Stores the date text of the last non-forced cancel; a silent check on that same date shows
     * nothing.
     */
    public static final String UPGRADE_CANCEL_DATE_KEY = "AppUpgradeCancelDate";

    private MenuUpgradeMsgRes upgradeInfo;

    public File apkFile;//下载的apk文件

    /**
     * Set true when an upgrade is found or the prompt is reshown, and false when the prompt is
     * dismissed; showPendingUpgrade acts only while it is false.
     */
    private boolean upgradeFound = false;

    /**
     * Recomputed from isUp == 1 by shouldSkipUpgrade and showUpgradeDialog, then read by
     * doUpgrade, the negative button and the permission-denied path.
     */
    private boolean forceUpdate = false;
    /**
     * If set, it receives permissionCallback before each permission request this helper makes.
     */
    private final PermissionResultCallback upgradeListener;

    /**
     * 权限判断,统一权限码
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        // Request code 1102 is the storage request from the upgrade dialog, and 1108 is the
        // install request after a download.
        @Override
        public void onPermissionGranted(int requestCode, boolean alreadyCheck) {
            //权限同意
            switch (requestCode) {
                // Installs the downloaded file, closes the progress dialog and reopens the upgrade
                // prompt, so the user is prompted again if the installer is left without
                // installing.
                case 1108:
                    installApk(apkFile);
                    dialog.dismiss();
                    showPendingUpgrade();
                    break;
                case 1102:
                    doUpgrade();
                    break;
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedList) {
            // An empty denied list ends in exitApp for a forced upgrade; an optional upgrade does
            // nothing here.
            if (ListUtils.isEmpty(deniedList)) {
                if (forceUpdate) {
                    exitApp();
                }
            } else {
                switch (requestCode) {
                    case 1102:
                        PermissionUtils.showUnknownSourcesDialogForResult(activity, PermissionUtils.getPermissionMessage(deniedList), 1102, permissionCallback);
                        break;
                    case 1108:
                        // Registers again because dismissing the download dialog unregistered this
                        // object, and the BooleanEvent handler must still receive the result of
                        // the settings dialog; a duplicate registration throws, which is ignored.
                        try {
                            EventBus.getDefault()
                                    .register(AppUpgradeHelper.this);
                        } catch (Exception e2) {
                        }
                        PermissionUtils.showUnknownSourcesDialogForResult(activity, PermissionUtils.getPermissionMessage(deniedList), 1108, permissionCallback);
                        break;
                }
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };

    public AppUpgradeHelper(WellebexBaseActivity activity, boolean silent, PermissionResultCallback upgradeListener) {
        this.activity = activity;
        this.silent = silent;
        this.upgradeListener =upgradeListener;
    }


    /**
     * Relies on upgradeInfo and forceUpdate already being set by a check and showUpgradeDialog.
     * For a forced upgrade, the force notice is appended and line breaks, paragraph tags and runs
     * of four spaces become HTML before Html.fromHtml renders the text; a parse failure is logged
     * and leaves the plain string.
     */
    private void doUpgrade() {
        String updateTitle = activity.getString(
                R.string.wellebex_menu_update_title_hint,
                upgradeInfo.getCurUpVersion() == null ? "" : upgradeInfo.getCurUpVersion());
        String type = upgradeInfo.getType();
        String path = upgradeInfo.getPath();

        CharSequence remark = upgradeInfo.getRemark() == null ? "" : upgradeInfo.getRemark();

        if (forceUpdate) {
            remark = (new StringBuffer(String.valueOf(remark)).append(activity.getString(R.string.wellebex_menu_update_fource_update_toast))).toString();
            remark = (String.valueOf(remark)).replaceAll("<br>", "<br/>").replaceAll("\\n", "<br/>").replaceAll("\\r", "").replaceAll("</p>", "").replaceAll("<p>", "").replaceAll("    ", "&nbsp;&nbsp;&nbsp;&nbsp;");
        }

        try {
            remark = Html.fromHtml(String.valueOf(remark));
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        // When the dynamic config value is "1", the user is logged out before the upgrade starts.
        if ("1".equals(SysConfigCache.getConfigValue(DynamicConfigEnum.USER_RIGHTUPDATE_CONFIG_HINT))) {
            WellebexUserManager.logout();
        }
        // The path check uses ListUtils.isNotEmpty on the String; every other case opens the path
        // with ACTION_VIEW.
        if (null != type && type.equals("native") && ListUtils.isNotEmpty(path)) {
            showDownloadDialog(updateTitle, remark, forceUpdate, path);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // After the external app opens, a forced upgrade shows the prompt again, so the user
            // cannot dismiss their way back into the app.
            if (forceUpdate) {
                showUpgradeDialog(upgradeInfo);
            }
        }
    }

    /**
     * Closes all tracked activities, then kills the process and exits the JVM, so nothing after
     * this call runs.
     */
    private void exitApp() {
        ActivityManager.getActivityManager().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Only silent checks can skip, and only when the stored cancel date equals today's date text
     * and isUp is not 1. It also sets forceUpdate as a side effect, and any exception falls
     * through to not skipping.
     */
    private boolean shouldSkipUpgrade(MenuUpgradeMsgRes upgradeInfo) {
        if (silent) {
            try {
                String upgradeCancelDate = PreferenceUtils.getString(UPGRADE_CANCEL_DATE_KEY);
                String curDate = DateFields.getInstance().dateText();

                forceUpdate = upgradeInfo.getIsUp() != null && upgradeInfo.getIsUp() == 1;
                if (upgradeCancelDate != null && upgradeCancelDate.equals(curDate) && !forceUpdate) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Registers for FileResultEntity events before starting the download. The dialog can be
     * cancelled only for an optional upgrade, and dismissing it stops the download and
     * unregisters, which stops the progress handler.
     */
    private void showDownloadDialog(String updateTitle, CharSequence remark, boolean forceUpdate, final String downloadPath) {
        if (dialog != null) {
            dialog = null;
        }
        try {
            EventBus.getDefault()
                    .register(this);
        } catch (Exception e2) {
        }
        dialog = new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(updateTitle)
                .cancelable(!forceUpdate)
                .content(remark)
                .progress(false, 100, false)
                .progressColor(activity.getResources().getColor(R.color.wellebex_app_color_primary))
                .dismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        FileLoaderManager.stop(downloadPath);
                        try {
                            EventBus.getDefault()
                                    .unregister(AppUpgradeHelper.this);
                        } catch (Exception e) {
                        }
                    }
                })
                .show();
        // The second argument is passed through to FileLoaderManager unchanged.
        FileLoaderManager.download(downloadPath, 3);

    }

    /**
     * Always non-cancelable, so only the two buttons close it; any dismissal clears upgradeFound
     * so showPendingUpgrade can reopen it.
     */
    private void showUpgradeDialog(MenuUpgradeMsgRes upgradeInfo) {
        String updateTitle = activity.getString(
                R.string.wellebex_menu_update_title_hint,
                upgradeInfo.getCurUpVersion() == null ? "" : upgradeInfo.getCurUpVersion());
        forceUpdate = upgradeInfo != null && upgradeInfo.getIsUp() != null ? upgradeInfo.getIsUp() == 1 : false;
        CharSequence remark = upgradeInfo.getRemark() == null ? "" : upgradeInfo.getRemark();
        upgradeInfo.getType();
        upgradeInfo.getPath();

        if (forceUpdate) {
            remark = (new StringBuffer(String.valueOf(remark)).append(activity.getString(R.string.wellebex_menu_update_fource_update_toast))).toString();
            remark = (String.valueOf(remark)).replaceAll("<br>", "<br/>").replaceAll("\\n", "<br/>").replaceAll("\\r", "").replaceAll("</p>", "").replaceAll("<p>", "").replaceAll("    ", "&nbsp;&nbsp;&nbsp;&nbsp;");
        }

        try {
            remark = Html.fromHtml(String.valueOf(remark));
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }

        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(updateTitle)
                .content(remark)
                .cancelable(false)
                .positiveText(R.string.wellebex_menu_update_downbtn_hint)
                .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeText(R.string.wellebex_menu_update_cancelbtn_hint)
                .negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .dismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        upgradeFound = false;
                    }
                })
                .callback(new MaterialDialog.MaterialDialogCallback() {

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        // Declining a forced upgrade quits the app; declining an optional one
                        // records today's date so silent checks skip for the rest of the day.
                        if (forceUpdate) {
                            exitApp();
                        } else {
                            PreferenceUtils.put(AppUpgradeHelper.UPGRADE_CANCEL_DATE_KEY, DateFields.getInstance().dateText());
                        }
                        super.onNegative(materialDialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        if(upgradeListener!=null){
                            upgradeListener.onPermissionResult(permissionCallback);
                        }
                        // The grant for code 1102 continues in doUpgrade through
                        // permissionCallback.
                        PermissionUtils.requestPermissions(activity,1102, permissionCallback, PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
                        super.onPositive(materialDialog);
                    }
                }).show();
    }

    /**
     * Sends the installed version name and channel label; a response with an empty path or a
     * failure ends silently after hiding the progress indicator.
     */
    public void checkUpgrade() {
        if (!silent) {
            activity.showProgress(activity);
        }
        String localVersion = AppDeviceUtils.getVersionName();
        String clientNo = AppDeviceUtils.getMetaDataByResourceId(R.string.wellebex_socialize_channel_label);

        MenuRequests.fetchUpgradeMsg(activity, localVersion, clientNo, silent,
                new IHttpRequestListener<MenuUpgradeMsgRes>() {
                    @Override
                    public void onSuccess(MenuUpgradeMsgRes res, List<MenuUpgradeMsgRes> resList,
                                          String jsonStr) {
                        activity.dismissProgress();
                        if (res != null && !StringUtils2.isEmpty(res.getPath())) {
                            upgradeFound = true;
                            upgradeInfo = res;
                            //自动检测升级，如果当前已经取消则不再提醒
                            if (shouldSkipUpgrade(upgradeInfo)) {
                                return;
                            }
                            showUpgradeDialog(upgradeInfo);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Always shows progress, passes true as the silent flag and never checks the stored cancel
     * date, so an upgrade always prompts; onNotAvailable runs on no upgrade and on failure.
     */
    public void checkUpgradeThen(final Runnable onNotAvailable) {
        activity.showProgress(activity);
        String localVersion = AppDeviceUtils.getVersionName();
        String clientNo = AppDeviceUtils.getMetaDataByResourceId(R.string.wellebex_socialize_channel_label);

        MenuRequests.fetchUpgradeMsg(activity, localVersion, clientNo, true,
                new IHttpRequestListener<MenuUpgradeMsgRes>() {
                    @Override
                    public void onSuccess(MenuUpgradeMsgRes res, List<MenuUpgradeMsgRes> resList,
                                          String jsonStr) {
                        activity.dismissProgress();
                        if (res != null && !StringUtils2.isEmpty(res.getPath())) {
                            upgradeFound = true;
                            upgradeInfo = res;
                            showUpgradeDialog(res);
                        } else {
                            if (onNotAvailable != null) onNotAvailable.run();
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        activity.dismissProgress();
                        if (onNotAvailable != null) onNotAvailable.run();
                    }
                });
    }

    /**
     * Ignored unless the download dialog is showing. Status 3 stores the file and requests install
     * permission before dismissing, and that dismissal stops the download and unregisters. Status
     * 2 toasts by whether a file exists and then reopens the prompt.
     */
    public void onEventMainThread(FileResultEntity event) {
        if (dialog == null || !dialog.isShowing()) return;
        if (event.getStatus() == 1) {
            dialog.setProgress(0);
        } else if (event.getStatus() == 3) {
            dialog.setProgress(100);
            apkFile = event.getFile();
            requestInstallPermission();
            dialog.dismiss();
        } else if (event.getStatus() == 2) {//出错了
            if (event.getFile() == null) {//SD卡
                ToastHelper.showToast(activity, "下载失败,请插入SD卡");
            } else {
                ToastHelper.showToast(activity, "下载失败,请检查网络");
            }
            dialog.dismiss();
            showPendingUpgrade();
        } else if (event.getStatus() == 0) {
            long totalT = event.getLength();
            long downloadT = event.getLoadedLength();
            // Multiplies before dividing to keep integer precision, e.g. 2,500,000 of 10,000,000
            // bytes gives 250,000,000 / 10,000,000 = 25.
            dialog.setProgress((int) (downloadT * 100 / totalT));
        }
    }

    //安装apk
    public void installApk(File file) {
        // From API 24, the file is shared through FileProvider under the authority package name +
        // ".provider", with read access granted to the installer; older versions pass a file URI
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //如果不加此flag，在服务中跳转会抛异常
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);

        }
    }

    /**
     * The grant for code 1108 continues in permissionCallback, which installs apkFile.
     */
    public void requestInstallPermission() {
        if(upgradeListener!=null){
            upgradeListener.onPermissionResult(permissionCallback);
        }
        PermissionUtils.requestPermissions(activity, 1108, permissionCallback, PermissionUtils.PermissionEnums.PERMISSION_INSTALL_PACKAGES);
    }

    /**
     * Uses upgradeInfo as last stored, and sets upgradeFound first so repeated calls show only one
     * prompt.
     */
    public void showPendingUpgrade() {
        if (!upgradeFound) {
            upgradeFound = true;
            showUpgradeDialog(upgradeInfo);
        }
    }

    /**
     * Arrives after the install-permission settings dialog; a true value installs the stored file.
     * Either way, the download dialog is closed, the prompt is offered again and this object
     * unregisters.
     */
    public void onEventMainThread(BooleanEvent event) {
        if (event.value) {
            installApk(apkFile);
        }
        dialog.dismiss();
        showPendingUpgrade();
        EventBus.getDefault()
                .unregister(this);
    }


}
