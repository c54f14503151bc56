package com.webank.faceaction.ui.component;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the WeBank SDK tip dialog (not served): an AlertDialog with a title, a message and
 * a confirm and an optional cancel button that call the listener.
 */
public class TipDialog {
    public interface TipDialogListener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private String title, message, confirmText, cancelText;
    private TipDialogListener listener;
    private AlertDialog dialog;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialog withTitle(String title) {
        return setTitle(title);
    }

    public TipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public TipDialog withContent(String message) {
        return setMessage(message);
    }

    public TipDialog setPositiveText(String text) {
        confirmText = text;
        return this;
    }

    public TipDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public TipDialog withConfirmText(String text) {
        return setPositiveText(text);
    }

    public TipDialog setNegativeText(String text) {
        cancelText = text;
        return this;
    }

    public TipDialog setCancelText(String text) {
        return setNegativeText(text);
    }

    public TipDialog withCancelText(String text) {
        return setNegativeText(text);
    }

    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    public void setTipDialogListener(TipDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(confirmText, (d, w) -> {
                        if (listener != null) listener.onConfirm();
                    });
            if (cancelText != null) {
                builder.setNegativeButton(cancelText, (d, w) -> {
                    if (listener != null) listener.onCancel();
                });
            }
            dialog = builder.create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
