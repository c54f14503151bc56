/*
 * Converts between primitive numbers and byte arrays in both byte orders, and between bytes, hex
 * text and strings. Multi-byte readers mask each byte to 0..255 before shifting or adding, so the
 * sign of Java's signed bytes never leaks into higher bits. The reverse* methods swap byte order
 * by writing with a little-endian writer and reading back with a big-endian reader of the same
 * width. Readers take bytes from fixed indices and assume the array is long enough.
 */
package com.velsanix.foundation.utils;

public class ByteConverter {
	public static void printBytes(byte[] buffer) {
		for (byte b : buffer)
			new StringBuilder(String.valueOf(b));
	}

	public static int threeBytesToInt(byte[] vals) {
		// Reads vals[0..2] as one big-endian unsigned value, so the result is never negative: {1,
		// 2, 3} gives 0x010203 = 66051.
		int res = 0;
		res |= vals[2] & 0xff;
		res |= vals[1] << 8 & 0xff00;
		res |= vals[0] << 16 & 0xff0000;
		return res;
	}

	public static String bytesToHex(byte[] bytes) {

		StringBuffer md5str = new StringBuffer();

		// 把数组每一字节换成16进制连成字符串

		for (int i = 0; i < bytes.length; i++) {

			// %02x on a Byte treats negatives as unsigned, so each byte becomes exactly two
			// lowercase digits: {0x0A, -1} gives "0aff".
			md5str.append(String.format("%02x", bytes[i]));

		}// end for

		return md5str.toString();
	}

	public static byte hexCharToByte(char c) {
		// Only uppercase digits are matched; any other character makes indexOf return -1, which
		// comes back as byte -1.
		String chars = "0123456789ABCDEF";
		return (byte) chars.indexOf(c);
	}

	// little-endian; the offset is not used
	public static double bytesToDouble(byte[] vals, int offset) {
		// vals[0] supplies the lowest 8 bits and vals[7] the highest.
		long val = 0;
		for (int i = 0; i < 8; i++) {
			val |= (vals[i] & 0xFFL) << 8 * i;
		}
		return Double.longBitsToDouble(val);
	}

	public static int interpolateMicro(int total, int idx, double d1, double d2) {
		// Interpolates linearly from d2 at idx 0 to d1 at idx == total, scales to millionths and
		// truncates toward zero: total 4, idx 1, d1 2.0 and d2 1.0 give 1.25 * 1e6 = 1250000.
		return (int) ((idx * (d1 - d2) / total + d2) * 1e6);
	}

	public static String bytesToLatin1String(byte[] vals) {
		StringBuffer res = new StringBuffer("");
		for (byte val : vals) {
			// Masking maps each byte to 0..255 first, so -1 becomes U+00FF rather than a negative
			// char code.
			res.append((char) (val & 0xff));
		}
		return res.toString();
	}

	public static void writeDoubleBits(byte[] buffer, double v, int offset) {
		// Writes buffer[offset..offset+7] lowest byte first, the same layout that bytesToDouble
		// reads from index 0. On each pass byteValue keeps only the low 8 bits.
		long value = Double.doubleToLongBits(v);
		for (int i = 0; i < 8; i++) {
			buffer[offset + i] = new Long(value).byteValue();
			value >>= 8;
		}
	}

	public static void noOp(String[] args) {
	}

	public static byte[] floatToBytesLE(float val) {
		int bits = Float.floatToRawIntBits(val);
		// Raw bits keep NaN payloads unchanged; 1.0f (0x3F800000) becomes {0x00, 0x00, 0x80,
		// 0x3F}.
		return intToBytesLE(bits);
	}

	public static byte[] intToBytesLE(int src) {
		byte[] dst = new byte[4];
		dst[3] = ((byte) (src >> 24 & 0xFF));
		dst[2] = ((byte) (src >> 16 & 0xFF));
		dst[1] = ((byte) (src >> 8 & 0xFF));
		// dst[0] holds the lowest byte: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
		dst[0] = ((byte) (src & 0xFF));
		return dst;
	}

	// string to byte array
	public static byte[] stringToBytes(String srcString) {
		// Encodes with the platform default charset.
		return srcString.getBytes();
	}

	// string to byte array, and fill it with spaces up to the field's length
	public static byte[] padToLength(String value, int length) {
		String result = value;
		// Length is counted in encoded bytes, not characters. Input already at or over the length
		// comes back unpadded and is never truncated; "ab" with 5 gives "ab   ".
		while (result.getBytes().length < length) {
			result += " ";
		}
		return result.getBytes();
	}

	public static byte[] shortToBytesLE(short src) {
		byte[] dst = new byte[2];
		dst[1] = ((byte) (src >> 8 & 0xFF));
		dst[0] = ((byte) (src & 0xFF));
		return dst;
	}

	public static int bytesToIntBE(byte[] bytes) {
		int addr = 0;
		for (int i = 0; i < 3; i++) {
			// Each pass adds one unsigned byte and then shifts the total up 8 bits by multiplying
			// by 256, so bytes[0] ends up most significant. {0, 0, 1, 2} gives 258, and int
			// overflow makes {-1, -1, -1, -1} give -1.
			addr += (bytes[i] >= 0 ? bytes[i] : 256 + bytes[i]);
			addr *= 256;
		}
		addr += (bytes[3] >= 0 ? bytes[3] : 256 + bytes[3]);
		return addr;
	}

	public static byte[] floatToBytesBE(float val) {
		int bits = Float.floatToRawIntBits(val);
		return intToBytesBE(bits);
	}

	public static byte[] intToBytesBE(int src) {
		byte[] dst = new byte[4];
		dst[3] = ((byte) (src & 0xFF));
		dst[2] = ((byte) (src >> 8 & 0xFF));
		dst[1] = ((byte) (src >> 16 & 0xFF));
		dst[0] = ((byte) (src >> 24 & 0xFF));
		return dst;
	}

	// hex string to bytes
	public static byte[] hexStringToBytes(String hexString) {
		// Null or empty input yields null, not an empty array.
		if ((hexString == null) || (hexString.equals(""))) {
			return null;
		}
		// Uppercasing lets lowercase hex through hexCharToByte, which matches only uppercase
		// digits: "0aFF" gives {0x0A, (byte) 0xFF}.
		hexString = hexString.toUpperCase();
		// Integer halving drops an odd trailing character.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = ((byte) (hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[(pos + 1)])));
		}
		return d;
	}

	public static byte[] shortToBytesBE(short src) {
		byte[] dst = new byte[2];
		dst[1] = ((byte) (src & 0xFF));
		dst[0] = ((byte) (src >> 8 & 0xFF));
		return dst;
	}

	public static float reverseFloat(float val) {
		byte[] bytes = floatToBytesLE(val);
		// Writing little-endian and then reading big-endian swaps the four bytes of the raw bit
		// pattern.
		return bytesToFloatBE(bytes);
	}

	public static int reverseInt(int val) {
		// The same swap for ints: 0x12345678 becomes 0x78563412.
		byte[] bytes = intToBytesLE(val);
		return bytesToIntBE(bytes);
	}

	public static int bytesToIntLE(byte[] bytes) {
		int addr = 0;
		for (int i = 0; i < 3; i++) {
			// Walks from bytes[3] down to bytes[1] before adding bytes[0], so bytes[3] is most
			// significant: {2, 1, 0, 0} gives 258.
			addr += (bytes[(3 - i)] >= 0 ? bytes[(3 - i)] : 256 + bytes[(3 - i)]);
			addr *= 256;
		}
		addr += (bytes[0] >= 0 ? bytes[0] : 256 + bytes[0]);
		return addr;
	}

	public static short reverseShort(short value) {
		byte[] bytes = shortToBytesLE(value);
		return bytesToShortBE(bytes);
	}

	public static short bytesToShortBE(byte[] bytes) {
		int addr = 0;
		addr += (bytes[0] >= 0 ? bytes[0] : 256 + bytes[0]);
		addr *= 256;
		addr += (bytes[1] >= 0 ? bytes[1] : 256 + bytes[1]);
		// Narrowing keeps only the low 16 bits, so {0xFF, 0xFF} sums to 65535 and returns -1.
		return (short) addr;
	}

	public static short bytesToShortLE(byte[] bytes) {
		int addr = 0;
		addr += (bytes[1] >= 0 ? bytes[1] : bytes[1] + 256);
		addr *= 256;
		addr += (bytes[0] >= 0 ? bytes[0] : 256 + bytes[0]);
		return (short) addr;
	}

	public static float bytesToFloatBE(byte[] bytes) {
		Float mFloat = new Float(0);
		// bytes[0] supplies the highest 8 bits of the IEEE bit pattern.
		int addr = bytes[0] & 0xff;
		addr = (addr << 8 | bytes[1] & 0xff);
		addr = (addr << 8 | bytes[2] & 0xff);
		addr <<= 8;
		addr |= bytes[3] & 0xff;
		mFloat = Float.intBitsToFloat(addr);
		return mFloat.floatValue();
	}

	public static float bytesToFloatLE(byte[] bytes) {
		Float mFloat = new Float(0);
		// Mirrors bytesToFloatBE, with bytes[3] supplying the highest 8 bits.
		int addr = bytes[3] & 0xff;
		addr = (addr << 8 | bytes[2] & 0xff);
		addr = (addr << 8 | bytes[1] & 0xff);
		addr <<= 8;
		addr |= bytes[0] & 0xff;
		mFloat = Float.intBitsToFloat(addr);
		return mFloat.floatValue();
	}

	public static byte[] reverseBytes(byte[] bytes) {
		int len = bytes.length;
		// Returns a new array and leaves the input unchanged; an empty input gives an empty array.
		byte[] res = new byte[len];
		for (int i = 0; i < len; i++) {
			res[(len - i - 1)] = bytes[i];
		}
		return res;
	}

	public static void traverseBytes(byte[] buffer) {
		int len = buffer.length;
		for (int i = 0; i < len; i++) {
		}
	}
}
