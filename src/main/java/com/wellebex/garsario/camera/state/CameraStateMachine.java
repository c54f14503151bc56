package com.wellebex.garsario.camera.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.bitmap.ImageEditView;

import com.wellebex.garsario.camera.AudioCallModel;
import com.wellebex.garsario.camera.CameraView;

/**
 * States of the camera screen: previewing, showing a taken picture, or playing a recorded video.
 * Each action of the view is taken only in the state it belongs to. The camera itself is opened by the view
 * (openCallback) through AudioCallModel.initCamera.
 */
public class CameraStateMachine {
    private static final int PREVIEW = 0;
    private static final int PICTURE = 1;
    private static final int VIDEO = 2;

    private final Context context;
    private final ImageEditView view;
    private int state = PREVIEW;

    public CameraStateMachine(Context context, ImageEditView view, AudioCallModel.AudioCallView openCallback) {
        this.context = context;
        this.view = view;
    }

    private AudioCallModel model() {
        return AudioCallModel.getInstance();
    }

    public void startPreview(SurfaceHolder holder, float ratio) {
        model().startPreview(holder, ratio);
    }

    public void setFlashMode(String mode) {
        model().setFlashMode(mode);
    }

    /** The switch icon: turns to the other camera while previewing. */
    public void takePicture(SurfaceHolder holder, float ratio) {
        if (state == PREVIEW) {
            model().switchCamera(holder, ratio);
        }
    }

    /** The capture button's tap: takes the picture and shows it for confirmation. */
    public void finishRecord() {
        if (state != PREVIEW) {
            return;
        }
        model().takePicture(new AudioCallModel.PictureCallback() {
            @Override
            public void onTaken(Bitmap bitmap, boolean isVertical) {
                view.showPreview(bitmap, isVertical);
                state = PICTURE;
            }
        });
    }

    public void startRecord(Surface surface, float ratio) {
        if (state == PREVIEW) {
            model().startRecord(surface, ratio);
        }
    }

    public void stopRecord(final boolean isShort, long duration) {
        if (state != PREVIEW) {
            return;
        }
        model().stopRecord(isShort, new AudioCallModel.RecordCallback() {
            @Override
            public void onRecorded(String videoPath, Bitmap thumbnail) {
                if (isShort) {
                    view.setSelectedIndex(CameraView.STATE_RECORD);
                } else {
                    view.showSavedImage(thumbnail, videoPath);
                    state = VIDEO;
                }
            }
        });
    }

    /** Cancel: drops the picture or video and goes back to the preview. */
    public void restartPreview(SurfaceHolder holder, float ratio) {
        if (state == PICTURE) {
            model().startPreview(holder, ratio);
            view.setSelectedIndex(CameraView.STATE_STOP);
        } else if (state == VIDEO) {
            view.setSelectedIndex(CameraView.STATE_RESULT);
        }
        state = PREVIEW;
    }

    /** Confirm: hands over the picture or the video. */
    public void confirm() {
        if (state == PICTURE) {
            view.setProgress(CameraView.STATE_STOP);
        } else if (state == VIDEO) {
            view.setProgress(CameraView.STATE_RESULT);
        }
        state = PREVIEW;
    }

    public void zoom(float distance, int type) {
        model().zoom(distance, type);
    }

    /** Focus is asked only on the preview and where the view shows the focus indicator. */
    public void focus(float x, float y, AudioCallModel.FocusCallback callback) {
        if (state == PREVIEW && view.isPointInside(x, y)) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            model().focus(x, y, dm.widthPixels, dm.heightPixels, callback);
        }
    }
}
