package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
