/*
 * Handles the network reply that carries the active comparison types and stores them on the sdk.
 * onSuccess hands the parsed response to handleResponse. Every failure path shows the fragment's
 * retry dialog with code 32000 and a message naming the failed check: a transport failure, a code
 * other than "0", a missing body or a missing result.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceActiveCompareType;
import com.webank.mbank.wehttp.BaseCallback;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

class CompareTypeCallback extends BaseCallback<GetFaceActiveCompareType.GetFaceCompareTypeResponse> {

    final FaceRecordFragment fragment;

    CompareTypeCallback(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(WeReq req, GetFaceActiveCompareType.GetFaceCompareTypeResponse baseResponse) {
        if (null != baseResponse) {
            // Only the string "0" counts as success; any other code, e.g. "1", passes the server's
            // code and msg to the retry dialog and returns before the result is read.
            if (!baseResponse.code.equals("0")) {
                WLogger.w("FaceRecordFragment", "baseResponse code:" + baseResponse.code + "; Msg: " + baseResponse.msg);
                fragment.showRetryDialog(fragment.getStringRes(R.string.wbcf_network_fail), fragment.getStringRes(R.string.wbcf_network_error), 32000, baseResponse.code, baseResponse.msg);
                return;
            }
            GetFaceActiveCompareType.Result result = baseResponse.result;
            if (result != null) {
                // This is the only branch that stores activity types; activeType goes to the sdk
                // unchanged.
                fragment.sdk.setActivityTypes(result.activeType);
            } else {
                WLogger.w("FaceRecordFragment", "result is null!");
                fragment.showRetryDialog(fragment.getStringRes(R.string.wbcf_network_fail), fragment.getStringRes(R.string.wbcf_network_error), 32000, null, "result为空");
            }
        } else {
            WLogger.w("FaceRecordFragment", "baseResponse is null!");
            fragment.showRetryDialog(fragment.getStringRes(R.string.wbcf_network_fail), fragment.getStringRes(R.string.wbcf_network_error), 32000, null, "baseResponse is null!");
        }
    }

    @Override
    public void onFailed(WeReq weReq, int statusCode, int businessCode, String msg, IOException e) {
        WLogger.w("FaceRecordFragment", "fail：" + msg);
        // Transport failures use the request-fail text instead of the network-error text, and pass
        // no face code, only the failure message.
        fragment.showRetryDialog(fragment.getStringRes(R.string.wbcf_network_fail), fragment.getStringRes(R.string.wbcf_request_fail), 32000, null, msg);
    }

    @Override
    public void onSuccess(WeReq weReq, GetFaceActiveCompareType.GetFaceCompareTypeResponse baseResponse) {
        handleResponse(weReq, baseResponse);
    }
}
