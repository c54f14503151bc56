/*
 * Runs when the upload fails. It records the fixed code "-200" and the failure message on the
 * fragment reached through MidModeResultCallback2, then opens the result page as a failure.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

class UploadFailedCallback implements UploadLoadingView.Callback {
    final MidModeResultCallback2 callback;
    final String message;

    UploadFailedCallback(MidModeResultCallback2 midmoderesultcallback, String s) {

        callback = midmoderesultcallback;
        message = s;
    }

    @Override
    public void onResult() {

        WLogger.w("UploadVideoFragment", "upload failed！" + message);
        callback.fragment.faceCode = "-200";
        callback.fragment.faceMsg = message;
        // The code, the message and the retry flag left from earlier are also put into
        // resultBundle before goToResultPage runs.
        callback.fragment.resultBundle.putString("faceCode", callback.fragment.faceCode);
        callback.fragment.resultBundle.putString("faceMsg", callback.fragment.faceMsg);
        callback.fragment.resultBundle.putString("isRetry", callback.fragment.isRetry);
        callback.fragment.goToResultPage(34000, false);
    }
}
