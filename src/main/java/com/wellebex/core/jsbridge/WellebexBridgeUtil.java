package com.wellebex.core.jsbridge;

/**
 * @description: WebViewBridge Utils
 */
public class WellebexBridgeUtil {
	public static final String JAVASCRIPT_SCHEMA = "javascript:";
	public static final String JAVASCRIPT_FETCHQUEUE = "javascript:WellebexBridge.fetchQueue();";
	/**
	 * %s is placed inside single quotes, so the inserted message must not contain an unescaped
	 * single quote.
	 */
	public static final String JAVASCRIPT_HANDLEMESSAGE = "javascript:WellebexBridge.handleMessageFromNative('%s');";
	public static final String CALLBACK_IDFORMAT = "WELLEBEX_CB_%s";
	public static final String JAVASCRIPT_BRIDGE = "WellebexBridge.";
	public static final String MUTUAL_SCHEMA = "wellebex://";
	public static final String MUTUAL_RETURN = "wellebex://return/";
	public static final String MUTUAL_QUEUE = "wellebex://return/fetchQueue/";

	public static final String SIGN_SPLIT = "/";
	public static final String SIGN_UNDERLINE = "_";
	public static final String SIGN_EMPTY = "";

	public static String getDataFromReturnUrl(String url) {
		if (url.startsWith(WellebexBridgeUtil.MUTUAL_QUEUE)) {
			return url.replace(WellebexBridgeUtil.MUTUAL_QUEUE, SIGN_EMPTY);
		}
		String[] functionAndData = url.replace(WellebexBridgeUtil.MUTUAL_RETURN, SIGN_EMPTY).split(SIGN_SPLIT);
		if (functionAndData.length >= 2) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < functionAndData.length; i++) {
				if (i > 1) {
					sb.append(SIGN_SPLIT);
				}
				sb.append(functionAndData[i]);
			}
			return sb.toString();
		}
		return null;
	}
	
	public static String getFunctionFromReturnUrl(String url) {
		String[] functionAndData = url.replace(WellebexBridgeUtil.MUTUAL_RETURN, SIGN_EMPTY).split(SIGN_SPLIT);
		if (functionAndData.length >= 1) {
			return functionAndData[0];
		}
		return null;
	}

	public static String parseFunctionName(String originCommand) {
		// Example: "javascript:WellebexBridge.foo('x');" gives "foo". The greedy regex removes
		// everything from the first "(" to the last ");".
		return originCommand.replace(WellebexBridgeUtil.JAVASCRIPT_SCHEMA + WellebexBridgeUtil.JAVASCRIPT_BRIDGE, SIGN_EMPTY).replaceAll("\\(.*\\);", SIGN_EMPTY);
	}
}
