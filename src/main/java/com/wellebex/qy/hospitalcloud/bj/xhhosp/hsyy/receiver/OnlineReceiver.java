/*
 * Mirrors the offline path. On the online broadcast it sends a message broadcast carrying the
 * unread push-message count from DBManager, starts the push service with the push host as the
 * "push_host" extra, and then notifies an optional listener.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.DBManager;

public class OnlineReceiver extends BroadcastReceiver {
	
	/**
	 * Set through setOnlineListener; while it is null, a matching broadcast only starts the
	 * service.
	 */
	private OnlineListener mOnlineListener;
	
	private static void startPushService(final Context context){
		ToolUtils.sendMessageBroadcast(context, DBManager.getInstance().getMsgPushNoReadCount(context), null);
		// Setting the package as well as the action keeps the start request inside this app.
		Intent intent=new Intent("com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.action.PushService");
		intent.setPackage(context.getPackageName());
		
		intent.putExtra("push_host", UrlConfig.getPushHost(context));
		
		context.startService(intent);
	}
	 
	public OnlineListener getOnlineListener() {
		return mOnlineListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String onLineBroadcast = context.getString(R.string.online_broadcast);
		if(intent.getAction().equals(onLineBroadcast)) {
			startPushService(context);
			// The listener is called once for each matching broadcast, after the service start has
			// been requested.
			if(null != mOnlineListener){
				mOnlineListener.onLine();
			}
		}
	}
	
	public void setOnlineListener(OnlineListener onlineListener) {
		mOnlineListener = onlineListener;
	}

	public interface OnlineListener{
		public void onLine();
	}
}
