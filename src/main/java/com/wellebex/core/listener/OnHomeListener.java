/*
 * Turns system and app broadcasts into HomeListener callbacks: home-key and recent-apps presses,
 * screen on and off, and two package-scoped actions. The constructor builds the IntentFilter, and
 * setHomeListener creates the receiver, so it must run before registerReceiver, which does nothing
 * while the receiver is null. Registration and unregistration use the Context given to the
 * constructor.
 */
package com.wellebex.core.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键监听
 */
public class OnHomeListener {
	/**
	 * Formatted with the package name, e.g. com.example.app.BACK.HOME, so the action is scoped to
	 * this app.
	 */
	public static final String BACK_HOME_FORMAT = "%s.BACK.HOME";
	public static final String FIRST_MAIN_FORMAT = "%s.FIRST.MAIN";

	private Context context;
	private IntentFilter intentFilter;
	private HomeKeyReceiver receiver;
	private HomeListener listener;

	public OnHomeListener(Context activity) {
		context = activity;
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// If building these actions throws, the filter keeps only the system actions.
		try {
			intentFilter.addAction(String.format(BACK_HOME_FORMAT, context.getPackageName()));
			intentFilter.addAction(String.format(FIRST_MAIN_FORMAT, context.getPackageName()));
		} catch (Exception e) {
		}
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
	}

	/**
	 * Call it before registerReceiver and not while registered, since each call replaces the
	 * receiver that unregisterReceiver passes to the Context.
	 */
	public void setHomeListener(HomeListener listener) {
		this.listener = listener;
		receiver = new HomeKeyReceiver();
	}

	public void registerReceiver() {
		if (receiver != null)
			context.registerReceiver(receiver, intentFilter);
	}

	public void unregisterReceiver() {
		if (receiver != null)
			context.unregisterReceiver(receiver);
	}

	private class HomeKeyReceiver extends BroadcastReceiver {
		/**
		 * Values of the "reason" extra carried by ACTION_CLOSE_SYSTEM_DIALOGS; other reasons are
		 * ignored.
		 */
		final String reasonExtraKey = "reason";
		final String recentAppsReason = "recentapps";
		final String homeKeyReason = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (null != action) {
				if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
					String reason = intent.getStringExtra(reasonExtraKey);
					if (null != reason && listener != null) {
						if (reason.equals(homeKeyReason)) {
							listener.onHomePressed();
						} else if (reason.equals(recentAppsReason)) {
							listener.onRecentAppsPressed();
						}
					}
				} else if (action.equals(Intent.ACTION_USER_PRESENT) && listener != null) {
					listener.onScreenOn();
				} else if (action.equals(String.format(BACK_HOME_FORMAT, context.getPackageName())) && listener != null) {
					listener.onHomePressed();
				} else if (action.equals(Intent.ACTION_SCREEN_ON) && listener != null) {
					listener.onScreenOn();
				} else if (action.equals(Intent.ACTION_SCREEN_OFF) && listener != null) {
					listener.onScreenOff();
				} else if (action.equals(String.format(FIRST_MAIN_FORMAT, context.getPackageName())) && listener != null) {
					listener.onFirstMain();
				}
			}
		}
	}

	public interface HomeListener {
		void onHomePressed();

		void onRecentAppsPressed();

		void onScreenOn();

		void onScreenOff();

		void onFirstMain();
	}
}
