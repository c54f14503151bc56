/*
 * Installs itself as the process-wide default uncaught exception handler once init has stored a
 * Context. On a crash it gathers the package version and the readable Build fields into
 * deviceInfo, shows a toast from a fresh Looper thread, and writes those entries plus the stack
 * trace chain to a timestamped log file. It then reports the throwable to MobclickAgent, waits one
 * second and exits through ActivityManager. init must run before any crash, since each of these
 * steps uses the stored context.
 */
package com.wellebex.base.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Looper;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.manager.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements UncaughtExceptionHandler {
	 
	/**
	 * Lazily creates the shared handler on the first call and returns that same instance
	 * afterwards.
	 */
	public static CrashHandler getInstance() {
        if(instance == null)
            instance = new CrashHandler();
        return instance;
    }
	/**
	 * Kept across calls, so a later collection overwrites entries with the same key instead of
	 * duplicating them.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
	private static CrashHandler instance;
	private Context context;
	/**
	 * Returns false only for a null throwable; otherwise it collects info, starts the toast thread
	 * and writes the log, returning true even when the file write failed.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		collectDeviceInfo(context);
		// A toast needs a thread with a Looper, so this new thread prepares one and keeps looping
		// so the message can display while crash handling continues.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				ToastHelper.showToast(context,
						"很抱歉,程序出现异常,即将退出.");
				Looper.loop();
			}
		}.start();
		saveCrashInfoToFile(ex);
		return true;
	}

	/**
	 * Builds key=value lines from deviceInfo followed by the stack traces, and returns the file
	 * name, or null when writing fails. A name has the form
	 * crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log; the millisecond count keeps names distinct within
	 * one second.
	 */
	private String saveCrashInfoToFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");

		}
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// printStackTrace already includes the Caused by sections, so each cause in the chain
		// appears again here as its own full trace.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			String fileName = "crash" + "-" + time + "-" + timestamp
					+ ".log";
				// Prefers the app-specific external files directory and falls back to internal
				// storage when getExternalFilesDir returns null.
				File dir = context.getExternalFilesDir("crash");
				if (dir == null) {
					dir = new File(context.getFilesDir(), "crash");
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(new File(dir,
						fileName));
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
				return fileName;
		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}
		return null;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			AppManager.getInstance().getLogger().logMessage(
					"an error occured when collect package info " + e);
		}
		// Each declared field of Build is read with a null receiver, which works for static
		// fields; any field that throws, for example through toString on a null value, is logged
		// and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				AppManager.getInstance().getLogger().logException(e);
			}
		}
	}

	public void init(Context cx) {
		this.context = cx;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);
		// The report follows the local file write, and the one-second sleep below gives the toast
		// thread and this report time before the process exits.
		MobclickAgent.reportError(context, ex);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ie) {
			AppManager.getInstance().getLogger().logException(ie);
		}
		ActivityManager.getActivityManager().exit();
	}
}
