/*
 * Static helpers that answer questions about the device and the running app, and that adjust its
 * windows. Most methods read from the application held by AppManager, while some take a Context or
 * Activity from the caller. No state is kept between calls. Package queries go through
 * PackageManager and mostly fall back to a default (false, 0, "" or null) after logging or
 * ignoring the exception. The zip helpers chain together: getZipEntryStream opens an entry whose
 * stream also closes the archive, and readManifest and computeEntryDigestBase64 consume and close
 * that stream.
 */
package com.wellebex.core.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.core.app.AppManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppDeviceUtils {

	/**
	 * 通过包名检测App是否已安装
	 */
	public static boolean isPackageInstalled(final Context context,
			final String packageName) {
		try {
			// Collects the name of every package the manager returns and then looks up the
			// requested one; any exception from the package manager yields false, the same as not
			// installed.
			List<PackageInfo> packageInfoList = context.getPackageManager()
					.getInstalledPackages(0);
			List<String> packageNames = new ArrayList<String>();
			if (packageInfoList != null) {
				for (int i = 0; i < packageInfoList.size(); i++) {
					String packName = packageInfoList.get(i).packageName;
					packageNames.add(packName);
				}
			}

			return packageNames.contains(packageName);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 通过包名检测App是否已安装
	 */
	public static boolean isAppInstalled(final String packageName) {
		// Same check as isPackageInstalled, using the application held by AppManager as the
		// context.
		Context context = AppManager.getInstance().getApplication();
		return isPackageInstalled(context, packageName);
	}

	/**
	 * 当前APP进程既不在前台也不可见时返回true，否则返回false
	 */
	public static boolean isAppInForeground() {
		Context context = AppManager.getInstance().getApplication();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Without the activity service the answer is false.
		if (activityManager == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// Scans the running processes for the one named after this app's package. The result is
		// true only when that process is found and its importance is neither foreground nor
		// visible; a foreground or visible process, or no matching process, gives false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(AppManager.getInstance()
					.getApplication().getPackageName())) {
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	@TargetApi(14)
	private static boolean hasNavigationBar(Context context) {
		Resources resources = context.getResources();
		// An id of 0 means the framework has no such boolean, so the else branch falls back to the
		// menu-key test.
		int id = resources.getIdentifier("config_showNavigationBar", "bool",
				"android");
		if (id != 0) {
			boolean hasNav = resources.getBoolean(id);
			// check override flag
			String sNavBarOverride = readQemuMainKeysProperty();
            // The system property read above overrides the framework value: "1" forces no
            // navigation bar, "0" forces one, and anything else, including null, keeps hasNav.
            boolean hasNavigationBar = true;
            if ("1".equals(sNavBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = hasNav;
            }

            return hasNavigationBar;
		} else { // fallback
			// Without the framework flag, a device with no permanent menu key is taken to have a
			// navigation bar.
			return !ViewConfiguration.get(context).hasPermanentMenuKey();
		}
	}

	/*
	 * 检测设备是不是Gingerbread
	 */
	public static boolean isGingerbreadDevice() {
		// True only for API levels 9 and 10.
		return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1));
	}

	/**
	 * 检查设备是否是平板设备
	 */
	public static boolean isTabletDevice(Context context) {
		// Both must hold: API 11 or later and a screen size class of large or above.
		return isApi11OrLater() && isLargeScreen(context);
	}

	/**
	 * Checks whether the device is a Huawei device
	 */
	public static boolean isHuaweiDevice() {
		// Manufacturer checks compare Build.MANUFACTURER case-insensitively, so "HUAWEI" and
		// "Huawei" both match.
		return "huawei".equalsIgnoreCase(getManufacturer());
	}

	/**
	 * Api等级是否大于等于10
	 */
	public static boolean isApi10OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
	}

	/**
	 * Api等级是否大于等于11
	 */
	public static boolean isApi11OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Api等级是否大于等于12
	 */
	public static boolean isApi12OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	/**
	 * Api等级是否大于等于14
	 */
	public static boolean isApi14OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Api等级是否大于等于16
	 */
	public static boolean isApi16OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Api等级是否大于等于17
	 */
	public static boolean isApi17OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/**
	 * Api等级是否大于等于8
	 */
	public static boolean isApi8OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}
	public static boolean isApi9OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * Checks whether the device is a Xiaomi device
	 */
	public static boolean isXiaomiDevice() {
		return "xiaomi".equalsIgnoreCase(getManufacturer());
	}

	/**
	 * Checks whether the device is a Meizu device
	 */
	public static boolean isMeizuDevice() {
		return "meizu".equalsIgnoreCase(getManufacturer());
	}

	private static String readQemuMainKeysProperty() {
		String sNavBarOverride = null;
		// Below KitKat the property is never read and null is returned, which makes
		// hasNavigationBar use the framework value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				// SystemProperties is reached by reflection; any Throwable, such as a missing
				// class or method, leaves null.
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				sNavBarOverride = null;
			}
		}
		return sNavBarOverride;
	}

	/**
	 * 设备是否联网
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// Connected only when an active network exists and reports isConnected; no active network
		// gives false.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Checks whether the device is a OPPO device
	 */
	public static boolean isOppoDevice() {
		return "oppo".equalsIgnoreCase(getManufacturer());
	}

	public static boolean isLargeScreen(Context context) {
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// The mask keeps just the size bits of screenLayout; both LARGE and XLARGE pass the
		// greater-or-equal test.
		return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Checks whether the device is a vivo device
	 */
	public static boolean isVivoDevice() {
		return "vivo".equalsIgnoreCase(getManufacturer());
	}

	/**
	 * 像素数DP转PX
	 */
	public static int dpToPx(float dp) {
		float density = AppManager.getInstance().getApplication()
				.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 1dp at
		// density 2.625 gives 2.625 + 0.5 = 3.125, truncated to 3.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 像素数PX转DP
	 */
	public static int pxToDp(float px) {
		float density = AppManager.getInstance().getApplication()
				.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 7px at density 2.0 gives 3.5 + 0.5 = 4.0, so 4dp.
		return (int) (px / density + 0.5f);
	}

	/**
	 * 设置 Android状态栏的字体颜色 Android 状态栏为亮色的时候字体和图标是黑色，<br>
	 * 状态栏为暗色的时候字体和图标为白色。
	 *
	 * @param activity
	 * @param dark
	 *                   状态栏字体是否为深色
	 * @return 设置成功与否
	 */
	public static boolean setStatusBarDarkMode(Activity activity, boolean dark) {
		// The path is chosen by manufacturer first and then by API level, so a Xiaomi or Meizu
		// device never reaches the generic M or Lollipop branches.
		if (AppDeviceUtils.isXiaomiDevice()) {
			Class<? extends Window> clazz = activity.getWindow().getClass();
			// 通过小米的 flag 来改变状态栏的字体和图标颜色
			try {
				// Looked up by reflection, so on a build without this class, field or method the
				// exception is swallowed and the standard flags below are still applied.
				Class<?> layoutParams = Class
						.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams
						.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags",
						Integer.TYPE, Integer.TYPE);
				extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag
						: 0, darkModeFlag);
			} catch (Exception e) {
			}
			// 同时通过系统的 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 设置状态栏图标颜色
			try {
				final Window window = activity.getWindow();
				final View decorView = activity.getWindow().getDecorView();
				// window.getDecorView() and decorView are the same view, so each later
				// setSystemUiVisibility call replaces the one before it: dark ends with
				// LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR, and light ends with LAYOUT_FULLSCREEN |
				// LAYOUT_STABLE.
				if (dark) {
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.getDecorView()
							.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else {
					// 清除黑色字体
					int flag = (activity.getWindow().getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
					window.getDecorView()
							.setSystemUiVisibility(flag);
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				}

				// True here depends only on the standard flags; it does not show whether the MIUI
				// call above succeeded.
				return true;
			} catch (Exception e) {
				return false;
			}
		} else if (AppDeviceUtils.isMeizuDevice()) {

			if (activity == null)
				return false;

			try {
				WindowManager.LayoutParams lp = activity.getWindow()
						.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The flag constant is static, hence getInt(null), while meizuFlags is read from
				// this window's own attributes. Example: value 0b100 and bit 0b001 give 0b101 when
				// dark, and back to 0b100 when not.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The changed LayoutParams take effect only once they are written back to the
				// window.
				activity.getWindow().setAttributes(lp);
				final View decorView = activity.getWindow().getDecorView();
				if (dark) {
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else {
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				}
				return true;
			} catch (Exception e) {
				// Any reflection failure, such as a build without these fields, returns false
				// before the system UI flags are touched.
				return false;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23 the light-status-bar flag alone gives dark icons; the light case drops
			// that flag by replacing all flags.
			final View decorView = activity.getWindow().getDecorView();
			if (dark) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and 22 the dark case only tints the status bar light gray and sets no
			// visibility flags.
			if (dark) {
				activity.getWindow().setStatusBarColor(Color.LTGRAY);
			} else {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			return true;
		}
		// Reached only by devices that are neither Xiaomi nor Meizu and run below API 21.
		return false;
	}

	/**
	 * 震动Milliseconds毫秒
	 */
	public static void vibrate2(long Milliseconds) {
		((Vibrator) AppManager.getInstance().getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE))
				.vibrate(Milliseconds);
	}

	private static String bytesToHexString(byte[] bytes) {
		// Each byte becomes two upper-case hex digits, and the pairs are joined by colons.
		StringBuilder md5str = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Integer.toHexString sign-extends negative bytes, so -1 becomes "ffffffff" and only
			// the last two digits are kept; a single digit such as "a" for 10 is zero-padded. The
			// bytes {10, -1} thus give "0A:FF".
			String strTemp = Integer.toHexString(bytes[i]);
			int length = strTemp.length();
			if (length == 1) {
				strTemp = "0" + strTemp;
			}
			if (length > 2) {
				strTemp = strTemp.substring(length - 2, length);
			}
			md5str.append(strTemp.toUpperCase());
			if (i < bytes.length - 1) {
				md5str.append(':');
			}
		}
		return md5str.toString();
	}

	public static String readStreamToString(InputStream stream) {
		String inputString = null;
		try {
			// A null stream throws inside the outer try, so null is returned, as it also is when
			// reading fails.
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(stream));
			StringBuilder total = new StringBuilder();
			String line;
			try {
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are re-joined with '\n', so a non-empty result always ends with a
					// newline; an empty stream gives "".
					total.append(line).append('\n');
				}
				inputString = total.toString();
			} catch (IOException ignored) {

			} finally {
				try {
					// The passed stream is closed here whether reading succeeded or not, so
					// callers must not reuse it.
					stream.close();
				} catch (IOException ignored) {
				}
			}
		} catch (Exception ignored) {
		}
		return inputString;
	}

	/**
	 * 通过ResourceId获取MetaData
	 * @param metaDataResId MetaData资源的ResId
	 */
	public static String getMetaDataByResourceId(int metaDataResId) {
		String metaDataName = null;
		try {
			// If the resource lookup fails, the name stays null and getMetaData returns null
			// without touching the package manager.
			metaDataName = AppManager.getInstance().getApplication()
					.getString(metaDataResId);
		} catch (Exception e) {
			AppManager.getInstance().getLogger().logMessage(e.getLocalizedMessage());
		}
		return getMetaData(metaDataName);
	}

	/**
	 * 获取AndridManifest中定义的MetaData的值
	 */
	public static String getMetaData(String metaDataName) {
		String metaData = null;
		if (metaDataName == null) {
			return metaData;
		}

		try {
			PackageManager packageManager;
			ApplicationInfo applicationInfo;
			// The do-while(false) lets each missing piece break out with metaData still null.
			do {
				packageManager = AppManager.getInstance().getApplication()
						.getPackageManager();
				if (null == packageManager) {
					break;
				}
				applicationInfo = packageManager.getApplicationInfo(AppManager
						.getInstance().getApplication().getPackageName(),
						PackageManager.GET_META_DATA);
				if (null == applicationInfo) {
					break;
				}
				Bundle metaDataBundle = applicationInfo.metaData;
				if (null == metaDataBundle) {
					break;
				}
				// Bundle.getString gives null when the entry was not stored as a string, so a
				// numeric meta-data value is not converted here.
				metaData = metaDataBundle.getString(metaDataName);
			} while (false);
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
			AppManager.getInstance().getLogger().logException(nameNotFoundException);
		} catch (Exception exception) {
			AppManager.getInstance().getLogger().logException(exception);
		}
		return metaData;
	}

	/**
	 * 获取app显示在桌面上的名字 appName
	 */
	public static String getAppName() {
		// Null selects this app's own package.
		return getAppName(null);
	}

	/**
	 * 获取app显示在桌面上的名字 appName
	 */
	public static String getAppName(String packageName) {
		if (null == packageName) {
			packageName = AppManager.getInstance().getApplication()
					.getPackageName();
		}
		String value = "";
		try {
			PackageManager packageManager = AppManager.getInstance()
					.getApplication().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			// The label is resolved with the package's own resources. Any failure, such as a label
			// resource of 0, leaves the empty string.
			int labelRes = packageInfo.applicationInfo.labelRes;
			value = packageManager.getResourcesForApplication(
					packageInfo.applicationInfo).getString(labelRes);
		} catch (Exception exception) {
			AppManager.getInstance().getLogger().logException(exception);
		}
		return value;
	}

	/**
	 * 获取app的版本号 versionCode
	 */
	public static int getVersionCode() {
		return getVersionCode(null);
	}

	/**
	 * 获取app的版本号 字符串
	 */
	public static String getVersionCodeString() {
		// A failed lookup gives "0".
		return String.valueOf(getVersionCode());
	}

	/**
	 * 获取app的版本号 versionCode
	 */
	public static int getVersionCode(String packageName) {
		int value = 0;
		if (null == packageName) {
			packageName = AppManager.getInstance().getApplication()
					.getPackageName();
		}
		try {
			PackageManager packageManager = AppManager.getInstance().getApplication()
					.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			// Stays 0 when the package is not found or any other exception occurs.
			value = packageInfo.versionCode;
		} catch (Exception exception) {
			AppManager.getInstance().getLogger().logException(exception);
		}
		return value;
	}

	/**
	 * 获取app的版本号 versionName
	 */
	public static String getVersionName() {
		return getVersionName(null);
	}

	/**
	 * 获取app的版本号 versionName
	 */
	public static String getVersionName(String packageName) {
		if (null == packageName) {
			packageName = AppManager.getInstance().getApplication()
					.getPackageName();
		}
		String value = "";
		try {
			PackageManager packageManager = AppManager.getInstance().getApplication()
					.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			// On failure the empty string is returned; otherwise versionName is returned as it is,
			// which may be null for a package without one.
			value = packageInfo.versionName;
		} catch (Exception exception) {
			AppManager.getInstance().getLogger().logException(exception);
		}
		return value;
	}

	/**
	 * 获取指定包名应用签名证书的SHA1指纹
	 */
	public static String getSignatureSha1(Context context, final String pkgName) {
		PackageInfo packageInfo = null;

		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					pkgName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException ignored) {
		}

		if (packageInfo == null) {
			return null;
		}

		X509Certificate cert = null;
		try {
			// Only the first signature is used. A parse failure leaves cert null, which then fails
			// in the digest block below, so the method returns null.
			byte[] cert_raw = packageInfo.signatures[0].toByteArray();
			InputStream input = new ByteArrayInputStream(cert_raw);
			CertificateFactory cf = CertificateFactory.getInstance("X509");
			cert = (X509Certificate) cf.generateCertificate(input);
		} catch (Exception ignored) {
		}

		String hexString = null;
		try {
			MessageDigest mdg = MessageDigest.getInstance("SHA1");
			// The digest covers the whole encoded certificate and gives 20 bytes, so the result is
			// 59 characters of hex pairs and colons.
			byte[] publicKey = mdg.digest(cert.getEncoded());
			hexString = bytesToHexString(publicKey);
		} catch (Exception ignored) {
		}
		return hexString;

	}

	/**
	 * 获取手机品牌 BRAND
	 */
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取Zip包(Jar或者APK)里面的文件流
	 */
	public static InputStream getZipEntryStream(String zipPath,
			String entryName) {
		ZipFile zip = null;
		ZipEntry entry = null;
		InputStream stream = null;
		try {
			// The archive must stay open while the entry is read, so the returned stream closes
			// the ZipFile after its own close; the caller owns the stream and must close it to
			// release both.
			zip = new ZipFile(zipPath);
			entry = zip.getEntry(entryName);
			final ZipFile zipFile = zip;
			stream = new FilterInputStream(zip.getInputStream(entry)) {
				@Override
				public void close() throws IOException {
					try {
						super.close();
					} finally {
						zipFile.close();
					}
				}
			};

		} catch (Exception ignored) {
			// On any failure the archive is closed here and null is returned.
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException closeIgnored) {
				}
			}
		}
		return stream;
	}

	public static String computeEntryDigestBase64(String zipPath,
			String entryName, String algorithm) {
		byte[] digest = null;
		String base64 = null;
		InputStream inputStream = null;
		try {
			// An algorithm name MessageDigest does not know throws here, and the method returns
			// null.
			MessageDigest mDigest = MessageDigest.getInstance(algorithm);
			byte[] buffer = new byte[1024];
			int len;
			// A null stream from a missing zip or entry makes read throw; that is swallowed and
			// the result stays null.
			inputStream = getZipEntryStream(zipPath, entryName);
			// The entry is hashed in 1024-byte chunks, and only the bytes actually read are passed
			// to update.
			while ((len = inputStream.read(buffer)) != -1) {
				mDigest.update(buffer, 0, len);
			}
			digest = mDigest.digest();
			base64 = Base64.encodeToString(digest, Base64.DEFAULT);

		} catch (Exception ignored) {
		} finally {
			// Closing this stream also closes the archive opened by getZipEntryStream.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception ignored) {
			}
		}
		return base64;
	}

	public static String getDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) AppManager
				.getInstance().getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		// A null id is reported as "0" rather than null.
		if (deviceId == null) {
			deviceId = "0";
		}
		return deviceId;
	}

	private static int getDimenPixelSize(Resources resources, String key) {
		int resourceId = resources.getIdentifier(key, "dimen", "android");
		// getIdentifier returns 0 when no such dimension exists, which gives a size of 0.
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	public static String readManifest(String zipPath) {
		// Null if the manifest entry cannot be opened or read; otherwise its text with '\n' line
		// endings.
		return readStreamToString(getZipEntryStream(zipPath,
				"META-INF/MANIFEST.MF"));
	}

	public static String getMacAddress2() {
		WifiManager wifi = (WifiManager) AppManager.getInstance()
				.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Null when the Wi-Fi service or its connection info is unavailable.
		if (null != wifi && null != wifi.getConnectionInfo()) {
			return wifi.getConnectionInfo().getMacAddress();
		}
		return null;
	}

	/**
	 * 获取品牌
	 */
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 获取NavigationBar的高度
	 */
	public static int getNavigationBarHeight(Context context) {
		int result = 0;
		Resources res = context.getResources();
		// Zero below API 14 or when hasNavigationBar reports none; otherwise the framework's
		// navigation_bar_height in pixels, which is also 0 if that dimension is absent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar(context)) {
			result = getDimenPixelSize(res, "navigation_bar_height");
		}
		return result;
	}

	public static String getStringOrDefault(Resources resources, int id,
			String defaultValue) {
		String ret = defaultValue;
		try {
			// Any exception, such as an unknown id, leaves defaultValue.
			ret = resources.getString(id);
		} catch (Exception e) {
		}
		return ret;
	}

}
