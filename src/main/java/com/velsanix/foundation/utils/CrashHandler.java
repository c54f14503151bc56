/*
 * Installs a singleton as the process-wide handler for uncaught exceptions and turns each crash
 * into a text log on external storage. init stores the Context and the previous default handler,
 * then registers this object. From then on uncaughtException calls handleException, which starts a
 * LooperThread, fills the shared extraInfo map with the package version and Build fields, and has
 * saveCrashLog write that map plus the stack trace to a timestamped file. For any non-null
 * throwable the process is then killed after a delay. collectLogcat separately launches logcat to
 * write error-level lines to a file.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";

	/**
	 * Milliseconds that uncaughtException sleeps before killing the process.
	 */
	private static final int RESTART_DELAY_MS = 3000;

	private static final String LOGCAT_DIR = "/Log/logcat/";

	private static final String CRASH_DIR = "/Log/crash/";

	private static CrashHandler INSTANCE = new CrashHandler();// single instance

	private Context context;

	/**
	 * The handler that was the default before init ran; it is called only when handleException
	 * returns false.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	// phone info, version numbers etc.
	private Map<String, String> extraInfo = new HashMap<String, String>();

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");// date format

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Saves the collected info and the stack trace of the throwable to a
	 * crash log file; returns the file name, or null if nothing was written.
	 */
	private String saveCrashLog(Throwable throwable) {
		StringBuffer sb = new StringBuffer();
		// Each collected pair goes on its own CRLF-terminated key=value line ahead of the trace;
		// if collectDeviceInfo has not filled the map, only the trace is written.
		for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		do {
			throwable.printStackTrace(printWriter);
			throwable = throwable.getCause();
		} while (throwable != null);// loop printing throwable & throwable.getCause() ,until
		// there is no more throwable

		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		long timetemp = System.currentTimeMillis();
		String timestamp = dateFormat.format(new Date());
		// A name of the form crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log, so two crashes in the
		// same second still differ by the millisecond part.
		String fileName = "crash-" + timestamp + "-" + timetemp + ".log";

		// The log is written only when external storage is mounted; otherwise, or on any write
		// error, nothing is saved and the method returns null.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ NaviConfig.FILE_SEPARATOR
						+ "indoor_navi"
						+ CRASH_DIR;

				File dir = new File(path);
				dir.toString();
				if (!dir.exists())
					dir.mkdirs();

				FileOutputStream fos = new FileOutputStream(new File(dir,
						fileName));
				try {
					// getBytes encodes with the platform default charset.
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public void init(Context context) {
		this.context = context;
		// The current default must be read before it is replaced, or there would be no reference
		// left to delegate to.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * handle exception, collecting phoneinfo and saving error info
	 */
	public boolean handleException(Throwable throwable) {
		// A null throwable is the only case that returns false, which is what lets
		// uncaughtException pass it to the previous handler.
		if (throwable == null) {
			return false;
		}

		(new LooperThread(this)).start();
		// Uses the Context saved by init, so init must have run first; device details are gathered
		// at crash time rather than when the handler is installed.
		collectDeviceInfo(context);
		saveCrashLog(throwable);
		return true;
	}

	public void collectLogcat() {
		try {
			// The file is named from the current time in yyyyMMddHHmmss form plus .txt and placed
			// under indoor_navi/Log/logcat/ on external storage.
			String logFileName = HttpUtils2.formatDate("yyyyMMddHHmmss")
					+ ".txt";
			String savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ NaviConfig.FILE_SEPARATOR
					+ "indoor_navi"
					+ LOGCAT_DIR;

			File dir = new File(savePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(savePath + logFileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			// clear log
			ProcessBuilder builder = new ProcessBuilder("logcat", "-c");
			// Neither logcat process is waited on: start returns as soon as each one has been
			// launched.
			builder.directory(new File("/system/bin"));
			builder.redirectErrorStream(true);
			builder.start();

			// -v time adds a timestamp to each line, -f writes to the given file, and *:E keeps
			// only error-level and higher messages.
			builder = new ProcessBuilder("logcat", "-v", "time", "-f",
					savePath + logFileName, "*:E", "&");
			builder.directory(new File("/system/bin"));
			builder.redirectErrorStream(true);
			builder.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * collecting phoneinfo
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				// A null versionName is stored as the text null; versionCode is turned into its
				// decimal text.
				String versionName = packageInfo.versionName == null ? "null"
						: packageInfo.versionName;
				String versionCode = packageInfo.versionCode + "";
				extraInfo.put("versionName", versionName);
				extraInfo.put("versionCode", versionCode);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Each declared field of android.os.Build is read by reflection and stored under its own
		// name; the object passed to get is ignored for static fields.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				extraInfo.put(field.getName(), field.get("").toString());
				String info = field.getName() + ":" + field.get("");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * implements UncaughtExceptionHandler interface, overide uncaughtException()
	 * algorithm
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Because handleException returns true for any non-null throwable, the previous handler
		// runs only for a null one; every other path, including a null throwable with no previous
		// handler, sleeps and then kills the process.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {

			// wait some time for error info collection, then kill the crashed process
			try {
				Thread.sleep(RESTART_DELAY_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			android.os.Process.killProcess(android.os.Process.myPid());
			// Reached only if killProcess returns.
			System.exit(1);

		}
	}
}
