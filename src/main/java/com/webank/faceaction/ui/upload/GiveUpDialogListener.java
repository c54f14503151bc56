/*
 * Handles the buttons of the give-up dialog that BackKeyListener shows. It reaches the upload
 * fragment and its sdk through that listener.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.component.TipDialog;

class GiveUpDialogListener implements TipDialog.TipDialogListener {
    final BackKeyListener parent;

    GiveUpDialogListener(BackKeyListener parent) {

        this.parent = parent;
    }

    @Override
    public void onConfirm() {

        // On confirm, the sdk is marked finished first. Then the secure listener, if one is set,
        // gets a failed result, the dialog is dismissed and cleared, and the activity is closed.
        parent.fragment.sdk.setIsFinishedVerify(true);
        if (parent.fragment.sdk.getFaceVerifyResultForSecureListener() != null)
            parent.fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(23000, false, null, "\u7528\u6237\u4E0A\u4F20\u65F6\u53D6\u6D88", null, null);
        if (parent.fragment.giveUpDialog != null) {
            parent.fragment.giveUpDialog.dismiss();
            parent.fragment.giveUpDialog = null;
        }
        if (parent.fragment.getActivity() != null)
            parent.fragment.getActivity().finish();
    }

    @Override
    public void onCancel() {

        parent.fragment.giveUpDialog.dismiss();
    }
}
