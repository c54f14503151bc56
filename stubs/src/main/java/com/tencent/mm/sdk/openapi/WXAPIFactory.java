// Stand-in for the old WeChat SDK (libammsdk, not served): hands out an API that reports WeChat as not installed
// and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() { return false; }
            public boolean isWXAppSupportAPI() { return false; }
            public boolean registerApp(String id) { return false; }
            public boolean sendReq(PayReq req) { return false; }
        };
    }
}
