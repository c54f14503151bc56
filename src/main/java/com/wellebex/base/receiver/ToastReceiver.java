/*
 * Shows the broadcast's "msg" string extra as a toast through the application context; a null
 * intent is ignored, and a missing extra passes null to ToastHelper.
 */
package com.wellebex.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.base.util.ToastHelper;

public class ToastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
			return;
		}
        String str = intent.getStringExtra("msg");
        ToastHelper.showToast(context.getApplicationContext(), str);
    }

}
