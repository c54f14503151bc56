/*
 * Hosts one online consultation chat room. It reads the launch extras or saved state, makes sure
 * the user is logged in to IM, fetches the consultation detail from the server, and then passes
 * the fetched values to an OnlineChatRoomFragment through a Bundle. The detail query is chosen by
 * classType: OLT registration, the other known message types, or an MYP relation. Each query fills
 * the same fields through setChatInfo plus direct assignments, and only then calls
 * showChatFragment. The fragment is kept as chatCallback so that call and back-key events can
 * reach it. Incoming IM video messages open, close or adjust a separate calling screen, which is
 * started with request code 257.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.event.MainTabEvent;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.base.OnlineChatBaseActivity;
import com.wellebex.inquiry.fragment.OnlineChatRoomFragment;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.multimedia.callback.ImDismissCallback;
import com.wellebex.multimedia.callback.ImStatusCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoResponseResolutionEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.constants.SystemsetConstants;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.ConsultationDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.IMAccountRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDocRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Holds all chat state as fields that are written by the launch extras, the detail loaders and IM
 * messages, and read back when the fragment Bundle and the calling-screen parameters are built.
 */
public class OnlineChatRoomActivity extends OnlineChatBaseActivity implements ImDismissCallback {

    private String patientName;
    private String patientAccId;
    private long startTime;
    /**
     * Comes from the "patId" extra, or -666 when that extra is absent. setChatInfo later
     * overwrites it with the id from the detail response, or with 0 when the response has none.
     */
    private long patId;
    private String dcbId;
    private String hosName;
    private String sessionId;
    private String consType;
    private String classType;
    private String consTypeName;
    private long hosId;
    private long doctorId;
    private String docId32;
    private String doctorName;
    private String doctorTitle;
    private String doctorLogo;
    private String sectionName;
    private String deptName;
    private String excMsg;
    /**
     * The loaders pass -666 when the server gives no count; only the consultation query can supply
     * a real value.
     */
    private Integer remainMsgCount;
    private Integer sessionSwitch;
    private Integer firstConsFreeFlag;
    private Integer consTimes;
    private Integer consSwitch;
    private Integer payStatus;

    /**
     * When true, restoreCallState shows the fragment without loading any details, and
     * findOrCreateChatFragment reuses an existing fragment instead of replacing it. onDismiss sets
     * it back to false.
     */
    private boolean canNotChat;
    private boolean commentFlag;
    private boolean keepOnChat;
    private boolean isAskQuestion;
    private boolean isAskQuestionButton;
    private boolean patWordFlag;
    private boolean isTodayOLT;

    private String docFirstReplyTime;
    private String consStatus;
    private Integer regState;
    private Integer oltStatus;
    private Integer schState;
    private Integer commentType;
    private String createTime;
    private String expireTime;
    private String finishTime;
    private String patIsDeleted;
    private Integer reopen;
    private String signalId;
    private Integer patSign;
    private Integer resNo;
    private Integer terminalType;
    /**
     * The chat fragment currently shown, seen through its ImStatusCallback side. It is null until
     * a fragment is added and again after onDestroy, so every use is null-checked.
     */
    private ImStatusCallback chatCallback;
    // 是否延迟加载会话信息
    private boolean isNeedDelayed;
    private long pcId;
    /**
     * Counts detail requests across retries. Starting at -1, calls made while the value is -1
     * through 4 send a request, so at most six requests go out and the seventh call stops. Nothing
     * in this class resets it, so reloads started by onDismiss share the same budget.
     */
    private int retryCount = -1;
    private boolean isGeneralDoc;

    /**
     * Fetches the detail for roomId with the query that matches classType. On a usable answer it
     * copies the data into fields and shows the chat fragment. An answer that still looks unpaid
     * schedules another call after 3 seconds, within the retry limit. Failures, null bodies and
     * unknown class types only hide the progress indicator.
     */
    private void loadConsultationInfo() {
        if(retryCount > 4){  // 超过重试次数则停止
            dismissProgress();
            return;
        }
        retryCount++;
        long regId = 0;
        try {
            // A null or non-numeric roomId leaves regId at 0, and that 0 is still sent to the
            // query.
            regId = Long.parseLong(roomId);
        } catch (Exception e) {

        }
        // The class type is compared ignoring case, so "olt" and "OLT" both take the registration
        // path.
        if (MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
            OnlineInquiryRequest.queryRegDetail(this, regId, new IHttpRequestTimeListener<OnlineRegDetailRes>() {
                @Override
                public void onFail(String code, String msg) {
                    dismissProgress();
                }

                @Override
                public void onRequestTime(OnlineRegDetailRes onlineRegDetailRes, List<OnlineRegDetailRes> list, String errno, String errmsg, String requestTime) {
                    // A null detail stops the wait and shows nothing.
                    if (onlineRegDetailRes == null) {
                        dismissProgress();
                    } else if (onlineRegDetailRes.getPayStatus() == null || SystemsetConstants.PayStatus.Paying.getCode() == onlineRegDetailRes.getPayStatus() || SystemsetConstants.PayStatus.NotPay.getCode() == onlineRegDetailRes.getPayStatus()) {
                        // 尚未回调、待支付状态
                        new Handler().postDelayed(()->retry(),3000L);
                    } else {
                        dismissProgress();
                        // requestTime is the server's time text, parsed to millis for startTime.
                        // The hospital name passed here is this app's own name string rather than
                        // a response value, and the consultation type name is a fixed OLT label.
                        setChatInfo(InquiryChatUtils.parseDateToMillis(requestTime, "yyyy-MM-dd HH:mm:ss"),
                                onlineRegDetailRes.getDocId() == null ? 0 : onlineRegDetailRes.getDocId(),
                                onlineRegDetailRes.getPatId() == null ? 0 : onlineRegDetailRes.getPatId(),
                                getResources().getString(R.string.wellebex_app_name),
                                onlineRegDetailRes.getDocName(),
                                onlineRegDetailRes.getHeadPhoto(),
                                onlineRegDetailRes.getMediLevelName(),
                                onlineRegDetailRes.getSectName(),
                                getResources().getString(R.string.wellebex_inquiry_constype_olt), "", -666);
                        // -666 marks a missing hospital id. WellebexServerManager.getHosIdString()
                        // replaces it whenever that value parses as a long, so the response value
                        // only survives when it does not.
                        hosId = onlineRegDetailRes.getHosId() == null ? -666 : onlineRegDetailRes.getHosId();
                        patientAccId = onlineRegDetailRes.getAccessPatId();
                        docId32 = onlineRegDetailRes.getDocId32();
                        patientName = onlineRegDetailRes.getPatName();
                        deptName = onlineRegDetailRes.getDeptName();
                        try {
                            hosId = Long.parseLong(WellebexServerManager.getHosIdString());
                        } catch (Exception e) {

                        }
                        createTime = InquiryChatUtils.formatTimestamp(onlineRegDetailRes.getCreateTime());
                        finishTime = onlineRegDetailRes.getExpectEtime();
                        expireTime = onlineRegDetailRes.getExpectTime();
                        regState = onlineRegDetailRes.getRegStatus();
                        payStatus = onlineRegDetailRes.getPayStatus();
                        oltStatus = onlineRegDetailRes.getOltStatus();
                        schState = onlineRegDetailRes.getSchState();
                        excMsg = onlineRegDetailRes.getFinishReason();
                        commentType = onlineRegDetailRes.getCommentType();
                        // A missing comment flag counts as false.
                        commentFlag = onlineRegDetailRes.getCommentFlag() == null ? false : onlineRegDetailRes.getCommentFlag();
                        // With no first reply time the field becomes an empty string rather than
                        // null, so the fragment always receives text.
                        if(onlineRegDetailRes.getDocFirstReplyTime() == null) {
                            docFirstReplyTime = "";
                        } else {
                            // DateFields splits the reply millis into parts, which are joined as
                            // the date text, a space, then hour:minute:second.
                            DateFields dateFields = DateFields.ofMillis(onlineRegDetailRes.getDocFirstReplyTime());
                            docFirstReplyTime = dateFields.dateText() + " " + dateFields.hourText() + ":" + dateFields.minuteText() + ":" + dateFields.secondText();
                        }
                        consTimes = onlineRegDetailRes.getOltTimes();
                        consSwitch = onlineRegDetailRes.getOltSwitch();
                        patWordFlag = onlineRegDetailRes.getPatWordFlag() == null ? false : onlineRegDetailRes.getPatWordFlag();
                        reopen = onlineRegDetailRes.getReopen();
                        signalId = onlineRegDetailRes.getSignalId();
                        patSign = onlineRegDetailRes.getPatSign();
                        // True only when expectTime is non-null and appears as a substring of the
                        // server request time text.
                        isTodayOLT = onlineRegDetailRes.getExpectTime() != null && requestTime.contains(onlineRegDetailRes.getExpectTime());
                        resNo = onlineRegDetailRes.getResNo();
                        pcId = onlineRegDetailRes.getPcId() == null ? 0 : onlineRegDetailRes.getPcId();
                        // Must run after every assignment above, because showChatFragment copies
                        // these fields into the fragment Bundle.
                        showChatFragment();
                    }
                }
                private void retry(){
                    loadConsultationInfo();
                }
            });
        } else if (SystemSetUtils.isKnownMessageType(classType)) {
            // consType was derived from classType at launch; after a usable answer it is
            // overwritten with the server's value.
            OnlineInquiryRequest.queryConsultationDetail(this, regId, consType, new IHttpRequestTimeListener<ConsultationDetailRes>() {
                @Override
                public void onFail(String code, String msg) {
                    dismissProgress();
                }

                @Override
                public void onRequestTime(ConsultationDetailRes consultationRes, List<ConsultationDetailRes> list, String errno, String errmsg, String requestTime) {
                    if (consultationRes == null) {
                        dismissProgress();
                    } else if (OnlineChatEnums.OnlineChatConsStatus.NEW.status.equals(consultationRes.getConsStatus())) {
                        // 尚未回调、待支付状态
                        new Handler().postDelayed(()->retry(),3000L);
                    } else {
                        dismissProgress();
                        setChatInfo(InquiryChatUtils.parseDateToMillis(requestTime, "yyyy-MM-dd HH:mm:ss"),
                                consultationRes.getDocId() == null ? 0 : consultationRes.getDocId(),
                                consultationRes.getPatId() == null ? 0 : consultationRes.getPatId(),
                                consultationRes.getHosName(),
                                consultationRes.getDocName(),
                                consultationRes.getHeadPhoto(),
                                consultationRes.getMediLevelName(),
                                consultationRes.getConsSectName(),
                                consultationRes.getConsTypeName(), "",
                                consultationRes.getRemainMsgCount() == null ? -666 : consultationRes.getRemainMsgCount());
                        // Unlike the OLT path, -666 is not replaced here, so it reaches the
                        // fragment whenever the response has no hospital id.
                        hosId = consultationRes.getHosId() == null ? -666 : consultationRes.getHosId();
                        patientAccId = consultationRes.getAccessPatId();
                        docId32 = consultationRes.getDocId32();
                        patientName = consultationRes.getPatName();
                        createTime = InquiryChatUtils.formatTimestamp(consultationRes.getCreateTime());
                        finishTime = InquiryChatUtils.formatTimestamp(consultationRes.getFinishTime());
                        expireTime = InquiryChatUtils.formatTimestamp(consultationRes.getExpireTime());
                        docFirstReplyTime = InquiryChatUtils.formatTimestamp(consultationRes.getDocFirstReplyTime());

                        payStatus = consultationRes.getPayStatus();
                        consStatus = consultationRes.getConsStatus();
                        consType = consultationRes.getConsType();
                        excMsg = consultationRes.getExcMsg();
                        // A missing terminal type becomes -666, so terminalType is always non-null
                        // after this path and always lands in the Bundle.
                        terminalType = consultationRes.getTerminalType() == null ? -666 : consultationRes.getTerminalType();
                        commentType = consultationRes.getCommentType();
                        commentFlag = consultationRes.getCommentFlag() == null ? false : consultationRes.getCommentFlag();
                        consTimes = consultationRes.getConsTimes();
                        consSwitch = consultationRes.getConsSwitch();
                        pcId = consultationRes.getPcId() == null ? 0 : consultationRes.getPcId();
                        showChatFragment();
                    }
                }

                private void retry(){
                    loadConsultationInfo();
                }
            });
        } else if (MessageClassType.MYP.getClassType().equalsIgnoreCase(classType)) {
            // The relation query uses only the first list element. The progress indicator is
            // hidden before the list is checked, so an empty list ends the load with no fragment.
            OnlineInquiryRequest.queryMyDoctors(this, regId, new IHttpRequestTimeListener<OnlineMyDocRes>() {
                @Override
                public void onFail(String code, String msg) {
                    dismissProgress();
                }

                @Override
                public void onRequestTime(OnlineMyDocRes onlineMyDocRes, List<OnlineMyDocRes> onlineMyDocRes2, String errno,String errmsg, String requestTime) {
                    dismissProgress();

                    if (!ListUtils.isEmpty(onlineMyDocRes2)) {
                        OnlineMyDocRes myDocRes = onlineMyDocRes2.get(0);
                        setChatInfo(InquiryChatUtils.parseDateToMillis(requestTime, "yyyy-MM-dd HH:mm:ss"),
                                myDocRes.getDocId() == null ? 0 : myDocRes.getDocId(),
                                myDocRes.getPatId() == null ? 0 : myDocRes.getPatId(),
                                myDocRes.getHosName(),
                                myDocRes.getDocName(),
                                myDocRes.getDocHeadPhoto(),
                                myDocRes.getMediLevelName(),
                                myDocRes.getSectName(),
                                "", "", -666);
                        // roomId changes from the id used in the request to the relation id, so
                        // the fragment and any later reload use the relation id.
                        roomId = String.valueOf(onlineMyDocRes2.get(0).getRelationId());
                        patientName = onlineMyDocRes2.get(0).getPatName();
                        patIsDeleted = onlineMyDocRes2.get(0).getPatIsDeleted();
                        sessionSwitch = onlineMyDocRes2.get(0).getSessionSwitch();
                        firstConsFreeFlag = onlineMyDocRes2.get(0).getFirstConsFreeFlag();
                        showChatFragment();
                    }
                }
            });
        } else {
            dismissProgress();
        }
    }

    @Override
    protected void onEndCallClicked() {
        if(chatCallback != null){
            chatCallback.onTextChanged(channelName);
        }else{
            // 没有聊天界面时直接发送挂断消息
            VideoBreakMessageEntity  videoBreakMessageEntity = new VideoBreakMessageEntity();
            videoBreakMessageEntity.setEvent(5006);
            videoBreakMessageEntity.setClassType(classType);
            videoBreakMessageEntity.setRoomNo(channelName);
            videoBreakMessageEntity.setSessionId(sessionId);
            IMUserInfoEntity imUserInfoEntity = new IMUserInfoEntity(classType, roomId, MultimediaChatTypeEnum.SINGLE, sessionId
                    , patientName, patId, String.valueOf(patId), patientName
                    , WellebexUserManager.getInstance().getPhoneNo(),dcbId, getResources().getString(R.string.wellebex_app_prdcode),null);
            IMManager.getInstance().sendMessage(videoBreakMessageEntity,imUserInfoEntity);
        }
    }

    @Override
    protected void onRemoteAreaClicked() {
        // Only forwards to the fragment; nothing happens when no fragment is shown yet.
        if(chatCallback != null){
            chatCallback.isReady();
        }
    }

    @Override
    protected boolean isCallEnabled() {
        Intent intent = getIntent();
        if (intent != null) {
            patientName = intent.getStringExtra("patientName");
            patId = intent.getLongExtra("patId", -666);
            roomId = intent.getStringExtra("regId");
            classType = intent.getStringExtra("classType");
            consType = SystemSetUtils.getConsTypeByClassType(classType);
            entryMode = intent.getIntExtra("onlinechattype", -666);
            vendorKey = intent.getStringExtra("videoKey");
            channelName = intent.getStringExtra("roomNo");
            sessionId = intent.getStringExtra("sessionId");
            launchMode = intent.getIntExtra("videoSourceFlag", -666);
            canNotChat = intent.getBooleanExtra("canNotChat", false);
            isNeedDelayed = intent.getBooleanExtra("isNeedDelayed",false);
            return true;
        }
        return false;
    }

    @Override
    protected void showOverrideHint() {
        // The screen closes only when interceptBack returns true; otherwise interceptBack has
        // already shown a dialog or left the screen itself.
        if(interceptBack()){
            finish();
        }
    }

    @Override
    protected void restoreCallState() {
        setBackAwayMode(BackAwayContants.Confirm);
        if (canNotChat) {
            // In the restricted case the fragment gets only the launch identifiers, because no
            // detail has been fetched.
            setTitle(R.string.wellebex_inquiry_not_accepted_title_hint);
            OnlineChatRoomFragment roomFragment = new OnlineChatRoomFragment();
            try {
                chatCallback = roomFragment;
                Bundle bundle = new Bundle();
                bundle.putString("regId", roomId);
                bundle.putString("classType", classType);
                bundle.putBoolean("canNotChat", canNotChat);
                bundle.putLong("patId", patId);
                bundle.putString("patientName", patientName);
                addFragment(R.id.multimediaChattingFrame, roomFragment, bundle);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        } else {
            // The indicator stays up until the detail load or one of the failure paths dismisses
            // it.
            showProgress(this);
            // This is a per-user flag under "needIMServer_<userId>". "Y" skips the IM login, while
            // "N" or no value forces queryImAccountByUser and a login before the detail is loaded.
            String  needIMServer = PreferenceUtils.getString(String.format("needIMServer_%s",WellebexUserManager.getInstance().getUserId()));
            if("N".equalsIgnoreCase(needIMServer) || TextUtils.isEmpty(needIMServer)){
                // An empty user id is sent as null instead of being passed to Long.valueOf, which
                // would throw.
                OnlineInquiryRequest.queryImAccountByUser(this, TextUtils.isEmpty(WellebexUserManager.getInstance().getUserId())?null:Long.valueOf(WellebexUserManager.getInstance().getUserId()), "U", new IHttpRequestListener<IMAccountRes>() {
                    @Override
                    public void onSuccess(IMAccountRes mImAccountRes, List<IMAccountRes> mImAccountResList, String extra) {
                        // On a successful login the "Y" flag is written and the load is scheduled.
                        // On failure the indicator is hidden, the error text or a fallback is
                        // toasted, and "N" is written so the next opening tries the login again.
                        IMManager.getInstance().loginWithCredentials(mImAccountRes.getAccid(), mImAccountRes.getToken(), (resultCode, errMessage) -> {
                            if (resultCode) {
                                PreferenceUtils.putString(String.format("needIMServer_%s",WellebexUserManager.getInstance().getUserId()),"Y");
                                scheduleLoad();
                            }else{
                                dismissProgress();
                                ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), TextUtils.isEmpty(errMessage)? "IM登录失败" :errMessage);
                                PreferenceUtils.putString(String.format("needIMServer_%s",WellebexUserManager.getInstance().getUserId()),"N");
                            }
                        });
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A failed account query ends the wait with no load and leaves the stored
                        // flag unchanged.
                        dismissProgress();
                    }
                });
            }else {
                scheduleLoad();
            }

        }
    }

    /**
     * Posts the detail load on the toolbar's message queue, 2 seconds later when isNeedDelayed is
     * set and with no delay otherwise. The runnable removes any remaining queued copy of itself
     * before loading.
     */
    private void scheduleLoad(){
        wellebexToolBar.postDelayed(new Runnable() {
            public void run() {
                wellebexToolBar.removeCallbacks(this);
                loadConsultationInfo();
            }
        }, isNeedDelayed ? 2000L : 0L);
    }


    @Override
    public void onDismiss() {
        canNotChat = false;
        showProgress(this);
        loadConsultationInfo();
    }

    @Override
    public void onSwitch(boolean switchFlag) {
    }

    @Override
    public void onFinish() {
        ActivityManager manager = ActivityManager.getActivityManager();
        String videoCallActivityName = getString(R.string.wellebex_multimedia_video_calling_activity);
        if (manager.isActivityExist(videoCallActivityName)) {
            manager.finish(videoCallActivityName);
        } else {
            resetSession();
        }
        if (launchMode == -666) {
            finish();
        }
    }

    @Override
    public void onMessageReceived(BaseCustomMessageEntity baseCustomMessageEntity) {
        if (baseCustomMessageEntity instanceof VideoInNoticeMessageEntity) {
            VideoInNoticeMessageEntity notify = (VideoInNoticeMessageEntity) baseCustomMessageEntity;
            String roomNo = notify.getRoomNo();
            String key = notify.getKey();

            // A notice with the same room number and key as the call already known is ignored, so
            // repeated notices do not open a second calling screen.
            if(!StringUtils2.isEmpty(channelName)
                    && !StringUtils2.isEmpty(vendorKey)
                    && channelName.equals(roomNo)
                    && vendorKey.equals(key)){
                return;
            }
            // The new room and key are stored before checkChannelParams runs, so that check sees
            // this notice's values.
            channelName = roomNo;
            vendorKey = key;

            boolean channelEnabled = checkChannelParams();

            if (channelEnabled) {
                // The fragment is notified before the calling screen opens.
                if(chatCallback != null){
                    chatCallback.isReady();
                }
                startVideoCalling(key, roomNo,baseCustomMessageEntity.getClassType(), baseCustomMessageEntity.getSessionId());
            } else {
                // Parameters that fail the check end the session instead of starting a call.
                resetSession();
            }
        } else if (baseCustomMessageEntity instanceof VideoBreakMessageEntity
                || baseCustomMessageEntity instanceof VideoCancelMessageEntity) {
            // A break or cancel closes the calling screen if it is open, and resets the session in
            // every case.
            ActivityManager manager = ActivityManager.getActivityManager();
            String videoCallActivityName = getString(R.string.wellebex_multimedia_video_calling_activity);
            if (manager.isActivityExist(videoCallActivityName)) {
                manager.finish(videoCallActivityName);
            }
            resetSession();
        } else if(baseCustomMessageEntity instanceof VideoResponseResolutionEntity){
            // Without an active video engine the reply is ignored.
            if(videoEngine != null){
                VideoResponseResolutionEntity resolutionEntity = (VideoResponseResolutionEntity)baseCustomMessageEntity;
                // 对方同意变更视频分辨率才变更本地的分辨率
                if(resolutionEntity.isResult()){
                    videoEngine.setResolution(resolutionEntity.getResolutionType());
                }
            }

        }
    }

    /**
     * 进入通话界面
     *
     * @param videoKey 视频通话密钥
     * @param roomNo   通话房间号
     */
    private void startVideoCalling(String videoKey, String roomNo, String classType, String sessionId) {
        // 是否已经存在音视频通话界面
        if (!ActivityManager.getActivityManager().isActivityExist(getString(R.string.wellebex_multimedia_video_calling_activity))) {
            // Opens the calling screen only when none is running, passing the doctor and patient
            // details gathered by the detail load. If the load has not finished, those values may
            // still be null. Request code 257 is matched in onActivityResult.
            ParamMap paramMap = new ParamMap();
            paramMap.put("doctorLogo", doctorLogo);
            paramMap.put("doctorName", doctorName);
            paramMap.put("doctorTitle", doctorTitle);
            paramMap.put("hosName", hosName);
            paramMap.put("patientName", patientName);
            paramMap.put("patId", patId);
            paramMap.put("regId", roomId);
            paramMap.put("videoKey", videoKey);
            paramMap.put("roomNo", roomNo);
            paramMap.put("classType", classType);
            paramMap.put("sessionId", sessionId);
            paramMap.put("dcbId", dcbId);
            paramMap.put("deptName", deptName);
            startActivityForResultByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_CALLING.val(), 257, paramMap);
        }
    }

    @Override
    protected void showBackToListDialog() {
        // Known consultation types go to the record list, while every other type posts a default
        // MainTabEvent. The room finishes either way.
        if(SystemSetUtils.isKnownMessageType(classType)) {
            startActivityByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val());
        }else {
            EventBus.getDefault().post(new MainTabEvent());
        }
        finish();
    }

    /**
     * Returns true when the caller may close the screen. The fragment is reset and then told
     * isReady before the decision, so these side effects happen on every back press.
     */
    private boolean interceptBack(){
        if(chatCallback != null){
            chatCallback.onReset();
        }

        if(chatCallback != null){
            chatCallback.isReady();
        }

        boolean exit = true;

        // During a live video call, a confirm dialog decides instead of an immediate exit.
        if(videoEngine != null){
            showBackConfirmDialog();
            exit = false;
        }else if(256 == entryMode){
            exitToUserCenter();
            exit = false;
        }
        return exit;
    }

    private void exitToUserCenter(){
        // Selects the personal tab first, then opens the record list, then closes this room.
        EventBus.getDefault().post(new MainTabEvent(MainTabEvent.MainTab.PERSONAL.getCode()));
        startActivityByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            if (!interceptBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When chat is allowed, every existing OnlineChatRoomFragment is removed and a new one is
     * returned, so a reload never stacks fragments. When chat is restricted, the first existing
     * chat fragment is reused, or a new one is created if none exists. Any error falls through to
     * a new fragment.
     */
    public OnlineChatRoomFragment findOrCreateChatFragment(){
        try {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (!this.canNotChat){
                if (!ListUtils.isEmpty(fragmentList)) {
                    if (fragmentManager == null) {
                        fragmentManager = getSupportFragmentManager();
                    }
                    for (Fragment f : fragmentList) {
                        if (f instanceof OnlineChatRoomFragment) {
                            // commit schedules the removal rather than running it at once, so the
                            // old fragment can still exist when the new one is added.
                            fragmentManager.beginTransaction().remove(f).commit();
                        }
                    }
                }
                return new OnlineChatRoomFragment();
            } else {
                if (ListUtils.isEmpty(fragmentList)) {
                    return new OnlineChatRoomFragment();
                } else {
                    for (Fragment f : fragmentList) {
                        if (f instanceof OnlineChatRoomFragment) {
                            return (OnlineChatRoomFragment) f;
                        }
                    }
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
        // Reached on an error, or when restricted chat finds fragments but none of them is a chat
        // fragment.
        return new OnlineChatRoomFragment();
    }

    private void showChatFragment() {
        // Refreshes the title first, because it reads doctorName, sectionName and consTypeName
        // that were just set.
        updateSubtitle();
        OnlineChatRoomFragment roomFragment = findOrCreateChatFragment();
        try {
            // findOrCreateChatFragment never returns null, so chatCallback always points at the
            // fragment being added.
            if(roomFragment != null){
                chatCallback = roomFragment;
            }
            Bundle bundle = new Bundle();
            bundle.putString("regId", roomId);
            bundle.putLong("doctorId", doctorId);
            bundle.putString("docId32", docId32);
            bundle.putLong("patId", patId);
            bundle.putString("patientAccId", patientAccId);
            bundle.putString("patientName", patientName);
            bundle.putString("doctorLogo", doctorLogo);
            bundle.putString("doctorName", doctorName);
            bundle.putString("doctorTitle", doctorTitle);
            bundle.putString("sectionName", sectionName);
            bundle.putString("createTime", createTime);
            bundle.putString("finishTime", finishTime);
            bundle.putString("expireTime", expireTime);
            // A missing comment type is sent as -666.
            bundle.putInt("commentType", commentType == null ? -666 : commentType);
            bundle.putBoolean("commentFlag", commentFlag);
            bundle.putBoolean("isTodayOLT", isTodayOLT);
            bundle.putString("deptName", deptName);
            // Nullable numbers are put only when present, so the fragment sees an absent key
            // rather than a default.
            if (firstConsFreeFlag != null) {
                bundle.putInt("firstConsFreeFlag", firstConsFreeFlag);
            }
            if(payStatus != null){
                bundle.putInt("payStatus",payStatus);
            }
            bundle.putString("consStatus", consStatus);
            if(regState != null){
                bundle.putInt("regState",regState);
            }
            if(oltStatus != null){
                bundle.putInt("oltStatus",oltStatus);
            }
            if(schState != null){
                bundle.putInt("schState",schState);
            }
            if (patSign != null) {
                bundle.putInt("patSign",patSign);
            }
            bundle.putString("classType",classType);
            if (terminalType != null) {
                bundle.putInt("terminalType",terminalType);
            }
            bundle.putString("excMsg", excMsg);
            bundle.putString("docFirstReplyTime", docFirstReplyTime);
            bundle.putLong("hosId",hosId);
            bundle.putBoolean("isGeneralDoc", isGeneralDoc);
            bundle.putString("consTypeName", consTypeName);
            bundle.putString("dcbId", dcbId);
            bundle.putInt("remainMsgCount", remainMsgCount);
            bundle.putString("patIsDeleted",patIsDeleted);
            // A missing session switch becomes -1, while missing consTimes and consSwitch below
            // become 0.
            bundle.putInt("sessionSwitch", sessionSwitch == null ? -1 : sessionSwitch);
            bundle.putBoolean("keepOnChat", keepOnChat);

            if(reopen != null){
                bundle.putInt("reopen",reopen);
            }

            if(signalId != null){
                bundle.putString("signalId",signalId);
            }

            bundle.putBoolean("isAskQuestion",isAskQuestion);
            bundle.putBoolean("isAskQuestionButton",isAskQuestionButton);

            bundle.putInt("consTimes",consTimes == null ? 0 : consTimes);
            bundle.putInt("consSwitch",consSwitch == null ? 0 : consSwitch);
            bundle.putBoolean("patWordFlag",patWordFlag);

            if(resNo != null){
                bundle.putInt("consStatus",resNo);
            }

            // A pcId of 0, meaning none was returned, is left out of the Bundle.
            if(pcId != 0){
                bundle.putLong("pcId",pcId);
            }

            // Errors while building or adding are logged, and the previous chatCallback assignment
            // stays in place.
            addFragment(R.id.multimediaChattingFrame, roomFragment, bundle);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    /**
     * EventBus delivers ConsulationEndingMessageEntity here on the main thread. regState becomes
     * 5, which reaches the fragment only on the next showChatFragment.
     */
    public void onEventMainThread(ConsulationEndingMessageEntity entity) {
        regState = 5;
    }

    /**
     * Stores the header values shared by the three detail paths. All current callers pass an empty
     * dcbId, and pass -666 for remainMsgCount when it is unknown.
     */
    public void setChatInfo(long startTime, long doctorId, long patId, String hosName, String doctorName, String doctorLogo
            , String doctorTitle, String sectionName, String consTypeName, String dcbId, Integer remainMsgCount) {
        this.startTime = startTime;
        this.doctorId = doctorId;
        this.patId = patId;
        this.hosName = hosName;
        this.doctorName = doctorName;
        this.doctorLogo = doctorLogo;
        this.doctorTitle = doctorTitle;
        this.sectionName = sectionName;
        this.consTypeName = consTypeName;
        this.dcbId = dcbId;
        this.remainMsgCount = remainMsgCount;
    }

    /**
     * 拼接医生名、类型后缀与科室，科室以小号字显示在第二行
     */
    private void updateTitleSpan(String date, String session) {
        // With no doctor name the title is left unchanged.
        if (doctorName != null) {
            String con = "";
            StringBuffer text = new StringBuffer(con);
            text.append(doctorName == null ? "" : doctorName);
            text.append(date);
            if (!StringUtils2.isEmpty(session)) {
                text.append("\n");
                text.append(session);
            }
            SpannableString styledText = new SpannableString(text);
            // The 0.7 size applies to the last session.length() characters, and 33 equals
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE. For example, "AB" plus "·CD" plus "\n" plus "EFG"
            // is 9 characters, so characters 6 to 9 are shrunk. An empty session gives a
            // zero-width span.
            styledText.setSpan(new RelativeSizeSpan(0.7f), text.length() - (StringUtils2.isEmpty(session) ? 0 : session.length()), text.length(), 33);
            getTitleView().setText(styledText);
        }
    }

    /**
     * Picks the title suffix and the second line by classType. MYP shows the section on a second
     * line with no suffix. OLT shows the section plus a treatment label. Known consultation types
     * show "·" and the type name with no second line. Anything else shows only the doctor's name.
     */
    private void updateSubtitle() {
        String con = "";
        String session = "";
        if(MessageClassType.MYP.getClassType().equals(classType)){
            // 我的医生显示科室
            session = sectionName;
        }else if(MessageClassType.OLT.getClassType().equals(classType)){
            session = sectionName;
            con = getResources().getString(R.string.wellebex_inquiry_chattype_treatment);
        }else if(SystemSetUtils.isKnownMessageType(classType)){
            con = "·" + consTypeName;
            session = "";
        }
        updateTitleSpan(con, session);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The calling screen returning OK moves on to the call permission request.
        if (resultCode == RESULT_OK && requestCode == 257) {
            requestCallPermissions();
        } else if (resultCode == RESULT_CANCELED && requestCode == 257) {
            // 结束通话操作
            if (vendorKey != null) {
                vendorKey = null;
            }
            if (channelName != null) {
                channelName = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("regId", roomId);
        outState.putInt("onlinechattype", entryMode);
        outState.putString("classType", classType);
        outState.putString("patientName", patientName);
        outState.putString("videoKey", vendorKey);
        outState.putString("roomNo", channelName);
        outState.putString("sessionId", sessionId);
        outState.putLong("patId", patId);
        outState.putInt("videoSourceFlag", launchMode);
        outState.putBoolean("canNotChat", canNotChat);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // After the base teardown the fragment gets a reset, and the reference is dropped so later
        // callbacks skip it.
        super.onDestroy();
        if(chatCallback != null){
            chatCallback.onReset();
            chatCallback = null;
        }
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        patientName = savedInstanceState.getString("patientName");
        patId = savedInstanceState.getLong("patId");
        roomId = savedInstanceState.getString("regId");
        classType = savedInstanceState.getString("classType");
        consType = SystemSetUtils.getConsTypeByClassType(classType);
        entryMode = savedInstanceState.getInt("onlinechattype", -666);
        vendorKey = savedInstanceState.getString("videoKey");
        channelName = savedInstanceState.getString("roomNo");
        sessionId = savedInstanceState.getString("sessionId");
        launchMode = savedInstanceState.getInt("videoSourceFlag", -666);
        canNotChat = savedInstanceState.getBoolean("canNotChat", false);
        super.onCreateExtra(savedInstanceState);
    }
}
