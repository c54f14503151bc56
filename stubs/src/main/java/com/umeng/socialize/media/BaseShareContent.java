package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: the older per-platform share content. */
public abstract class BaseShareContent extends UMediaObject {
    public void setShareContent(String shareContent) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
