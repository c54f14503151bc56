/*
 * Receives and builds the custom notifications for group calls, and keeps the latest member list
 * of the room. Once registerObservers(true) is called, every notification is parsed as JSON and
 * its id picks the path. Type 3 replaces the members and may hand the call to the callback, while
 * any other id replaces the members and posts a MembersUpdateEvent. A separate login-sync observer
 * keeps loginSynced current, and the incoming-call path reads it to decide whether late
 * notifications still count. The build methods produce the JSON this parser reads.
 */
package com.wellebex.avchat.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.avchat.entity.GroupDoc;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import de.greenrobot.event.EventBus;

import app.avchat.GroupDocCallback;

import java.util.ArrayList;
import java.util.List;

import event.MembersUpdateEvent;

public class GroupAVChatProfile {

    /**
     * 45 seconds; isStale applies it in both directions, so a clock that is ahead is treated the
     * same as one that is behind.
     */
    private static final long STALE_THRESHOLD_MS = 45000;
    private static final String ROOM_KEY = "room";
    private static final String SENDER_KEY = "sender";
    private static final String ID_KEY = "id";
    private static final String ORDER_ID_KEY = "orderId";
    private static final String MEMBERS_KEY = "members";
    /**
     * Value of the "id" key that marks a call invitation; buildCallMessage writes it and
     * isIncomingCall tests for it.
     */
    private static final int CALL_REQUEST_TYPE = 3;
    /**
     * Value of the "id" key written by buildMembersMessage; the parser treats it, like any id
     * other than 3, as a member update.
     */
    private static final int MEMBERS_UPDATE_TYPE = 4;

    private Context context;
    //是不是暂停
    private boolean suspended = false;
    //是否登录同步
    private boolean loginSynced = true;
    //房间内群组成员
    private List<GroupDoc> members = new ArrayList<>();

    private GroupDocCallback callback;

    private static class GroupAVChatProfileHolder {
        private static final GroupAVChatProfile INSTANCE = new GroupAVChatProfile();
    }

    /**
     * Any exception here is caught below, including a missing "id" or a null content.
     */
    private Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification e) {
            try {
                JSONObject data = parseNotification(e);
                if (isIncomingCall(data)) {
                    String room = data.getString(ROOM_KEY);
                    GroupDoc sender = JSON.parseObject(data.getString(SENDER_KEY), GroupDoc.class);
                    Long orderId = JSON.parseObject(data.getString(ORDER_ID_KEY), Long.class);
                    List<GroupDoc> groupDocs = JSON.parseArray(data.getString(MEMBERS_KEY), GroupDoc.class);

                    // The member list is replaced before the suspended and busy checks, so it
                    // stays current even when the call is not delivered.
                    members.clear();
                    members.addAll(groupDocs);

                    // A suspended profile, or a one-to-one call already marked busy, drops the
                    // invitation silently.
                    if (suspended || AVChatState.getInstance().getBusy()) {
                        return;
                    }
                    // deliver only when login sync is done or the notification is still fresh
                    if (loginSynced || !isStale(e)) {
                        // Passes the shared members list itself rather than a copy, so a later
                        // notification also changes the list the callback holds. If no callback
                        // was set, the call throws and the catch below handles it.
                        callback.onGroupDocReceived(room, members, sender, orderId);
                    }
                } else {
                    // A null parse result also reaches this branch, and getString on it throws
                    // into the catch.
                    List<GroupDoc> groupDocs = JSON.parseArray(data.getString(MEMBERS_KEY), GroupDoc.class);
                    members.clear();
                    members.addAll(groupDocs);
                    EventBus.getDefault().post(new MembersUpdateEvent(groupDocs, false));
                }
            } catch (Exception e1) {
                // A bad notification is only printed; the members list and any earlier state stay
                // as they were before the failing step.
                e1.printStackTrace();
            }
        }
    };
    /**
     * 登录同步观察者
     */
    private Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {
        @Override
        public void onEvent(LoginSyncStatus status) {
            // Any status other than these two counts as not synced. While not synced, invitations
            // older than the threshold are dropped.
            loginSynced = (status == LoginSyncStatus.SYNC_COMPLETED)
                    || (status == LoginSyncStatus.NO_BEGIN);
        }
    };

    /**
     * Produces JSON with id 4, members and room; the receiving side parses members from it and
     * posts them as an update.
     */
    public String buildMembersMessage(String room, List<GroupDoc> groupDocs) {
        JSONObject json = new JSONObject();
        json.put(ID_KEY, MEMBERS_UPDATE_TYPE);

        json.put(MEMBERS_KEY, groupDocs);
        json.put(ROOM_KEY, room);
        return json.toString();
    }

    /**
     * The receiver reads orderId back by parsing its string form as a Long, so a null orderId
     * arrives as null.
     */
    public String buildCallMessage(String room, List<GroupDoc> groupDocs, GroupDoc sender, Long orderId) {
        JSONObject json = new JSONObject();
        json.put(ID_KEY, CALL_REQUEST_TYPE);

        json.put(MEMBERS_KEY, groupDocs);
        json.put(SENDER_KEY, sender);
        json.put(ROOM_KEY, room);
        json.put(ORDER_ID_KEY, orderId);
        return json.toString();
    }

    private boolean isIncomingCall(JSONObject json) {
        // getInteger returns an Integer, so a message without "id" fails on unboxing instead of
        // returning false.
        return json != null && json.getInteger(ID_KEY) == CALL_REQUEST_TYPE;
    }

    private JSONObject parseNotification(CustomNotification message) {
        if (message != null) {
            return JSON.parseObject(message.getContent());
        }
        return null;
    }

    public boolean isStale(CustomNotification message) {
        // Example: now 100000 and a message time of 40000 give 60000, which is stale. A message
        // time of 150000 gives -50000, which is below -45000 and also stale. A gap of 30000 either
        // way is fresh.
        long time = System.currentTimeMillis() - message.getTime();
        return time > STALE_THRESHOLD_MS || time < -STALE_THRESHOLD_MS;
    }

    public static GroupAVChatProfile getInstance() {
        return GroupAVChatProfileHolder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public boolean getSuspended() {
        return suspended;
    }

    /**
     * Pass true to start both subscriptions and false to stop them. The same observer fields are
     * used each time, so false removes what true added.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setCallback(GroupDocCallback callback) {
        this.callback = callback;
    }


}
