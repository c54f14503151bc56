/*
 * Treats the back key on the result screen like the complete or exit button. On the first back
 * release with nothing yet submitted, it marks the fragment submitted, reports the result to the
 * sdk's listener and finishes the activity. Other keys, key-down events and presses after a
 * submission return false.
 */
package com.webank.faceaction.ui.upload;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

class ResultKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_UP makes one press act once instead of twice, for both down and up.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && !result.isSubmited) {
            result.isSubmited = true;
            // Success always sends liveRate and similarity; failure sends them only when errorCode
            // is 10000, matching the exit button.
            if (result.verifySuccess) {
                result.sdk.setIsFinishedVerify(true);
                if (result.sdk.getFaceVerifyResultForSecureListener() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("liveRate", result.liveRate);
                    bundle.putString("similiraty", result.similarity);
                    result.sdk.getFaceVerifyResultForSecureListener().onFinish(result.errorCode, false,
                            result.faceCode, result.faceMsg, result.sign, bundle);
                }
                if (result.getActivity() == null) return true;

            } else {
                // On failure, a detached activity stops before anything is reported. On success,
                // the result is reported first and the check comes afterwards.
                if (result.getActivity() == null) return true;

                result.sdk.setIsFinishedVerify(true);
                if (result.sdk.getFaceVerifyResultForSecureListener() != null) {
                    Bundle bundle = new Bundle();
                    if(result.errorCode == 10000){
                        bundle.putString("liveRate", result.liveRate);
                        bundle.putString("similiraty", result.similarity);
                    }
                    result.sdk.getFaceVerifyResultForSecureListener().onFinish(result.errorCode,false,
                            result.faceCode, result.faceMsg, result.sign, bundle);
                }
            }
            result.getActivity().finish();
            // Returning true consumes the back event, so default back navigation does not also
            // run.
            return true;
        }
        return false;
    }

    final FaceResultFragment result;

    ResultKeyListener(FaceResultFragment result) {
        this.result = result;
    }
}
