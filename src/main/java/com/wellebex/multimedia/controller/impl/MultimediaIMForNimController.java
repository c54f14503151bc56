/*
 * Implements MultimediaService on top of the NIM SDK. It sends text, image, audio, video, file,
 * location, sticker and custom messages, loads and converts stored or remote history, and tracks
 * login sync, receipts, online state, recalls, push quiet hours and team muting. Outgoing messages
 * pass through sendMessageInternal, which stamps a remote extension and push payload built from
 * IMUserInfoEntity, builds a display entity and reports the SDK result through the caller's
 * callback. Stored or received SDK messages become display entities through convertMessages,
 * buildMessageEntity, buildChatMsgEntity, buildChatEntities and queryChatEntities, which read the
 * same extension keys back. Shared state is the sync status with its waiting listeners, handler
 * and timeout task, the observers kept for later removal, and the MediaBridge given to init, which
 * hears send status and attachment progress. waitForSync only ever sees completion if
 * observeLoginSyncStatus has been called.
 */
package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.TeamMsgReceiptCallback;
import com.wellebex.multimedia.callback.VisibilityCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.TeamMemberRes;
import com.wellebex.multimedia.entity.TeamMsgReceiptRes;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.handler.MultimediaIMOnlineStatusHandler;
import com.wellebex.multimedia.handler.MultimediaNIMMessageHandler;
import com.wellebex.multimedia.handler.MultimediaRevokeMessageHandler;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import app.voice2.MultimediaService;
import app.media.bridge.MediaBridge;
import com.alibaba.fastjson.JSON;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.wellebex.multimedia.entity.PrpPayInfoEntity;
import com.wellebex.multimedia.entity.ReferralReatilMsgEntity;
import com.wellebex.multimedia.entity.im.AgreementMsgEntity;
import com.wellebex.multimedia.entity.im.AlterOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ArticleMsgEntity;
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMessageEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMsgEntity;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsCanSubReportMessageEntity;
import com.wellebex.multimedia.entity.im.ConsLinkMsgEntity;
import com.wellebex.multimedia.entity.im.ConsOpinionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsReportMessageEntity;
import com.wellebex.multimedia.entity.im.ConsReportReviewNewMsgEntity;
import com.wellebex.multimedia.entity.im.ConsReportReviewResultMsgEntity;
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity;
import com.wellebex.multimedia.entity.im.ConsToReferralAgreeMsgEntity;
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity;
import com.wellebex.multimedia.entity.im.ConsultFinishRemindMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordRemindMsgEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatSuccessMessageEntity;
import com.wellebex.multimedia.entity.im.DeleteOrResetPatMessageEntity;
import com.wellebex.multimedia.entity.im.DiagnosisPlusMsgEntity;
import com.wellebex.multimedia.entity.im.DiaryCardEntity;
import com.wellebex.multimedia.entity.im.DiscoverMsgEntity;
import com.wellebex.multimedia.entity.im.DocAdviceMsgEntity;
import com.wellebex.multimedia.entity.im.DocumentMessageEntity;
import com.wellebex.multimedia.entity.im.DrugOrderMessageEntity;
import com.wellebex.multimedia.entity.im.EDCFillOutScaleMsgEntity;
import com.wellebex.multimedia.entity.im.EmrTimeOutMessageEntity;
import com.wellebex.multimedia.entity.im.EvalConsArrangeMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsPayDoneMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyDoneMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyRemindMsgEntity;
import com.wellebex.multimedia.entity.im.FifteenMinutesNotReceiveEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpInfoCollectMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanCreateConsMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSysMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupNoteMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanCreateEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanFinishEntity;
import com.wellebex.multimedia.entity.im.FormSubmitMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpPatJoinMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpRemindMsgEntity;
import com.wellebex.multimedia.entity.im.GCServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.GiftConversationMsgEntity;
import com.wellebex.multimedia.entity.im.GiftConversationSuccessMsgEntity;
import com.wellebex.multimedia.entity.im.GoodsOrderMessageEntity;
import com.wellebex.multimedia.entity.im.GroupMessageEntity;
import com.wellebex.multimedia.entity.im.GroupReviewMessageEntity;
import com.wellebex.multimedia.entity.im.GroupRoomRefreshMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoHangupMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoInMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoOverTimeMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoRefuseMsgEntity;
import com.wellebex.multimedia.entity.im.HasReportMsgEntity;
import com.wellebex.multimedia.entity.im.HealthReportKIMsgEntity;
import com.wellebex.multimedia.entity.im.HealthReportMsgEntity;
import com.wellebex.multimedia.entity.im.IllnessShopMessageEntity;
import com.wellebex.multimedia.entity.im.InHospitalSendMessageEntity;
import com.wellebex.multimedia.entity.im.InHospitalSubmitMessageEntity;
import com.wellebex.multimedia.entity.im.InformedconsentMsgEntity;
import com.wellebex.multimedia.entity.im.InspectionMessageEntity;
import com.wellebex.multimedia.entity.im.MedAdviceEducationMsgEntity;
import com.wellebex.multimedia.entity.im.MedicalReportEntity;
import com.wellebex.multimedia.entity.im.MedicationRemindMsgEntity;
import com.wellebex.multimedia.entity.im.MeetingLiveShareMsgEntity;
import com.wellebex.multimedia.entity.im.OLTOrderCancelMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoGiveTimeEntity;
import com.wellebex.multimedia.entity.im.OpenMedicalOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity;
import com.wellebex.multimedia.entity.im.OperationConfirmEntity;
import com.wellebex.multimedia.entity.im.OperationInfoMsgEntity;
import com.wellebex.multimedia.entity.im.PatCheckInNotifyMsgEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PatReportAcceptMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoNewMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportRefuseMsgEntity;
import com.wellebex.multimedia.entity.im.PatientDeleteMessageEntity;
import com.wellebex.multimedia.entity.im.PatientMessageEntity;
import com.wellebex.multimedia.entity.im.PersonalServiceEntity;
import com.wellebex.multimedia.entity.im.PhaReviewPrpStatusChangeEntity;
import com.wellebex.multimedia.entity.im.PhaReviewResultMsgEntity;
import com.wellebex.multimedia.entity.im.PrConsReportEntity;
import com.wellebex.multimedia.entity.im.PreChatConsummatePatEntity;
import com.wellebex.multimedia.entity.im.PreChatInfoEntity;
import com.wellebex.multimedia.entity.im.PrescriptionCheckPassMsgEntity;
import com.wellebex.multimedia.entity.im.PrescriptionDemoMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.im.PreviewExaMineMsgEntity;
import com.wellebex.multimedia.entity.im.PrpPayEntity;
import com.wellebex.multimedia.entity.im.PsycholMsgEntity;
import com.wellebex.multimedia.entity.im.PsycholQaResultMsgEntity;
import com.wellebex.multimedia.entity.im.QuestionAimMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionResultMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionSendMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionnaireMsgEntity;
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity;
import com.wellebex.multimedia.entity.im.QuoteMsgEntity;
import com.wellebex.multimedia.entity.im.ReOpenOrderMsgEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.RemoteFetalMonitorMsgEntity;
import com.wellebex.multimedia.entity.im.ReportEarlyOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.RevisitCardMessageEntity;
import com.wellebex.multimedia.entity.im.RevisitRemindMessageEntity;
import com.wellebex.multimedia.entity.im.RiskAssessmentResultsEntity;
import com.wellebex.multimedia.entity.im.ScheduleStartMsgEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.SelfPayMessageEntity;
import com.wellebex.multimedia.entity.im.SendPassCheckEntity;
import com.wellebex.multimedia.entity.im.ServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.SessionSwitchMessageEntity;
import com.wellebex.multimedia.entity.im.SetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ShopMallMedAdviceMsgEntity;
import com.wellebex.multimedia.entity.im.SpecialManagePlanMsgEntity;
import com.wellebex.multimedia.entity.im.SubjectMsgEntity;
import com.wellebex.multimedia.entity.im.TrainingCourseMsgEntity;
import com.wellebex.multimedia.entity.im.TreatmentConfirmEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.TriageDetailMessageEntity;
import com.wellebex.multimedia.entity.im.TriageMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoRemindMsgEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoResultMsgEntity;
import com.wellebex.multimedia.entity.im.XiehePrescriptionMsgEntity;
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity;
import com.wellebex.multimedia.entity.im.DocCheckRegEntity;
import com.wellebex.multimedia.entity.im.PreSettlementFailedMsgEntity;
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity;
import com.wellebex.multimedia.callback.MsgReceiptCallback;
import com.wellebex.multimedia.callback.OnlineStatusCallback;
import com.wellebex.multimedia.callback.RecentContactsUpdateCallback;
import com.wellebex.multimedia.callback.TeamMsgAckCallback;
import com.wellebex.multimedia.entity.MsgReceiptRes;
import com.wellebex.multimedia.entity.OnlineStatusRes;
import com.wellebex.multimedia.entity.RecentContactEntity;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimEventType;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.nos.NosService;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import app.chatui.FileTransferCallback;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.multimedia.callback.RecentContactsCallback;
import com.wellebex.multimedia.callback.ResultCallback;
import com.wellebex.multimedia.callback.VoidResultCallback;
import com.wellebex.multimedia.callback.StringCallback;
import com.wellebex.multimedia.parser.attach.StickerAttachMent;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import org.json.JSONException;
import com.wellebex.multimedia.callback.StringResultCallback;
import com.wellebex.multimedia.entity.HsNoDisturbConfigRes;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.callback.TransferProgressCallback;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

public class MultimediaIMForNimController implements MultimediaService {
    private static final int MESSAGE_LIMIT = 20;

    /**
     * Callbacks waiting in waitForSync. Each is added at most once, and stopSync calls all of them
     * in insertion order. The list is cleared only when sync completes through stopSync(false); a
     * timeout calls the waiters but keeps them, so they are called a second time when sync later
     * completes.
     */
    private ArrayList<CompleteCallback> listeners = new ArrayList<>();

    // UI 线程中处理操作
    private Handler handler;
    /**
     * Receive-message observer made once in the constructor around the chat callback.
     * observeMessages and unobserveMessages both pass this same object, so a removal matches the
     * earlier registration.
     */
    private Observer<List<IMMessage>> messageObserver;

    /**
     * 消息撤回观察者
     */
    private Observer<RevokeMsgNotification> revokeObserver;

    /**
     * 在线状态观察者，进行观察监听
     */
    private Observer<StatusCode> statusObserver;

    // 同步超时后通知等待者的任务
    private Runnable syncRunnable;

    // Observers kept from the last register call, so the same instance can be removed later.
    private Observer<List<TeamMessageReceipt>> teamReceiptObserver;
    /**
     * Kept from the last observeMessageReceipt(true, ...) call. Each register call replaces the
     * reference with a new lambda, so an unregister call removes only the most recent observer.
     */
    private Observer<List<MessageReceipt>> receiptObserver;
    /**
     * Observer for the list form of online-state events, set by observeOnlineStatus(register,
     * callback). observeAccountStatus keeps its own observer in the next field, so the two uses of
     * the event channel can be added and removed independently.
     */
    private Observer<List<Event>> onlineStatusListObserver;
    /**
     * Per-account observer set by observeAccountStatus; the account it filters on is captured when
     * it is registered and cannot change afterwards.
     */
    private Observer<List<Event>> accountStatusObserver;

    /**
     * Last login-sync status written by the observer from observeLoginSyncStatus. waitForSync
     * returns at once only when this is SYNC_COMPLETED; the timeout task acts only while it is
     * BEGIN_SYNC.
     */
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    /**
     * Set by setContext and handed to the bridge before each send or resend registers a message
     * uuid; it is null until setContext is called.
     */
    private Context context;
    /**
     * Bridge supplied by init. Every use checks for null, so before init sends still go out but no
     * uuid is registered and no status or progress is reported.
     */
    private MediaBridge attachManager;

    /**
     * Each callback is wrapped in its handler here, once, so the later observe and unobserve calls
     * always reuse the same three observer objects. The sync status starts at NO_BEGIN.
     */
    public MultimediaIMForNimController(ChatMessageCallback chatMessageCallback, VisibilityCallback visibilityCallback, CustomMessageCallback customMessageCallback) {
        this.syncStatus = LoginSyncStatus.NO_BEGIN;
        this.messageObserver = new MultimediaNIMMessageHandler(chatMessageCallback);
        this.statusObserver = new MultimediaIMOnlineStatusHandler(visibilityCallback);
        this.revokeObserver = new MultimediaRevokeMessageHandler(customMessageCallback);
    }

    /**
     * Body of the 20-second timeout task. Waiters are released only when sync has begun but not
     * finished; at NO_BEGIN, or any other status, the timeout does nothing and the waiters keep
     * waiting for SYNC_COMPLETED.
     */
    private void stopSyncIfBegun() {
        if (syncStatus == LoginSyncStatus.BEGIN_SYNC) {
            stopSync(true);
        }
    }

    /**
     * Wraps each SDK team receipt in TeamMsgReceiptRes and keeps the list order. A null or empty
     * list is reported as null rather than an empty list, and nothing happens at all when callback
     * is null.
     */
    private static void notifyTeamReceipts(TeamMsgReceiptCallback callback, List receipts) {
        if (callback != null) {
            if (!ListUtils.isEmpty(receipts)) {
                // Sized to the input, since each receipt maps to exactly one result.
                List<TeamMsgReceiptRes> response = new ArrayList<>(receipts.size());
                Iterator iterator = receipts.iterator();

                while (iterator.hasNext()) {
                    TeamMessageReceipt receipt = (TeamMessageReceipt) iterator.next();
                    TeamMsgReceiptRes res = new TeamMsgReceiptRes(receipt);
                    response.add(res);
                }

                callback.onTeamMsgReceiptsLoaded(response);
            } else {
                // Callers therefore see null, not an empty list, for a batch with no receipts.
                callback.onTeamMsgReceiptsLoaded(null);
            }
        }

    }

    /**
     * Cancels the pending timeout task, then calls every waiting listener. timeout true leaves the
     * status and the listener list as they are; false resets both through resetSyncState.
     */
    private void stopSync(boolean timeout) {
        if (syncRunnable != null) {
            // handler is non-null here whenever syncRunnable is, because waitForSync creates the
            // handler before it creates the task.
            handler.removeCallbacks(syncRunnable);
        }

        // Listeners run on the caller's thread: the SDK observer thread on completion, or the main
        // looper when the timeout fires.
        Iterator<CompleteCallback> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            CompleteCallback listener = iterator.next();
            listener.onComplete();
        }

        // On timeout the listeners stay queued, so a later SYNC_COMPLETED calls the same listeners
        // again.
        if (!timeout) {
            resetSyncState();
        }
    }

    /**
     * Builds a video entry that carries only the SDK message and the localized video label.
     * Callers add the shared fields afterwards with populateChatMsgEntity or applyCommonFields; no
     * attachment fields are copied here.
     */
    @NotNull
    public static MultimediaChatVideoEntity buildVideoEntity(IMMessage message) {
        MultimediaChatVideoEntity videoEntity = new MultimediaChatVideoEntity();
        videoEntity.setImMessage(message);
        // The label is read from application resources, so AppManager must already hold the
        // application.
        String notify = AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_common_video);
        videoEntity.setContent(notify);
        return videoEntity;
    }

    /**
     * Chooses among four SDK history queries by queryLocal and anchorTime, where -1 for anchorTime
     * means no anchor. Results pass through convertMessages with isRefresh as its receipt flag.
     * SDK failures and exceptions report success false with no data; an exception thrown while
     * starting the query is swallowed and the callback is never called.
     */
    private void doQueryMessages(long baseTime, long anchorTime, int limit, String orderId, boolean queryLocal, MultimediaChatTypeEnum chatType, final boolean isRefresh, final MessagesLoadCallback callback) {
        final RequestCallback<List<IMMessage>> requestCallback = new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                // Conversion runs first and returns early when callback is null, but the receipt
                // refresh below still runs, since it depends only on isRefresh and a non-empty
                // result.
                convertMessages(messages, isRefresh, callback);
                if (isRefresh && !ListUtils.isEmpty(messages)) {
                    // Receipts are refreshed in batches of at most 25 messages
                    try {
                        // Receipts are refreshed in slices of 25. Example: 60 messages refresh
                        // [0,25), [25,50) and [50,60). A list of more than 100 messages matches no
                        // branch and gets no refresh.
                        if (messages.size() <= 25) {
                            refreshReceipts(messages.subList(0, messages.size()));
                        } else if (messages.size() <= 50) {
                            // Two slices for 26 to 50 messages; the second slice ends at the real
                            // size, so a short tail is still covered.
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, messages.size()));
                        } else if (messages.size() <= 75) {
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, 50));
                            refreshReceipts(messages.subList(50, messages.size()));
                        } else if (messages.size() <= 100) {
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, 50));
                            refreshReceipts(messages.subList(50, 75));
                            refreshReceipts(messages.subList(75, messages.size()));
                        }
                    } catch (Exception e) {
                        // subList or SDK errors are only printed; the callback has already been
                        // called by convertMessages, so no failure reaches it.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailed(int i) {
                if (callback != null) {
                    // Failure reports hasMore false and time 0, the same shape as an empty result
                    // except that the success flag is false.
                    callback.onMessagesLoaded(false, null, false, 0L);
                }

            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onMessagesLoaded(false, null, false, 0L);
                }

            }
        };

        try {
            // Only TEAM maps to a team session; SINGLE, any other value and null all query a P2P
            // session.
            SessionTypeEnum sessionTypeEnums = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == chatType) {
                sessionTypeEnums = SessionTypeEnum.Team;
            }

            // Local path. The anchor is made exclusive by stepping back one millisecond. Example:
            // anchorTime 5000 becomes 4999, so the message stamped exactly 5000 is not returned
            // again when paging back.
            if (queryLocal) {
                if (anchorTime != -1L) {
                    anchorTime--;
                }

                // Start one millisecond before baseTime. Example: baseTime 1000 gives 999, so a
                // message stamped exactly 1000 falls inside a forward query.
                long startTime = baseTime - 1L;
                if (anchorTime == -1L) {
                    // Without an anchor the local query walks forward in time from the start
                    // point, up to limit messages.
                    NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, startTime), QueryDirectionEnum.QUERY_NEW, limit, false).setCallback(requestCallback);
                } else {
                    // With an anchor the local query walks back in time from the adjusted anchor,
                    // up to limit messages.
                    NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, anchorTime), QueryDirectionEnum.QUERY_OLD, limit, false).setCallback(requestCallback);
                }
            } else if (anchorTime == -1L) {
                // Remote path without an anchor: history is pulled from an empty message stamped
                // at baseTime, up to limit messages.
                NIMClient.getService(MsgService.class).pullMessageHistory(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, baseTime), limit, false).setCallback(requestCallback);
            } else {
                // Remote path with an anchor: older history is pulled from the anchor back toward
                // baseTime, up to limit messages. Here the anchor is not shifted by one
                // millisecond as in the local path.
                NIMClient.getService(MsgService.class).pullMessageHistoryEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, anchorTime), baseTime, limit, QueryDirectionEnum.QUERY_OLD, false).setCallback(requestCallback);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shared entry for the typed send methods: history flag true, and push enabled through
     * sendMessageWithResend.
     */
    private void sendImMessage(IMMessage message, IMUserInfoEntity userInfo, CustomMessageSendCallback messageCallback) {
        this.sendMessageWithResend(message, userInfo, true, messageCallback);
    }

    /**
     * Always enables push. sendMessageWithCallback calls sendMessageInternal directly when it
     * needs push turned off.
     */
    private void sendMessageWithResend(IMMessage message, IMUserInfoEntity userInfo, boolean isEnableHistory, CustomMessageSendCallback messageCallback) {
        this.sendMessageInternal(message, userInfo, isEnableHistory, messageCallback, true);
    }

    /**
     * Any exception while building or sending is logged and reported to messageCallback as a
     * failure with code -1.
     */
    private void sendMessageInternal(IMMessage message, IMUserInfoEntity userInfo, boolean isEnableHistory, CustomMessageSendCallback messageCallback, boolean enablePush) {
        try {
            // These keys are the ones convertMessages, queryChatEntities and saveTipMessage also
            // use, so renaming one here breaks reading the history back.
            Map<String, Object> extention = new HashMap<>();
            extention.put("classType", userInfo.getClassType());
            extention.put("orderId", userInfo.getOrderId());
            extention.put("prdCodes", userInfo.getPrdCodes());
            extention.put("dctPrdCode", userInfo.getDctPrdCode());
            // A non-empty patIdStr wins; otherwise the numeric patId is stored. Readers therefore
            // see either a String or a number under patId and must accept both.
            Object patId = TextUtils.isEmpty(userInfo.getPatIdStr()) ? userInfo.getPatId() : userInfo.getPatIdStr();
            extention.put("patId", patId);
            // Team chats carry the doctor fields and every other chat type carries the patient
            // fields; the two sets are never stored together.
            if (MultimediaChatTypeEnum.TEAM == userInfo.getChatType()) {
                extention.put("docPhoto", userInfo.getDocPhoto());
                extention.put("docId", userInfo.getDocId());
                extention.put("docName", userInfo.getDocName());
                extention.put("roleType", userInfo.getRoleType());
                extention.put("isShowPat", userInfo.isShowPat());
            } else {
                extention.put("patName", userInfo.getPatName());
                extention.put("phone", userInfo.getPatPhone());
                extention.put("dcbId", userInfo.getDcbId());
            }

            // Read acks are requested only for these three class types. The comparison ignores
            // case, and a null class type on userInfo matches none of them.
            if (MessageClassType.TEAM_GROUP_CHAT.getClassType().equalsIgnoreCase(userInfo.getClassType()) || MessageClassType.TEAM_PRIVATE_CHAT.getClassType().equalsIgnoreCase(userInfo.getClassType()) || MessageClassType.MYP.getClassType().equalsIgnoreCase(userInfo.getClassType())) {
                message.setMsgAck();
            }

            // The mention list is built only for an outgoing text message whose content contains
            // '@' and whose userInfo has a non-null at list. Incoming, non-text or mention-free
            // messages get no at key.
            if (message.getDirect() == MsgDirectionEnum.Out && message.getMsgType() == MsgTypeEnum.text && userInfo.getAt() != null && message.getContent().contains("@")) {
                String content = "[";
                Iterator<TeamMemberRes> iterator = userInfo.getAt().iterator();
                // Index used to skip the comma after the last member.
                int i = 0;

                while (iterator.hasNext()) {
                    TeamMemberRes member = iterator.next();
                    ParamMap paramMap = new ParamMap();
                    paramMap.putLong("memberId", member.getMemberId());
                    paramMap.put("memberName", member.getMemberName());
                    // Each member is appended as its ParamMap text, holding the member id and
                    // name.
                    content = content + paramMap.toString();
                    // Example: members A and B give "[" + A + "," + B, and the closing bracket is
                    // added when the value is stored.
                    if (i != userInfo.getAt().size() - 1) {
                        content = content + ",";
                    }
                    i++;
                }

                content.substring(0, content.length() - 2);
                // Stored as one bracketed string under the at key, not as a list.
                extention.put("at", content + "]");
            }

            // Replaces any remote extension the message already had with the map built above.
            message.setRemoteExtension(extention);
            // A fresh config replaces whatever config the message had, and only the push flag is
            // set from enablePush.
            CustomMessageConfig messageConfig = new CustomMessageConfig();
            messageConfig.enablePush = enablePush;
            message.setConfig(messageConfig);
            // An existing push payload is kept and extended; only a missing payload starts as an
            // empty map.
            Map<String, Object> pushPayload = message.getPushPayload();
            if (pushPayload == null) {
                pushPayload = new HashMap<>();
            }

            // A nested classification map with value 1 is stored under its own key, next to the
            // class type, the order id and a fixed push title string.
            Map<String, Object> vivoMap = new HashMap<>();
            vivoMap.put("classification", 1);
            pushPayload.put("vivoField", vivoMap);
            pushPayload.put("classType", userInfo.getClassType());
            pushPayload.put("orderId", userInfo.getOrderId());
            pushPayload.put("pushTitle", "您有一条新消息");
            message.setPushPayload(pushPayload);
            // Written before the SDK call, so the log line also appears for sends that later fail.
            ChatClassTypeUtils.writeLog("发送消息：" + (MultimediaChatTypeEnum.TEAM == userInfo.getChatType() ? "群聊；" : "单聊；") + "; orderId = " + userInfo.getOrderId() + "; msgType = " + message.getMsgType().toString() + "; classType = " + userInfo.getClassType() + "; patId = " + userInfo.getPatId() + "; patIdStr = " + userInfo.getPatIdStr() + "; uuId = " + message.getUuid() + "; dcbId = " + userInfo.getDcbId() + "; fromAccount = " + message.getFromAccount() + "\n\n");
            // In means the incoming side, shown on the left; any other direction is shown on the
            // right.
            MessageSourceType messageSourceType = message.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
            // Only SINGLE maps to 0; TEAM and null both give 1.
            int chatType = MultimediaChatTypeEnum.SINGLE == userInfo.getChatType() ? 0 : 1;
            BaseCustomMessageEntity messageInfo;
            // Custom messages go through buildChatMsgEntity, which returns null for hidden payload
            // types; other types go through buildMessageEntity, which returns null for unknown
            // types. When the entity is null the SDK result is never reported to messageCallback.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                // The fifth argument carries the patient name into the parameter
                // buildChatMsgEntity calls classType. The status starts as UNKNOWN and is replaced
                // when the SDK result arrives.
                MultimediaChatMsgEntity<Object> chatMsg = buildChatMsgEntity(message, userInfo.getClassType(), userInfo.getPatId() == null ? 0L : userInfo.getPatId().longValue(), userInfo.getPatIdStr(), userInfo.getPatName(), userInfo.getOrderId(), userInfo.getDcbId(), null, null, messageSourceType, chatType, ChatMsgStatusEnum.UNKNOWN, userInfo.getPrdCodes(), userInfo.getDctPrdCode());
                messageInfo = chatMsg == null ? null : (BaseCustomMessageEntity) chatMsg.getMessageInfo();
            } else {
                messageInfo = this.buildMessageEntity(message, userInfo, messageSourceType, chatType);
            }

            // The uuid is registered with the bridge before the send starts, so it is already
            // known when the first status or progress event for it arrives.
            if (attachManager != null) {
                attachManager.setContext(context);
                attachManager.register(message.getUuid());
            }

            // Effectively final copy, needed because the anonymous callback captures it.
            final BaseCustomMessageEntity messageRef = messageInfo;
            // isEnableHistory, which is true from every shown caller, is the SDK send call's
            // boolean argument.
            NIMClient.getService(MsgService.class).sendMessage(message, isEnableHistory).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (messageCallback != null && messageRef != null) {
                        // The same entity already handed to the caller is changed in place, so its
                        // status flips from UNKNOWN to SUCCESS or FAIL.
                        messageRef.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                        messageCallback.onSendSuccess(messageRef);
                    }

                }

                @Override
                public void onFailed(int code) {
                    if (messageCallback != null && messageRef != null) {
                        // The SDK error code is passed through unchanged, with no throwable.
                        messageRef.setMsgStatus(ChatMsgStatusEnum.FAIL);
                        messageCallback.onSendFailed(messageRef, code, null);
                    }

                }

                @Override
                public void onException(Throwable throwable) {
                    if (messageCallback != null && messageRef != null) {
                        messageRef.setMsgStatus(ChatMsgStatusEnum.FAIL);
                        // Exceptions use code -1, the same code used below for failures while
                        // building the message.
                        messageCallback.onSendFailed(messageRef, -1, throwable);
                    }

                }
            });
        } catch (Exception e) {
            // The catch covers building and starting the send, not the asynchronous result. No
            // entity exists yet at this point, so null is reported as the message.
            AppManager.getInstance().getLogger().logException(e);
            e.printStackTrace();
            if (messageCallback != null) {
                messageCallback.onSendFailed(null, -1, e);
            }
        }

    }

    /**
     * Copies SDK values and caller values onto a display entity. A patId of 0 means unknown: it is
     * not written, and an empty patIdStr then stays empty. sessionId receives the sender account
     * and teamId the SDK session id. Unlike applyCommonFields, the three team ack fields are
     * copied too.
     */
    private void populateChatMsgEntity(IMMessage message, BaseCustomMessageEntity messageEntity, String classType, Integer deprecated, String orderId, long patId, String patIdStr, String patName, String dcbId, String revokeId, String sessionId, String pushTitle, MessageSourceType messageSourceType, int chatType, ChatMsgStatusEnum msgStatusEnum, String prdCode, String dctPrdCode) {
        messageEntity.setMsgId(message.getUuid());
        messageEntity.setRemoteRead(message.isRemoteRead());
        messageEntity.setClassType(classType);
        messageEntity.setOrderId(orderId);
        // Example: patId 42 with an empty patIdStr stores 42 and "42"; patId 0 with "abc" stores
        // only "abc"; patId 0 with an empty string stores neither.
        if (0L != patId) {
            messageEntity.setPatId(patId);
        }

        if (TextUtils.isEmpty(patIdStr) && 0L != patId) {
            messageEntity.setPatIdStr(String.valueOf(patId));
        } else {
            messageEntity.setPatIdStr(patIdStr);
        }

        messageEntity.setPatName(patName);
        messageEntity.setDcbId(dcbId);
        // deprecated and revokeId are copied as given, null included, so a freshly built outgoing
        // entity carries neither.
        messageEntity.setDeprecated(deprecated);
        messageEntity.setRevokeId(revokeId);
        messageEntity.setRemoteExtension(message.getRemoteExtension());
        messageEntity.setSessionId(sessionId);
        messageEntity.setTeamId(message.getSessionId());
        messageEntity.setPushTitle(pushTitle);
        messageEntity.setTime(message.getTime());
        messageEntity.setMessageSourceType(messageSourceType);
        messageEntity.setChatType(chatType);
        messageEntity.setMsgStatus(msgStatusEnum);
        messageEntity.setPrdCodes(prdCode);
        messageEntity.setDctPrdCode(dctPrdCode);
        // Ack state comes straight from the SDK message, so an entity built before setMsgAck was
        // called reports that no ack is needed.
        messageEntity.setNeedMsgAck(message.needMsgAck());
        messageEntity.setHasSendAck(message.hasSendAck());
        messageEntity.setUnAckCount(message.getTeamMsgUnAckCount());
    }

    /**
     * 会话界面消息转换
     *
     * @param messages
     * @param sendReceipt
     * @param callback
     */
    private void convertMessages(List<IMMessage> messages, boolean sendReceipt, MessagesLoadCallback callback) {
        // With no callback nothing is converted and no team receipts are sent, even when
        // sendReceipt is true.
        if (callback == null) {
            return;
        }
        if (ListUtils.isEmpty(messages)) {
            // An empty result still counts as success, with no data, hasMore false and time 0.
            callback.onMessagesLoaded(true, null, false, 0L);
        } else {
            List data = new ArrayList<>();

            // Walks the list from its end, so data holds the messages in the reverse of the SDK
            // order.
            for (int i = messages.size() - 1; i >= 0; i--) {
                IMMessage imMessage = messages.get(i);
                // Null messages and messages without a type are skipped, with no placeholder
                // entry.
                if (imMessage == null || imMessage.getMsgType() == null) {
                    continue;
                }

                // 处理群消息已读回执
                if (sendReceipt && (imMessage.getDirect() == MsgDirectionEnum.In) && (imMessage.getSessionType() == SessionTypeEnum.Team)) {
                    // Sent once per qualifying message while converting, so a refresh holding 20
                    // incoming team messages sends 20 receipts.
                    NIMSDK.getTeamService().sendTeamMessageReceipt(imMessage);
                }
                // 获取Remote信息
                String classType = "";
                // Defaults used when no metadata is found: empty strings, a null string patId and
                // revoke id, a null deprecated flag and a numeric patId of 0.
                String patName = "";
                String patId = null;
                String reokeId = null;
                String orderId = "";
                String dcbId = "";
                Integer deprecated = null;
                String prdCodes = "";
                String dctPrdCode = "";
                long pid = 0;
                // Call records keep their metadata as JSON in the attachment's extend message
                // rather than in the remote extension.
                if (imMessage.getMsgType() == MsgTypeEnum.avchat) {
                    if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AVChatAttachment) {
                        AVChatAttachment vap = (AVChatAttachment) imMessage.getAttachment();
                        String remote = vap.getExtendMessage();
                        // An empty extend message, or the literal extra_data, is treated as
                        // carrying no metadata and leaves the defaults.
                        if (!TextUtils.isEmpty(remote) && !remote.equals("extra_data")) {
                            // Parsed with fastjson. The patient name is taken from the caller name
                            // field, and the string patId and revoke id stay null for call
                            // records.
                            IMUserInfoEntity temp = JSON.parseObject(remote, IMUserInfoEntity.class);
                            classType = temp.getClassType();
                            patName = temp.getCallerName();
                            dcbId = temp.getDcbId();
                            // A missing numeric patId becomes 0, which populateChatMsgEntity
                            // treats as unknown.
                            pid = temp.getPatId() == null ? 0L : temp.getPatId();
                            orderId = temp.getOrderId();
                            prdCodes = temp.getPrdCodes();
                            dctPrdCode = temp.getDctPrdCode();
                        }
                    }
                } else {
                    // Every other type reads the keys written by sendMessageInternal and
                    // saveTipMessage; the revoke id key is spelled reokeId on both sides.
                    Map<String, Object> map = imMessage.getRemoteExtension();
                    classType = ChatClassTypeUtils.getStringValue(map, "classType");
                    patName = ChatClassTypeUtils.getStringValue(map, "patName");
                    dcbId = ChatClassTypeUtils.getStringValue(map, "dcbId");
                    reokeId = ChatClassTypeUtils.getStringValue(map, "reokeId");
                    orderId = ChatClassTypeUtils.getStringValue(map, "orderId");
                    patId = ChatClassTypeUtils.getStringValue(map, "patId");
                    // The stored object is turned into text before parsing, so a String "42" and a
                    // Long 42 both give 42. A non-numeric id leaves pid at 0 without any log.
                    if (map != null && map.get("patId") != null) {
                        try {
                            pid = Long.parseLong(String.valueOf(map.get("patId")));
                        } catch (Exception e) {

                        }
                    }
                    // A non-numeric deprecated value is printed and the flag stays null.
                    String dep = ChatClassTypeUtils.getStringValue(map, "deprecated");
                    if (!TextUtils.isEmpty(dep)) {
                        try {
                            deprecated = Integer.parseInt(dep);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    prdCodes = ChatClassTypeUtils.getStringValue(map, "prdCodes");
                    dctPrdCode = ChatClassTypeUtils.getStringValue(map, "dctPrdCode");
                }

                // 获取消息基本信息
                MessageSourceType messageSourceType = imMessage.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                // 0代表P2P，1代表群
                int sessionType = (imMessage.getSessionType() == SessionTypeEnum.P2P) ? 0 : 1;
                // Four SDK states map to success, fail and sending; every other SDK state becomes
                // OTHER.
                ChatMsgStatusEnum msgStatusEnum;
                MsgStatusEnum temp = imMessage.getStatus();
                if (temp == MsgStatusEnum.success) {
                    msgStatusEnum = ChatMsgStatusEnum.SUCCESS;
                } else if (temp == MsgStatusEnum.fail) {
                    msgStatusEnum = ChatMsgStatusEnum.FAIL;
                } else if (temp == MsgStatusEnum.sending) {
                    msgStatusEnum = ChatMsgStatusEnum.SENDING;
                } else {
                    msgStatusEnum = ChatMsgStatusEnum.OTHER;
                }

                // 根据不同消息类型返回不同类型实体
                switch (imMessage.getMsgType()) {
                    // Text needs no attachment check, so every text message produces an entry.
                    case text:
                        MultimediaChatTextEntity mTextEntity = new MultimediaChatTextEntity();
                        mTextEntity.setContent(imMessage.getContent());
                        // 通用属性赋值
                        populateChatMsgEntity(imMessage, mTextEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                        MultimediaChatMsgEntity<MultimediaChatTextEntity> mTextMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TEXT, mTextEntity);
                        data.add(mTextMsg);
                        break;
                    // An image whose attachment is not an ImageAttachment is dropped from the list
                    // rather than shown empty.
                    case image:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof ImageAttachment) {

                            ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
                            MultimediaChatPicEntity mPicEntity = new MultimediaChatPicEntity();

                            // The thumbnail field takes the local thumbnail path, while the image
                            // URL goes through formatUrl.
                            mPicEntity.setThumbUrl(imageAttachment.getThumbPath());
                            mPicEntity.setImageUrl(ChatClassTypeUtils.formatUrl(imageAttachment.getUrl()));
                            mPicEntity.setPath(imageAttachment.getPath());
                            mPicEntity.setWidth(imageAttachment.getWidth());
                            mPicEntity.setHeight(imageAttachment.getHeight());
                            mPicEntity.setSize(imageAttachment.getSize());
                            mPicEntity.setMd5(imageAttachment.getMd5());

                            mPicEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                            populateChatMsgEntity(imMessage, mPicEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);

                            MultimediaChatMsgEntity<MultimediaChatPicEntity> mPicMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PIC, mPicEntity);
                            data.add(mPicMsg);
                        }
                        break;
                    // When the attachment is not an AVChatAttachment, control falls into the video
                    // case and then the audio case, each of which checks its own attachment type.
                    case avchat:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AVChatAttachment) {
                            AVChatAttachment vap = (AVChatAttachment) imMessage.getAttachment();
                            MultimediaChatAVChatEntity mAVChatEntity = new MultimediaChatAVChatEntity();

                            mAVChatEntity.setType(vap.getType());
                            mAVChatEntity.setDuration(vap.getDuration());
                            mAVChatEntity.setState(vap.getState());
                            // AUDIO and VIDEO calls get their own labels; any other call type gets
                            // the unknown label.
                            if (vap.getType() == AVChatType.AUDIO) {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                            } else if (vap.getType() == AVChatType.VIDEO) {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                            }else {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                            }
                            populateChatMsgEntity(imMessage, mAVChatEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatAVChatEntity> mAVChat = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.AVCHAT, mAVChatEntity);
                            data.add(mAVChat);
                            break;
                        }
                        // 附件不是音视频通话附件时按视频、语音附件处理
                    case video:
                        // buildVideoEntity supplies the label; only the shared fields are added
                        // here, and no size or duration is copied.
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof VideoAttachment) {
                            MultimediaChatVideoEntity mVideoEntity = buildVideoEntity(imMessage);
                            populateChatMsgEntity(imMessage, mVideoEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatVideoEntity> mVideoMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.VIDEO, mVideoEntity);
                            data.add(mVideoMsg);
                            break;
                        }
                        // 附件不是视频附件时按语音附件处理
                    case audio:
                        // Reached directly for audio messages, or by fall-through from avchat or
                        // video when the attachment turns out to be an AudioAttachment.
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AudioAttachment) {
                            AudioAttachment audioAttachment = (AudioAttachment) imMessage.getAttachment();

                            MultimediaChatAudioEntity mAudioEntity = new MultimediaChatAudioEntity();
                            // The uri comes from the remote URL here, whereas buildMessageEntity
                            // builds it from the local path.
                            mAudioEntity.setUri(ChatClassTypeUtils.formatUrl(audioAttachment.getUrl()));
                            mAudioEntity.setDuration(audioAttachment.getDuration());

                            mAudioEntity.setMd5(audioAttachment.getMd5());
                            mAudioEntity.setSize(audioAttachment.getSize());
                            mAudioEntity.setPath(audioAttachment.getPath());

                            // Marked read only when the SDK status is exactly read.
                            mAudioEntity.setRead(imMessage.getStatus() == MsgStatusEnum.read);
                            mAudioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

                            populateChatMsgEntity(imMessage, mAudioEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatAudioEntity> mAudioMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.AUDIO, mAudioEntity);
                            data.add(mAudioMsg);
                        }
                        break;
                    case location:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof LocationAttachment) {
                            LocationAttachment locationAttachment = (LocationAttachment) imMessage.getAttachment();
                            MultimediaChatLocationEntity mLocationEntity = new MultimediaChatLocationEntity();
                            mLocationEntity.setLatitude(locationAttachment.getLatitude());
                            mLocationEntity.setLongitude(locationAttachment.getLongitude());
                            mLocationEntity.setAddress(locationAttachment.getAddress());
                            mLocationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));
                            populateChatMsgEntity(imMessage, mLocationEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatLocationEntity> mLocationMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.LOCATION, mLocationEntity);
                            data.add(mLocationMsg);
                        }
                        break;
                    case file:
                        // File entries keep the raw URL, without the formatUrl step used for
                        // images and audio.
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof FileAttachment) {
                            FileAttachment fileAttachment = (FileAttachment) imMessage.getAttachment();
                            MultimediaChatFileEntity mFileEntity = new MultimediaChatFileEntity();
                            mFileEntity.setDisplayName(fileAttachment.getDisplayName());
                            mFileEntity.setUrl(fileAttachment.getUrl());
                            mFileEntity.setExtension(fileAttachment.getExtension());
                            mFileEntity.setPath(fileAttachment.getPath());
                            mFileEntity.setFileName(fileAttachment.getFileName());
                            mFileEntity.setSize(fileAttachment.getSize());
                            mFileEntity.setMd5(fileAttachment.getMd5());
                            mFileEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));
                            populateChatMsgEntity(imMessage, mFileEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatFileEntity> mFileMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FILE, mFileEntity);
                            data.add(mFileMsg);
                        }
                        break;
                    case custom:
                        // A custom message can expand to zero, one or two entries: hidden payload
                        // types give none, and service-bag payloads add a second system entry.
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof CustomAttachMent) {
                            // The fifth argument is the patient name, which buildChatEntities
                            // receives as extra; pid arrives boxed as a Long and is never null.
                            List<MultimediaChatMsgEntity<Object>> buildMessage = buildChatEntities(imMessage, classType, pid, patId, patName, orderId, dcbId, deprecated, reokeId, messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            if (!ListUtils.isEmpty(buildMessage)) {
                                data.addAll(buildMessage);
                            }
                        }
                        break;
                    case tip:
                        // Tip messages are always shown as recall notices, whatever their own
                        // content.
                        MultimediaChatTipEntity mMessageTipEntity = new MultimediaChatTipEntity();

                        // The real side is kept separately because the entity is forced to CENTER
                        // after population, and the label still depends on who recalled.
                        mMessageTipEntity.setRealSourceType(messageSourceType);

                        //构造撤回提示语
                        if (messageSourceType == MessageSourceType.RIGHT) {
                            mMessageTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_myself));
                        } else {
                            mMessageTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_other));
                        }

                        populateChatMsgEntity(imMessage, mMessageTipEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                        // Set after populateChatMsgEntity, which would otherwise leave the left or
                        // right side in place.
                        mMessageTipEntity.setMessageSourceType(MessageSourceType.CENTER);

                        MultimediaChatMsgEntity<MultimediaChatTipEntity> mMessageTip = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.TIP, mMessageTipEntity);
                        data.add(mMessageTip);
                        break;
                    // Notification, robot and any other type produce no entry.
                    default:
                        break;
                }
            }
            // The time reported is that of the SDK list's last element, which is the first entry
            // in data because of the reverse walk. It is read even when every message was skipped,
            // so a non-empty list never reports time 0.
            callback.onMessagesLoaded(true, data, true, messages.get(messages.size() - 1).getTime());
        }
    }


    /**
     * 生成消息实体
     *
     * @param message        消息对象，由云信提供
     * @param userInfoEntity 存储的会话信息
     * @param sourceType     消息源类型
     * @param position       消息位置
     * @return 生成的消息实体，无法处理时为null
     */
    private BaseCustomMessageEntity buildMessageEntity(IMMessage message, IMUserInfoEntity userInfoEntity,
                                                       MessageSourceType sourceType, int position){
        //消息状态
        ChatMsgStatusEnum statusEnum = ChatMsgStatusEnum.UNKNOWN;
        // Stays null for unhandled types, and for image, file, location, audio and video messages
        // whose attachment is not of the expected class.
        BaseCustomMessageEntity baseCustomMessageEntity = null;
        // Custom messages are not handled here and reach default; sendMessageInternal and
        // resendMessage send them to buildChatMsgEntity instead.
        switch (message.getMsgType()) {
            case text:
                //普通文本消息
                MultimediaChatTextEntity textEntity = new MultimediaChatTextEntity();
                // The text content is copied before population, so it is present even if
                // population were to fail.
                textEntity.setContent(message.getContent());
                baseCustomMessageEntity = textEntity;

                // position is passed on as the chat type (0 single, 1 other). deprecated and the
                // revoke id are always null and the status is UNKNOWN for an entity built here.
                populateChatMsgEntity(message,baseCustomMessageEntity
                        ,userInfoEntity.getClassType(),
                        null,
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getDcbId(),
                        null,message.getFromAccount(),
                        message.getPushContent(), sourceType,position,
                        statusEnum,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                );
                break;
            case image:
                //图片消息
                if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
                    // Same attachment mapping as convertMessages, so a sent image and a reloaded
                    // one carry the same fields.
                    ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                    MultimediaChatPicEntity picEntity = new MultimediaChatPicEntity();
                    picEntity.setThumbUrl(attachment.getThumbPath());
                    picEntity.setImageUrl(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                    picEntity.setPath(attachment.getPath());
                    picEntity.setWidth(attachment.getWidth());
                    picEntity.setHeight(attachment.getHeight());
                    picEntity.setSize(attachment.getSize());
                    picEntity.setMd5(attachment.getMd5());
                    picEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                    baseCustomMessageEntity = picEntity;

                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case file:
                //文件消息
                if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                    // The raw file URL is kept, as in convertMessages.
                    FileAttachment attachment = (FileAttachment) message.getAttachment();
                    MultimediaChatFileEntity fileEntity = new MultimediaChatFileEntity();
                    fileEntity.setDisplayName(attachment.getDisplayName());
                    fileEntity.setUrl(attachment.getUrl());
                    fileEntity.setExtension(attachment.getExtension());
                    fileEntity.setPath(attachment.getPath());
                    fileEntity.setFileName(attachment.getFileName());
                    fileEntity.setSize(attachment.getSize());
                    fileEntity.setMd5(attachment.getMd5());

                    fileEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));
                    baseCustomMessageEntity = fileEntity;

                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );

                }
                break;
            case avchat:
                //音视频通话
                if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                    AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
                    MultimediaChatAVChatEntity avChatEntity = new MultimediaChatAVChatEntity();
                    avChatEntity.setType(attachment.getType());
                    avChatEntity.setDuration(attachment.getDuration());
                    avChatEntity.setState(attachment.getState());
                    // AUDIO and VIDEO calls get their own labels; anything else gets the unknown
                    // label.
                    if (attachment.getType() == AVChatType.AUDIO) {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                    } else if (attachment.getType() == AVChatType.VIDEO) {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                    } else {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                    }
                    baseCustomMessageEntity = avChatEntity;
                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
            // The avchat case above has no break, so control continues here. For an
            // AVChatAttachment the instanceof check below fails, and the call entity built above
            // is what gets returned.
            case audio:
                //语音消息
                if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                    AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
                    MultimediaChatAudioEntity audioEntity = new MultimediaChatAudioEntity();
                    // The uri is built from the local path, unlike convertMessages and
                    // queryChatEntities, which use the remote URL.
                    audioEntity.setUri(ChatClassTypeUtils.formatUrl(audioAttachment.getPath()));
                    audioEntity.setDuration(audioAttachment.getDuration());
                    audioEntity.setMd5(audioAttachment.getMd5());
                    audioEntity.setSize(audioAttachment.getSize());
                    audioEntity.setPath(audioAttachment.getPath());
                    // Read state follows the SDK status exactly as in convertMessages.
                    audioEntity.setRead(message.getStatus() == MsgStatusEnum.read);
                    audioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

                    baseCustomMessageEntity = audioEntity;
                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case video:
                //视频消息
                if (message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
                    // buildVideoEntity sets the message and label; the shared fields follow.
                    baseCustomMessageEntity = buildVideoEntity(message);


                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case tip:
                //提示消息，按撤回提示展示
                MultimediaChatTipEntity tipEntity = new MultimediaChatTipEntity();
                // The real side is kept because the entity is forced to CENTER further down.
                tipEntity.setRealSourceType(sourceType);
                baseCustomMessageEntity = tipEntity;
                populateChatMsgEntity(message,baseCustomMessageEntity
                        ,userInfoEntity.getClassType(),
                        null,
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getDcbId(),
                        null,message.getFromAccount(),
                        message.getPushContent(), sourceType,position,
                        statusEnum,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                );
                // Forced to CENTER after population, which had set the real side; that side, still
                // in sourceType, picks the recall label below.
                baseCustomMessageEntity.setMessageSourceType(MessageSourceType.CENTER);
                if (sourceType == MessageSourceType.RIGHT) {
                    baseCustomMessageEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_myself));
                } else {
                    baseCustomMessageEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_other));
                }
                break;
            case location:


                if (message.getAttachment() != null && message.getAttachment() instanceof LocationAttachment) {
                    // A location without a LocationAttachment leaves the result null.
                    LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();

                    MultimediaChatLocationEntity locationEntity = new MultimediaChatLocationEntity();
                    locationEntity.setLatitude(locationAttachment.getLatitude());
                    locationEntity.setLongitude(locationAttachment.getLongitude());
                    locationEntity.setAddress(locationAttachment.getAddress());
                    locationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));

                    baseCustomMessageEntity = locationEntity;


                    populateChatMsgEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            // unknown, custom and every other type give null, which sendMessageInternal treats as
            // having no entity to report.
            case unknown:
            default:
                baseCustomMessageEntity = null;
                break;
        }
        return baseCustomMessageEntity;
    }

    /**
     * Turns one SDK message into a chat list entity. It first stamps the SDK values and the
     * caller's values onto the attachment's custom message, then picks a display side and a detail
     * type from the message's runtime class. The custom message is changed in place, so the
     * attachment inside imMsg carries these values afterwards. The result is null in several
     * cases, and callers must skip a null result: a queue status with a range count of zero or
     * more, an ending message whose class type does not match, a patient delete without "Y", a
     * session switch not "N", a delete-or-reset without "Y" and a user content, a discover card
     * without a type, and the report-submittable and room-refresh types. Any class not listed gets
     * detail type NONE rather than null.
     */
    // The fields every history entity takes from its SDK message, as buildChatMsgEntity sets them.
    private void applyCommonFields(IMMessage message, BaseCustomMessageEntity entity, String classType, Integer deprecated,
                                   String orderId, long patId, String patIdStr, String patName, String dcbId, String revokeId,
                                   String fromAccount, String pushContent, MessageSourceType messageSourceType, int chatType,
                                   ChatMsgStatusEnum msgStatus, String prdCodes, String dctPrdCode) {
        // Unlike populateChatMsgEntity, patId and patIdStr are written exactly as given, 0 and
        // null included, and the three team ack fields are not copied. queryChatEntities relies on
        // this, because it has already parsed both values from the same extension key.
        entity.setMsgId(message.getUuid());
        entity.setRemoteRead(message.isRemoteRead());
        entity.setClassType(classType);
        entity.setDeprecated(deprecated);
        entity.setOrderId(orderId);
        // patId 0 is stored as 0 here instead of being skipped.
        entity.setPatId(patId);
        entity.setPatIdStr(patIdStr);
        entity.setPatName(patName);
        entity.setDcbId(dcbId);
        entity.setRevokeId(revokeId);
        entity.setRemoteExtension(message.getRemoteExtension());
        // The sender account goes into sessionId, while the SDK session id goes into teamId.
        entity.setSessionId(fromAccount);
        entity.setTeamId(message.getSessionId());
        entity.setPushTitle(pushContent);
        entity.setTime(message.getTime());
        entity.setMessageSourceType(messageSourceType);
        entity.setChatType(chatType);
        entity.setMsgStatus(msgStatus);
        entity.setPrdCodes(prdCodes);
        entity.setDctPrdCode(dctPrdCode);
    }

    /**
     * The fifth parameter, named classType, receives the patient name in every call shown, and it
     * is used only for the text entity made from a GroupMessageEntity; messageClassTye holds the
     * real class type. patId is unboxed when compared with 0, so callers pass 0 rather than null
     * when the id is unknown.
     */
    private MultimediaChatMsgEntity<Object> buildChatMsgEntity(IMMessage imMsg, String messageClassTye, Long patId,
                                                               String patIdSts, String classType, String orderId, String dcbId, Integer deprecated,
                                                               String revokeId, MessageSourceType messageSourceType, int chatType,
                                                               ChatMsgStatusEnum msgStatus, String prdCodes, String dctPrdCode) {
        //具体的消息类
        MultimediaChatMsgEntity<Object> msgEntity = null;

        // Callers reach this only for messages of type custom. An attachment of any other class
        // throws ClassCastException, which each caller's catch turns into a failure.
        CustomAttachMent attachMent = (CustomAttachMent) imMsg.getAttachment();
        //SDK唯一ID
        attachMent.getCustomMessage().setMsgId(imMsg.getUuid());
        //对方是否已读
        attachMent.getCustomMessage().setRemoteRead(imMsg.isRemoteRead());

        // Class type and order id overwrite the payload's own values only when the caller has one,
        // so a non-empty value inside the custom payload survives an empty caller value.
        if (!TextUtils.isEmpty(messageClassTye)) {
            attachMent.getCustomMessage().setClassType(messageClassTye);
        }

        if (!TextUtils.isEmpty(orderId)) {
            attachMent.getCustomMessage().setOrderId(orderId);
        }

        // A patId of 0 keeps whatever id the payload already had.
        if (patId != 0) {
            attachMent.getCustomMessage().setPatId(patId);
        }

        //patIdStr为空时用patId补齐
        if (TextUtils.isEmpty(patIdSts) && patId != 0) {
            // Example: patId 42 with an empty patIdStr stores "42"; a non-empty patIdStr is stored
            // as given; patId 0 with an empty patIdStr stores the empty value.
            attachMent.getCustomMessage().setPatIdStr(String.valueOf(patId));
        } else {
            attachMent.getCustomMessage().setPatIdStr(patIdSts);
        }

        // dcbId, deprecated and the revoke id are written unconditionally, so null caller values
        // clear them; buildChatEntities instead keeps a payload's dcbId when the caller's is
        // empty.
        attachMent.getCustomMessage().setDcbId(dcbId);
        attachMent.getCustomMessage().setDeprecated(deprecated);
        attachMent.getCustomMessage().setRevokeId(revokeId);
        //扩展字段
        attachMent.getCustomMessage().setRemoteExtension(imMsg.getRemoteExtension());
        //创建人
        attachMent.getCustomMessage().setSessionId(imMsg.getFromAccount());
        //会话id
        attachMent.getCustomMessage().setTeamId(imMsg.getSessionId());
        //云信推送 通知栏标题、内容
        attachMent.getCustomMessage().setPushTitle(imMsg.getPushContent());

        //消息时间
        attachMent.getCustomMessage().setTime(imMsg.getTime());
        //消息来源
        attachMent.getCustomMessage().setMessageSourceType(messageSourceType);
        //功能标记
        attachMent.getCustomMessage().setChatType(chatType);

        // The status from the caller is stored before any branch runs, so every returned entity
        // carries it.
        attachMent.getCustomMessage().setMsgStatus(msgStatus);

        //项目编码
        attachMent.getCustomMessage().setPrdCodes(prdCodes);
        attachMent.getCustomMessage().setDctPrdCode(dctPrdCode);


        // The chain tests the payload's runtime class in order and the first match wins, so if one
        // payload class extends another, the order decides how it is shown. Each branch sets the
        // preview content where needed and picks a side and a detail type; system-style entries
        // always sit at CENTER.
        if (attachMent.getCustomMessage() instanceof PrescriptionMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // Resource label plus the sender's side; most card types below follow this same
            // two-step pattern.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESRIPTION, attachMent.getCustomMessage());
        }//处方消息
        else if (attachMent.getCustomMessage() instanceof SchedulingMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_schedule));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SCHEDULE, attachMent.getCustomMessage());
        }//排班消息
        else if (attachMent.getCustomMessage() instanceof QuestionSendMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionnaire));
            // Sent questionnaires and filled results share the questionnaire label but keep
            // separate detail types.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTION_SEND, attachMent.getCustomMessage());
        }//问卷消息
        else if (attachMent.getCustomMessage() instanceof QuestionResultMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionnaire));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTION_RESULT, attachMent.getCustomMessage());
        }//问卷填写消息
        else if (attachMent.getCustomMessage() instanceof DiaryCardEntity) {
            // A fixed label string rather than a resource lookup.
            attachMent.getCustomMessage().setContent("日记卡");
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DIARY_CARD, attachMent.getCustomMessage());
        }//日记卡
        else if (attachMent.getCustomMessage() instanceof VideoFinishEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            // Call-duration records reuse the video label under the DURATION detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DURATION, attachMent.getCustomMessage());
        }//视频时长消息
        else if (attachMent.getCustomMessage() instanceof QueueStatusMessageEntity) {
            //排队中
            if (((QueueStatusMessageEntity) attachMent.getCustomMessage()).getRangeCount() < 0) {
                // Example: a range count of -1 gives a center system entry; 0 or 3 leaves the
                // result null, so the message is hidden.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//排队状态消息
        else if (attachMent.getCustomMessage() instanceof TreatmentEndingMessageEntity) {
            TreatmentEndingMessageEntity message = (TreatmentEndingMessageEntity) attachMent.getCustomMessage();
            // The preview is the payload's exception text.
            attachMent.getCustomMessage().setContent(message.getExcMsg());
            //门诊
            if (messageClassTye.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltClassType(messageClassTye)) {
                // Shown only for the OLT class type or what isOltClassType accepts; other class
                // types leave the result null. messageClassTye must be non-null here, since equals
                // is called on it.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//确认结束就诊信息
        else if (attachMent.getCustomMessage() instanceof ConsulationEndingMessageEntity) {
            ConsulationEndingMessageEntity message = (ConsulationEndingMessageEntity) attachMent.getCustomMessage();
            // As above, the preview is the payload's own exception text.
            attachMent.getCustomMessage().setContent(message.getExcMsg());
            //门诊
            if (messageClassTye.equals(MessageClassType.OLT_VIDEO.getClassType()) ||
                    messageClassTye.equals(MessageClassType.CONSULT_APPLY_VIDEO.getClassType()) ||
                    messageClassTye.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltClassType(messageClassTye)) {
                // This list is wider than the one for treatment endings: the two video class types
                // are also accepted. The same non-null precondition holds.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//确认结束会诊信息
        else if (attachMent.getCustomMessage() instanceof TreatmentEndingResponseEntity) {
            // The yes or no label follows the result flag, and the entry is always shown at
            // center.
            if (((TreatmentEndingResponseEntity) attachMent.getCustomMessage()).isResult()) {
                attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_yes));
            } else {
                attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_no));
            }
            // Unlike the two ending types above, this one has no class-type condition.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//确认结束就诊信息框返回的消息
        else if (attachMent.getCustomMessage() instanceof CheckMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_check));
            // Check, inspection and document cards each get their own resource label and keep the
            // sender's side.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CHECK, attachMent.getCustomMessage());
        }//影像信息
        else if (attachMent.getCustomMessage() instanceof InspectionMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_inspection));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.INSPECTION, attachMent.getCustomMessage());
        }//检验信息
        else if (attachMent.getCustomMessage() instanceof DocumentMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_document));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DOCUMENT, attachMent.getCustomMessage());
        }//文档信息
        else if (attachMent.getCustomMessage() instanceof PrescriptionDemoMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // Demo prescriptions reuse the prescription label under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESRIPTION_DEMO, attachMent.getCustomMessage());
        }//处方信息
        else if (attachMent.getCustomMessage() instanceof TriageMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_triage));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TRIAGE, attachMent.getCustomMessage());
        }//分诊信息
        else if (attachMent.getCustomMessage() instanceof GroupMessageEntity) {
            // Group payloads become a plain text entity titled from the payload; the custom
            // payload itself is not returned. The entity gets the shared fields, including the ack
            // fields, from populateChatMsgEntity, with the fifth parameter, the patient name, in
            // its patient-name slot.
            GroupMessageEntity message = (GroupMessageEntity) attachMent.getCustomMessage();
            BaseCustomMessageEntity textMsgEntity = new MultimediaChatTextEntity();
            //基础信息参数
            populateChatMsgEntity(imMsg, textMsgEntity,
                    messageClassTye, deprecated, orderId, patId, patIdSts, classType, dcbId, revokeId,
                    imMsg.getFromAccount(), imMsg.getPushContent(), messageSourceType, chatType, msgStatus, prdCodes, dctPrdCode);
            // The title is set after population, which does not touch the content.
            textMsgEntity.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<Object>(messageSourceType,
                    MessageDetailType.TEXT, textMsgEntity);
        }//群组信息
        else if (attachMent.getCustomMessage() instanceof CommonNoticeMessageEntity) {
            CommonNoticeMessageEntity message = (CommonNoticeMessageEntity) attachMent.getCustomMessage();
            // The preview is the payload's notification text, shown as a center line.
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//普通通知信息
        else if (attachMent.getCustomMessage() instanceof PrpPayInfoEntity) {
            PrpPayInfoEntity message = (PrpPayInfoEntity) attachMent.getCustomMessage();
            // Prescription payment info uses its notification text at center, like the common
            // notice above.
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//处方支付信息
        else if (attachMent.getCustomMessage() instanceof ConsummatePatMessageEntity) {
            // No content is set, so the preview keeps whatever content the payload carried.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSUMMATEPAT, attachMent.getCustomMessage());
        }//完善就诊人信息
        else if (attachMent.getCustomMessage() instanceof ConsummatePatSuccessMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_consummate_pat_success));
            // Completion of the patient profile is shown as a center line with a resource label.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//完善就诊人信息成功的消息
        else if (attachMent.getCustomMessage() instanceof ConsPrescriptionMessageEntity) {
            ConsPrescriptionMessageEntity message = (ConsPrescriptionMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // Push IM type "02" turns the prescription into a center system line; any other value,
            // null included, shows the card on the sender's side.
            if ("02".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONS_PRESRIPTION, message);
            }
        }//处方信息(申请开具申请)
        else if (attachMent.getCustomMessage() instanceof PatientDeleteMessageEntity) {
            PatientDeleteMessageEntity message = (PatientDeleteMessageEntity) attachMent.getCustomMessage();
            // Only a delete flag of exactly "Y" is shown; any other value leaves the result null.
            if ("Y".equals(message.getDelete())) {
                //删除会诊人
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }

        }//就诊人删除
        else if (attachMent.getCustomMessage() instanceof PatientMessageEntity) {
            // Patient info cards keep the sender's side with a resource label.
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_info));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PATIENT_INFO, attachMent.getCustomMessage());
        }//患者信息
        else if (attachMent.getCustomMessage() instanceof PatEducationArticleEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_education_article));
            PatEducationArticleEntity message = (PatEducationArticleEntity) attachMent.getCustomMessage();
            // sendRole 0 forces the card to the left side whatever the direction; null or any
            // other role keeps the computed side.
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.PATEDUCATION, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PATEDUCATION, attachMent.getCustomMessage());
            }
        }//患者教育文章
        else if (attachMent.getCustomMessage() instanceof VideoRefuseMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            // Refused, cancelled and timed-out calls all share the video label under separate
            // detail types.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.VIDEO_REFUSE, attachMent.getCustomMessage());
        }//视频拒绝
        else if (attachMent.getCustomMessage() instanceof VideoCancelMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.VIDEO_CANCEL, attachMent.getCustomMessage());
        }//视频取消
        else if (attachMent.getCustomMessage() instanceof VideoOverTimeMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.VIDEO_OVER_TIME, attachMent.getCustomMessage());
        }//视频超时
        else if (attachMent.getCustomMessage() instanceof ChatHistoryMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_chat_record));
            // Chat-history cards use the chat record label.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CHATRECORD, attachMent.getCustomMessage());
        }//聊天记录卡片
        else if (attachMent.getCustomMessage() instanceof PrescriptionOldMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // Old prescription images reuse the prescription label under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESCRIPTION_PIC, attachMent.getCustomMessage());
        }//旧版处方图片消息
        else if (attachMent.getCustomMessage() instanceof DrugOrderMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_drug_order));
            // Drug orders and goods orders have separate labels and detail types.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DRUG_ORDER, attachMent.getCustomMessage());
        }//订单图文信息（处方）
        else if (attachMent.getCustomMessage() instanceof SessionSwitchMessageEntity) {
            SessionSwitchMessageEntity message = (SessionSwitchMessageEntity) attachMent.getCustomMessage();
            // The payload is moved to CENTER even when it ends up hidden.
            message.setMessageSourceType(MessageSourceType.CENTER);
            //结束就诊会话
            if ("N".equals(message.getIsOpen())) {
                // Only a closed session, isOpen exactly "N", is shown.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            }
        }//会话开关的消息
        else if (attachMent.getCustomMessage() instanceof DeleteOrResetPatMessageEntity) {
            DeleteOrResetPatMessageEntity message = (DeleteOrResetPatMessageEntity) attachMent.getCustomMessage();

            // The content follows the delete flag, compared ignoring case: doctor text for "Y",
            // user text otherwise.
            if ("Y".equalsIgnoreCase(message.getDelete())) {
                message.setContent(message.getDocContent());
            } else {
                message.setContent(message.getUserContent());
            }
            message.setMessageSourceType(MessageSourceType.CENTER);
            // Shown only when the flag is exactly "Y", compared with case, and user text exists.
            // So a flag of "y" sets the doctor text but the entry stays hidden.
            if ("Y".equals(message.getDelete()) && !TextUtils.isEmpty(message.getUserContent())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            }
        }//删除或重置就诊人的消息
        else if (attachMent.getCustomMessage() instanceof GoodsOrderMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_goods_order));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GOODS_ORDER, attachMent.getCustomMessage());
        }//订单图文信息（非处方）
        else if (attachMent.getCustomMessage() instanceof RevisitCardMessageEntity) {
            RevisitCardMessageEntity message = (RevisitCardMessageEntity) attachMent.getCustomMessage();
            // The preview is the card's own message text.
            attachMent.getCustomMessage().setContent(message.getMsg());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REVISIT_CARD, attachMent.getCustomMessage());
        }//复诊卡片
        else if (attachMent.getCustomMessage() instanceof ConsSystemMessageEntity) {
            // Shown at center with the payload's content unchanged.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//系统消息
        else if (attachMent.getCustomMessage() instanceof ConsOpinionMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_cons_opinion));
            // Consultation opinions get a resource label; consultation reports below get none.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSOPINION, attachMent.getCustomMessage());
        }//会诊意见卡片
        else if (attachMent.getCustomMessage() instanceof ConsReportMessageEntity) {
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSREPORT, attachMent.getCustomMessage());
        }//会诊报告卡片
        else if (attachMent.getCustomMessage() instanceof ConsOverTimeMessageEntity) {
            ConsOverTimeMessageEntity message = (ConsOverTimeMessageEntity) attachMent.getCustomMessage();
            // The payload's side, set above from the direction, picks the text: right shows the
            // text meant for the sender, other sides the text for the other party. Missing texts
            // become empty.
            if (message.getMessageSourceType() == MessageSourceType.RIGHT) {
                attachMent.getCustomMessage().setContent(!TextUtils.isEmpty(message.getToMe()) ? message.getToMe() : "");
            } else {
                attachMent.getCustomMessage().setContent(!TextUtils.isEmpty(message.getToOther()) ? message.getToOther() : "");
            }
            //超时卡片
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//超时提醒卡片
        else if (attachMent.getCustomMessage() instanceof ConsCanSubReportMessageEntity) {
            //不生成消息实体
        }//会诊报告可提交
        else if (attachMent.getCustomMessage() instanceof RevisitRemindMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_revisit_remind));
            // The following card types each pair one resource label with their own detail type and
            // keep the sender's side.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REVISITREMIND, attachMent.getCustomMessage());
        }//复诊提醒卡片
        else if (attachMent.getCustomMessage() instanceof QuestionnaireMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionnaire));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTIONNAIRE, attachMent.getCustomMessage());
        }//问卷卡片
        else if (attachMent.getCustomMessage() instanceof SubjectMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_subject));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SUBJECT, attachMent.getCustomMessage());
        }//话题卡片
        else if (attachMent.getCustomMessage() instanceof ArticleMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_article));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.ARTICLE, attachMent.getCustomMessage());
        }//推文卡片
        else if (attachMent.getCustomMessage() instanceof TrainingCourseMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_training_course));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TRAINING_COURSE, attachMent.getCustomMessage());
        }//培训课程卡片
        else if (attachMent.getCustomMessage() instanceof QuestionAimMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionaim));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTION_AIM, attachMent.getCustomMessage());
        }//题目卡片
        else if (attachMent.getCustomMessage() instanceof DiscoverMsgEntity) {
            DiscoverMsgEntity message = (DiscoverMsgEntity) attachMent.getCustomMessage();
            // A null type hides the card. Type 1 is labelled as an article and every other value
            // as a video.
            if (message.getType() != null) {
                //推文
                if (message.getType() == 1) {
                    attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_discover_article));
                } else {//视频
                    attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_discover_video));
                }
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DISCOVER, attachMent.getCustomMessage());
            }
        }//发现卡片
        else if (attachMent.getCustomMessage() instanceof MeetingLiveShareMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_meeting_live));
            // Shared live-meeting cards get their own label and detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.MEETING_LIVE, attachMent.getCustomMessage());
        }//会议直播卡片
        else if (attachMent.getCustomMessage() instanceof GroupVideoInMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            // The four group-call events share the video label and differ only in detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GROUP_VIDEO_IN, attachMent.getCustomMessage());
        }//群组视频请求
        else if (attachMent.getCustomMessage() instanceof GroupVideoRefuseMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GROUP_VIDEO_REFUSE, attachMent.getCustomMessage());
        }//群组视频拒绝
        else if (attachMent.getCustomMessage() instanceof GroupVideoHangupMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GROUP_VIDEO_HANGUP, attachMent.getCustomMessage());
        }//群组视频挂断
        else if (attachMent.getCustomMessage() instanceof GroupVideoOverTimeMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GROUP_VIDEO_OVER_TIME, attachMent.getCustomMessage());
        }//群组视频超时
        else if (attachMent.getCustomMessage() instanceof PatReportInfoMsgEntity) {
            // The old and new patient report payloads share one label and one detail type.
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_pat_report_label));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_INFO, attachMent.getCustomMessage());
        }//患者主动推报告消息
        else if (attachMent.getCustomMessage() instanceof PatReportInfoNewMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_pat_report_label));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_INFO, attachMent.getCustomMessage());
        }//患者主动推报告消息
        else if (attachMent.getCustomMessage() instanceof PatReportAcceptMsgEntity) {
            // Accepted and refused report requests carry no content change.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_ACCEPT, attachMent.getCustomMessage());
        }//患者主动推报告被接受消息
        else if (attachMent.getCustomMessage() instanceof PatReportRefuseMsgEntity) {
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_REFUSE, attachMent.getCustomMessage());
        }//患者主动推报告被拒绝消息
        else if (attachMent.getCustomMessage() instanceof GroupRoomRefreshMsgEntity) {
        }//群房间状态刷新
        else if (attachMent.getCustomMessage() instanceof FollowupPlanCreateEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followp_plan_create));
            // Plan creation keeps the sender's side, while plan completion below becomes a center
            // line.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN_CREATE, attachMent.getCustomMessage());
        }//随访计划创建提醒
        else if (attachMent.getCustomMessage() instanceof FollowupPlanFinishEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followp_plan_finish));
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//随访计划完成提醒
        else if (attachMent.getCustomMessage() instanceof MedicalReportEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_document));
            // Medical reports reuse the document label under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.MEDICAL_REPORT, attachMent.getCustomMessage());
        }//检查报告卡片
        else if (attachMent.getCustomMessage() instanceof GiftConversationMsgEntity) {
            // The preview is the push title's text after the full-width colon. Example: "A：B"
            // gives "B", "A：B：C" also gives "B", a title with no colon is used whole, and an empty
            // title gives an empty string.
            String content = "";
            if (!TextUtils.isEmpty(attachMent.getCustomMessage().getPushTitle())) {
                String[] temp = attachMent.getCustomMessage().getPushTitle().split("：");
                if (temp.length >= 2) {
                    content = temp[1];
                } else {
                    content = temp[0];
                }
            }
            attachMent.getCustomMessage().setContent(content);
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//赠送会话的消息卡片
        else if (attachMent.getCustomMessage() instanceof GiftConversationSuccessMsgEntity) {
            // The push title read here is the SDK push content stamped onto the payload earlier in
            // this method.
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//赠送成功的消息卡片
        else if (attachMent.getCustomMessage() instanceof TriageDetailMessageEntity) {
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            // Triage details and service bags also show the stamped push title as their preview.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TRIAGE_DETAIL, attachMent.getCustomMessage());
        }//分诊明细卡片
        else if (attachMent.getCustomMessage() instanceof ServiceBagMessageEntity) {
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SERVICE_BAG, attachMent.getCustomMessage());
        }//服务包消息
        else if (attachMent.getCustomMessage() instanceof DocAdviceMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_doc_advice));
            // Doctor advice uses a resource label and its own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DOC_ADVICE, attachMent.getCustomMessage());
        }//医嘱消息
        else if (attachMent.getCustomMessage() instanceof OpenReportMessageEntity) {
            OpenReportMessageEntity message = (OpenReportMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getPushTitle());
            // "02" makes a center system line; anything else shows the report card on the sender's
            // side. The preview is the push title in both cases.
            if ("02".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                //开具报告单-开单消息
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.OPEN_REPORT, message);
            }
        }//开具报告单消息
        else if (attachMent.getCustomMessage() instanceof SelfPayMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_selfpay_hint));
            // Self-pay notices get a resource hint label.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SELF_PAY, attachMent.getCustomMessage());
        }//自费消息
        else if (attachMent.getCustomMessage() instanceof PreChatConsummatePatEntity) {
            PreChatConsummatePatEntity message = (PreChatConsummatePatEntity) attachMent.getCustomMessage();
            // The preview for these cards is the payload's title, or the service name for personal
            // services.
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRE_CHAT_CONSUMMATE_PAT, attachMent.getCustomMessage());
        }//预问诊问诊人消息
        else if (attachMent.getCustomMessage() instanceof PreChatInfoEntity) {
            PreChatInfoEntity message = (PreChatInfoEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRE_CHAT_INFO, attachMent.getCustomMessage());
        }//预问诊信息消息
        else if (attachMent.getCustomMessage() instanceof PersonalServiceEntity) {
            PersonalServiceEntity message = (PersonalServiceEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getServiceName());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PERSONAL_SERVICE, attachMent.getCustomMessage());
        }//个人服务
        else if (attachMent.getCustomMessage() instanceof PreviewExaMineMsgEntity) {
            PreviewExaMineMsgEntity message = (PreviewExaMineMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PREVIEW_EXAMINE, attachMent.getCustomMessage());
        }//视检流程卡片
        else if (attachMent.getCustomMessage() instanceof RegInfoMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_reg_info));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REG_INFO, attachMent.getCustomMessage());
        }//挂号信息
        else if (attachMent.getCustomMessage() instanceof FillinIllnessMsgEntity) {
            // No content is set for the illness form card.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FILL_IN_ILLNESS, attachMent.getCustomMessage());
        }//填写病症信息卡片
        else if (attachMent.getCustomMessage() instanceof GCServiceBagMessageEntity) {
            GCServiceBagMessageEntity message = (GCServiceBagMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GC_SERVICE_BAG, attachMent.getCustomMessage());
        }//服务包卡片
        else if (attachMent.getCustomMessage() instanceof OLTOrderCancelMsgEntity) {
            // Order cancellations carry no content change.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.OLT_ORDER_CANCEL, attachMent.getCustomMessage());
        }//取消订单消息通知
        else if (attachMent.getCustomMessage() instanceof GCPFollowUpPatJoinMsgEntity) {
            GCPFollowUpPatJoinMsgEntity message = (GCPFollowUpPatJoinMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GCP_FOLLOWUP_PAT_JOIN, attachMent.getCustomMessage());
        }//gcp随访消息卡片样式
        else if (attachMent.getCustomMessage() instanceof GCPFollowUpRemindMsgEntity) {
            GCPFollowUpRemindMsgEntity message = (GCPFollowUpRemindMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GCP_FOLLOWUP_REMIND, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PhaReviewResultMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // Pharmacy review results reuse the prescription label.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PHA_REVIEW_PRESCRIPTION_RESULT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FifteenMinutesNotReceiveEntity) {
            FifteenMinutesNotReceiveEntity message = (FifteenMinutesNotReceiveEntity) attachMent.getCustomMessage();
            // The preview is the payload description, on a dedicated center detail type rather
            // than SYSTEM.
            attachMent.getCustomMessage().setContent(message.getDescription());
            //15分钟未接单
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.FIFTEEN_MINUTES_NOT_RECEIVE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpPlanMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followup_plan));
            // Follow-up plan cards use a resource label.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpInfoCollectMsgEntity) {
            FollowUpInfoCollectMsgEntity message = (FollowUpInfoCollectMsgEntity) attachMent.getCustomMessage();
            // A non-empty questionnaire remark wins; otherwise the title is used.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getWjRemark()) ? message.getTitle() : message.getWjRemark());
            // sendRole 0 forces the left side, as for education articles.
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof EmrTimeOutMessageEntity) {
            EmrTimeOutMessageEntity message = (EmrTimeOutMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // EMR timeouts show their title as a center line.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsultRecordRemindMsgEntity) {
            ConsultRecordRemindMsgEntity message = (ConsultRecordRemindMsgEntity) attachMent.getCustomMessage();
            // A non-empty SDK push content wins; otherwise the payload title is used.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getPushTitle()) ? message.getTitle() : message.getPushTitle());
            //系统消息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsultFinishRemindMsgEntity) {
            ConsultFinishRemindMsgEntity message = (ConsultFinishRemindMsgEntity) attachMent.getCustomMessage();
            // Same push-title-first rule for finish reminders.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getPushTitle()) ? message.getTitle() : message.getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if ((attachMent.getCustomMessage() instanceof EvalConsSupplyDoneMsgEntity) || (attachMent.getCustomMessage() instanceof EvalConsArrangeMsgEntity) ||
                (attachMent.getCustomMessage() instanceof EvalConsPayDoneMsgEntity) || (attachMent.getCustomMessage() instanceof EvalConsSupplyRemindMsgEntity)) {
            //content为空时用推送标题填充
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(attachMent.getCustomMessage().getContent()) ? attachMent.getCustomMessage().getPushTitle() : attachMent.getCustomMessage().getContent());
            // These four evaluation types keep a payload content that is already non-empty and
            // fall back to the push title.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof GroupReviewMessageEntity) {
            GroupReviewMessageEntity message = (GroupReviewMessageEntity) attachMent.getCustomMessage();
            // Group review notices show their title at center.
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OltVideoConnectMsgEntity) {
            OltVideoConnectMsgEntity message = (OltVideoConnectMsgEntity) attachMent.getCustomMessage();
            // Video-connect notices show their notification text at center.
            attachMent.getCustomMessage().setContent(message.getNotification());
            //系统信息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OperationConfirmEntity) {
            OperationConfirmEntity message = (OperationConfirmEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Operation confirmations keep the sender's side under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.OPERATION_CONFIRM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ReferralReatilMsgEntity) {
            //转诊明细消息卡片
            ReferralReatilMsgEntity message = (ReferralReatilMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Many payload classes share COMMON_SINGLE or COMMON_MULTI, so the detail type alone
            // does not identify the payload class; the wrapped payload does.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsToReferralAgreeMsgEntity) {
            //转诊同意消息卡片
            ConsToReferralAgreeMsgEntity message = (ConsToReferralAgreeMsgEntity) attachMent.getCustomMessage();
            // Title first, with the push title as fallback.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getTitle()) ? message.getPushTitle() : message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof TreatmentConfirmEntity) {
            TreatmentConfirmEntity message = (TreatmentConfirmEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Treatment confirmations show their title under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TREATMENT_CONFIRM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof CheckInMsgEntity) {
            //查房消息提醒卡片
            attachMent.getCustomMessage().setContent("系统提醒");
            //系统提醒
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof RemoteFetalMonitorMsgEntity) {
            RemoteFetalMonitorMsgEntity message = (RemoteFetalMonitorMsgEntity) attachMent.getCustomMessage();
            // Remote monitoring cards show their title on the sender's side.
            attachMent.getCustomMessage().setContent(message.getTitle());
            //远程胎心
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REMOTE_FETAL_MONITOR, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PrescriptionCheckPassMsgEntity) {
            //处方审核
            PrescriptionCheckPassMsgEntity message = (PrescriptionCheckPassMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Passed prescription checks show their title at center.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PrpPayEntity) {
            PrpPayEntity message = (PrpPayEntity) attachMent.getCustomMessage();
            // No content is set; the payload is shown at center as it is.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsLinkMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_cons_link));
            // Consultation links use a resource label.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONS_LINK, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ScheduleStartMsgEntity) {
            ScheduleStartMsgEntity message = (ScheduleStartMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getNotification());
            // Schedule starts show their notification text at center.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof DiagnosisPlusMsgEntity) {
            //门诊二次就诊图文消息
            DiagnosisPlusMsgEntity message = (DiagnosisPlusMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Repeat-visit cards use their title under COMMON_SINGLE.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof HasReportMsgEntity) {
            //有检查报告消息
            HasReportMsgEntity message = (HasReportMsgEntity) attachMent.getCustomMessage();
            // Report-available notices show their notification text at center.
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OltVideoGiveTimeEntity) {
            //远程视频延时提示
            attachMent.getCustomMessage().setContent("");
            // The content is cleared to an empty string before the center entry is made.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PhaReviewPrpStatusChangeEntity) {
            //处方审方状态变动通知
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpPlanCreateConsMsgEntity) {
            //医生创建随访卡片消息
            FollowUpPlanCreateConsMsgEntity message = (FollowUpPlanCreateConsMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Follow-up creation, special plans and review submissions all use their title under
            // COMMON_MULTI.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof SpecialManagePlanMsgEntity) {
            //专项管理计划
            SpecialManagePlanMsgEntity message = (SpecialManagePlanMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof SendPassCheckEntity) {
            //送审卡片消息
            SendPassCheckEntity message = (SendPassCheckEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof IllnessShopMessageEntity) {
            //疾病商品消息卡片
            IllnessShopMessageEntity message = (IllnessShopMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Shop cards use their title under COMMON_SINGLE.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof QuoteMsgEntity) {
            //引用消息卡片
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_quote_msg));
            // Quoted messages use a resource label and their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUOTE_MSG, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PsycholMsgEntity) {
            //精神心理总的
            PsycholMsgEntity message = (PsycholMsgEntity) attachMent.getCustomMessage();
            // The preview is the payload's preview text.
            message.setContent(message.getPreviewMsg());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PSYCHOL, message);
        } else if (attachMent.getCustomMessage() instanceof PsycholQaResultMsgEntity) {
            //量表测试结果
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_question_result));
            // Scale results use a resource label here, whereas buildChatEntities uses the
            // payload's preview text.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PSYCHOL_QA_RESULT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ChangeDressingInHosMsgEntity) {
            //住院换药
            ChangeDressingInHosMsgEntity message = (ChangeDressingInHosMsgEntity) attachMent.getCustomMessage();
            // The preview is the payload's tip text, and sendRole 0 forces the left side.
            message.setContent(message.getTip());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.CHANGE_DRESSING_IN_HOS, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CHANGE_DRESSING_IN_HOS, message);
            }
        } else if (attachMent.getCustomMessage() instanceof ChatRecordMsgEntity) {
            //聊天记录卡片
            ChatRecordMsgEntity message = (ChatRecordMsgEntity) attachMent.getCustomMessage();
            // Chat record payloads use their title under COMMON_MULTI.
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
        } else if (attachMent.getCustomMessage() instanceof FollowUpSetOperationDateMsgEntity) {
            //设置手术时间
            FollowUpSetOperationDateMsgEntity message = (FollowUpSetOperationDateMsgEntity) attachMent.getCustomMessage();
            // The preview is the tip text here, not the title used by the other operation-date
            // payloads.
            message.setContent(message.getTip());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, message);
        } else if (attachMent.getCustomMessage() instanceof OpenMedicalOrderMsgEntity) {
            OpenMedicalOrderMsgEntity message = (OpenMedicalOrderMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Types "02" and "03" become center system lines; any other value keeps the sender's
            // side.
            if ("02".equals(message.getPushImType()) || "03".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                //开医嘱
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
            }
        } else if (attachMent.getCustomMessage() instanceof InHospitalSendMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            // The send and submit stages of the in-hospital flow share one label but keep separate
            // detail types.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.IN_HOSPITAL_SEND, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof InHospitalSubmitMessageEntity) {
            //已提交住院信息
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.IN_HOSPITAL_SUBMIT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof WoundPhotoRemindMsgEntity) {
            //照片提醒卡片
            WoundPhotoRemindMsgEntity message = (WoundPhotoRemindMsgEntity) attachMent.getCustomMessage();
            // The preview is the message title field, and sendRole 0 forces the left side.
            attachMent.getCustomMessage().setContent(message.getMsgTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.WOUND_PHOTO_REMIND, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.WOUND_PHOTO_REMIND, message);
            }
        } else if (attachMent.getCustomMessage() instanceof WoundPhotoResultMsgEntity) {
            //照片结果卡片
            WoundPhotoResultMsgEntity message = (WoundPhotoResultMsgEntity) attachMent.getCustomMessage();
            // Photo results use the message title field as their preview.
            attachMent.getCustomMessage().setContent(message.getMsgTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.WOUND_PHOTO_RESULT, message);
        } else if (attachMent.getCustomMessage() instanceof FollowUpSysMsgEntity) {
            //随访系统消息
            FollowUpSysMsgEntity message = (FollowUpSysMsgEntity) attachMent.getCustomMessage();
            // Follow-up system messages use their title, with the same sendRole rule.
            attachMent.getCustomMessage().setContent(message.getTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.FOLLOW_UP_SYS, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_SYS, message);
            }

        } else if (attachMent.getCustomMessage() instanceof ShopMallMedAdviceMsgEntity) {
            ShopMallMedAdviceMsgEntity message = (ShopMallMedAdviceMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            // Shop advice cards use their title under their own detail type.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SHOP_MALL_MED_ADVICE, message);
        } else if (attachMent.getCustomMessage() instanceof FollowupNoteMsgEntity) {
            FollowupNoteMsgEntity message = (FollowupNoteMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Follow-up notes use their title under COMMON_MULTI.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
        } else if (attachMent.getCustomMessage() instanceof SetOperationDateMsgEntity) {
            //设置手术时间
            SetOperationDateMsgEntity message = (SetOperationDateMsgEntity) attachMent.getCustomMessage();
            // Set, changed and earlier-requested operation dates all use their title under
            // COMMON_SINGLE.
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, message);
        } else if (attachMent.getCustomMessage() instanceof AlterOperationDateMsgEntity) {
            //修改手术时间
            AlterOperationDateMsgEntity message = (AlterOperationDateMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, message);
        } else if (attachMent.getCustomMessage() instanceof ReportEarlyOperationDateMsgEntity) {
            //申请前移手术
            ReportEarlyOperationDateMsgEntity message = (ReportEarlyOperationDateMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, message);
        } else if (attachMent.getCustomMessage() instanceof MedicationRemindMsgEntity) {
            //用药提醒
            MedicationRemindMsgEntity message = (MedicationRemindMsgEntity) attachMent.getCustomMessage();
            // The preview is the user-facing title field.
            message.setContent(message.getUserTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ReOpenOrderMsgEntity) {
            //重新开具医嘱
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REOPEN_ORDER, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PatCheckInNotifyMsgEntity) {
            //患者入院
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_CHECK_IN, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof XiehePrescriptionMsgEntity) {
            //处方卡片
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESCRIPTION_XIEHE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof HealthReportMsgEntity) {//健康报告
            HealthReportMsgEntity message = (HealthReportMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Health reports, agreements and consent forms use their title as preview.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof AgreementMsgEntity) {//协议卡片
            AgreementMsgEntity message = (AgreementMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof InformedconsentMsgEntity) {//知情同意书卡片
            InformedconsentMsgEntity message = (InformedconsentMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.INFORMED_CONSENT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof RiskAssessmentResultsEntity) {
            RiskAssessmentResultsEntity message = (RiskAssessmentResultsEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Risk results and warning suggestions use the sendRole rule to force the left side.
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof WarningHandlingSuggestionsEntity) {
            WarningHandlingSuggestionsEntity message = (WarningHandlingSuggestionsEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof OperationInfoMsgEntity) {
            OperationInfoMsgEntity message = (OperationInfoMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Operation info and advice education cards use their title under COMMON_MULTI.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof MedAdviceEducationMsgEntity) {
            MedAdviceEducationMsgEntity message = (MedAdviceEducationMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsReportReviewNewMsgEntity) {
            //报告审核请求卡片
            ConsReportReviewNewMsgEntity message = (ConsReportReviewNewMsgEntity) attachMent.getCustomMessage();
            // Both report-review types share the generic system label and become center lines.
            message.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system));
            //系统消息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsReportReviewResultMsgEntity) {
            //报告审核结果
            ConsReportReviewResultMsgEntity message = (ConsReportReviewResultMsgEntity) attachMent.getCustomMessage();
            message.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system));
            //系统消息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof HealthReportKIMsgEntity) {
            //健康评估表
            HealthReportKIMsgEntity message = (HealthReportKIMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Health assessments, form submissions and history cards use their title under
            // COMMON_MULTI.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FormSubmitMsgEntity) {
            //表单提交完成
            FormSubmitMsgEntity message = (FormSubmitMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ChatHistoryMsgEntity) {
            //聊天记录卡片
            ChatHistoryMsgEntity message = (ChatHistoryMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof EDCFillOutScaleMsgEntity) {
            //EDC量表填写
            EDCFillOutScaleMsgEntity message = (EDCFillOutScaleMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // EDC scales and consult records use the sendRole rule as well.
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof ConsultRecordMsgEntity) {
            //问诊记录
            ConsultRecordMsgEntity message = (ConsultRecordMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof PrConsReportEntity) {
            PrConsReportEntity message = (PrConsReportEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Report event cards use their title under COMMON_MULTI.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else {
            //其他未识别的消息
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.NONE, attachMent.getCustomMessage());
        }

        // Null when the matched branch hid the message; callers must check before reading the
        // wrapped entity. Classes with no branch get NONE instead.
        return msgEntity;
    }

      /**
     * 将自定义消息解析为聊天消息实体列表，服务包消息会额外生成一条系统消息
     */
    private List<MultimediaChatMsgEntity<Object>> buildChatEntities(IMMessage message, String classType, Long patId, String patIdStr, String extra,
            String orderId, String dcbId, Integer deprecated, String revokeId, MessageSourceType messageSourceType, int chatType,
            ChatMsgStatusEnum msgStatus,String prdCodes,String dctPrdCode) {

        // Holds zero, one or two entries: the main entry, and the extra system entry for service
        // bags.
        List<MultimediaChatMsgEntity<Object>> resultList = new ArrayList<MultimediaChatMsgEntity<Object>>();
        // Unchecked cast; convertMessages calls this only after confirming a CustomAttachMent.
        CustomAttachMent attachment = (CustomAttachMent) message.getAttachment();

        // Every setter below acts on the object inside the SDK attachment, so the SDK message
        // itself carries these values afterwards.
        BaseCustomMessageEntity customMessage = attachment.getCustomMessage();
        customMessage.setMsgId(message.getUuid());
        customMessage.setRemoteRead(message.isRemoteRead());

        if (!TextUtils.isEmpty(classType)) {
            customMessage.setClassType(classType);
        }

        if (!TextUtils.isEmpty(orderId)) {
            customMessage.setOrderId(orderId);
        }

        // A patId of 0 keeps the payload's own id.
        if (patId != 0) {
            customMessage.setPatId(patId);
        }
        // Example: patId 42 with an empty patIdStr stores "42"; a non-empty string is stored as
        // given.
        if (TextUtils.isEmpty(patIdStr) && patId != 0) {
            customMessage.setPatIdStr(String.valueOf(patId));
        } else {
            customMessage.setPatIdStr(patIdStr);
        }
        
        // Unlike buildChatMsgEntity, an empty dcbId keeps the payload's own value.
        if (!TextUtils.isEmpty(dcbId)) {
            customMessage.setDcbId(dcbId);
        }
        customMessage.setDeprecated(deprecated);
        customMessage.setRevokeId(revokeId);
        customMessage.setRemoteExtension(message.getRemoteExtension());
        // Sender account into sessionId and session id into teamId, matching the other builders.
        customMessage.setSessionId(message.getFromAccount()); //发送方账号
        customMessage.setTeamId(message.getSessionId()); //群组ID
        customMessage.setPushTitle(message.getPushContent());//自定义推送文案
        customMessage.setTime(message.getTime());//发送时间
        customMessage.setMessageSourceType(messageSourceType);
        customMessage.setChatType(chatType);
        customMessage.setMsgStatus(msgStatus);
        customMessage.setPrdCodes(prdCodes);
        customMessage.setDctPrdCode(dctPrdCode);
        
        // tempResult stays null when a branch decides the message is hidden. extraSystemResult is set
        // only by the service-bag branch.
        MultimediaChatMsgEntity<Object> tempResult = null;
        MultimediaChatMsgEntity<Object> extraSystemResult = null;
        // Same class chain as buildChatMsgEntity, with the differences noted at their branches;
        // the first matching class wins here too.
        if (customMessage instanceof PrescriptionMessageEntity) {
            // 处方
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_prescription));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PRESRIPTION,
                    customMessage);
        } else if (customMessage instanceof SchedulingMessageEntity) {
            // 排班
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_schedule));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SCHEDULE,
                    customMessage);
        } else if (customMessage instanceof QuestionSendMessageEntity) {
            //问卷
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_questionnaire));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.QUESTION_SEND,
                    customMessage);
        } else if (customMessage instanceof QuestionResultMessageEntity) {
            //问卷结果
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_questionnaire));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.QUESTION_RESULT,
                    customMessage);
        } else if (customMessage instanceof DiaryCardEntity) {
            //日记卡
            customMessage.setContent("日记卡");
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DIARY_CARD,
                    customMessage);
        } else if (customMessage instanceof PatInputDiaryCardEntity) {
            // 日记卡
            customMessage.setContent(((PatInputDiaryCardEntity) customMessage).getName());
            // This class has no branch of its own in buildChatMsgEntity; here its name becomes the
            // preview.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_INPUT_DIARY_CARD, customMessage);
        } else if(customMessage instanceof VideoFinishEntity){
            //视频结束
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DURATION,customMessage);
        } else if (customMessage instanceof QueueStatusMessageEntity) {
            // 排队状态
            if(((QueueStatusMessageEntity)customMessage).getRangeCount() < 0){
                // Example: range count -1 shows a center entry; 0 or more hides the message.
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }
        } else if (customMessage instanceof TreatmentEndingMessageEntity) { // 看诊结束
            // 页面需要展示消息里的内容，因此赋值
            customMessage.setContent(((TreatmentEndingMessageEntity) attachment.getCustomMessage()).getExcMsg());
            // Here the accepted class types are the two video types, OLT and what isOltType
            // accepts, whereas buildChatMsgEntity uses isOltClassType and a shorter list for
            // treatment endings. classType must be non-null, since equals is called on it.
            if (classType.equals(MessageClassType.OLT_VIDEO.getClassType()) || classType.equals(MessageClassType.CONSULT_APPLY_VIDEO.getClassType()) || classType.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltType(classType)) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }

        } else if (customMessage instanceof ConsulationEndingMessageEntity) { // 会诊结束
            // 页面需要展示消息里的内容，因此赋值
            customMessage.setContent(((ConsulationEndingMessageEntity) attachment.getCustomMessage()).getExcMsg());
            // Same condition as treatment endings in this method.
            if (classType.equals(MessageClassType.OLT_VIDEO.getClassType()) || classType.equals(MessageClassType.CONSULT_APPLY_VIDEO.getClassType()) || classType.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltType(classType)) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }

        } else if (customMessage instanceof TreatmentEndingResponseEntity) { // 看诊结束是否收费询问
            // 页面需要展示消息里的内容，因此赋值
            if (((TreatmentEndingResponseEntity)attachment.getCustomMessage()).isResult()) {
                customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_yes));
            } else {
                customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_no));
            }
            // Always shown at center, with the yes or no label.
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
        } else if (customMessage instanceof CheckMessageEntity) {
            // 检查
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_check));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CHECK,
                    customMessage);
        } else if (customMessage instanceof InspectionMessageEntity) {
            // 化验
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_inspection));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.INSPECTION,
                    customMessage);
        } else if (customMessage instanceof DocumentMessageEntity) {
            // 文档
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_document));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DOCUMENT,
                    customMessage);
        } else if (customMessage instanceof PrescriptionDemoMessageEntity) {
            // 处方
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_prescription));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType,
                    MessageDetailType.PRESRIPTION_DEMO, customMessage);
        } else if (customMessage instanceof TriageMessageEntity) {
            // 分诊
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_triage));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TRIAGE,
                    customMessage);
        } else if (customMessage instanceof GroupMessageEntity) { // 群聊
            GroupMessageEntity groupMessageEntity = (GroupMessageEntity) customMessage;
            // 转为文本消息，补全公共字段
            BaseCustomMessageEntity tempCustomMessageEntity = new MultimediaChatTextEntity();
            // extra holds the patient name, so the text entity gets it through
            // populateChatMsgEntity's patient-name slot. patId is unboxed here.
            populateChatMsgEntity(message, tempCustomMessageEntity, classType, deprecated, orderId, patId, patIdStr, extra,
                    dcbId, revokeId, message.getFromAccount(), message.getPushContent(), messageSourceType, chatType,
                    msgStatus,prdCodes,dctPrdCode);
            // The title is set after population, which does not touch the content.
            tempCustomMessageEntity.setContent(groupMessageEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TEXT,
                    tempCustomMessageEntity);
        } else if (customMessage instanceof CommonNoticeMessageEntity) {
            // 重要事项通知
            customMessage.setContent(((CommonNoticeMessageEntity) attachment.getCustomMessage())
                    .getNotification());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                    customMessage);
        }else if(attachment.getCustomMessage() instanceof PrpPayInfoEntity){
            //支付查询通知
            PrpPayInfoEntity prpPayInfo = ((PrpPayInfoEntity) attachment.getCustomMessage());
            // attachment.getCustomMessage() returns the same object as customMessage, so both
            // spellings change the same payload.
            attachment.getCustomMessage().setContent(prpPayInfo.getNotification());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,attachment.getCustomMessage());
            
        } else if (customMessage instanceof ConsummatePatMessageEntity) {
            // 完善患者信息
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CONSUMMATEPAT,
                    customMessage);
        } else if (customMessage instanceof ConsummatePatSuccessMessageEntity) {
            // 完善患者信息成功
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_consummate_pat_success));
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                    customMessage);
        } else if (customMessage instanceof ConsPrescriptionMessageEntity) {
            // 处方
            ConsPrescriptionMessageEntity consPrescriptionMessage = (ConsPrescriptionMessageEntity) customMessage;
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_prescription));
            // "02" makes a center system line; anything else, null included, shows the
            // prescription card.
            String pushType = consPrescriptionMessage.getPushImType();
            // 推送类型为02时作为系统消息展示
            if("02".equals(pushType)){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CONS_PRESRIPTION,
                        customMessage);
            }
        } else if (customMessage instanceof PatientDeleteMessageEntity) { // 患者删除消息
            PatientDeleteMessageEntity patientDeleteMessageEntity = (PatientDeleteMessageEntity) customMessage;
            // Only exactly "Y" is shown.
            if ("Y".equals(patientDeleteMessageEntity.getDelete())) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                        customMessage);
            }
        } else if (customMessage instanceof PatientMessageEntity) { // 患者信息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_pat_info));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PATIENT_INFO,
                    customMessage);
        } else if (customMessage instanceof PatEducationArticleEntity) { // 宣教文章
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_pat_education_article));
            Integer sendRole = ((PatEducationArticleEntity) customMessage).getSendRole();
            // sendRole 0 forces the left side; null or any other role keeps the computed side.
            if (sendRole != null && sendRole== 0) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.PATEDUCATION, customMessage);
            } else {
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PATEDUCATION,
                    customMessage);
            }
        } else if (customMessage instanceof VideoRefuseMessageEntity) { // 拒绝视频
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.VIDEO_REFUSE,
                    customMessage);
        } else if (customMessage instanceof VideoCancelMessageEntity) {
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.VIDEO_CANCEL,
                    customMessage);
        } else if (customMessage instanceof VideoOverTimeMessageEntity) {
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.VIDEO_OVER_TIME,
                    customMessage);
        } else if (customMessage instanceof ChatHistoryMessageEntity) {
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_chat_record));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CHATRECORD,
                    customMessage);
        } else if (customMessage instanceof PrescriptionOldMessageEntity) {
            // 旧版处方消息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_prescription));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PRESCRIPTION_PIC,
                    customMessage);

        } else if (customMessage instanceof DrugOrderMessageEntity) {
            // 购药信息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_drug_order));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DRUG_ORDER,
                    customMessage);
        } else if (customMessage instanceof SessionSwitchMessageEntity) {
            // 会话开关
            SessionSwitchMessageEntity sessionSwitchMessage = (SessionSwitchMessageEntity) customMessage;
            sessionSwitchMessage.setMessageSourceType(MessageSourceType.CENTER);
            // Only isOpen exactly "N" is shown; the payload is moved to CENTER either way.
            if ("N".equals(sessionSwitchMessage.getIsOpen())) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                        sessionSwitchMessage);
            }
        } else if (customMessage instanceof DeleteOrResetPatMessageEntity) {
            // 删除/重置
            DeleteOrResetPatMessageEntity deleteOrResetPatMessageEntity = (DeleteOrResetPatMessageEntity) customMessage;
            // Doctor text when the flag is "Y" in any case, user text otherwise.
            deleteOrResetPatMessageEntity.setContent("Y".equalsIgnoreCase(deleteOrResetPatMessageEntity.getDelete()) ? deleteOrResetPatMessageEntity
                    .getDocContent() : deleteOrResetPatMessageEntity.getUserContent());
            deleteOrResetPatMessageEntity.setMessageSourceType(MessageSourceType.CENTER);
            // Shown only for "Y" with case and non-empty user text.
            if ("Y".equals(deleteOrResetPatMessageEntity.getDelete()) && !TextUtils.isEmpty(deleteOrResetPatMessageEntity.getUserContent())) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                        deleteOrResetPatMessageEntity);
            }
        } else if (customMessage instanceof GoodsOrderMessageEntity) {
            // 购物订单
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_goods_order));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GOODS_ORDER,
                    customMessage);
        } else if (customMessage instanceof RevisitCardMessageEntity) {
            // 回访卡
            customMessage.setContent(((RevisitCardMessageEntity) attachment.getCustomMessage()).getMsg());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.REVISIT_CARD,
                    customMessage);
        } else if (customMessage instanceof ConsSystemMessageEntity) {
            // 系统提醒/帮助信息
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                    customMessage);
        } else if (customMessage instanceof ConsOpinionMessageEntity) {
            // 会诊意见
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_cons_opinion));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CONSOPINION,
                    customMessage);
        } else if (customMessage instanceof ConsReportMessageEntity) {
            // 会诊报告
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CONSREPORT,
                    customMessage);
        } else if (customMessage instanceof ConsOverTimeMessageEntity) {
            // 会诊超时
            ConsOverTimeMessageEntity consOverTimeMessageEntity = (ConsOverTimeMessageEntity) customMessage;
            // Right side shows the text meant for the sender; other sides the text for the other
            // party.
            if (consOverTimeMessageEntity.getMessageSourceType() == MessageSourceType.RIGHT) {// 给自己的消息, 显示toMe
                customMessage.setContent(TextUtils.isEmpty(consOverTimeMessageEntity.getToMe()) ? "" : consOverTimeMessageEntity.getToMe());
            } else {
                customMessage.setContent(TextUtils.isEmpty(consOverTimeMessageEntity.getToOther()) ? "" : consOverTimeMessageEntity.getToOther());
            }
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                    customMessage);
        } else if (customMessage instanceof ConsCanSubReportMessageEntity) {
            // 会诊可提交报告消息 不能展示
        } else if (customMessage instanceof RevisitRemindMessageEntity) {
            // 回访提醒
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_revisit_remind));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.REVISITREMIND,
                    customMessage);
            
        } else if (customMessage instanceof QuestionnaireMsgEntity) {
            // 问卷(新的)
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_questionnaire));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.QUESTIONNAIRE,
                    customMessage);
        } else if (customMessage instanceof SubjectMsgEntity) {
            // 主题
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_subject));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SUBJECT,
                    customMessage);
        } else if (customMessage instanceof ArticleMsgEntity) {
            // 文章
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_article));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.ARTICLE,
                    customMessage);
        } else if (customMessage instanceof TrainingCourseMsgEntity) {
            // 医生健康课堂,训练营课程实体
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_training_course));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TRAINING_COURSE,
                    customMessage);
        } else if (customMessage instanceof QuestionAimMessageEntity) {
            // 发送目标
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_questionaim));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.QUESTION_AIM,
                    customMessage);
        } else if (customMessage instanceof DiscoverMsgEntity) {
            // 患者端的发现(推荐)
            DiscoverMsgEntity discoverMsgEntity = (DiscoverMsgEntity) customMessage;
            // A null type hides the card; 1 is labelled as an article, anything else as a video.
            if (discoverMsgEntity.getType() != null) {
                if (discoverMsgEntity.getType() == 1) {
                    // 文章
                    customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                            .getString(R.string.wellebex_message_content_type_discover_article));
                } else {
                    // 视频
                    customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                            .getString(R.string.wellebex_message_content_type_discover_video));
                }
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DISCOVER,
                        customMessage);
            }
        } else if(customMessage instanceof MeetingLiveShareMsgEntity){
            //会议直播分享
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_meeting_live));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.MEETING_LIVE,
                    customMessage);
        }else if (customMessage instanceof GroupVideoInMsgEntity) {
            // 群视频 进入
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GROUP_VIDEO_IN,
                    customMessage);
        } else if (customMessage instanceof GroupVideoRefuseMsgEntity) {
            // 群视频 拒绝
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GROUP_VIDEO_REFUSE,
                    customMessage);
        } else if (customMessage instanceof GroupVideoHangupMsgEntity) {
            // 群视频 挂断
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GROUP_VIDEO_HANGUP,
                    customMessage);
        } else if (customMessage instanceof GroupVideoOverTimeMsgEntity) {
            // 群视频 超时
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GROUP_VIDEO_OVER_TIME,
                    customMessage);
        } else if (customMessage instanceof PatReportInfoMsgEntity) {
            // 病例报告，发送给患者
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_chat_msg_pat_report_label));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_REPORT_INFO,
                    customMessage);
        } else if (customMessage instanceof PatReportInfoNewMsgEntity) {
            // 病例报告，发送给患者
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_chat_msg_pat_report_label));
            // Old and new report payloads share one label and detail type here as well.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_REPORT_INFO,
                    customMessage);
        } else if (customMessage instanceof PatReportAcceptMsgEntity) {
            // 患者申请看报告，医生同意
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_REPORT_ACCEPT,
                    customMessage);
        } else if (customMessage instanceof PatReportRefuseMsgEntity) {
            // 患者申请看报告，医生拒绝
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_REPORT_REFUSE,
                    customMessage);
        } else if (customMessage instanceof GroupRoomRefreshMsgEntity) {
            // 群聊列表刷新消息 不展示
        } else if (customMessage instanceof FollowupPlanCreateEntity) {
            // 随访计划创建
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_followp_plan_create));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN_CREATE,
                    customMessage);
        } else if (customMessage instanceof FollowupPlanFinishEntity) {
            // 随访计划结束
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_followp_plan_finish));
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                    customMessage);
        } else if (customMessage instanceof MedicalReportEntity) {
            // 医疗报告
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_document));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.MEDICAL_REPORT,
                    customMessage);
        } else if (customMessage instanceof DocCheckRegEntity) {
            // 检查登记
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_document));
            // Shares the medical report detail type and the document label; this class has no
            // branch in buildChatMsgEntity.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.MEDICAL_REPORT,
                    customMessage);
        } else if (customMessage instanceof GiftConversationMsgEntity) {
            // 福利赠送
            String content = customMessage.getPushTitle();
            // Example: "A：B" gives "B"; with no colon the whole title is used; an empty or null
            // title gives an empty string.
            if (!TextUtils.isEmpty(content)) {
                String[] contentStr = content.split("：");
                if (contentStr.length >= 2) {
                    content = contentStr[1];
                } else {
                    content = contentStr[0];
                }
            }else {
                content = "";
            }
            customMessage.setContent(content);
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
        }else if(customMessage instanceof GiftConversationSuccessMsgEntity){
            //福利赠送回复成功
            customMessage.setContent(attachment.getCustomMessage().getPushTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
        } else if(customMessage instanceof TriageDetailMessageEntity){
            //分诊详情消息
            customMessage.setContent(attachment.getCustomMessage().getPushTitle());
            // Triage details show the stamped push title on the sender's side.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TRIAGE_DETAIL,customMessage);
        } else if (customMessage instanceof ServiceBagMessageEntity) {
            //服务包, 图文
            customMessage.setContent(customMessage.getPushTitle());
            // The service bag card shows the stamped push title.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SERVICE_BAG, customMessage);
            // Both entries wrap the same payload object, so a status or content change on one
            // shows on the other. The system entry keeps the sender's side rather than CENTER.
            extraSystemResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SYSTEM, customMessage);
        }else if(customMessage instanceof OpenReportMessageEntity){
            OpenReportMessageEntity openReportMessageEntity = ((OpenReportMessageEntity) customMessage);
            customMessage.setContent(openReportMessageEntity.getPushTitle());
            String pushType = openReportMessageEntity.getPushImType();
            // "02" makes a center system line; anything else shows the report card.
            if("02".equals(pushType)){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.OPEN_REPORT, customMessage);
            }
        }else if(customMessage instanceof SelfPayMessageEntity){
            //自费
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_selfpay_hint));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SELF_PAY, customMessage);
        }else if(customMessage instanceof PreChatConsummatePatEntity){
            //完善患者基本信息
            customMessage.setContent(((PreChatConsummatePatEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PRE_CHAT_CONSUMMATE_PAT, customMessage);
        }else if(customMessage instanceof PreChatInfoEntity){
            //完善个人基本信息
            customMessage.setContent(((PreChatInfoEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PRE_CHAT_INFO, customMessage);
        }else if(customMessage instanceof PersonalServiceEntity){
            customMessage.setContent(((PersonalServiceEntity)customMessage).getServiceName());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PERSONAL_SERVICE, customMessage);
        }else if(customMessage instanceof PreviewExaMineMsgEntity){
            customMessage.setContent(((PreviewExaMineMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PREVIEW_EXAMINE, customMessage);
        }else if(customMessage instanceof RegInfoMsgEntity){
            //提交挂号行为
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_reg_info));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.REG_INFO, customMessage);
        }else if (customMessage instanceof FillinIllnessMsgEntity){
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.FILL_IN_ILLNESS, customMessage);
        }else if(customMessage instanceof GCServiceBagMessageEntity){
            //服务包留言
            customMessage.setContent(((GCServiceBagMessageEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GC_SERVICE_BAG, customMessage);
        }else if(customMessage instanceof OLTOrderCancelMsgEntity){
            //取消挂号单
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.OLT_ORDER_CANCEL, customMessage);
        }else if(customMessage instanceof GCPFollowUpPatJoinMsgEntity){
            //患者添加随访计划
            customMessage.setContent(((GCPFollowUpPatJoinMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GCP_FOLLOWUP_PAT_JOIN, customMessage);
        }else if(customMessage instanceof GCPFollowUpRemindMsgEntity){
            //随访计划到期提醒
            customMessage.setContent(((GCPFollowUpRemindMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.GCP_FOLLOWUP_REMIND, customMessage);
        }else if(customMessage instanceof PhaReviewResultMsgEntity){
            //审方结果
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_prescription));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PHA_REVIEW_PRESCRIPTION_RESULT, customMessage);
        }else if(customMessage instanceof FifteenMinutesNotReceiveEntity){
            //十五分钟医生未接单
            customMessage.setContent(((FifteenMinutesNotReceiveEntity)customMessage).getDescription());
            // Dedicated center detail type rather than SYSTEM.
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.FIFTEEN_MINUTES_NOT_RECEIVE, customMessage);
        }else if(customMessage instanceof FollowUpPlanMsgEntity){
            //随访计划消息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_followup_plan));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN, customMessage);
        }else if(customMessage instanceof FollowUpInfoCollectMsgEntity){
            //随访信息收集问卷
            FollowUpInfoCollectMsgEntity  followUpInfoCollectMsgEntity= (FollowUpInfoCollectMsgEntity)customMessage;
            // A non-empty questionnaire remark wins; otherwise the title.
            customMessage.setContent(TextUtils.isEmpty(followUpInfoCollectMsgEntity.getWjRemark())?followUpInfoCollectMsgEntity.getTitle():followUpInfoCollectMsgEntity.getWjRemark());
            if(followUpInfoCollectMsgEntity.getSendRole()!=null&&followUpInfoCollectMsgEntity.getSendRole()==0){
                // These branches wrap attachment.getCustomMessage(), the same object as
                // customMessage.
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachment.getCustomMessage());
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, attachment.getCustomMessage());
            }
        }else if (customMessage instanceof EmrTimeOutMessageEntity){
            //电子病历超时消息
            customMessage.setContent(((EmrTimeOutMessageEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER,MessageDetailType.SYSTEM, customMessage);
        }else if (customMessage instanceof ConsultRecordRemindMsgEntity){
            //病程提醒
            ConsultRecordRemindMsgEntity consultRecordRemindMsgEntity = (ConsultRecordRemindMsgEntity)customMessage;
            // Push title first, payload title as fallback.
            customMessage.setContent(TextUtils.isEmpty(consultRecordRemindMsgEntity.getPushTitle())?consultRecordRemindMsgEntity.getTitle():consultRecordRemindMsgEntity.getPushTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER,MessageDetailType.SYSTEM, customMessage);
        }else if (customMessage instanceof ConsultFinishRemindMsgEntity){
            //会诊结束提醒
            ConsultFinishRemindMsgEntity consultFinishRemindMsgEntity = (ConsultFinishRemindMsgEntity)customMessage;
            customMessage.setContent(TextUtils.isEmpty(consultFinishRemindMsgEntity.getPushTitle())?consultFinishRemindMsgEntity.getTitle():consultFinishRemindMsgEntity.getPushTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER,MessageDetailType.SYSTEM, customMessage);
        }else if (customMessage instanceof EvalConsSupplyDoneMsgEntity) {
            //补充患者信息成功的消息
            customMessage.setContent(TextUtils.isEmpty(customMessage.getContent()) ? customMessage.getPushTitle() : customMessage.getContent());
            // Each of the four evaluation types keeps a non-empty payload content and falls back
            // to the push title.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof EvalConsArrangeMsgEntity) {
            //排班成功消息
            customMessage.setContent(TextUtils.isEmpty(customMessage.getContent()) ? customMessage.getPushTitle() : customMessage.getContent());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof EvalConsPayDoneMsgEntity) {
            //评估门诊付费成功的消息
            customMessage.setContent(TextUtils.isEmpty(customMessage.getContent()) ? customMessage.getPushTitle() : customMessage.getContent());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof EvalConsSupplyRemindMsgEntity) {
            //评估门诊补充信息的提醒
            customMessage.setContent(TextUtils.isEmpty(customMessage.getContent()) ? customMessage.getPushTitle() : customMessage.getContent());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof GroupReviewMessageEntity) {
            //线上复诊
            customMessage.setContent(((GroupReviewMessageEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        }else if (customMessage instanceof OltVideoConnectMsgEntity) {
            //视频接通通知
            customMessage.setContent(((OltVideoConnectMsgEntity)customMessage).getNotification());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        }else if (customMessage instanceof OperationConfirmEntity) {
            customMessage.setContent(((OperationConfirmEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.OPERATION_CONFIRM, customMessage);
        }  else if (customMessage instanceof TreatmentConfirmEntity) {
        	customMessage.setContent(((TreatmentConfirmEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TREATMENT_CONFIRM, customMessage);
        } else if (customMessage instanceof CheckInMsgEntity) {
        	 customMessage.setContent("系统提醒");
        	 tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof ReferralReatilMsgEntity) {
        	customMessage.setContent(((ReferralReatilMsgEntity)customMessage).getTitle());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof ConsToReferralAgreeMsgEntity) {
        	ConsToReferralAgreeMsgEntity referralAgreeMsg = (ConsToReferralAgreeMsgEntity)customMessage;
        	
        	// Title first, push title as fallback.
        	customMessage.setContent(TextUtils.isEmpty(referralAgreeMsg.getTitle())?referralAgreeMsg.getPushTitle():referralAgreeMsg.getTitle());
        	
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof RemoteFetalMonitorMsgEntity) {
        	customMessage.setContent(((RemoteFetalMonitorMsgEntity) customMessage).getTitle());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.REMOTE_FETAL_MONITOR, customMessage);
        } else if (customMessage instanceof PrescriptionCheckPassMsgEntity) {
            customMessage.setContent(((PrescriptionCheckPassMsgEntity) customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof PreSettlementFailedMsgEntity) {
            customMessage.setContent(((PreSettlementFailedMsgEntity) customMessage).getNotification());
            // This class has no branch in buildChatMsgEntity; here it shows its notification at
            // center.
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof PrpPayEntity){
            ((PrpPayEntity)customMessage).setContent("系统提醒");
            // Unlike buildChatMsgEntity, which leaves the content unchanged, this branch sets a
            // fixed label string.
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof ConsLinkMsgEntity) {
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_cons_link));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CONS_LINK, customMessage);
        } else if (customMessage instanceof ScheduleStartMsgEntity) {
            customMessage.setContent(((ScheduleStartMsgEntity) customMessage).getNotification());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof DiagnosisPlusMsgEntity) {
            customMessage.setContent(((DiagnosisPlusMsgEntity) customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        } else if (customMessage instanceof HasReportMsgEntity) {
            customMessage.setContent(((HasReportMsgEntity) customMessage).getNotification());
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof OltVideoGiveTimeEntity) {
            // The content is cleared to an empty string.
            customMessage.setContent("");
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof PhaReviewPrpStatusChangeEntity) {
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof FollowUpPlanCreateConsMsgEntity) {
            customMessage.setContent(((FollowUpPlanCreateConsMsgEntity) customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof SpecialManagePlanMsgEntity) {//专病方案通知
            customMessage.setContent(((SpecialManagePlanMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof SendPassCheckEntity) {//通过检测处方
            customMessage.setContent(((SendPassCheckEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof RecommendServiceBaseMsgEntity) {//推荐服务
            customMessage.setContent(((RecommendServiceBaseMsgEntity)customMessage).getTitle());
            // This class has no branch in buildChatMsgEntity; here its title is shown under
            // COMMON_MULTI.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof IllnessShopMessageEntity) {//病症商家消息
            customMessage.setContent(((IllnessShopMessageEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        } else if (customMessage instanceof QuoteMsgEntity) {//引用消息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_quote_msg));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.QUOTE_MSG, customMessage);
        } else if (customMessage instanceof PsycholMsgEntity) {//心理团体赛通知
            customMessage.setContent(((PsycholMsgEntity)customMessage).getPreviewMsg());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PSYCHOL, customMessage);
        } else if (customMessage instanceof PsycholQaResultMsgEntity) {//心理量表/量表测评问卷结果
            // The preview comes from the payload's preview text, while buildChatMsgEntity uses a
            // resource label.
            customMessage.setContent(((PsycholQaResultMsgEntity)customMessage).getPreviewMsg());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PSYCHOL_QA_RESULT, customMessage);
        } else if (customMessage instanceof ChangeDressingInHosMsgEntity) {//换药记录
            ChangeDressingInHosMsgEntity changeDressingInHosMsgEntity = (ChangeDressingInHosMsgEntity)customMessage;
            changeDressingInHosMsgEntity.setContent(changeDressingInHosMsgEntity.getTip());
            // sendRole 0 forces the left side.
            if(changeDressingInHosMsgEntity.getSendRole()!=null&&changeDressingInHosMsgEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.CHANGE_DRESSING_IN_HOS, changeDressingInHosMsgEntity);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.CHANGE_DRESSING_IN_HOS, changeDressingInHosMsgEntity);
            }
        } else if (customMessage instanceof ChatRecordMsgEntity) {//起草文本
            ChatRecordMsgEntity tempEntity = (ChatRecordMsgEntity)customMessage;
            tempEntity.setContent(tempEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof FollowUpSetOperationDateMsgEntity) {//设置手术时间
        	FollowUpSetOperationDateMsgEntity setOperationDateMsg = (FollowUpSetOperationDateMsgEntity)customMessage;
        	// The tip text, not the title, becomes the preview.
        	setOperationDateMsg.setContent(setOperationDateMsg.getTip());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, setOperationDateMsg);
        } else if (customMessage instanceof OpenMedicalOrderMsgEntity) {//开医嘱消息
        	OpenMedicalOrderMsgEntity openMedicalOrderMsg = (OpenMedicalOrderMsgEntity)customMessage;
        	customMessage.setContent(openMedicalOrderMsg.getTitle());
        	// "02" and "03" become center system lines.
        	if("02".equals(openMedicalOrderMsg.getPushImType())||"03".equals(openMedicalOrderMsg.getPushImType())){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
            }
        } else if (customMessage instanceof InHospitalSendMessageEntity) {//入院交接开始通知
            // Send and submit stages share one label.
            attachment.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.IN_HOSPITAL_SEND, customMessage);
        } else if (customMessage instanceof InHospitalSubmitMessageEntity) {//入院交接提交通知
            attachment.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.IN_HOSPITAL_SUBMIT, customMessage);
        } else if (customMessage instanceof WoundPhotoRemindMsgEntity){//上传照片提醒通知
            WoundPhotoRemindMsgEntity woundPhotoRemindMsgEntity = (WoundPhotoRemindMsgEntity)customMessage;
            customMessage.setContent(woundPhotoRemindMsgEntity.getMsgTitle());
            // sendRole 0 forces the left side.
            if(woundPhotoRemindMsgEntity.getSendRole()!=null&&woundPhotoRemindMsgEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.WOUND_PHOTO_REMIND, attachment.getCustomMessage());
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.WOUND_PHOTO_REMIND, attachment.getCustomMessage());
            }
        } else if (customMessage instanceof WoundPhotoResultMsgEntity){//创面照片评分结果
            WoundPhotoResultMsgEntity woundPhotoResultMsgEntity = (WoundPhotoResultMsgEntity)customMessage;
            customMessage.setContent(woundPhotoResultMsgEntity.getMsgTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.WOUND_PHOTO_RESULT, customMessage);
        } else if (customMessage instanceof FollowUpSysMsgEntity){//随访通用系统消息
           FollowUpSysMsgEntity messageEntity = (FollowUpSysMsgEntity)customMessage;
           customMessage.setContent(messageEntity.getTitle());
            if(messageEntity.getSendRole()!=null  && messageEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.FOLLOW_UP_SYS, customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.FOLLOW_UP_SYS, customMessage);
            }
        } else if (customMessage instanceof ShopMallMedAdviceMsgEntity) {//商城开医嘱
        	ShopMallMedAdviceMsgEntity shopMallMedAdviceMsg = (ShopMallMedAdviceMsgEntity)customMessage;
        	customMessage.setContent(shopMallMedAdviceMsg.getTitle());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SHOP_MALL_MED_ADVICE, customMessage);
        }else if (customMessage instanceof FollowupNoteMsgEntity){ // 随访备注消息
            FollowupNoteMsgEntity followupNoteMsgEntity = (FollowupNoteMsgEntity)customMessage;
            followupNoteMsgEntity.setContent(followupNoteMsgEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof SetOperationDateMsgEntity){ // 设置手术时间
            customMessage.setContent(((SetOperationDateMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        }else if (customMessage instanceof AlterOperationDateMsgEntity){ // 变更手术时间
            customMessage.setContent(((AlterOperationDateMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        }else if (customMessage instanceof ReportEarlyOperationDateMsgEntity){ // 上报门诊手术时间
            customMessage.setContent(((ReportEarlyOperationDateMsgEntity)customMessage).getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        }else if (customMessage instanceof MedicationRemindMsgEntity){ //   用药提醒
            MedicationRemindMsgEntity medicationRemindMsg = (MedicationRemindMsgEntity)customMessage;
            // The user-facing title becomes the preview.
            customMessage.setContent(medicationRemindMsg.getUserTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        }else if (customMessage instanceof ReOpenOrderMsgEntity){ // 重呼
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.REOPEN_ORDER, customMessage);
        } else if (customMessage instanceof PatCheckInNotifyMsgEntity) {   // 患者签到通知
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_CHECK_IN, customMessage);
        } else if (customMessage instanceof XiehePrescriptionMsgEntity){ //处方单
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PRESCRIPTION_XIEHE, customMessage);
        } else if(customMessage instanceof HealthReportMsgEntity){ //健康宣教报告 患者审核之后
            HealthReportMsgEntity healthReportMsg = (HealthReportMsgEntity)customMessage;
            healthReportMsg.setContent(healthReportMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if(customMessage instanceof AgreementMsgEntity){ //协议
            AgreementMsgEntity agreementMsg = (AgreementMsgEntity)customMessage;
            agreementMsg.setContent(agreementMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        } else if(customMessage instanceof InformedconsentMsgEntity){ // 知情同意书
            InformedconsentMsgEntity informedConsentMsg = (InformedconsentMsgEntity)customMessage;
            informedConsentMsg.setContent(informedConsentMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.INFORMED_CONSENT, customMessage);
        } else if(customMessage instanceof RiskAssessmentResultsEntity) {//评估表
            RiskAssessmentResultsEntity riskAssessmentResultsEntity = (RiskAssessmentResultsEntity)customMessage;
            riskAssessmentResultsEntity.setContent(riskAssessmentResultsEntity.getTitle());
            // Risk results, warning suggestions, EDC scales and consult records all follow the
            // sendRole rule.
            if(riskAssessmentResultsEntity.getSendRole()!=null&&riskAssessmentResultsEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, riskAssessmentResultsEntity);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, riskAssessmentResultsEntity);
            }
        } else if(customMessage instanceof WarningHandlingSuggestionsEntity) {//指标超标
            WarningHandlingSuggestionsEntity warningHandlingSuggestionsEntity = (WarningHandlingSuggestionsEntity)customMessage;
            warningHandlingSuggestionsEntity.setContent(warningHandlingSuggestionsEntity.getTitle());
            if(warningHandlingSuggestionsEntity.getSendRole()!=null&&warningHandlingSuggestionsEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, warningHandlingSuggestionsEntity);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, warningHandlingSuggestionsEntity);
            }
        } else if (customMessage instanceof OperationInfoMsgEntity){
            //手术申请单卡片消息
            OperationInfoMsgEntity operationInfoMsg = (OperationInfoMsgEntity) customMessage;
            operationInfoMsg.setContent(operationInfoMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof MedAdviceEducationMsgEntity) {
            //开医嘱     团队随访场景
            MedAdviceEducationMsgEntity medAdviceEducationMsg = (MedAdviceEducationMsgEntity) customMessage;
            medAdviceEducationMsg.setContent(medAdviceEducationMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof ConsReportReviewNewMsgEntity) {
            // Both report-review types share the generic system label at center.
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system));
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER,MessageDetailType.SYSTEM, customMessage);
        }
        else if (customMessage instanceof ConsReportReviewResultMsgEntity) {
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system));
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER,MessageDetailType.SYSTEM, customMessage);
        } else if(customMessage instanceof HealthReportKIMsgEntity){ //KI开启通知
            HealthReportKIMsgEntity healthReportKIMsg = (HealthReportKIMsgEntity)customMessage;
            healthReportKIMsg.setContent(healthReportKIMsg.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof FormSubmitMsgEntity) {
            FormSubmitMsgEntity  formSubmitMsgEntity = (FormSubmitMsgEntity)customMessage;
            formSubmitMsgEntity.setContent(formSubmitMsgEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof ChatHistoryMsgEntity) {
            //发送给医馆患者的免责消息
            ChatHistoryMsgEntity  chatHistoryMsgEntity = (ChatHistoryMsgEntity)customMessage;
            chatHistoryMsgEntity.setContent(chatHistoryMsgEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof EDCFillOutScaleMsgEntity) {
            EDCFillOutScaleMsgEntity  edcFillOutScaleMsgEntity = (EDCFillOutScaleMsgEntity)customMessage;
            edcFillOutScaleMsgEntity.setContent(edcFillOutScaleMsgEntity.getTitle());
            if(edcFillOutScaleMsgEntity.getSendRole()!=null&&edcFillOutScaleMsgEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
            }
        }else if (customMessage instanceof ConsultRecordMsgEntity) {
            //病程记录
            ConsultRecordMsgEntity  edcFillOutScaleMsgEntity = (ConsultRecordMsgEntity)customMessage;
            edcFillOutScaleMsgEntity.setContent(edcFillOutScaleMsgEntity.getTitle());
            if(edcFillOutScaleMsgEntity.getSendRole()!=null&&edcFillOutScaleMsgEntity.getSendRole()==0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
            }
        }else if (customMessage instanceof PrConsReportEntity) {
            //报告卡片事件通知
            PrConsReportEntity  prConsReportEntity = (PrConsReportEntity)customMessage;
            prConsReportEntity.setContent(prConsReportEntity.getTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        }else {
            // 消息类型无
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.NONE, customMessage);
        }

        // A null main entry is dropped, so hidden types give an empty list.
        if (tempResult != null) {
            resultList.add(tempResult);
        }

        // The extra system entry always follows the main entry.
        if (extraSystemResult != null) {
            resultList.add(extraSystemResult);
        }

        return resultList;
    }

    @Override
    public void unobserveOnlineStatus() {
        try {
            // Removes the observer made in the constructor; any SDK error is ignored.
            if (statusObserver == null) {

                return;
            }

            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void fetchReceiptDetail(String uuid, TeamMsgAckCallback callback) {
        try {
            List<String> uuids = new ArrayList<>();
            uuids.add(uuid);
            // Blocking local lookup on the calling thread. An unknown uuid does nothing, and the
            // callback is then never called.
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (!ListUtils.isEmpty(messages)) {
                NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(messages.get(0)).setCallback(new RequestCallbackWrapper<TeamMsgAckInfo>() {
                    @Override
                    public void onResult(int code, TeamMsgAckInfo result, Throwable exception) {
                        // Any code other than 200 is reported as a null result rather than an
                        // error.
                        if (code == 200) {
                            callback.onTeamMsgAckReceived(result);
                        } else {
                            callback.onTeamMsgAckReceived(null);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String sendLocationMessage(double latitude, double longitude, String address, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        // Returns null without sending, and without calling callback, when the address is empty or
        // the user entity or its account is missing.
        if (!TextUtils.isEmpty(address) && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            // Only TEAM sends to a team session; any other chat type sends P2P.
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            IMMessage message = MessageBuilder.createLocationMessage(userEntity.getAccount(), sessionType, latitude, longitude, address);
            // Push content is the sender name, a full-width colon and the location label.
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));

            sendImMessage(message, userEntity, callback);

            // The uuid is returned at once; the send result arrives later through callback.
            return message.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean waitForSync(CompleteCallback callback) {
        // Returns true only after a completed sync. Otherwise the callback is queued and called
        // later, either on completion or by the timeout if sync has begun by then.
        if (syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        } else {
            // A callback already waiting is not added twice.
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
            // UI 线程中处理操作
            if (handler == null) {
                // Created lazily on the main looper, so the timeout task runs on the main thread.
                handler = new Handler(AppManager.getInstance().getApplication().getMainLooper());
            }

            if (syncRunnable == null) {
                // Created once and reused, so removeCallbacks always finds the same task object.
                syncRunnable = () -> stopSyncIfBegun();
            }

            // Each call pushes the timeout back. Example: calls at 0 s and 15 s make the task fire
            // at 35 s, not at 20 s.
            handler.removeCallbacks(syncRunnable);
            // 20s没有成功 默认处理
            handler.postDelayed(syncRunnable, 20 * 1000L);
            // false tells the caller to wait for the callback.
            return false;
        }
    }

    @Override
    public String sendCustomMessage(BaseCustomMessageEntity baseCustomMessageEntity, IMUserInfoEntity userEntity, Long timeTag, final CustomMessageSendCallback callback) {
        // Stores a custom message in local history as a delivered outgoing message; it is saved,
        // not sent over the network. Nothing happens, and null is returned, when the entity, the
        // user or the account is missing.
        if (baseCustomMessageEntity != null && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            try {
                SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

                IMMessage message = MessageBuilder.createCustomMessage(userEntity.getAccount(), sessionType, new CustomAttachMent(baseCustomMessageEntity));

                // Same extension keys as sendMessageInternal, so history loading reads them back
                // the same way.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("classType", userEntity.getClassType());
                hashMap.put("orderId", userEntity.getOrderId());
                hashMap.put("prdCodes", userEntity.getPrdCodes());
                hashMap.put("dctPrdCode", userEntity.getDctPrdCode());

                // A non-empty patIdStr wins over the numeric id.
                if (TextUtils.isEmpty(userEntity.getPatIdStr())) {
                    hashMap.put("patId", userEntity.getPatId());
                } else {
                    hashMap.put("patId", userEntity.getPatIdStr());
                }

                if (MultimediaChatTypeEnum.TEAM == userEntity.getChatType()) {
                    hashMap.put("docPhoto", userEntity.getDocPhoto());
                    hashMap.put("docId", userEntity.getDocId());
                    hashMap.put("docName", userEntity.getDocName());
                    hashMap.put("roleType", userEntity.getRoleType());
                    hashMap.put("isShowPat", userEntity.isShowPat());
                } else {
                    hashMap.put("patName", userEntity.getPatName());
                    hashMap.put("phone", userEntity.getPatPhone());
                    hashMap.put("dcbId", userEntity.getDcbId());
                }

                message.setRemoteExtension(hashMap);
                // The payload's push title becomes the message push content, which the history
                // builders later copy back into the payload.
                message.setPushContent(baseCustomMessageEntity.getPushTitle());

                // Push and unread counting are both off for this local record.
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                config.enableUnreadCount = false;
                message.setConfig(config);

                // Marked delivered and outgoing before saving, so it appears as the local user's
                // own sent message.
                message.setStatus(MsgStatusEnum.success);
                message.setDirect(MsgDirectionEnum.Out);

                // Without a time tag the message is saved as is; with one, timeTag is passed to
                // the save as the record's time. The false flag here differs from the true used by
                // saveTipMessage.
                if (timeTag == null) {
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                } else {
                    NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, timeTag);
                }

                if (null != callback) {
                    BaseCustomMessageEntity baseMessage = null;
                    // Built as a RIGHT, SUCCESS entry; the fifth argument carries the patient
                    // name.
                    MultimediaChatMsgEntity<Object> chatMsg = buildChatMsgEntity(message, userEntity.getClassType(),
                            userEntity.getPatId() == null ? 0L : userEntity.getPatId().longValue(), userEntity.getPatIdStr(), userEntity.getPatName(),
                            userEntity.getOrderId(), userEntity.getDcbId(), null, null, MessageSourceType.RIGHT,
                            MultimediaChatTypeEnum.SINGLE == userEntity.getChatType() ? 0 : 1, ChatMsgStatusEnum.SUCCESS, userEntity.getPrdCodes(), userEntity.getDctPrdCode());
                    if (null != chatMsg) {
                        baseMessage = (BaseCustomMessageEntity) chatMsg.getMessageInfo();
                    }

                    if (null != baseMessage) {
                        baseMessage.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                        callback.onSendSuccess(baseMessage);
                    } else {
                        // A hidden payload type yields no entity and is reported as a failure with
                        // code -1, even though the record was saved.
                        callback.onSendFailed(null, -1, null);
                    }
                }

                // The uuid is returned whether or not the callback saw success.
                return message.getUuid();
            } catch (Exception e) {
                // The catch also covers errors thrown by the callback itself.
                AppManager.getInstance().getLogger().logException(e);
                e.printStackTrace();
                if (null != callback) {
                    callback.onSendFailed(null, -1, e);
                }
            }
        }

        return null;
    }

    @Override
    public String sendAudioMessage(String path, long duration, IMUserInfoEntity userEntity) {
        return sendAudioMessageWithCallback(path, duration, userEntity, null);
    }

    /**
     * 刷新指定msg的消息回执
     */
    public void refreshReceipts(List<IMMessage> msgList) {
        try {
            if (!ListUtils.isEmpty(msgList)) {
                // Null or empty lists do nothing; SDK errors are printed only.
                NIMSDK.getTeamService().refreshTeamMessageReceipt(msgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String sendAudioMessageWithCallback(String path, long duration, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        // Returns null with no send when the path is empty or the user or its account is missing.
        // The file's existence is not checked here, unlike sendFileMessage and sendImageMessage.
        if (!TextUtils.isEmpty(path) && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            File file = new File(path);
            IMMessage message = MessageBuilder.createAudioMessage(userEntity.getAccount(), sessionType, file, duration);
            // Push content is the sender name, a full-width colon and the audio label.
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

            sendImMessage(message, userEntity, callback);

            return message.getUuid();
        } else {
            return null;
        }
    }

    /**
     * 重置同步状态
     */
    public void resetSyncState() {
        // On the completion path this runs just before the sync observer stores SYNC_COMPLETED, so
        // the NO_BEGIN written here does not last.
        syncStatus = LoginSyncStatus.NO_BEGIN;
        // All waiters are dropped; on the completion path they have just been called.
        listeners.clear();
    }

    @Override
    public void uploadFile(File file, final FileTransferCallback callback) {
        try {
            // The SDK's success, failure-code and exception outcomes map to onSuccess,
            // onFailed and onFailure. An exception thrown while starting the upload is only
            // logged and never reaches the callback.
            NIMClient.getService(NosService.class).upload(file, ChatClassTypeUtils.getMimeType(file)).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    // The SDK's result object is passed through unchanged.
                    callback.onSuccess(file, param);
                }

                @Override
                public void onFailed(int code) {
                    callback.onFailed(file);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.onFailure(file, exception);
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void unobserveRevokeMessage() {
        try {
            // Removes the constructor's recall observer; errors are ignored.
            if (revokeObserver != null) {
                NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String sendFileMessage(File file, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        // Returns null without sending when the file is null or missing, or when the user or its
        // account is missing.
        if (file != null && file.exists() && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            // The file's own name is used as the display name.
            IMMessage message = MessageBuilder.createFileMessage(userEntity.getAccount(), sessionType, file, file.getName());
            // Push content is the sender name, a full-width colon and the file label.
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));

            sendImMessage(message, userEntity, callback);

            return message.getUuid();
        } else {
            return null;
        }
    }

    /**
     * 观察最近联系人变化
     *
     * @param callback 回调
     */
    @Override
    public void observeRecentContacts(final RecentContactsUpdateCallback callback) {
        try {
            // A new anonymous observer is registered on each call and no reference is kept, so
            // this class cannot remove it later.
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
                private static final long serialVersionUID = -681237062742323015L;

                @Override
                public void onEvent(List<RecentContact> recentContacts) {
                    List<RecentContactEntity> contacts = new ArrayList<>();

                    if (!ListUtils.isEmpty(recentContacts)) {
                        for (RecentContact recentContact : recentContacts) {
                            RecentContactEntity entity = new RecentContactEntity();
                            entity.setContactId(recentContact.getContactId());
                            String content = recentContact.getContent();
                            // Custom types listed as hidden-content get an empty preview instead
                            // of the SDK text.
                            if (isCustomAttachmentOfType(recentContact)) {
                                content = "";
                            }

                            entity.setContent(content);
                            entity.setTime(recentContact.getTime());
                            entity.setUnReadCount(recentContact.getUnreadCount());
                            entity.setUuId(recentContact.getRecentMessageId());
                            contacts.add(entity);
                        }
                    }

                    // The callback receives an empty list when the update holds no contacts.
                    if (null != callback) {
                        callback.onRecentContactsUpdate(contacts);
                    }
                }
            }, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断最近联系人的消息是否为不显示内容的自定义消息类型
     */
    private boolean isCustomAttachmentOfType(RecentContact recentContact) {
        try {
            // Null contacts, other attachment classes and any exception all give false, so the
            // normal preview is kept.
            if (null != recentContact && recentContact.getAttachment() instanceof CustomAttachMent) {
                return ChatClassTypeUtils.isClassType(((CustomAttachMent) recentContact.getAttachment()).getCustomMessage(), ChatClassTypeUtils.getHiddenContentClassType());
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * 观察撤回消息
     */
    @Override
    public void observeRevokeMessage() {
        try {
            // Adds the observer made in the constructor; errors are ignored.
            if (revokeObserver == null) {

                return;
            }

            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the SDK's byte counts into a whole percentage string for the bridge, keyed by message
     * uuid.
     */
    private void reportAttachmentProgress(AttachmentProgress progress) {
        if (attachManager != null && progress != null) {
            // A zero total would make the division throw, so such events are dropped before it.
            if (progress.getTotal() == 0) {
                return;
            }

            BigDecimal currentS = new BigDecimal(progress.getTransferred());
            BigDecimal totalS = new BigDecimal(progress.getTotal());
            try {
                // The ratio is rounded to two decimals with HALF_EVEN before scaling. Example: 333
                // of 1000 bytes gives 0.33, then 33.0, reported as "33".
                double persent = currentS.divide(totalS, 2, RoundingMode.HALF_EVEN).doubleValue() * 100;
                attachManager.upload(String.valueOf((int) persent), progress.getUuid());
            } catch (Exception ex) {
                // A failed conversion or bridge call is only logged.
                AppManager.getInstance().getLogger().logMessage(ex.getMessage());
            }
        }
    }

    /**
     * Same shape as notifyTeamReceipts: a null or empty list is reported as null, and a null
     * callback skips everything.
     */
    private static void notifyReceipts(MsgReceiptCallback receiptCallback, List<MessageReceipt> receiptList) {
        if (receiptCallback != null) {
            if (!ListUtils.isEmpty(receiptList)) {
                List<MsgReceiptRes> resList = new ArrayList<>(receiptList.size());
                for (MessageReceipt receipt : receiptList) {
                    MsgReceiptRes res = new MsgReceiptRes(receipt);
                    resList.add(res);
                }
                receiptCallback.onMsgReceiptsLoaded(resList);
            } else {
                receiptCallback.onMsgReceiptsLoaded(null);
            }
        }
    }

    /**
     * Only success and fail reach the bridge; sending and other states are ignored.
     */
    private void reportSendStatus(IMMessage message) {
        if (attachManager == null) {
            return;
        }

        if (message.getStatus() == MsgStatusEnum.success) {
            attachManager.onSuccess(message.getUuid());
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            attachManager.onFailed(message.getUuid());
        }
    }

    /**
     * 将事件中的在线状态整理后回调
     */
    private static void notifyOnlineStatusList(OnlineStatusCallback statusCallback, List<Event> events) {
        List<OnlineStatusRes> resList = new ArrayList<>();
        // Events of other types are skipped, so the result may be shorter than the input.
        for (Event event : events) {
            if (event.getEventType() == NimEventType.ONLINE_STATE.getValue()) {
                // The result carries no first value, only the publisher account and the
                // online-state value.
                resList.add(new OnlineStatusRes(null, event.getPublisherAccount(), Integer.valueOf(event.getEventValue())));
            }
        }
        // The callback is called even when no online-state event was found, with an empty list.
        if (statusCallback != null) {
            statusCallback.onOnlineStatusLoaded(resList);
        }
    }

    /**
     * 回调指定账号的在线状态变化
     */
    private static void notifyOnlineStatus(String account, TransferProgressCallback changeCallback, List<Event> events) {
        for (Event event : events) {
            // Only online-state events from the given account are forwarded, each in its own call;
            // a null account never matches.
            if (event.getPublisherAccount().equals(account) && event.getEventType() == NimEventType.ONLINE_STATE.getValue()
                    && changeCallback != null) {
                // The online-state value is delivered through the progress callback's second
                // argument.
                changeCallback.onTransferProgress(event.getPublisherAccount(), event.getEventValue());
            }
        }
    }

    @Override
    public String sendFileMessage(File file, IMUserInfoEntity userInfoEntity) {
        return sendFileMessage(file, userInfoEntity, null);
    }

    @Override
    public String sendTextMessage(String text, IMUserInfoEntity userInfoEntity) {
        return sendTextMessage(text, userInfoEntity, null);
    }

    @Override
    public String sendEmojiMessage(String category, String emojiCode, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // Any empty part, or a missing user or account, returns null with no send.
        if (TextUtils.isEmpty(category)
                || TextUtils.isEmpty(emojiCode)
                || userInfoEntity == null
                || TextUtils.isEmpty(userInfoEntity.getAccount())) {
            return null;
        }
        // The sticker travels as a custom message with a StickerAttachMent, which
        // queryChatEntities maps back to an emoji entity.
        IMMessage message = MessageBuilder.createCustomMessage(userInfoEntity.getAccount(),
                userInfoEntity.getChatType() == MultimediaChatTypeEnum.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
                new StickerAttachMent(category, emojiCode));
        // Push content is the sender name, a full-width colon and the emoji label.
        message.setPushContent(userInfoEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_emoji));
        sendImMessage(message, userInfoEntity, callback);
        return message.getUuid();
    }

    @Override
    public String sendVideoMessage(String path, long duration, int width, int height, String fileName, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // Returns null with no send when the path is empty or the user or its account is missing;
        // the file's existence is not checked.
        if (TextUtils.isEmpty(path)
                || userInfoEntity == null
                || TextUtils.isEmpty(userInfoEntity.getAccount())) {
            return null;
        }
        File file = new File(path);
        IMMessage message = MessageBuilder.createVideoMessage(userInfoEntity.getAccount(),
                userInfoEntity.getChatType() == MultimediaChatTypeEnum.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
                file,
                duration,
                width,
                height,
                fileName);
        // Push content is the sender name, a full-width colon and the video label.
        message.setPushContent(userInfoEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_common_video));
        sendImMessage(message, userInfoEntity, callback);
        return message.getUuid();
    }

    @Override
    public void loadRecentContacts(RecentContactsCallback callback) {
        try {
            // Reads all recent contacts once; each may be filtered out by the stored list of
            // hidden events.
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> recents, Throwable e) {
                            List<RecentContactEntity> contactEntityList = new ArrayList<>();
                            if (!ListUtils.isEmpty(recents)) {
                                for (RecentContact recent : recents) {

                                    //加入不显示的事件
                                    boolean flag = true;
                                    // The preference holds comma-separated event numbers. A
                                    // contact whose attachment JSON has a matching integer event
                                    // key is left out. Example: "3,7" hides contacts whose
                                    // attachment event is 3 or 7.
                                    if (!TextUtils.isEmpty(PreferenceUtils.getString("unShowMsgEvent"))) {
                                        String[] events = PreferenceUtils.getString("unShowMsgEvent").split(",");
                                        if (recent.getAttachment() != null && recent.getAttachment().toJson(false) != null) {
                                            try {
                                                // A JSON error is rethrown as RuntimeException
                                                // inside the SDK callback, so the callback below is
                                                // not reached for that batch.
                                                ParamMap paramMap = new ParamMap(recent.getAttachment().toJson(false));
                                                Integer event = paramMap.getInt("event");
                                                if (events != null && events.length > 0) {
                                                    flag = true;
                                                    for (int i = 0; i < events.length; i++) {
                                                        // The comparison is on text, so "07" in the
                                                        // preference does not match event 7; empty entries
                                                        // are skipped.
                                                        if (event != null && !TextUtils.isEmpty(events[i]) && event.toString().equals(events[i])) {
                                                            flag = false;
                                                        }
                                                    }
                                                }
                                            } catch (JSONException error) {
                                                throw new RuntimeException(error);
                                            }
                                        }
                                    }

                                    if (flag) {
                                        RecentContactEntity contactEntity = new RecentContactEntity();
                                        // Read only for the log line below; the entity does not
                                        // store it.
                                        String classType = ChatClassTypeUtils.getExtensionValue(recent.getExtension(), "classType");

                                        System.out.println("im-classType" + classType);
                                        System.out.println("im-unReadCount联系人" + recent.getUnreadCount());
                                        contactEntity.setUnReadCount(recent.getUnreadCount());
                                        contactEntity.setContactId(recent.getContactId());
                                        // Hidden-content custom types get an empty preview.
                                        contactEntity.setContent(isCustomAttachmentOfType(recent) ? "" : recent.getContent());
                                        contactEntity.setTime(recent.getTime());
                                        contactEntity.setUuId(recent.getRecentMessageId());

                                        // Sessions other than P2P and Team keep the entity's
                                        // default chat type.
                                        if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                            contactEntity.setChatType(0);
                                        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                                            contactEntity.setChatType(1);
                                        }
                                        contactEntityList.add(contactEntity);
                                    }
                                }
                            }
                            // Called with whatever was collected, including an empty list when the
                            // SDK reports a failure.
                            if (callback != null) {
                                callback.onRecentContacts(contactEntityList);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void observeOnlineStatus() {
        try {
            // Adds the observer made in the constructor; errors are ignored.
            if (statusObserver == null) {
                return;
            }
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        } catch (Exception e) {

        }
    }

    @Override
    public void observeTeamMessageReceipt(boolean register, TeamMsgReceiptCallback callback) {
        try {
            // register true adds a new observer and keeps it; false removes the kept observer.
            if (register) {
                // The new observer captures this callback; earlier callbacks are no longer
                // referenced here.
                teamReceiptObserver = teamMessageReceipts -> notifyTeamReceipts(callback, teamMessageReceipts);
            }
            // After an unregister the kept reference stays, so a second unregister passes the same
            // observer again.
            if (teamReceiptObserver != null) {
                NIMClient.getService(MsgServiceObserve.class).observeTeamMessageReceipt(teamReceiptObserver, register);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observeLoginSyncStatus() {
        try {
            // A new observer on each call, with no reference kept, so repeated calls register
            // several observers.
            Observer<LoginSyncStatus> statusObserver = new Observer<LoginSyncStatus>() {

                private static final long serialVersionUID = 400913906089145659L;

                @Override
                public void onEvent(LoginSyncStatus status) {
                    // On SYNC_COMPLETED, message observing starts first and waiting listeners are
                    // then notified. Every status is then recorded for waitForSync.
                    if (status == LoginSyncStatus.SYNC_COMPLETED) {
                        // Message observing starts before the waiters run, so a waiter may rely on
                        // incoming messages already being observed.
                        observeMessages();
                        stopSync(false);
                    }
                    // Written after stopSync(false), so the NO_BEGIN set by resetSyncState is
                    // replaced by SYNC_COMPLETED.
                    syncStatus = status;
                }
            };
            NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(statusObserver, true);
        } catch (Exception e) {
            // Registration errors are logged, and waiters then depend on the timeout only.
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void subscribeOnlineState(long expiry, List<String> accounts, VoidResultCallback resultCallback) {
        try {
            EventSubscribeRequest request = new EventSubscribeRequest();
            // Asking for the current value means the present state is delivered right away, not
            // only later changes.
            request.setEventType(NimEventType.ONLINE_STATE.getValue());
            // The present state is delivered right after subscribing, not only later changes.
            request.setSyncCurrentValue(true);
            // expiry and the account list are passed to the request unchanged.
            request.setExpiry(expiry);
            request.setPublishers(accounts);

            EventSubscribeService service = NIMClient.getService(EventSubscribeService.class);
            service.subscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
                @Override
                public void onResult(int code, List<String> result, Throwable exception) {
                    if (resultCallback != null) {
                        // Only code 200 counts as success; the result list is not read.
                        if (code == 200) {
                            resultCallback.onSuccess();
                        } else {
                            resultCallback.onFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void sendFiles(File[] files, FileTransferCallback callback) {
        // Each file is uploaded separately with the same callback, so it is called once per file
        // and in no guaranteed order.
        for (File file : files) {
            uploadFile(file, callback);
        }

    }

    @Override
    public void observeAttachmentProgress() {
        try {
            // Progress events go to reportAttachmentProgress; no reference is kept, so repeated
            // calls add observers.
            NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progress -> reportAttachmentProgress(progress), true);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void queryMessages(long beginTime, long endTime, int limitCount, String targetId, boolean isServer, MultimediaChatTypeEnum chatType, boolean isReverse, MessagesLoadCallback callback) {
        // isServer fills doQueryMessages' queryLocal slot, so true selects the local query;
        // isReverse becomes the refresh flag that sends and refreshes receipts.
        doQueryMessages(beginTime, endTime, limitCount, targetId, isServer, chatType, isReverse, callback);
    }

    @Override
    public void loadMessages(long loadMessageTime, int loadMoreLastIndex, String account, boolean isForNew, MultimediaChatTypeEnum chatType, boolean isUp, MessagesLoadCallback callback) {
        // Always without an anchor. isForNew selects the local query, loadMoreLastIndex is the
        // limit, and isUp is the refresh flag.
        doQueryMessages(loadMessageTime, -1L, loadMoreLastIndex, account, isForNew, chatType, isUp, callback);
    }

    @Override
    public void resendMessage(String uuid, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(uuid);

            // Blocking local lookup by uuid; an unknown uuid does nothing and callback is never
            // called.
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (!ListUtils.isEmpty(imMessages)) {
                IMMessage imMessage = imMessages.get(0);
                // In is shown on the left, anything else on the right.
                MessageSourceType sourceType = imMessage.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                // Only SINGLE gives 0; TEAM and null give 1.
                int groupType = userInfoEntity.getChatType() == MultimediaChatTypeEnum.SINGLE ? 0 : 1;

                // For custom messages buildChatMsgEntity must not return null, or reading its
                // message info throws and the error is only logged. Other types use
                // buildMessageEntity, which may give null, in which case the SDK result is not
                // reported.
                final BaseCustomMessageEntity messageEntity = imMessage.getMsgType() == MsgTypeEnum.custom ? (BaseCustomMessageEntity) buildChatMsgEntity(
                        imMessage,
                        userInfoEntity.getClassType(),
                        userInfoEntity.getPatId() == null ? 0L : userInfoEntity.getPatId().longValue(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getDcbId(),
                        null,
                        null,
                        sourceType,
                        groupType,
                        ChatMsgStatusEnum.UNKNOWN,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                ).getMessageInfo() : buildMessageEntity(imMessage, userInfoEntity, sourceType, groupType);
                // Only TEAM_GROUP_CHAT asks for acks here, fewer class types than
                // sendMessageInternal. The extension, push payload and config on the stored
                // message are sent as they are, not rebuilt.
                if (MessageClassType.TEAM_GROUP_CHAT.getClassType().equalsIgnoreCase(userInfoEntity.getClassType())) {
                    imMessage.setMsgAck();
                }
                // The uuid is registered with the bridge again before the resend.
                if (attachManager != null) {
                    attachManager.setContext(context);
                    attachManager.register(imMessage.getUuid());
                }
                // true is the SDK send call's boolean argument, as in sendMessageInternal.
                NIMClient.getService(MsgService.class).sendMessage(imMessage, true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                            callback.onSendSuccess(messageEntity);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.FAIL);
                            callback.onSendFailed(messageEntity, code, null);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.FAIL);
                            callback.onSendFailed(messageEntity, -1, exception);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void logout() {
        try {
            // Errors are ignored; sync state and observers here are not reset.
            NIMClient.getService(AuthService.class).logout();
        } catch (Exception e) {

        }
    }

    @Override
    public void setPushNoDisturbConfig(boolean switchEnable, String startTime, String endTime, StringCallback callback) {
        try {
            // The time strings are passed to the SDK unchanged; success is reported with an empty
            // string.
            NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(switchEnable, startTime, endTime).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    if (callback != null) {
                        callback.onException(exception);
                    }
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void sendReceipt(String contactId, String uuid) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(uuid);
            // Blocking lookup; an unknown uuid sends nothing.
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (!ListUtils.isEmpty(imMessages)) {
                IMMessage imMessage = imMessages.get(0);
                // Sends a P2P read receipt for the found message to contactId.
                NIMClient.getService(MsgService.class).sendMessageReceipt(contactId, imMessage);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void observeMessageReceipt(boolean register, MsgReceiptCallback callback) {
        try {
            if (register) {
                // The new observer captures this callback and replaces the kept reference.
                receiptObserver = messageReceipts -> notifyReceipts(callback, messageReceipts);
            }
            // After an unregister the kept reference stays, so it can be passed again.
            if (receiptObserver != null) {
                NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(receiptObserver, register);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTeamMuted(String tid) {
        Team team = null;
        try {
            // Blocking lookup on the calling thread; errors are logged.
            team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
        // An unknown team, an error, or any notify type other than Mute reports false.
        return team != null && team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute;
    }


    @Override
    public boolean isNeedLogin() {
        StatusCode currentCode;
        try {
            currentCode = NIMClient.getStatus();
            // True when the SDK will not log in by itself, is not logged in, or asks for a new
            // login; an error reading the status gives false.
            return currentCode.wontAutoLogin() || currentCode == StatusCode.UNLOGIN || currentCode.shouldReLogin();
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void revokeMessage(String messageId, ResultCallback callback) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(messageId);
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            // An unknown uuid returns without calling callback.
            if (ListUtils.isEmpty(imMessages)) {
                return;
            }
            // The SDK outcome maps to the callback's success, failure-code and exception methods;
            // callback must not be null.
            NIMClient.getService(MsgService.class).revokeMessage(imMessages.get(0)).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code) {
                    callback.onFail(code);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.onException(exception);
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public String sendMessage(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity) {
        return sendMessageWithCallback(entity, userInfoEntity, null);
    }

    @Override
    public void unsubscribeOnlineState(List<String> accounts, VoidResultCallback callback) {
        try {
            EventSubscribeRequest request = new EventSubscribeRequest();
            request.setEventType(NimEventType.ONLINE_STATE.getValue());
            request.setPublishers(accounts);
            // Only the online-state event type is removed for these accounts.
            NIMClient.getService(EventSubscribeService.class).unSubscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
                @Override
                public void onResult(int code, List<String> result, Throwable exception) {
                    if (callback != null) {
                        // Only code 200 counts as success.
                        if (code == 200)
                            callback.onSuccess();
                        else
                            callback.onFail();
                    }
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void transVoiceToText(String messageId, String voicePath, long duration, final StringResultCallback callback) {
        try {
            // The scene name and the false flag are the same values voiceToText passes.
            NIMClient.getService(MsgService.class).transVoiceToTextEnableForce(messageId, voicePath, duration, "nim_default_im", false).setCallback(new RequestCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (callback != null)
                        callback.onSuccess(s);
                }

                @Override
                public void onFailed(int i) {
                    if (callback != null)
                        callback.onFailed(i);
                }

                @Override
                public void onException(Throwable throwable) {
                    if (callback != null)
                        callback.onException(throwable);
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void setContext(Context context) {
        // Stored for the bridge; it is used only when a send or resend registers a uuid.
        this.context = context;
    }

    @Override
    public void muteTeam(String teamId, boolean isMute, final StringCallback callback) {
        try {
            // Unmuting always restores the All notify type, not any earlier type.
            TeamMessageNotifyTypeEnum mode = isMute ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All;
            NIMClient.getService(TeamService.class)
                    .muteTeam(teamId, mode)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            if (callback != null)
                                callback.onSuccess(null);

                        }

                        @Override
                        public void onFailed(int code) {
                            if (callback != null)
                                callback.onFailed(code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            if (callback != null)
                                callback.onException(exception);
                        }
                    });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void observeMessages() {
        try {
            // Adds the observer made in the constructor; observeLoginSyncStatus also calls this on
            // sync completion.
            if (messageObserver == null)
                return;
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        } catch (Exception e) {

        }
    }

    @Override
    public HsNoDisturbConfigRes getPushNoDisturbConfig() {
        HsNoDisturbConfigRes hsConfig=new HsNoDisturbConfigRes();
        try {
            // Synchronous read of the SDK's stored quiet-hours setting.
            NoDisturbConfig noDisturbConfig = NIMClient.getService(MixPushService.class).getPushNoDisturbConfig();
            hsConfig.setOpenSwitch(noDisturbConfig.isOpen());
            // A window from 00:00 to 00:00 is reported as no times at all, with only the switch
            // filled.
            if ("00:00".equalsIgnoreCase(noDisturbConfig.getStartTimeString())
                    && "00:00".equalsIgnoreCase(noDisturbConfig.getStopTimeString())) {
                hsConfig.setStartTime(null);
                hsConfig.setStopTime(null);
            } else {
                hsConfig.setStartTime(noDisturbConfig.getStartTimeString());
                hsConfig.setStopTime(noDisturbConfig.getStopTimeString());
            }
        } catch (Exception e) {
            // On error the result is still returned, with whatever fields were filled.
            AppManager.getInstance().getLogger().logError(e);
        }
        return hsConfig;
    }

    @Override
    public String sendMessageWithCallback(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // Returns null with no send when the entity, the user or the account is missing.
        if (entity == null || userInfoEntity == null || TextUtils.isEmpty(userInfoEntity.getAccount()))
            return null;

        // Only TEAM maps to a team session.
        SessionTypeEnum typeEnum = SessionTypeEnum.P2P;
        if (MultimediaChatTypeEnum.TEAM == userInfoEntity.getChatType()) { //群消息
            typeEnum = SessionTypeEnum.Team;
        }
        IMMessage message = MessageBuilder.createCustomMessage(userInfoEntity.getAccount(), typeEnum, new CustomAttachMent(entity));
        // Push content is the sender name, a full-width colon and a text chosen by the payload
        // class; the first matching class in the chain wins.
        String content = userInfoEntity.getSenderName() + "：";
        if (entity instanceof SchedulingMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_schedule);
        } else if (entity instanceof TreatmentEndingMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_request_end_pushTitle);
        } else if (entity instanceof PrescriptionDemoMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription_pic);
        } else if (entity instanceof VideoBreakMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_break);
        } else if (entity instanceof VideoInNoticeMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_in);
        } else if (entity instanceof ConsummatePatMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_unavailable);
        } else if (entity instanceof PatEducationArticleEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_education_article);
        } else if (entity instanceof QuestionnaireMsgEntity || entity instanceof ArticleMsgEntity || entity instanceof SubjectMsgEntity
                || entity instanceof TrainingCourseMsgEntity || entity instanceof DiscoverMsgEntity || entity instanceof MeetingLiveShareMsgEntity) {
            // These types reuse the content already set on the entity.
            content += entity.getContent();
        } else if (entity instanceof RegInfoMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_reg_info);
        } else if (entity instanceof OltVideoGiveTimeEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_olt_video_give_time);
        } else if (entity instanceof CheckMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_check);
        } else if (entity instanceof InspectionMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_inspection);
        } else if (entity instanceof DocumentMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_document);
        } else if (entity instanceof ConsummatePatSuccessMessageEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_consummate_pat_success);
        } else if (entity instanceof PrescriptionOldMessageEntity
                || entity instanceof ConsPrescriptionMessageEntity
                ) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription_pic);
        } else if (entity instanceof TreatmentEndingResponseEntity) {
            // The yes or no label follows the result flag.
            content += ((TreatmentEndingResponseEntity) entity).isResult() ? AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_yes)
                    : AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_no);
        } else if (entity instanceof GiftConversationMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_gift_conversation);;
        } else if (entity instanceof DocAdviceMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_doc_advice);;
        } else if (entity instanceof QuoteMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_quote_msg);;
        } else if (entity instanceof VideoCancelMessageEntity) {
            // Media type 1 picks the audio wording; any other value picks the video wording. The
            // same rule applies to the next three types.
            if (((VideoCancelMessageEntity) (entity)).getMediaType() == 1)
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio_break);
            else
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_break);
        } else if (entity instanceof VideoOverTimeMessageEntity) {
            if (((VideoOverTimeMessageEntity) (entity)).getMediaType() == 1)
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio_break);
            else
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_break);
        } else if (entity instanceof VideoRefuseMessageEntity) {
            if (((VideoRefuseMessageEntity) (entity)).getMediaType() == 1)
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio_refuse);
            else
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_refuse);
        } else if (entity instanceof VideoFinishEntity) {
            // The formatted call duration is inserted into the audio or video label.
            if (((VideoFinishEntity) (entity)).getMediaType() == 1)
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio_chat_time, ChatClassTypeUtils.formatDuration(((VideoFinishEntity) (entity)).getDuration()));
            else
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_chat_time, ChatClassTypeUtils.formatDuration(((VideoFinishEntity) (entity)).getDuration()));
        } else {
            // Every other type falls back to the entity's push title.
            content += entity.getPushTitle();
        }

        // Push content has to be set here, before the message is handed to sendMessageInternal.
        message.setPushContent(content);
        // group video notices and consultation system messages are sent without push
        sendMessageInternal(message, userInfoEntity, true, callback, !(entity instanceof GroupVideoOverTimeMsgEntity)
                && !(entity instanceof GroupVideoHangupMsgEntity)
                && !(entity instanceof GroupVideoRefuseMsgEntity)
                && !(entity instanceof ConsSystemMessageEntity)
        );
        // The uuid is returned at once; the result arrives through callback.
        return message.getUuid();
    }

    @Override
    public List<BaseCustomMessageEntity> queryChatEntities(List<String> uuids) {
        // Returned as built so far when the lookup fails or throws.
        List<BaseCustomMessageEntity> messageEntities = new ArrayList<>();
        // Any exception ends the whole loop; entities gathered before it are returned and the rest
        // are lost.
        try {
            // Blocking lookup; entities are added in the order the SDK returns messages.
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (ListUtils.isEmpty(messages))
                return messageEntities;
            for (IMMessage message : messages) {
                System.out.println("Wellebex-messageUUID"+message.getUuid() + message.getContent());
                String classType = "";
                String orderId = "";
                String patName = "";
                String dcbId = "";
                String reokeId = null;
                long patId = 0;
                String patIdStr = null;
                Integer deprecated = null;
                String prdCodes = "";
                String dctPrdCode = "";
                //比较特殊自定义消息内容都放在remoteExtension里面，因此自定义消息 从extension里面取，正常消息从attachment
                if (message.getSessionType() == SessionTypeEnum.P2P || message.getSessionType() == SessionTypeEnum.Team) {
                    // Sessions other than P2P and Team, and messages with no type, are skipped.
                    if(message.getMsgType() == null) {
                        continue;
                    }

                    if (message.getMsgType() == MsgTypeEnum.avchat) {
                        //音视频
                        if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                            // Unlike convertMessages, the literal extra_data is not excluded, and
                            // patName comes from the patient name field rather than the caller
                            // name.
                            String content = ((AVChatAttachment) message.getAttachment()).getExtendMessage();
                            if (!TextUtils.isEmpty(content)) {
                                String json = content;
                                IMUserInfoEntity entity = JSON.parseObject(json, IMUserInfoEntity.class);
                                classType = entity.getClassType();
                                patName = entity.getPatName();
                                dcbId = entity.getDcbId();
                                orderId = entity.getOrderId();
                                prdCodes = entity.getPrdCodes();
                                dctPrdCode = entity.getDctPrdCode();
                            }
                        }
                    } else {
                        //文字等消息
                        //非音视频消息
                        classType = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "classType");
                        // Other types read the extension keys written by sendMessageInternal and
                        // saveTipMessage.
                        orderId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "orderId");
                        patName = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "patName");
                        dcbId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "dcbId");
                        reokeId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "reokeId");
                        // The patId key's text is kept as patIdStr and also parsed into patId; a
                        // non-numeric value leaves patId at 0.
                        patIdStr = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "patId");
                        try {
                            if (!TextUtils.isEmpty(patIdStr))
                                patId = Long.parseLong(patIdStr);
                        } catch (Exception e) {
                        }
                        // A non-numeric deprecated value is ignored silently.
                        String revokeValue = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "deprecated");
                        if (!TextUtils.isEmpty(revokeValue))
                            try {
                                deprecated = Integer.parseInt(revokeValue);
                            } catch (Exception e) {
                            }
                        prdCodes = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "prdCodes");
                        dctPrdCode = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "dctPrdCode");
                    }

                } else {
                    continue;
                }

                // In is shown on the left, anything else on the right.
                MessageSourceType messageSourceType = message.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                int chatType = message.getSessionType() == SessionTypeEnum.P2P ? 0 : 1;
                ChatMsgStatusEnum chatStatus;
                // Same four-way status mapping as convertMessages.
                if (message.getStatus() == MsgStatusEnum.success)
                    chatStatus = ChatMsgStatusEnum.SUCCESS;
                else if (message.getStatus() == MsgStatusEnum.fail)
                    chatStatus = ChatMsgStatusEnum.FAIL;
                else if (message.getStatus() == MsgStatusEnum.sending)
                    chatStatus = ChatMsgStatusEnum.SENDING;
                else {
                    chatStatus = ChatMsgStatusEnum.OTHER;
                }

                switch (message.getMsgType()) {
                    // Text always produces an entry.
                    case text: {
                        //文本内容
                        MultimediaChatTextEntity textEntity = new MultimediaChatTextEntity();
                        textEntity.setContent(message.getContent());
                        applyCommonFields(message, textEntity, classType, deprecated, orderId,
                                patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                message.getPushContent(), messageSourceType, chatType, chatStatus,
                                prdCodes, dctPrdCode
                        );
                        messageEntities.add(textEntity);
                        break;
                    }
                    case image: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
                            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                            MultimediaChatPicEntity picEntity = new MultimediaChatPicEntity();
                            picEntity.setThumbUrl(attachment.getThumbPath());
                            // Image fields mirror convertMessages.
                            picEntity.setImageUrl(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                            picEntity.setPath(attachment.getPath());
                            picEntity.setWidth(attachment.getWidth());
                            picEntity.setHeight(attachment.getHeight());
                            picEntity.setSize(attachment.getSize());
                            picEntity.setMd5(attachment.getMd5());
                            picEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                            applyCommonFields(message, picEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(picEntity);
                        }
                        break;
                    }
                    case audio: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
                            MultimediaChatAudioEntity audioEntity = new MultimediaChatAudioEntity();
                            //录音地址
                            audioEntity.setUri(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                            //录音时长
                            audioEntity.setDuration(attachment.getDuration());
                            audioEntity.setMd5(attachment.getMd5());
                            audioEntity.setSize(attachment.getSize());
                            audioEntity.setPath(attachment.getPath());
                            audioEntity.setRead(message.getStatus() == MsgStatusEnum.read);
                            audioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));
                            applyCommonFields(message, audioEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(audioEntity);
                        }
                        break;
                    }
                    case video: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
                            // Video entries carry only the label and shared fields.
                            MultimediaChatVideoEntity videoEntity = buildVideoEntity(message);
                            applyCommonFields(message, videoEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(videoEntity);
                        }
                        break;
                    }
                    case location: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof LocationAttachment) {
                            LocationAttachment attachment = (LocationAttachment) message.getAttachment();
                            MultimediaChatLocationEntity locationEntity = new MultimediaChatLocationEntity();
                            locationEntity.setLatitude(attachment.getLatitude());
                            locationEntity.setLongitude(attachment.getLongitude());
                            locationEntity.setAddress(attachment.getAddress());
                            locationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));
                            applyCommonFields(message, locationEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(locationEntity);
                        }
                        break;
                    }
                    case custom: {
                        // Stickers become emoji entities. Other custom payloads are returned as
                        // the payload object itself once stamped, with no hidden types and no
                        // content label set, unlike the two chat builders.
                        if (message.getAttachment() != null) {
                            if (message.getAttachment() instanceof StickerAttachMent) {
                                StickerAttachMent snapChatAttachment = (StickerAttachMent) message.getAttachment();
                                MultimediaChatEmojiEntity emojiEntity = new MultimediaChatEmojiEntity();
                                emojiEntity.setCatalog(snapChatAttachment.getCatalog());
                                emojiEntity.setChartlet(snapChatAttachment.getChartlet());
                                emojiEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_emoji));
                                applyCommonFields(message, emojiEntity,classType,deprecated,orderId,
                                        patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                        message.getPushContent(),messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                                );
                                messageEntities.add(emojiEntity);
                            } else if (message.getAttachment() instanceof CustomAttachMent) {
                                //处理自定义消息
                                CustomAttachMent attachMent = (CustomAttachMent) message.getAttachment();

                                attachMent.getCustomMessage().setMsgId(message.getUuid());
                                attachMent.getCustomMessage().setRemoteRead(message.isRemoteRead());
                                //如果存在字段对强制覆盖
                                if(!TextUtils.isEmpty(classType))
                                    attachMent.getCustomMessage().setClassType(classType);
                                if(!TextUtils.isEmpty(orderId))
                                    attachMent.getCustomMessage().setOrderId(orderId);
                                // A patId of 0 keeps the payload's own id.
                                if(0!=patId)
                                    attachMent.getCustomMessage().setPatId(patId);
                                // patIdStr and patId come from the same key, so they agree
                                // whenever that key parses as a number.
                                if(!TextUtils.isEmpty(patIdStr) || 0 == patId)
                                    attachMent.getCustomMessage().setPatIdStr(patIdStr);
                                else
                                    attachMent.getCustomMessage().setPatIdStr(String.valueOf(patId));
                                // The patient name is written unconditionally, so an empty
                                // extension value clears it.
                                attachMent.getCustomMessage().setPatName(patName);
                                attachMent.getCustomMessage().setDcbId(dcbId);
                                attachMent.getCustomMessage().setDeprecated(deprecated);
                                attachMent.getCustomMessage().setRevokeId(reokeId);
                                attachMent.getCustomMessage().setRemoteExtension(message.getRemoteExtension());
                                attachMent.getCustomMessage().setSessionId(message.getFromAccount());
                                attachMent.getCustomMessage().setTeamId(message.getSessionId());
                                attachMent.getCustomMessage().setPushTitle(message.getPushContent());
                                attachMent.getCustomMessage().setTime(message.getTime());
                                attachMent.getCustomMessage().setMessageSourceType(messageSourceType);
                                // The push flag is copied from the message config onto the
                                // payload.
                                attachMent.getCustomMessage().setShowNotification(message.getConfig().enablePush);
                                attachMent.getCustomMessage().setChatType(chatType);
                                attachMent.getCustomMessage().setMsgStatus(chatStatus);
                                attachMent.getCustomMessage().setPrdCodes(prdCodes);
                                attachMent.getCustomMessage().setDctPrdCode(dctPrdCode);
                                // Ack fields are copied here, as populateChatMsgEntity does,
                                // though applyCommonFields skips them for the other types.
                                attachMent.getCustomMessage().setNeedMsgAck(message.needMsgAck());
                                attachMent.getCustomMessage().setHasSendAck(message.hasSendAck());
                                attachMent.getCustomMessage().setUnAckCount(message.getTeamMsgUnAckCount());
                                messageEntities.add(attachMent.getCustomMessage());
                            }
                        }
                        break;
                    }
                    case avchat: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                            AVChatAttachment avChatAttachment = (AVChatAttachment) message.getAttachment();
                            MultimediaChatAVChatEntity avChatEntity = new MultimediaChatAVChatEntity();
                            avChatEntity.setType(avChatAttachment.getType());
                            avChatEntity.setDuration(avChatAttachment.getDuration());
                            avChatEntity.setState(avChatAttachment.getState());
                            if (avChatAttachment.getType() == AVChatType.AUDIO)
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                            else if (avChatAttachment.getType() == AVChatType.VIDEO)
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                            else
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                            applyCommonFields(message, avChatEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(avChatEntity);
                        }
                        break;
                    }
                    // These types produce nothing and fall into default, which moves on to the
                    // next message.
                    case robot:
                    case tip:
                    case file:
                    case notification:
                    case undef: {
                    }
                    default: {
                        continue;
                    }
                }
            }
        } catch (Exception e) {

        }
        return messageEntities;
    }

    @Override
    public void login(String account, final String token, final OperationCallback callback) {
        try {

            // Account and token are passed to the SDK unchanged.
            LoginInfo info = new LoginInfo(account, token);
            RequestCallback<LoginInfo> loginCallback = new RequestCallbackWrapper<LoginInfo>() {


                @Override
                public void onResult(int code, LoginInfo loginInfo, Throwable exception) {
                    AppManager.getInstance().getLogger().logMessage("IM登录回调code = " + code);
                    if (null != callback) {//回调登录结果
                        // Success means code 200; the exception's message, when present, is passed
                        // along.
                        callback.onResult(code == 200,
                                exception != null ? exception.getMessage() : null);
                    }

                }
            };
            AbortableFuture<LoginInfo> loginFuture = NIMClient.getService(AuthService.class).login(info);
            loginFuture.setCallback(loginCallback);
        } catch (Exception e) {
            if (null != callback) {
                // A synchronous error is reported as failure with its message.
                callback.onResult(false, e.getMessage());
            }
        }

    }


    @Override
    public String sendTextMessage(String text, final IMUserInfoEntity entity, CustomMessageSendCallback callback) {
        // If text is empty, or the entity or its account is missing, nothing is sent, the callback
        // is never called and null is returned.
        if (!TextUtils.isEmpty(text) && entity != null && !TextUtils.isEmpty(entity.getAccount())) {
            // Only TEAM maps to a team session.
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == entity.getChatType()) {
                sessionTypeEnum = SessionTypeEnum.Team;
            }
            IMMessage textMessage = MessageBuilder.createTextMessage(entity.getAccount(), sessionTypeEnum, text); // 创建文本消息
            // Push content repeats the whole text after the sender name and a full-width colon.
            textMessage.setPushContent(entity.getSenderName() + "：" + text);
            MultimediaIMForNimController.this.sendImMessage(textMessage, entity, callback);
            return textMessage.getUuid();
        }
        return null;
    }

    @Override
    public void sendTeamReceipt(String uuid) {
        try {
            List<String> msgList = new ArrayList<>();
            msgList.add(uuid);
            // The query is the blocking variant, so it
            // runs on the calling thread.
            List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(msgList);
            // An unknown uuid sends nothing.
            if (!ListUtils.isEmpty(msgs)) {
                NIMSDK.getTeamService().sendTeamMessageReceipt(msgs.get(0));
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public String sendImageMessage(File msgType, final IMUserInfoEntity entity, final CustomMessageSendCallback callback) {
        // msgType must be an existing file, and the user and its account must be present, or null
        // is returned with no send.
        if (msgType != null && msgType.exists() && entity != null && !TextUtils.isEmpty(entity.getAccount())) {
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == entity.getChatType()) {
                sessionTypeEnum = SessionTypeEnum.Team;
            }
            IMMessage imageMessage = MessageBuilder.createImageMessage(entity.getAccount(), sessionTypeEnum, msgType); // 创建图片消息
            // Push content is the sender name, a full-width colon and the image label.
            imageMessage.setPushContent(entity.getSenderName() + "："
                    + (AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image)));
            MultimediaIMForNimController.this.sendImMessage(imageMessage, entity, callback);
            return imageMessage.getUuid();
        }
        return null;
    }


    @Override
    public void observeMessageStatus() {
        try {
            // A new observer on each call, with no reference kept; every status change goes to the
            // bridge through reportSendStatus.
            Observer<IMMessage> incomingMessageObserver =
                    message -> {
                        reportSendStatus(message);
                    };
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(incomingMessageObserver, true);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public String sendEmoji(String category, String emojiCode, IMUserInfoEntity userInfoEntity) {
        return sendEmojiMessage(category, emojiCode, userInfoEntity, null);
    }

    @Override
    public void observeOnlineStatus(final boolean register, final OnlineStatusCallback callback) {
        try {
            if (register) {
                // The new observer captures this callback and replaces the kept reference.
                onlineStatusListObserver = list -> notifyOnlineStatusList(callback, list);
            }
            // After an unregister the kept reference stays and can be passed again.
            if (onlineStatusListObserver != null) {
                NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(onlineStatusListObserver, register);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }

    }

    @Override
    public void queryMessagesWithoutCallback(long anchorTime, long lastTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum,
                                             boolean queryTime) {
        // With a null callback nothing is converted and no team receipts are sent, but the receipt
        // refresh still runs when queryTime is true and results arrive.
        queryMessages(anchorTime, lastTime, loadCount, account, containAnchorMessage, chatTypeEnum, queryTime, null);
    }

    @Override
    public void saveTipMessage(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patIdStr, String patName, String phone, String classType, String orderId,
                               String dcbId, boolean outgoing, MultimediaChatTypeEnum typeEnum, String prdCodes, String dctPrdCode) {
        try {
            // Only SINGLE maps to P2P; TEAM and null give a team session, the reverse of the send
            // methods' default.
            IMMessage message = MessageBuilder.createTipMessage(sessionId, MultimediaChatTypeEnum.SINGLE == typeEnum ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
            // Written with the keys convertMessages reads, including reokeId for the recall id, so
            // the tip loads with its patient and order data.
            Map<String, Object> extension = new HashMap<>();
            // Falls back to patId when patIdStr is empty, so the value may be a Long or a
            // String.
            extension.put("patId", TextUtils.isEmpty(patIdStr) ? patId : patIdStr);
            // Single-chat and team tips store the same keys; no doctor fields are written here.
            extension.put("patName", patName);
            extension.put("phone", phone);
            extension.put("classType", classType);
            extension.put("orderId", orderId);
            extension.put("dcbId", dcbId);
            extension.put("reokeId", revokeId);
            extension.put("prdCodes", prdCodes);
            extension.put("dctPrdCode", dctPrdCode);
            message.setRemoteExtension(extension);
            CustomMessageConfig config = new CustomMessageConfig();
            // With enableUnreadCount false the saved tip does not raise the unread count.
            config.enableUnreadCount = enableUnreadCount;
            message.setConfig(config);
            // Stored as already delivered.
            message.setStatus(MsgStatusEnum.success);
            // outgoing true stores the tip as outgoing, false as incoming.
            if (outgoing) {
                // outgoing true stores the tip as sent by the local user, which makes
                // convertMessages show the self-recall label.
                message.setDirect(MsgDirectionEnum.Out);
            } else {
                message.setDirect(MsgDirectionEnum.In);
            }
            // Without a time the message is saved as is; with one, time is passed to the save as
            // the record's time.
            if (time == null) {
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            } else {
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, time);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void loadMessagesWithoutCallback(long anchorTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum, boolean queryTime) {
        // No anchor, no callback: containAnchorMessage selects the local query and queryTime is
        // the refresh flag.
        loadMessages(anchorTime, loadCount, account, containAnchorMessage, chatTypeEnum, queryTime, null);
    }

    @Override
    public void observeAccountStatus(final String accid, final boolean register, final TransferProgressCallback callback) {
        try {
            if (register) {
                // Shares the event channel with observeOnlineStatus but keeps its own observer, so
                // each can be removed separately; accid is fixed when registering.
                accountStatusObserver = list -> notifyOnlineStatus(accid, callback, list);
            }
            // After an unregister the kept reference stays and can be passed again.
            if (accountStatusObserver != null) {
                NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(accountStatusObserver, register);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }

    }

    @Override
    public void unobserveMessages() {
        try {
            // Removes the constructor's receive observer; errors are ignored.
            if (messageObserver == null) {

                return;
            }
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        } catch (Exception e) {

        }
    }


    @Override
    public void init(MediaBridge attachManager) {
        // The bridge is set first, so events arriving right after the observers register already
        // reach it.
        this.attachManager = attachManager;
        // Each init call registers new status and progress observers without removing earlier
        // ones.
        observeMessageStatus();
        observeAttachmentProgress();
    }

    @Override
    public void clearUnreadCount(String account) {
        try {
            // Always treats account as a P2P session, so team unread counts are not cleared here.
            NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }

    }

    @Override
    public String sendLocationWithoutCallback(double lat, double lng, String address, IMUserInfoEntity entity) {
        return this.sendLocationMessage(lat, lng, address, entity, null);
    }

    @Override
    public void voiceToText(MultimediaChatAudioEntity audioEntity, final StringResultCallback stringResultCallback) {
        // A null entity does nothing and calls no callback.
        if (audioEntity != null) {
            try {
                String path = audioEntity.getPath();
                String url = audioEntity.getUri();
                // The entity's own path and URL are used only when both are present and the URL
                // starts with http; otherwise the message is read again from the SDK.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    List<String> mesaageIds = new ArrayList<>();
                    mesaageIds.add(audioEntity.getMsgId());
                    List<IMMessage> msgs =
                            NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(mesaageIds);
                    // When the lookup finds nothing, or a non-audio message, the entity's original
                    // path and URL are used unchanged.
                    if (!ListUtils.isEmpty(msgs) && msgs.get(0).getMsgType() == MsgTypeEnum.audio) {
                        // A failed attachment starts a download and reports an exception at once,
                        // so the caller has to ask again after the download.
                        if (msgs.get(0).getAttachStatus() == AttachStatusEnum.fail) {
                            NIMClient.getService(MsgService.class).downloadAttachment(msgs.get(0), true);
                            if (stringResultCallback != null) {
                                stringResultCallback.onException(new Throwable("the path is null"));
                            }
                            return;
                        }
                        AudioAttachment audioAttachment = (AudioAttachment) msgs.get(0).getAttachment();
                        // The path and URL are replaced with the attachment's values, which may be
                        // fresher than the entity's.
                        path = audioAttachment.getPath();
                        url = audioAttachment.getUrl();
                        // An empty local path starts a download, but conversion below still runs
                        // with the values just read.
                        if (TextUtils.isEmpty(path)) {
                            NIMClient.getService(MsgService.class).downloadAttachment(msgs.get(0), true);
                        }
                    }
                }
                // The URL, the path and the entity's duration go to the SDK; the scene name is
                // fixed and the force flag is false.
                AbortableFuture<String> callBack = NIMClient.getService(MsgService.class).transVoiceToTextEnableForce(url, path, audioEntity.getDuration(), "nim_default_im", false);//语音转文字
                callBack.setCallback(new RequestCallback<String>() {
                    @Override
                    public void onException(Throwable throwable) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onException(throwable);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onFailed(i);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onSuccess(s);
                        }
                    }
                });

            } catch (Exception e) {
                // Errors are logged and no callback is called.
                AppManager.getInstance().getLogger().error(e);
            }
        }
    }

    @Override
    public void saveTipMessageWithoutCallback(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patIdStr, String patName, String phone,
                                              String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum typeEnum) {
        // prdCodes and dctPrdCode are stored as null in the tip's extension.
        saveTipMessage(sessionId, enableUnreadCount, time, revokeId, patId, patIdStr, patName, phone, classType, orderId, dcbId, outgoing, typeEnum, null, null);
    }
}
