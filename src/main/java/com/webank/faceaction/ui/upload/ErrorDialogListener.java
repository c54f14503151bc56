/*
 * Handles the confirm button of the error dialog: it closes the dialog, marks verification
 * finished, reports the task's error code and faceCode to the result listener, and finishes the
 * activity. Cancel does nothing.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.component.TipDialog;

class ErrorDialogListener implements TipDialog.TipDialogListener {
    @Override
    public void onConfirm() {
        if (task.fragment.tipDialog != null) {
            task.fragment.tipDialog.dismiss();
        }
        task.fragment.sdk.setIsFinishedVerify(true);
        if (task.fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            task.fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(task.errorCode,false,
                    null, task.faceCode, null, null);
        }

        // The activity can already be detached when confirm is pressed; finishing is skipped then.
        if (task.fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }

    @Override
    public void onCancel() {
    }

    final ErrorDialogTask task;

    ErrorDialogListener(ErrorDialogTask task) {
        this.task = task;
    }
}
