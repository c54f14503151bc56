/*
 * Handles the alert broadcast by passing the JSON "content" extra to the floating-window service,
 * then using the payload's queueId to look up reminder settings through AppConfig.getRmdAlert. It
 * vibrates and plays the default ringtone when those settings ask for it. Broadcasts whose action
 * differs from the alert_broadcast resource string are ignored, and an empty settings string skips
 * both effects.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.medutilities.JsonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertReceiver extends BroadcastReceiver {
	/**
	 * Player shared by ring requests on this receiver instance; a delayed task stops and releases
	 * it 4000 ms after playback starts.
	 */
	MediaPlayer mp = new MediaPlayer();
	@Override
	public void onReceive(final Context context, Intent intent) {
		final String action = context.getString(R.string.alert_broadcast);
		if(intent.getAction().equals(action)) {
			String content = intent.getExtras().getString("content");
			Intent myIntent = new Intent();
			myIntent.setAction("com.wellebex.xhyy.FxService");
			myIntent.setPackage(context.getPackageName());
			myIntent.putExtra("content", content);
			// The service is started before the JSON is parsed, so the window appears even when
			// content is not valid JSON.
			context.startService(myIntent);
			
			try {
				JSONObject json = new JSONObject(content);
				String queueId = JsonUtils.getStr(json, "queueId");
				String str = AppConfig.getRmdAlert(context, queueId);
				if (!str.isEmpty()) {
					json = new JSONObject(str);
					boolean vibrate = JsonUtils.getBoolean(json, "vibrate");
					boolean ring = JsonUtils.getBoolean(json, "ring");
					if (vibrate) {
						// Values are milliseconds in off/on pairs: wait 100, vibrate 400, wait
						// 100, vibrate 400; a repeat index of -1 plays the pattern once.
						long[] pattern = {100, 400, 100, 400}; 
						((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
					}
					if (ring) {
						/*** 播放系统铃声    start ***/
						Handler handler = new Handler();
						 // A Handler created on the receiving thread runs this only after the
						 // current message, so playback begins after onReceive has returned.
						 handler.post(new Runnable() {
						        @Override
						        public void run()  {
						        	try {
										synchronized (this) {
											mp.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
											mp.prepare();
											mp.start();
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													mp.stop();
													mp.release();
												}
											}, 4000);
										}
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (SecurityException e) {
										e.printStackTrace();
									} catch (IllegalStateException e) {
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									} catch (Exception e) {
										e.printStackTrace();
									}
						        }
						    });
						/*** 播放系统铃声    end ***/
					}
				}
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
}
