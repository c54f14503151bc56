/*
 * Handles a notification tap broadcast by bringing the app forward. onReceive looks for a running
 * task whose top activity belongs to this package and, if it finds one, reopens that activity,
 * optionally with an article screen stacked on top, or opens the call screen, depending on the
 * "classType" and "type" extras. When no such task is found, it falls back to startMainActivity,
 * which opens the main screen on the Message tab, first without and then with a new task.
 */
package com.wellebex.message.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.avchat.manager.HsAVChatManager;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.event.MainTabEvent;
import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.contants.MessageClassType;

import java.util.List;

public class BringToFrontReceiver extends BroadcastReceiver {

	/**
	 * Catches every Throwable and returns false so the caller can retry with other flags; starting
	 * an activity from a receiver context without FLAG_ACTIVITY_NEW_TASK normally throws.
	 */
	boolean startMainActivity(Context context,boolean newTask) {
		try {
			Intent packageIntent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val());
			packageIntent.putExtra(MainTabEvent.MainTab.class.getName(),MainTabEvent.MainTab.Message);
			if (newTask) {
				packageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			} else {
				packageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
			context.startActivity(packageIntent);
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent data) {
		if (data == null) {
			return;
		}
		// 是否已经存在实例
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The platform returns the list most recent first, so the loop acts on the first matching
		// task it meets and stops there.
		List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(100);
		boolean hasInstance = false;
		for (int j = 0; j < rti.size(); j++) {
			String packageName = rti.get(j).topActivity.getPackageName();
			if (packageName.equals(context.getPackageName())) {
				hasInstance = true;
				try {
					String classType = data.getStringExtra("classType");
					String type = data.getStringExtra("type");
					if (MessageClassType.SYS.getClassType().equals(classType)) {// 系统通知
						Intent[] intents = new Intent[2];
						// The top activity is reopened by its class name; a ClassNotFoundException
						// is logged at the catch below, but the loop still breaks with hasInstance
						// true, so no main screen is started.
						Intent dHomeIntent = new Intent(context, Class.forName(rti.get(j).topActivity.getClassName()));
						dHomeIntent.setPackage(context.getPackageName());
						dHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intents[0] = dHomeIntent;
						if ("patArticle".equals(type)) {
							// A missing id is passed on to the article screen as -666.
							Long articlelId = data.getLongExtra("articlelId", -666);
							String articleTitle = data.getStringExtra("articleTitle");
							String articlelUrl = data.getStringExtra("articlelUrl");
							Intent articleIntent = new Intent(ArticleActionConstants.ACTION_ARTICLE_BANNER.val());
							articleIntent.putExtra("articlelUrl", articlelUrl);
							articleIntent.putExtra("articlelId", articlelId);
							articleIntent.putExtra("articleTitle", articleTitle);
							articleIntent.setPackage(context.getPackageName());
							intents[1] = articleIntent;
							// The top activity goes first and the article screen last, so the
							// article ends up in front and pressing back returns to the reopened
							// activity.
							context.startActivities(intents);
						} else {
							context.startActivity(dHomeIntent);
						}
					} else if ("avchat".equals(type)) {
						// Reached only when classType is not the system class, so an "avchat" type
						// under system notifications takes the branch above instead.
						HsAVChatManager.openCallScreen();
					} else {
						Intent intent = new Intent(context, Class.forName(rti.get(j).topActivity.getClassName()));
						intent.setPackage(context.getPackageName());
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						context.startActivity(intent);
					}
				} catch (ClassNotFoundException e) {
					AppManager.getInstance().getLogger().error(e);
					e.printStackTrace();
				}
				break;
			}
		}
		if (hasInstance) {
			return;
		}
		// 重新创建实例
		if (!startMainActivity(context,false)) {
			startMainActivity(context,true);
		}
	}

}
