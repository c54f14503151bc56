/*
 * Turns incoming IM messages into local conversation-list rows and notifications. saveIMMessage
 * picks a summary text and notification flag from the entity's subtype, then sends system-class
 * messages straight to showNotification and passes the rest to JudgeLocalOrderId.
 * JudgeLocalOrderId rebuilds the display fields either from the stored identity and message rows
 * in BridgeSettings or from one of three backend detail queries chosen by class type; each query
 * saves an identity row and then a message row linked to it. Most exit paths post a MarkerEvent on
 * EventBus as a completion signal, and every request method holds AvChatHelper's chat-started flag
 * true until its callback clears it. doSyncData starts the offline catch-up, which comes back into
 * saveIMMessage through RecentContactSyncCallback.
 */
package com.wellebex.systemset.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.configuration.db.MessageIdentityResDB;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.bridge.configuration.db.MessageSysResDB;
import com.wellebex.bridge.constants.MessageActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.MessageNotificationUtil;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.ChatHistoryMessageEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity;
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.DescInputMsgEntity;
import com.wellebex.multimedia.entity.im.DrugOrderMessageEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanCreateEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanFinishEntity;
import com.wellebex.multimedia.entity.im.GoodsOrderMessageEntity;
import com.wellebex.multimedia.entity.im.GroupMessageEntity;
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity;
import com.wellebex.multimedia.entity.im.PastNumMessageEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PatientDeleteMessageEntity;
import com.wellebex.multimedia.entity.im.PatientMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity;
import com.wellebex.multimedia.entity.im.RevisitCardMessageEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.SystemMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.TriageMessageEntity;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.event.MarkerEvent;
import com.wellebex.systemset.event.NotifyEvent;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.ConsultationDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDocRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Holds no fields. The synchronized helpers lock on the class, so concurrent saveIMMessage and
 * JudgeLocalOrderId calls run one at a time up to the point where a backend request is issued; the
 * request callbacks run outside that lock.
 */
public class MessageUtils {

    /**
     * Deduplicates by message id, then either writes a new message row from locally stored data or
     * falls back to a backend query. isRead is stored as given, except that a patient-delete
     * message with delete "Y" is always stored as read. Any exception raised here still ends in a
     * MarkerEvent, so listeners waiting for completion are released.
     */
    public static synchronized void JudgeLocalOrderId(final Context context, final NotificationManager manager, final BaseCustomMessageEntity entity, final String message, final String pushTitle, final boolean isNotification, int isRead) {

        try {

            // A stored row with this msgId means the message was already handled: only the marker
            // is posted, and there is no write and no notification.
            if (BridgeSettings.findMessageByUuid(entity.getMsgId()) != null) {
                EventBus.getDefault().post(new MarkerEvent());
                return;
            }

            // classType picks the backend query: OLT goes to doOLTRequest, MYP to
            // doFriendMsgRequest, and NML, TRIAGE, GREAT or INTERNET to doConsulationRequest.
            // These comparisons use case-sensitive equals, so a class type routes only if it
            // matches a constant exactly.
            final String orderId = entity.getOrderId();
            final String classType = entity.getClassType();
            // 根据订单号查找本地会话身份记录
            MessageIdentityResDB resDB = BridgeSettings.findIdentityByOrderId(orderId);
            // No identity row exists for this order id. A class type outside the routed set is
            // dropped with only a marker, so nothing is stored for it.
            if (resDB == null) {// 本地没有该条数据，并请求后台数据
                if (MessageClassType.OLT.getClassType().equals(classType)) {
                    doOLTRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                } else if (MessageClassType.NML.getClassType().equals(classType) || MessageClassType.TRIAGE.getClassType().equals(classType) || MessageClassType.GREAT.getClassType().equals(classType) || MessageClassType.INTERNET.getClassType().equals(classType)) {
                    doConsulationRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                } else if (MessageClassType.MYP.getClassType().equals(classType)) {
                    doFriendMsgRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                } else {
                    EventBus.getDefault().post(new MarkerEvent());
                }
            } else {
                final long time = entity.getTime();
                final String dcbId = entity.getDcbId();
                // With an identity present, the earlier message row for it supplies patient,
                // doctor and department fields, so no network call is needed.
                MessageResDB messageResDb = BridgeSettings.findDocMessageByIdentityId(resDB.getIdenyityId());
                // 本地存在该条数据，只要修改就可以了
                if (messageResDb != null && !TextUtils.isEmpty(messageResDb.getContent())) {
                    // A fresh row is built for every incoming message, keyed by the new msgId and
                    // linked to the existing identity id.
                    MessageResDB newMessageDb = new MessageResDB();
                    newMessageDb.setIdenyityId(resDB.getIdenyityId());
                    newMessageDb.setUuid(entity.getMsgId());
                    newMessageDb.setIsRead(isRead);
                    // This read override matches doFriendMsgRequest. doConsulationRequest and
                    // doOLTRequest store isRead as passed.
                    if (entity instanceof PatientDeleteMessageEntity && "Y".equals(((PatientDeleteMessageEntity) entity).getDelete()))
                        newMessageDb.setIsRead(1);
                    newMessageDb.setUsId(WellebexUserManager.getInstance().getUserId());
                    newMessageDb.setDate(time);
                    newMessageDb.setSummary(message);
                    // 重新封装一个新的Parammap
                    ParamMap body = new ParamMap();
                    ParamMap preBody = new ParamMap(messageResDb.getContent());
                    body.put("pn", preBody.get("pn"));
                    body.put("docname", preBody.get("docname"));
                    body.put("deptname", preBody.get("deptname"));
                    body.put("classType", preBody.get("classType"));
                    body.put("docId", preBody.get("docId"));
                    body.put("dcbId", dcbId);
                    body.put("consTypeName", preBody.get("consTypeName"));
                    newMessageDb.setContent(body.toString());
                    newMessageDb.setClassType(classType);
                    BridgeSettings.saveMessageIfAbsent(newMessageDb);
                    // The row is saved before showNotification runs, so the MessageRefreshEvent it
                    // posts sees the new row. The marker is posted last.
                    showNotification(context, manager, entity, pushTitle, isNotification);
                    EventBus.getDefault().post(new MarkerEvent());
                } else {
                    // 本地不存在该条数据，走后台服务去查询然后入库
                    if (MessageClassType.OLT.getClassType().equals(classType)) {
                        // Same routing as the no-identity branch. GREAT and TRIAGE are checked in
                        // a different order, but the set of class types is the same.
                        doOLTRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                    } else if (MessageClassType.NML.getClassType().equals(classType) || MessageClassType.GREAT.getClassType().equals(classType) || MessageClassType.TRIAGE.getClassType().equals(classType) || MessageClassType.INTERNET.getClassType().equals(classType)) {
                        doConsulationRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                    } else if (MessageClassType.MYP.getClassType().equals(classType)) {
                        doFriendMsgRequest(context, manager, entity, message, pushTitle, isNotification, isRead);
                    } else {
                        EventBus.getDefault().post(new MarkerEvent());
                    }
                }
            }
        } catch (Exception e) {
            // The marker is posted even when the failure happened partway through, for example
            // after a row was saved.
            EventBus.getDefault().post(new MarkerEvent());
        }
    }

    // 医生咨询相关聊天服务
    private static synchronized void doConsulationRequest(final Context context, final NotificationManager manager, final BaseCustomMessageEntity entity, final String message, final String pushTitle, final boolean isNotification, final int isRead) {
        final String classType = entity.getClassType();
        final String orderId = entity.getOrderId();
        long orderIdTemp = 0L;
        try {
            // Long.valueOf throws on a null or non-numeric order id, and the empty catch leaves 0.
            // For example, "12345" gives 12345 and "A12" gives 0, which is still sent as the order
            // id.
            orderIdTemp = Long.valueOf(orderId);
        } catch (Exception e) {

        }
        final long orderIdLong = orderIdTemp;
        final long time = entity.getTime();
        final String sessionId = entity.getSessionId();
        final String dcbId = entity.getDcbId();
        // The flag is set before the request and cleared in both onRequestTime and onFail.
        AvChatHelper.getInstance().setChatStarted(true);
        // 根据不同的property属性,去设置不同类型的咨询
        String consType = null;
        // classType is dereferenced here. That is non-null on the paths from JudgeLocalOrderId,
        // because it only routes here after classType equals one of the constants. INTERNET is
        // matched ignoring case, the others exactly.
        if (classType.equals(MessageClassType.NML.getClassType())) {
            consType = MessageClassType.NML.getConsType();
        } else if (classType.equals(MessageClassType.TRIAGE.getClassType())) {
            consType = MessageClassType.TRIAGE.getConsType();
        } else if (classType.equals(MessageClassType.GREAT.getClassType())) {
            consType = MessageClassType.GREAT.getConsType();
        } else if (MessageClassType.INTERNET.getClassType().equalsIgnoreCase(classType)) {
            consType = MessageClassType.INTERNET.getConsType();
        }
        OnlineInquiryRequest.queryConsultationDetail(context, orderIdLong, consType, new IHttpRequestTimeListener<ConsultationDetailRes>() {

            @Override
            public void onRequestTime(ConsultationDetailRes body, List<ConsultationDetailRes> detail, String sendTime, String recTime, String calcTime) {
                // A null body stores nothing and shows no notification, but the flag is still
                // cleared and the marker still posted.
                if (body != null) {
                    MessageIdentityResDB resDB = new MessageIdentityResDB();
                    resDB.setCiden("doc");
                    resDB.setCid(null);
                    resDB.setOrderId(orderId);
                    resDB.setPatid(body.getPatId());
                    resDB.setClg(body.getHeadPhoto());
                    resDB.setCn(body.getDocName());
                    resDB.setSessionId(sessionId);
                    resDB.setDcbId(dcbId);
                    // The id is read back after the save, so the message row links to whichever
                    // stored identity findIdentityId matches for these values, whether or not this
                    // save inserted one.
                    BridgeSettings.saveIdentityIfAbsent(resDB);
                    long findIdentityId = BridgeSettings.findIdentityId(resDB);
                    MessageResDB messageDb = new MessageResDB();
                    messageDb.setIdenyityId(findIdentityId);
                    messageDb.setUuid(entity.getMsgId());
                    // Unlike JudgeLocalOrderId and doFriendMsgRequest, this path has no
                    // patient-delete override, so isRead is stored exactly as passed.
                    messageDb.setIsRead(isRead);
                    messageDb.setUsId(WellebexUserManager.getInstance().getUserId());
                    messageDb.setDate(time);
                    messageDb.setSummary(message);
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("pn", body.getPatName());
                    paramMap.put("docname", body.getDocName());
                    paramMap.put("deptname", body.getConsSectName());
                    paramMap.put("classType", classType);
                    // docId goes in through putLong, while the other keys are stored as strings.
                    paramMap.putLong("docId", body.getDocId());
                    paramMap.put("dcbId", dcbId);
                    paramMap.put("consTypeName", body.getConsTypeName());
                    messageDb.setContent(paramMap.toString());
                    messageDb.setClassType(classType);
                    BridgeSettings.saveMessageIfAbsent(messageDb);
                    // The notification and refresh event follow the saves, so the conversation
                    // list reads data that is already stored.
                    showNotification(context, manager, entity, pushTitle, isNotification);
                }
                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }
        });
    }

    // 我的医生相关聊天服务
    private static synchronized void doFriendMsgRequest(final Context context, final NotificationManager manager, final BaseCustomMessageEntity entity, final String message, final String pushTitle, final boolean isNotification, final int isRead) {
        final String classType = entity.getClassType();
        final String orderId = entity.getOrderId();
        long orderIdTemp = 0L;
        try {
            // As in doConsulationRequest, a non-numeric or null order id turns into 0 and is still
            // sent.
            orderIdTemp = Long.valueOf(orderId);
        } catch (Exception e) {

        }
        final long orderIdLong = orderIdTemp;
        final long time = entity.getTime();
        final String sessionId = entity.getSessionId();
        AvChatHelper.getInstance().setChatStarted(true);
        OnlineInquiryRequest.queryMyDoctors(context, orderIdLong, new IHttpRequestTimeListener<OnlineMyDocRes>() {

            @Override
            public void onRequestTime(OnlineMyDocRes res, List<OnlineMyDocRes> doList, String sendTime, String recTime, String calcTime) {
                // A null or empty list stores nothing, but the flag is still cleared and the
                // marker posted.
                if (!ListUtils.isEmpty(doList)) {
                    // Only element 0 is used, and any further entries are ignored.
                    OnlineMyDocRes doBody = doList.get(0);
                    MessageIdentityResDB resDB = new MessageIdentityResDB();
                    resDB.setCiden("doc");
                    resDB.setCid(null);
                    resDB.setOrderId(orderId);
                    resDB.setPatid(doBody.getPatId());
                    resDB.setClg(doBody.getDocHeadPhoto());
                    resDB.setCn(doBody.getDocName());
                    resDB.setSessionId(sessionId);
                    BridgeSettings.saveIdentityIfAbsent(resDB);
                    long findIdentityId = BridgeSettings.findIdentityId(resDB);
                    MessageResDB messageDb = new MessageResDB();
                    messageDb.setIdenyityId(findIdentityId);
                    messageDb.setUuid(entity.getMsgId());
                    messageDb.setIsRead(isRead);
                    if (entity instanceof PatientDeleteMessageEntity && "Y".equals(((PatientDeleteMessageEntity) entity).getDelete()))
                        messageDb.setIsRead(1);
                    messageDb.setUsId(WellebexUserManager.getInstance().getUserId());
                    messageDb.setDate(time);
                    messageDb.setSummary(message);
                    ParamMap body = new ParamMap();
                    body.put("pn", doBody.getPatName());
                    body.put("docname", doBody.getDocName());
                    body.put("deptname", doBody.getSectName());
                    body.put("classType", classType);
                    body.putLong("docId", doBody.getDocId());
                    // The empty strings keep the same seven keys as the other paths, so readers of
                    // the content find every key present.
                    body.put("dcbId", "");
                    body.put("consTypeName", "");
                    messageDb.setContent(body.toString());
                    messageDb.setClassType(classType);
                    BridgeSettings.saveMessageIfAbsent(messageDb);
                    showNotification(context, manager, entity, pushTitle, isNotification);
                }
                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }
        });
    }

    // 此为预约挂号走的聊天服务
    private static synchronized void doOLTRequest(final Context context, final NotificationManager manager, final BaseCustomMessageEntity entity, final String message, final String pushTitle, final boolean isNotification, final int isRead) {
        final String classType = entity.getClassType();
        final String orderId = entity.getOrderId();
        long orderIdTemp = 0L;
        try {
            // A non-numeric or null order id leaves 0, which is then sent as the order id.
            orderIdTemp = Long.valueOf(orderId);
        } catch (Exception e) {

        }
        final long orderIdLong = orderIdTemp;
        final long time = entity.getTime();
        final String sessionId = entity.getSessionId();
        AvChatHelper.getInstance().setChatStarted(true);
        OnlineInquiryRequest.queryRegDetail(context, orderIdLong, new IHttpRequestTimeListener<OnlineRegDetailRes>() {

            @Override
            public void onRequestTime(OnlineRegDetailRes body, List<OnlineRegDetailRes> detail, String sendTime, String recTime, String calcTime) {
                // A null body skips storage and notification, but still clears the flag and posts
                // the marker.
                if (body != null) {
                    MessageIdentityResDB resDB = new MessageIdentityResDB();
                    resDB.setCiden("doc");
                    resDB.setCid(null);
                    resDB.setOrderId(orderId);
                    resDB.setPatid(body.getPatId());
                    resDB.setClg(body.getHeadPhoto());
                    resDB.setCn(body.getDocName());
                    resDB.setSessionId(sessionId);
                    BridgeSettings.saveIdentityIfAbsent(resDB);
                    long findIdentityId = BridgeSettings.findIdentityId(resDB);
                    MessageResDB messageDb = new MessageResDB();
                    messageDb.setIdenyityId(findIdentityId);
                    messageDb.setUuid(entity.getMsgId());
                    messageDb.setIsRead(isRead);
                    messageDb.setUsId(WellebexUserManager.getInstance().getUserId());
                    messageDb.setDate(time);
                    messageDb.setSummary(message);
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("pn", body.getPatName());
                    paramMap.put("docname", body.getDocName());
                    paramMap.put("deptname", body.getSectName());
                    paramMap.put("classType", classType);
                    paramMap.putLong("docId", body.getDocId());
                    paramMap.put("dcbId", "");
                    // This is the only path that reads a resource for consTypeName, so context
                    // must still be usable when the callback fires.
                    paramMap.put("consTypeName", context.getResources().getString(R.string.wellebex_inquiry_constype_olt));
                    messageDb.setContent(paramMap.toString());
                    messageDb.setClassType(classType);
                    BridgeSettings.saveMessageIfAbsent(messageDb);
                    // As in the other paths, the notification follows both saves.
                    showNotification(context, manager, entity, pushTitle, isNotification);
                }
                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                AvChatHelper.getInstance().setChatStarted(false);
                EventBus.getDefault().post(new MarkerEvent());
            }
        });
    }


    /**
     * 延迟获取并保存最近会话的离线消息
     */
    public static void doSyncData(final Context context, final NotificationManager manager) {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, or the constructor throws. The sync starts 2000 ms later on that same
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取最近联系人
                getRecentContactList(context, manager);

            }
        }, 2000);
    }


    /**
     * 获取最近联系人会话列表
     */
    private static void getRecentContactList(final Context context, final NotificationManager manager) {

        // The callback keeps context and manager and hands each contact's messages back to
        // saveIMMessage.
        IMManager.getInstance().loadRecentContacts(new RecentContactSyncCallback(context, manager));

    }

    // 处理视频
    public static void operationVideo(final Context context, boolean isResume, VideoInNoticeMessageEntity item) {
        final ActivityManager activityManager = ActivityManager.getActivityManager();
        final String onlineChatName = context.getString(R.string.wellebex_multimedia_chat_activity);
        final String callName = context.getString(R.string.wellebex_multimedia_video_calling_activity);
        if (isResume) {
            // The null check comes before any use of item, so a null invitation does nothing.
            if (item == null || activityManager.isActivityExist(onlineChatName) || activityManager.isActivityExist(callName))
                return;

            if (DataMaskUtil.isAppForeground(context)) {
                try {
                    android.app.ActivityManager mActivityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Up to 100 running tasks are scanned. The first one whose top activity
                    // belongs to this package is relaunched with SINGLE_TOP, and break stops after
                    // that one. Any failure, such as an unknown class name, is swallowed and the
                    // call screen below still opens.
                    List<android.app.ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(100);
                    for (android.app.ActivityManager.RunningTaskInfo task : rti) {
                        if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                            Intent intent = new Intent(context, Class.forName(task.topActivity.getClassName()));
                            intent.setPackage(context.getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            // The calling screen is reached through an action string limited to this package.
            // NEW_TASK is needed because context may not be an Activity.
            Intent intent = new Intent(OnlineChatActionConstants.ACTION_ONLINE_CHAT_CALLING.val());
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("doctorLogo", item.getHeadPhoto());
            intent.putExtra("doctorName", item.getDocName());
            intent.putExtra("doctorTitle", item.getMediLevelName());
            intent.putExtra("hosName", item.getHosName());
            intent.putExtra("patientName", item.getPatName());
            intent.putExtra("patId", item.getPatIdStr());
            intent.putExtra("regId", item.getOrderId());
            intent.putExtra("classType", item.getClassType());
            intent.putExtra("sessionId", item.getSessionId());
            intent.putExtra("roomNo", item.getRoomNo());
            intent.putExtra("videoKey", item.getKey());
            // videoSourceFlag is always 1 on this path.
            intent.putExtra("videoSourceFlag", 1);
            intent.putExtra("dcbId", item.getDcbId());
            context.startActivity(intent);
        } else {
            // Only the calling activity is finished; the chat activity is left open.
            if (activityManager.isActivityExist(callName)) {
                activityManager.finish(callName);
            }
        }
    }

    /**
     * Chooses a summary for the conversation list and whether a notification may show, then stores
     * or notifies. status becomes the stored isRead value further on. A null entity returns
     * without posting a marker. The first instanceof branch that matches wins, so the order
     * matters wherever one entity type extends another.
     */
    public static synchronized void saveIMMessage(Context context, NotificationManager manager, BaseCustomMessageEntity entity, int status) {
        if (entity == null)
            return;

        // Messages whose prdCodes remote extension is blocked are dropped before any type
        // handling, with only a marker posted.
        if (ChatClassTypeUtils.isPrdCodeBlocked(context, ChatClassTypeUtils.getRemoteExtensionValue(entity.getRemoteExtension(), "prdCodes"))) {
            EventBus.getDefault().post(new MarkerEvent());
            return;
        }
        boolean isNotification = true;
        String message;
        if (entity instanceof MultimediaChatTextEntity) {
            // A text message whose deprecated value is 21 or more is dropped. A null deprecated
            // value passes.
            if (entity.getDeprecated() != null && entity.getDeprecated() >= 21) {
                EventBus.getDefault().post(new MarkerEvent());
                return;
            }
            MultimediaChatTextEntity item = (MultimediaChatTextEntity) entity;
            message = item.getContent();
        } else if (entity instanceof MultimediaChatPicEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_image);
        } else if (entity instanceof MultimediaChatAudioEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_audio);
        } else if (entity instanceof MultimediaChatLocationEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_location);
        } else if (entity instanceof SchedulingMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_schedule);

        } else if (entity instanceof QueueStatusMessageEntity) {
            QueueStatusMessageEntity item = (QueueStatusMessageEntity) entity;
            // Queue-status messages are stored only when rangeCount is negative. For example,
            // rangeCount 3 or 0 posts a marker and returns, while -1 gets the summary.
            if (item.getRangeCount() >= 0) {
                EventBus.getDefault().post(new MarkerEvent());
                return;
            } else {
                message = context.getResources().getString(R.string.wellebex_message_summary_begin_threat);
            }
        } else if (entity instanceof VideoFinishEntity) {
            VideoFinishEntity item = (VideoFinishEntity) entity;
            // A finished video call is summarised with its formatted duration and never raises a
            // notification. It also closes the calling screen if that is open.
            message = context.getResources().getString(R.string.wellebex_message_content_type_video_chat_time, ChatClassTypeUtils.formatDuration(item.getDuration()));
            isNotification = false;
            final ActivityManager activityManager = ActivityManager.getActivityManager();
            final String callName = context.getString(R.string.wellebex_multimedia_video_calling_activity);
            if (activityManager.isActivityExist(callName)) {
                activityManager.finish(callName);
            }
        } else if (entity instanceof VideoInNoticeMessageEntity) {
            VideoInNoticeMessageEntity item = (VideoInNoticeMessageEntity) entity;
            message = context.getResources().getString(R.string.wellebex_message_content_type_video);

            //如果1个小时内没有接听,则不做相应处理
            if (System.currentTimeMillis() - item.getTime() > 60 * 60 * 1000) {
                EventBus.getDefault().post(new MarkerEvent());
                return;
            }
            // The invitation itself is posted for subscribers. The marker posted next is followed
            // by a second marker from JudgeLocalOrderId, because this branch does not return.
            EventBus.getDefault().post(item);

            EventBus.getDefault().post(new MarkerEvent());
        } else if (entity instanceof PastNumMessageEntity) {
            // Past-number, break, refuse and cancel video messages share one summary. Each posts a
            // NotifyEvent before storage continues.
            message = context.getResources().getString(R.string.wellebex_message_content_type_video);
            EventBus.getDefault().post(new NotifyEvent());
        } else if (entity instanceof VideoBreakMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_video);
            EventBus.getDefault().post(new NotifyEvent());
        } else if (entity instanceof VideoRefuseMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_video);
            EventBus.getDefault().post(new NotifyEvent());
        } else if (entity instanceof VideoCancelMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_video);
            EventBus.getDefault().post(new NotifyEvent());
        } else if (entity instanceof TreatmentEndingMessageEntity) {
            TreatmentEndingMessageEntity item = (TreatmentEndingMessageEntity) entity;
            // A treatment-ending message is kept only for consultation class types, with INTERNET
            // matched ignoring case. Other class types are dropped with a marker.
            if (MessageClassType.NML.getClassType().equals(item.getClassType()) || MessageClassType.GREAT.getClassType().equals(item.getClassType()) || MessageClassType.TRIAGE.getClassType().equals(item.getClassType()) || MessageClassType.INTERNET.getClassType().equalsIgnoreCase(item.getClassType())) {
                message = context.getResources().getString(R.string.wellebex_message_content_type_request_end_pushTitle);
            } else {
                EventBus.getDefault().post(new MarkerEvent());
                return;
            }
        } else if (entity instanceof ConsulationEndingMessageEntity) {
            ConsulationEndingMessageEntity item = (ConsulationEndingMessageEntity) entity;
            message = item.getExcMsg();
        } else if (entity instanceof TreatmentEndingResponseEntity) {
            TreatmentEndingResponseEntity item = (TreatmentEndingResponseEntity) entity;
            if (item.isResult()) {
                message = context.getResources().getString(R.string.wellebex_message_summary_end_consulation_response_yes);
            } else {
                message = context.getResources().getString(R.string.wellebex_message_summary_end_consulation_response_no);
            }
        } else if (entity instanceof GroupMessageEntity) {
            GroupMessageEntity item = (GroupMessageEntity) entity;
            message = item.getTitle();
        } else if (entity instanceof TriageMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_triage);
        } else if (entity instanceof ConsummatePatMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_pat_unavailable);
        } else if (entity instanceof PatientDeleteMessageEntity) {
            PatientDeleteMessageEntity item = (PatientDeleteMessageEntity) entity;
            message = item.getExcMsg();
            // Delete flag "Y" suppresses the notification, and JudgeLocalOrderId also stores such
            // a message as read.
            if ("Y".equals(item.getDelete())) {
                isNotification = false;
            }

        } else if (entity instanceof PatEducationArticleEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_pat_education_article);
        } else if (entity instanceof SystemMessageEntity) {
            // System messages get an empty summary. When their class type is SYS they skip storage
            // altogether below.
            message = "";
        } else if (entity instanceof PatientMessageEntity) {
            PatientMessageEntity item = (PatientMessageEntity) entity;
            if (StringUtils2.isEmpty(item.getUserTitle())) {
                message = context.getResources().getString(R.string.wellebex_message_summary_pat_info);
            } else {
                // A non-empty user title is shown wrapped in square brackets, for example
                // "[Title]".
                message = "[" + item.getUserTitle() + "]";
            }
        } else if (entity instanceof ChatHistoryMessageEntity) {
            message = context.getResources().getString(R.string.wellebex_message_content_type_chat_record);
        } else if (entity instanceof OrderAcceptedMessageEntity) {
            // Order-accepted messages are never stored or notified.
            EventBus.getDefault().post(new MarkerEvent());
            return;
        } else if (entity instanceof DrugOrderMessageEntity
                || entity instanceof PrescriptionOldMessageEntity
                || entity instanceof GoodsOrderMessageEntity) {
            // Drug, old prescription and goods orders all share the drug-order summary.
            message = context.getResources().getString(R.string.wellebex_message_content_type_drug_order);
        } else if (entity instanceof RevisitCardMessageEntity) {
            message = ((RevisitCardMessageEntity) entity).getMsg();
        } else if (entity instanceof ConsSystemMessageEntity) {
            message = ((ConsSystemMessageEntity) entity).getToOther();
        } else if (entity instanceof CommonNoticeMessageEntity) {
            message = ((CommonNoticeMessageEntity) entity).getNotification();
        } else if (entity instanceof FollowupPlanCreateEntity) {
            message = context.getString(R.string.hs_msg_content_type_followp_plan_create);
        } else if (entity instanceof FollowupPlanFinishEntity) {
            message = context.getString(R.string.hs_msg_content_type_followp_plan_finish);
        } else if (entity instanceof CheckInMsgEntity) {
            message = context.getString(R.string.wellebex_message_content_type_system);
        } else if (entity instanceof DescInputMsgEntity) {
            message = context.getString(R.string.wellebex_message_content_type_system);
        } else {
            // Any entity type not listed above is dropped with only a marker.
            EventBus.getDefault().post(new MarkerEvent());
            return;
        }
        // Messages with source type RIGHT never notify, whatever their branch set. saveMessage
        // also stores these as read.
        if (isNotification && entity.getMessageSourceType() == MessageSourceType.RIGHT) {
            isNotification = false;
        }
        String pushTitle = entity.getPushTitle();
        //系统消息与普通消息区分处理
        if (MessageClassType.SYS.getClassType().equals(entity.getClassType())) {
            // SYS-class messages skip the msgId dedupe and local storage, and always ask
            // showNotification to notify. No MarkerEvent is posted on this path; repeats are
            // caught inside showNotification by sys message id.
            showNotification(context, manager, entity, pushTitle, true);
        } else
            JudgeLocalOrderId(context, manager, entity, message, pushTitle, isNotification, status);

    }

    /**
     * 获取到未读或实时消息时保存到会话列表
     */
    public static void saveMessage(final Context context, final BaseCustomMessageEntity entity, final NotificationManager manager) {
        // entity must be non-null, because its source type is read before saveIMMessage's own null
        // check. RIGHT-source messages are stored as read (1), all others as unread (0).
        saveIMMessage(context, manager, entity, entity.getMessageSourceType() == MessageSourceType.RIGHT ? 1 : 0);
    }

    /**
     * 让原生的Activity显示到前面来
     */
    private static void showNotification(Context context, NotificationManager manager, BaseCustomMessageEntity entity, String pushTitle, boolean isNotification) {
        Intent intent = new Intent(MessageActionConstants.ACTION_MESSAGE_BRINGTOFRONT_RECEIVER_A1.val());
        intent.setPackage(context.getPackageName());
        //系统消息类型的处理
        if (MessageClassType.SYS.getClassType().equals(entity.getClassType())) {
            SystemMessageEntity systemItem = (SystemMessageEntity) entity;
            intent.putExtra("classType", systemItem.getClassType());
            intent.putExtra("type", systemItem.getType());
            intent.putExtra("doctorId", systemItem.getDocId());
            intent.putExtra("articlelId", systemItem.getArticleId());
            intent.putExtra("articleTitle", systemItem.getTitle());
            intent.putExtra("articlelUrl", systemItem.getUrl());
            // The extras describe the system item that is delivered when the notification is
            // tapped.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //如果是在登录状态的话，根据用户的消息推送是否可以决定这条消息是否可以显示通知栏
            if (!WellebexUserManager.isLoggedIn() || WellebexUserManager.getInstance().isPushEnabled()) {
                if (isNotification) {
                    // The sys message id is recorded before the title check, so a message with an
                    // empty pushTitle is still marked as seen and never notifies later.
                    if (BridgeSettings.isSysMessageExists(systemItem.getMsgId())) {
                        return;
                    }else {
                        MessageSysResDB messageDb = new MessageSysResDB();
                        messageDb.setMsgId(systemItem.getMsgId());
                        BridgeSettings.saveSysMessageIfAbsent(messageDb);
                    }

                    //显示通知栏消息
                    if (!TextUtils.isEmpty(pushTitle)) {
                        // Only a non-empty pushTitle produces a notification.
                        MessageNotificationUtil.showNotification(context, manager, pushTitle, pendingIntent);
                    }
                }
            }
        } else {
            //如果在application在前台运行中，需要检测是否开启了push
            if (DataMaskUtil.isAppForeground(context)) {
                // 让Activity显示到前面来
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                //如果是在登录状态的话，根据用户的消息推送是否可以决定这条消息是否可以显示通知
                if (!WellebexUserManager.isLoggedIn() || WellebexUserManager.getInstance().isPushEnabled()) {
                    if (isNotification) {
                        //显示通知栏消息
                        if (!TextUtils.isEmpty(pushTitle)) {
                            MessageNotificationUtil.showNotification(context, manager, pushTitle, pendingIntent);
                        }
                    }
                }
            }
            // Every non-SYS call ends with a full conversation-list refresh, including when no
            // notification was shown.
            EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_ALL));
        }
    }


}
