package com.umeng.socialize.sso;

import android.content.Context;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class RenrenSsoHandler extends UMSsoHandler {
    public RenrenSsoHandler(Context context, String appId, String appKey, String appSecret) {
    }
}
