/*
 * Groups fixed server settings: an HTTP base URL, an app id, and two device-token key names.
 */
package com.wellebex.gartabex.trtc.util;

public class ServerConfig {
    public static final String baseUrl = "http://203.0.113.10:10001/business/";
    public static final String appId = "app1";
    public static final String deviceTokenKey = "deviceToken";
    public static final String targetDeviceTokenKey = "targetDeviceToken";
}
