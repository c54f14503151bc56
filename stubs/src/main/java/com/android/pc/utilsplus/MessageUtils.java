package com.android.pc.utilsplus;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/** Stand-in for the com.android.pc IoC framework (not served): short messages to the user. */
public class MessageUtils {
    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }
}
