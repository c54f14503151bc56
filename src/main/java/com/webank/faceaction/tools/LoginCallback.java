/*
 * Handles the result of the login request and reports it through the sdk's loginListener, skipping
 * every listener call when that listener is null. A response is checked in order: null body, empty
 * code, a code other than "0", and finally a missing csrfToken. Any one of these ends in
 * onLoginFailed; the code is "-10000" except for a non-"0" code, which is passed on with the
 * server's message. Transport failures report "-30000". Result fields are copied onto the sdk and
 * the static verifyConfig, and the token and bizSeqNo go into Param before onLoginSuccess is
 * called.
 */
package com.webank.faceaction.tools;

import com.webank.faceaction.Request.LoginRequest;
import com.webank.faceaction.Request.Param;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

/**
 * @Description: 登录请求的回调
 */

class LoginCallback implements WeReq.WeCallback {

    final WbCloudFaceVerifySdk sdk;
    LoginCallback(WbCloudFaceVerifySdk faceVerifySdk){
        this.sdk = faceVerifySdk;
    }

    public void onFinish() {
    }

    public void onStart(WeReq weReq) {
    }

    public void handleLoginResponse(WeReq weReq, LoginRequest.LoginResponse loginResponse) {
        if (loginResponse == null) {
            WLogger.w("WbCloudFaceVerifySdk", "baseResponse is null!");
            if (sdk.loginListener != null) {
                sdk.loginListener.onLoginFailed("-10000", "baseResponse is null!");
            }
            return;
        } else {
            String strCode = loginResponse.code;
            if (strCode == null || strCode.length() == 0) {
                WLogger.w("WbCloudFaceVerifySdk", "baseResponse.code is null!");
                if (sdk.loginListener != null) {
                    sdk.loginListener.onLoginFailed("-10000", "baseResponse.code is null!");
                }
                return;
            }

            //登录请求返回结果非0，直接返回并提示对应的错误信息
            if (!loginResponse.code.equals("0")) {
                WLogger.w("WbCloudFaceVerifySdk", "baseResponse code:" + loginResponse.code + "; Msg: " + loginResponse.msg);
                if (sdk.loginListener != null) {
                    sdk.loginListener.onLoginFailed(loginResponse.code, loginResponse.msg);
                }
                return;
            }

            //登录返回的活体类型及协议信息
            LoginRequest.Result result = loginResponse.result;
            // Result fields are applied before the token check, so the sdk keeps the activity
            // types and protocol info even when login then fails for a missing token.
            if (result != null) {
                WLogger.i("WbCloudFaceVerifySdk", "loginRequest activeType =" + result.activeType);
                WbCloudFaceVerifySdk.verifyConfig.setActivityTypes(result.activeType);

                // Null fields leave the sdk's previous values in place.
                if (result.needAuth != null) {
                    sdk.needAuth = result.needAuth;
                }
                if (result.protocolName != null) {
                    sdk.protocolName = result.protocolName;
                }
                if (result.protocolCorpName != null) {
                    sdk.protocolCorpName = result.protocolCorpName;
                }
            }


            //拿到token信息
            if (loginResponse.csrfToken != null) {
                Param.setCsrfToken(loginResponse.csrfToken);
                Param.setBizeSeqNo(loginResponse.bizSeqNo);
                if (sdk.loginListener != null) {
                    sdk.loginListener.onLoginSuccess();
                }
            } else {
                WLogger.w("WbCloudFaceVerifySdk", "csrfToken is null!");
                if (sdk.loginListener != null) {
                    sdk.loginListener.onLoginFailed("-10000", "csrfToken is null!");
                }
            }
        }
    }

    public void onSuccess(WeReq weReq, Object response) {
        // A response object of any other type makes the cast throw ClassCastException.
        handleLoginResponse(weReq, (LoginRequest.LoginResponse)response);
    }

    public void onFailed(WeReq weReq, int errorCode, int httpCode, String errorMsg, IOException exception) {
        WLogger.e("WbCloudFaceVerifySdk", "LoginRequest failed! " + errorMsg);
        if (sdk.loginListener != null) {
            // The httpCode and exception are not forwarded; the listener only sees "-30000" and
            // the message.
            sdk.loginListener.onLoginFailed("-30000", errorMsg);
        }
    }
}
