/*
 * Runs after the loading view finishes when the sourceImage request succeeds, and turns the
 * response into fragment state plus exactly one goToResultPage call. Response code and message are
 * copied first. Sign, liveRate, similarity and retry come from the result body. Code "0" reports 0
 * with success, any other code reports 10000, and a null response, null result or null code
 * reports 34000.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

class UploadSuccessCallback implements UploadLoadingView.LoadingCallback {

    final GetFaceCompareResultMidMode.GetResultMidModeResponse response;
    final SourceImageResultCallback parent;

    UploadSuccessCallback(SourceImageResultCallback parent, GetFaceCompareResultMidMode.GetResultMidModeResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onLoadingEnd() {  // 请求完成

        if (response != null) {

            GetFaceCompareResultMidMode.Result result = null;
            // result is held loosely on the response, hence the cast; a null result takes the else
            // branch below.
            if (response.result != null) {
                result = (GetFaceCompareResultMidMode.Result) response.result;
            }
            parent.fragment.faceCode = response.code;
            parent.fragment.faceMsg = response.msg;
            if (result != null) {
                WLogger.i("UploadVideoFragment", "Mid Mode upload  faceCode=" + parent.fragment.faceCode + "; faceMsg=" + parent.fragment.faceMsg + "; sign=" + result.sign+ "; retry=" + result.retry);

                parent.fragment.sign = result.sign;
                parent.fragment.liveRate = result.liveRate;
                parent.fragment.similarity = result.similarity;

                // Blank strings replace null so the bundle values passed on never carry null
                // rates.
                if (parent.fragment.liveRate == null) {
                    parent.fragment.liveRate = "";
                }
                if (parent.fragment.similarity == null) {
                    parent.fragment.similarity = "";
                }
                // A missing retry value keeps the fragment's earlier isRetry, which starts as "1".
                if (result.retry != null) {
                    parent.fragment.isRetry = result.retry;
                }

                if (parent.fragment.faceCode != null) {
                    if (parent.fragment.faceCode.equals("0")) {
                        WLogger.i("UploadVideoFragment", "Mid Mode verify success");
                        parent.fragment.goToResultPage(0, true);
                    } else {
                        WLogger.i("UploadVideoFragment", "mid Mode verify failed!");
                        parent.fragment.goToResultPage(10000, false);
                    }
                } else {
                    WLogger.e("UploadVideoFragment", "Mid Mode upload failed! faceCode is null!");
                    parent.fragment.goToResultPage(34000, false);
                }
            } else {
                WLogger.e("UploadVideoFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                // Sign is cleared so a stale value from an earlier attempt is not reported.
                parent.fragment.sign = null;
                parent.fragment.goToResultPage(34000, false);
            }

        } else {
            WLogger.i("UploadVideoFragment", "mid Mode upload failed! baseResponse is null！");
            // Only faceMsg is reset here; faceCode keeps whatever the fragment held before.
            parent.fragment.faceMsg = "";
            parent.fragment.goToResultPage(34000, false);
        }

    }

}
