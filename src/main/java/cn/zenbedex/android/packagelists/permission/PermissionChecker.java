/*
 * Decides whether the app holds a permission whose name is stored encoded, checking the grant only
 * when the platform reports that permission as dangerous. Names pass through decodeString,
 * isDangerousPermission gates isPermissionAllowed, and isPermissionGranted queries the Context.
 */
package cn.zenbedex.android.packagelists.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Process;

public class PermissionChecker {

    /**
     * Decoded once at class initialisation, with key 0x7d.
     */
    public static final String decodedConstant = decodeString("", 0x7d);

    // Decodes a hex string whose bytes are chained together with XOR.
    private static String decodeString(String str, int key)
    {
        byte[] bytes;
        int currentIndex;
        int previousOutput;
        try {
            int finalLength = str.length() / 2;
            char[] chars = str.toCharArray();
            bytes = new byte[finalLength];
            int len = bytes.length;
            for (currentIndex = 0; currentIndex < len; currentIndex++) {
                // Each pair of characters makes one byte: the first character's position in the
                // lookup string gives the high four bits, the second's the low four.
                bytes[currentIndex] = (byte) (("".indexOf(chars[currentIndex * 2]) << 4) | "".indexOf(chars[(currentIndex * 2) + 1]));
            }
            previousOutput = bytes[0] ^ 0x1b;
            bytes[0] = (byte) previousOutput;
            // Index variable reused as the mask; key 0x7d gives 0x7d ^ 0x09 = 0x74.
            currentIndex = (byte) (key ^ 0x9);
            for (int i = 1; i < len; i++) {
                // Each output feeds into the next, so bytes decode strictly in order.
                previousOutput = ((previousOutput ^ bytes[i]) ^ currentIndex);
                bytes[i] = (byte) previousOutput;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }

    /**
     * True without any check when the permission is not dangerous or its lookup fails.
     */
    public static boolean isPermissionAllowed(Context context) {
        if (!isDangerousPermission(context)) {
            return true;
        } else {
            return isPermissionGranted(context, decodeString("", 0x53));
        }
    }

    /**
     * Uses this process's own pid and uid.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isDangerousPermission(Context context) {
        try {
            // An unknown name throws, landing in the catch and giving false.
            PermissionInfo pi = context.getPackageManager().getPermissionInfo(decodeString("", 0x22), 0);

            if (pi != null
                    && decodeString("", 0x1f).equals(pi.packageName)) {
                // base protection level (low four bits) is "dangerous"
                if ((pi.protectionLevel & 0xf) == 1) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
