package cn.zenbedex.android.env.probe;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodSignatures {
    private static String decrypt(String msg, int key) {
        try {
            int length = msg.length() / 2;
            char[] d = msg.toCharArray();
            byte[] b = new byte[length];
            String table = "";
            for (int i = 0; i < length; i++) {
                b[i] = (byte) ((table.indexOf(d[i * 2]) << 4) | table.indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x7B);
            b[0] = (byte) (b[0] ^ 0x6E);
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

    public static String signatureOf(Method method) {
        StringBuilder sb = new StringBuilder();
        Type[] types = method.getGenericParameterTypes();
        sb.append(method.getDeclaringClass().getName());
        sb.append(decrypt("", 69));
        sb.append(method.getName());
        sb.append(decrypt("", 22));
        for (Type type : types) {
            sb.append(type.toString());
            sb.append(decrypt("", 72));
        }
        // Drop the separator appended after the last parameter type
        if (types.length > 0 && sb.toString().length() >= 1) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append(decrypt("", 16));
        return sb.toString();
    }
}
