/*
 * Forwards page and activity lifecycle events to Umeng's MobclickAgent through one shared
 * instance. pageStart and pageEnd are aliases of startPage and endPage. Umeng matches a page end
 * to the start with the same page name, so each pair must use the same name.
 */
package com.wellebex.base.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Page statistics: page starts/ends and activity resumes/pauses reported to Umeng analytics. */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void startPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public void pageStart(String pageName) {
        startPage(pageName);
    }

    public void endPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public void pageEnd(String pageName) {
        endPage(pageName);
    }

    public void resumePage(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public void pausePage(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public void onAppExit(Context context) {
        // Called before the process is killed, so statistics still held in memory are saved.
        MobclickAgent.onKillProcess(context);
    }
}
