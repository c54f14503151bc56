/*
 * Turns millisecond timestamp strings into display text and pulls offline messages from the server
 * into the local store. Both formatting methods parse the string as epoch milliseconds, take field
 * text from DateFields, and return an empty string on any failure. getOfflineMessage asks
 * MessageApi for pending messages. On success it raises a per-user new-message counter kept in
 * preferences, posts a refresh event, then saves an identity record and a message record through
 * BridgeSettings for each JSON entry. When notifications are allowed it shows one and refreshes
 * the badge count; otherwise only queue messages act, by opening a queue alert screen.
 */
package com.wellebex.message.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.db.MessageIdentityResDB;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.message.netbiz.response.MessageRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.message.net.MessageApi;
import com.wellebex.bridge.event.MessageRefreshEvent;

/**
 * Has no instance state; every member is static.
 */
public class MessageUtils {

    /**
     * <p>格式化日期</p>
     */
    public static String getFormattedDate(String date) {
        // Stays empty when parsing or formatting throws, so callers receive an empty string for
        // null or non-numeric input.
        String result = "";

        try{

            // The input must be epoch milliseconds in decimal, e.g. "1700000000000"; any other
            // text throws NumberFormatException, which the catch below swallows.
            Long time = Long.parseLong(date);

            Calendar c = Calendar.getInstance();
            // Clearing hour, minute, second and millisecond turns the current moment into local
            // midnight at the start of today.
            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.SECOND,0);
            c.set(Calendar.MINUTE,0);
            c.set(Calendar.MILLISECOND,0);
            long today = c.getTimeInMillis();//今天凌晨0:00

            c.set(Calendar.MONTH, 0);
            c.set(Calendar.DAY_OF_MONTH, 1);

            DateFields dateFields = DateFields.ofMillis(time);

            // Only times strictly after today's midnight show as plain hour:minute; a time exactly
            // at midnight falls into the yesterday branch.
            if (time > today) {//今天之内，返回时间格式
                StringBuffer sb = new StringBuffer();
                sb.append(dateFields.hourText()).append(":").append(dateFields.minuteText());
                result = sb.toString();

            } else if (time > today - 24 * 60 * 60 * 1000) {//昨天
                // Reached when the time lies within the 86,400,000 ms before today's midnight,
                // e.g. 21:30 the previous evening is 2.5 hours before midnight and prints as 昨天
                // 21:30.
                StringBuffer sb = new StringBuffer();
                sb.append("昨天").append(" ").append(dateFields.hourText()).append(":").append(dateFields.minuteText());
                result = sb.toString();

            } else {
                // Anything older than the start of yesterday gets DateFields' date text in front
                // of hour:minute.
                StringBuffer sb = new StringBuffer();
                sb.append(dateFields.dateText()).append(" ").append(dateFields.hourText()).append(":").append(dateFields.minuteText());
                result = sb.toString();
            }

        }catch(Exception e){

        }

        return result;
    }

    /**
     * <p>格式化日期</p>
     */
    public static String getFormattedDay(String date) {
        String result = "";

        try{
            // Same parsing rule as getFormattedDate: epoch milliseconds in decimal, with any
            // exception leaving the result empty.
            Long time = Long.parseLong(date);

            DateFields dateFields = DateFields.ofMillis(time);
            // Returns only the day text from DateFields, with no comparison against today or
            // yesterday.
            result =  dateFields.dayText();

        }catch(Exception e){

        }

        return result;
    }

    /**
     * <p>取离线消息并通知</p>
     */
    public static void getOfflineMessage(final Context context) {
        // Without a connection nothing is requested and no callback runs, so the counter and the
        // store stay untouched.
        if (!AppDeviceUtils.isNetworkConnected(context)) {
            return;
        }

        // Each element of the list passed to onSuccess is parsed below as one message in JSON
        // text.
        MessageApi.getMessageKey(context, new IHttpRequestListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(String errorNo, List<String> list, String src) {

                // A null or empty list changes nothing, not even the refresh event.
                if (!ListUtils.isEmpty(list)) {

                    // The counter key is per user, built from the current user id, and it grows by
                    // the full list size before any entry is parsed, so entries skipped later
                    // still count; e.g. a stored 3 plus 4 fetched entries gives 7.
                    int count  = PreferenceUtils.getInt(String.format("myMsgNewCount_%s", WellebexUserManager.getInstance().getUserId()));
                    count = count + list.size();
                    PreferenceUtils.putInt(String.format("myMsgNewCount_%s", WellebexUserManager.getInstance().getUserId()), count);
                    //广播，通知刷新
                    EventBus.getDefault().post(new MessageRefreshEvent());

                    // One formatter serves every entry of this batch; createTime must match this
                    // pattern or the entry keeps a date of 0.
                    SimpleDateFormat resultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                    for (int i = 0; i < list.size(); i++) {
                        try {

                            JSONObject jsonObject = JSON.parseObject(list.get(i));
                            MessageRes messageRes = JSON.toJavaObject(jsonObject, MessageRes.class);
                            // Entries that decode to null are skipped before anything is stored.
                            if (messageRes == null) {
                                continue;
                            }

                            /////////////查询当前库中此用户的个人信息是否为空，如果没有那么直接添加
                            MessageIdentityResDB messageIdentityResDB = new MessageIdentityResDB();
                            // The identity is built from the message's own fields with a fixed
                            // display name, and is stored only when no matching record exists yet.
                            messageIdentityResDB.setCiden(messageRes.getCiden());
                            messageIdentityResDB.setCid(messageRes.getUsId());
                            messageIdentityResDB.setClg("");
                            messageIdentityResDB.setCn("系统消息");
                            messageIdentityResDB.setPatid(messageRes.getPatId());

                            // The id lookup that follows depends on this save having run first, so
                            // a new sender already has a stored identity.
                            BridgeSettings.saveIdentityIfAbsent(messageIdentityResDB);

                            //获取id
                            long identyityId = BridgeSettings.findIdentityId(messageIdentityResDB);

                            MessageResDB messageResDB = new MessageResDB();
                            // Each new message row links to that identity id and starts unread
                            // (isRead 0).
                            messageResDB.setIdenyityId(identyityId);
                            messageResDB.setUuid(messageRes.getUuid());
                            messageResDB.setIsRead(0);
                            messageResDB.setUsId(String.valueOf(messageRes.getUsId()));
                            messageResDB.setSummary(messageRes.getTitle());
                            // Stays 0 when createTime is blank or fails to parse; then setDate is
                            // never called and the ts parameter below is also 0.
                            long date = 0;
                            if(!StringUtils2.isBlank(messageRes.getCreateTime())){
                                try {
                                    Date httpDate = resultFormat.parse(messageRes.getCreateTime());
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(httpDate);
                                    date = c.getTimeInMillis();
                                    messageResDB.setDate(date);

                                } catch (ParseException e) {
                                    AppManager.getInstance().getLogger().logError(e);
                                    e.printStackTrace();
                                }
                            }

                            try{
                                ParamMap paramMap = new ParamMap();
                                // Keys shared by every topic are topic, message text, timestamp
                                // and title, with redirect added through putOpt.
                                paramMap.put("cd", messageRes.getTopic());
                                paramMap.put("det", messageRes.getMsg());
                                paramMap.put("ts", date);
                                paramMap.put("t", messageRes.getTitle());
                                paramMap.putOpt("redirect", messageRes.getRedirect());

                                // The topic decides which extra fields are copied. The first
                                // topics are compared exactly, while olt, caseHistory, prepay,
                                // selfPayHisNotice and common match ignoring case; a topic not
                                // listed keeps only the shared keys.
                                if(messageRes.getTopic().equals("informdiag") || messageRes.getTopic().equals("reg") || messageRes.getTopic().equals("stopdiag")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                    paramMap.put("patName", messageRes.getPatName());
                                    paramMap.put("phoneNo", messageRes.getPhoneNo());
                                    paramMap.put("accessPatId", messageRes.getAccessPatId());

                                }else if(messageRes.getTopic().equals("pay")){
                                    paramMap.put("patName",messageRes.getPatName());
                                    paramMap.put("idCardNo",messageRes.getIdCardNo());
                                    paramMap.put("patId",messageRes.getPatId());
                                    paramMap.put("bizId",messageRes.getBizId());
                                    paramMap.put("bizKey",messageRes.getBizKey());
                                }else if(messageRes.getTopic().equals("report")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                }else if(messageRes.getTopic().equals("queue")){
                                    //排队叫号
                                    paramMap.put("patId32",messageRes.getPatId32());
                                    paramMap.put("patName",messageRes.getPatName());
                                    paramMap.put("idCardNo",messageRes.getIdCardNo());
                                    paramMap.put("accessPatId",messageRes.getAccessPatId());

                                }else if(messageRes.getTopic().equals("heReg")){
                                    paramMap.put("idCardNo",messageRes.getIdCardNo());
                                    paramMap.put("patName",messageRes.getPatName());
                                    paramMap.put("phoneNo",messageRes.getPhoneNo());
                                    paramMap.put("accessRegId",messageRes.getAccessRegId());
                                    paramMap.put("teamOrSingle",messageRes.getTeamOrSingle());
                                    paramMap.put("examNo",messageRes.getExamNo());
                                }else if(messageRes.getTopic().equals("crtPatCard")){
                                    paramMap.put("idCardNo",messageRes.getIdCardNo());
                                    paramMap.put("patId32",messageRes.getPatId32());
                                    paramMap.put("phoneNo",messageRes.getPhoneNo());
                                    paramMap.put("patName",messageRes.getPatName());
                                    paramMap.put("accessPatId",messageRes.getAccessPatId());
                                    paramMap.put("psvFlag",messageRes.getPsvFlag());

                                }else if(messageRes.getTopic().equals("opr")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                    paramMap.put("patName", messageRes.getPatName());
                                    paramMap.put("phoneNo", messageRes.getPhoneNo());
                                    paramMap.put("accessPatId", messageRes.getAccessPatId());
                                }else if (messageRes.getTopic().equals("guideSheet")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                    paramMap.put("bizKey",messageRes.getBizKey());
                                }else if (messageRes.getTopic().equals("customer")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                    paramMap.put("bizKey",messageRes.getBizKey());
                                }else if (messageRes.getTopic().equalsIgnoreCase("olt")){
                                    paramMap.put("bizId",messageRes.getBizId());
                                }
                                else if ("caseHistory".equalsIgnoreCase(messageRes.getTopic())) {
                                    paramMap.put("applyDetatilUrl", messageRes.getApplyDetatilUrl());
                                } else if ("prepay".equalsIgnoreCase(messageRes.getTopic())) {
                                    //预缴款
                                    paramMap.put("bizId", messageRes.getBizId());
                                    paramMap.put("bizType", messageRes.getBizType());
                                    paramMap.put("accessPatId", messageRes.getAccessPatId());
                                }else if ("selfPayHisNotice".equalsIgnoreCase(messageRes.getTopic())) {
                                    paramMap.put("patIdLong", messageRes.getPatIdLong());
                                    paramMap.put("accUnpaidFeeId", messageRes.getAccUnpaidFeeId());
                                    paramMap.put("docName", messageRes.getDocName());
                                    paramMap.put("deptName", messageRes.getDeptName());
                                } else if ("common".equalsIgnoreCase(messageRes.getTopic())) {
                                    paramMap.put("url", messageRes.getUrl());
                                }

                                // The row stores the whole parameter map in its text form and is
                                // inserted only if absent.
                                messageResDB.setContent(paramMap.toString());

                                BridgeSettings.saveMessageIfAbsent(messageResDB);

                                // When notifications are allowed the message raises one and then
                                // reaches the badge update; otherwise the loop moves to the next
                                // entry after the queue check.
                                if(DataMaskUtil.shouldShowNotification(context)){
                                    NotificationManager nfm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    Intent intent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val());
                                    // The extras tell the main screen which tab position to open
                                    // and that it was reached from a message notification.
                                    intent.putExtra("initPosition",1);
                                    intent.putExtra("messageNotify",true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                    // With NEW_TASK, SINGLE_TOP and CLEAR_TOP, a main screen
                                    // already in the task is brought forward and reused instead of
                                    // stacking another copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Request code 0 with FLAG_UPDATE_CURRENT makes every
                                    // notification from this loop share one PendingIntent, whose
                                    // extras are replaced each time.
                                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    MessageNotificationUtil.showNotification(context, nfm, messageRes.getTitle(), pendingIntent);
                                }else{
                                    //排队消息提醒
                                    if (messageRes.getTopic().equals("queue")) {
                                        // The queue alert opens only for a logged-in user with
                                        // push enabled, and a failure to start it is ignored.
                                        boolean isLoginResult = WellebexUserManager.isLoggedIn();
                                        if (isLoginResult) {
                                            boolean isLifePushSwitch = WellebexUserManager.getInstance().isPushEnabled();
                                            if (isLifePushSwitch) {
                                                try {

                                                    // The alert screen receives the message's ring type
                                                    // and frame text as extras.
                                                    Intent intent = new Intent(QueueActionConstants.ACTION_QUEUE_QUEUE_ALERT.val());
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("queRingType", messageRes.getRingType());
                                                    intent.putExtra("queContent", messageRes.getNotifuFrameContent());
                                                    context.startActivity(intent);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                    // Skips the badge update, so the badge changes only for
                                    // messages that raised a notification.
                                    continue;
                                }

                                try{
                                    //更新角标未读数
                                    int msgCount = 0;

                                    // Badge count is the per-user new-message counter plus unread
                                    // doc messages when logged in, plus the hosDynamicIsNew
                                    // preference; e.g. 7 + 2 + 1 sets the badge to 8, and when
                                    // signed out only the last term counts.
                                    if(WellebexUserManager.isLoggedIn()){
                                        msgCount =  PreferenceUtils.getInt(String.format("myMsgNewCount_%s", WellebexUserManager.getInstance().getUserId()));
                                        msgCount += BridgeSettings.countUnreadDocMessages();

                                    }

                                    msgCount += PreferenceUtils.getInt("hosDynamicIsNew");
                                    DataMaskUtil.updateUnreadCount(context, msgCount);

                                }catch(Exception e){

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            @Override
            public void onFail(String errorNo, String errorInfo) {
                // A failed request only logs the error text; no counter, event or row is changed.
                AppManager.getInstance().getLogger().logMessage(errorInfo);
            }
        });
    }
}
