/*
 * Runs an ID-card face check on top of CwLiveVerifier. When requestGrantCode is called, three
 * version strings from resources go to the VersionChecker, whose callback returns an enrollment
 * key, a token and a flow id. CtidAuthService turns the key plus the user's name and ID number
 * into enrollmentValue, and then startLiveWithLicense runs with the flow id. notifyResult sends
 * the callback either the failure entity or a new entity built from the captured image, the token
 * and enrollmentValue.
 */
package com.wellebex.faceverify.controller.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.anicert.verification.lib_identify.identification.CtidAuthService;
import cn.anicert.verification.lib_identify.identification.IctidAuthService;
import cn.anicert.verification.lib_identify.third.Result;

import com.wellebex.faceverify.R;
import com.wellebex.faceverify.entity.FaceCertEntity;

import facecallback.VersionCallback;
import facecallback.VersionChecker;

/**
 * CTID 网证人脸认证
 */
public class IdCardFaceVerifyController extends CwLiveVerifier {

    private String userName;

    private String idCardNumber;

    private VersionChecker versionChecker;

    private String enrollmentValue;

    private String livenessCode;

    public IdCardFaceVerifyController(Activity activity, String userName, String idCardNumber, VersionChecker versionChecker) {
        super(activity, null);

        this.userName = userName;

        this.idCardNumber = idCardNumber;

        this.versionChecker = versionChecker;
    }

    private VersionCallback versionCallback = new VersionCallback() {

        @Override
        public void onSuccess(String code, String token, String flowId) {

            // Both code and token must be non-empty to continue. If either is empty, the callback
            // returns without starting the check or reporting a result.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(token)){

                livenessCode = token;

                verifyIdCard(code, flowId);
            }
        }

        @Override
        public void onFailed(String message) {
            notifyResult(Boolean.FALSE, new FaceCertEntity(0, message, false, true, true));
        }
    };

    private void verifyIdCard(String enrollmentKey, String flowId) {

        IctidAuthService.IdCardData cardData = new IctidAuthService.IdCardData(
                "",
                userName,
                idCardNumber);

        CtidAuthService ctidAuthService = new CtidAuthService(activity);
        Result result = ctidAuthService.getEnrollmentIDCardData(enrollmentKey, cardData);
        // Only code 0 stores the enrollment value. On any other code the field keeps its previous
        // value, null on a first run, and the live check below still starts.
        if (result.code == 0){
            //成功
            enrollmentValue = (String) result.value;
        }

        //开始人脸识别
        this.startLiveWithLicense(activity, flowId);
    }

    @Override
    protected void notifyResult(Boolean success, FaceCertEntity result) {

        if (success) {

            FaceCertEntity certResult = new FaceCertEntity(true,
                    result.getCaptureImg(),
                    livenessCode,
                    enrollmentValue);

            callback.onSuccess(certResult);
        } else {

            callback.onFail(result);
        }
    }

    @Override
    protected boolean requestGrantCode() {

        String cardReaderVersion = activity.getString(R.string.hs_face_card_reader_version);
        String liveVersion = activity.getString(R.string.hs_face_live_version);
        String ocAndroidVersion = activity.getString(R.string.hs_face_oc_android_version);

        versionChecker.check(cardReaderVersion, liveVersion, ocAndroidVersion, versionCallback);

        // Returns true right after handing off the check. The outcome arrives later through
        // versionCallback.
        return true;
    }
}
