/*
 * Issues patient account calls: profile read and update, login by verification code, verification
 * check, password reset, hospital info and photo upload. Two URL builders are used.
 * buildRestYunUrl with service 10007 serves profile, hospital info and photo calls without a
 * hospital id. buildRestUrl with service 20006 serves the login, check and reset calls and embeds
 * the current hospital id. Every call takes headers from getHeaders(true). All calls except
 * getUserInfo, a GET, go through postSecure with createSecurityConfig().
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.enums.UserInfoSexEnum;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.udb.response.user.UserPhotoRes;
import com.wellebex.udb.response.user.UserResetPswRes;
import com.wellebex.udb.response.user.UserResultRes;

import java.io.File;
import java.io.FileInputStream;

/**
 * 病患相关 请求类
 */

public class UserRequest extends BaseRequest {

    /**
     * 更新病患信息
     * @param mContext
     */
    public static void updateUserInfo(final Context mContext,
                                      UserInfoSexEnum sexEnum,
                                      String nickName,
                                      String address,
                                      String company,
                                      IHttpRequestListener<Boolean> listener) {
        // Built with buildRestYunUrl and no hospital id, unlike the login, verification and password
        // calls, which embed the current hospital id.
        String url = WellebexUrlManager.buildRestYunUrl("10007", "101");

        // The sex value is added only when an enum is supplied, as its val(). The three text
        // fields are put regardless, even when null.
        ParamMap params = new ParamMap();

        if (sexEnum != null) {
            params.put("sex", sexEnum.val());
        }

        params.put("nickname", nickName);
        params.put("address", address);
        params.put("workUnit", company);

        // No response class is passed here, as in checkPatientVerification; both listeners are
        // typed Boolean.
        CloudUtil.postSecure(url, params, getHeaders(true), mContext,
                new CommonCallBack<>(listener), null, createSecurityConfig());
    }

    /**
     * 使用验证码登录
     *
     * @param context
     * @param phoneNo    手机号
     * @param verifyCode 验证码
     * @param listener
     */
    public static void loginByVerifyCode(final Context context,
                                         String phoneNo,
                                         String verifyCode,
                                         IHttpRequestListener<UserResultRes> listener) {
        // Login, verification check and reset share service 20006 with endpoints 004, 005 and 006.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20006",
                "004");

        ParamMap params = new ParamMap();
        params.put("phoneNo", phoneNo);
        params.put("verifyCode", verifyCode);

        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<UserResultRes>(listener), UserResultRes.class,
                createSecurityConfig());
    }

    /**
     * 获取医院信息，并拦截返回消息
     */
    public static void getInterceptedHospitalInfo(Context context, String medicalId, IHttpRequestListener<String> listener) {
        // Differs from getHospitalInfo only in endpoint 112 versus 113 and the isInterceptMsg flag
        // set to true. In both, medicalId is sent under the key hosId.
        String url = WellebexUrlManager.buildRestYunUrl("10007", "112");
        ParamMap params = new ParamMap();
        params.put("isInterceptMsg", true);
        params.put("hosId", medicalId);
        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

    /**
     * Posts the phone number, verification code and patient name to 20006/005 with no response
     * class, so only the listener's Boolean result matters to the caller.
     */
    public static void checkPatientVerification(Context context, String phoneNo, String verifyCode, String patientName, IHttpRequestListener<Boolean> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20006",
                "005");

        ParamMap params = new ParamMap();
        params.put("phoneNo", phoneNo);
        params.put("patientName", patientName);
        params.put("verifyCode", verifyCode);
        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<>(listener), null, createSecurityConfig());
    }

    /**
     * A bodiless GET to 10007/100; the user is identified only by the headers.
     */
    public static void getUserInfo(Context context, IHttpRequestListener<UserInfoRes> listener) {
        String url = WellebexUrlManager.buildRestYunUrl("10007", "100");
        CloudUtil.get(url, BaseRequest.getHeaders(true), context,
                new CommonCallBack<UserInfoRes>(listener), UserInfoRes.class);
    }
    /**
     * The same body as getInterceptedHospitalInfo without the interception flag, at endpoint 113.
     */
    public static void getHospitalInfo(Context context, String medicalId, IHttpRequestListener<String> listener) {
        String url = WellebexUrlManager.buildRestYunUrl("10007", "113");
        ParamMap params = new ParamMap();
        params.put("hosId", medicalId);
        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context context, String phoneNo, String newPwd, String verifyCode,
            String certifyName, IHttpRequestListener<UserResetPswRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20006",
                "006");

        ParamMap params = new ParamMap();
        params.put("phoneNo", phoneNo);
        params.put("verifyCode", verifyCode);
        // The new password goes through BaseRequest.encryptByRsa before it is put; the phone, code
        // and name are put as given.
        params.put("password", BaseRequest.encryptByRsa(newPwd));
        // certifyName is sent under the key patientName, the same key checkPatientVerification
        // uses.
        params.put("patientName", certifyName);
        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<UserResetPswRes>(listener), UserResetPswRes.class,
                createSecurityConfig());
    }

    /**
     * 上传病患头像
     *
     * @param context
     * @param photoFile  头像文件
     * @param listener
     */
    public static void uploadUserPhoto(final Context context, File photoFile,
             IHttpRequestListener<UserPhotoRes> listener) {
        // The photo is sent as Base64 text inside the secure JSON body, not as a multipart file.
        String url = WellebexUrlManager.buildRestYunUrl("10007", "104");

        ParamMap params = new ParamMap();

        // 1 读入文件
        FileInputStream fis = null;
        // The whole file is read into one array sized by length(), cast to int. A file that cannot
        // be opened or read leaves buffer null through the catch below.
        byte[] buffer = null;
        try {
            fis = new FileInputStream(photoFile);
            buffer = new byte[(int) photoFile.length()];
            fis.read(buffer);
            fis.close();
        } catch (Exception e) {
            buffer = null;
        }

        // 2 写参数
        try {
            // Base64.DEFAULT breaks output into lines, and replaceAll removes those newlines so
            // the value is one string. When buffer is null, encodeToString throws, the empty catch
            // skips the key, and the request is still sent.
            params.put("base64ImageContent",
                    android.util.Base64.encodeToString(buffer, android.util.Base64.DEFAULT)
                            .replaceAll("\\n", ""));
        } catch (Exception e) {
        }

        // 3 请求接口
        CloudUtil.postSecure(url, params, BaseRequest.getHeaders(true), context,
                new CommonCallBack<UserPhotoRes>(listener), UserPhotoRes.class, createSecurityConfig());
    }
}
