// Stand-in for the NetEase NIM SDK class VideoAttachment: video file with its length and frame size.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private final long duration;
    private final int width;
    private final int height;

    public VideoAttachment(File file, String displayName, long duration, int width, int height) {
        super(file, displayName);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getDuration() { return duration; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getThumbUrl() { return getUrl(); }
}
