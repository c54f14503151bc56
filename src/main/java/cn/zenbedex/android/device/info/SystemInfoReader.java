/*
 * Each getter reads its fact afresh on every call, and the class keeps no state between calls, so
 * a value can differ from one call to the next. File reads go through readLine, property reads
 * through prop, and directory listings through list. readLine turns any failure into null and prop
 * turns any failure into an empty string. Getters that call system services directly have no
 * catch, so their exceptions reach the caller. Composite getters join their parts with commas:
 * getAllNetworkInfo extends getNetworkInfo, which in turn extends getConnectivityInfo.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.zenbedex.android.collect.CollectorManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the facts behind DeviceInfoCollector's getters from the platform: Build, Settings, the
 * system services, system properties and files under /proc and /sys.
 */
final class SystemInfoReader {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SystemInfoReader() {
    }

    /** First line of a file, null when it can't be read. */
    static String readLine(String path, String prefix) {
        // try-with-resources closes the reader on every exit, including the early return from
        // inside the loop.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // With a prefix, this returns the first line that starts with it rather than the first
            // line of the file. For example, readLine("/proc/cpuinfo", "Hardware") skips lines
            // until one begins with Hardware and returns that line trimmed.
            for (String line; (line = reader.readLine()) != null; ) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line.trim();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the file is empty, when no line matches the prefix, or when opening or
        // reading threw.
        return null;
    }

    static String prop(String key) {
        try {
            // Looks up android.os.SystemProperties.get(String) by reflection and invokes it
            // statically. A missing class or method, a failing call or a null result all give an
            // empty string.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the names of a directory's entries with commas, in the order File.list gives them.
     * File.list returns null when the path isn't a readable directory, and that becomes an empty
     * string rather than null.
     */
    private static String list(String dir) {
        String[] names = new File(dir).list();
        return names == null ? "" : TextUtils.join(",", names);
    }

    static int getApiLevel(Context context) { return Build.VERSION.SDK_INT; }
    static String getManufacturer() { return Build.MANUFACTURER; }
    static String getModel() { return Build.MODEL; }
    static String getBrand() { return Build.BRAND; }
    static String getDevice() { return Build.DEVICE; }
    static String getSerialNumber() { return Build.SERIAL; }
    static String getBuildId() { return Build.ID; }
    static String getDisplayInfo() { return Build.DISPLAY; }
    static String getFingerprint() { return Build.FINGERPRINT; }
    static String getHardwareInfo() { return Build.HARDWARE + "," + Build.BOARD; }
    static String getFeatureInfo() { return Build.TAGS; }
    /**
     * SUPPORTED_ABIS lists ABIs in order of preference, so the first joined entry is the preferred
     * one.
     */
    static String getCpuAbi() { return TextUtils.join(",", Build.SUPPORTED_ABIS); }
    /**
     * Joins the release, incremental and build type with commas, in that order.
     */
    static String getBuildProps(Context context) { return Build.VERSION.RELEASE + "," + Build.VERSION.INCREMENTAL + "," + Build.TYPE; }
    static String getSystemFeatures() { return list("/system/etc/permissions"); }
    static String getPackageNames() { return list("/system/app"); }
    static int getCpuCount() { return Runtime.getRuntime().availableProcessors(); }
    static String getKernelName() { return System.getProperty("os.name"); }
    static String getKernelVersion() { return System.getProperty("os.version"); }
    static String getRuntimeInfo() { return System.getProperty("java.vm.version"); }
    static String getTimezone() { return TimeZone.getDefault().getID(); }
    static String getLocale() { return Locale.getDefault().toString(); }
    static String getCountry() { return Locale.getDefault().getCountry(); }
    static String getPhoneType() { return prop("gsm.current.phone-type"); }
    static String getNetType() { return prop("gsm.network.type"); }
    static String getSystemProp() { return prop("ro.secure"); }
    static String getProp(Context context) { return prop("ro.debuggable"); }
    static String getGpuInfo(Context context) { return prop("ro.hardware.egl"); }
    /**
     * Wall-clock time minus time since boot estimates the boot moment in epoch milliseconds. For
     * example, now = 1,000,000 and elapsed = 400,000 give "600000". Changing the wall clock shifts
     * the result.
     */
    static String getBootInfo() { return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()); }
    /**
     * elapsedRealtime counts milliseconds since boot, including time spent in deep sleep.
     */
    static long getUptime(Context context) { return SystemClock.elapsedRealtime(); }
    static String getProcessInfo() { return Process.myPid() + "," + Process.myUid(); }
    /**
     * Thread.activeCount estimates the threads in the calling thread's group, so the result
     * depends on which thread calls it.
     */
    static String getThreadCount(Context context) { return String.valueOf(Thread.activeCount()); }
    static String getBootId(Context context) { return readLine("/proc/sys/kernel/random/boot_id", null); }
    /**
     * Reads only cpu0's maximum frequency, as the text the kernel writes (in kHz).
     */
    static String getCpuFreq(Context context) { return readLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", null); }
    /**
     * Returns the first /proc/cpuinfo line that begins with Hardware, trimmed, or null when there
     * is no such line.
     */
    static String getCpuInfo(Context context) { return readLine("/proc/cpuinfo", "Hardware"); }
    static String getMountInfo(Context context) { return readLine("/proc/mounts", null); }

    static Integer getBatteryLevel() {
        String capacity = readLine("/sys/class/power_supply/battery/capacity", null);
        // A missing, unreadable or empty capacity file gives null. A non-numeric line reaches the
        // caller as a NumberFormatException from Integer.valueOf.
        return TextUtils.isEmpty(capacity) ? null : Integer.valueOf(capacity);
    }

    static String getSensorValues() {
        // Concatenates the five readings with no separator, in the order accelerometer, gyroscope,
        // gravity, magnetic, light.
        return SensorCollector.getAccelValues() + SensorCollector.getGyroValues() + SensorCollector.getGravityValues()
                + SensorCollector.getMagneticValues() + SensorCollector.getLightValues();
    }

    static String getActivityInfo(Context context) {
        List<String> names = new ArrayList<>();
        try {
            // GET_ACTIVITIES asks the package manager to fill the activities array, which stays
            // null when the app declares no activities.
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            // The null check sits in the loop condition, so a null array just skips the loop.
            for (int i = 0; activities != null && i < activities.length; i++) {
                names.add(activities[i].name);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A NameNotFoundException leaves the list empty, which gives an empty string.
        return TextUtils.join(",", names);
    }

    static String getWindowInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height in pixels, for example "1080x2340". Both follow the current
        // orientation, so rotating the device swaps them.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    static String getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Density in dpi and the configuration's orientation constant, for example "440,1" in
        // portrait, where ORIENTATION_PORTRAIT is 1.
        return metrics.densityDpi + "," + context.getResources().getConfiguration().orientation;
    }

    static String getLanguage(Context context) { return context.getResources().getConfiguration().locale.getLanguage(); }
    static String getAndroidId(Context context) { return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); }
    static String getBluetoothMac(Context context) { return Settings.Secure.getString(context.getContentResolver(), "bluetooth_address"); }
    static String getInputInfo(Context context) { return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD); }
    /**
     * Delegates to the DeviceIdStore singleton with this context.
     */
    static String getDeviceId(Context context) { return DeviceIdStore.getInstance().getDeviceId(context); }

    static String getWifiMac(Context context) {
        // Looks up the Wi-Fi service on the application context, then reads the MAC address from
        // the current connection info.
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    static String getSecurityInfo(Context context) {
        // Returns "true" or "false" as text, telling whether the keyguard needs a PIN, pattern or
        // password, or the SIM is locked.
        return String.valueOf(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure());
    }

    static boolean hasRoot(Context context) {
        // Returns true as soon as a file named su exists in any of the four directories, checked
        // in order. Each entry ends with a slash, so concatenation gives paths such as
        // /system/xbin/su. Only existence is checked.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    static boolean isEmulator(Context context) {
        // True when any one of four case-sensitive markers matches: a fingerprint starting with
        // generic, hardware containing goldfish or ranchu, or a model containing Emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator");
    }

    static String getSensorNames(Context context) {
        List<String> names = new ArrayList<>();
        // Each call asks the sensor service for its list anew.
        for (Sensor sensor : sensors(context)) {
            names.add(sensor.getName());
        }
        return TextUtils.join(",", names);
    }

    static String getSensorTypes(Context context) {
        List<String> types = new ArrayList<>();
        for (Sensor sensor : sensors(context)) {
            // Types come out as their integer constants, for example 1 for an accelerometer.
            types.add(String.valueOf(sensor.getType()));
        }
        return TextUtils.join(",", types);
    }

    private static List<Sensor> sensors(Context context) {
        // Shared by both listing getters. TYPE_ALL returns every sensor regardless of type.
        return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    static String getNetworkOperator(Context context) { return telephony(context).getNetworkOperator(); }
    static Integer getSimState(Context context) { return telephony(context).getSimState(); }
    static String getSimSerial(Context context) { return telephony(context).getSimSerialNumber(); }
    /**
     * Uses the TelephonyManager the caller passes instead of looking one up through telephony.
     */
    static String getSimInfo(Context context, TelephonyManager telephonyManager) { return telephonyManager.getSimOperator(); }

    static String getMemory(Context context) {
        // Reports totalMem in bytes from a freshly looked-up ActivityManager. getMemInfo below
        // reports availMem from the caller's manager instead.
        return String.valueOf(memoryInfo((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).totalMem);
    }

    static String getMemInfo(Context context, ActivityManager activityManager) {
        return String.valueOf(memoryInfo(activityManager).availMem);
    }

    private static ActivityManager.MemoryInfo memoryInfo(ActivityManager activityManager) {
        // getMemoryInfo fills the passed object in place, so a new one per call keeps each reading
        // separate.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    static String getWifiInfo(Context context, WifiManager wifiManager) { return wifiManager.getConnectionInfo().getBSSID(); }
    static Integer getWifiRssi(Context context, WifiManager wifiManager) { return wifiManager.getConnectionInfo().getRssi(); }
    /**
     * getSSID returns a UTF-8 network name wrapped in double quotes.
     */
    static String getWifiName(Context context, WifiManager wifiManager) { return wifiManager.getConnectionInfo().getSSID(); }

    static String getConnectivityInfo(Context context, ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives "none". Otherwise the type name and the connected flag are
        // joined, for example "WIFI,true".
        return info == null ? "none" : info.getTypeName() + "," + info.isConnected();
    }

    static String getNetworkInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return getConnectivityInfo(context, connectivityManager) + "," + wifiManager.getConnectionInfo().getIpAddress();
    }

    static String getAllNetworkInfo(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                                    TelephonyManager telephonyManager) {
        // Adds the operator name last, giving four comma-joined parts with an active network and
        // three without one.
        return getNetworkInfo(context, connectivityManager, wifiManager) + "," + telephonyManager.getNetworkOperatorName();
    }

    static int getLocationStatus(Context context, LocationManager locationManager) {
        // getProviders(true) lists only enabled providers, so this counts them. For example, gps
        // and network give 2.
        return locationManager.getProviders(true).size();
    }

    static String getLocationInfo(Context context, LocationManager locationManager) {
        // Joins the names of the enabled providers with commas, for example "gps,network".
        return TextUtils.join(",", locationManager.getProviders(true));
    }

    static String getSensorWindowInfo(Context context, SensorManager sensorManager, WindowManager windowManager) {
        // Sensor count and the default display's rotation constant, for example "25,1" for a
        // display turned 90 degrees, where ROTATION_90 is 1.
        return sensorManager.getSensorList(Sensor.TYPE_ALL).size() + "," + windowManager.getDefaultDisplay().getRotation();
    }

    static String getCollectorTag(CollectorManager collectorManager) {
        // getBuffer is called twice. A null buffer gives null; otherwise String.valueOf turns a
        // null toJson result into the text "null".
        return collectorManager.getBuffer() == null ? null : String.valueOf(collectorManager.getBuffer().toJson());
    }
}
