/*
 * Runs when the upload loading view calls back, and turns the mid-mode compare response into state
 * on the fragment reached through MidModeResultCallback2. It copies the code, message, sign,
 * scores and retry flag onto that fragment, then picks a goToResultPage call. A code of "0" gives
 * success, any other code gives one failure code, and a missing response, result or code gives a
 * separate fallback code.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

class MidModeResultCallback implements UploadLoadingView.Callback {
    final MidModeResultCallback2 callback;
    final GetFaceCompareResultMidMode.GetResultMidModeResponse response;

    MidModeResultCallback(MidModeResultCallback2 midmoderesultcallback, GetFaceCompareResultMidMode.GetResultMidModeResponse getresultmidmoderesponse) {
        callback = midmoderesultcallback;
        response = getresultmidmoderesponse;
    }

    @Override
    public void onResult() {
        GetFaceCompareResultMidMode.Result result;

        if (response != null) {
            result = ((GetFaceCompareResultMidMode.Result) (response.result));
            // The code and message are copied before the result is checked, so they are also kept
            // on the null-result branch.
            callback.fragment.faceCode = response.code;
            callback.fragment.faceMsg = response.msg;
            if (result != null) {
                WLogger.i("UploadVideoFragment", (new StringBuilder()).append("Mid Mode upload  faceCode=").append(callback.fragment.faceCode).append("; faceMsg=").append(callback.fragment.faceMsg).append("; sign=").append(result.sign).append("; retry=").append(result.retry).toString());
                callback.fragment.sign = result.sign;
                callback.fragment.liveRate = result.liveRate;
                callback.fragment.similarity = result.similarity;
                // A missing score becomes a fixed placeholder string, so liveRate and similarity
                // are not left null on this path.
                if (callback.fragment.liveRate == null)
                    callback.fragment.liveRate = "\u5206\u6570\u4E3A\u7A7A";
                if (callback.fragment.similarity == null)
                    callback.fragment.similarity = "\u5206\u6570\u4E3A\u7A7A";
                // A null retry leaves isRetry at its earlier value.
                if (result.retry != null) {
                    callback.fragment.isRetry = result.retry;
                }
                if (callback.fragment.faceCode != null) {
                    // The code is compared as a string. "0" calls goToResultPage(0, true), and any
                    // other non-null code, such as "1", calls goToResultPage(10000, false).
                    if (callback.fragment.faceCode.equals("0")) {
                        WLogger.i("UploadVideoFragment", "Mid Mode verify success");
                        callback.fragment.goToResultPage(0, true);
                    } else {
                        WLogger.i("UploadVideoFragment", "mid Mode verify failed!");
                        callback.fragment.goToResultPage(10000, false);
                    }
                } else {
                    WLogger.e("UploadVideoFragment", "Mid Mode upload failed! faceCode is null!");
                    callback.fragment.goToResultPage(34000, false);
                }
            } else {
                WLogger.e("UploadVideoFragment", (new StringBuilder()).append("Mid Mode upload failed! result is null! baseResponse.code:").append(response.code).append("; baseResponse.msg:").append(response.msg).toString());
                // Only sign is cleared here. liveRate, similarity and isRetry keep their earlier
                // values.
                callback.fragment.sign = null;
                callback.fragment.goToResultPage(34000, false);
            }
        } else {
            WLogger.i("UploadVideoFragment", "mid Mode upload failed! baseResponse is null\uff01");
            // With no response, faceCode is left as it was and only faceMsg gets a fixed text.
            callback.fragment.faceMsg = "\u8FD4\u56DEbaseResponse\u4E3A\u7A7A";
            callback.fragment.goToResultPage(34000, false);
        }
    }
}
