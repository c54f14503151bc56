package cn.zenbedex.android.env.probe;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class InstalledAppChecker {
    private static final String ENCODED_1 = decrypt("", 31);
    private static final String ENCODED_2 = decrypt("", 3);
    private static final String ENCODED_3 = decrypt("", 46);
    private static final String ENCODED_4 = decrypt("", 94);
    private static final String ENCODED_5 = decrypt("", 10);

    private static String decrypt(String msg, int key) {
        try {
            int length = msg.length() / 2;
            char[] d = msg.toCharArray();
            byte[] b = new byte[length];
            String table = "";
            for (int i = 0; i < length; i++) {
                b[i] = (byte) ((table.indexOf(d[i * 2]) << 4) | table.indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x12);
            b[0] = (byte) (b[0] ^ 0x13);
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

    private static final String[] PACKAGE_NAMES = {
            decrypt("", 32),
            decrypt("", 3),
            decrypt("", 106),
            decrypt("", 126),
            decrypt("", 22),
    };

    // True when at least three of the listed packages are installed.
    public static boolean hasKnownPackages(PackageManager packageManager) {
        int count = 0;

        for (String name : PACKAGE_NAMES) {
            PackageInfo pi = ReportHelper.getPackageInfo(packageManager, name);
            if (pi != null) {
                ++count;
            }
        }

        return count >= 3;
    }

}
