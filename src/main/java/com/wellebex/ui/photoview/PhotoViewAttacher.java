package com.wellebex.ui.photoview;

import android.view.View;

/** Touch handling types of PhotoView. */
public class PhotoViewAttacher {

    /** A single tap on the picture; x and y are the tap's place as a fraction of the view's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
