package com.syvero.facesdk.facecheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.syvero.facesdk.R;
import com.syvero.facesdk.activity.ToonFaceCheckActivity;
import com.syvero.facesdk.bean.SDKCertOutput;
import com.syvero.facesdk.bean.TNLDQRCodeInputModel;
import com.syvero.facesdk.bean.TNLInputModel;
import com.syvero.facesdk.net.HttpResponseCallback;
import com.syvero.facesdk.utils.AppInfoUtils;
import com.syvero.facesdk.utils.HashUtils;
import com.syvero.facesdk.utils.SharePreferenceUtils;
import com.syvero.facesdk.utils.UrlUtil;
import com.syvero.facesdk.view.AuthenticationResponseDialog;
import com.syswin.teea.service.TeeaNativeServices;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from Builder, because the constructor is private and needs a non-null
 * Activity.
 */
public class ToonFaceManager {
    /**
     * Holds the last URL given to startLivingCheck. When it is empty, handleGarraDorResult treats
     * a face result as part of the QR-code certificate flow.
     */
    private String mUrl;
    private String mDeviceId;
    private String mBundleId;
    private String mAppSign;
    private String mSdkVersion;
    /**
     * Sent with every request and included in every signed string.
     */
    private String osType = "1";
    private WebView mWebView;
    private Activity mActivity;
    /**
     * Turns the captured face bytes into the string that is sent to the page or uploaded as photo
     * data.
     */
    private CustomBase64 mCustomBase64;
    private ToonFaceCheckCallBack mCallBack;
    /**
     * Set to filesDir/tsb/cache by the constructor, which also creates the folder; saveCFSToCache
     * writes into it.
     */
    private String mTsbCacheFolder;

    /**
     * channelId, platform and type come from setBasicSetup and are repeated in every JS reply;
     * type is also passed to the face Activity as an extra.
     */
    private String channelId;
    private String platform;
    private int type;
    /**
     * Name of the JS function that receives replies. It is read from the `callback` query
     * parameter of the last URL parsed successfully.
     */
    private String mCallFunc;

    /**
     * The six prefixes are matched only at index 0 of a URL, so query parameters may follow them.
     */
    private static final String LIVE_DETECT_URL = "sysw1n://garrador/face?callback=";

    private static final String LIVE_DETECT_QRCODE_URL = "sysw1n://garrador/qrcode?callback=";

    private static final String LIVE_DETECT_DEVICE_ID_URL = "sysw1n://garrador/getdeviceid?callback=";

    private static final String LIVE_DETECT_SIGN_URL = "sysw1n://garrador/sign?callback=";

    private static final String LIVE_DETECT_SESSION_ID_URL = "sysw1n://garrador/getsesstionid?callback=";

    /**
     * The go-back prefix has no callback parameter, because that branch sends no reply to the
     * page.
     */
    private static final String LIVE_DETECT_BACK = "sysw1n://garrador/goback";

    /**
     * handleCertInput sets these three fields before it may launch face capture, so
     * handleGarraDorResult can use them when the face result arrives.
     */
    private TNLInputModel mInputModel;
    private TNLDQRCodeInputModel mQrCodeInputModel;
    private ToonResultCallBack<String> qrCodeCallBack;

    /**
     * The constructor installs this as the living-check callback. On success, the captured bytes
     * are encoded and handed to handleGarraDorResult with code 0 before the host callback is told.
     */
    CheckFaceCallBack faceCallBack = new CheckFaceCallBack() {
        @Override
        public void onSuccess(byte[] data) {
            String result = mCustomBase64.encode(data);
            handleGarraDorResult(0, result);
            if (mCallBack != null) {
                mCallBack.onSuccess();
            }
        }

        @Override
        public void onFail(int errorCode) {
            // A failed capture sends empty photo data. In the certificate flows initSDKCert then
            // rejects it with -1, so the waiting QR or session callback still gets an answer.
            handleGarraDorResult(errorCode, "");
            if (mCallBack!=null){
                mCallBack.onFail(errorCode);
            }else {
                // When no host callback is set, a non-cancelable dialog offers a retry instead.
                AuthenticationResponseDialog dialog = new AuthenticationResponseDialog(mActivity, false,
                        mActivity.getResources().getString(R.string.facecheck_scanfail_title),
                        mActivity.getResources().getString(R.string.facecheck_scanfail_content), mActivity.getResources().getString(R.string.facecheck_retry),
                        new AuthenticationResponseDialog.OnDialogClickListener() {
                            @Override
                            public void doCancle() {
                            }

                            @Override
                            public void doOk() {
                                //重新进行人脸识别
                                if (TextUtils.isEmpty(mUrl)) {
                                    // With no recorded URL, the retry reopens the face screen
                                    // directly. Otherwise it replays the same URL, which also
                                    // re-parses its callback name.
                                    ToonFaceManager.startLivingCheck(mActivity);
                                } else {
                                    startLivingCheck(mUrl);
                                }
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    };

    /**
     * Each missing key falls back to a default: "" for channelId, "android" for platform and 0 for
     * type. For example, {"channelId":"c1"} gives "c1", "android" and 0. The type value must be an
     * Integer, or the cast throws ClassCastException.
     */
    private void setBasicSetup(Map<String, Object> map) {
        if (map != null && map.size() > 0) {
            if (map.containsKey("channelId")) {
                channelId = (String) map.get("channelId");
            } else {
                channelId = "";
            }
            if (map.containsKey("platform")) {
                platform = (String) map.get("platform");
            } else {
                platform = "android";
            }
            if (map.containsKey("type")) {
                type = (int) map.get("type");
            } else {
                type = 0;
            }
        } else {
            channelId = "";
            platform = "android";
            type = 0;
        }

    }

    /**
     * Builds a JSON reply and calls mCallFunc with it as an unquoted object literal. For example,
     * result 0 with data "x" loads javascript:cb({"code":0,...,"data":"x"}). Needs a non-null
     * WebView.
     */
    private void callJsFunc(int result, Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", result);
            object.put("channelId", channelId);
            object.put("platform", platform);
            object.put("type", type);
            object.put("format", "jpg");
            // Data is sent only on success. Putting null into an org.json JSONObject removes the
            // key, so failure replies carry no `data` field.
            object.put("data", result == 0 ? data : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sObject = object.toString();
        String js = "javascript:" + mCallFunc + "('" + sObject + "')";
        String newJs = "javascript:" + mCallFunc + "(" + sObject + ")";
        mWebView.loadUrl(newJs);
    }

    private ToonFaceManager(Builder builder) {
        // Throws NullPointerException with this message when the Builder had no Activity.
        Objects.requireNonNull(builder.activity, "Activity Can not be Null");
        mActivity = builder.activity;
        mWebView = builder.webView;
        mCallBack = builder.callBack;
        setBasicSetup(builder.basicSetupMap);
        if (null != builder.mCustomBase64) {
            mCustomBase64 = builder.mCustomBase64;
        } else {
            // With no custom encoder, an anonymous CustomBase64 with no overrides is used.
            mCustomBase64 = new CustomBase64() {
            };
        }
        // This field is static, so face results go to the manager whose constructor ran most
        // recently.
        AbstractLivingCheck.mCallBack = faceCallBack;
        String userSaveFolder = mActivity.getFilesDir() + "/tsb";
        new File(userSaveFolder).mkdirs();
        // The TSB directory is created and registered here, before any initTsbSdk or signing call
        // in this class.
        TeeaNativeServices.setTsbSdkDir(userSaveFolder);
        mTsbCacheFolder = mActivity.getFilesDir() + "/tsb/cache";
        new File(mTsbCacheFolder).mkdirs();
    }


    public void setDeviceId(String deviceId) {
    }

    /**
     * Fills the device, package, app-sign and SDK-version fields first, because buildSignData and
     * every NetManager call read them. This must therefore run before any signing or network step.
     * With a valid cached certificate, it keeps or replaces the shared input and asks the server
     * to check the certificate. Otherwise it only saves the input and reports 0, and a certificate
     * is made later from a face capture. A non-numeric timestamp makes saveInputModel throw
     * NumberFormatException.
     */
    public void setupWithIdType(String idType, String idNo,
                                String userName, String userId, String phoneNumber,
                                String hospitalCode, String loginId, String sign, String timestamp, final ToonResultCallBack<String> callBack) {
        mDeviceId = getDeviceId();
        mBundleId = getAppPackageName();
        mAppSign = getAppSign();
        mSdkVersion = getSdkVersion();
        //校验证书是否有效
        if (isEffectiveCert(userId)) {
            TNLInputModel inputModel;
            //是否切换用户
            if (isChangeUser(userId)) {
                inputModel = saveInputModel(idType, idNo, userName, userId, phoneNumber, hospitalCode, loginId, sign, timestamp);
            } else {
                inputModel = getInputModel();
            }
            initCertCheck(inputModel, new ToonResultCallBack<String>() {
                @Override
                public void onResult(int result, String response) {
                    if (0 == result) {
                        if (null != callBack) {
                            callBack.onResult(result, response);
                        }
                    } else {
                        //缓存证书无效，需要重新生成证书
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, userId);
                        sharePreferenceUtils.putPubKey("");
                        sharePreferenceUtils.putCertData("");
                        if (null != callBack) {
                            callBack.onResult(result, response);
                        }
                    }
                }
            });
        } else {
            saveInputModel(idType, idNo, userName, userId, phoneNumber, hospitalCode, loginId, sign, timestamp);
            if (null != callBack) {
                callBack.onResult(0, "setupWithIdType is succeeded");
            }
        }
    }

    /**
     * Signs synchronously with the native key for userId and always reports result 0 with whatever
     * string the native call returns.
     */
    public void signWithUid(String userId, String data, ToonResultCallBack<String> callBack) {
        String signData = TeeaNativeServices.tsbEccSign(userId, data);
        if (null != callBack) {
            callBack.onResult(0, signData);
        }
    }

    /**
     * 获取二维码 数据
     */
    public void qrCodeWithIdType(String idType, String idNo,
                                 String userName, final String userId, String phoneNumber,
                                 String hospitalCode, String loginId, String sign, final String timestamp, final ToonResultCallBack<String> callBack) {
        // The setup result is not checked here. After a failed server check the cache is already
        // cleared, so handleCertInput launches face capture and returns null. In that case the QR
        // code is requested later from handleGarraDorResult through qrCodeCallBack.
        setupWithIdType(idType, idNo, userName, userId, phoneNumber, hospitalCode, loginId, sign, timestamp, new ToonResultCallBack<String>() {
            @Override
            public void onResult(int result, String response) {
                SDKCertOutput output;
                TNLInputModel inputModel = getInputModel();
                output = handleCertInput(inputModel, callBack);
                if (null != output) {
                    // The request timestamp is the caller's timestamp, not the current time.
                    getQrCode(userId, output.getCertCode(), Long.valueOf(timestamp), callBack);
                }

            }
        });

    }

    /**
     * 二维码验证 获取二维码sessionId方法
     */
    private void getSessionId(String idType, String idNo,
                              String userName, final String userId, String phoneNumber,
                              String hospitalCode, String loginId, String sign, final String timestamp, final ToonResultCallBack<String> callBack) {
        // Same sequence as qrCodeWithIdType, but it ends with a session-id request. It is reached
        // from a session-id URL, so mUrl makes handleGarraDorResult request a session id after a
        // new certificate.
        setupWithIdType(idType, idNo, userName, userId, phoneNumber, hospitalCode, loginId, sign, timestamp, new ToonResultCallBack<String>() {
            @Override
            public void onResult(int result, String response) {
                SDKCertOutput output;
                TNLInputModel inputModel = getInputModel();
                output = handleCertInput(inputModel, callBack);
                if (null != output) {
                    getSessionId(userId, output.getCertCode(), Long.valueOf(timestamp), callBack);
                }

            }
        });

    }

    /**
     * 检查证书是否有效
     * 1.缓存的公钥是否有效
     * 2.缓存的证书是否过期
     * 3.无论上面哪一项无效，都需要重新生成证书
     */
    private boolean isEffectiveCert(String userId) {
        // Returns true only when all of these hold: the cached public key is non-empty, it equals
        // the native key currently held for the user, the cached JSON parses, and its
        // effectiveTime in milliseconds has not passed. Gson gives null for an empty cached
        // string, so an uncached user fails the check. Any failure also clears both cached values.
        SDKCertOutput output;
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, userId);
        String pubKey = sharePreferenceUtils.getPubKey();
        String certJson = sharePreferenceUtils.getCertData();
        Gson gson = new Gson();
        output = gson.fromJson(certJson, SDKCertOutput.class);
        // The TSB for this user is started before its public key is read for comparison.
        TeeaNativeServices.initTsbSdk(userId, 0, "", "");
        if (TextUtils.isEmpty(pubKey) || !TextUtils.equals(pubKey, TeeaNativeServices.tsbEccGetPubKey(userId))
                || (null == output || output.getEffectiveTime() < System.currentTimeMillis())) {
            sharePreferenceUtils.putPubKey("");
            sharePreferenceUtils.putCertData("");
            return false;
        }
        return true;
    }

    /**
     * 生成证书的方法
     * 1.获取公钥、获取签名
     * 2.上传人脸信息，成功后缓存公钥和证书
     */
    private void initSDKCert(final TNLInputModel inputModel, final String photoData, final ToonResultCallBack<String> callBack) {
        // Rejects empty photo data or a missing input model with -1, without sending a request.
        // Otherwise it signs a string holding the input, photo and public key, and uploads it.
        if (TextUtils.isEmpty(photoData)) {
            if (null != callBack) {
                callBack.onResult(-1, "人脸数据不能为空");
            }
            return;
        }
        if (null == inputModel) {
            if (null != callBack) {
                callBack.onResult(-1, "input is empty");
            }
            return;
        }
        final String userId = inputModel.getUserId();
        TeeaNativeServices.initTsbSdk(userId, 0, "", "");
        final String pubKey = TeeaNativeServices.tsbEccGetPubKey(userId);
        // One timestamp is used in both the signed string and the request, so the two match.
        long times = System.currentTimeMillis();
        String signData = buildSignData(inputModel, "",
                photoData, pubKey, times);
        String sign = TeeaNativeServices.tsbEccSign(userId, signData);
        HttpResponseCallback<SDKCertOutput> initCertCallBack = new HttpResponseCallback<SDKCertOutput>() {
            @Override
            public void onFailure(int code, String errorMessage, Throwable throwable) {
                if (null != callBack) {
                    callBack.onResult(code, errorMessage);
                }
            }

            @Override
            public void onResponse(SDKCertOutput dataOutPut) {
                // The cached key and certificate are the exact values that isEffectiveCert checks
                // next time. The success branches of handleGarraDorResult read this certificate
                // back right after this callback.
                if (null != dataOutPut) {
                    SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, userId);
                    sharePreferenceUtils.putPubKey(pubKey);
                    Gson gson = new Gson();
                    String certData = gson.toJson(dataOutPut);
                    sharePreferenceUtils.putCertData(certData);
                    if (null != callBack) {
                        callBack.onResult(0, "get cert is succeeded");
                    }
                } else {
                    if (null != callBack) {
                        callBack.onResult(-1, "get cert is empty");
                    }
                }
            }
        };
        NetManager.getInstance().initCert(inputModel, mDeviceId, mBundleId, osType, mAppSign, photoData,
                pubKey, sign, mSdkVersion, times, initCertCallBack);
    }

    /**
     * 是否切换用户
     * 传递的userID与缓存的userID是否一致
     */
    private boolean isChangeUser(String userId) {
        // No cached input counts as a change of user.
        if (null == getInputModel()) return true;

        return !TextUtils.equals(getInputModel().getUserId(), userId);
    }

    /**
     * 向服务端校验缓存的证书
     */
    private void initCertCheck(final TNLInputModel inputModel, final ToonResultCallBack<String> callBack) {
        // Needs a cached certificate code; without one it reports -1 and sends no request. The
        // signed string carries the certificate code and input but no photo or key. Any server
        // success is reported as 0 and the response body is ignored.
        if (null == inputModel) {
            if (null != callBack) {
                callBack.onResult(-1, "input is empty");
            }
            return;
        }
        final String userId = inputModel.getUserId();
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, userId);
        String certJson = sharePreferenceUtils.getCertData();
        Gson gson = new Gson();
        SDKCertOutput output = gson.fromJson(certJson, SDKCertOutput.class);
        final String certCode = (null == output ? "" : output.getCertCode());
        if (TextUtils.isEmpty(certCode)) {
            if (null != callBack) {
                callBack.onResult(-1, "certCode is empty");
            }
            return;
        }

        long times = System.currentTimeMillis();
        String signData = buildSignData(inputModel, certCode,
                "", "", times);

        String sign = TeeaNativeServices.tsbEccSign(userId, signData);
        HttpResponseCallback<String> initCertCallBack = new HttpResponseCallback<String>() {
            @Override
            public void onFailure(int code, String errorMessage, Throwable throwable) {
                if (null != callBack) {
                    callBack.onResult(code, errorMessage);
                }
            }

            @Override
            public void onResponse(String dataOutPut) {
                if (null != callBack) {
                    callBack.onResult(0, "check cert is success");
                }
            }
        };
        NetManager.getInstance().initCertCheck(inputModel, mDeviceId, mBundleId, osType, mAppSign, certCode,
                sign, mSdkVersion, times, initCertCallBack);
    }


    /**
     * Tries sources in this order until one gives a non-empty value: the IMEI (getImei on API 26
     * and later, getDeviceId before that), ANDROID_ID turned into a name-based UUID, per-slot
     * values read by reflection, Build.SERIAL, and finally a random UUID. Exceptions from each
     * source, such as a missing permission, are logged and the next source is tried.
     */
    public String getDeviceId() {
        if (null == mActivity) {
            return "";
        }
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(
                Context.TELEPHONY_SERVICE);
        if (null != tm) {
            String imei = "";
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                } else {
                    imei = tm.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(imei)) {
                deviceId = imei;
            } else {
                String androidId = "";
                String imei1 = "";
                String imei2 = "";
                try {
                    androidId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    imei1 = androidId;
                    // One fixed ANDROID_ID value is excluded and handled the same way as an empty
                    // one.
                    if ((!TextUtils.isEmpty(androidId)) && (!"9774d56d682e549c".equals(androidId))) {

                        byte[] tmAndroid = androidId.getBytes("utf8");
                        // A name-based UUID is stable for the same input. For example, the same
                        // ANDROID_ID string always gives the same UUID text.
                        UUID uuid = UUID.nameUUIDFromBytes(tmAndroid);
                        androidId = uuid.toString();
                        imei1 = androidId;
                        deviceId = androidId;
                    } else {
                        // Only reached when ANDROID_ID is empty or excluded. The Gemini-named
                        // per-slot method is tried first for slots 0 and 1.
                        imei1 = getOperatorBySlot(tm, "getDeviceIdGemini", 0);
                        imei2 = getOperatorBySlot(tm, "getDeviceIdGemini", 1);
                    }
                    // Falls back to the int-argument getDeviceId for each slot only when both
                    // Gemini lookups gave nothing.
                    if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                        imei1 = getOperatorBySlot(tm, "getDeviceId", 0);
                        imei2 = getOperatorBySlot(tm, "getDeviceId", 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Slot 0 takes priority over slot 1.
                if (!TextUtils.isEmpty(imei1)) {
                    deviceId = imei1;
                } else if (!TextUtils.isEmpty(imei2)) {
                    deviceId = imei2;
                } else if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "000000000000000")) {
                    deviceId = imei;
                }


                //如果还是没取到
                if (TextUtils.isEmpty(deviceId)) {
                    // Build.SERIAL may be null, so null is turned into "" before the final check.
                    String serialId = Build.SERIAL;
                    if (serialId == null)
                        serialId = "";
                    deviceId = serialId;
                }

            }
        } else {
            String serialId = Build.SERIAL;
            if (serialId == null)
                serialId = "";
            deviceId = serialId;
        }
        if (TextUtils.isEmpty(deviceId)) {
            // The random UUID is not stored, so a device with no other identifier gets a different
            // id on every call.
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * Looks up a public method with this name that takes one int on the manager's runtime class,
     * and calls it with slotID. It returns the result's toString. It returns null when the manager
     * is null, the method is missing, the call fails or the result is null.
     */
    private String getOperatorBySlot(TelephonyManager telephonyManager, String predictedMethodName, int slotID) {
        String inumeric = null;
        try {
            if (telephonyManager == null) {
                return inumeric;
            }
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;
            Method getSimID = telephonyClass.getMethod(predictedMethodName, parameter);

            if (getSimID != null) {
                Object[] obParameter = new Object[1];
                obParameter[0] = slotID;
                Object ob_phone = getSimID.invoke(telephonyManager, obParameter);

                if (ob_phone != null) {
                    inumeric = ob_phone.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inumeric;
    }

    private String getAppPackageName() {
        if (null == mActivity) {
            return "";
        }
        return mActivity.getPackageName();
    }


    /**
     * Passes this app's own package name and the algorithm name "SHA1" to AppInfoUtils.
     */
    private String getAppSign() {
        return AppInfoUtils.getSingInfo(mActivity, getAppPackageName(), "SHA1");
    }

    /**
     * Builds the string that is signed. Keys are in alphabetical order, and optional keys are left
     * out when their value is empty. For example, certCode "C1" with no model, photo or key,
     * timestamp 5 and setup done gives
     * appSign=A&bundleId=B&certCode=C1&deviceId=D&osType=1&sdkVersion=3.0.0&timestamp=5. Before
     * setupWithIdType runs, the app fields are null, and StringBuilder writes them as "null".
     */
    private String buildSignData(TNLInputModel inModel, String certCode,
                                 String photoData, String publicKey, long timestamp) {
        StringBuilder builder = new StringBuilder();

        builder.append("appSign=").append(mAppSign).append("&")
                .append("bundleId=").append(mBundleId);
        if (!TextUtils.isEmpty(certCode)) {

            builder.append("&certCode=").append(certCode);
        }
        if (null != inModel) {

            // The whole input model is included as its Gson JSON form.
            builder.append("&data=").append(new Gson().toJson(inModel));
        }
        builder.append("&deviceId=").append(mDeviceId).append("&osType=")
                .append(osType);
        if (!TextUtils.isEmpty(photoData)) {

            builder.append("&photoData=").append(photoData);
        }
        if (!TextUtils.isEmpty(publicKey)) {

            builder.append("&publicKey=").append(publicKey);
        }

        builder.append("&sdkVersion=").append(mSdkVersion).append("&timestamp=").append(timestamp);
        return builder.toString();
    }

    /**
     * Puts six input fields in alphabetical key order, hashes them through HashUtils.sha256 with
     * getAppSecret(), and overwrites the model's sign with the result.
     */
    private void buildSHASign(TNLInputModel inModel) {
        if (null == inModel) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("hospitalCode=").append(inModel.getHospitalCode()).append("&")
                .append("idNo=").append(inModel.getIdNo())
                .append("&idType=").append(inModel.getIdType())
                .append("&phoneNumber=").append(inModel.getPhoneNumber())
                .append("&timestamp=").append(inModel.getTimestamp())
                .append("&userName=").append(inModel.getUserName());
        String signData = HashUtils.sha256(builder.toString(), getAppSecret());
        inModel.setSign(signData);
    }

    private String getAppSecret() {
        return "";
    }

    /**
     * This version goes into every request and every signed string.
     */
    private String getSdkVersion() {
        return "3.0.0";
    }

    /**
     * The input lives in a static field, so it is shared by every manager instance and persists
     * between calls.
     */
    private TNLInputModel getInputModel() {
        return SDKCertFetcher.USER_DATA;
    }

    private TNLInputModel saveInputModel(String idType, String idNo,
                                         String userName, String userId, String phoneNumber,
                                         String hospitalCode, String loginId, String sign, String timestamp) {
        TNLInputModel inputModel = new TNLInputModel();
        inputModel.setIdNo(idNo);
        inputModel.setIdType(idType);
        inputModel.setUserName(userName);
        inputModel.setUserId(userId);
        inputModel.setPhoneNumber(phoneNumber);
        inputModel.setHospitalCode(hospitalCode);
        inputModel.setLoginId(loginId);
        // Long.valueOf throws NumberFormatException on a null or non-numeric timestamp, before the
        // shared input is replaced.
        inputModel.setTimestamp(Long.valueOf(timestamp));
        inputModel.setSign(sign);
        // Publishing the model here is what isChangeUser and getInputModel compare against next
        // time.
        SDKCertFetcher.USER_DATA = inputModel;
        return inputModel;
    }


    /**
     * Signs the certificate code and app fields with the user's key, without input data. The raw
     * response body is forwarded with code 0, and failures are forwarded with their code and
     * message.
     */
    private void getQrCode(String uid, String certCode, long timestamp, final ToonResultCallBack<String> callBack) {
        String signData = buildSignData(null, certCode, "", "", timestamp);
        String sign = TeeaNativeServices.tsbEccSign(uid, signData);
        HttpResponseCallback<String> callBack1 = new HttpResponseCallback<String>() {
            @Override
            public void onFailure(int code, String errorMessage, Throwable throwable) {
                if (null != callBack) {
                    callBack.onResult(code, errorMessage);
                }
            }

            @Override
            public void onResponse(String dataOutPut) {
                if (null != callBack) {
                    callBack.onResult(0, dataOutPut);
                }
            }
        };
        NetManager.getInstance().getQrCode(mDeviceId, mBundleId, osType, mAppSign, certCode,
                sign, mSdkVersion, timestamp, callBack1);
    }

    /**
     * Stores the callback and input in fields first, so a later face result can finish the flow.
     * It returns the cached certificate when it is still valid. Otherwise it opens the face screen
     * and returns null, and the caller must then wait for handleGarraDorResult.
     */
    private SDKCertOutput handleCertInput(TNLInputModel inputModel, ToonResultCallBack<String> callBack) {
        qrCodeCallBack = callBack;
        SDKCertOutput output = null;
        mInputModel = inputModel;
        if (null == mInputModel) {
            if (null != callBack) {
                callBack.onResult(-1, "input is empty");
            }
            return output;
        }
        if (isEffectiveCert(mInputModel.getUserId())) {
            SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, mInputModel.getUserId());
            String cert = sharePreferenceUtils.getCertData();
            Gson gson = new Gson();
            output = gson.fromJson(cert, SDKCertOutput.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, ToonFaceCheckActivity.class);
            mActivity.startActivity(intent);
        }
        return output;

    }

    /**
     * Same signing and forwarding as getQrCode, but it calls the session-id endpoint.
     */
    private void getSessionId(String uid, String certCode, long timestamp, final ToonResultCallBack<String> callBack) {
        String signData = buildSignData(null, certCode, "", "", timestamp);
        String sign = TeeaNativeServices.tsbEccSign(uid, signData);
        HttpResponseCallback<String> callBack1 = new HttpResponseCallback<String>() {
            @Override
            public void onFailure(int code, String errorMessage, Throwable throwable) {
                if (null != callBack) {
                    callBack.onResult(code, errorMessage);
                }
            }

            @Override
            public void onResponse(String dataOutPut) {
                if (null != callBack) {
                    callBack.onResult(0, dataOutPut);
                }
            }
        };
        NetManager.getInstance().getSessionId(mDeviceId, mBundleId, osType, mAppSign, certCode, sign,
                mSdkVersion, timestamp, callBack1);
    }


    /**
     * 判断链接是否为可处理的livedetect链接
     */
    public boolean canHandle(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isGarraDor(url)
                || isGarraDorQrCode(url)
                || isGarraDorSign(url)
                || isGarraDorSessionId(url)
                || isGarraDorDeviceId(url)
                || isGarraDorBack(url)
                ) {
            return true;
        }
        return false;
    }

    private boolean isGarraDor(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_URL) == 0;
    }

    private boolean isGarraDorQrCode(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_QRCODE_URL) == 0;
    }

    private boolean isGarraDorDeviceId(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_DEVICE_ID_URL) == 0;
    }

    private boolean isGarraDorSign(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_SIGN_URL) == 0;
    }

    private boolean isGarraDorSessionId(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_SESSION_ID_URL) == 0;
    }

    private boolean isGarraDorBack(String url) {
        return !TextUtils.isEmpty(url) && url.indexOf(LIVE_DETECT_BACK) == 0;
    }


    /**
     * Returns null when UrlUtil cannot parse the URL, when it has no parameters, or when
     * `callback` is empty. In the first two cases mCallFunc keeps the previous URL's value,
     * because it is reset only once parameters exist.
     */
    private UrlUtil.UrlEntity parseUrl(String url) {
        UrlUtil.UrlEntity pu = UrlUtil.parse(url);
        if (pu == null) {
            return pu;
        }
        Map<String, String> map = pu.params;
        if (map == null) {
            return null;
        }
        mCallFunc = null;
        mCallFunc = map.get("callback");
        return TextUtils.isEmpty(mCallFunc) ? null : pu;
    }

    /**
     * Same as parseUrl, but parsing goes through UrlUtil.parseSign, which the sign branch uses.
     */
    private UrlUtil.UrlEntity parseSignUrl(String url) {
        UrlUtil.UrlEntity pu = UrlUtil.parseSign(url);
        if (pu == null) {
            return pu;
        }
        Map<String, String> map = pu.params;
        if (map == null) {
            return null;
        }
        mCallFunc = null;
        mCallFunc = map.get("callback");
        return TextUtils.isEmpty(mCallFunc) ? null : pu;
    }


    /**
     * Parses first so mCallFunc is set, and records mUrl before branching so that a later face
     * result knows which flow started it. Each prefix is tested in a fixed order and only the
     * first match runs. The QR prefix takes no action here.
     */
    public void startLivingCheck(String url) {
        UrlUtil.UrlEntity urlEntity = parseUrl(url);
        mUrl = url;
        if (isGarraDor(url)) {
            Intent intent = new Intent();
            intent.setClass(mActivity, ToonFaceCheckActivity.class);
            // The type from the basic setup is passed on to the face screen.
            intent.putExtra("type", type);
            mActivity.startActivity(intent);
        } else if (isGarraDorQrCode(url)) {
            // 二维码链接在此不做处理
        } else if (isGarraDorSign(url)) {
            UrlUtil.UrlEntity signEntity = parseSignUrl(url);
            if (null == signEntity) {
                if (null != mCallBack) {
                    mCallBack.onFail(-1);
                }
                return;
            }
            Map<String, String> signMap = signEntity.params;
            String originStr = signMap.get("originstr");
            String algType = signMap.get("algtype");
            int tsbType = 0;
            if (!TextUtils.isEmpty(algType)) {
                // Integer.valueOf throws NumberFormatException on a non-numeric algtype; a missing
                // algtype means 0.
                tsbType = Integer.valueOf(algType);
            }
            // Signing uses this fixed uid instead of a per-user one, initialised with the
            // requested algorithm type.
            TeeaNativeServices.initTsbSdk("syswin_tsb_pwd_initializer", tsbType, "", "");
            signWithUid("syswin_tsb_pwd_initializer", originStr, new ToonResultCallBack<String>() {
                @Override
                public void onResult(int result, String response) {
                    callJsFunc(result, response);
                }
            });
        } else if (isGarraDorDeviceId(url)) {
            String deviceId = getDeviceId();
            JSONObject object = new JSONObject();
            try {
                object.put("deviceId", deviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Result 0 makes callJsFunc include the device-id object as data.
            callJsFunc(0, object);
        } else if (isGarraDorSessionId(url)) {
            if (null == urlEntity) {
                if (null != mCallBack) {
                    mCallBack.onFail(-1);
                }
                return;
            }
            Map<String, String> sessionIdMap = urlEntity.params;
            getSessionId(sessionIdMap.get("idType"), sessionIdMap.get("idNo"),
                    sessionIdMap.get("userName"), sessionIdMap.get("userId"),
                    sessionIdMap.get("phoneNumber"), sessionIdMap.get("hospitalCode"),
                    sessionIdMap.get("loginId"), sessionIdMap.get("sign"), sessionIdMap.get("timestamp"), new ToonResultCallBack<String>() {
                        @Override
                        public void onResult(int result, String response) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("sessionId", response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // On failure the result code is non-zero, so callJsFunc drops the
                            // sessionId object and the page receives only the code.
                            callJsFunc(result, object);
                        }
                    });
        } else if (isGarraDorBack(url)) {
            if (null != mActivity) {
                mActivity.finish();
            }
        } else {
            // For any other URL, only a parse failure is reported to the host; otherwise nothing
            // happens.
            if (null == urlEntity) {
                if (null != mCallBack) {
                    mCallBack.onFail(-1);
                }
                return;
            }
        }
    }

    /**
     * Chooses the follow-up for a face result from mUrl. An empty mUrl or a QR URL creates a
     * certificate and then requests a QR code. A face URL sends the code and photo to the page. A
     * session URL creates a certificate and then requests a session id. Other prefixes have no
     * branch, so their face results are dropped.
     */
    private void handleGarraDorResult(int errorCode, String photoData) {
        if (TextUtils.isEmpty(mUrl)) {
            initSDKCert(mInputModel, photoData, new ToonResultCallBack<String>() {
                @Override
                public void onResult(int result, String response) {
                    if (0 == result) {
                        String mUid = mInputModel.getUserId();
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, mInputModel.getUserId());
                        Gson gson = new Gson();
                        SDKCertOutput output = gson.fromJson(sharePreferenceUtils.getCertData(), SDKCertOutput.class);
                        // Reads back the certificate that initSDKCert has just cached, and uses
                        // the input model's original timestamp for the QR request.
                        getQrCode(mUid, output.getCertCode(), mInputModel.getTimestamp(), qrCodeCallBack);
                    } else {
                        if (null != qrCodeCallBack) {
                            qrCodeCallBack.onResult(result, response);
                        }
                    }
                }
            });
        } else if (isGarraDor(mUrl)) {
            // On failure photoData is "", and callJsFunc sends only the code.
            callJsFunc(errorCode, photoData);
        } else if (isGarraDorQrCode(mUrl)) {
            initSDKCert(mInputModel, photoData, new ToonResultCallBack<String>() {
                @Override
                public void onResult(int result, String response) {
                    if (0 == result) {
                        String mUid = mInputModel.getUserId();
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, mInputModel.getUserId());
                        Gson gson = new Gson();
                        SDKCertOutput output = gson.fromJson(sharePreferenceUtils.getCertData(), SDKCertOutput.class);
                        getQrCode(mUid, output.getCertCode(), mInputModel.getTimestamp(), qrCodeCallBack);
                    } else {
                        if (null != qrCodeCallBack) {
                            qrCodeCallBack.onResult(result, response);
                        }
                    }
                }
            });

        } else if (isGarraDorSessionId(mUrl)) {
            initSDKCert(mInputModel, photoData, new ToonResultCallBack<String>() {
                @Override
                public void onResult(int result, String response) {
                    if (0 == result) {
                        String mUid = mInputModel.getUserId();
                        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(mActivity, mInputModel.getUserId());
                        Gson gson = new Gson();
                        SDKCertOutput output = gson.fromJson(sharePreferenceUtils.getCertData(), SDKCertOutput.class);
                        // The session id goes to qrCodeCallBack, which handleCertInput set to the
                        // caller's callback.
                        getSessionId(mUid, output.getCertCode(), mInputModel.getTimestamp(), qrCodeCallBack);
                    } else {
                        if (null != qrCodeCallBack) {
                            qrCodeCallBack.onResult(result, response);
                        }
                    }
                }
            });

        }
    }

    /**
     * 存储文件
     */
    private File byte2File(String base64, String outPath, String fileName) {
        String strFilePath = outPath + File.separator + fileName;
        byte[] tmpByte = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        File file = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {// 如果文件夹不存在，则创建文件夹
            boolean isCreateFile = judeAndMakeDir(outPath);
            if (!isCreateFile) {
                return file;
            }
            file = new File(strFilePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(tmpByte);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first so its bytes are flushed into fos; closing fos
            // afterwards is then harmless.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * 判断文件夹是否存在，不存在则创建
     */
    private boolean judeAndMakeDir(String path) {
        boolean result = false;
        try {
            File myFilePath = new File(path);
            if (!myFilePath.exists()) {
                myFilePath.mkdirs();
                result = true;
            } else {
                if (!myFilePath.isDirectory()) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * Returns "" without writing when the data is empty. Otherwise it writes name.cfs into the
     * cache folder and returns its path, whether or not the write succeeded.
     */
    private String saveCFSToCache(String name, String cfsData) {
        if (TextUtils.isEmpty(cfsData)) {
            return "";
        }
        String filePath = mTsbCacheFolder + "/" + name + ".cfs";
        byte2File(cfsData, mTsbCacheFolder, name + ".cfs");
        return filePath;
    }

    /**
     * Collects the construction options. Only the Activity is required; callJsFunc also needs the
     * WebView.
     */
    public static class Builder {
        private Activity activity;
        private WebView webView;
        private ToonFaceCheckCallBack callBack;
        private CustomBase64 mCustomBase64;
        private String url;
        /**
         * Raw map read by setBasicSetup for channelId, platform and type; null or empty means all
         * defaults.
         */
        private Map basicSetupMap;

        public Builder setBasicSetup(Map basicSetupMap) {
            this.basicSetupMap = basicSetupMap;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }


        public Builder setToonFaceCheckCallBack(ToonFaceCheckCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCustomEncode(CustomBase64 customBase64) {
            this.mCustomBase64 = customBase64;
            return this;
        }

        /**
         * Throws NullPointerException if setActivity was not called.
         */
        public ToonFaceManager build() {
            return new ToonFaceManager(this);
        }
    }

    /**
     * 单独用来启动本地sdk人脸识别的方法
     */
    public static void startLivingCheck(Activity activity) {
        Objects.requireNonNull(activity, "Activity Can not be Null");
        Intent intent = new Intent();
        intent.setClass(activity, ToonFaceCheckActivity.class);
        activity.startActivity(intent);
    }

}
