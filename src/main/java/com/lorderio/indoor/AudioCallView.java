/*
 * Handles locator messages posted by PositionCallbackAdapter on the thread that created it.
 * MSG_LOCATION_UPDATE restarts localization, MSG_POSITION_RESULT forwards a position to the
 * helper's PositionListener, and every other code is accepted and ignored.
 */
package com.lorderio.indoor;

import android.os.Handler;
import android.os.Message;

import com.velsanix.navigation.location.common.PositionResult;

import java.util.ArrayList;

class AudioCallView extends Handler {

    final IndoorLocationHelper owner;

    AudioCallView(IndoorLocationHelper owner) {
        this.owner = owner;
    }

    /**
     * Counts results carrying the no-position marker; it wraps back to 0 when it reaches 10.
     */
    int lostCount = 0;

    void dispatchResult(Message message, String source, String errorCode) {
        ArrayList<PositionResult> positionResults = message.getData()
                .getParcelableArrayList("List" + message.what);
        // Messages without the list entry stop here. One example is the empty MSG_POSITION_RESULT
        // sent by onLocatorState for state 1, whose bundle has no "List13" key.
        if (positionResults == null)
            return;

        PositionResult currentResult = message.getData().getParcelable(
                "Data" + message.what);

        // Exactly (0, 0, -99) marks "no position". Such results are counted and are never passed
        // to the listener.
        if (currentResult.positionX == 0 && currentResult.positionY == 0
                && currentResult.positionZ == -99) {

            lostCount++;
            if (lostCount >= 10) {
                lostCount = 0;
            }
        } else {
            owner.positionListener.onPositionResult(currentResult);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                break;
            case 401:
                break;
            case IndoorLocationHelper.MSG_ERROR: {
                break;
            }
            case 5:
                break;
            case IndoorLocationHelper.MSG_LOCATION_UPDATE:
                owner.indoorLocator.startLocalization();
                break;
            case IndoorLocationHelper.MSG_TIMEOUT:
                break;

            case IndoorLocationHelper.MSG_POSITION_RESULT:
                dispatchResult(msg, "RETURNED", "300");

                break;
            case IndoorLocationHelper.MSG_SCAN_START:
                break;
            case IndoorLocationHelper.MSG_SCAN_STOP:
                break;

            case IndoorLocationHelper.MSG_SCAN_FAILED:
            case IndoorLocationHelper.MSG_SCAN_ERROR:
                msg.getData().getString("");

                break;
            default:
                break;
        }
    }
}
