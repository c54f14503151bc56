/*
 * Singleton HTTP layer that packs each method's arguments into a string map, sends it through one
 * shared DefaultOkhttpClient to a fixed endpoint, then reads the JSON reply and reports through an
 * HttpResponseCallback. Methods on the certificate base URL judge the outcome by a top-level
 * "status" field, while those on the card base URL use "code". Only a value of 0 counts as
 * success. An empty body, or a reply whose status or code is missing or unreadable, becomes a
 * failure. A null callback is allowed and simply drops the outcome.
 */
package com.syvero.facesdk.facecheck;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvero.facesdk.bean.SDKCert;
import com.syvero.facesdk.bean.SDKCertData;
import com.syvero.facesdk.bean.SDKCertOutput;
import com.syvero.facesdk.bean.TNLDQRCodeInputModel;
import com.syvero.facesdk.bean.TNLInputModel;
import com.syvero.facesdk.net.DefaultOkhttpClient;
import com.syvero.facesdk.net.HttpCallback;
import com.syvero.facesdk.net.HttpResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetManager {
    private static final String TAG = "NetManager";
    /**
     * Base for the certificate endpoints used by getQrCode, initCertCheck, initCert and
     * getSessionId; paths are appended directly, so the trailing slash is required.
     */
    private static final String mCertUrl = "https://certificate.example/medical-certificate-sdk/";
    /**
     * Base for generateWithCert and getSDKCert, whose replies carry "code" instead of "status"; it
     * too must keep its trailing slash.
     */
    private static final String mBaseUrl = "https://card.example/medical-card/";

    /**
     * Single client reused for every request this manager sends.
     */
    private DefaultOkhttpClient mClient;
    /**
     * Serializes input models into the "data" parameter and maps reply data onto SDKCertOutput and
     * SDKCertData.
     */
    private Gson mGson;

    /**
     * Private so that sInstance stays the only instance.
     */
    private NetManager() {
        mClient = new DefaultOkhttpClient();
        mGson = new Gson();
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final NetManager sInstance = new NetManager();

    public static NetManager getInstance() {
        return sInstance;
    }

    /**
     * 拉去二维码
     *
     * @param deviceId
     * @param bundleId
     * @param osType
     * @param appSign
     * @param certCode
     * @param privateSign
     * @param sdkVersion
     * @param timestamp
     * @param callback
     */
    public void getQrCode(String deviceId, String bundleId, String osType, String appSign,
                          String certCode, String privateSign, String sdkVersion, long timestamp,
                          HttpResponseCallback<String> callback) {
        // Every value is sent as a string, so timestamp is converted to its decimal text; for
        // example 42L becomes "42".
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("bundleId", bundleId);
        params.put("osType", osType);
        params.put("appSign", appSign);
        params.put("certCode", certCode);
        params.put("privateSign", privateSign);
        params.put("sdkVersion", sdkVersion);
        params.put("timestamp", String.valueOf(timestamp));
        // Transport errors arrive in onFailure and are passed on unchanged; a reply body arrives
        // in onResponse and is parsed there.
        mClient.call(1, mCertUrl + "sdk/qrcode/get", params, null, new HttpCallback<String>() {

            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                // A null or empty body is reported as failure code -1 with an empty message, since
                // there is nothing to parse.
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                // These defaults make a reply without a status field fail with -1, and make a
                // status-0 reply that carries no qrCode succeed with an empty string.
                int status = -1;
                String errMsg = "";
                String qrCode = "";
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("status")) {
                        status = obj.getInt("status");
                    }
                    if (obj.has("message")) {
                        errMsg = obj.getString("message");
                    }
                    if (obj.has("data")) {
                        // data is fetched as text and parsed again; org.json's getString yields
                        // the JSON text of a nested object too, so this handles data sent either
                        // as an object or as a JSON string.
                        String data = obj.getString("data");
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("qrCode")) {
                            qrCode = dataObj.getString("qrCode");
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed; the outcome then rests on whatever status was
                    // read before it, so status 0 followed by a malformed data value still
                    // succeeds, passing an empty qrCode.
                    e.printStackTrace();
                }
                if (status == 0) {
                    if (callback != null) {
                        callback.onCallResponse(qrCode);
                    }
                } else {
                    if (callback != null) {
                        // The server's status and message are forwarded, with the message also
                        // wrapped in a new Throwable for callers that want one.
                        callback.onCallFailure(status, errMsg, new Throwable(errMsg));
                    }
                }
            }
        });
    }

    /**
     * 初始化海星sdk证书校验
     *
     * @param inputData
     * @param deviceId
     * @param bundleId
     * @param osType
     * @param appSign
     * @param certCode
     * @param privateSign
     * @param sdkVersion
     * @param timestamp
     * @param callback
     */
    public void initCertCheck(TNLInputModel inputData, String deviceId, String bundleId, String osType,
                              String appSign, String certCode, String privateSign, String sdkVersion,
                              long timestamp, HttpResponseCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        // Gson turns the input model into one JSON string sent as a single form value beside the
        // signing fields; a null model becomes the text null.
        params.put("data", mGson.toJson(inputData));
        params.put("deviceId", deviceId);
        params.put("bundleId", bundleId);
        params.put("osType", osType);
        params.put("appSign", appSign);
        params.put("certCode", certCode);
        params.put("privateSign", privateSign);
        params.put("sdkVersion", sdkVersion);
        params.put("timestamp", String.valueOf(timestamp));
        mClient.call(1, mCertUrl + "sdk/cert/initCheck", params, null, new HttpCallback<String>() {
            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                int status = -1;
                String data = "";
                String errMsg = "";
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("status")) {
                        status = obj.getInt("status");
                    }
                    if (obj.has("message")) {
                        errMsg = obj.getString("message");
                    }
                    if (obj.has("data")) {
                        // Unlike getQrCode, the data value is passed on as raw text without
                        // parsing; it stays empty when absent.
                        data = obj.getString("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    if (callback != null) {
                        callback.onCallResponse(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallFailure(status, errMsg, new Throwable(errMsg));
                    }
                }
            }
        });
    }

    /**
     * 初始化证书接口
     *
     * @param input
     * @param deviceId
     * @param bundleId
     * @param osType
     * @param appSign
     * @param photoData
     * @param publicKey
     * @param privateSign
     * @param sdkVersion
     * @param timestamp
     * @param callback
     */
    public void initCert(TNLInputModel input, String deviceId, String bundleId, String osType,
                         String appSign, String photoData, String publicKey, String privateSign,
                         String sdkVersion, long timestamp, HttpResponseCallback<SDKCertOutput> callback) {
        Map<String, String> params = new HashMap<>();
        // Same fields as initCertCheck plus photoData and publicKey, sent to the cert/get endpoint
        // of the certificate service.
        params.put("data", mGson.toJson(input));
        params.put("deviceId", deviceId);
        params.put("bundleId", bundleId);
        params.put("osType", osType);
        params.put("appSign", appSign);
        params.put("photoData", photoData);
        params.put("publicKey", publicKey);
        params.put("privateSign", privateSign);
        params.put("sdkVersion", sdkVersion);
        params.put("timestamp", String.valueOf(timestamp));
        mClient.call(1, mCertUrl + "sdk/cert/get", params, null, new HttpCallback<String>() {
            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                int status = -1;
                String msg = "";
                // Stays null unless data is present, so a status-0 reply without data hands null
                // to onCallResponse.
                SDKCertOutput output = null;
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("status")) {
                        status = obj.getInt("status");
                    }
                    if (obj.has("message")) {
                        msg = obj.getString("message");
                    }
                    if (obj.has("data")) {
                        String data = obj.getString("data");
                        // The data text is mapped straight onto SDKCertOutput by Gson rather than
                        // read field by field.
                        output = mGson.fromJson(data, SDKCertOutput.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 0) {
                    if (callback != null) {
                        callback.onCallResponse(output);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallFailure(status, msg, new Throwable(msg));
                    }
                }
            }
        });
    }

    /**
     * 根据证书生成二维码
     *
     * @param certCode
     * @param input
     * @param timestamp
     * @param privateSign
     * @param callback
     */
    public void generateWithCert(String certCode, TNLDQRCodeInputModel input, long timestamp, String privateSign, final HttpResponseCallback<String> callback) {
        // Only four fields are sent here, with no device or app identifiers, and they go to the
        // card base URL.
        Map<String, String> params = new HashMap<>();
        params.put("certCode", certCode);
        params.put("data", mGson.toJson(input));
        params.put("timestamp", String.valueOf(timestamp));
        params.put("privateSign", privateSign);
        mClient.call(1, mBaseUrl + "sdk/qrcode/generateWithCert", params, null, new HttpCallback<String>() {
            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                int code = -1;
                String msg = "";
                String data = "";

                try {
                    JSONObject obj = new JSONObject(s);
                    // This service reports its outcome in "code", not "status"; a missing code
                    // keeps -1 and the call fails.
                    if (obj.has("code")) {
                        code = obj.getInt("code");
                    }
                    if (obj.has("message")) {
                        msg = obj.getString("message");
                    }
                    if (obj.has("data")) {
                        // data is returned as raw text, empty when absent.
                        data = obj.getString("data");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code == 0) {
                    if (callback != null) {
                        callback.onCallResponse(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallFailure(code, msg, new Throwable(msg));
                    }
                }
            }
        });
    }

    /**
     * 获取sdk证书
     *
     * @param input    用户输入信息
     * @param photoUrl 人脸图片
     * @param callback 回调
     */
    public void getSDKCert(TNLDQRCodeInputModel input, String photoUrl, final HttpResponseCallback<SDKCertData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("data", mGson.toJson(input));
        // photoUrl is sent under the key "photo".
        params.put("photo", photoUrl);
        mClient.call(1, mBaseUrl + "sdk/cert/get", params, null, new HttpCallback<String>() {
            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                int code = -1;
                String msg = "";
                SDKCertData data = null;
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("code")) {
                        code = obj.getInt("code");
                    }
                    if (obj.has("message")) {
                        msg = obj.getString("message");
                    }
                    // isNull skips data that is either absent or JSON null, whereas the other
                    // methods use has, which is true for a JSON null as well.
                    if (!obj.isNull("data")) {
                        String dataString = obj.getString("data");
                        data = mGson.fromJson(dataString, SDKCertData.class);
                        // The cert field inside data is itself JSON text, so it is parsed a second
                        // time into SDKCert and attached to the same object.
                        data.setSdkCert(mGson.fromJson(data.getCert(), SDKCert.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A code-0 reply with absent or null data succeeds with null, so callers must
                // check the result before use.
                if (code == 0) {
                    if (callback != null) {
                        callback.onCallResponse(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallFailure(code, msg, new Throwable(msg));
                    }
                }
            }
        });
    }

    /**
     * 拉取session标识
     */
    public void getSessionId(String deviceId, String bundleId, String osType, String appSign,
                             String certCode, String privateSign, String sdkVersion, long timestamp,
                             HttpResponseCallback<String> callback) {
        // Takes the same signing fields as getQrCode and differs only in the endpoint and in the
        // key it extracts from data.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        params.put("bundleId", bundleId);
        params.put("osType", osType);
        params.put("appSign", appSign);
        params.put("certCode", certCode);
        params.put("privateSign", privateSign);
        params.put("sdkVersion", sdkVersion);
        params.put("timestamp", String.valueOf(timestamp));
        mClient.call(1, mCertUrl + "sdk/session/get", params, null, new HttpCallback<String>() {

            @Override
            public void onFailure(int errCode, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onCallFailure(errCode, message, throwable);
                }
            }

            @Override
            public void onResponse(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onCallFailure(-1, "", new Throwable());
                    }
                    return;
                }
                int status = -1;
                String errMsg = "";
                // Stays empty when data or sessionId is missing, so a status-0 reply then delivers
                // an empty session.
                String session = "";
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("status")) {
                        status = obj.getInt("status");
                    }
                    if (obj.has("message")) {
                        errMsg = obj.getString("message");
                    }
                    if (obj.has("data")) {
                        String data = obj.getString("data");
                        // data is reparsed as in getQrCode, so it works whether sent as an object
                        // or as a JSON string.
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.has("sessionId")) {
                            session = dataObj.getString("sessionId");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status == 0) {
                    if (callback != null) {
                        callback.onCallResponse(session);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallFailure(status, errMsg, new Throwable(errMsg));
                    }
                }
            }
        });
    }
}
