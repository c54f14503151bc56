/*
 * On each broadcast it first refreshes the WAF parameters. When the caring flag is set, it then
 * runs SDK setup once, guarded by the privacy flag, and initialises ActivityMgr and SupportHelper.
 * Finally it passes the main activity's static video-notice state to MessageUtils.
 */
package com.wellebex.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.common.ActivityMgr;
import com.wellebex.abs.manager.AbsManager;
import com.wellebex.base.util.AppUtil;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.application.ExtraApplication;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.net.manager.WafSignManager;
import com.wellebex.systemset.utils.MessageUtils;
import support.SupportHelper;

/**
 * 程序进入前台调用
 */
public class AppForegroundReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppManager.getInstance().getLogger().logMessage("AppForegroundReceiver onReceive");

        // The preference key is the app's version name, so the flag read here is stored separately
        // for each version.
        boolean isCaring = PreferenceUtils.getBoolean(AppUtil.getVersionName());
        WafSignManager.getInstance(AppManager.getInstance().getApplication()).checkWafParam(null,isCaring);
        if (isCaring){
            // The privacy flag makes this block run only once: after AbsManager and AvChatHelper
            // are set up it is set to true, so later broadcasts skip it.
            if (!ExtraApplication.isPrivacyAccepted()) {
                AbsManager.getInstance().init(AppManager.getInstance().getApplication().getApplicationContext());
                AvChatHelper.getInstance().setContext(AppManager.getInstance().getApplication().getApplicationContext());
                AvChatHelper.getInstance().startChat();
                ExtraApplication.setPrivacyAccepted(true);
            }
            // These two initialisations run on every foreground broadcast while the caring flag is
            // set, not only on the first one.
            ActivityMgr.INST.init(AppManager.getInstance().getApplication());
            SupportHelper.init(AppManager.getInstance().getApplication(), true);
        }

        MessageUtils.operationVideo(context,MainActivity.isVideoNoticeShowing(),MainActivity.getVideoNoticeEntity());


    }
}
