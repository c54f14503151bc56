package com.alipay.share.sdk.openapi;

import android.content.Context;

/** Stand-in for the Alipay share SDK (not served): Alipay is not available here: the api reports no installed Alipay (version 0) and sends nothing. */
public class APAPIFactory {
    public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public int getZFBVersionCode() {
                return 0;
            }

            @Override
            public boolean sendReq(SendMessageToZFB.Req req) {
                return false;
            }
        };
    }
}
