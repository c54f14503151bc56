/*
 * Supplies the pieces that every request class shares: the common HTTP headers, the security
 * config for CloudUtil.postSecure, RSA encryption of sensitive values and the credentials these
 * need. Client id, client secret, RSA keys and product code are looked up lazily and cached in
 * static fields. In server-debug mode a stored preference is read first; otherwise a string
 * resource is used. buildHeaders gathers these values together with the user's token and unicode
 * from WellebexUserManager, a time-based signature and signal, and a per-call traceId, so it is
 * called once per request. Everything here reads through BaseManager.appContext.
 */
package com.wellebex.udb.request.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.abs.manager.BaseManager;
import com.wellebex.net.encryptor.AESEncryptor;
import com.wellebex.net.encryptor.RSAEncryptor;
import com.wellebex.net.factory.Base64SecurityFactory;
import com.wellebex.net.other.ShiftedStringDecoder;
import com.wellebex.net.param.SecurityConfig;
import com.wellebex.udb.R;
import com.wellebex.udb.manager.HsProductInfoManager;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.HashMap;
import java.util.UUID;

/**
 * <pre>
 * 请求公共方法
 * </pre>
 */
public class BaseRequest extends BaseManager {

	/**
	 * These are lazily filled caches in which null means not yet resolved. A failed lookup leaves
	 * the field null, so the lookup is retried on the next call.
	 */
	private static String rsaPrivateKey;
	private static String rsaPublicKey;
	private static String clientId;
	private static String clientSecret;
	private static Boolean hosApp;
	private static String productCode;

    public static void clearProductCode() {
        // Drops the cached value so that the next getProductCode call looks it up again.
        productCode = null;
    }

	private static String getAppVersion() {
		String appVersion = null;
		try {
			// Reads this package's versionName. Any failure leaves null, which goes into the
			// version header and appears as the text null inside the signal.
			appVersion = BaseManager.appContext.getPackageManager().getPackageInfo(BaseManager.appContext.getPackageName(), 0).versionName;

		} catch (Exception e) {
		}

		return appVersion;
	}

	protected static SecurityConfig createSecurityConfig() {
		boolean encrypt = isEncryptEnabled();
		SecurityConfig securityConfig = new SecurityConfig();
		// With the encrypt switch on, the body is DES-encrypted with getDesKey, and request
		// signing and response verification are both turned off. With the switch off, those
		// settings are left as constructed.
		if (encrypt) {
			securityConfig.setSignRequest(false);
			securityConfig.setEncryptBody(true);
			securityConfig.setAlgorithm(SecurityConfig.SecurityAlgorithm.DES);
			securityConfig.setVerifyResponse(false);
			securityConfig.setKey(BaseRequest.getDesKey());
		}
		// The enabled flag is set from BaseManager.securityEnabled whether or not the encrypt
		// switch is on.
		securityConfig.setEnabled(BaseManager.securityEnabled);
		return securityConfig;
	}

	public static String getClientId() {
		if (clientId == null) {
			// In debug mode the preference is tried first. If it yields null, the resource is read
			// instead, and the result is cached only once it is non-null.
			if (WellebexServerManager.isServerDebug(BaseManager.appContext)) {
				clientId = WellebexServerManager.readPreference(BaseManager.appContext, "wellebexServerClientId");
			}
			if (clientId == null) {
				try {
					clientId = BaseManager.appContext.getString(R.string.wellebex_app_udb_auth_client_id);

				} catch (Exception e) {
				}
			}
		}

		return clientId;
	}
	public static String getClientSecret() {
		if (clientSecret == null) {
			// Only a secret read from the debug preference is stored in the field.
			if (WellebexServerManager.isServerDebug(BaseManager.appContext)) {
				clientSecret = WellebexServerManager.readPreference(BaseManager.appContext, "wellebexServerClientSecret");
			}

			if (clientSecret == null) {
				try {
					// 资源中的值不缓存
					return BaseManager.appContext.getString(R.string.wellebex_app_udb_auth_client_secret);
				} catch (Exception e) {
				}
			}
		}
		return clientSecret;
	}
	protected static String getDesKey() {
		String key = null;
		try {
			SharedPreferences preferences = BaseManager.appContext.getSharedPreferences("wellebexNetEncryption", Context.MODE_PRIVATE);
			// A key stored in the wellebexNetEncryption preferences overrides the resource key.
			if (preferences != null && preferences.contains("wellebexNetEncryptionDesKey")) {
				key = preferences.getString("wellebexNetEncryptionDesKey", null);
			}
			if (key == null) {
				key = BaseManager.appContext.getResources().getString(R.string.wellebex_app_net_des_key);
			}
		} catch (Exception e) {
		}

		// The chosen key is passed through Base64SecurityFactory.encrypt before use. If both
		// lookups fail, the key is still null when it is passed in.
		return new Base64SecurityFactory().encrypt(key);
	}

	private static String getPrintableDeviceInfo() {
		String en = getDeviceInfo();
		if (TextUtils.isEmpty(en))
			return "";

		// 只保留可打印的ASCII字符
		StringBuilder sb = new StringBuilder(en.length());
		for (int i = 0; i < en.length(); i++) {
			char ch = en.charAt(i);
			// Keeps character codes 32 (space) through 126 ('~') and drops control and non-ASCII
			// characters. For example, a model name containing an accented letter loses that
			// letter, so the phoneMsg header stays printable ASCII.
			if (ch >= 32 && ch <= '~') {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static String getDeviceInfo() {
		// Brand and model are joined with no separator between them. For example, manufacturer M,
		// brand B, model X1, release 13 and SDK 33 give "M;BX1;13;33".
		return Build.MANUFACTURER + ";" + Build.BRAND + Build.MODEL + ";" + Build.VERSION.RELEASE + ";"
				+ Build.VERSION.SDK_INT;
	}

	public static String getProductCode() {
        // A non-empty product code from HsProductInfoManager takes precedence and overwrites the
        // cache on every call. The cached, preference or resource value is used only when that
        // code is empty.
        if (TextUtils.isEmpty(HsProductInfoManager.getInstance().getProductCode())) {
            if(productCode == null) {
                if (WellebexServerManager.isServerDebug(BaseManager.appContext)) {
                    productCode = WellebexServerManager.readPreference(BaseManager.appContext, "wellebexServerProCode");
                }

                if (productCode == null) {
                    try {
                        productCode = BaseManager.appContext.getString(R.string.wellebex_app_prdcode);

                    } catch (Exception e) {
                    }
                }
            }
        } else {
            productCode = HsProductInfoManager.getInstance().getProductCode();
        }

        return productCode;
	}

	public static String getRsaPrivateKey() {
		if (rsaPrivateKey == null) {
			if (WellebexServerManager.isServerDebug(BaseManager.appContext)) {
				rsaPrivateKey = WellebexServerManager.readPreference(BaseManager.appContext, "wellebexServerRsaPrivateKey");
			}

			if (rsaPrivateKey == null) {
				try {
					rsaPrivateKey = BaseManager.appContext.getString(R.string.wellebex_app_udb_auth_rsa_private_key);
				} catch (Exception e) {
				}
			}
		}
		return rsaPrivateKey;
	}
	public static String getRsaPublicKey() {
		if (rsaPublicKey == null) {
			if (WellebexServerManager.isServerDebug(BaseManager.appContext)) {
				rsaPublicKey = WellebexServerManager.readPreference(BaseManager.appContext, "wellebexServerRsaPublicKey");
			}

			if (rsaPublicKey == null) {
				try {
					rsaPublicKey = BaseManager.appContext.getString(R.string.wellebex_app_udb_auth_rsa_public_key);
				} catch (Exception e) {
				}
			}
		}
		return rsaPublicKey;
	}

	public static String encryptByRsa(String en) {
		String re = null;
		try {
			// Encrypts the input's bytes in the platform default charset with the RSA public key.
			// Base64.DEFAULT inserts line breaks, which are stripped so the result is a single
			// line. Any failure, including a null input, yields null.
			byte[] bytes = new RSAEncryptor().encrypt(BaseRequest.getRsaPublicKey(), en.getBytes());
			re = Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\\n", "");
		} catch (Exception e) {
		}

		return re;
	}

	public static HashMap<String, String> buildHeaders(boolean secury) {
		final HashMap<String, String> headers = new HashMap<>();

		headers.put("Cache-Control", "no-cache");
		headers.put("Accept", "application/json");
		// 终端类型
		headers.put("terminalType", "1");
		// 认证凭据
		headers.put("client_id", getClientId());
		// 认证凭据
		headers.put("access_token", WellebexUserManager.getInstance().getAccessToken());
		// 统一用户码
		headers.put("unicode", WellebexUserManager.getUniCode());
		// 签名
		headers.put("signature", createSignature());
		// 产品编号
		headers.put("prdCode", getProductCode());
		// 版本号
		headers.put("version", getAppVersion());
		//SIGNAL
		headers.put("signal", createSignal());
        //易盾滑块
		headers.put("yidunSlide", WellebexSecurityManager.getInstance().buildSliderAuthInfo());

		// 'DCT','PHA'开头的产品编号用hosId当key，其余按是否医院APP选择hosId或yunId
		if (getProductCode().startsWith("DCT") || getProductCode().startsWith("PHA") ) {
			headers.put("hosId", WellebexServerManager.getProductInfoValue());
		}else {
            // The value is the same host id string whichever key isHosApp selects.
            headers.put(isHosApp() ? "hosId" : "yunId", WellebexServerManager.getHosIdString());
		}
		// 全局唯一请求流水号
		headers.put("traceId", UUID.randomUUID().toString().replaceAll("-", ""));
		// 手机信息
		headers.put("phoneMsg", getPrintableDeviceInfo());
		return headers;
	}
	protected static String createSignal() {
		String re = null;
		try {
			// The plain text is the package name, the current time in milliseconds and the app
			// version joined by '+'. It is AES-CBC encrypted with the resource key after
			// ShiftedStringDecoder decodes that key, then Base64-encoded with newlines removed.
			// Any failure gives null, and that null is put into the signal header.
			String signal = BaseManager.appContext.getPackageName() + "+" + System.currentTimeMillis() + "+" + getAppVersion();
			String key = BaseManager.appContext.getResources().getString(R.string.hs_signal_aes_key);
            key = ShiftedStringDecoder.getInstance().decodeString(key);
			byte[] bytes = new AESEncryptor().encryptCbc(signal, key);
			re = Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\\n", "");
		} catch (Exception e) {
		}

		return re;
	}
	public static String createSignature() {
		// Built from the current time in milliseconds and WellebexUserManager.getTimelag(), then
		// RSA-encrypted, so each call yields a different value.
		return encryptByRsa(String.valueOf(System.currentTimeMillis() + WellebexUserManager.getTimelag()));
	}

	protected static HashMap<String, String> getHeaders(boolean secury) {
		// Returns exactly what buildHeaders builds, with the flag passed through.
		return buildHeaders(secury);
	}
	protected static String getUnicode() {
		return WellebexUserManager.getUniCode();
	}

	protected static boolean isEncryptEnabled() {
		boolean encrypted = false;
		try {
			// A missing or unreadable switch resource counts as encryption off.
			encrypted = BaseManager.appContext.getResources().getBoolean(R.bool.wellebex_app_net_encrypt_switch);
		} catch (Exception exception) {
		}
		return encrypted;
	}

	public static boolean isHosApp() {
		if (hosApp == null) {
			// Read once and cached. Unlike the other lookups in this class, an error reading the
			// resource is not caught here.
			hosApp = BaseManager.appContext.getResources().getBoolean(R.bool.wellebex_app_hos_app);
		}
		return hosApp;
	}
}
