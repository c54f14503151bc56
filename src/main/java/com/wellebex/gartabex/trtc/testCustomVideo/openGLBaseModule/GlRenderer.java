/*
 * Runs an EGL context, made current on a 1×1 pbuffer, on a HandlerThread. setUp creates an
 * external OES texture, wraps it in a SurfaceTexture and hands that to the listener so a producer
 * can write frames into it. Each onFrameAvailable runs on the same thread: it latches the frame
 * and draws it through the frame's transform matrix into outTexture through a framebuffer, then
 * gives outTexture and the context to the listener. The size and the listener are read in setUp,
 * so they must be set before startRender. stopRender queues the teardown on that thread and then
 * quits it.
 */
package com.wellebex.gartabex.trtc.testCustomVideo.openGLBaseModule;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Off-screen GL thread: frames written to its SurfaceTexture are drawn into a 2D texture of the
 * output size, which is handed to the listener with the EGL context.
 */
public class GlRenderer implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Every callback of this interface runs on the renderer thread. The int that onTextureFrame
     * returns is not used here.
     */
    public interface TextureFrameListener {
        int onTextureFrame(int textureId, EGLContext eglContext);

        void onSurfaceAvailable(SurfaceTexture surface);

        void onSurfaceDestroyed(SurfaceTexture surface);
    }

    /**
     * Passes each position through unchanged and multiplies the texture coordinate by m, which
     * onFrameAvailable loads with the SurfaceTexture's transform matrix.
     */
    private static final String VERTEX = "attribute vec4 p;attribute vec2 t;varying vec2 v;uniform mat4 m;"
            + "void main(){gl_Position=p;v=(m*vec4(t,0.0,1.0)).xy;}";
    /**
     * Samples the external OES texture, which needs the GL_OES_EGL_image_external extension.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 v;uniform samplerExternalOES s;void main(){gl_FragColor=texture2D(s,v);}";
    /**
     * Four vertices laid out as x, y, u, v, with a stride of 16 bytes. In triangle-strip order
     * they are bottom-left, bottom-right, top-left and top-right, so they cover all of clip space.
     */
    private static final float[] QUAD = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};

    private TextureFrameListener listener;
    private HandlerThread thread;
    private Handler handler;
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface pbuffer;
    private SurfaceTexture surfaceTexture;
    private final float[] matrix = new float[16];
    private int oesTexture, outTexture, frameBuffer, program;
    /**
     * Used as 640×480 unless setOutputSize is called before startRender.
     */
    private int width = 640, height = 480;
    private FloatBuffer quad;

    public void setFrameListener(TextureFrameListener listener) {
        this.listener = listener;
    }

    public void setOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void startRender() {
        thread = new HandlerThread("GlRenderer");
        thread.start();
        handler = new Handler(thread.getLooper());
        // setUp is posted to the looper so that every EGL and GL call runs on the thread where the
        // context is current.
        handler.post(this::setUp);
    }

    public void stopRender() {
        // A null handler means the renderer was never started or has already been stopped, so a
        // second call returns here.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onSurfaceDestroyed(surfaceTexture);
            }
            surfaceTexture.release();
            // The context is detached from this thread before its surface and the context itself
            // are destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, pbuffer);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
        });
        // quitSafely lets the teardown that was already posted run before the looper stops.
        thread.quitSafely();
        handler = null;
    }

    private void setUp() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for a config that supports ES 2 and pbuffers, and uses only the first match.
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The 1×1 pbuffer only lets the context be made current; the frames are drawn into
        // outTexture through frameBuffer.
        pbuffer = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, pbuffer, pbuffer, context);

        int[] ids = new int[2];
        GLES20.glGenTextures(2, ids, 0);
        oesTexture = ids[0];
        outTexture = ids[1];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);

        surfaceTexture = new SurfaceTexture(oesTexture);
        // Frame callbacks are delivered on this handler's thread, where the context is current,
        // and updateTexImage needs that.
        surfaceTexture.setOnFrameAvailableListener(this, handler);
        if (listener != null) {
            listener.onSurfaceAvailable(surfaceTexture);
        }
        surfaceTexture.setDefaultBufferSize(width, height);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outTexture);
        // Allocates RGBA storage of the output size with no initial data. onFrameAvailable
        // attaches it as the framebuffer's colour target.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // Latches the newest frame into oesTexture; the transform matrix that follows belongs to
        // that frame.
        texture.updateTexImage();
        texture.getTransformMatrix(matrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outTexture, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        int p = GLES20.glGetAttribLocation(program, "p"), t = GLES20.glGetAttribLocation(program, "t");
        // Positions start at float 0 and texture coordinates at float 2. Both use a 16-byte
        // stride, which is four floats per vertex.
        quad.position(0);
        GLES20.glVertexAttribPointer(p, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(t, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(p);
        GLES20.glEnableVertexAttribArray(t);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "m"), 1, false, matrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture);
        // Four strip vertices make two triangles, which fill the whole viewport of the output
        // size.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Drawing is complete and the default framebuffer is bound again before the texture is
        // handed out.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (listener != null) {
            listener.onTextureFrame(outTexture, context);
        }
    }

    /**
     * Compiles one shader stage for setUp to attach to the program; the compile status is not
     * read.
     */
    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
