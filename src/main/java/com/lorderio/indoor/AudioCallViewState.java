/*
 * Handles the positive button of the Bluetooth dialog by opening the system Bluetooth settings
 * screen for a result. It uses REQUEST_ENABLE_BLUETOOTH, the only request code that
 * IndoorLocationHelper.onActivityResult acts on. That method then rechecks the adapter and reports
 * the outcome.
 */
package com.lorderio.indoor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class AudioCallViewState implements DialogInterface.OnClickListener {

    final IndoorLocationHelper owner;

    AudioCallViewState(IndoorLocationHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    private final Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivityForResult(intent, IndoorLocationHelper.REQUEST_ENABLE_BLUETOOTH);
    }
}
