/*
 * Copies a byte array to a new length, truncating it or padding it with zeros.
 */
package com.belnezo.indoor.library;

import java.util.Arrays;

public class MapUtils {
	public static byte[] copyOf(byte[] data, int length) {
		return Arrays.copyOf(data, length);
	}
}
