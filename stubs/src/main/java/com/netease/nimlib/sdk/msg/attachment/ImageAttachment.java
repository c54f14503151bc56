// Stand-in for the NetEase NIM SDK class ImageAttachment: picture file with its size in pixels.
package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;
import java.io.File;

public class ImageAttachment extends FileAttachment {
    private final int width;
    private final int height;

    public ImageAttachment(File file) {
        super(file, null);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        width = options.outWidth;
        height = options.outHeight;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getThumbPath() { return getPath(); }
}
