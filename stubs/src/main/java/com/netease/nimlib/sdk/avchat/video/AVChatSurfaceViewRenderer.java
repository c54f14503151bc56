// Stand-in for the NetEase NIM SDK class AVChatSurfaceViewRenderer: view a call video is drawn in (stays empty here).
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {
    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
