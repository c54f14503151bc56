/*
 * Checks whether a log file contains a marker. A prefix string first locates where to start
 * looking, and a regular expression is then tried on a limited run of lines from that point.
 * hasTraceMarker calls scanFileForPattern with two decoded prefix/regex pairs and succeeds if
 * either pair finds a match. decode builds those strings at call time, and the constant fields
 * call it once at class load.
 */
package cn.zenbedex.android.bugly.filelog;

import cn.zenbedex.android.bugly.codec.IoUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class ContentScanner {
    // Decoded at class load; not referenced in this class.
    private static final String FIRST_SPARE_TEXT = decode("", 63);
    private static final String SECOND_SPARE_TEXT = decode("", 2);
    private static final String THIRD_SPARE_TEXT = decode("", 32);
    private static final String FOURTH_SPARE_TEXT = decode("", 96);

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string gives the high nibble and the second character's position gives
                // the low nibble.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The XOR byte for the chain combines the per-call key with 0x6d, while byte 0 uses
            // the fixed 0x57 instead and seeds the chain.
            byte k = (byte) (key ^ 0x6d);
            bytes[0] ^= 0x57;
            byte prev = bytes[0];
            for (int i = 1; i < length; i++) {
                // Each later byte is XORed with the already decoded previous byte and with k, so
                // order matters. For example, prev 0x41, raw 0x10 and k 0x01 give 0x50.
                bytes[i] = (byte) (prev ^ bytes[i] ^ k);
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception during decoding is printed, and an empty string is returned instead of
            // being propagated.
            e.printStackTrace();
            return "";
        }
    }

    public static boolean hasTraceMarker(File logFile) {
        // The file is scanned a second time, with the other pair, only when the first pair finds
        // nothing.
        return scanFileForPattern(logFile, decode("", 40), decode("", 8))
                || scanFileForPattern(logFile, decode("", 8), decode("", 12));
    }

    private static boolean scanFileForPattern(File logFile, String prefix, String lineRegex) {
        FileInputStream is = null;
        InputStreamReader isReader = null;
        BufferedReader br = null;
        boolean hasPrefix = false;
        boolean result = false;
        int lineCount = 0;
        try {
            is = new FileInputStream(logFile);
            isReader = new InputStreamReader(is);
            br = new BufferedReader(isReader);

            String s;
            while ((s = br.readLine()) != null) {
                // Scanning starts at the first line that contains prefix, and that line is itself
                // tested against the regex; once set, hasPrefix stays true.
                if (!hasPrefix && s.contains(prefix)) {
                    hasPrefix = true;
                }
                if (hasPrefix) {
                    lineCount += 1;
                    try {
                        result = Pattern.compile(lineRegex).matcher(s).find();
                    } catch (Throwable t) {
                        // an invalid pattern keeps the previous result
                    }
                    // lineCount is checked after the match, so at most 31 lines are tested: the
                    // prefix line plus 30 after it.
                    if (result || lineCount > 30) {
                        break;
                    }
                }
            }
        } catch (Throwable t) {
        } finally {
            // The streams are closed whether reading ends by a match, the line limit, end of file
            // or an error, so a file that cannot be opened yields false.
            IoUtils2.closeQuietly(is);
            IoUtils2.closeQuietly(isReader);
            IoUtils2.closeQuietly(br);
        }
        return result;
    }
}
