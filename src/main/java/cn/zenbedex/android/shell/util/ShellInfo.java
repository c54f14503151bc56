package cn.zenbedex.android.shell.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.zenbedex.android.http.AppContextHolder.PrefsHelper;

public class ShellInfo {
	private static int cachedVersion;

	private static String getDefaultSource(Context context){
		return readSource(context, decodeString("", 103));
	} 

	public static String getSource(Context context) {
		return readSource(context, decodeString("", 37));
	}

	public static String getSourceByKey(Context context, String key) {
		return readSource(context, key);
	}

	private static String decodeString(String value, int s) {
		try {
			int len = value.length() / 2;
			char[] hexChars = value.toCharArray();
			byte[] bytes = new byte[len];

			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
			}

			byte key = (byte) (s ^ 0xa);
			bytes[0] = (byte) (bytes[0] ^ 0x11);
			byte before = bytes[0];

			for (int i = 1; i < len; i++) {
				bytes[i] = (byte) (bytes[i] ^ before ^ key);
				byte temp = bytes[i];
				before = temp;
			}

			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

	}


	public static String getSourceChecked(Context context) {
		if (null == context) {
			return null;
		}
		return getDefaultSource(context);
	}

	private static String readSource(Context context, String key){
		String source = PrefsHelper.getPref(context, key, "");
		return source.equals("") ? null : source;
	}

	public static boolean isDebuggable(Context context) {
		return context.getApplicationInfo() != null &&
				(context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

	}
}
