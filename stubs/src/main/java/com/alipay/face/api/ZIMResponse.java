package com.alipay.face.api;

/** Stand-in for the Alipay ZIM face SDK (not served): the verification outcome. */
public class ZIMResponse {
    public int code;
    public String msg, reason, deviceToken, videoFilePath, faceDectectAttr;
    public byte[] bitmap, ocrFrontBitmap, ocrBackBitmap;
}
