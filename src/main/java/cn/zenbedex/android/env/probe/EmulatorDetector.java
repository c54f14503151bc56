package cn.zenbedex.android.env.probe;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import cn.zenbedex.android.core.reflect.SystemInfoReflector;
import cn.zenbedex.android.reflect.proxy.handler.ProxyRegistry;

public class EmulatorDetector {

    private static final String ENCODED_1 = decrypt("", 18);
    private static final String ENCODED_2 = decrypt("", 63);
    private static final String ENCODED_3 = decrypt("", 107);
    private static final String ENCODED_4 = decrypt("", 45);
    private static final String ENCODED_5 = decrypt("", 67);

    private static String decrypt(String msg, int key) {
        try {
            int length = msg.length() / 2;
            char[] d = msg.toCharArray();
            byte[] b = new byte[length];
            String table = "";
            for (int i = 0; i < length; i++) {
                b[i] = (byte) ((table.indexOf(d[i * 2]) << 4) | table.indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x5C);
            b[0] = (byte) (b[0] ^ 0x55);
            byte last = b[0];
            for (int i = 1; i < length; i++) {
                b[i] = (byte) (last ^ b[i] ^ k);
                last = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isEmulator(Context context, String info) {
        if (context == null) {
            return false;
        }

        if (!TextUtils.isEmpty(info) && (info.contains(decrypt("", 48)) || info.contains(decrypt("", 72)))) {
            return true;
        }

        String brand = Build.BRAND;
        brand = brand != null && brand.length() > 30 ? brand.substring(0, 30) : brand;
        if (decrypt("", 0).equals(brand)) {
            return true;
        }

        String model = Build.MODEL;
        if (decrypt("", 1).equals(model)) {
            return true;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(decrypt("", 75));
        String processName = null;
        SystemInfoReflector reflector = (SystemInfoReflector) ProxyRegistry.get(decrypt("", 48));
        if (reflector != null) {
            processName = reflector.getProcessName(context, activityManager);
        } else {
            processName = "";
        }
        return TextUtils.isEmpty(processName) ? false : processName.contains(decrypt("", 77));
    }
}
