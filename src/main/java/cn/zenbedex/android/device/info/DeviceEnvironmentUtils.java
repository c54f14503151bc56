package cn.zenbedex.android.device.info;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.zenbedex.android.core.reflect.SystemInfoReflector;
import cn.zenbedex.android.device.util.LoadedModules;
import cn.zenbedex.android.device.util.NetUtils;
import cn.zenbedex.android.device.util.PermissionHelper;
import cn.zenbedex.android.device.util.PropertyReader;
import cn.zenbedex.android.device.util.SystemApiInvoker;
import cn.zenbedex.android.reflect.proxy.handler.ProxyRegistry;
import cn.zenbedex.android.shell.common.HelperJNI;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceEnvironmentUtils {
    private static final Map interfaceCache = new HashMap();

    public static int detectClassLoaderHook() {
        String marker = decryptString("", 32);
        ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
        if (containsInDexPath(systemLoader, marker) == 1) return 1;
        ClassLoader parent = systemLoader.getParent();
        if (containsInDexPath(parent, marker) == 1) return 1;
        return 0;
    }

    public static String getAppVersionTag(Context context) {
        try {
            String pkgName = context.getPackageName();
            String key = SystemApiInvoker.PACKAGE_API_KEYS[0];
            PackageInfoByNameHandler tester = new PackageInfoByNameHandler(context, pkgName);
            Object pkgInfo = SystemApiInvoker.invokePackageApi(key, tester);
            String version = ((PackageInfo) pkgInfo).versionName;
            String sep = decryptString("", 86);
            return pkgName + sep + version;
        } catch (Exception e) {
            return null;
        }
    }

    static int readNativeFlag() {
        Object result = HelperJNI.KkkKKkkKkK(31, new Object[]{2333});
        if (result != null) return ((Integer) result).intValue();
        return 0;
    }

    // Checks whether the path of the loader's first dex element contains the given marker.
    private static int containsInDexPath(ClassLoader cl, String target) {
        if (cl == null) return 0;
        if (!(cl instanceof BaseDexClassLoader)) return 0;
        try {
            String dePathListClassName = decryptString("", 96);
            Class bdcCls = Class.forName(dePathListClassName);
            String dexCls = decryptString("", 105);
            Class dexClass = Class.forName(dexCls);
            String getPathMethod = decryptString("", 115);
            Method getPathMethod2 = dexClass.getMethod(getPathMethod, null);
            String dexElementsName = decryptString("", 28);
            Field elementsField = bdcCls.getDeclaredField(dexElementsName);
            elementsField.setAccessible(true);
            String dexClassLoader = decryptString("", 91);
            Field dexField = BaseDexClassLoader.class.getDeclaredField(dexClassLoader);
            dexField.setAccessible(true);
            Object pathList = dexField.get(cl);
            Object elements = elementsField.get(pathList);
            if (Array.getLength(elements) <= 0) return 0;
            Object element = Array.get(elements, 0);
            String paths = (String) getPathMethod2.invoke(element, null);
            if (paths == null) return 0;
            if (paths.contains(target)) return 1;
            return 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    static String getSignatureHash(Context context) {
        String pkgName = context.getPackageName();
        try {
            String key = SystemApiInvoker.PACKAGE_API_KEYS[1];
            PackageInfoHandler tester = new PackageInfoHandler(context, pkgName);
            Object pkgInfo = SystemApiInvoker.invokePackageApi(key, tester);
            Signature[] signatures = ((PackageInfo) pkgInfo).signatures;
            byte[] sigBytes = signatures[0].toByteArray();
            return (String) HelperJNI.KkkKKkkKkK(20, new Object[]{sigBytes, false});
        } catch (Throwable t) {
            return "";
        }
    }

    static String getNetworkDns(Context context, ConnectivityManager cm, WifiManager wm) {
        StringBuilder result = new StringBuilder();
        if (PermissionHelper.isSdkAtLeast(21) && PermissionHelper.hasPermission(context, decryptString("", 59))) {
            String[] keys = SystemApiInvoker.CONNECTIVITY_API_KEYS;
            int i = 0;
            NetworkInfo activeInfo = (NetworkInfo) SystemApiInvoker.invokeConnectivityApi(keys[0],
                    new ActiveNetworkProvider(cm));
            if (activeInfo != null) {
                Network[] networks = cm.getAllNetworks();
                for (int len = networks.length; i < len; i++) {
                    Network network = networks[i];
                    NetworkInfo info = cm.getNetworkInfo(network);
                    if (info != null && info.getType() == activeInfo.getType()) {
                        for (InetAddress addr : cm.getLinkProperties(network).getDnsServers()) {
                            if (result.length() > 0) {
                                result.append(decryptString("", 22));
                            }
                            result.append(addr.getHostAddress());
                        }
                    }
                }
            }
        } else {
            String[] keys;
            String dns2;
            if (PermissionHelper.hasPermission(context, decryptString("", 68))
                    && (Boolean) SystemApiInvoker.invokeWifiApi((keys = SystemApiInvoker.WIFI_API_KEYS)[2],
                    new WifiStateProvider(wm))) {
                DhcpInfo dhcpInfo = (DhcpInfo) SystemApiInvoker.invokeWifiApi(keys[1], new DhcpInfoProvider(wm));
                result.append(NetUtils.intToIp(dhcpInfo.dns1));
                result.append(decryptString("", 38));
                dns2 = NetUtils.intToIp(dhcpInfo.dns2);
            } else {
                result.append(PropertyReader.getSystemProperty(decryptString("", 32)));
                result.append(decryptString("", 17));
                dns2 = PropertyReader.getSystemProperty(decryptString("", 28));
            }
            result.append(dns2);
        }
        return result.toString();
    }

    // Decodes an obfuscated string: pairs of table characters form bytes that are chained by XOR with the seed.
    private static String decryptString(String encrypted, int seed) {
        try {
            int len = encrypted.length();
            int halfLen = len / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[halfLen];
            int i = 0;
            while (i < halfLen) {
                char c1 = chars[i * 2];
                int val1 = "".indexOf(c1);
                char c2 = chars[i * 2 + 1];
                int val2 = "".indexOf(c2);
                int val3 = val1 << 4;
                bytes[i] = (byte)(val3 | val2);
                i++;
            }
            int mask = seed ^ 35;
            int first = bytes[0] ^ 23;
            bytes[0] = (byte)first;
            for (int i2 = 1; i2 < halfLen; i2++) {
                int prev = bytes[i2 - 1];
                int curr = bytes[i2];
                int m = mask;
                int decrypted = curr ^ prev ^ m;
                bytes[i2] = (byte)decrypted;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @TargetApi(value=9)
    private static String getInterfaceMask(NetworkInterface networkInterface) {
        StringBuilder masks = new StringBuilder();
        List<InterfaceAddress> infAddr = networkInterface.getInterfaceAddresses();
        Iterator<InterfaceAddress> iterator = infAddr.iterator();
        while (iterator.hasNext()) {
            InterfaceAddress address = iterator.next();
            InetAddress addr = address.getAddress();
            String ipStr = addr.getHostAddress();
            boolean isIp4 = NetUtils.isIpv4(ipStr);
            if (isIp4) {
                short prefix = address.getNetworkPrefixLength();
                String prefixStr = NetUtils.prefixLengthToMask(prefix);
                masks.append(prefixStr);
                String commaStr = decryptString("", 119);
                masks.append(commaStr);
            }
        }
        int len = masks.length();
        String maskStr = len > 1 ? masks.substring(0, masks.length() - 1) : masks.toString();
        return maskStr;
    }

    static Map collectInterfaceInfo(Context context, String phoneType) {
        Map result = interfaceCache;
        if (result.containsKey(phoneType)) return result;
        if (!PermissionHelper.hasPermission(context, decryptString("", 3))) return result;
        List interfaceNames = new ArrayList();
        try {
            StringBuilder sbIps = new StringBuilder();
            Iterator intfIterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            String currentIp = "";
            String lastValidIp = "";
            while (intfIterator.hasNext()) {
                NetworkInterface networkInterface = (NetworkInterface) intfIterator.next();
                String name = networkInterface.getName();
                interfaceNames.add(name);
                lastValidIp = "";
                for (InterfaceAddress ia : networkInterface.getInterfaceAddresses()) {
                    InetAddress inetAddress = ia.getAddress();
                    String hostAddress = ia.getAddress().getHostAddress();
                    if (!inetAddress.isLoopbackAddress()) {
                        boolean validIpV4 = NetUtils.isIpv4(hostAddress);
                        if (validIpV4) {
                            sbIps.append(hostAddress);
                            String commaStr = decryptString("", 39);
                            sbIps.append(commaStr);
                            lastValidIp = hostAddress;
                        }
                    }
                }
                String wifi = decryptString("", 12);
                boolean isWifi = wifi.equals(name);
                if (isWifi) {
                    result.put(decryptString("", 115), getInterfaceMask(networkInterface));
                    result.put(decryptString("", 97), lastValidIp);
                    continue;
                }
                String mobile = decryptString("", 94);
                boolean isMobile = mobile.equals(name);
                if (!isMobile) continue;
                result.put(decryptString("", 54), getInterfaceMask(networkInterface));
                result.put(decryptString("", 85), lastValidIp);
            }
            String ipString = sbIps.toString();
            boolean ipBlank = NetUtils.isEmpty(ipString);
            StringBuilder sb = new StringBuilder(ipBlank ? currentIp : sbIps.substring(0, sbIps.length() - 1));
            String allIpsKey = decryptString("", 121);
            result.put(allIpsKey, sb.toString());
            String value = interfaceNames.toString();
            String substringValue = value.substring(1, value.length() - 1);
            String interfaceNamesKey = decryptString("", 52);
            result.put(interfaceNamesKey, substringValue);
        } catch (SocketException e_) {
        }
        return interfaceCache;
    }

    public static void clearInterfaceCache() {
        Map map = interfaceCache;
        map.clear();
    }

    static String collectHookFileNames() {
        StringBuilder result = new StringBuilder();
        String hookDir = decryptString("", 59);
        File dir = new File(hookDir);
        String hookSuffix = decryptString("", 59);
        String[] children = dir.list();
        if (children == null) return result.toString();
        for (String fileName : children) {
            if (fileName == null) continue;
            boolean endsHook = fileName.endsWith(hookSuffix);
            if (!endsHook) continue;
            if (result.length() > 0) {
                result.append(decryptString("", 109));
            }
            String base = fileName.substring(0, fileName.length() - 4);
            result.append(base);
        }
        String nativeStr = result.toString();
        byte[] nativeBytes = nativeStr.getBytes();
        return (String) HelperJNI.KkkKKkkKkK(20, new Object[]{nativeBytes, true});
    }

    // Builds flags from known frames found on the current call stack.
    static int getStackTraceFlags() {
        try {
            Exception exception = new Exception(decryptString("", 119));
            throw exception;
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int flags = 0;
            int count = 0;
            for (StackTraceElement item : stackTrace) {
                if (decryptString("", 104).equals(item.getClassName())
                        && decryptString("", 44).equals(item.getMethodName())) {
                    flags = flags | 2;
                }
                if (decryptString("", 83).equals(item.getClassName())
                        && decryptString("", 93).equals(item.getMethodName())) {
                    flags = flags | 4;
                }
                if (decryptString("", 12).equals(item.getClassName()) && ++count == 2) {
                    flags = flags | 512;
                }
                if (decryptString("", 11).equals(item.getClassName())
                        && decryptString("", 84).equals(item.getMethodName())) {
                    flags = flags | 1024;
                }
            }
            return flags;
        }
    }

    static String readApkHeadSignature(Context context) {
        System.currentTimeMillis();
        String apkPath = context.getPackageResourcePath();
        int needRead = 256;
        FileInputStream fis = null;
        String nativeResult;
        try {
            byte[] headBuf = new byte[256];
            fis = new FileInputStream(apkPath);
            int avail = fis.available();
            if (avail < 256) {
                needRead = avail;
            }
            if (needRead != fis.read(headBuf, 0, needRead)) {
                try {
                    fis.close();
                } catch (Throwable t) {
                }
                return "";
            }
            nativeResult = (String) HelperJNI.KkkKKkkKkK(20, new Object[]{headBuf, true});
            fis.close();
        } catch (Throwable t) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable t2) {
                }
            }
            return "";
        }
        try {
            fis.close();
        } catch (Throwable t) {
        }
        return nativeResult;
    }

    static int checkProcessMaps() {
        int found = 0;
        try {
            Set<String> checkSet = new HashSet<>();
            Iterator iterator = LoadedModules.list().iterator();
            if (iterator == null) return 0;
            decryptString("", 52);
            decryptString("", 35);
            decryptString("", 58);
            decryptString("", 98);
            decryptString("", 15);
            decryptString("", 40);
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                if (TextUtils.isEmpty(item)
                        || !item.endsWith(decryptString("", 32)) && !item.endsWith(decryptString("", 33))) {
                    continue;
                }
                checkSet.add(item.substring(item.lastIndexOf(decryptString("", 49)) + 1));
            }
            for (String map : checkSet) {
                String lower = map.toLowerCase();
                if (lower.contains(decryptString("", 51))
                        || lower.contains(decryptString("", 60))) {
                    found |= 8;
                }
                if (map.contains(decryptString("", 50))) {
                    found |= 2048;
                }
            }
        } catch (Exception e) {
        }
        return found;
    }

    static int checkPackageSignatures(Context context) {
        decryptString("", 89);
        decryptString("", 88);
        PackageManager pm = context.getPackageManager();
        int flag = 0;
        try {
            SystemInfoReflector query = (SystemInfoReflector) ProxyRegistry.get(decryptString("", 85));
            if (query != null) {
                PackageInfo packageInfo = query.getPackageInfo(pm, decryptString("", 68));
                if (packageInfo != null && decryptString("", 44).equals(packageInfo.packageName)) {
                    flag = 1;
                }
                PackageInfo packageInfo2 = query.getPackageInfo(pm, decryptString("", 75));
                if (packageInfo2 != null && decryptString("", 61).equals(packageInfo2.packageName)) {
                    flag |= 256;
                }
            }
        } catch (Throwable t) {
        }
        return flag;
    }

    static String readDeviceName() {
        String[] nameStr;
        try {
            String rawName = (String) HelperJNI.KkkKKkkKkK(22, null);
            String sep = decryptString("", 18);
            nameStr = rawName.split(sep);
            boolean match = nameStr.length == 1;
            if (match) return nameStr[0];
            boolean match2 = nameStr.length >= 2;
            if (match2) {
                String name1 = nameStr[0];
                boolean equals = name1.equals(nameStr[1]);
                if (equals) return nameStr[0];
                return nameStr[0] + decryptString("", 46) + nameStr[1];
            }
        } catch (Exception e) {
        }
        return "";
    }
}
