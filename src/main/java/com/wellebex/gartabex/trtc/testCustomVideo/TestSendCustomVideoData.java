/*
 * Feeds frames from a GlRenderer into TRTCCloud as custom video. The renderer calls onTextureFrame
 * with each texture, which is wrapped in a TRTCVideoFrame sized to the VideoPusher and sent while
 * pushing is on. startPushing stores the name, then creates and starts the renderer. When the
 * renderer reports its surface, onSurfaceAvailable builds the VideoPusher on it and sets the
 * renderer's output size to match. stopPushing clears the flag under frameLock before releasing
 * pusher and renderer.
 */
package com.wellebex.gartabex.trtc.testCustomVideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.view.Surface;

import com.wellebex.gartabex.trtc.testCustomVideo.openGLBaseModule.GlRenderer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class TestSendCustomVideoData implements GlRenderer.TextureFrameListener {
    private static String TAG = "TestSendCustomVideoData";
    private Context context;
    private String deviceId;
    private TRTCCloud cloud;
    /**
     * Read without the lock for a quick check; written under frameLock so a frame cannot be sent
     * halfway through stopping.
     */
    private volatile boolean running;
    private final Object frameLock = new Object();
    private GlRenderer renderer;
    private VideoPusher pusher;

    public TestSendCustomVideoData(Context context) {
        this.context = context;
        cloud = TRTCCloud.sharedInstance(context);
        running = false;
    }

    @Override
    public int onTextureFrame(int textureId, EGLContext eglContext) {
        // Holding frameLock while sending makes stopPushing wait for a frame already in progress.
        // The texture id is returned unchanged either way.
        synchronized (frameLock) {
            if (!running) {
                return textureId;
            }
            TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
            frame.texture = new TRTCCloudDef.TRTCTexture();
            frame.texture.textureId = textureId;
            frame.texture.eglContext14 = eglContext;
            // Relies on onSurfaceAvailable having created pusher before frames arrive while
            // running.
            frame.width = pusher.getWidth();
            frame.height = pusher.getHeight();
            // 2D texture frame passed as a texture buffer
            frame.pixelFormat = 2;
            frame.bufferType = 3;
            cloud.sendCustomVideoData(frame);
        }
        return textureId;
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surface) {
        pusher = new VideoPusher(deviceId, new Surface(surface));
        renderer.setOutputSize(pusher.getWidth(), pusher.getHeight());
        pusher.start();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceTexture surface) {
    }

    /**
     * Start and stop are synchronized on the instance. A second start while running is ignored, so
     * only the first fileName is used as the pusher's first argument.
     */
    public synchronized void startPushing(String fileName) {
        if (running) {
            return;
        }
        deviceId = fileName;
        renderer = new GlRenderer();
        renderer.setFrameListener(this);
        renderer.startRender();
        // The flag is raised only after the renderer is started, so frames delivered before this
        // point are returned unsent.
        running = true;
    }

    public synchronized void stopPushing() {
        if (!running) {
            return;
        }
        synchronized (frameLock) {
            running = false;
        }
        // Both checks cover a stop that comes before onSurfaceAvailable has created the pusher.
        if (null != pusher) {
            pusher.release();
        }
        if (null != renderer) {
            renderer.stopRender();
        }
    }
}
