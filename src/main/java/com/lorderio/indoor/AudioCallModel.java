/*
 * Handles the negative button of the Bluetooth dialog: it reports result code 6 to the helper's
 * pending callback, which is then cleared.
 */
package com.lorderio.indoor;

import android.content.DialogInterface;

class AudioCallModel implements DialogInterface.OnClickListener {

    final IndoorLocationHelper owner;

    AudioCallModel(IndoorLocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.owner.notifyEnableResult(6);
    }
}
