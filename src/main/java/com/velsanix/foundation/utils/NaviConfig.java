/*
 * Shared constants of the navigation code plus a lazily created singleton that holds the server
 * settings. The message codes are the what values that worker threads such as StringRequestThread
 * post to their handlers. The static fields that are not final are shared by all callers.
 */
package com.velsanix.foundation.utils;

/**
 * Shared constants of the navigation SDK (handler message codes, paths, timings) and the server
 * addresses set from the host's parameters.
 */
public class NaviConfig {
	/**
	 * MSG_RESULT carries a "result" string in its data bundle; MSG_ERROR and RESULT_EMPTY are sent
	 * as empty messages.
	 */
	public static final int MSG_RESULT = 1;
	public static final int MSG_ERROR = 2;
	public static final int RESULT_ERROR = 3;
	public static final int STATUS_DONE = 4;
	public static final int RESULT_EMPTY = 5;
	public static final String FILE_SEPARATOR = "/";
	public static final long CACHE_EXPIRE_MS = 5000;
	public static final int DEFAULT_PAGE_SIZE = 4096;
	/**
	 * SdkConfig.getTimeoutSeconds turns this into whole seconds: 3000 / 1000 gives 3.
	 */
	public static final int RETRY_DELAY_MS = 3000;
	/** log level, see map.interfaces.MapConfig.setLogLevel */
	public static int MAX_RETRIES = 0;
	public static boolean enabled = false;
	/** host that buffered positions are sent to */
	public static String statusText = "";
	private static NaviConfig instance;

	private String appConfigUrl = "";
	private String serverBaseUrl = "";
	private String locationServerBaseUrl = "";
	private String locationRequestPath = "";
	private String appKey = "";
	private String appSecret = "";
	private boolean trackingEnabled;

	/**
	 * Created on first use; every caller gets the same object, so the setters below change the
	 * settings for everyone.
	 */
	public static NaviConfig getInstance() {
		if (instance == null) {
			instance = new NaviConfig();
		}
		return instance;
	}

	public void setAppConfigUrl(String url) { appConfigUrl = url; }
	public String getAppConfigUrl() { return appConfigUrl; }
	public void setServerBaseUrl(String url) { serverBaseUrl = url; }
	/**
	 * Returns whatever setServerBaseUrl stored, "" until it is called.
	 */
	public String getMapDataUrl() { return serverBaseUrl; }
	public void setLocationServerBaseUrl(String url) { locationServerBaseUrl = url; }
	public void setLocationRequestPath(String path) { locationRequestPath = path; }
	public void setAppKey(String key) { appKey = key; }
	public void setAppSecret(String secret) { appSecret = secret; }
	public void setTrackingEnabled(boolean on) { trackingEnabled = on; }
}
