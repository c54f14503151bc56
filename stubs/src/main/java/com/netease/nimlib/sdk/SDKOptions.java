// Stand-in for the NetEase NIM SDK class SDKOptions: start-up options; sdkStorageRootPath holds the attachment files.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean disableAwake;
    public boolean enableTeamMsgAck;
    public MixPushConfig mixPushConfig;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
