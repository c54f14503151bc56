// Stand-in for the NetEase NIM SDK class AVChatTextureViewRenderer: view a call video is drawn in (stays empty here).
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AVChatTextureViewRenderer extends TextureView {
    public AVChatTextureViewRenderer(Context context) {
        super(context);
    }

    public AVChatTextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
