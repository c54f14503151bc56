/*
 * On the offline broadcast, sends a message broadcast with count 0 and stops the push service,
 * which is addressed by its action and limited to this app's package.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

public class OfflineReceiver extends BroadcastReceiver {
	
	private static void stopPushService(final Context context){
		ToolUtils.sendMessageBroadcast(context, 0, null);
		Intent intent=new Intent("com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.action.PushService");
		intent.setPackage(context.getPackageName());
		context.stopService(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String onLineBroadcast = context.getString(R.string.offline_broadcast);
		// Any action other than the offline_broadcast resource string is ignored.
		if(intent.getAction().equals(onLineBroadcast)) {
			stopPushService(context);
		}
	}
}
