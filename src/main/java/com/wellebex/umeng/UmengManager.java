package com.wellebex.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计: at application start only the pre-initialisation (no data is sent before the privacy
 * agreement); app key and channel come from the manifest's UMENG_APPKEY / UMENG_CHANNEL.
 */
public class UmengManager {
    public static void init(Context context) {
        UMConfigure.preInit(context, null, null);
    }
}
