package cn.zenbedex.android.core.probe;

/** Masks a token for the preference cache; the same call unmasks it again. */
public final class TokenCodec {

    private static final int MASK = 0x1B;

    private TokenCodec() {
    }

    public static String transform(String token) {
        char[] chars = token.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= MASK;
        }
        return new String(chars);
    }
}
