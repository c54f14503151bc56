package com.wellebex.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟: the full initialisation once the privacy policy is agreed (UmengManager only pre-initialises);
 * app key and channel come from the manifest's UMENG_APPKEY / UMENG_CHANNEL.
 */
public class UmengHelper {
    public static void init(Context context) {
        UMConfigure.init(context.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void initPush(Context context) {
        init(context);
    }
}
