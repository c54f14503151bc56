package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: a piece of shared media. */
public abstract class UMediaObject {
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
