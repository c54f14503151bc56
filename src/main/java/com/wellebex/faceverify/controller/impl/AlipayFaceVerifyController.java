/*
 * Runs a face check with the ZIMFacade SDK. The constructor installs the SDK and reads the device
 * meta info once. visit stores the listener and sends that meta info through the VerifyService,
 * whose callback returns a zimId. The zimId starts the SDK's verify flow, and its response, or any
 * earlier failure, reaches the listener as a FaceCertEntity. visit must run before any result
 * arrives, because notifyResult calls the listener without a null check.
 */
package com.wellebex.faceverify.controller.impl;

import android.app.Application;
import android.content.Context;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.wellebex.faceverify.entity.FaceCertEntity;

import facecallback.FaceVerifyListener;
import facecallback.MetaInfoCallback;
import facecallback.VerifyService;
import faceverify.callback.ModelVisitor;

/**
 * 阿里云集成
 */
public class AlipayFaceVerifyController implements ModelVisitor {

    private Context context;

    private VerifyService verifyService;

    /**
     * Captured once in the constructor and reused by every visit, so repeated visits send the same
     * meta info.
     */
    private String metaInfo;

    /**
     * Null until visit. startFaceVerification is only reached from visit, after this field is set.
     */
    private FaceVerifyListener listener;

    public AlipayFaceVerifyController(Context context, VerifyService verifyService, Application application) {

        this.context = context;
        this.verifyService = verifyService;

        //1.刷脸初始化
        ZIMFacade.install(application);

        //2.刷脸获取MetaInfo
        metaInfo = ZIMFacade.getMetaInfos(context);
    }

    /**
     * The service exchanges metaInfo for a zimId. Exceptions and onFailed are reported to the
     * listener through onFail.
     */
    private void startFaceVerification() {

        try {
            verifyService.verify(metaInfo, verifyCallback);
        } catch (Exception e) {
            notifyFailure(e.getMessage());
        }
    }

    /**
     * 认证回调
     */
    private MetaInfoCallback verifyCallback = new MetaInfoCallback() {
        @Override
        public void onSuccess(String zimId) {
            ZIMFacadeBuilder.create(context).verify(zimId, true, null, new ZIMCallback() {
                @Override
                public boolean response(ZIMResponse response) {

                    // Only response code 1000 counts as success. Every other code goes to
                    // onFail, with the whole response wrapped in the entity.
                    if (1000 == response.code) {
                        notifyResult(true, response);
                    } else {
                        notifyResult(false, response);
                    }

                    return true;
                }
            });
        }

        @Override
        public void onFailed(String errorMessage) {

            notifyFailure(errorMessage);
        }
    };

    /**
     * Builds a ZIMResponse holding only the reason text. Service errors and thrown exceptions
     * therefore reach onFail in the same entity shape as SDK responses.
     */
    private void notifyFailure(String reason) {
        ZIMResponse response = new ZIMResponse();
        response.reason = reason;
        notifyResult(false, response);
    }

    /**
     * 结果返回
     */
    private void notifyResult(boolean success, ZIMResponse response) {

        if (success){
            listener.onSuccess(new FaceCertEntity(response));
        }else {
            listener.onFail(new FaceCertEntity(response));
        }
    }

    @Override
    public void visit(FaceVerifyListener eventListener) {
        this.listener = eventListener;

        startFaceVerification();
    }
}
