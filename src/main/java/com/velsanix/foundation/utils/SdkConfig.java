/*
 * Lazily created singleton for the navigation SDK's settings. init stores the token and derives
 * initialized from it, and the voice and offline checks both follow that flag. Each service getter
 * reads one key of the application's manifest meta-data through readMetaData, which returns ""
 * whenever the key or the lookup fails.
 */
package com.velsanix.foundation.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evvavio.api.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation SDK settings: the map token, the services it talks to and the state of its
 * initialization. Service addresses come from the application's meta-data.
 */
public class SdkConfig {
	private static SdkConfig instance;
	/**
	 * Returned directly by getCachedItems, so callers add to and clear this one shared list.
	 */
	private final List<SiteInfo> cachedItems = new ArrayList<SiteInfo>();
	private boolean initialized;
	private boolean featureEnabled;
	private String token = "";
	private String userId = "";

	public static SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	/** Takes the token and user; a map token is needed, the listener hears whether there is one. */
	public void init(String token, String userId, OnResultListener listener) {
		// A null token is stored as "", so getToken never returns null after init.
		this.token = token == null ? "" : token;
		this.userId = userId;
		// For example, a token "abc" sets initialized to true, while null or "" sets it to false.
		initialized = this.token.length() > 0;
		if (listener != null) {
			listener.onResult(initialized);
		}
	}

	public boolean isInitialized() { return initialized; }
	public void setInitialized(boolean value) { initialized = value; }
	public boolean isFeatureEnabled() { return featureEnabled; }
	public void setFeatureEnabled(boolean value) { featureEnabled = value; }
	public List<SiteInfo> getCachedItems() { return cachedItems; }
	public String getToken() { return token; }
	/**
	 * This and isOfflineAllowed both just report initialized.
	 */
	public boolean isVoiceEnabled() { return initialized; }
	public boolean isOfflineAllowed() { return initialized; }

	public String readMetaData(Context context, String key) {
		try {
			// Any failure, such as an unknown package or a null context, falls to the catch and
			// gives "".
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Non-string values are turned into text, so an integer 5 in the manifest reads as
			// "5".
			return info.metaData == null || info.metaData.get(key) == null ? "" : String.valueOf(info.metaData.get(key));
		} catch (Exception e) {
			return "";
		}
	}

	private String meta(String key) {
		// Uses the application object held by AppManager, so that it must be set before any getter
		// below is called.
		return readMetaData(com.wellebex.core.app.AppManager.getInstance().getApplication(), key);
	}

	public String getAppName() { return meta("INDOOR_NAVI_BDLIST_URL"); }
	public String getBrand() { return meta("INDOOR_NAVI_PROVIDER"); }
	public String getSourceType() { return meta("INDOOR_NAVI_VERSION"); }
	public String getChannelId() { return meta("INDOOR_NAVI_CHANNEL"); }
	public String getTtsUrl() { return meta("INDOOR_NAVI_TTS_URL"); }
	public String getAppId() { return meta("INDOOR_NAVI_TTS_APPID"); }
	public String getAppSecret() { return meta("INDOOR_NAVI_TTS_APPKEY"); }
	public String getSdkVersion() { return meta("INDOOR_NAVI_VERSION_URL"); }
	/** the buildings' navigation configs: a path on the hospital's server setting */
	public String getClientVersion() { return com.wellebex.udb.manager.WellebexServerManager.getRestServer() + meta("INDOOR_NAVI_DEVICE_CONFIG_URL"); }
	public String getDeviceId() { return meta("INDOOR_NAVI_DEVICE_INFO_URL"); }
	public String getSdkBuild() { return meta("INDOOR_NAVI_UDP_HOST"); }
	/**
	 * Integer division: 3000 ms gives 3.
	 */
	public int getTimeoutSeconds() { return NaviConfig.RETRY_DELAY_MS / 1000; }
	public int getRetryLimit() { return NaviConfig.MAX_RETRIES; }
}
