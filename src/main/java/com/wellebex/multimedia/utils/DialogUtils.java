/*
 * Builds and shows a two-button AlertDialog for an activity and reports through a one-method
 * callback which button was pressed. showTipDialog gives both buttons one click handler, shows the
 * dialog, and then recolours each button whose colour argument is nonzero.
 */
package com.wellebex.multimedia.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Chat-side dialogs.
 */
public class DialogUtils {

    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }

    /**
     * Two-button tip; the listener hears true for the confirm button, false for cancel. Button
     * colours (0 keeps the theme's) are colour values.
     */
    public static AlertDialog showTipDialog(Activity activity, String title, String message, String cancelText, String confirmText,
                                            ConfirmListener listener, int cancelColor, int confirmColor) {
        // Both buttons share this handler. which equals BUTTON_POSITIVE only for the confirm
        // button, so a cancel tap reports false. With a null listener, a tap just closes the
        // dialog.
        DialogInterface.OnClickListener click = (dialog, which) -> {
            if (listener != null) {
                listener.onResult(which == DialogInterface.BUTTON_POSITIVE);
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, click)
                .setPositiveButton(confirmText, click)
                .show();
        // getButton only returns a button once the dialog has been created, so the recolouring has
        // to come after show().
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (confirmColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
        }
        return dialog;
    }
}
