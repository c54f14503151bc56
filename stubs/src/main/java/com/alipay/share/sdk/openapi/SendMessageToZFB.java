package com.alipay.share.sdk.openapi;

/** Stand-in for the Alipay share SDK (not served): Alipay is not available here. */
public class SendMessageToZFB {
    public static class Req {
        public APMediaMessage message;
        public String transaction;
    }
}
