package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeReq;

/** Stand-in for the WeBank liveness-type request (not served): fails through the callback. */
public class GetFaceActiveCompareType {
    public static class Result {
        public String activeType;
    }

    public static class GetFaceCompareTypeResponse {
        public String code, msg;
        public Result result;
    }

    public static void requestExec(String compareType, WeReq.WeCallback<GetFaceCompareTypeResponse> callback) {
        NotAvailable.fail(callback);
    }
}
