package com.umeng.socialize.sso;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class SmsHandler extends UMSsoHandler {
}
