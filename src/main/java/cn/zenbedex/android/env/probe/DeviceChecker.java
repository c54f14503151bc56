package cn.zenbedex.android.env.probe;

import android.os.Build;

public class DeviceChecker {

	private static final String label = decodeString("", 90);

	/**
	 * 解码混淆字符串
	 */
	private static String decodeString(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] decoded = new byte[length];

			String alphabet = "";
			for (int i = 0; i < length; i++) {
				int idx1 = alphabet.indexOf(chars[2 * i]) << 4;
				int idx2 = alphabet.indexOf(chars[2 * i + 1]);
				decoded[i] = (byte) (idx1 | idx2);
			}

			byte mask = (byte) (key ^ 0x70);
			decoded[0] = (byte) (decoded[0] ^ 0x4c);
			byte prev = decoded[0];

			for (int i = 1; i < length; i++) {
				decoded[i] = (byte) (prev ^ decoded[i] ^ mask);
				prev = decoded[i];
			}

			return new String(decoded, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static boolean matchesBuildProfile() {
		String product = Build.PRODUCT;
		String device = Build.DEVICE;

		return decodeString("", 98).equals(product) || decodeString("", 19).equals(device);
	}
}
