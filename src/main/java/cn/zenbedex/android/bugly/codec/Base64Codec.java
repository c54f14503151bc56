/*
 * Encodes byte arrays into a base64-style form using a 64-entry table built once in the static
 * initializer, with output padded by byte 61 and optional line separators. encodeBytes sizes the
 * output first, then turns each complete 3-byte group into four table bytes and finally handles
 * the one or two leftover bytes. When separators are requested it inserts one after every 76
 * output bytes and, if the count calls for one more, places it in the last bytes of the array. The
 * separator bytes come from lineSeparatorBytes, which is called again at each use.
 */
package cn.zenbedex.android.bugly.codec;

public class Base64Codec {
    private static final String separatorText;
    private static byte[] decodeTable;
    private static byte[] encodeTable;

    static {
        // Computed once at class load through decodeString with key 58.
        separatorText = decodeString("", 58);
        decodeTable = new byte[256];
        encodeTable = new byte[64];
        int ind = 0;
        // Every slot below index 255 starts at -1, so codes without a mapping read as -1.
        for (ind = 0; ind < 255; ++ind) {
            decodeTable[ind] = -1;
        }
        for (ind = 122; ind >= 97; --ind) {
            decodeTable[ind] = (byte) (ind - 97);
        }
        // Codes 112 and 113 get each other's values, and codes 73 and 74 below do too; the encode
        // table swaps entries 15/16 and 34/35 to match.
        decodeTable[112] = 16;
        decodeTable[113] = 15;
        for (ind = 90; ind >= 65; --ind) {
            decodeTable[ind] = (byte) (ind - 65 + 26);
        }
        decodeTable[73] = 35;
        decodeTable[74] = 34;
        for (ind = 57; ind >= 48; --ind) {
            decodeTable[ind] = (byte) (ind - 48 + 52);
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (ind = 0; ind <= 25; ++ind) {
            encodeTable[ind] = (byte) (ind + 97);
        }
        encodeTable[15] = 113;
        encodeTable[16] = 112;
        ind = 0;
        for (int c = 26; c <= 51; ++c) {
            encodeTable[c] = (byte) (ind + 65);
            ++ind;
        }
        encodeTable[34] = 74;
        encodeTable[35] = 73;
        ind = 0;
        for (int c = 52; c <= 61; ++c) {
            encodeTable[c] = (byte) (ind + 48);
            ++ind;
        }
        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }

    /**
     * Each pair of characters yields one byte, the first character's position in a lookup string
     * giving the high four bits and the second's the low four. The first byte is then XORed with
     * 0x19, and every later byte with the byte decoded before it and with key ^ 0x33. Any
     * exception is printed and an empty string returned.
     */
    private static String decodeString(final String text, final int key) {
        try {
            int len = text.length() / 2;
            char[] textChars = text.toCharArray();
            byte[] result = new byte[len];

            for (int i = 0; i < len; i++) {
                int p = i * 2;
                result[i] = (byte) ("".indexOf(textChars[p]) << 4 | "".indexOf(textChars[p + 1]));
            }

            byte rand = (byte) (key ^ 0x33);
            result[0] ^= 0x19;
            byte lastEnc = result[0];
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (lastEnc ^ result[i] ^ rand);
                lastEnc = result[i];
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null if decoding or the charset lookup throws anything.
     */
    private static byte[] lineSeparatorBytes() {
        byte[] lineSeparatorData = null;
        try {
            lineSeparatorData = decodeString("", 97).getBytes(decodeString("", 114));
        } catch (Throwable t) {
        }
        return lineSeparatorData;
    }

    /**
     * Same encoding with no line separators.
     */
    public static byte[] encode(byte[] data) {
        return encodeBytes(data, false);
    }

    public static byte[] encodeBytes(byte[] data, boolean isNeedSeparator) {
        // Example: 5 input bytes give 40 bits, so leftBits is 16, dataLenByte is 1 and outByteNum
        // is 4 * 2 = 8.
        int leftBits = data.length * 8 % 24;
        int dataLenByte = data.length * 8 / 24;
        int outByteNum = -1;
        if (leftBits != 0) {
            outByteNum = 4 * (dataLenByte + 1);
        } else {
            outByteNum = 4 * dataLenByte;
        }

        int lineSeparatorNum = 0;

        if (isNeedSeparator) {
            if (lineSeparatorBytes().length == 0) {
                lineSeparatorNum = 0;
            } else {
                // One separator per started 76-byte line: 8 output bytes give ceil(8 / 76.0) = 1.
                lineSeparatorNum = (int) Math.ceil(outByteNum / 76.0f);
            }

            outByteNum += lineSeparatorBytes().length * lineSeparatorNum;
        }

        byte[] out = new byte[outByteNum];

        // pos: current position on src
        // opos: current position on dest
        // lineSepByteNum: dest position of the next line separator
        // c0,c1,c2,c3: intermediate
        int pos = 0;
        int opos = 0;
        // The first separator follows 76 output bytes, that is 19 complete groups.
        int lineSepByteNum = 76;
        int lineNum = 0;

        byte c0, c1, c2, c3;

        // handle all complete 3-byte groups
        for (; pos < dataLenByte; ++pos) {

            int dpos = pos * 3;

            c0 = data[dpos];
            c1 = data[dpos + 1];
            c2 = data[dpos + 2];

            // The low four bits of the second byte become the top four bits of the third output
            // index.
            c3 = (byte) (c1 & 0xf);
            byte low0 = (byte) (c0 & 0x3);
            // signed shifts, with the sign-extended high bits flipped off for negative bytes
            int high0 = c0 >> 2;
            if ((c0 & ~0x7f) != 0) {
                high0 ^= 0xC0;
            }
            int high1 = c1 >> 4;
            if ((c1 & ~0x7f) != 0) {
                high1 ^= 0xF0;
            }
            int high2 = c2 >> 6;
            if ((c2 & ~0x7f) != 0) {
                high2 ^= 0xFC;
            }

            // The (byte) cast keeps each index within 0..63: for c0 = 0xFF, high0 is -1 ^ 0xC0 as
            // an int, and casting to byte leaves 63.
            out[opos] = encodeTable[(byte) high0];
            out[opos + 1] = encodeTable[low0 << 4 | (byte) high1];
            out[opos + 2] = encodeTable[c3 << 2 | (byte) high2];
            out[opos + 3] = encodeTable[c2 & 0x3f];
            opos += 4;
            if (isNeedSeparator && opos == lineSepByteNum) {
                System.arraycopy(lineSeparatorBytes(), 0, out, opos, lineSeparatorBytes().length);
                ++lineNum;
                // After n separators of length L the next one sits at 76 * (n + 1) + n * L; with L
                // = 2, after the first it is 154.
                lineSepByteNum = (lineNum + 1) * (76) + lineNum * lineSeparatorBytes().length;
                opos += lineSeparatorBytes().length;
            }
        }

        // handle the remaining 1 or 2 bytes
        int dpos = pos * 3;
        // A leftBits value of 8 means one byte is left over, 16 means two.
        if (leftBits == 8) {
            c0 = data[dpos];
            c1 = (byte) ((c0 & 3) << 4);
            int high0 = c0 >> 2;
            c0 = (byte) ((c0 & ~0x7f) != 0 ? high0 ^ 0xC0 : high0);
            out[opos] = encodeTable[c0];
            out[opos + 1] = encodeTable[c1];
            out[opos + 2] = 61;
            // The pre-increment makes this write land at the original opos + 3, so both padding
            // bytes fill the last two slots of the group.
            out[++opos + 2] = 61;
        } else if (leftBits == 16) {
            c0 = data[dpos];
            c1 = data[dpos + 1];
            c2 = (byte) ((c1 & 0XF));
            c3 = (byte) ((c0 & 3));
            int high0 = c0 >> 2;
            c0 = (byte) ((c0 & ~0x7f) != 0 ? high0 ^ 0xC0 : high0);
            int high1 = c1 >> 4;
            c1 = (byte) ((c1 & ~0x7f) != 0 ? high1 ^ 0xF0 : high1);
            c1 = (byte) (c1 | (c3 << 4));
            c2 = (byte) (c2 << 2);

            out[opos] = encodeTable[(int) c0];
            out[opos + 1] = encodeTable[(int) c1];
            out[opos + 2] = encodeTable[(int) c2];
            out[++opos + 2] = 61;
        }

        // Adds the counted but not yet inserted separator at the very end: 5 input bytes leave
        // lineNum at 0 while lineSeparatorNum is 1.
        if (isNeedSeparator && lineNum < lineSeparatorNum) {
            System.arraycopy(lineSeparatorBytes(), 0, out, outByteNum - lineSeparatorBytes().length,
                    lineSeparatorBytes().length);
        }
        return out;
    }

}
