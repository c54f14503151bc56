package com.umeng.socialize.sso;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: a platform handler of the older API; adding it changes nothing. */
public class UMSsoHandler {
    public void addToSocialSDK() {
    }
}
