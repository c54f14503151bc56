/*
 * Reads the lines that match a fixed set of values from a file through
 * FileUtils.readMatchingLines. Both string arguments to that call are rebuilt by decodeString at
 * call time. invoke just forwards to readLines, so callers can run this through InvokeHandler.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.env.probe.FileUtils;
import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ReadLinesHandler implements InvokeHandler {

    final String[] values;

    ReadLinesHandler(String[] values) {
        this.values = values;
    }

    /**
     * Each pair of characters becomes one byte: the first character's index in a lookup string
     * gives the high nibble and the second's gives the low nibble. The first byte is then XORed
     * with 25. Every later byte is XORed with the already converted previous byte and with code ^
     * 0x6f. Any exception is printed and yields an empty string.
     */
    private static String decodeString(String string, int code) {
        try {
            final int size = string.length() / 2;
            final char[] chars = string.toCharArray();
            final byte[] bytes = new byte[size];

            for (int i = 0; i < size; i++) {
                int firstIndex = i * 2;
                bytes[i] = (byte) ((byte) "".indexOf(chars[firstIndex]) << 4 |
                        "".indexOf(chars[firstIndex + 1]));
            }

            byte[] key = new byte[2];
            key[0] = (byte) (code ^ 0x6f);

            bytes[0] = (byte) (bytes[0] ^ 25);
            for (int i = 1; i < bytes.length; i++) {
                byte before = bytes[i - 1];
                byte cur = bytes[i];
                bytes[i] = (byte) (before ^ cur ^ key[0]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public Map readLines() {
        ArrayList<String> arrayList = new ArrayList<>();
        // The values array is copied into a fresh list on every call, so readMatchingLines never
        // receives the array itself.
        Collections.addAll(arrayList, values);
        return FileUtils.readMatchingLines(decodeString("", 17),
                arrayList,
                decodeString("", 67));
    }

    @Override
    public Object invoke() {
        return readLines();
    }
}
