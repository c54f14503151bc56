package com.webank.faceaction.Request;

import com.webank.mbank.wehttp.WeReq;

/** Stand-in for the WeBank face compare upload (not served): fails through the callback. */
public class GetFaceCompareResultMidMode {
    public static class Result {
        public String sign, retry, liveRate, similarity;
    }

    public static class GetResultMidModeResponse {
        public String code, msg;
        public Object result;
    }

    public static void requestExec(String apiPath, String compareType, boolean nullVideo, String videoPath, String picPath,
                                   String activeType, String liveImage, WeReq.WeCallback<?> callback) {
        NotAvailable.fail(callback);
    }

    public static void requestSrcExec(String apiPath, String srcPhotoType, String srcPhoto, boolean nullVideo, String videoPath,
                                      String picPath, String activeType, String liveImage, WeReq.WeCallback<?> callback) {
        NotAvailable.fail(callback);
    }
}
