/*
 * Singleton holding a Context, a started flag and a list of integer ids; startChat passes the
 * stored Context to HsAVChatManager.init, so setContext must be called first.
 */
package com.wellebex.bridge.manager;

import android.content.Context;

import com.wellebex.avchat.manager.HsAVChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频语音聊天帮助类
 */

public class AvChatHelper {
    /**
     * Calling getInstance here creates the instance at class load, so the null checks below find
     * it already set.
     */
    private static AvChatHelper instance = getInstance();

    private Context context;

    /**
     * 判断是否已经初始化过了
     */
    private boolean chatStarted = false;

    private List<Integer> uids = new ArrayList<>();

    public static AvChatHelper getInstance() {
        if (instance == null) {
            synchronized (AvChatHelper.class) {
                if (instance == null) {
                    instance = new AvChatHelper();
                }
            }
        }
        return instance;
    }

    public void addUid(int uid) {
        uids.add(uid);
    }

    public void clearUids() {
        uids.clear();
    }

    /**
     * Returns the held list itself, so changes made by the caller alter it.
     */
    public List<Integer> getUids() {
        return uids;
    }

    /**
     * Does not touch chatStarted; callers record the start through setChatStarted.
     */
    public void startChat() {
        HsAVChatManager.getInstance().init(context);
    }

    public boolean isChatStarted() {
        return this.chatStarted;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChatStarted(boolean chatStarted) {
        this.chatStarted = chatStarted;
    }
}
