/*
 * Dialog click listener that finishes the activity it was built with, whichever button was
 * pressed, because which is ignored.
 */
package com.evvavio.api;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
