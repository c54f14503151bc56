package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: text and media of one share. */
public class ShareContent {
    public String mText;
    public UMediaObject mMedia;
}
