/*
 * Static helpers with no shared state: converting dp to pixels, sorting the current connection
 * into a network label string, checking whether a string survives a Base64 round trip, turning a
 * YUV 4:2:0 frame with interleaved chroma pairs by 180 degrees, and reading the telephony device
 * ID. The methods that take a Context log and return an empty string when it is null.
 */
package com.webank.faceaction.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.webank.normal.tools.WLogger;

public class DeviceUtils {

    /**
     * Scales by the screen density and adds 0.5 before the int cast, which rounds positive results
     * to the nearest pixel; for example 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

     
    /**
     * Returns "NETWORN_NONE" when the service is missing or no active network is available. Wi-Fi
     * in the connected or connecting state is checked before mobile, so a device with both links
     * reports "NETWORN_WIFI".
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            WLogger.e("Utils", "传入的context为空！");
            return "";
        }
        ConnectivityManager localConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (localConnectivityManager == null) {
            return "NETWORN_NONE";
        }
        NetworkInfo activeNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo == null) || (!activeNetworkInfo.isAvailable())) {
            return "NETWORN_NONE";
        }
        NetworkInfo localNetworkInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (localNetworkInfo != null) {
            NetworkInfo.State wifiState = localNetworkInfo.getState();
            if ((wifiState != null)
                    && ((wifiState == NetworkInfo.State.CONNECTED) || (wifiState == NetworkInfo.State.CONNECTING))) {
                return "NETWORN_WIFI";
            }
        }
        localNetworkInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        int subtype;
        if (localNetworkInfo != null) {
            NetworkInfo.State mobileState = localNetworkInfo.getState();
            String subtypeName = localNetworkInfo.getSubtypeName();
            if ((mobileState != null)
                    && ((mobileState == NetworkInfo.State.CONNECTED) || (mobileState == NetworkInfo.State.CONNECTING))) {
                // The generation is read from the active network's subtype, not from the mobile
                // NetworkInfo fetched above.
                subtype = activeNetworkInfo.getSubtype();
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "NETWORN_2G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "NETWORN_3G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "NETWORN_4G";
                    default:
                        // Subtypes not listed above fall back to a case-insensitive match on the
                        // subtype name, so these three names still count as 3G.
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            return "NETWORN_3G";
                        } else {
                            return "NETWORN_MOBILE";
                        }
                }
            }
        }
        // Reached when an active network exists but the mobile link is absent or neither connected
        // nor connecting.
        return "NETWORN_NONE";
    }


    /**
     * Decodes and then re-encodes with DEFAULT flags, and returns true only when the re-encoded
     * text matches the input exactly, so any difference in padding, line breaks or trailing
     * newline gives false. Input that cannot be decoded throws IllegalArgumentException, which is
     * printed and turned into false.
     */
    public static boolean isBase64String(String str) {
        try {
            String res = Base64.encodeToString(Base64.decode(str, Base64.DEFAULT), Base64.DEFAULT);
            return res.equals(str);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            return false;
        }
    }


    //逆时针方向旋转180
    public static byte[] rotateYuv180(byte[] data, int width, int height) {
        // The Y plane holds one byte per pixel and the chroma data adds half as much again; for a
        // 4x2 frame, ySize is 8 and frameSize is 12.
        int ySize = width * height;
        int frameSize = ySize * 3 / 2;
        byte[] rotated = new byte[frameSize];
        int pos = 0;

        // y 旋转
        for (int i = ySize - 1; i >= 0; i--) {
            rotated[pos] = data[i];
            pos++;
        }

        // u v旋转，每次成对拷贝并保持对内顺序
        for (int i = frameSize - 1; i >= ySize; i -= 2) {
            rotated[pos++] = data[i - 1];
            rotated[pos++] = data[i];
        }

        return rotated;
    }

    /**
     * 获取设备的imei
     */
    public static String getImei(Context context) {
        // Any exception thrown while querying the telephony service is logged, and the method then
        // returns an empty string.
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            } else {
                WLogger.e("Utils", "传入context为空");
            }
        } catch (Exception e) {
            WLogger.e("Utils", "get IMEI exception" + e.getMessage());
        }
        return "";

    }
}
