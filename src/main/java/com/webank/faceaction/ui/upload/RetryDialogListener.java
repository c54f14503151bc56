/*
 * Handles both buttons of the retry dialog. Confirm closes the dialog, sets needPreview and moves
 * the fragment's status back to the PREVIEW phase so the attempt can run again. Cancel closes the
 * dialog, marks verification finished, reports the task's error code, face code and message to the
 * result listener, and finishes the activity if it is still attached.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.FaceVerifyStatus;
import com.webank.faceaction.ui.component.TipDialog;

class RetryDialogListener implements TipDialog.TipDialogListener {

    @Override
    public void onConfirm() {
        if (task.fragment.tipDialog != null) {
            task.fragment.tipDialog.dismiss();
        }
        task.fragment.needPreview = true;
        task.fragment.faceStatus.setPhase(FaceVerifyStatus.Phase.PREVIEW);
    }

    @Override
    public void onCancel() {
        if (task.fragment.tipDialog != null) {
            task.fragment.tipDialog.dismiss();
        }
        task.fragment.sdk.setIsFinishedVerify(true);
        if (task.fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            task.fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(task.errorCode,false,
                    task.faceCode, task.faceMsg, null, null);
        }

        if (task.fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }

    final RetryDialogTask task;

    RetryDialogListener(RetryDialogTask task) {
        this.task = task;
    }
}
