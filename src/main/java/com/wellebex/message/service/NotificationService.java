/*
 * Hosts the push connection as a daemon work service. The constructor creates a NotificationBinder
 * with the service as its context, onCreate starts it, and startWork or resumeWork start its
 * two-minute handler loop once, guarded by a flag. onDestroy cancels scheduled jobs and then stops
 * the binder.
 */
package com.wellebex.message.service;

import android.content.Intent;
import android.os.IBinder;

import com.wellebex.daemon.AbsWorkService;

/**
 * 推送服务
 */
public class NotificationService extends AbsWorkService{
	
	private NotificationBinder binder;
	/**
	 * Prevents a second what-0 message, which would start a duplicate heartbeat loop; nothing in
	 * this class sets it back to false.
	 */
	private boolean started;
	
	public NotificationService() {
		binder = new NotificationBinder(this);
	}
	
	private void ensureStarted() {
		if(!started) {
			started = true;
			binder.sendHandlerMessage(0);
		}
	}

	@Override
	public Boolean isWorkRunning(Intent intent, int flags, int startId) {
		return this.started;
	}

	@Override
	public Boolean shouldStopService(Intent intent, int flags, int startId) {
		// The service never asks to be stopped.
		return false;
	}

	@Override
	public void startWork(Intent intent, int flags, int startId) {
		// Connect is requested on each work start, even when the heartbeat is already running.
		binder.connect();
		ensureStarted();
	}

	@Override
	public void resumeWork(Intent intent, int flags, int startId) {
		if(!started){
			started = true;
			binder.sendHandlerMessage(0);
		}
	}

	@Override
	public void onCreate() {
		binder.start();
	}

	@Override
	public void onDestroy() {
		cancelScheduledJobs();
		binder.stop();
	}

	@Override
	public IBinder onBind(Intent intent, Void alwaysNull) {
		return null;
	}

	@Override
	public void onServiceKilled(Intent intent) {
		
	}
	
}
