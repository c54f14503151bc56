/*
 * Receives the "<package>.SHOW_NOTIFICATION" broadcast, which NotificationBinder registers. It
 * shows the notification only when the NOTIFICATION_API extra equals the Base64-decoded push API
 * key resource, and then passes the id, title and message extras to Notifier.fetchOfflineMessage.
 */
package com.wellebex.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.wellebex.message.R;
import com.wellebex.message.notifier.Notifier;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent == null){
			return;
		}

		String action = intent.getAction();

		if(String.format("%s.SHOW_NOTIFICATION", context.getPackageName()).equals(action)){
			String api = intent.getStringExtra("NOTIFICATION_API");
			String apiKey = null;
			try{
				// A missing or unreadable resource leaves apiKey null, and then every broadcast is
				// dropped below.
				apiKey = context.getString(R.string.wellebex_push_api_key);
			}catch(Exception e){}
			if(api != null){
				if(apiKey != null){
					// Decoded bytes become a String with the platform default charset before the
					// exact comparison.
					String authApi = new String(Base64.decode(apiKey,Base64.DEFAULT));
					if(!authApi.equals(api)){
						return;
					}
				}else{
					return;
				}
			}else{
				return;
			}
			String hisId = intent.getStringExtra("NOTIFICATION_ID");
			String nTitle = intent.getStringExtra("NOTIFICATION_TITLE");
			String nContent = intent.getStringExtra("NOTIFICATION_MESSAGE");
			Notifier notifier = new Notifier(context);
			notifier.fetchOfflineMessage(hisId, nTitle, nContent);
		}
	}
}
