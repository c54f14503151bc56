package cn.zenbedex.android.env.probe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionUtils2 {
    public static final String CONST_100 = decryptString("",100);
    public static final String CONST_18 = decryptString("",18);
    public static final String CONST_39 = decryptString("",39);
    public static final String CONST_102 = decryptString("",102);
    public static final String CONST_60 = decryptString("",60);
    public static final String CONST_51 = decryptString("",51);
    public static final String CONST_58 = decryptString("",58);
    public static final String CONST_23 = decryptString("",23);

    // Decodes an obfuscated hex string with a chained XOR
    private static String decryptString(String encryptedHex, int key) {
        try {
            String chars = "";
            int byteCount = encryptedHex.length() / 2;
            char[] hexChars = encryptedHex.toCharArray();
            byte[] bytes = new byte[byteCount];

            for (int i = 0; i < byteCount; i++) {
                int high = chars.indexOf(hexChars[i * 2]) << 4;
                int low = chars.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte keyByte = (byte) (key ^ 67);
            bytes[0] = (byte) (bytes[0] ^ 2);
            byte previous = bytes[0];

            for (int i = 1; i < byteCount; i++) {
                bytes[i] = (byte) (previous ^ bytes[i] ^ keyByte);
                previous = bytes[i];
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isBelowSdk(int sdk) {
        return Build.VERSION.SDK_INT < sdk;
    }

    public static boolean hasDefaultPermission(Context context) {
        return hasPermission(context, decryptString("",82));
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }

        int grantedCount = 0;
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            } else {
                return false;
            }
        }
        return grantedCount == permissions.length;
    }

    public static boolean isAtLeastSdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
