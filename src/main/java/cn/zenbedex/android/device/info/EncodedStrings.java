/*
 * Holds sixteen strings decoded once during class initialisation by a private decoder that follows
 * the same steps as `DeviceIdHelper.decode` but with its own constants.
 */
package cn.zenbedex.android.device.info;

public class EncodedStrings {

    /**
     * Built in the static initialiser; because `decode` catches its exceptions, a failed entry
     * becomes an empty string instead of stopping class loading.
     */
    public static final String[] encodedNames = new String[]{
            decode("", 72),
            decode("", 97),
            decode("", 53),
            decode("", 80),
            decode("", 91),
            decode("", 104),
            decode("", 38),
            decode("", 94),
            decode("", 13),
            decode("", 38),
            decode("", 85),
            decode("", 107),
            decode("", 44),
            decode("", 74),
            decode("", 120),
            decode("", 125)};

    /**
     * Same byte-pair and chained XOR steps as `DeviceIdHelper.decode`, differing only in applying
     * 0x7c to magicNumber and 0x5d to the first byte.
     */
    private static String decode(String encoded, int magicNumber) {
        try {
            magicNumber = 0x7c ^ magicNumber;
            int len = encoded.length()/2;
            char[] achar = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                //高位字符
                int pos = i * 2;
                int a = ((((int) "".indexOf(achar[pos])))) << 4 & 0xf0;
                int b = (int) "".indexOf(achar[pos + 1]);
                int c = (a | b) & 0xff;
                bytes[i] = ((byte) c);
            }

            //解密
            bytes[0] = (byte) (0x5d ^ bytes[0]);
            byte b_last = bytes[0];
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (b_last ^ bytes[i] ^ magicNumber);
                b_last = bytes[i];
            }
            String msg = new String(bytes, "");
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
