package com.baidu.mapapi.map;

import android.graphics.Bitmap;

// Stand-in for the Baidu map SDK (not served): wraps a bitmap as a marker image.
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
