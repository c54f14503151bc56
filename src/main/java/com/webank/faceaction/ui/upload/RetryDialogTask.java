/*
 * Runnable that shows a two-button dialog, with try-again and no-try texts, on the fragment. It
 * keeps the title, message, error code, face code and face message that RetryDialogListener
 * reports on cancel.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TipDialog;

class RetryDialogTask implements Runnable {

    @Override
    public void run() {
        // A dialog is built only when the fragment has none. An existing tipDialog, such as the
        // error dialog, is shown again as it is, with its own listener, and this task's values go
        // unused.
        if (fragment.tipDialog == null) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.tipDialog = new TipDialog(fragment.getActivity())
                    .withTitle(title).withContent(message)
                    .withConfirmText(fragment.getStringRes(R.string.wbcf_try_again))
                    .withCancelText(fragment.getStringRes(R.string.wbcf_no_try));
            fragment.tipDialog.setTipDialogListener(new RetryDialogListener(this));
        }
        // Showing is skipped when the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.tipDialog.show();
        }
    }

    final FaceRecordFragment fragment;
    final String title;
    final String message;
    final int errorCode;
    final String faceCode;
    final String faceMsg;

    RetryDialogTask(FaceRecordFragment fragment, String title, String message, int errorCode, String faceCode, String faceMsg) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
        this.faceCode = faceCode;
        this.faceMsg = faceMsg;
    }
}
