package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK (not served): Alipay is not available here. */
public interface IAPApi {
    int getZFBVersionCode();

    boolean sendReq(SendMessageToZFB.Req req);
}
