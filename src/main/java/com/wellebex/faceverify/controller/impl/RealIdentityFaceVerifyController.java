/*
 * Runs a real-person face check through the RPVerify SDK and turns its outcome into listener
 * calls. The constructor initialises the SDK with the Application. visit stores the listener and
 * asks the TokenService for a token, and the token callback opens the SDK's native flow. onFinish
 * maps the SDK result code, plus the outer code string for one status, to a FaceCertEntity with a
 * message, then reports success or failure.
 */
package com.wellebex.faceverify.controller.impl;

import android.app.Application;
import android.content.Context;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.wellebex.faceverify.entity.FaceCertEntity;

import facecallback.FaceVerifyListener;
import facecallback.TokenCallback;
import facecallback.TokenService;
import faceverify.callback.ModelVisitor;

/**
 * 实人认证
 */
public class RealIdentityFaceVerifyController implements ModelVisitor {

    private Context context;

    private TokenService tokenService;

    /**
     * Read by every callback with no null check. It must be set before requestToken runs, which
     * visit does.
     */
    private FaceVerifyListener listener;

    public RealIdentityFaceVerifyController(Context context, TokenService tokenService, Application application) {

        this.context = context;
        this.tokenService = tokenService;

        RPVerify.init(application);
    }

    /**
     * The steps are: visit stores the listener, a token is fetched, the token starts native
     * verification, and onFinish maps the outcome. Exceptions and token onFailed report to the
     * listener through onFail.
     */
    private void requestToken() {

        try {
            tokenService.fetchToken(tokenCallback);
        } catch (Exception e) {
            // Only exceptions thrown while fetchToken runs land here. Failures the service reports
            // come through tokenCallback.onFailed.
            listener.onFail(new FaceCertEntity(0, e.getMessage(), false, true, true));
        }
    }

    /**
     * 令牌获取回调
     */
    private TokenCallback tokenCallback = new TokenCallback() {
        @Override
        public void onSuccess(String token) {

            try {
                RPVerify.startByNative(context, token, new RPEventListener() {

                    /**
                     * 刷脸结果回调
                     */
                    @Override
                    public void onFinish(RPResult auditResult, String outCode, String error) {

                        // When auditResult is null, the listener hears nothing.
                        if (auditResult != null) {
                            int result = auditResult.code;
                            FaceCertEntity certResult = null;
                            // AUDIT_PASS is the only branch built with true as the third argument
                            // and an empty message. The exception, in-audit and fail statuses all
                            // carry the SDK's own message.
                            if (result == RPResult.AUDIT_EXCEPTION.code) {
                                certResult = new FaceCertEntity(result, RPResult.AUDIT_EXCEPTION.message, false, true, true);
                            } else if (result == RPResult.AUDIT_NOT.code) {
                                // For AUDIT_NOT, the outCode string picks the message. For
                                // example, "3206" gives the same text as "3204". An unlisted
                                // outCode such as "3999" falls to a fixed fallback text with code
                                // 0 in place of the SDK code.
                                if ("3001".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "认证token无效或已过期。", false, true, true);
                                } else if ("3101".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "用户姓名身份证实名校验不匹配。", false, true, true);
                                } else if ("3102".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "实名校验身份证号不存在。", false, true, true);
                                } else if ("3103".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "实名校验身份证号不合法。", false, true, true);
                                } else if ("3104".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "认证已通过，重复提交。", false, true, true);
                                } else if ("3204".equals(outCode) || "3206".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "非本人操作。", false, true, true);
                                } else if ("3208".equals(outCode)) {
                                    certResult = new FaceCertEntity(result, "公安网无底照。", false, true, true);
                                } else {
                                    certResult = new FaceCertEntity(0, "人脸调起失败。", false, true, true);
                                }
                            } else if (result == RPResult.AUDIT_IN_AUDIT.code) {
                                certResult = new FaceCertEntity(result, RPResult.AUDIT_IN_AUDIT.message, false, true, true);
                            } else if (result == RPResult.AUDIT_PASS.code) {
                                certResult = new FaceCertEntity(result, "", true, false, false);
                            } else if (result == RPResult.AUDIT_FAIL.code) {
                                certResult = new FaceCertEntity(result, RPResult.AUDIT_FAIL.message, false, true, true);
                            }

                            // Success requires a non-null entity with isCert() true. A result code
                            // matching no branch leaves certResult null, and onFail then
                            // receives null.
                            if (certResult != null && certResult.isCert()) {
                                //成功
                                listener.onSuccess();
                            } else {
                                //其他结果
                                listener.onFail(certResult);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown while startByNative runs. They are reported as code 0
                // with the exception text.
                listener.onFail(new FaceCertEntity(0, e.getMessage(), false, true, true));
            }
        }

        @Override
        public void onFailed(String errorMessage) {
            // Token failures use the same shape as exceptions: code 0 and the service's message.
            listener.onFail(new FaceCertEntity(0, errorMessage, false, true, true));
        }
    };

    @Override
    public void visit(FaceVerifyListener eventListener) {

        this.listener = eventListener;

        this.requestToken();
    }
}
