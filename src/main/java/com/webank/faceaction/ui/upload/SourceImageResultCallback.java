/*
 * Receives the comparison result for the sourceImage compare type. On success it hands the
 * response to UploadSuccessCallback, and on failure it hands the message to UploadFailedCallback2.
 * Either runs only once the loading view's finishLoading call, with argument 1000, completes.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

// 匹配结果回调  传图对比
class SourceImageResultCallback implements WeReq.WeCallback {

    final UploadVideoFragment fragment;

    SourceImageResultCallback(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(WeReq request, GetFaceCompareResultMidMode.GetResultMidModeResponse baseResponse) {
        fragment.loadingView.finishLoading(1000, new UploadSuccessCallback(this, baseResponse));
    }

    @Override
    public void onFailed(WeReq request, int errorCode, int code, String message, IOException e) {
        fragment.loadingView.finishLoading(1000, new UploadFailedCallback2(this, message));
    }

    @Override
    public void onStart(WeReq request) {
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(WeReq request, Object response) {
        // Success funnels into onResponse through an unchecked cast.
        onResponse(request,(GetFaceCompareResultMidMode.GetResultMidModeResponse)response);
    }

}
