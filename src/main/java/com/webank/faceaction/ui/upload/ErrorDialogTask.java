/*
 * Runnable that shows a one-button error dialog on the fragment and keeps the message, error code
 * and face code for ErrorDialogListener to report on confirm.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TipDialog;

class ErrorDialogTask implements Runnable {
    final FaceRecordFragment fragment;
    final String message;
    final int errorCode;
    final String faceCode;

    ErrorDialogTask(FaceRecordFragment fragment, String message, int errorCode, String faceCode) {
        this.fragment = fragment;
        this.message = message;
        this.errorCode = errorCode;
        this.faceCode = faceCode;
    }

    @Override
    public void run() {
        // A dialog is built only when the fragment has none. If one already exists, such as a
        // retry dialog, that dialog is shown again with its own listener, and this task's message
        // and codes go unused.
        if (fragment.tipDialog == null) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.tipDialog = new TipDialog(fragment.getActivity()).withTitle(fragment.getStringRes(R.string.wbcf_verify_error)).withContent(message)
                    .withConfirmText("知道了");
            fragment.tipDialog.setTipDialogListener(new ErrorDialogListener(this));
        }
        // Showing is skipped when the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.tipDialog.show();
        }
    }
}
