package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here. */
public class UMEmoji extends UMediaObject {
    public UMEmoji(Context context, String path) {
    }
}
