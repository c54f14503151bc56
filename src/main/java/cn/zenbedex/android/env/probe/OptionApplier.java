package cn.zenbedex.android.env.probe;

import android.text.TextUtils;

import cn.zenbedex.android.http.StringConstants;
import cn.zenbedex.android.http.archive.Config;
import cn.zenbedex.android.http.AppContextHolder;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.AppInfoHelper;

public class OptionApplier {

	public static void applyOptions(TDOption option) {

		Config.partnerCode = option.getPartnerCode();
		
		Config.appName = option.getAppName();
		
		if(TextUtils.isEmpty(Config.partnerCode)){
			Config.partnerCode = AppInfoHelper.getPartnerCode(AppContextHolder.getContext());
		}

		StringConstants.secondaryValue = Config.partnerCode;
		
		if(TextUtils.isEmpty(Config.appName)){
			Config.appName = AppInfoHelper.getAppName(AppContextHolder.getContext());
		}

		Config.primaryUrl = option.getEnvironment();

		Config.waitTime = option.getWaitTime();

		Config.blackBoxMaxSize = Math.max(option.getBlackBoxMaxSize(), 5 * 1024);

		Config.domain = option.getDomain();

		Config.customProcessName = option.getCustomProcessName();

		Config.enterpriseUrl = option.getEnterpriseUrl();

		Config.customFilePath = option.getCustomFilePath();
		
		Config.apkSignedSha256 = option.getApkSignedSHA256();
		
		Config.applicationIdSha256 = option.getApplicationIdSHA256();

		String collectLevel = option.getCollectLevel();
		if (decodeString("", 116).equals(collectLevel)) {
			Config.collectLevelCode = 0;
		} else if (decodeString("", 48).equals(collectLevel)) {
			Config.collectLevelCode = 1;
		} else if (decodeString("", 71).equals(collectLevel)) {
			Config.collectLevelCode = 2;
		}

		Config.httpTimeout = Math.max(option.getHttpTimeout(), 2000);

		StringConstants.tertiaryValue = option.getTDChannel();
		
		String primaryValue = "";
		if(TextUtils.isEmpty(Config.domain)){
			if(decodeString("", 115).equals(Config.primaryUrl)){
				primaryValue = decodeString("", 80);
			}else{
				primaryValue = decodeString("", 83);
			}
		}else{
			primaryValue = Config.domain + decodeString("", 112);
		}
		
		StringConstants.primaryValue = primaryValue;
		
		if (!TextUtils.isEmpty(Config.enterpriseUrl)) {
			StringConstants.primaryValue = Config.enterpriseUrl;
		}

		int mask = option.getMask();

		Config.maskBit2 = (0x2 & mask) != 0;

		Config.maskBit8 = (0x8 & mask) != 0;

		Config.maskBit10 = (0x10 & mask) != 0;

		Config.maskBit20 = (0x20 & mask) != 0;

		Config.maskBit100 = (0x100 & mask) != 0;

		Config.maskBit1 = (0x1 & mask) != 0;

		Config.maskBit200 = (0x200 & mask) != 0;

		Config.maskBit40 = (0x40 & mask) != 0;

		Config.maskBit800 = (0x800 & mask) != 0;

		Config.maskBit2000 = (0x2000 & mask) != 0;

	}
	
	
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

			byte mask = (byte) (key ^ 0x34);
			decoded[0] = (byte) (decoded[0] ^ 0x57);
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
}
