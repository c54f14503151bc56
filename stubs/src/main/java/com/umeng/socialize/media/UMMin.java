package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class UMMin extends UMediaObject {
    public UMMin(String url) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
