/*
 * Builds its layout in code: a full-screen remote video view, a 360 x 480 local preview in the top
 * end corner, and a hang-up button at the bottom center that finishes the activity. Room
 * parameters come from intent extras. The shared TRTC cloud then gets a listener, starts the local
 * camera and speech-quality audio, and enters the room as a video call. The listener starts or
 * stops the remote user's big stream as it becomes available, and finishes the activity when a
 * remote user leaves. onDestroy stops the preview and audio, exits the room and clears the
 * listener.
 */
package com.wellebex.gartabex.trtc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Video call room: enters the TRTC room given by the video init answer (roomId, userId, sdkAppId,
 * userSig, privateMapKey), shows the far side full screen and the own camera small; hanging up or
 * the far side leaving exits the room.
 */
public class TRTCMainActivity extends Activity {

    private TRTCCloud cloud;
    private TXCloudVideoView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        remoteView = new TXCloudVideoView(this);
        TXCloudVideoView localView = new TXCloudVideoView(this);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(remoteView);
        // 360 and 480 are raw pixels, not dp, so the preview's look changes with screen density.
        root.addView(localView, new FrameLayout.LayoutParams(360, 480, android.view.Gravity.END));
        root.addView(hangUp, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Missing extras fall back to 0 for the int fields and null for the strings.
        params.sdkAppId = getIntent().getIntExtra("sdkAppId", 0);
        params.userId = getIntent().getStringExtra("userId");
        params.userSig = getIntent().getStringExtra("userSig");
        params.roomId = getIntent().getIntExtra("roomId", 0);
        params.privateMapKey = getIntent().getStringExtra("privateMapKey");
        cloud = TRTCCloud.sharedInstance(getApplicationContext());
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (available) {
                    cloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, remoteView);
                } else {
                    cloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // Any remote user leaving ends the call, whatever the reason code.
                finish();
            }
        });
        cloud.startLocalPreview(true, localView);
        cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    @Override
    protected void onDestroy() {
        cloud.stopLocalPreview();
        cloud.stopLocalAudio();
        cloud.exitRoom();
        // The cloud is a shared instance that outlives this activity, so the listener is cleared
        // to stop callbacks into a destroyed activity.
        cloud.setListener(null);
        super.onDestroy();
    }
}
