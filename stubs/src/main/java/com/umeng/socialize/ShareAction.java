package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: one share's platform (its text and media go nowhere). */
public class ShareAction {
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMediaObject media) {
        return this;
    }

    public ShareAction withMedias(UMediaObject... medias) {
        return this;
    }
}
