/*
 * Maps camera errors from the preview to a logged message and an error dialog on the owning
 * recording fragment. Each handled type picks a string-resource title and a numeric code, logs the
 * title with the error's message, and calls showErrorDialog. Types -10, -20 and -21 are reported
 * only when the sdk's isCheckVideo() is true. The fragment's cameraErrorOccurred flag is shared
 * state: an unlisted type sets it, and from then on types -1 and -2 only log a warning instead of
 * showing a dialog.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.camera.CameraPreview;
import com.webank.normal.tools.WLogger;

class CameraErrorHandler implements CameraPreview.CameraErrorListener {

    final FaceRecordFragment fragment;

    CameraErrorHandler(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraError(CameraPreview.CameraError error) {
        // With no attached activity the error is dropped without logging or a dialog.
        if (fragment.getActivity() == null) {
            return;
        }

        // Each reported type logs at error level under the "FaceRecordFragment" tag; -60, -1 and
        // -2 pass code 50000 to the dialog, while all the others pass 60000.
        int errorType = error.getErrorType();
        String errorTitle;
        switch (errorType) {
            case -60:
                errorTitle = fragment.getStringRes(R.string.wbcf_reconncet_camera_failed);
                WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                fragment.showErrorDialog(errorTitle, 50000, error.getErrorMessage());
                break;
            case -50:
                errorTitle = fragment.getStringRes(R.string.wbcf_video_record_failed);
                WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                fragment.showErrorDialog(errorTitle, 60000, error.getErrorMessage());
                break;
            case -40:
                errorTitle = fragment.getStringRes(R.string.wbcf_get_pic_failed);
                WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                fragment.showErrorDialog(errorTitle, 60000, error.getErrorMessage());
                break;
            case -10:
            case -20:
                // -10 and -20 reuse the video-record-failed title of -50; when isCheckVideo() is
                // false they, like -21, are ignored with no log at all.
                if (fragment.sdk.isCheckVideo()) {
                    errorTitle = fragment.getStringRes(R.string.wbcf_video_record_failed);
                    WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                    fragment.showErrorDialog(errorTitle, 60000, error.getErrorMessage());
                }
                break;
            case -21:
                if (fragment.sdk.isCheckVideo()) {
                    errorTitle = fragment.getStringRes(R.string.wbcf_open_audio_permission);
                    WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                    fragment.showErrorDialog(errorTitle, 60000, error.getErrorMessage());
                }
                break;
            case -2:
            case -1:
                // cameraErrorOccurred turns true only in the default branch, so -1 or -2 show the
                // permission dialog until some unlisted type has arrived, and after that only log
                // a warning.
                if (!fragment.cameraErrorOccurred) {
                    errorTitle = fragment.getStringRes(R.string.wbcf_open_camera_permission);
                    WLogger.e("FaceRecordFragment", errorTitle + ": " + error.getErrorMessage());
                    fragment.showErrorDialog(errorTitle, 50000, error.getErrorMessage());
                } else {
                    WLogger.w("FaceRecordFragment", "restart camera error");

                }
                break;
            default:
                // later camera open errors are then only logged
                fragment.cameraErrorOccurred = true;
                break;
        }
    }
}
