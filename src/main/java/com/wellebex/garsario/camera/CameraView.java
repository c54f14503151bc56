/*
 * Hosts a camera screen that shows a live preview, captures photos and videos, and plays back a
 * recorded clip before the user confirms or discards it. Camera work goes through a
 * CameraStateMachine and the shared AudioCallModel instance; this view calls both and receives
 * results through the AudioCallView and ImageEditView callbacks. Touch events on the view drive
 * focus and pinch zoom, while CaptureLayout reports button presses and recording events. Creating
 * the preview surface opens the camera on a background thread. The host must call onPause and
 * onResume to stop and restart the preview.
 */
package com.wellebex.garsario.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import app.bitmap.BitmapCallback;
import app.bitmap.CaptureListener;
import app.bitmap.ClickListener;
import app.bitmap.ImageEditView;
import app.bitmap.LoadCallback;
import app.bitmap.TypeListener;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.garsario.R;
import com.wellebex.garsario.camera.state.CameraStateMachine;
import com.wellebex.garsario.camera.util.CameraFileUtils;
import com.wellebex.garsario.camera.util.LogUtils;
import com.wellebex.garsario.camera.util.ScreenUtils;

import java.io.IOException;

public class CameraView extends FrameLayout implements AudioCallModel.AudioCallView, SurfaceHolder.Callback, ImageEditView {

    /**
     * State codes read by setProgress and setSelectedIndex; onPause passes STATE_STOP and onResume
     * passes STATE_PREVIEW.
     */
    public static final int STATE_STOP = 1;
    public static final int STATE_RESULT = 2;
    public static final int STATE_RECORD = 3;
    public static final int STATE_PREVIEW = 4;

    /**
     * Bitrates in bits per second, so BITRATE_2M is 2,000,000.
     */
    public static final int BITRATE_2M = 2000 * 1000;
    public static final int BITRATE_1600K = 1600 * 1000;
    public static final int BITRATE_1200K = 1200 * 1000;
    public static final int BITRATE_800K = 800 * 1000;
    public static final int BITRATE_400K = 400 * 1000;
    public static final int BITRATE_200K = 200 * 1000;
    public static final int BITRATE_80K = 80 * 1000;

    public static final int EVENT_CAPTURE_PHOTO = 0x101;
    public static final int EVENT_CAPTURE_VIDEO = 0X102;
    public static final int EVENT_CAPTURE_ERROR = 0x103;

    /**
     * Flash modes are consecutive values, so the flash icon's click handler can step through them
     * by incrementing.
     */
    private static final int FLASH_AUTO = 0x21;
    private static final int FLASH_ON = 0x22;
    private static final int FLASH_OFF = 0x23;

    /**
     * Starts at FLASH_OFF, and updateFlashIcon applies it while the views are being set up.
     */
    private int flashMode = FLASH_OFF;

    private int screenWidth;

    private CameraStateMachine stateMachine;

    private VideoView previewView;
    private ImageView photoView;
    private ImageView switchView;
    private ImageView flashView;

    private Bitmap photoBitmap;
    private String videoPath;
    private CaptureLayout captureLayout;

    private FoucsView focusView;

    private BitmapCallback cameraListener;

    /**
     * Height divided by width of the preview, set once by onMeasure and passed to every preview,
     * record and picture call.
     */
    private float previewRatio = 0f;

    /** 流媒体播放器 */
    private MediaPlayer mediaPlayer;

    private int iconMargin = 0;

    private int switchIconRes = 0;

    private Context context;

    private int leftIconRes = 0;
    private int rightIconRes = 0;

    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    /** 最大时长 */
    private int maxDuration = 0;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取xml布局文件中属性
        this.context = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraView, defStyle, 0);
        iconMargin = typedArray.getDimensionPixelSize(R.styleable.CameraView_iconMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        switchIconRes = typedArray.getResourceId(R.styleable.CameraView_iconSrc, R.mipmap.hs_change_camera);
        leftIconRes = typedArray.getResourceId(R.styleable.CameraView_iconLeft, 0);
        rightIconRes = typedArray.getResourceId(R.styleable.CameraView_iconRight, 0);

        // Maximum recording length in milliseconds, defaulting to 10,000 ms when the layout gives
        // no value.
        maxDuration = typedArray.getInteger(R.styleable.CameraView_duration_max, 10 * 1000);

        typedArray.recycle();

        // initController must run before initViews, because initViews calls updateFlashIcon, which
        // uses stateMachine.
        initController();
        initViews();
    }

    /**
     * Shows the icon for the current flashMode and passes the matching Camera.Parameters flash
     * constant to the state machine; any other value changes nothing.
     */
    private void updateFlashIcon() {
        switch (flashMode) {
            case FLASH_AUTO:
                flashView.setImageResource(R.drawable.hs_ic_flash_auto);
                stateMachine.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case FLASH_ON:
                flashView.setImageResource(R.drawable.hs_ic_flash_on);
                stateMachine.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case FLASH_OFF:
                flashView.setImageResource(R.drawable.hs_ic_flash_off);
                stateMachine.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.log("CameraView SurfaceCreated");
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.log("CameraView SurfaceDestroyed");
        // Releases the shared model when the preview surface goes away; surfaceCreated opens the
        // camera again when a new surface arrives.
        AudioCallModel.getInstance().destroy();
    }

    /**
     * Stops any clip that is playing, hides the photo, then turns off preview and unregisters the
     * model, in that order.
     */
    public void onPause() {
        LogUtils.log("CameraView onPause");
        this.refreshImage();
        this.setSelectedIndex(STATE_STOP);//暂停
        AudioCallModel.getInstance().setPreviewEnabled(false);
        AudioCallModel.getInstance().unregister(context);
    }

    /**
     * Resets the preview to full size, registers the model and gives it the views before the
     * preview restarts on the current surface.
     */
    public void onResume() {
        LogUtils.log("CameraView onResume");
        this.setSelectedIndex(STATE_PREVIEW);//重新回到相机页面
        AudioCallModel.getInstance().register(context);
        AudioCallModel.getInstance().bindViews(previewView, switchView, flashView);
        stateMachine.startPreview(previewView.getHolder(), previewRatio);
    }

    public void openCamera() {
        // Camera setup runs on a new thread so the UI thread is not blocked; this view goes to the
        // model as its AudioCallView.
        new Thread(){
            @Override
            public void run() {
                AudioCallModel.getInstance().initCamera(CameraView.this);
            }
        }.start();

    }

    @Override
    public void startPreview() {
        AudioCallModel.getInstance().startPreview(previewView.getHolder(), previewRatio);
    }

    private float lastPinchDistance = 0.0f;

    private boolean pinchReady = true;

    /** 每次变焦距离 */
    private int zoomStep = 0;

    private void initController() {
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Pinch distance needed for one zoom step, for example 1080 / 16 = 67 pixels on a screen
        // 1080 pixels wide.
        zoomStep = (int) (screenWidth / 16f);
        LogUtils.log("zoom = " + zoomStep);
        stateMachine = new CameraStateMachine(getContext(), this, this);
    }

    private void initViews() {
        // FrameLayout skips onDraw by default; this turns drawing back on for the view.
        setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(R.layout.hs_camera_view, this);
        previewView = (VideoView) view.findViewById(R.id.video_preview);
        photoView = (ImageView) view.findViewById(R.id.image_photo);
        switchView = (ImageView) view.findViewById(R.id.image_switch);
        switchView.setImageResource(switchIconRes);
        flashView = (ImageView) view.findViewById(R.id.image_flash);
        updateFlashIcon();
        flashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles AUTO, ON, OFF, AUTO: after OFF the incremented value goes past FLASH_OFF
                // and wraps to FLASH_AUTO.
                flashMode++;
                if (flashMode > FLASH_OFF) {
                    flashMode = FLASH_AUTO;
                }
                updateFlashIcon();
            }
        });
        captureLayout = (CaptureLayout) view.findViewById(R.id.capture_layout);
        captureLayout.setDuration(maxDuration);
        captureLayout.setIconSrc(leftIconRes, rightIconRes);
        focusView = (FoucsView) view.findViewById(R.id.fouce_view);
        // Registering the callback is what makes surfaceCreated open the camera once the surface
        // exists.
        previewView.getHolder().addCallback(this);

        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the switch icon calls takePicture on the state machine with the preview
                // holder and ratio.
                stateMachine.takePicture(previewView.getHolder(), previewRatio);
            }
        });

        captureLayout.setCaptureLisenter(new CaptureListener() {

            @Override
            public void recordZoom(float zoom) {
                // Zoom from the capture button goes to the state machine with code 144; pinch zoom
                // in onTouchEvent uses 145.
                stateMachine.zoom(zoom, 144);
            }

            @Override
            public void recordError() {

            }

            @Override
            public void recordShort(final long duration) {
                // Shows the too-short message at once and makes the icons visible again, then
                // stops the recording once 1500 ms have passed since it began. For example, a 600
                // ms clip waits 900 ms more, and a delay below zero runs as soon as possible.
                captureLayout.setTextWithAnimation("录制时间过短");
                switchView.setVisibility(VISIBLE);
                flashView.setVisibility(VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stateMachine.stopRecord(true, duration);
                    }
                }, 1500 - duration);
            }

            @Override
            public void recordStart() {
                switchView.setVisibility(INVISIBLE);
                flashView.setVisibility(INVISIBLE);
                // Installs an error hook before recording starts; on error it flags the capture
                // layout and shows a toast, and it swallows any exception from those calls.
                AudioCallModel.getInstance().setLoadCallback(new LoadCallback() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onError() {
                        // 打开录制异常的标志位
                        try {
                            captureLayout.setRecordError(true);
                            ToastHelper.showToast(getContext(), "录制异常");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });

                stateMachine.startRecord(previewView.getHolder().getSurface(), previewRatio);
            }

            @Override
            public void recordEnd(long duration) {
                stateMachine.stopRecord(false, duration);
            }

            @Override
            public void takePictures() {
                switchView.setVisibility(INVISIBLE);
                flashView.setVisibility(INVISIBLE);
                // Hides the icons while the capture is finished by the state machine.
                stateMachine.finishRecord();
            }
        });

        captureLayout.setTypeLisenter(new TypeListener() {
            @Override
            public void cancel() {
                // Discarding the result restarts the live preview on the same holder.
                stateMachine.restartPreview(previewView.getHolder(), previewRatio);
            }

            @Override
            public void confirm() {
                stateMachine.confirm();
            }
        });

        captureLayout.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Listeners are looked up at click time, so setLeftClickListener and
                // setRightClickListener work after setup, and a null listener does nothing.
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        captureLayout.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });

    }

    @Override
    public void setProgress(int progress) {
        // STATE_STOP hands the captured photo to the listener, and STATE_RESULT stops playback,
        // restores the full-size preview and hands over the video path and thumbnail. The capture
        // layout is reset for any value.
        switch (progress) {
            case STATE_STOP:
                photoView.setVisibility(INVISIBLE);
                if (cameraListener != null) {
                    cameraListener.onLoaded(photoBitmap);
                }
                break;
            case STATE_RESULT:
                refreshImage();
                previewView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                stateMachine.startPreview(previewView.getHolder(), previewRatio);
                if (cameraListener != null) {
                    cameraListener.onLoadedWithKey(videoPath, thumbnail);
                }
                break;
        }
        captureLayout.resetCaptureLayout();
    }

    private Bitmap thumbnail;

    @Override
    public void showSavedImage(final Bitmap thumbnail, final String videoPath) {
        // Path and thumbnail are kept so setProgress can report them and setSelectedIndex can
        // delete the file.
        this.videoPath = videoPath;
        this.thumbnail = thumbnail;
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                try {

                    // An existing player is reused after reset; refreshImage sets the field to
                    // null only after stopping a player that is playing.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }
                    mediaPlayer.setDataSource(videoPath);
                    // Plays the recorded clip on the same surface used for the camera preview,
                    // looping, and starts it once prepare completes.
                    mediaPlayer.setSurface(previewView.getHolder().getSurface());
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            adjustPreviewSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });

                    mediaPlayer.setLooping(true);
                    // prepare blocks, which is why this runs off the UI thread; an IOException is
                    // only printed and no playback starts.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }).start();
    }

    /**
     * Only landscape video is resized: the height keeps the clip's aspect ratio across the full
     * view width, centered. For example, 1280x720 in a view 1080 wide gets a height of 720 / 1280
     * * 1080 = 607 pixels. Portrait clips keep the current layout.
     */
    private void adjustPreviewSize(float videoWidth, float videoHeight) {
        if (videoWidth > videoHeight) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ((videoHeight / videoWidth) * getWidth()));
            layoutParams.gravity = Gravity.CENTER;
            previewView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showPreview(Bitmap bitmap, boolean isVertical) {
        // Vertical shots are stretched to fill the view, while others are scaled to fit inside it
        // with their aspect kept.
        if (isVertical) {
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        photoBitmap = bitmap;
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(VISIBLE);
        captureLayout.startTypeButtonAnimator();
        captureLayout.startAlphaAnimation();
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        switch (selectedIndex) {
            case STATE_STOP:
                photoView.setVisibility(INVISIBLE);
                break;
            case STATE_RESULT:
                refreshImage();
                // STATE_RESULT here throws the recorded clip away: playback stops, the file at
                // videoPath is deleted and the full-size preview restarts.
                com.wellebex.garsario.camera.util.CameraFileUtils.deleteFile(videoPath);
                previewView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                stateMachine.startPreview(previewView.getHolder(), previewRatio);

                break;
            case STATE_PREVIEW:
                previewView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                break;
        }
        // Every state leaves the switch and flash icons visible and the capture layout reset.
        switchView.setVisibility(VISIBLE);
        flashView.setVisibility(VISIBLE);
        captureLayout.resetCaptureLayout();
    }

    @Override
    public void clearImage() {
        LogUtils.log("startPreviewCallback");
        // Shows the focus animation at a point half the focus view's width and height in from the
        // top-left corner.
        this.isPointInside(focusView.getWidth() / 2, focusView.getHeight() / 2);
    }

    @Override
    public void refreshImage() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setTip(String tip) {
        captureLayout.setTip(tip);
    }

    @Override
    public boolean isPointInside(float x, float y) {

        // Points at or below the top of the capture layout are ignored and return false.
        if (y > captureLayout.getTop()) {
            return false;
        }

        focusView.setVisibility(VISIBLE);

        // Clamps the point so the focus view stays whole: x lies between half its width and
        // screenWidth minus half its width, and y between half its width and the capture layout's
        // top minus half its width.
        if (x < focusView.getWidth() / 2) {
            x = focusView.getWidth() / 2;
        }
        if (x > screenWidth - focusView.getWidth() / 2) {
            x = screenWidth - focusView.getWidth() / 2;
        }
        if (y < focusView.getWidth() / 2) {
            y = focusView.getWidth() / 2;
        }
        if (y > captureLayout.getTop() - focusView.getWidth() / 2) {
            y = captureLayout.getTop() - focusView.getWidth() / 2;
        }
        focusView.setX(x - (focusView.getWidth() / 2));
        focusView.setY(y - (focusView.getHeight() / 2));

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        // Scale shrinks from 1 to 0.6, then alpha blinks three times; setDuration gives each
        // animation 400 ms.
        animSet.play(scaleX).with(scaleY).before(alpha);
        animSet.setDuration(400);
        animSet.start();
        return true;
    }

    private void focusAt(float x, float y) {
        // The focus view is hidden when the state machine reports that focusing has finished.
        stateMachine.focus(x, y, new AudioCallModel.FocusCallback() {
            @Override
            public void onFinished() {
                focusView.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取vidioView的尺寸
        int videoViewWidth = this.previewView.getMeasuredWidth();
        int videoViewHeight = this.previewView.getMeasuredHeight();
        // The ratio is taken only from the first measure pass; later size changes keep it. For
        // example, a 1080x1920 preview gives 1920 / 1080 = 1.78.
        if (this.previewRatio == 0f) {
            this.previewRatio = videoViewHeight / (float) videoViewWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x1, x2, y1, y2;
        float pinchDistance;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // One finger going down asks the camera to focus at that point.
                if (event.getPointerCount() == 1) {
                    // 对焦
                    x1 = event.getX();
                    y1 = event.getY();
                    focusAt(x1, y1);
                }
                if (event.getPointerCount() == 2) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // A one-finger move re-arms the pinch, so the next two-finger move records a
                    // new starting distance.
                    pinchReady = true;
                }
                if (event.getPointerCount() == 2) {
                    // 双指缩放
                    x1 = event.getX(0);
                    y1 = event.getY(0);
                    x2 = event.getX(1);
                    y2 = event.getY(1);
                    pinchDistance = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
                    if (pinchReady) {
                        lastPinchDistance = pinchDistance;
                        pinchReady = false;
                    }
                    // Zooms only once the spread has changed by at least one zoomStep, and then
                    // re-arms so the next move starts from the new distance. For example, with a
                    // step of 67 a change of 70 gives t = 1 and zooms by 70, while a change of 40
                    // gives t = 0 and does nothing.
                    int zoomDistance = (int) (pinchDistance - lastPinchDistance);
                    int t = zoomDistance / zoomStep;
                    if (t != 0) {
                        pinchReady = true;
                        stateMachine.zoom(pinchDistance - lastPinchDistance, 145);
                    }
                }
                break;
            case MotionEvent.ACTION_UP: // 判断手指抬起
                pinchReady = true;
                break;
        }
        // Returns true for every event so this view receives the whole gesture.
        return true;
    }

    public void setCameraListener(BitmapCallback cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * 设置录制视频时长
     *
     * @param duration 毫秒
     */
    public void setDuration(int duration) {
        // Stored so the value is kept even when the capture layout does not exist yet.
        maxDuration = duration;
        if (captureLayout != null) {
            captureLayout.setDuration(duration);
        }
    }

    /**
     * 设置拍照按钮的功能
     */
    public void setFeatures(int state) {
        captureLayout.setButtonFeatures(state);
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    /**
     * 设置录制视频质量
     */
    public void setMediaQuality(int quality) {
        // Quality and save path are passed to the shared model rather than kept in this view.
        AudioCallModel.getInstance().setQuality(quality);
    }

    public void setRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void setSaveVideoPath(String path) {
        AudioCallModel.getInstance().setSavePath(path);
    }

}
