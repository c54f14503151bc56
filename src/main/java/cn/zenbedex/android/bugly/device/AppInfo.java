/*
 * Keeps the app's identity in static fields: init stores the auth code and app id, reads the
 * package name from the context, and takes the version name from the supplied PackageInfo or, if
 * none is given, from PackageManager. Until init runs every getter returns an empty string, and
 * isAppIdValid, with getPackageStatus built on it, fails. The remaining methods report device
 * facts straight from Build.
 */
package cn.zenbedex.android.bugly.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

public class AppInfo {

    private static String appId = "";
    private static String packageName = "";
    private static String versionName = "";

    private static String appKey = "";

    public static String getAppKey() {
        return appKey;
    }

    public static String getPackageName() {
        return packageName;
    }

    /** 1 表示 appId 与包名一致，否则为 2 */
    public static int getPackageStatus() {

        // Before init both strings are empty, so the status is 2.
        if (!isAppIdValid()) {
            return 2;
        }
        return 1;
    }

    /**初始化自身的APPID和auth认证信息*/
    public static void init(Context context, String appId, String authCode, PackageInfo pInfo) {

        // 鉴权信息
        appKey = authCode;
        // 应用 ID，此 ID 要跟当前应用的包名一致
        AppInfo.appId = appId;

        packageName = context.getPackageName();

        // The labelled block lets a supplied PackageInfo skip the PackageManager lookup.
        the:
        {
            if (pInfo != null) {
                versionName = pInfo.versionName;
                break the;
            }
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                // On failure versionName keeps whatever value it held before.
                e.printStackTrace();
            }
        }
    }

    public static String getVersionName() {
        return versionName;
    }

    /** appId 是否有效 */
    public static boolean isAppIdValid() {
        // Valid only when the id is non-empty and equals the package name exactly.
        return !TextUtils.isEmpty(appId) && appId.equals(packageName);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSupportedAbis() {
        String mSystemVersion;

        // From API 21 every supported ABI is listed; older devices report the two legacy fields,
        // giving text like "[armeabi-v7a, armeabi]".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mSystemVersion = Arrays.toString(Build.SUPPORTED_ABIS);
        } else {
            mSystemVersion = Arrays.toString(new String[]{Build.CPU_ABI, Build.CPU_ABI2});
        }

        return mSystemVersion;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOsName() {
        // Prefixes the release string, giving text such as "Android 10".
        return "Android " + Build.VERSION.RELEASE;
    }
}
