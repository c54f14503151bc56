/*
 * Holds helpers about the running app: its version name, recent usage statistics, whether a
 * package owns the top task and this process's name, plus a debug entry dialog. Each helper asks a
 * system service or AppManager's application for its answer and returns null or an empty value on
 * the failures it handles.
 */
package com.wellebex.base.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.dialog.DebugDialog;
import com.wellebex.core.app.AppManager;
import com.wellebex.router.RouterFacade;

import java.util.List;

public class AppUtil {

	
	 /**
	  * Returns the versionName of the running application, or the empty string when the package
	  * lookup fails.
	  */
	 public static String getVersionName() {
		    PackageManager pm = AppManager.getInstance().getApplication().getPackageManager();
		    PackageInfo pkgInfo;
		    String versionCode = "";
		    try {
		    	pkgInfo = pm.getPackageInfo(AppManager.getInstance()
		    			.getApplication().getPackageName(), 0);
		    	versionCode = pkgInfo.versionName;
		    } catch (PackageManager.NameNotFoundException e) {
		     e.printStackTrace();
		    } 
		    return versionCode;
		}

	/**
	 * Queries usage over the last 60,000 ms and keeps the entry with the largest getLastTimeUsed,
	 * the first one winning ties; null below Lollipop or when the query finds nothing.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static UsageStats getLastUsedStats(Context context) {
		UsageStats lastUsedStats = null;
		long now = System.currentTimeMillis();
		long ts = now - 1000 * 60;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			List<UsageStats> usageStats = queryUsageStats(context, ts, now);
			if (usageStats == null || usageStats.isEmpty()) {
				return null;
			}
			for (UsageStats usageStat : usageStats) {
				if (lastUsedStats == null || lastUsedStats.getLastTimeUsed() < usageStat.getLastTimeUsed()) {

					lastUsedStats = usageStat;
				}
			}
		}
		return lastUsedStats;
	}


	/**
	 * Uses INTERVAL_BEST so the service chooses the bucket size; returns null below Lollipop.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static List<UsageStats> queryUsageStats(Context ctx, long startTime, long endTime) {
		List<UsageStats> usageStatsList = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			UsageStatsManager mUsageStatsManager = (UsageStatsManager) ctx.getApplicationContext().getSystemService
					(Context.USAGE_STATS_SERVICE);
			usageStatsList = mUsageStatsManager
					.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, endTime);
		}
		return usageStatsList;
	}
	/**
	 * Tri-state result: TRUE or FALSE when the top activity of the most recent task can be read,
	 * null for missing arguments, no task info or any exception.
	 */
	public static Boolean isPackageOnTop(Context context , String pakageName) {
		if (null == context || TextUtils.isEmpty(pakageName)) {
			return null;
		}
        ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		if (rti == null || rti.isEmpty()) {
			return null;
        }
		try {
			return pakageName.equals(rti.get(0).topActivity.getPackageName());
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
    }

	/**
	 * On confirm with isShow true, debug mode is enabled before navigating; with false only a
	 * toast is shown and the dialog stays open.
	 */
	public static void showDebugDialog(final WellebexBaseActivity activity, final int mode) {
		final DebugDialog dialog = new DebugDialog(activity);
		dialog.setListener(new DebugDialog.DebugClickListener() {

			@Override
			public void onCancel() {
				dialog.dismiss();
			}

			@Override
			public void onConfirm(boolean isShow) {
				if(isShow){
					dialog.dismiss();
					AppManager.getInstance().setDebugMode(true);
					// mode 0 opens the native debug settings, any other mode the web debug page
					if(mode == 0) {

						activity.startActivityByAction(AppManager.getInstance().getApplication().getPackageName() + ".udb.DebugSettingActivity");
					}else{
						RouterFacade.build("/article/activity/WebDebug").navigate();
					}
				}
				else{
					ToastHelper.showToast("请输入正确的口令");
				}
			}
		});
		dialog.show();
	}

	/**
	 * Matches this process's pid against the running app processes and returns null if it is not
	 * listed; unlike the other helpers it needs an instance.
	 */
	public String getProcessName(Context context) {
		ActivityManager manager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses())
		{
			if (process.pid == android.os.Process.myPid())
			{
				return process.processName;
			}
		}

		return null;
	}

}
