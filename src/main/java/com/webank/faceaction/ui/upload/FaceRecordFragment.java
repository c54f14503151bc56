/*
 * Drives the face-recording screen through the PREVIEW and RECORD phases kept in FaceVerifyStatus,
 * with this fragment as its listener. initContent builds the view, attaches a CameraErrorHandler,
 * requests the compare types through a CompareTypeCallback and then enters PREVIEW. The first
 * PREVIEW posts a StartPreviewTask to the main handler. A successful startPreview switches to
 * RECORD, which records to the SDK's video path and starts a MouthOpenTimer. Error and retry
 * dialogs are posted to the same handler, and onDestroy empties it before it stops the recording.
 */
package com.webank.faceaction.ui.upload;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceActiveCompareType;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyStatus;
import com.webank.faceaction.ui.camera.CameraPreview;
import com.webank.faceaction.ui.component.TipDialog;

/**
 * The recording screen: asks for the liveness types, opens the camera preview and records the
 * face video; camera and network errors end in the error or retry dialog.
 */
public class FaceRecordFragment extends BaseMidFragment implements FaceVerifyStatus.PhaseListener {
    WbCloudFaceVerifySdk sdk;
    TipDialog tipDialog;
    CameraPreview cameraPreview;
    /**
     * Main-looper handler for the preview start and dialogs; onDestroy drops whatever is still
     * queued.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    FaceVerifyStatus faceStatus;
    boolean cameraErrorOccurred;
    /**
     * Lets only the first PREVIEW post a preview start, even if PREVIEW is set again.
     */
    boolean needPreview = true;
    int restartCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = WbCloudFaceVerifySdk.getInstance();
        faceStatus = new FaceVerifyStatus(this);
    }

    @Override
    public void initContent() {
        // A compare type of "none" gets the liveness-detection title; any other type gets the
        // face-verification title.
        setTitleOnly(sdk.getCompareType().equals("none") ? "活体检测" : "人脸验证");
        inflateAndAdd(R.layout.wbcfmid_face_record_layout);
        cameraPreview = findView(R.id.wbcf_camera_preview);
        cameraPreview.setCameraErrorListener(new CameraErrorHandler(this));
        GetFaceActiveCompareType.requestExec(sdk.getCompareType(), new CompareTypeCallback(this));
        // setPhase calls onPhase straight away, so cameraPreview must already be assigned here;
        // the preview itself starts later, when the posted task runs.
        faceStatus.setPhase(FaceVerifyStatus.Phase.PREVIEW);
    }

    @Override
    public void onPhase(FaceVerifyStatus.Phase phase) {
        if (phase == FaceVerifyStatus.Phase.PREVIEW && needPreview) {
            needPreview = false;
            handler.post(new StartPreviewTask(this));
        } else if (phase == FaceVerifyStatus.Phase.RECORD) {
            startRecord();
        }
    }

    void startPreview() {
        // Only a successful preview moves on to RECORD. On false the phase stays PREVIEW, and
        // since needPreview is already false, nothing here tries again.
        if (cameraPreview.startPreview()) {
            faceStatus.setPhase(FaceVerifyStatus.Phase.RECORD);
        }
    }

    void startRecord() {
        cameraPreview.startRecord(sdk.getVideoPath());
        new MouthOpenTimer(this, 3000, 1000).start();
    }

    String getStringRes(int id) {
        // getActivity() is null once the fragment is detached; an empty string is returned then.
        return getActivity() == null ? "" : getActivity().getString(id);
    }

    void playVoice(int rawId) {
        // MediaPlayer.create returns null when the resource cannot be played; each player releases
        // itself when playback completes.
        MediaPlayer player = MediaPlayer.create(getActivity(), rawId);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    void showErrorDialog(String title, int errorCode, String faceCode) {
        // Posting means the dialog is shown from the main looper, whatever thread the caller is
        // on.
        handler.post(new ErrorDialogTask(this, title, errorCode, faceCode));
    }

    void showRetryDialog(String title, String message, int errorCode, String faceCode, String faceMsg) {
        handler.post(new RetryDialogTask(this, title, message, errorCode, faceCode, faceMsg));
    }

    @Override
    public void onDestroy() {
        // Queued preview and dialog tasks are dropped first, so none of them runs against a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (cameraPreview != null) {
            cameraPreview.stopRecord();
        }
        super.onDestroy();
    }
}
