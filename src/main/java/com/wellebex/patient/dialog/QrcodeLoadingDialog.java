package com.wellebex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner shown while the QR card picture is made and shared; it can't be cancelled by the user. */
public class QrcodeLoadingDialog extends Dialog {

    public QrcodeLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
