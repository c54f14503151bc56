/*
 * Reacts to the title bar back button while uploading. It builds a confirm dialog from string
 * resources, attaches GiveUpDialogListener2 for its buttons and shows it. The right title button
 * does nothing.
 */
package com.webank.faceaction.ui.upload;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TipDialog;
import com.webank.faceaction.ui.component.TitleBar;

class UploadTitleBarListener implements TitleBar.TitleBarListener {

    final UploadVideoFragment fragment;

    UploadTitleBarListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        // 上传中点击退出
        if (fragment.giveUpDialog != null) return;
        if (fragment.getActivity() == null) return;
        fragment.giveUpDialog = new TipDialog(fragment.getActivity())
                .setTitle(fragment.getActivity().getString(R.string.wbcf_giveup_verify))
                .setMessage(fragment.getActivity().getString(R.string.wbcf_giveup_verify_tips))
                .setPositiveText(fragment.getActivity().getString(R.string.wbcf_sure))
                .setNegativeText(fragment.getActivity().getString(R.string.wbcf_cancle));
        fragment.giveUpDialog.setListener(new GiveUpDialogListener2(this));
        // The dialog is shown only while the activity is still running.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.giveUpDialog.show();
        }
    }

    @Override
    public void onRightClick() {

    }
}
