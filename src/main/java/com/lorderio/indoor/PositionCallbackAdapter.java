/*
 * Turns LocatorCallback events into messages on the helper's current handler. State codes map to
 * helper message codes, and accepted positions are packed into the bundle under the keys that
 * AudioCallView.dispatchResult reads.
 */
package com.lorderio.indoor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.velsanix.navigation.location.common.PositionResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import locator.LocatorCallback;

class PositionCallbackAdapter implements LocatorCallback {
    final IndoorLocationHelper owner;
    /**
     * Held weakly so the activity is not kept alive; positions are dropped once it has been
     * collected.
     */
    WeakReference<Activity> activityRef = null;
    public PositionCallbackAdapter(IndoorLocationHelper owner, Activity activity) {
        this.owner = owner;
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onLocatorState(int depId){

        // State 0 maps to MSG_READY, 1 to a data-less MSG_POSITION_RESULT, and 2 or 3 to
        // MSG_ERROR; other codes are ignored. owner.handler must be set, meaning positioning has
        // started.
        switch (depId) {

            case 0:
                owner.handler.sendEmptyMessage(IndoorLocationHelper.MSG_READY);
                break;

            case 1:
                owner.handler.sendEmptyMessage(IndoorLocationHelper.MSG_POSITION_RESULT);
                break;
            case 2:
            case 3:
                owner.handler.sendEmptyMessage(IndoorLocationHelper.MSG_ERROR);
                break;
        }
    }
    @Override
    public void onLocatorPosition(PositionResult positionResult) {
        if ((Activity) activityRef.get() == null)
            return;

        // A position is dropped when x or y is exactly 0; for example, (5.2, 0, 1) is never sent.
        if (0.0D != positionResult.positionX
                && 0.0D != positionResult.positionY) {
            // flag is set to 1 only for a nonzero z.
            if (positionResult.positionZ != 0.0) {
                positionResult.flag = 1;
            }
            Message message = new Message();
            // 13 is MSG_POSITION_RESULT. The keys "List13" and "Data13" must match
            // dispatchResult's "List"+what and "Data"+what.
            message.what = 13;
            Bundle bundle = new Bundle();
            ArrayList<PositionResult> aPositionResultList = new ArrayList<PositionResult>();
            aPositionResultList.add(positionResult);
            message.getData().putParcelableArrayList("List" + message.what,
                    aPositionResultList);
            message.getData().putParcelable("Data" + message.what, positionResult);

            // stopPositioning may have cleared the handler, in which case the position is silently
            // discarded.
            if (owner.handler != null) {
                owner.handler.sendMessage(message);
            }
        }
    }

}
