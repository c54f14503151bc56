package cn.zenbedex.android.env.probe;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils2 {
    private static final Pattern pattern = Pattern.compile(decodeStr("", 34));

    public static String intToIp(final int i) {
        return (i & 0xff) + decodeStr("", 97) +
                ((i >> 8) & 0xff) + decodeStr("", 96) +
                ((i >> 16) & 0xff) + decodeStr("", 21) +
                ((i >> 24) & 0xff);
    }

    // Decodes an obfuscated string constant.
    private static String decodeStr(String origin,int delta) {
        try {
            int len = origin.length();
            int size = len / 2;
            char[] chars = origin.toCharArray();
            byte[] buff = new byte[size];

            for (int i = 0; i < size; ++i) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                buff[i] = (byte) (high | low);
            }
            byte xor = (byte) (34 ^ delta);
            buff[0] ^= 16;

            byte temp = buff[0];
            for (int i = 1; i < buff.length; i++) {
                buff[i] = (byte) (temp ^ buff[i] ^ xor);
                temp = buff[i];
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static List splitByDelimiter(String str, String delimiter) {
        List list = new ArrayList();
        if (str == null || str.length() == 0) {
            return list;
        }
        if (delimiter == null || delimiter.length() == 0) {
            list.add(str);
            return list;
        }
        if (str.equals(delimiter)) {
            return list;
        }
        while (true) {
            int indexOf = str.indexOf(delimiter);
            if (indexOf == -1) {
                if (!isBlank(str)) {
                    list.add(str);
                }
                return list;
            } else if (indexOf == 0) {
                str = str.substring(indexOf + delimiter.length());
            } else if (indexOf < 1) {
                str = str.substring(indexOf + delimiter.length());
            } else {
                list.add(str.substring(0, indexOf));
                str = str.substring(indexOf + delimiter.length());
            }
        }
    }

    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim()) || str.length() == 0;
    }

    public static boolean isAllBlank(String... strArr) {
        if (strArr == null) {
            return true;
        }
        for (String str : strArr) {
            if (str != null && !"".equals(str) && str.length() > 0) {
                return false;
            }
        }
        return true;
    }

    public static String prefixToNetmask(final int i) {
        int i2 = -1 << (32 - i);
        return ((i2 >> 24) & 0xff) + decodeStr("", 35) + ((i2 >> 16) & 0xff) + decodeStr("", 29) + ((i2 >> 8) & 0xff) + decodeStr("", 4) + (i2 & 0xff);
    }

    public static String reverse(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return new StringBuilder(str).reverse().toString();
    }

    public static boolean matchesPattern(String str) {
        return pattern.matcher(str).matches();
    }
}
