package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeReq;

import java.util.Map;

/** Stand-in for the WeBank login request (not served): fails through the callback. */
public class LoginRequest {
    public static class Result {
        public String activeType, needAuth, protocolName, protocolCorpName;
    }

    public static class LoginResponse {
        public String code, msg, csrfToken, bizSeqNo;
        public Result result;
    }

    public static void requestExec(Map<String, String> params, WeReq.WeCallback<?> callback) {
        NotAvailable.fail(callback);
    }
}
