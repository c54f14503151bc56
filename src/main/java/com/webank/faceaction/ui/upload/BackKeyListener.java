/*
 * Handles the back key on the upload fragment's view. On the release of the back key it builds and
 * shows a give-up dialog whose buttons are handled by GiveUpDialogListener. The dialog is kept in
 * the fragment's giveUpDialog field, which is shared with that listener.
 */
package com.webank.faceaction.ui.upload;

import android.view.KeyEvent;
import android.view.View;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.TipDialog;

/**
 * 点击返回按钮时，弹出放弃验证dialog
 */
class BackKeyListener implements View.OnKeyListener {
    final UploadVideoFragment fragment;

    BackKeyListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key release is handled, so one press and release of the back key acts once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The dialog is built only while the fragment holds none, so repeated back
                    // presses do not stack dialogs.
                    if (fragment.giveUpDialog == null && fragment.getActivity() != null) {
                        fragment.giveUpDialog = new TipDialog(fragment.getActivity()).setTitle(fragment.getActivity().getString(R.string.wbcf_giveup_verify)).setMessage(fragment.getActivity().getString(R.string.wbcf_giveup_verify_tips)).setConfirmText(fragment.getActivity().getString(R.string.wbcf_sure)).setCancelText(fragment.getActivity().getString(R.string.wbcf_cancle));
                        fragment.giveUpDialog.setListener(new GiveUpDialogListener(BackKeyListener.this));
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
                            fragment.giveUpDialog.show();
                    }
                    // The back key is consumed even when no dialog is built, so the default back
                    // handling does not run.
                    return true;
            }
        }
        return false;
    }

}
