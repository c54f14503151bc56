/*
 * Handles the two buttons of the give-up dialog shown during upload. Confirming marks verification
 * finished, reports code 23000 to the result listener if one is set, drops the dialog and finishes
 * the activity. Cancelling only dismisses the dialog.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.ui.component.TipDialog;

class GiveUpDialogListener2 implements TipDialog.TipDialogListener {

    final UploadTitleBarListener parent;

    GiveUpDialogListener2(UploadTitleBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // 正在上传中退出
        parent.fragment.sdk.setIsFinishedVerify(true);
        if (parent.fragment.sdk.getFaceVerifyResultForSecureListener() != null) {
            parent.fragment.sdk.getFaceVerifyResultForSecureListener().onFinish(23000,false,null,    "用户上传时取消", null,null);

        }

        if (parent.fragment.giveUpDialog != null) {
            parent.fragment.giveUpDialog.dismiss();
            // Nulling the field lets a later back tap in UploadTitleBarListener build a fresh
            // dialog.
            parent.fragment.giveUpDialog = null;
        }
        if(parent.fragment.getActivity() != null){
            parent.fragment.getActivity().finish();
        }
    }

    @Override
    public void onCancel() {
        // 取消退出
        parent.fragment.giveUpDialog.dismiss();
    }
}
