/*
 * Covers CodecUtils: Base64 encoding without line breaks and decoding where malformed input gives
 * null, lower-case MD5 and hex output with two digits per byte, and the ID card length check.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CodecUtilsTest {

    @Test
    public void base64RoundTripWithoutLineBreaks() {
        // 70 bytes encode to 96 characters, past the 76 at which a wrapping Base64 encoder breaks
        // the line.
        String longText = "0123456789abcdefghij0123456789abcdefghij0123456789abcdefghij0123456789";
        String encoded = CodecUtils.encodeBase64(longText);
        assertFalse(encoded.contains("\n"));
        assertArrayEquals(longText.getBytes(), CodecUtils.decodeBase64(encoded));
        // A single character is not valid Base64, so decoding gives null instead of throwing.
        assertNull(CodecUtils.decodeBase64("a"));
    }

    @Test
    public void md5IsLowerCaseHexWithPaddedBytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CodecUtils.md5Hex("abc".getBytes()));
        assertEquals("0aff", CodecUtils.toHexString(new byte[]{0x0a, (byte) 0xff}));
    }

    @Test
    public void idCardNeedsExactly18Characters() {
        assertTrue(CodecUtils.isIdCardLength("11010519491231002X"));
        assertFalse(CodecUtils.isIdCardLength("1101051949123100"));
        assertFalse(CodecUtils.isLengthValid(""));
    }
}
