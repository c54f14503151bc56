/*
 * Builds a delimited text summary of the device's installed packages under a shared lock, and
 * keeps a name-to-PackageInfo map from the same scan for quick lookups. buildPackageList has to
 * run first, because it fills both the static cache read by getCachedPackageInfo and the static
 * builder read by getPackageList. Non-system packages are appended by name, up to 100 of them.
 * System packages are only tallied per matching prefix and reported as prefix-count pairs once a
 * prefix has more than five hits. getRunningTaskPackages works on its own, joining the
 * base-activity package of each running task.
 */
package cn.zenbedex.android.packagelists.installed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import cn.zenbedex.android.packagelists.permission.PermissionChecker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class InstalledPackageCollector {

    /**
     * Prefixes checked in order against system packages; the first match is the key whose hit
     * count is tallied, so order decides which key wins when prefixes overlap.
     */
    private static final String[] systemPackagePrefixes = {
            decryptString("", 36),
            decryptString("", 63),
            decryptString("", 71),
            decryptString("", 16),
            decryptString("", 83),
            decryptString("", 27),
            decryptString("", 92),
            decryptString("", 98),
            decryptString("", 42),
            decryptString("", 87),
            decryptString("", 41),
            decryptString("", 19),
            decryptString("", 77),
            decryptString("", 57),
            decryptString("", 2),
            decryptString("", 109),
            decryptString("", 53),
            decryptString("", 42),
            decryptString("", 61),
            decryptString("", 45),
            decryptString("", 62),
            decryptString("", 80),
            decryptString("", 104),
            decryptString("", 116),
            decryptString("", 125),
            decryptString("", 113),
            decryptString("", 47),
            decryptString("", 9),
            decryptString("", 30),
            decryptString("", 19),
            decryptString("", 79),
            decryptString("", 102),
            decryptString("", 63),
            decryptString("", 110),
            decryptString("", 71),
            decryptString("", 24),
            decryptString("", 103),
            decryptString("", 24),
            decryptString("", 65),
            decryptString("", 126),
            decryptString("", 105),
            decryptString("", 13),
            decryptString("", 66),
            decryptString("", 81),
            decryptString("", 67)
    };
    /**
     * A system package ending with any of these is skipped without being counted under a prefix.
     */
    private static final String[] systemPackageSuffixes = {
            decryptString("", 7)
    };
    /**
     * Non-system packages starting with any of these are left out of the list and do not count
     * toward the 100 cap.
     */
    private static final String[] excludedPackagePrefixes = {
            decryptString("", 67)
    };
    /**
     * Guards packageCache and the rebuild of packageList; buildPackageList blocks on it while
     * lookups only wait briefly.
     */
    private static final ReentrantLock packageLock = new ReentrantLock();
    /**
     * Package name to PackageInfo, replaced on each scan where getInstalledPackages returns
     * entries; on the intent-query path it keeps the previous scan's entries.
     */
    private static final HashMap packageCache = new HashMap();
    /**
     * Holds the text from the most recent buildPackageList call and stays null until the first
     * call.
     */
    private static StringBuilder packageList;

    public static PackageInfo getCachedPackageInfo(PackageManager packageManager, String packageName) {
        try {
            // Waits at most 50 ms for the lock, so a caller never stalls behind a long scan; a
            // timeout, an interrupt, an empty name, a miss or any thrown error all give null.
            if (packageLock.tryLock(50, TimeUnit.MILLISECONDS)) {
                try {
                    if (!TextUtils.isEmpty(packageName)) {
                        PackageInfo packageInfo = (PackageInfo) packageCache.get(packageName);
                        if (packageInfo != null) return packageInfo;
                    }
                    return null;
                } catch (Throwable e) {
                    return null;
                } finally {
                    packageLock.unlock();
                }
            } else {
                return null;
            }
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Returns "" before any build has run, otherwise the last built text, possibly with a trailing
     * piece cut off.
     */
    public static String getPackageList() {
        String result = "";
        if (packageList != null) {
            result = packageList.toString();
            if (result.length() > 0) {
                // Trims only when the text contains the first marker and ends with one of three
                // endings; everything from the last occurrence of a fourth string onward is
                // dropped.
                if (result.contains(decryptString("", 69))
                        && (result.endsWith(decryptString("", 69))
                        || result.endsWith(decryptString("", 82))
                        || result.endsWith(decryptString("", 109)))) {
                    result = result.substring(0, result.lastIndexOf(decryptString("", 111)));
                }
            }
        }
        return result;
    }

    public static String buildPackageList(Context context) {
        try {
            // Locked before the permission check so the finally block can always unlock, including
            // on the early null return.
            packageLock.lock();
            if (!PermissionChecker.isPermissionAllowed(context)) return null;
            // A fresh builder is made on each permitted call, so a failed scan leaves partial text
            // rather than the previous result.
            packageList = new StringBuilder();
            final String userAppValue = decryptString("", 67);
            PackageManager pm = context.getPackageManager();
            String packageName = null;
            // number of system packages seen per known prefix
            Map vendorPrefixes = new HashMap();
            String vendorPrefix = null;
            ApplicationInfo applicationInfo = null;
            int installedPackageCount = 0;
            // Flags 0 asks for basic PackageInfo only; an empty or null result switches to
            // querying activities for an intent with one category, which yields ResolveInfo items
            // instead.
            List installedPackages = pm.getInstalledPackages(0);
            if (installedPackages == null || installedPackages.size() == 0) {
                Intent intent = new Intent(decryptString("", 113));
                intent.addCategory(decryptString("", 72));
                installedPackages = pm.queryIntentActivities(intent, 0);
            } else {
                if (packageCache.size() > 0) packageCache.clear();
                for (int i = 0; i < installedPackages.size(); ++i) {
                    PackageInfo packageInfo = (PackageInfo) installedPackages.get(i);
                    if (!TextUtils.isEmpty(packageInfo.packageName))
                        packageCache.put(packageInfo.packageName, packageInfo);
                }
            }
            // Only the fallback query can leave this null, in which case the empty text is
            // returned.
            if (installedPackages == null)
                return packageList.toString();
            Iterator packages = installedPackages.iterator();
            while (packages.hasNext()) {
                Object app = packages.next();
                applicationInfo = null;
                // Both item types are handled because the list may come from either query; an item
                // of neither type keeps applicationInfo null and is skipped.
                if (app instanceof ResolveInfo) {
                    applicationInfo = ((ResolveInfo) app).activityInfo.applicationInfo;
                    packageName = ((ResolveInfo) app).activityInfo.packageName;
                }
                if (app instanceof PackageInfo) {
                    applicationInfo = ((PackageInfo) app).applicationInfo;
                    packageName = applicationInfo.packageName;
                }
                if (applicationInfo == null) continue;
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    boolean isSystem = false;
                    for (String prefix : systemPackagePrefixes) {
                        if (packageName.startsWith(prefix)) {
                            vendorPrefix = (String) vendorPrefixes.get(prefix);
                            // Counts are stored as strings: the first hit for a prefix stores a
                            // start value from decryptString, and each later hit parses it and
                            // adds one.
                            vendorPrefixes.put(prefix, (vendorPrefix == null ? decryptString("", 79)
                                    : Integer.toString(Integer.parseInt(vendorPrefix) + 1)));
                            isSystem = true;
                            // Stopping at the first match means each system package adds to at
                            // most one prefix count.
                            break;
                        }
                    }
                    for (String suffix : systemPackageSuffixes) {
                        if (packageName.endsWith(suffix)) {
                            isSystem = true;
                            break;
                        }
                    }
                    // One exact package name is also skipped; a system package that matches
                    // nothing still reaches no append, because the next check needs the system
                    // flag to be clear.
                    if (isSystem || decryptString("", 97).equals(packageName))
                        continue;
                }
                // only non-system packages are listed by name
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    boolean excluded = false;
                    for (String prefix : excludedPackagePrefixes) {
                        if (packageName.startsWith(prefix)) {
                            excluded = true;
                            break;
                        }
                    }
                    if (excluded) continue;
                    // The pre-increment stops the loop at the 101st qualifying package, so at most
                    // 100 names are listed and later packages, including system ones still to be
                    // tallied, are not examined.
                    if (++installedPackageCount > 100) break;
                    // The separator goes only between entries, so the text never starts with one.
                    if (packageList.length() > 0)
                        packageList.append(decryptString("", 41));
                    packageList.append(packageName).append(decryptString("", 123))
                            .append(userAppValue);
                }
            }
            Iterator vendors = vendorPrefixes.keySet().iterator();
            while (vendors.hasNext()) {
                vendorPrefix = (String) vendors.next();
                // Only prefixes seen more than five times are reported; for example, six matching
                // system packages give a count of six and one appended pair.
                if (Integer.parseInt((String) vendorPrefixes.get(vendorPrefix)) > 5) {
                    if (packageList.length() > 0) packageList.append(decryptString("", 82));
                    packageList.append(vendorPrefix).append(decryptString("", 83))
                            .append((String) vendorPrefixes.get(vendorPrefix));
                }
            }
            return packageList.toString();
        } catch (Throwable e) {
            // Any error mid-scan returns whatever was appended so far.
            return packageList.toString();
        } finally {
            packageLock.unlock();
        }
    }

    @SuppressWarnings("deprecation")
    public static String getRunningTaskPackages(Context context, ActivityManager activityManager) {
        // The context is only null-checked here; the task list comes from the ActivityManager.
        if (context == null || activityManager == null) return null;
        StringBuilder packageList = new StringBuilder();
        // Integer.MAX_VALUE requests every task the platform will report to this caller.
        List runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTasks == null || runningTasks.size() == 0) return packageList.toString();

        String packageName = null;
        Iterator iterator = runningTasks.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) iterator.next();
            // Each task adds its base activity's package, so a package with several tasks appears
            // several times.
            packageName = runningTaskInfo.baseActivity.getPackageName();
            if (packageList.length() > 0)
                packageList.append(decryptString("", 87));
            packageList.append(packageName);
        }
        return packageList.toString();
    }

    // Decodes an obfuscated string constant: hex pairs, then a chained XOR keyed by mk
    private static String decryptString(String s, int mk) {
        try {
            int len = s.length() / 2;
            char[] hex = s.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int j = i * 2;
                // Each pair of characters is a high and a low nibble, found by their positions in
                // a lookup alphabet.
                int p = "".indexOf(hex[j]) << 4;
                data[i] = (byte) ("".indexOf(hex[j + 1]) | p);
            }
            // The mask comes from the per-call key, so the same input bytes decode differently for
            // each key.
            byte mask = (byte) (mk ^ 8);
            // The first byte is unmasked with a fixed constant, and each later byte is XORed with
            // the previously decoded byte and the mask, so bytes must be decoded in order.
            data[0] ^= 0x6e;
            byte prev = data[0];
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (prev ^ data[i] ^ mask);
                prev = data[i];
            }
            return new String(data, "");
        } catch (Exception e) {
            // Any failure, including charset or index errors, prints the trace and yields an empty
            // string instead of throwing.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Has no body and no effect when called.
     */
    public static void noop() {
    }

}
