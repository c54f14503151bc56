package com.dtf.face.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Stand-in for the DTF SDK's camera preview (not served): there is no camera, so no camera interface. */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e0.c_2 getCameraInterface() {
        return null;
    }

    /** Flash on or off; nothing to switch without a camera. */
    public void a(boolean on) {
    }
}
