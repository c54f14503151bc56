/*
 * Wraps the account-security server calls: a system parameter lookup, security questions and their
 * on/off switch, face verification, password reset, an H5 page lookup and the security host
 * config. Every method follows one pattern. It builds a URL from WellebexUrlManager using a
 * service code and a method code, fills a ParamMap, wraps the listener in a CommonCallBack and
 * sends the request through CloudUtil.postSecure. The headers and security config for that call
 * come from BaseRequest. Methods with no arguments use the postSecure overload that takes no
 * ParamMap. The methods share no state with one another.
 */
package com.wellebex.udb.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.entity.SecureHostEntity;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.H5Res;
import com.wellebex.udb.response.SystemParamRes;
import com.wellebex.udb.response.face.FaceVerifyInfoRes;
import com.wellebex.udb.response.user.SecurityQuestionRes;
import com.wellebex.udb.response.user.SecurityQuestionSwitchRes;
import com.wellebex.udb.response.user.UserResultRes;

import java.net.URL;
import java.util.UUID;

public class UserSecurityRequest extends BaseRequest {

    public static void getSystemParam(final Context callerContext, String paramCode,
                                      final IHttpRequestListener<SystemParamRes> callback) {
        // Built with buildSecurityUrl, whereas the security-question calls use buildUdbUrl. Moving
        // a call from one builder to the other changes which base its URL is resolved against.
        String url = WellebexUrlManager.buildSecurityUrl("19600", "011");
        ParamMap param = new ParamMap();
        param.put("paramCode", paramCode);
        CommonCallBack<SystemParamRes> cl = new CommonCallBack<SystemParamRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, SystemParamRes.class,
                createSecurityConfig());
    }

    /**
     * 获取安全问题列表
     */
    public static void getSecurityQuestionOptions(Context callerContext, IHttpRequestListener<SecurityQuestionRes> callback) {
        String url = WellebexUrlManager.buildUdbUrl("10004", "101");
        CommonCallBack<SecurityQuestionRes> cl = new CommonCallBack<SecurityQuestionRes>(callback);
        // Sends no ParamMap. The request carries only the common headers, which include the
        // current user's access_token and unicode.
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, SecurityQuestionRes.class,
                createSecurityConfig());
    }

    /**
     * 获取人脸识别参数
     */
    public static void getFaceVerifyInfo(Context callerContext, String safeUniqueCode,
                                         IHttpRequestListener<FaceVerifyInfoRes> callback) {
        // safeUniqueCode is the only parameter. The reply is parsed into FaceVerifyInfoRes, the
        // same type used by every face call in this class.
        String url = WellebexUrlManager.buildSecurityUrl("19500", "006");
        ParamMap param = new ParamMap();
        param.put("safeUniqueCode", safeUniqueCode);
        CommonCallBack<FaceVerifyInfoRes> cl = new CommonCallBack<FaceVerifyInfoRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, FaceVerifyInfoRes.class,
                createSecurityConfig());
    }

    /**
     * 提交人脸元数据信息
     */
    public static void getFaceVerifyInfoWithMetaInfo(Context callerContext, String safeUniqueCode, String metainfo,
                                                     IHttpRequestListener<FaceVerifyInfoRes> callback) {
        // Sends the same two keys as submitFaceMetaInfo but to method code 002 instead of 021. The
        // argument order also differs between the two methods.
        String url = WellebexUrlManager.buildSecurityUrl("19500", "002");
        ParamMap param = new ParamMap();
        param.put("safeUniqueCode", safeUniqueCode);
        param.put("metainfo", metainfo);
        CommonCallBack<FaceVerifyInfoRes> cl = new CommonCallBack<FaceVerifyInfoRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, FaceVerifyInfoRes.class,
                createSecurityConfig());
    }

    /**
     * 获取用户认证结果
     */
    public static void getUserResult(Context callerContext, IHttpRequestListener<UserResultRes> callback) {
        String url = WellebexUrlManager.buildUdbUrl("10004", "106");
        CommonCallBack<UserResultRes> cl = new CommonCallBack<UserResultRes>(callback);
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, UserResultRes.class,
                createSecurityConfig());
    }

    /**
     * 获取安全问题开关
     */
    public static void getSecurityQuestionSwitch(Context callerContext, IHttpRequestListener<SecurityQuestionSwitchRes> callback) {
        String url = WellebexUrlManager.buildUdbUrl("10004", "108");
        CommonCallBack<SecurityQuestionSwitchRes> cl = new CommonCallBack<SecurityQuestionSwitchRes>(callback);
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, SecurityQuestionSwitchRes.class,
                createSecurityConfig());
    }

    /**
     * 保存安全问题
     */
    public static void saveSecurityAnswers(Context callerContext, String questionId1, String questionId2, String questionId3, String answer1, String answer2, String answer3, IHttpRequestListener<Boolean> callback) {
        // The three question ids and the three answers go out as six separate keys. The signature
        // takes all three ids first and then all three answers, so callers must pass the arguments
        // in that order.
        String url = WellebexUrlManager.buildUdbUrl("10004", "104");
        ParamMap param = new ParamMap();
        param.put("questionId1", questionId1);
        param.put("questionId2", questionId2);
        param.put("questionId3", questionId3);
        param.put("answer1", answer1);
        param.put("answer2", answer2);
        param.put("answer3", answer3);
        CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, null, createSecurityConfig());
    }

    /**
     * 修改安全问题开关
     */
    public static void updateSecurityQuestionSwitch(Context callerContext, Integer status, IHttpRequestListener<Boolean> callback) {
        String url = WellebexUrlManager.buildUdbUrl("10004", "107");
        ParamMap param = new ParamMap();
        // status is a boxed Integer added with putInteger, matching how the push-setting calls
        // send their numeric values.
        param.putInteger("status", status);
        CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, null, createSecurityConfig());
    }

    /**
     * 发送人脸识别
     */
    public static void requestFaceVerify(Context callerContext, String safeUniqueCode, String type, String verifyContent,
                                         IHttpRequestListener<FaceVerifyInfoRes> callback) {
        String url = WellebexUrlManager.buildSecurityUrl("19500", "001");
        ParamMap param = new ParamMap();
        // A new 32-character nonce is generated on every call: a random UUID with its four hyphens
        // removed. Two submissions of the same content therefore never carry the same nonce.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        param.put("nonce", nonce);
        param.put("safeUniqueCode", safeUniqueCode);
        param.put("type", type);
        param.put("verifyContent", verifyContent);
        CommonCallBack<FaceVerifyInfoRes> cl = new CommonCallBack<FaceVerifyInfoRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, FaceVerifyInfoRes.class,
                createSecurityConfig());
    }

    /**
     * 校验安全问题答案
     */
    public static void verifySecurityAnswer(Context callerContext, String phoneNo, String questionId, String answer, IHttpRequestListener<Boolean> callback) {
        // Unlike the other question calls, this one sends a phone number in the params as well as
        // the user data already in the headers.
        String url = WellebexUrlManager.buildUdbUrl("10004", "105");
        ParamMap param = new ParamMap();
        param.put("phoneNo", phoneNo);
        param.put("questionId", questionId);
        param.put("answer", answer);
        CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, null, createSecurityConfig());
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context callerContext, String password, IHttpRequestListener<Boolean> callback) {
        String url = WellebexUrlManager.buildUdbUrl("10004", "103");
        ParamMap param = new ParamMap();
        try {
            // The password is RSA-encrypted with BaseRequest's public key and Base64-encoded
            // before it is added, so the plaintext itself is never placed in the params.
            // encryptByRsa returns null on failure rather than throwing.
            param.put("password", BaseRequest.encryptByRsa(password));
        } catch (Exception e) {
        }
        CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, null, createSecurityConfig());
    }

    /**
     * 提交人脸元数据信息
     *
     * @param callerContext  调用者上下文
     * @param safeUniqueCode 安全唯一码
     * @param metainfo       元数据信息
     * @param callback       请求回调
     */
    public static void submitFaceMetaInfo(Context callerContext, String metainfo, String safeUniqueCode,
                                          IHttpRequestListener<FaceVerifyInfoRes> callback) {
        // The signature takes metainfo before safeUniqueCode, which is the reverse of
        // getFaceVerifyInfoWithMetaInfo. Both methods still send the same two keys.
        String url = WellebexUrlManager.buildSecurityUrl("19500", "021");
        ParamMap param = new ParamMap();
        param.put("safeUniqueCode", safeUniqueCode);
        param.put("metainfo", metainfo);
        CommonCallBack<FaceVerifyInfoRes> cl = new CommonCallBack<FaceVerifyInfoRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, FaceVerifyInfoRes.class,
                createSecurityConfig());
    }

    /**
     * 获取安全问题
     */
    public static void getSecurityQuestions(Context callerContext, IHttpRequestListener<SecurityQuestionRes> callback) {
        // Method code 102 here, versus 101 in getSecurityQuestionOptions. Both replies are parsed
        // into SecurityQuestionRes.
        String url = WellebexUrlManager.buildUdbUrl("10004", "102");
        CommonCallBack<SecurityQuestionRes> cl = new CommonCallBack<SecurityQuestionRes>(callback);
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, SecurityQuestionRes.class,
                createSecurityConfig());
    }

    /**
     * 获取H5页面参数
     */
    public static void getH5Page(Context callerContext, IHttpRequestListener<H5Res> callback) {
        // Shares service code 19600 with getSystemParam, but uses buildPatNetHosUrl and method
        // code 010.
        String url = WellebexUrlManager.buildPatNetHosUrl("19600", "010");
        CommonCallBack<H5Res> cl = new CommonCallBack<H5Res>(callback);
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, H5Res.class,
                createSecurityConfig());
    }

    /**
     * 提交设备当前驱动版本
     */
    public static void submitFaceDeviceVersions(Context callerContext, String cardReaderVersion, String liveDetectionControlVersion, String authcodeControlVersion,
                                                IHttpRequestListener<FaceVerifyInfoRes> callback) {
        String url = WellebexUrlManager.buildSecurityUrl("19500", "009");
        ParamMap param = new ParamMap();
        param.put("cardReaderVersion", cardReaderVersion);
        param.put("liveDetectionControlVersion", liveDetectionControlVersion);
        // The key is spelled authCodeControlVersion with a capital C, while the argument is
        // authcodeControlVersion. The key string, not the argument name, is what is sent.
        param.put("authCodeControlVersion", authcodeControlVersion);
        CommonCallBack<FaceVerifyInfoRes> cl = new CommonCallBack<FaceVerifyInfoRes>(callback);
        CloudUtil.postSecure(url, param, getHeaders(true), callerContext, cl, FaceVerifyInfoRes.class,
                createSecurityConfig());
    }

    /**
     * 获取安全中心env配置信息
     */
    public static void getSecureHostConfig(Context callerContext, IHttpRequestListener<SecureHostEntity> callback) {
        // The URL from buildHsytMed2Url is used only for its scheme, host and port. Its path is
        // replaced just below.
        String url = WellebexUrlManager.buildHsytMed2Url("19600", "011");
        try {
            final URL urlObj = new URL(url);
            // Keeps the text before the first occurrence of the URL's path. For example, if the
            // path is /a/b, everything up to /a/b is kept and the fixed gateway path is appended
            // to it. If parsing throws, the exception is swallowed and the unchanged URL is
            // posted.
            url = url.substring(0, url.indexOf(urlObj.getPath()));
            url += "/hsytpay/common/gateway/config";
        } catch (Exception e) {
        }
        CommonCallBack<SecureHostEntity> cl = new CommonCallBack<SecureHostEntity>(callback);
        CloudUtil.postSecure(url, getHeaders(true), callerContext, cl, SecureHostEntity.class,
                createSecurityConfig());
    }
}
