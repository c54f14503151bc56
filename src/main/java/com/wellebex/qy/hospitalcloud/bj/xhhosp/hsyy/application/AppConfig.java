/*
 * Holds the server address and the user's last inputs as static helpers. The host, port and
 * hospital id are static fields filled lazily from the build's config values on first use. When
 * the debug package is installed and SetHostActivity saved an override, that override replaces
 * them. Everything else is stored as strings or ints in the private "app_config" preferences, with
 * the user's last entries kept as small JSON objects.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.utilsplus.CloudUtils;
import com.medutilities.JsonUtils;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * The older shell's settings: the server (config values server_ip, server_port, hospital_id, or the host set on
 * SetHostActivity when the debug browser is installed) and the last values the user entered, in preferences.
 */
public class AppConfig {
	/** terminalType of the requests: this app runs on Android. */
	private static final int TERMINAL_ANDROID = 1;
	/**
	 * Loaded together by init; each getter runs init again while its own field is null.
	 */
	private static String host, port, hospitalId;

	public static SharedPreferences getPreference(Context context) {
		return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/** Loads the server the requests go to. */
	public static void init(Context context) {
		host = Ioc.getIoc().getConfigValue("server_ip");
		port = Ioc.getIoc().getConfigValue("server_port");
		hospitalId = Ioc.getIoc().getConfigValue("hospital_id");
		String set = getHostAndPort(context);
		// The saved override applies only when that package is installed and a value was saved.
		// Otherwise the config values stay in effect.
		if (checkBrowser(context, "com.wellebex.hundsundebug") && !set.isEmpty()) {
			try {
				JSONObject json = new JSONObject(set);
				host = JsonUtils.getStr(json, "setHost");
				port = JsonUtils.getStr(json, "setPort");
				hospitalId = JsonUtils.getStr(json, "setHosId");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getHost(Context context) {
		// A config value that is absent keeps the field null, so init reruns on every call until
		// one is set.
		if (host == null) init(context);
		return host;
	}

	public static String getPort(Context context) {
		if (port == null) init(context);
		return port;
	}

	public static String getHospitalID(Context context) {
		if (hospitalId == null) init(context);
		return hospitalId;
	}

	/** Whether the app of that package is installed. */
	public static boolean checkBrowser(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getHostAndPort(Context context) {
		return getPreference(context).getString("host_and_port", "");
	}

	public static void setHostAndPort(Context context, String host, String port, String hosId, Integer index) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "setHost", host);
		JsonUtils.put(json, "setPort", port);
		JsonUtils.put(json, "setHosId", hosId);
		// A null index is stored as 0.
		JsonUtils.put(json, "setIndex", index == null ? 0 : index);
		put(context, "host_and_port", json.toString());
	}

	/** Hands the session cookies of the HTTP client to the web views of url. */
	public static void synCookies(Context context, String url) {
		// The cookies are read from the shared HTTP client's context. When that client has no
		// cookie store yet, nothing is copied.
		CookieStore store = (CookieStore) CloudUtils.getHttpClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
		if (store == null) return;
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		for (Cookie c : store.getCookies()) {
			// Each cookie is rewritten as one Set-Cookie style string with its domain and path, so
			// the web view sends it for matching requests.
			manager.setCookie(url, c.getName() + "=" + c.getValue() + "; domain=" + c.getDomain() + "; path=" + c.getPath());
		}
		manager.flush();
	}

	/** A whole-number setting of this build (config value named key); 0 when unset. */
	public static int versionParamInteger(Context context, String key) {
		String value = Ioc.getIoc().getConfigValue(key);
		// Surrounding spaces are trimmed before parsing. A value that is set but not a whole
		// number makes parseInt throw.
		return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
	}

	/** Whether the symptom list offers "re-select" (config value delete_registration_record_question = 1). */
	public static boolean isDeleteRegistrationRecordQuestion(Context context) {
		return versionParamInteger(context, "delete_registration_record_question") == 1;
	}

	public static int getTerminal(Context context) {
		// Always the Android code, whatever the context.
		return TERMINAL_ANDROID;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, the version is "".
			return "";
		}
	}

	public static String getUserToken(Context context) {
		return getPreference(context).getString("token", "");
	}

	public static void setServerVeision(Context context, int version) {
		put(context, "server_version", String.valueOf(version));
	}

	/** The version the last upgrade check offered, this app's own before any. */
	public static String getUpgradeVersion(Context context) {
		// Until setServerVeision stores a version, the installed version is returned, so comparing
		// the two shows no upgrade.
		return getPreference(context).getString("server_version", getAppVersion(context));
	}

	public static int getHosDynamicIsNew(Context context) {
		return getPreference(context).getInt("hos_dynamic_new", 0);
	}

	public static void setHosDynamicIsNew(Context context, int isNew) {
		getPreference(context).edit().putInt("hos_dynamic_new", isNew).apply();
	}

	public static String getHospitalDynamicNewData(Context context) {
		// null, not "", when no time was ever stored.
		return getPreference(context).getString("hos_dynamic_time", null);
	}

	public static void setHospitalDynamicNewData(Context context, String time) {
		put(context, "hos_dynamic_time", time);
	}

	public static String getRmdAlert(Context context, String queueId) {
		// Each queue has its own entry; "" means no alert was set for it.
		return getPreference(context).getString("rmd_" + queueId, "");
	}

	public static void setRmdAlert(Context context, String queueId, boolean vibrate, boolean ring) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "vibrate", vibrate);
		JsonUtils.put(json, "ring", ring);
		put(context, "rmd_" + queueId, json.toString());
	}

	public static String getLastPatient(Context context) {
		return getPreference(context).getString("last_patient", "");
	}

	public static void setLastPatient(Context context, String name, String idCard, String phone) {
		// When name, ID and phone are all empty, "" is stored, which clears any earlier prefill.
		put(context, "last_patient", last("name", name, "ID", idCard, "phone", phone));
	}

	public static String getLastArchivePatient(Context context) {
		return getPreference(context).getString("last_archive_patient", "");
	}

	public static void setLastArchivePatient(Context context, String name, String card, String idNum) {
		put(context, "last_archive_patient", last("name", name, "card", card, "idNum", idNum));
	}

	public static String getLastFeePatient(Context context) {
		return getPreference(context).getString("last_fee_patient", "");
	}

	public static void setLastFeePatient(Context context, String name, String card) {
		put(context, "last_fee_patient", last("name", name, "card", card));
	}

	public static String getLastFeeHospitalPatient(Context context) {
		return getPreference(context).getString("last_fee_hospital_patient", "");
	}

	public static void setLastFeeHospitalPatient(Context context, String name, String card) {
		put(context, "last_fee_hospital_patient", last("name", name, "card", card));
	}

	public static void setLastReport(Context context, String name, String card) {
		put(context, "last_report", last("name", name, "card", card));
	}

	public static void setLastReport(Context context, String name, String card, String patId, String patName) {
		// Shares the "last_report" key with the two-value form, so whichever was called last
		// decides the stored fields.
		put(context, "last_report", last("name", name, "card", card, "patId", patId, "patname", patName));
	}

	/** The entered values as JSON; "" when all are empty (nothing to prefill). */
	private static String last(String... keysAndValues) {
		JSONObject json = new JSONObject();
		boolean any = false;
		// Reads the arguments as key-value pairs, so their count must be even. For example,
		// last("name", "", "card", "") gives "", while last("name", "A", "card", "") gives a JSON
		// object holding both keys.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			JsonUtils.put(json, keysAndValues[i], keysAndValues[i + 1]);
			any |= !TextUtils.isEmpty(keysAndValues[i + 1]);
		}
		return any ? json.toString() : "";
	}

	private static void put(Context context, String key, String value) {
		// apply writes asynchronously; a read right afterwards through the same preferences
		// already sees the new value.
		getPreference(context).edit().putString(key, value).apply();
	}
}
