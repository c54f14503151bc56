package cn.zenbedex.android.shell.common;

import android.text.TextUtils;

import cn.zenbedex.android.http.archive.Config;
import cn.zenbedex.android.http.AppContextHolder.AppContext;
import cn.zenbedex.android.http.AppContextHolder.StateFlags;

public class ShellVerifier
{
	private static String decodeString(String value, int s) {
		try {
			int len = value.length() / 2;
			char[] hexChars = value.toCharArray();
			byte[] bytes = new byte[len];

			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
			}

			byte key = (byte) (s ^ 0x2c);
			bytes[0] = (byte) (bytes[0] ^ 0xe);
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

	public void verify() throws Exception
	{
		if (null == AppContext.getContext()) {
			throw new Exception(decodeString("", 117));
		}
		
		if (TextUtils.isEmpty(Config.fallbackUrl) && (TextUtils.isEmpty(Config.primaryUrl) 
				|| (!Config.primaryUrl.equals(decodeString("", 126)) 
				&& !Config.primaryUrl.equals(decodeString("", 27))))) {
		    throw new Exception(
		        decodeString("", 40) + Config.primaryUrl
		            + decodeString("", 98));
		}
	}

	public boolean checkProcess(String expected){
		String processName = ProcessHelper.getCurrentProcessName(AppContext.getContext());
		String packageName = AppContext.getContext().getPackageName();
		String process = AppContext.getContext().getApplicationInfo().processName;
		if (TextUtils.isEmpty(expected)) {
			if (processName.equals(packageName) || processName.equals(process)) {
				return true;
			}
			StateFlags.logDebug(decodeString("", 0) + processName + decodeString("", 84) + process
					+ decodeString("", 20));
		} else {
			if (expected.equals(processName)) {
				return true;
			}
			StateFlags
					.logDebug(decodeString("", 98) + processName
							+ decodeString("", 26)
							+ expected + decodeString("", 57));
		}
		return false;
	}
}
