package cn.zenbedex.android.device.util;

import android.text.TextUtils;

/** IPv4 helpers for the DNS and interface probes. */
public final class NetUtils {

    private NetUtils() {
    }

    /** An address as DhcpInfo holds it (little-endian int) in dotted form. */
    public static String intToIp(int address) {
        return (address & 0xFF) + "." + (address >> 8 & 0xFF) + "." + (address >> 16 & 0xFF) + "." + (address >>> 24);
    }

    public static boolean isIpv4(String address) {
        return address != null && address.matches("(\\d{1,3}\\.){3}\\d{1,3}");
    }

    /** A prefix length as a dotted netmask: 24 gives 255.255.255.0. */
    public static String prefixLengthToMask(int prefixLength) {
        int mask = prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
        return (mask >>> 24) + "." + (mask >> 16 & 0xFF) + "." + (mask >> 8 & 0xFF) + "." + (mask & 0xFF);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
