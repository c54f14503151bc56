/*
 * Runs a face check through WbCloudFaceVerifySdk. visit only stores the listener, and startVerify
 * must then be called with a context, the ids and a TencentFaceParam. startVerify packs these into
 * the SDK's InputData and display options, logs in with init, and on login success opens the check
 * screen, whose result goes to handleResult. Each reported outcome (success, failure or login
 * failure) goes to the listener, and again to onResult when the listener also implements
 * ResultSink. If visit was never called, outcomes are dropped.
 */
package com.wellebex.faceverify.controller.impl;

import android.content.Context;
import android.os.Bundle;

import com.wellebex.faceverify.entity.FaceCertEntity;
import com.wellebex.faceverify.entity.TencentFaceParam;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyStatus;

import facecallback.FaceVerifyListener;
import facecallback.ResultSink;
import faceverify.callback.ModelVisitor;

/**
 * 腾讯集成
 */
public class TencentFaceVerifyController implements ModelVisitor {

    private FaceVerifyListener listener;

    private static final String logTag = "FaceVerify";

    /**
     * Only errorCode decides the branch: 0 is success and any other value is failure. bundle may
     * be null, and the lookups are skipped in that case.
     */
    private void handleResult(int errorCode, boolean result, String faceUid, String OrderNo, String sign, Bundle bundle) {
        String liveRate = null;
        String similarity = null;
        if (bundle != null) {
            liveRate = bundle.getString("liveRate");
            similarity = bundle.getString("similiraty");
        }
        if (errorCode == 0) {
            String message = "刷脸成功！后台可以拉取到用户刷脸照片！" +
                    "errorCode=" + errorCode +
                    " ;faceCode=" + faceUid +
                    "; faceMsg=" + OrderNo +
                    "; Sign=" + sign +
                    "; liveRate=" + liveRate +
                    "; similarity=" + similarity;

            if (listener != null) {

                // The entity carries faceUid, sign and the order number. onSuccess takes no
                // argument, so only a ResultSink listener receives the entity.
                FaceCertEntity certResult = new FaceCertEntity(faceUid, sign, OrderNo, true, false);

                //成功
                listener.onSuccess();

                if (listener instanceof ResultSink){
                    ((ResultSink) listener).onResult(certResult);
                }
            }
        } else {
            String message = "刷脸失败！" +
                    "errorCode=" + errorCode +
                    " ;faceCode=" + faceUid +
                    "; faceMsg=" + OrderNo +
                    "; Sign=" + sign;

            if (listener != null) {

                // A listener that implements ResultSink receives this entity twice: first through
                // onFail, then through onResult.
                FaceCertEntity certResult = new FaceCertEntity(faceUid, sign, OrderNo, false, true);

                //失败
                listener.onFail(certResult);

                if (listener instanceof ResultSink){
                    ((ResultSink) listener).onResult(certResult);
                }
            }
        }
    }

    /**
     * 人脸核身
     */
    private void startSecurityActivity() {
        // The lambda passes the SDK's six callback values to handleResult in the same order.
        WbCloudFaceVerifySdk.getInstance().startActivityForSecurity(
                (errorCode, result, faceUid, orderNo, sign, bundle) ->
                        handleResult(errorCode, result, faceUid, orderNo, sign, bundle));
    }

    @Override
    public <T extends FaceVerifyListener> void visit(T listener) {
        this.listener = listener;
    }

    /**
     * 开始人脸识别
     */
    public void startVerify(Context context, String appId, String userId,
                            TencentFaceParam faceParam) {

        Bundle bundle = new Bundle();

        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                appId,
                "01",
                userId,
                faceParam.getFrOrderNo(),
                "ip=xxx.xxx.xxx.xxx",
                "lgt=xxx,xxx;lat=xxx.xxx",
                faceParam.getAppId(),
                faceParam.getApiVersion(),
                faceParam.getNonce(),
                faceParam.getUserId(),
                faceParam.getSign(),
                false,
                FaceVerifyStatus.Mode.MIDDLE,
                faceParam.getLicence());

        // Options for init travel in this bundle under string keys. The success page is off, the
        // fail page is on, and no source photo is given.
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", false);//是否显示成功页
        bundle.putBoolean("showFailPage", true);//是否显示失败页
        bundle.putString("colorMode", "black");
        bundle.putBoolean("videoCheck", false);
        bundle.putString("compareType", "idCard");
        bundle.putString("sourcePhotoType", null);
        bundle.putString("sourcePhotoStr", null);

        WbCloudFaceVerifySdk.getInstance().init(context, bundle, new WbCloudFaceVerifySdk.FaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                // A Throwable from opening the check screen is only printed, so the listener hears
                // nothing in that case.
                try {
                    startSecurityActivity();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                String message;
                if (errorCode.equals("-20000")) {
                    message = "传入参数有误！" + errorMsg;
                } else {
                    message = "登录刷脸sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg;
                }

                if (listener != null) {
                    // The code is parsed for the entity. For example, "-20000" becomes -20000, and
                    // a non-numeric code leaves 0.
                    int code = 0;
                    try {
                        code = Integer.valueOf(errorCode);
                    } catch (Throwable e) {
                        //ignore
                    }

                    // The entity's message is errorMsg as received. Unlike in handleResult, both
                    // trailing flags are false here.
                    FaceCertEntity certResult = new FaceCertEntity(code, errorMsg, false, false, false);

                    listener.onFail(certResult);
                    if (listener instanceof ResultSink){
                        ((ResultSink) listener).onResult(certResult);
                    }
                }
            }
        });
    }
}
