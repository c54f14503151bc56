package com.umeng.socialize.controller;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: the older share controller; opening the board tells the user sharing is unavailable. */
public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String text) {
    }

    public void setShareMedia(UMediaObject media) {
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
    }

    public void openShare(Activity activity, boolean forceSso) {
        Toast.makeText(activity, "分享不可用", Toast.LENGTH_SHORT).show();
    }
}
