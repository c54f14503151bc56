/*
 * Runs after the loading view finishes when the sourceImage request fails. It logs the message,
 * sets the fragment's face code to -200 and its message to the error text, and copies code,
 * message and the current retry flag into the result bundle. It then ends with goToResultPage
 * using code 34000 and failure.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

class UploadFailedCallback2 implements UploadLoadingView.LoadingCallback {

    final String errorMessage;
    final SourceImageResultCallback parent;

    UploadFailedCallback2(SourceImageResultCallback parent, String errorMessage) {
        this.parent = parent;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onLoadingEnd() {
        WLogger.w("UploadVideoFragment", "upload failed！" + errorMessage);
        parent.fragment.faceCode ="-200";
        parent.fragment.faceMsg = errorMessage;
        parent.fragment.resultBundle.putString("faceCode",parent.fragment.faceCode);
        parent.fragment.resultBundle.putString("faceMsg",parent.fragment.faceMsg);
        parent.fragment.resultBundle.putString("isRetry",parent.fragment.isRetry);
        parent.fragment.goToResultPage(34000, false);
    }

}
