/*
 * Runs the chat screen of one online consultation between a patient and a doctor. It reads the
 * consultation state from the fragment arguments, finds the doctor's IM account, logs in and pages
 * the message history into chatAdapter, and then listens for live messages. Live and historical
 * messages pass through the same filters: product-code restriction, a match on class type,
 * patient, session and order, and a msgId duplicate check. They are then added as rows, with time
 * separators. Outgoing messages are built with fillMsgBase and sent through ChatMessageSender;
 * send results and locally sent records come back as EventBus events, which update counters, row
 * status and the input area. Many fields hold consultation state shared across these paths, and
 * -666 marks an argument that was not supplied.
 */
package com.wellebex.inquiry.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.enums.OnlineRegStatusEnums;
import com.wellebex.bridge.event.StatusEvent;
import com.wellebex.advert.utils.AdvertUtils;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.util.NetStatusUtil;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.OnlineChatRoomActivity;
import com.wellebex.inquiry.activity.base.OnlineChatBaseActivity;
import com.wellebex.inquiry.adapter.ChatMsgAdapter;
import com.wellebex.inquiry.config.ChatFunctionConfig;
import com.wellebex.inquiry.constants.OnlineChatMenus;
import com.wellebex.inquiry.db.AudioMsgDBUtils;
import com.wellebex.inquiry.dialog.MultimediaChoosePicDialog;
import com.wellebex.inquiry.entity.LocationInfo;
import com.wellebex.inquiry.entity.SaveMsgEntity;
import com.wellebex.inquiry.util.ChatMessageSender;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.inquiry.util.RegStatusUtils;
import com.wellebex.log.collect.entity.LogCollectEntity;
import com.wellebex.log.collect.manager.LogFileManager;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.callback.ImDismissCallback;
import com.wellebex.multimedia.callback.ImStatusCallback;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.ResultCallback;
import com.wellebex.multimedia.callback.VisibilityCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.contants.MultimediaVideoResolutionType;
import com.wellebex.multimedia.controller.impl.MultimediaAudioForWellebexController;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity;
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatSuccessMessageEntity;
import com.wellebex.multimedia.entity.im.DocumentMessageEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.GiftConversationSuccessMsgEntity;
import com.wellebex.multimedia.entity.im.InspectionMessageEntity;
import com.wellebex.multimedia.entity.im.MedicationRemindMsgEntity;
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PatientDeleteMessageEntity;
import com.wellebex.multimedia.entity.im.PatientMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.im.PrpPayEntity;
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.SessionSwitchMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.TriageMessageEntity;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoReceiveResolutionEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.VideoResponseResolutionEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTimeEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.multimedia.utils.BitmapUtils;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.multimedia.view.VoiceView;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.refreshloadview.OnLoadListener;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.CheckUnPayOrderRes;
import com.wellebex.systemset.netbiz.response.inquiry.ConsFinishRes;
import com.wellebex.systemset.netbiz.response.inquiry.IMAccountRes;
import com.wellebex.systemset.netbiz.response.inquiry.OltRegNoRes;
import com.wellebex.systemset.netbiz.response.inquiry.ProcessInfoRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.chatwidget.ChatInputWidget;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.ui.chatwidget.listener.ChatEventAdapter;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.supertoasts.SuperToast;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.javatuples.Septet;

import chatevent.CommentDoneEvent;
import app.message.CustomMessageHolder;
import app.message.CustomMessageInfo;
import app.message.CustomMessageRecord;
import chatmsg.ChatMsgListener;
import app.media.bridge.MediaBridge;
import y4.MediaBridgeImpl;
import app.config3.SysConfigCache;
import app.voice2.VoicePlayerCallback;

/**
 * 在线聊天室Fragment
 */
public class OnlineChatRoomFragment extends WellebexBaseFragment implements ChatMessageCallback, VisibilityCallback,
        MessagesLoadCallback, ImStatusCallback {

    /**
     * Hosts the RecyclerView that chatAdapter fills. Its visibility is toggled while history pages
     * load, and its pull-to-refresh is turned off once a non-paging load has returned.
     */
    @InjectView
    private SwipeRefreshLoadView messageSRLV;//消息列表

    /**
     * Input widget that reports text, voice and function-tap events to chatWidgetListener.
     * updateChatEndState hides it unless keepOnChat, or a reopen with turns left, brings it back.
     */
    @InjectView
    private ChatInputWidget multimediaInputPanel;//聊天输入面板
    @InjectView
    private RelativeLayout multimediaInputLayout;//聊天输入面板的父布局
    @InjectView
    private TextView multimediaChatFinishTxt;//当前会诊完成的文本
    /**
     * A single banner shows the queue text, the team-service reply tips and the not-accepted hint.
     * showQueueTip and hideQueueTip animate it; other paths set its visibility directly.
     */
    @InjectView
    private TextView multimediaQueueTip;//排队提示提示
    /**
     * Tapping it opens showFinishDialog through clickListener.
     */
    @InjectView
    private LinearLayout finishLayout;//完成排版
    @InjectView
    private LinearLayout chatEndLayout;//问诊结束

    /**
     * takeOrChoosePhoto sets picDir, picPath and picFileName before each camera or album launch.
     * picPath is the directory path joined with a freshly generated file name.
     */
    private File picDir; // 图片路径
    private String picPath = null; // 拍照时，照片存放路径
    private String picFileName;//图片名称
    private MultimediaChoosePicDialog picChooseDialog; // 选择图片对话框

    @InjectView
    private RoundedImageView docHeadImgRiv;//医生的头像
    @InjectView
    private TextView onlineDocNameTv;//医生的名字
    @InjectView
    private RelativeLayout multimediaPanelLayout;//面板布局
    @InjectView
    private RelativeLayout onlineDocInfoLayout;

    /**
     * Built on first use and reused afterwards.
     */
    private MaterialDialog firstEnterDialog; // 首次进入会话框
    /**
     * Built on the first showEndDialog call and reused for later ending messages.
     */
    private MaterialDialog endDialog;
    /**
     * Built on the first HD resolution request, but only when a Wi-Fi or mobile network is
     * connected.
     */
    private MaterialDialog resolutionDialog;

    private SpannableStringBuilder finishSpannable;//消息完成标示

    // 问诊业务所需的参数
    private Long queueRate;//排队查询间隔（秒）
    /**
     * Time of the oldest known page. onLoad and onMessagesLoaded pass it to loadHistoryMessages as
     * the upper bound for the next older page.
     */
    private long historyTime;//问诊记录的时间
    /**
     * Set to the login time in onLoginResult. onMessagesLoaded reuses it when the first empty
     * result arrives and no older rows exist.
     */
    private long initialTime = 0;//问诊记录的时间
    /**
     * Timestamp of the last placed message, compared with the next one to decide whether a time
     * separator is needed. It starts at 0, so the first message always gets a separator.
     */
    private long lastMsgTime = 0;//上一条消息的时间
    private long patId;//问诊患者的ID
    /**
     * A pcId of 0 is sent as null by checkUnPayOrder.
     */
    private long pcId;//问诊的ID
    /**
     * Defaults to 0 when absent. Compared with the START sign, it decides whether check-in rows
     * are listed and which flag startCheckIn passes.
     */
    private Integer patSign;
    /**
     * Read as an int with default 0. A value of -1 makes updateCheckInView show a fixed notice
     * instead of starting the queue poll.
     */
    private Integer consStatusCode;//就诊状态代码
    private String patientName;//问诊者的姓名
    private String patientAccId;//问诊着账号ID
    private String doctorName;//医生的姓名
    private String doctorTitle;//医生的职称
    private String doctorLogo;//医生的logo
    private long doctorId;//医生的ID
    private String docId32;//医生的具体标示
    /**
     * Timestamp string of the doctor's first reply; empty means no reply yet. It drives the tips
     * in updateQueueTip and the countdown branch in onEventMainThread(CustomMessageInfo).
     */
    private String docFirstReplyTime;//医生第一次回复的时间
    /**
     * readArguments clears it unless the consultation type is TRIAGE or GREAT.
     */
    private boolean isGeneralDoc = false;//是否是普通医生 默认false
    private String sectionName;//科室名称
    private String deptName;
    /**
     * The doctor's IM account id. It is the session id of every outgoing message and one of the
     * keys in the chat-match checks, and it comes from MessageCache or from fetchImAccount.
     */
    private String imAccId;//IM账号ID
    private String consTypeName;
    /**
     * A non-empty value selects the team-service branch of updateQueueTip. When it is empty,
     * failed finish requests send a negative ending reply.
     */
    private String dcbId;

    private long hosId;//医院的ID

    private String excMsg;//服务器消息
    /**
     * Selects the menus, the end-state rules and message matching. It is compared with
     * MessageClassType values, ignoring case for OLT and MYP.
     */
    private String classType;//消息体分类
    /**
     * The raw "regId" argument kept as a string; regId holds its parsed long value.
     */
    private String orderId;
    private String consType;
    /**
     * Like payStatus, schState and oltStatus, this defaults to -666 when the argument is absent.
     * updateChatEndState turns that -666 into null before resolving the status.
     */
    private int regState;//预约状态
    private String expireTime;
    private String createTime;
    private String finishTime;
    private String consStatus;
    private long regId;
    private int schState;//出诊状态
    private int payStatus;//缴费状态
    /**
     * Messages left. The -666 default turns off the countdown in
     * onEventMainThread(CustomMessageInfo). A value of 0 for a team service shows the ended view
     * in onLoginResult.
     */
    private int remainMsgCount;
    /**
     * For MYP chats, 0 keeps the input hidden; the -666 default counts as open.
     */
    private int sessionSwitch;
    /**
     * A value of 1 turns on count-limited mode. In that mode consTimes drops with each sent text
     * or audio, and the senders receive true as their last flag.
     */
    private int consSwitch;//续诊开关
    /**
     * Turns left in count-limited mode. It is set from arguments or from a
     * GiftConversationSuccessMsgEntity, and a value of 0 or less shows the count-exhausted end.
     */
    private int consTimes;//提问次数
    /**
     * "Y" marks a deleted patient and hides MYP input in onLoginResult.
     */
    private String patIsDeleted;

    private int oltStatus;//复诊进度
    /**
     * Whether the latest message came from this side. updateQueueTip reads it to choose between
     * the waiting tip and the remaining tip.
     */
    private boolean lastMsgIsSelf;//上一条消息是否是自己发送的消息
    /**
     * Gates onCustomMessage, onAudioMessage and onLocationMessage, so these add nothing until the
     * first history pass settles.
     */
    private boolean historyLoaded;//标记历史数据是否已经加载

    /**
     * Latest online flag computed by onAccountStatusChanged.
     */
    private boolean isOnlineAccount;//是否是在线账号

    /**
     * Set to true from MessageCache in initIm or by a successful fetchImAccount.
     */
    private boolean hasImAccount = false;//当前是否有IM账户
    /**
     * Prevents overlapping lookups: initIm returns early and onImAccountReady ignores calls while
     * this is true.
     */
    private boolean fetchingImAccount = false;//正在查询IM账号
    /**
     * True between recordings. startVoiceRecord captures audioPath only when idle, and onRecordEnd
     * sends audio only when a recording was started.
     */
    private boolean voiceRecordIdle = true;//语音是否空闲中
    /**
     * True until the first empty non-paging history result. onMessagesLoaded then retries once
     * from historyTime or initialTime.
     */
    private boolean initialLoad = true;//初始化load
    private boolean isTodayOLT = false;

    /**
     * When true, updateChatEndState shows the input again after drawing the ended view.
     */
    private boolean keepOnChat = false;//续诊开关
    /**
     * When true, initViews skips IM setup, sendTextMessage sends nothing and the doctor-head tap
     * is ignored. onOrderAccepted sets it back to false.
     */
    private boolean canNotChat;// true:不允许聊天
    /**
     * updateCommentView branches on 0, on 1, and on any other value, including the -666 default.
     */
    private Integer commentType;//评论现阶段类型
    private Boolean commentFlag;//评论标志
    /**
     * A value of 1 together with positive consTimes reopens the input in updateChatEndState.
     */
    private Integer reopen = 0;//重诊 1标识
    private String signalId;
    /**
     * Controls whether fill-in-illness rows are listed and whether their tap opens the form. A
     * PatientMessageEntity clears it.
     */
    private boolean patWordFlag;	//患者填写病历邀请

    //播放语音View
    private VoiceView currentVoiceView;

    // 多媒体模块相关实例
    private IMManager imManager;
    /**
     * Built in initImSession and passed with every outgoing message.
     */
    private IMUserInfoEntity imUserInfo;
    /**
     * The host activity when it implements ImDismissCallback, otherwise null.
     */
    private ImDismissCallback fragmentListener;
    /**
     * The same bridge goes to imManager.init and to chatAdapter.
     */
    private MediaBridge mediaBridge = new MediaBridgeImpl();
    /**
     * Created lazily by postDelayedTask.
     */
    private Handler mainHandler;
    /**
     * Schedules the automatic stop of the voice clip that is playing.
     */
    private Handler voiceHandler;
    /**
     * Kept as fields so that onDestroy can remove exactly these instances from messageSRLV's
     * message queue.
     */
    private final Runnable consultationEndTask = this::onConsultationEnd;
    private final Runnable orderAcceptedTask = this::onOrderAccepted;
    /**
     * Created in initChatView with a page size of 50. Code that runs before initChatView sees null
     * here.
     */
    private ChatMsgAdapter chatAdapter;
    /**
     * Plays and records voice; it is created in initViews.
     */
    private VoicePlayerCallback audioController;
    /**
     * Built in initImSession alongside imUserInfo and handed to every send helper.
     */
    private SaveMsgEntity saveMsg;

    // 语音路径
    private String audioPath;


    /**
     * Runs pollTask from updateCheckInView and is cancelled by onOrderAccepted and onDestroy. A
     * cancelled java.util.Timer cannot schedule tasks again.
     */
    private Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once; scheduling the same instance again throws
     * IllegalStateException.
     */
    private PollTask pollTask = new PollTask();
    private int pendingCount;

    private int retryCount;
    /**
     * Set to false once the adapter holds more than 7 rows. Later history pages then scroll
     * relative to the visible position instead of to the last row.
     */
    private boolean autoScroll = true;


    /**
     * Lets onMessagesLoaded inspect the last matching message on a page until that check has
     * completed once.
     */
    private boolean checkLastMessage = true;

    // 是否允许长按消息弹出菜单
    private boolean menuEnabled = true;
    /**
     * Buttons of the ended panel and the unpaid-order row. Their visibility is driven by
     * updateChatEndState, updateCommentView, showGiftEnd and checkUnPayOrder.
     */
    @InjectView
    private TextView continueTV, noPayTV, commentTV;
    @InjectView
    private LinearLayout checkInView;
    @InjectView
    private TextView checkInNoTV;
    @InjectView
    private TextView onlineClickConsText;
    @InjectView
    private RelativeLayout prpPayRL;

    // 用于记录已处理的消息内容
    private Set<BaseCustomMessageEntity> handledEntities = new HashSet<>();
    /**
     * Ids already shown, consulted by addMsgIfNew. handledEntities keeps the entities themselves,
     * so the read state of audio messages can later be updated by uri.
     */
    private List<String> handledMsgIds = new ArrayList<>();


    /**
     * 关闭会诊
     * @param regId
     * @param isNoPay
     */
    private void finishConsultation(Long regId, boolean isNoPay) {
        // Asks the server to close the consultation. isNoPay true adds the USER_FINISH finish
        // type; false sends null. A null regId is sent as -1. Success only dismisses the progress
        // dialog. Failure on a non-team chat (empty dcbId) sends the same negative ending reply
        // that the end dialog's cancel button sends.
        activity.showProgress(activity);
        String finishTypeCode = null;
        if (isNoPay) {
            finishTypeCode = "USER_FINISH";
        }
        OnlineInquiryRequest.finishConsultation(activity, null == regId ? -1 : regId, consType, finishTypeCode, new IHttpRequestListener<ConsFinishRes>() {
            @Override
            public void onSuccess(ConsFinishRes consFinishRes, List<ConsFinishRes> consFinishResList, String content) {
                activity.dismissProgress();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
                if (TextUtils.isEmpty(dcbId)) {
                    String endString = getResources().getString(R.string.wellebex_message_summary_end_consulation_response_no);
                    sendEndingResponse(endString);
                }
            }
        });
    }

    /**
     * Acts only for NML chats; other class types leave the banner and docFirstReplyTime unchanged.
     * In most branches recordTime becomes the new docFirstReplyTime.
     */
    private void updateQueueTip(String recordTime) {
        if (MessageClassType.NML.getClassType().equals(classType)) {
            if (TextUtils.isEmpty(dcbId)) {
                // Without a team id, the time is stored unless this side sent the last message and
                // no reply is recorded. For example, lastMsgIsSelf true with an empty
                // docFirstReplyTime keeps it empty, so the next doctor message still counts as the
                // first reply.
                if (! (lastMsgIsSelf && TextUtils.isEmpty(docFirstReplyTime)) ) {
                    docFirstReplyTime = recordTime;
                }
                multimediaQueueTip.setVisibility(View.GONE);
            } else {// 团队服务
                // Team service: a self-sent last message shows the waiting tip until a reply
                // exists, then the remaining tip when exactly 10 messages are left. A doctor
                // message hides the banner.
                if (lastMsgIsSelf) {
                    if (TextUtils.isEmpty(docFirstReplyTime)) {
                        // 普通咨询尚未等到医生首次回复
                        multimediaQueueTip.setText(activity.getString(R.string.wellebex_inquiry_chat_personal_service_top_tip));
                        multimediaQueueTip.setVisibility(View.VISIBLE);
                    } else {
                        // 普通咨询有医生首次回复
                        if (!TextUtils.isEmpty(docFirstReplyTime) && remainMsgCount == 10) {
                            multimediaQueueTip.setText(activity.getString(R.string.wellebex_inquiry_chat_personal_service_remain_tip));
                            docFirstReplyTime = recordTime;
                            multimediaQueueTip.setVisibility(View.VISIBLE);
                        } else {
                            docFirstReplyTime = recordTime;
                            multimediaQueueTip.setVisibility(View.GONE);
                        }
                    }
                } else {
                    docFirstReplyTime = recordTime;
                    multimediaQueueTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called after messages arrive and after state changes. Each of its three branches sets
     * finishLayout to GONE.
     */
    private void updateFinishLayout() {
        if (!SystemSetUtils.isKnownMessageType(classType) && !MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
            finishLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(docFirstReplyTime) && !MessageClassType.MEDICINE.getClassType().equals(classType)) {
            finishLayout.setVisibility(View.GONE);
        } else {
            finishLayout.setVisibility(View.GONE);
        }
    }




    /**
     * 初始化IM
     */
    private void initImSession() {
        // Subscribes to the doctor account's online state, routes its status changes to
        // onAccountStatusChanged and initialises the manager with mediaBridge. It then builds the
        // two descriptors that every send path needs.
        List<String> imAccountIds = new ArrayList<>();
        imAccountIds.add(imAccId);
        imManager.subscribeOnlineState(86400L, imAccountIds, null);
        imManager.observeAccountStatus(imAccId,true,OnlineChatRoomFragment.this::onAccountStatusChanged);
        imManager.init(mediaBridge);

        // Passes the patient id twice, once as a long and once as its string form, together with
        // the phone number and the product code from resources.
        imUserInfo = new IMUserInfoEntity(
                classType,
                orderId,
                MultimediaChatTypeEnum.SINGLE,
                imAccId,
                this.patientName,
                this.patId,
                String.valueOf(patId),
                this.patientName,
                WellebexUserManager.getInstance().getPhoneNo(),
                dcbId,
                activity.getResources().getString(R.string.wellebex_app_prdcode),
                null);

        // Carries the doctor, section and consultation details that ChatMessageSender and the
        // picture sender receive with each outgoing message.
        saveMsg = new SaveMsgEntity(
                orderId,
                patId,
                doctorLogo,
                doctorName,
                patientName,
                sectionName,
                classType,
                imAccId,
                doctorId,
                dcbId,
                consTypeName);

        // IM未登录时先登录
        if (IMManager.isControllerIdle()) {
            // When the IM controller is idle, a login runs first and its result goes to
            // onImLoginResult. Otherwise history loading starts at once through
            // onLoginResult(true).
            imManager.login(OnlineChatRoomFragment.this::onImLoginResult);
        }else{
            onLoginResult(true);
        }

    }


    // 显示排队时候提示
    private void showQueueTip() {
        // The text is set inside a try because a Fragment's getString throws IllegalStateException
        // once the fragment is detached.
        try {
            multimediaQueueTip.setText(getString(R.string.wellebex_inquiry_chat_queue_wait_tip_label));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Animates only from GONE: the banner moves up by its own height, becomes visible when the
        // slide starts, and slides back to 0 over 500 ms. A banner that is already visible only
        // gets its new text.
        if (multimediaQueueTip.getVisibility() == View.GONE) {
            int height = getResources().getDimensionPixelSize(R.dimen.wellebex_inquiry_dimen_chat_queue_tip_height);
            ViewHelper.setTranslationY(multimediaQueueTip, -height);
            // Cancels any animation still running on the banner before the slide-in starts.
            ViewPropertyAnimator.animate(multimediaQueueTip).cancel();
            ViewPropertyAnimator.animate(multimediaQueueTip).translationY(0.0F).setDuration(500L).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    multimediaQueueTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * 互联网问诊结束接口
     * @param regId
     */
    private void finishOltConsultation(Long regId) {
        // Finish path for internet consultations, called from onFinishConfirmed. It calls the
        // refundable-query endpoint with regId, sending null as -1. Success only dismisses the
        // progress dialog; failure on a non-team chat sends the negative ending reply, as
        // finishConsultation does.
        activity.showProgress(activity);
        OnlineInquiryRequest.queryRegRefundable(activity, null == regId ? -1 : regId, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<Boolean> list, String content) {
                activity.dismissProgress();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
                if (TextUtils.isEmpty(dcbId)) {
                    String endString = getResources().getString(R.string.wellebex_message_summary_end_consulation_response_no);
                    sendEndingResponse(endString);
                }
            }
        });
    }

    /**
     * 关闭对话框
     */
    private void showFinishDialog() {
        // Two-button confirmation. The confirmed flag goes to onFinishConfirmed, which does
        // nothing when it is false.
        DialogUtils.showDoubleButtonDialog(activity,
                getResources().getString(R.string.wellebex_inquiry_finish_title_hint),
                getResources().getString(R.string.wellebex_inquiry_finish_content_hint),
                getResources().getString(R.string.wellebex_common_cancel_hint),
                getResources().getString(R.string.wellebex_common_sure_hint),
                new app.callback2.ConfirmCallback() { @Override public void onConfirm(boolean confirmed) { onFinishConfirmed(confirmed); } });

    }


    /**
     * Builds the end-dialog body. One absolute-size span and one color span cover the whole text
     * from 0 to its length, and the result is also kept in finishSpannable.
     */
    private SpannableStringBuilder buildFinishToast(Boolean flag) {
        String finishToastStr = getResources().getString(R.string.wellebex_inquiry_chat_finish_treatment_toast);
        ForegroundColorSpan finishToastColor = new ForegroundColorSpan(getResources().getColor(R.color.wellebex_chat_color_54_black));
        finishSpannable = new SpannableStringBuilder(finishToastStr);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_large_text));
        // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end inherit the size and color, while
        // text inserted at index 0 does not.
        finishSpannable.setSpan(size, 0, finishSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        finishSpannable.setSpan(finishToastColor, 0, finishSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return finishSpannable;
    }

    /**
     * 关闭会诊对话框
     * @param a
     * @param flag
     */
    private void showEndDialog(final TreatmentEndingMessageEntity a, Boolean flag) {
        // The dialog is built on first use and reused. Confirming finishes the consultation with
        // isNoPay false, so no finish type is sent. Cancelling sends the negative ending reply and
        // collapses the input panels through isReady.
        if (null == endDialog) {
            endDialog = new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .positiveText(android.R.string.yes)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeText(android.R.string.cancel)
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            finishConsultation(a.getRegId(), false);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            String excDialog = getResources().getString(R.string.wellebex_message_summary_end_consulation_response_no);
                            sendEndingResponse(excDialog);
                            isReady();
                        }
                    }).build();
        }

        // Shown only when the dialog is not already up and finishTime is empty. The body text is
        // rebuilt for each show.
        if (null != endDialog && !endDialog.isShowing() && TextUtils.isEmpty(finishTime)) {
            endDialog.setContent(buildFinishToast(flag));
            endDialog.show();
        }
    }


    /**
     * Appends one row and scrolls to the last index. TIP rows are the exception: they replace the
     * row whose msgId equals the tip's revoke id. -666 marks "not found", and when no row matches
     * the tip is not added at all. Before initChatView creates chatAdapter, the method does
     * nothing.
     */
    private void addMessage(MultimediaChatMsgEntity<Object> message) {
        if (null == message || null == chatAdapter) {
            return;
        }
        // 撤回提示替换原消息
        int position = -666;
        List<MultimediaChatMsgEntity<Object>> items = new ArrayList<MultimediaChatMsgEntity<Object>>();
        if (message.getMessageDetailType() == MessageDetailType.TIP) {
            BaseCustomMessageEntity tipInfo = (MultimediaChatTipEntity) message.getMessageInfo();
            // Linear scan from the top, and the first match wins. For example, a tip whose revoke
            // id is found at index 12 overwrites index 12 in place and refreshes the whole
            // adapter.
            for (int i = 0; i < chatAdapter.getPageStore().getItemCount(); i++) {
                MultimediaChatMsgEntity<Object> item = chatAdapter.getPageStore().getItem(i);
                if (item.getMessageInfo() instanceof BaseCustomMessageEntity) {
                    BaseCustomMessageEntity existing = (BaseCustomMessageEntity) item.getMessageInfo();
                    if (null != existing.getMsgId() && existing.getMsgId().equals(tipInfo.getRevokeId())) {
                        position = i;
                        break;
                    }
                }
            }
            if (position != -666) {
                chatAdapter.getItems().set(position, message);
                chatAdapter.notifyDataSetChanged();
            }
        } else {
            items.add(message);
            chatAdapter.addItems(items, false);
            // Scrolls to the last index after the add; for example, 21 rows scroll to index 20.
            scrollToPosition2(chatAdapter.getPageStore().getItemCount() - 1);
        }
    }

    /**
     * Common entry for displayed rows. It drops null entities and msgIds already seen, adds a time
     * separator unless the row is a tip, saves the record and appends the row. It then updates the
     * sender flag, the queue banner and the first-reply time from the message.
     */
    private void addChatEntity(
            BaseCustomMessageEntity entity,
            MessageSourceType sourceType,
            MessageDetailType dataType) {
        if (entity == null) {
            return;
        }

        // 防止重复添加
        if (!addMsgIfNew(entity)) {
            return;
        }

        // Tips skip the separator because they replace an existing row, so they also leave
        // lastMsgTime unchanged.
        if (dataType != MessageDetailType.TIP) {
            addTimeIfNeeded(entity.getTime());
        }
        // The record is saved before the row is added, for every entity that passes the duplicate
        // check, tips included.
        InquiryChatUtils.saveIMMessageRecord(entity);
        addMessage(new MultimediaChatMsgEntity<Object>(sourceType, dataType, entity));
        // Anything not from the LEFT side, CENTER system rows included, counts as a self message
        // here.
        lastMsgIsSelf = entity.getMessageSourceType() != MessageSourceType.LEFT;

        // 更新排队对话
        updateQueueTip(entity.getTime() + "");
        // For known types and OLT, stores the first doctor (LEFT) message time if updateQueueTip
        // has not already set it.
        if (sourceType == MessageSourceType.LEFT && TextUtils.isEmpty(docFirstReplyTime)
                && (SystemSetUtils.isKnownMessageType(classType) || MessageClassType.OLT.getClassType().equalsIgnoreCase(classType))) {
            docFirstReplyTime = entity.getTime() + "";
        }

        // Queue-status rows leave finishLayout untouched.
        if (!(entity instanceof QueueStatusMessageEntity)) {
            updateFinishLayout();
        }
    }

    // 间隔超过10分钟时插入时间消息
    private void addTimeIfNeeded(long timeStamp) {
        // 10 * 60 * 1000 is 600,000 ms. For example, a previous message at 1,000,000 and a new one
        // at 1,700,000 differ by 700,000, so a CENTER TIME row is added first.
        if (timeStamp - this.lastMsgTime > 10 * 60 * 1000) {
            BaseCustomMessageEntity timeEntity = new MultimediaChatTimeEntity();
            timeEntity.setTime(timeStamp);
            MultimediaChatMsgEntity<Object> timeObject = new MultimediaChatMsgEntity<Object>(
                    MessageSourceType.CENTER,
                    MessageDetailType.TIME, timeEntity);
            addMessage(timeObject);
        }
        // lastMsgTime advances even when no separator is added, so the gap is measured from the
        // previous message, not from the last separator.
        this.lastMsgTime = timeStamp;
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by another activity type while
     * account status changes arrive.
     */
    private void updateActivityState(boolean isAccountOnline) {
        if (null != activity) {
            OnlineChatRoomActivity onlineChatRoomActivity = (OnlineChatRoomActivity) this.activity;
            onlineChatRoomActivity.setOnlineStatus(isAccountOnline);
        }
    }

    /**
     * Hides the input and the finish button, then either shows the ended panel with its comment
     * and continue buttons or hides the panel. The keepOnChat and reopen checks run last, so they
     * override the ended view.
     */
    private void updateChatEndState(boolean chatEnd) {
        finishLayout.setVisibility(View.GONE);
        multimediaInputLayout.setVisibility(View.GONE);
        multimediaInputPanel.setVisibility(View.GONE);

        if (!chatEnd) {
            chatEndLayout.setVisibility(View.GONE);
        } else {
            chatEndLayout.setVisibility(View.VISIBLE);
            updateCommentView();
            Septet status = null;
            // 互联网问诊
            if (MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
                // -666 means the argument was absent and becomes null for the resolver; pi is
                // passed as null.
                Integer dbRegistStatus = -666 == regState ? null : regState;
                Integer dbPayStatus = -666 == payStatus ? null : payStatus;
                Integer pi = null;
                Integer dbOltStatus = -666 == oltStatus ? null : oltStatus;
                Integer dbSchStatus = -666 == schState ? null : schState;

                status = RegStatusUtils.resolveRegStateDetail(dbRegistStatus, dbPayStatus, pi, dbOltStatus, dbSchStatus, patSign);
            } else {// 普通问诊
                Integer dbPayStatus = -666 == payStatus ? null : payStatus;// 缴费状态
                Integer dbRegistStatus = null;
                status = RegStatusUtils.resolveRegState(dbPayStatus, dbRegistStatus, consStatus);
            }
            // The Septet's getValue3, its fourth element, decides whether continueTV is visible; a
            // null result hides the button.
            if (status != null) {
                continueTV.setVisibility(((Boolean) status.getValue3()).booleanValue() ? View.VISIBLE : View.GONE);
            } else {
                continueTV.setVisibility(View.GONE);
            }
        }

        if (keepOnChat) {
            chatEndLayout.setVisibility(View.GONE);
            multimediaInputLayout.setVisibility(View.VISIBLE);
            multimediaInputPanel.setVisibility(View.VISIBLE);
        }

        // reopen 1 with consTimes above 0 reopens the input; the -666 default of consTimes fails
        // this check.
        if (null != reopen && reopen == 1 && consTimes > 0) {
            chatEndLayout.setVisibility(View.GONE);
            multimediaInputLayout.setVisibility(View.VISIBLE);
            multimediaInputPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queries pending medical orders for this patient and consultation, sending a pcId of 0 as
     * null. A paid or an unpaid order shows prpPayRL, and noPayTV appears only when an order is
     * waiting for payment. A null response hides the row; a failure leaves it as it was. Runs on
     * each onResume and on each PrpPayEntity.
     */
    private void checkUnPayOrder() {
        OnlineInquiryRequest.checkUnPayOrder(activity,
                patId,
                0 != pcId ? pcId : null,
                regId,
                consType,
                "medical_order",
                new IHttpRequestListener<CheckUnPayOrderRes>() {
                    @Override
                    public void onSuccess(CheckUnPayOrderRes res, List<CheckUnPayOrderRes> list, String content) {
                        if (null != res) {
                            // Each Boolean getter can return null, so it is checked before
                            // unboxing to avoid a NullPointerException.
                            if ((null != res.isHavePaidOrder() && res.isHavePaidOrder()) ||
                                    (null != res.isHaveWaitPay() && res.isHaveWaitPay())) {
                                prpPayRL.setVisibility(View.VISIBLE);
                                if (null != res.isHaveWaitPay() && res.isHaveWaitPay()) {
                                    noPayTV.setVisibility(View.VISIBLE);
                                } else {
                                    noPayTV.setVisibility(View.GONE);
                                }
                            } else {
                                prpPayRL.setVisibility(View.GONE);
                            }
                        } else {
                            prpPayRL.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                    }
                });
    }

    /**
     * Makes sure the picture directory exists and prepares picPath, then launches the camera or
     * album helper. The chosen image comes back through onActivityResult.
     */
    private void takeOrChoosePhoto(MultimediaChoosePicDialog.MultimediaChoosePicEnum itemId, OnlineChatMenus menu) {
        String picDirectory = BitmapUtils.getPicDirectory(activity);
        picDir = new File(picDirectory);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        picFileName = BitmapUtils.createPicFileName();
        picPath = picDirectory + picFileName;
        switch (itemId) {

            case TAKE_PHOTO:
                ChatClassTypeUtils.takePhoto(activity, this, false);
                break;
            case CHOOSE_PHOTO:
                ChatClassTypeUtils.choosePhoto(activity, this, false, false);
                break;
            default:
                break;

        }
    }

    /**
     * Acts only for known consultation types. The ending message is added as a CENTER system row
     * and the end dialog is offered.
     */
    private void handleTreatmentEnd(BaseCustomMessageEntity entity) {
        if (SystemSetUtils.isKnownMessageType(classType)) {
            addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
            showEndDialog((TreatmentEndingMessageEntity) entity, false);
        }
    }

    /**
     * Synchronized and gated on fetchingImAccount, so it acts only after the account lookup has
     * finished. With an account the IM session starts; without one the host receives
     * onSwitch(false).
     */
    private synchronized void onImAccountReady() {
        if (fetchingImAccount) {
            return;
        }
        activity.dismissProgress();
        if (hasImAccount) {
            initImSession();
        } else {
            if (fragmentListener != null) {
                fragmentListener.onSwitch(false);
            }
        }
    }

    /**
     * Dispatches a tapped input-panel function by id after clearing its new-badge. The location
     * picker starts with request code 1005, which onActivityResult turns into a location message.
     */
    private void handleChatMenu(View v, ChatFunctionRes item) {
        // 用户点开按钮后，清除角标
        if (item.isNewFlag()) {
            InquiryChatUtils.clearChatFunctionBadge(activity, this.multimediaInputPanel, v, item);
        }
        int functionId = item.getFunId();
        if (functionId == OnlineChatMenus.CAMERA.getId()) {
            // 照像
            takeOrChoosePhoto(MultimediaChoosePicDialog.MultimediaChoosePicEnum.TAKE_PHOTO, OnlineChatMenus.CAMERA);
        } else if (functionId == OnlineChatMenus.PHOTO.getId()) {
            // 相册
            takeOrChoosePhoto(MultimediaChoosePicDialog.MultimediaChoosePicEnum.CHOOSE_PHOTO, OnlineChatMenus.CAMERA);
        } else if (functionId == OnlineChatMenus.COMMWORDS.getId()) {
            // 常用语
            multimediaInputPanel.getPhraseRequest();
        } else if (functionId == OnlineChatMenus.LOCATION.getId()) {
            Intent it = new Intent(OnlineChatActionConstants.ACTION_ONLINE_CHAT_MAP.val());
            activity.startActivityFromFragment(this, it, 1005);
        } else if (functionId == OnlineChatMenus.ELECTRONIC_RECORD.getId()) {
            // 电子病历
            openElectronicRecord();
        }
    }

    // 电子病历地址
    private String electronicRecordUrl;

    /**
     * 点击电子病历
     */
    private void openElectronicRecord() {
        // Opens the electronic record in the article module. The URL is built once from the
        // INQUIRY_QUERY_REPORT_TYPES config, formatted with the hospital id string and
        // patientAccId, and cached for later taps. An empty config does nothing, and any
        // exception, such as a format mismatch, is swallowed.
        try {
            if (!TextUtils.isEmpty(electronicRecordUrl)) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("articlelUrl", electronicRecordUrl);
                paramMap.put("articleTitle", getResources().getString(R.string.wellebex_inquiry_electronic_record_name));
                activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
            } else {
                String recordUrl = SysConfigCache.getConfigValue(DynamicConfigEnum.INQUIRY_QUERY_REPORT_TYPES);
                if (!TextUtils.isEmpty(recordUrl)) {
                    electronicRecordUrl = recordUrl;
                    electronicRecordUrl = String.format(recordUrl, WellebexServerManager.getHosIdString(), patientAccId);
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articlelUrl", electronicRecordUrl);
                    paramMap.put("articleTitle", getResources().getString(R.string.wellebex_inquiry_electronic_record_name));
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                }
            }
        } catch (Exception e) { }
    }

    /**
     * 首次进入提示
     */
    private void showFirstEnterDialog() {
        // Builds the notice dialog once and shows it only when it is not already showing.
        if (firstEnterDialog == null) {
            firstEnterDialog = new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .content(R.string.wellebex_inquiry_chat_first_enterchat_toast)
                    .positiveText(R.string.wellebex_common_iknow_hint)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .build();
        }
        if (!firstEnterDialog.isShowing()) {
            firstEnterDialog.show();
        }
    }


    /**
     * 获取IM账号
     *
     */
    private void fetchImAccount() {
        // Asks the server for the doctor's IM account, passing doctorId with the "D" argument,
        // while a progress dialog shows. fetchingImAccount is cleared before onImAccountReady
        // runs; otherwise that method would return early and the session would not start. Both
        // outcomes write a log entry whose time is formatted with the China locale.
        fetchingImAccount = true;
        activity.showProgress(activity);
        OnlineInquiryRequest.queryImAccount(activity,
                null,
                doctorId,
                "D",
                new IHttpRequestListener<IMAccountRes>() {
                    @Override
                    public void onSuccess(IMAccountRes res, List<IMAccountRes> list, String content) {
                        if (null != res && !TextUtils.isEmpty(res.getAccid())) {
                            OnlineChatRoomFragment.this.imAccId = res.getAccid();
                            // Caching the account under doctorId lets initIm skip this request the
                            // next time a chat with the same doctor opens.
                            MessageCache.getInstance().putText(doctorId, imAccId);
                            hasImAccount = true;
                        } else {
                            hasImAccount = false;
                        }
                        fetchingImAccount = false;
                        onImAccountReady();
                        // 记录日志
                        LogCollectEntity logCollectEntity = new LogCollectEntity();
                        if (null != res) {
                            logCollectEntity.setRemark("IM账号获取" + res.getAccid());
                        }
                        logCollectEntity.setBizType("IM");
                        logCollectEntity.setLogTime("访问时间" + new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis())));
                        LogFileManager.INSTANCE.logEntity(logCollectEntity);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Failure shows the raw code and message in a toast and records that there
                        // is no account, so the host receives onSwitch(false).
                        ToastHelper.showToast("获取IM账号失败" + code + message);
                        fetchingImAccount = false;
                        hasImAccount = false;
                        onImAccountReady();
                        // 记录日志
                        LogCollectEntity logCollectEntity = new LogCollectEntity();
                        logCollectEntity.setRemark("IM账号获取" + code + "错误信息" + message);
                        logCollectEntity.setBizType("IM");
                        logCollectEntity.setLogTime("访问时间" + new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis())));
                        LogFileManager.INSTANCE.logEntity(logCollectEntity);
                    }
                });
    }




    // 从Bundle中取出关键字段
    private void readArguments() {
        // Copies the launch arguments into fields. It must run before initChatView and initIm,
        // which read classType, doctorId and the status fields. Without arguments, the fields keep
        // their declared defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("regId");
            // orderId is the raw "regId" string. A null or non-numeric value makes regId 0; for
            // example, "abc" gives 0.
            try {
                regId = Long.parseLong(orderId);
            } catch (Exception e) {
                regId = 0;
            }
            deptName = arguments.getString("deptName");
            classType = arguments.getString("classType");
            // consType is derived from classType, so classType has to be read first.
            consType = SystemSetUtils.getConsTypeByClassType(classType);
            // -666 is the default for absent numeric arguments, and later code treats it as "not
            // supplied".
            hosId = arguments.getLong("hosId", -666);
            doctorId = arguments.getLong("doctorId", -666);
            docId32 = arguments.getString("docId32");
            patId = arguments.getLong("patId");
            pcId = arguments.getLong("pcId");
            patientAccId = arguments.getString("patientAccId");
            patientName = arguments.getString("patientName");
            doctorName = arguments.getString("doctorName");
            doctorTitle = arguments.getString("doctorTitle");
            doctorLogo = arguments.getString("doctorLogo");
            sectionName = arguments.getString("sectionName");
            createTime = arguments.getString("createTime");
            finishTime = arguments.getString("finishTime");
            expireTime = arguments.getString("expireTime");
            payStatus = arguments.getInt("payStatus", -666);
            consStatus = arguments.getString("consStatus");
            // 互联网问诊使用的状态字段
            regState = arguments.getInt("regState", -666);
            oltStatus = arguments.getInt("oltStatus", -666); // 复诊状态
            schState = arguments.getInt("schState", -666);// 出诊状态
            excMsg = arguments.getString("excMsg");
            docFirstReplyTime = arguments.getString("docFirstReplyTime");
            isGeneralDoc = arguments.getBoolean("isGeneralDoc", false);
            isTodayOLT = arguments.getBoolean("isTodayOLT", false);
            // 仅分诊和名医问诊保留isGeneralDoc
            if (!MessageClassType.TRIAGE.getConsType().equals(consType) && !MessageClassType.GREAT.getConsType().equals(consType)) {
                isGeneralDoc = false;
            }

            consTypeName = arguments.getString("consTypeName");
            dcbId = arguments.getString("dcbId");
            remainMsgCount = arguments.getInt("remainMsgCount", -666);
            canNotChat = arguments.getBoolean("canNotChat", false);
            patIsDeleted = arguments.getString("patIsDeleted");
            sessionSwitch = arguments.getInt("sessionSwitch", -666);
            keepOnChat = arguments.getBoolean("keepOnChat", false);
            commentType = arguments.getInt("commentType", -666);
            commentFlag = arguments.getBoolean("commentFlag", false);
            consTimes = arguments.getInt("consTimes", -666);
            consSwitch = arguments.getInt("consSwitch", 0);
            patWordFlag = arguments.getBoolean("patWordFlag",false);
            reopen = arguments.getInt("reopen", 0);
            patSign = arguments.getInt("patSign", 0);
            signalId = arguments.getString("signalId");
            consStatusCode = arguments.getInt("consStatus", 0);
        }
    }

    /**
     * 填充消息体基本字段
     *
     * @param message 消息体
     * @return
     */
    private <T extends BaseCustomMessageEntity> T fillMsgBase(T message) {
        // Stamps the routing fields shared by outgoing messages (session, class type, order,
        // patient), marks the message as sent and timestamps it with the device clock. It returns
        // the same object, so callers can reassign it or chain calls.
        message.setSessionId(imAccId);
        message.setClassType(classType);
        message.setOrderId(orderId);
        message.setPatId(patId);
        message.setIsSend(true);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    /**
     * 流程信息
     */
    private void openProcessInfo() {
        // Fetches the process-info URL for this consultation and opens it in the article module.
        // An empty URL or a failure only closes the progress dialog.
        activity.showProgress(activity);
        OnlineInquiryRequest.queryProcessInfo(activity, consType, regId, new IHttpRequestListener<ProcessInfoRes>() {
            @Override
            public void onSuccess(ProcessInfoRes res, List<ProcessInfoRes> items, String message) {
                activity.dismissProgress();
                if (null != res && !TextUtils.isEmpty(res.getUrl())) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articlelUrl", res.getUrl());
                    activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                }
            }

            @Override
            public void onFail(String code, String message) {
                activity.dismissProgress();
            }
        });
    }

    // 隐藏排队提示
    private void hideQueueTip() {
        // Animates only a visible banner: it slides up by its height over 500 ms, is then set GONE
        // and has its translation reset to 0, so showQueueTip starts from a known state.
        if (multimediaQueueTip.getVisibility() == View.VISIBLE) {
            final int height = getResources().getDimensionPixelSize(R.dimen.wellebex_inquiry_dimen_chat_queue_tip_height);
            ViewPropertyAnimator.animate(multimediaQueueTip).cancel();
            ViewPropertyAnimator.animate(multimediaQueueTip).translationY(-height).setDuration(500L).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    multimediaQueueTip.setVisibility(View.GONE);
                    ViewHelper.setTranslationY(multimediaQueueTip, 0.0F);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * Shows the check-in panel only when oltStatus is NoOLT, isTodayOLT is true and regState is a
     * successful registration. A consStatusCode of -1 shows a fixed notice. Otherwise pollTask
     * starts at once and repeats every queueRate seconds; the default of 60 gives a 60,000 ms
     * period.
     */
    private void updateCheckInView() {
        if (OnlineRegStatusEnums.OltStatus.NoOLT.getOltStatus() == oltStatus && true == isTodayOLT && OnlineRegStatusEnums.RegStatus.RegSuccess.getPatStatus() == regState) {
            checkInView.setVisibility(View.VISIBLE);
            if (consStatusCode == -1) {
                checkInNoTV.setText("医生已经停诊，请您退号，如有疑问咨询门诊部55550100");
            } else {
                timer.schedule(pollTask, 0, 1000L * queueRate);
            }
        } else {
            checkInView.setVisibility(View.GONE);
        }
    }

    /**
     * 0 shows an active green button when commentFlag is set and hides it otherwise. 1 shows the
     * grey, unclickable commented state. Any other value shows the grey, unclickable third text.
     */
    private void updateCommentView() {
        if (commentType == 0) {
            if (commentFlag) {
                commentTV.setVisibility(View.VISIBLE);
                commentTV.setText(R.string.wellebex_inquiry_order_comment);
                commentTV.setBackgroundResource(R.drawable.wellebex_inquiry_transparent_green);
                commentTV.setTextColor(getResources().getColor(R.color.wellebex_inquiry_text_green));
                commentTV.setClickable(true);
            } else {
                commentTV.setVisibility(View.GONE);
            }
        } else if (commentType == 1) {
            commentTV.setVisibility(View.VISIBLE);
            commentTV.setText(R.string.wellebex_inquiry_order_commented);
            commentTV.setBackgroundResource(R.drawable.wellebex_inquiry_transparent_grey);
            commentTV.setTextColor(getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
            commentTV.setClickable(false);
        } else {
            commentTV.setVisibility(View.VISIBLE);
            commentTV.setText(R.string.wellebex_inquiry_order_comment_good);
            commentTV.setBackgroundResource(R.drawable.wellebex_inquiry_transparent_grey);
            commentTV.setTextColor(getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
            commentTV.setClickable(false);
        }
    }

    // 生成Session会话
    private void initIm() {
        // 避免多次触发初始化
        if (fetchingImAccount) {
            // Entry point of IM setup, also retried from the login-failure dialog. A cached
            // account id replaces imAccId; a cache miss sets imAccId to null and leaves
            // hasImAccount as it was. The host receives onSwitch(true) before the account is
            // fetched or the session starts.
            return;
        }
        // 检查是否已经查询过IM账号
        if ((imAccId = MessageCache.getInstance().getText(doctorId)) != null) {
            hasImAccount = true;
        }

        if (fragmentListener != null) {
            fragmentListener.onSwitch(true);
        }

        if (!hasImAccount) {
            fetchImAccount();
        } else {
            initImSession();
        }
    }

    // 在线问诊chat 界面初始化数据
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initChatView() {
        // Reads the poll rate, picks the function menu and wires the input panel, list, adapter
        // and click listeners. A missing OLT_QUERY_QUEUE_RATE config gives 60 seconds.
        String chatQueueRate = SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_QUERY_QUEUE_RATE);
        if (TextUtils.isEmpty(chatQueueRate)) {
            queueRate = 60L;
        } else {
            queueRate = Long.parseLong(chatQueueRate);
        }

        boolean locationSwitch = getResources().getBoolean(R.bool.wellebex_inquiry_chat_menu_location_switch);

        String[] menuPairs;
        // Known types get the consult menu, and TRIAGE gets the variant with location when the
        // location switch is on and chatting is allowed. OLT gets the treatment menu; any other
        // type gets the friend menu.
        if (SystemSetUtils.isKnownMessageType(classType)) {// 普通问诊
            if (!canNotChat) {
                if (locationSwitch && MessageClassType.TRIAGE.getClassType().equals(classType)) {
                    menuPairs = activity.getResources().getStringArray(R.array.wellebex_onlinechat_cons_location_menus);
                } else {
                    menuPairs = activity.getResources().getStringArray(R.array.wellebex_onlinechat_cons_menus);
                }
            } else {
                menuPairs = activity.getResources().getStringArray(R.array.wellebex_onlinechat_cons_menus);
            }
        } else if (MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
            menuPairs = activity.getResources().getStringArray(R.array.wellebex_onlinechat_teat_menus);
        } else {
            menuPairs = activity.getResources().getStringArray(R.array.wellebex_onlinechat_friend_menus);
        }
        List<ChatFunctionRes> chatFunctionResList = ChatFunctionConfig.getInstance().getChatFunctions(menuPairs, R.raw.wellebex_inquiry_config_for_cons_menu);
        InquiryChatUtils.setupChatFunctionBadges(activity, multimediaInputPanel, chatFunctionResList);
        // Common phrases are stored as a JSON string array in preferences. An empty or missing
        // list falls back to one default phrase, and a parse error leaves the panel without phrase
        // data.
        if (InquiryChatUtils.containsFunctionId(chatFunctionResList, OnlineChatMenus.COMMWORDS.getId())) {
            try {
                String pharse = PreferenceUtils.getString("XML_ONLINETREAT_COMMON_WORDS");
                List<String> pharseList = null;
                if (!TextUtils.isEmpty(pharse)) {
                    pharseList = JSON.parseArray(pharse, String.class);
                }
                if (ListUtils.isEmpty(pharseList)) {
                    pharseList = new ArrayList<>();
                    pharseList.add(getString(R.string.wellebex_inquiry_chat_commonwords_one));
                }
                multimediaInputPanel.setPhraseData(pharseList);
            } catch (Exception e) {

            }
        }

        // 初始化功能列表
        multimediaInputPanel.setFunctionData(activity, chatFunctionResList);
        // chatWidgetListener receives text, voice and function-tap events; touchListener collapses
        // the panels when the list is touched.
        multimediaInputPanel.setOnOperationListener(chatWidgetListener);
        messageSRLV.getRecyclerView().setOnTouchListener(touchListener);
        onlineClickConsText.setOnClickListener(clickListener);
        finishLayout.setOnClickListener(clickListener);

        // 使用ImageLoader的形式显示图片
        ImageLoader.getInstance().displayImage(doctorLogo, docHeadImgRiv, ImageOptionsUtil.createDisplayOptions(R.drawable.wellebex_app_default_doc_avatar));
        onlineDocNameTv.setText(doctorName);
        // The page size of 50 matches the 50-message limit used by loadHistoryMessages.
        chatAdapter = new ChatMsgAdapter(50, activity,
                doctorLogo, isGeneralDoc, classType, mediaBridge, chatMsgListener);
        messageSRLV.setAdapter(chatAdapter);
        messageSRLV.setOnLoadListener(loadListener);
        commentTV.setOnClickListener(clickListener);
        continueTV.setOnClickListener(clickListener);
        // Runs after queueRate is set above, because it may schedule the poll with that rate.
        updateCheckInView();
        prpPayRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openProcessInfo();
            }
        });
    }

    // 保证消息可以正常去重，增加的本地缓存
    private synchronized boolean addMsgIfNew(BaseCustomMessageEntity entity) {
        // Records a msgId the first time it is seen and returns true; a repeat returns false. A
        // null msgId is stored as well, so a second entity with a null id counts as a repeat. The
        // ArrayList lookup is linear in the number of handled messages.
        if (!handledMsgIds.contains(entity.getMsgId())) {
            handledMsgIds.add(entity.getMsgId());
            handledEntities.add(entity);
            return true;
        }
        return false;
    }

    /**
     * Jumps to the position without smooth scrolling.
     */
    private void scrollToPosition2(int position) {
        RecyclerView recyclerView = this.messageSRLV.getRecyclerView();
        recyclerView.scrollToPosition(position);
    }

    // 检测是否需要加载历史记录
    private boolean needLoadMore(int size) {
        // True when the page size plus the rows already shown exceeds 7. For example, 3 new rows
        // with 4 shown gives 7, which is false, so a paging load keeps fetching older pages; 3
        // with 5 gives 8, which is true. needLoadMore(0) tests the row count alone.
        return size + chatAdapter.getPageStore().getItemCount() > 7;
    }

    /**
     * Runs 1000 ms after a consultation-ending message: collapses the input panels, then asks the
     * host to dismiss.
     */
    private void onConsultationEnd() {
        isReady();
        fragmentListener.onDismiss();
    }


    /**
     * Runs 1000 ms after an order-accepted message. Chatting is allowed again, the host is asked
     * to dismiss, the check-in panel is hidden and the poll timer is cancelled for good.
     */
    private void onOrderAccepted() {
        canNotChat = false;
        fragmentListener.onDismiss();
        checkInView.setVisibility(View.GONE);
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Online only when the reported account equals imAccId, ignoring case, and status equals 1.
     * The result goes to the host activity.
     */
    private void onAccountStatusChanged(String imAccId, int status) {
        isOnlineAccount =
                this.imAccId.equalsIgnoreCase(imAccId) &&
                        status == 1;
        updateActivityState(isOnlineAccount);
    }

    /**
     * The error text is dropped; only the success flag is used.
     */
    private void onImLoginResult(boolean success, String errorMsg) {
        onLoginResult(success);
    }

    /**
     * Internet consultations go to finishOltConsultation; other types close the consultation as a
     * user finish.
     */
    private void onFinishConfirmed(boolean isNoPay) {
        if (isNoPay) {
            if (MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
                finishOltConsultation(regId);
            } else {
                finishConsultation(regId, true);
            }
        }
    }

    /**
     * After a successful login, history loading starts from the current time and the input area is
     * set up for the consultation type. Known types and OLT choose between the ended view, the
     * count-exhausted end and open input; MYP depends on patIsDeleted and sessionSwitch. A failed
     * login sends onSwitch(false) to the host and shows a dialog whose OK retries initIm.
     */
    private void onLoginResult(boolean loginResult) {
        // 直接加载历史数据
        if (loginResult) {
            initialTime = System.currentTimeMillis();
            loadHistoryMessages(initialTime);
            // 普通问诊处理
            if (SystemSetUtils.isKnownMessageType(classType)) {
                // Closed, finished or expired status, or a team service with 0 messages left,
                // shows the ended view with excMsg.
                if (OnlineChatEnums.OnlineChatConsStatus.EXC_CLOSE.status.equals(consStatus) || OnlineChatEnums.OnlineChatConsStatus.FINISH.status.equals(consStatus)
                        || OnlineChatEnums.OnlineChatConsStatus.EXPIRED.status.equals(consStatus) ||
                        (!TextUtils.isEmpty(dcbId) && remainMsgCount == 0)) {
                    multimediaChatFinishTxt.setText(excMsg);
                    updateChatEndState(true);
                    lastMsgIsSelf = false;
                } else {
                    // Count-limited mode with no turns left shows the count-exhausted end;
                    // consTimes 0 and the -666 default both qualify.
                    if (consSwitch == 1 && consTimes <= 0) {
                        lastMsgIsSelf = false;
                        showGiftEnd();
                    } else {
                        multimediaInputLayout.setVisibility(View.VISIBLE);
                        multimediaInputPanel.setVisibility(View.VISIBLE);
                        lastMsgIsSelf = true;
                        updateInputHint();
                    }
                    updateFinishLayout();
                }

                // Runs for every known-type branch, reusing the stored first-reply time as the
                // record time.
                updateQueueTip(docFirstReplyTime);
            } else if (MessageClassType.OLT.getClassType().equalsIgnoreCase(classType)) {
                // The listed payment and registration codes end the chat. The previous text stays
                // when excMsg is null.
                if (payStatus == 4 || payStatus == 5 || payStatus == 6 || regState == 5 || regState == 2 || regState == 3 || regState == 4 || regState == 9) {
                    if (excMsg != null) {
                        multimediaChatFinishTxt.setText(excMsg);
                    }
                    updateChatEndState(true);
                } else {
                    if (consSwitch == 1 && consTimes <= 0) {
                        showGiftEnd();
                    } else {
                        multimediaInputLayout.setVisibility(View.VISIBLE);
                        multimediaInputPanel.setVisibility(View.VISIBLE);
                        updateInputHint();
                    }
                    updateFinishLayout();
                    // The multimedia panel stays hidden while oltStatus is NoOLT.
                    if (oltStatus == OnlineRegStatusEnums.OltStatus.NoOLT.getOltStatus()) {
                        multimediaPanelLayout.setVisibility(View.GONE);
                    } else {
                        multimediaPanelLayout.setVisibility(View.VISIBLE);
                    }
                    hideQueueTip();
                }
            } else if (MessageClassType.MYP.getClassType().equalsIgnoreCase(classType)) {
                // MYP input stays open unless the patient is marked deleted ("Y") or sessionSwitch
                // is 0; the -666 default counts as open.
                if (!"Y".equals(patIsDeleted) && sessionSwitch != 0) {
                    multimediaInputLayout.setVisibility(View.VISIBLE);
                    multimediaInputPanel.setVisibility(View.VISIBLE);
                    onlineDocInfoLayout.setVisibility(View.GONE);
                } else {
                    finishLayout.setVisibility(View.GONE);
                    multimediaInputLayout.setVisibility(View.GONE);
                    multimediaInputPanel.setVisibility(View.GONE);
                    onlineDocInfoLayout.setVisibility(View.VISIBLE);
                    if ("Y".equals(patIsDeleted)) {
                        ToastHelper.showToast(activity, R.string.wellebex_inquiry_pat_delete_toast);
                    }
                }
            }
        } else {
            if (fragmentListener != null) {
                fragmentListener.onSwitch(false);
            }
            // 初始化失败，弹出提示对话框
            new MaterialDialog.Builder(activity)
                    .theme(Theme.LIGHT)
                    .content(R.string.wellebex_inquiry_err_login_toast)
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            initIm();
                        }
                    }).show();
        }
    }

    /**
     * Passes a video-in notice to the host without adding a row, then updates the same sender
     * flag, queue banner and first-reply time that addChatEntity updates.
     */
    private void handleVideoInNotice(BaseCustomMessageEntity entity) {
        if (fragmentListener != null) {
            fragmentListener.onMessageReceived(entity);
        }
        lastMsgIsSelf = entity.getMessageSourceType() != MessageSourceType.LEFT;

        // 更新排队对话
        updateQueueTip(entity.getTime() + "");
        if (entity.getMessageSourceType() == MessageSourceType.LEFT && TextUtils.isEmpty(docFirstReplyTime)
                && (SystemSetUtils.isKnownMessageType(classType) || MessageClassType.OLT.getClassType().equalsIgnoreCase(classType))) {
            docFirstReplyTime = entity.getTime() + "";
        }
        updateFinishLayout();
    }

    /**
     * Creates a handler on the calling thread's looper on first use. Every pending callback and
     * message on it is cleared before posting, so at most one task posted here is pending at a
     * time.
     */
    private void postDelayedTask(Runnable task, long delayMillis) {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(task, delayMillis);
    }



    /**
     * A finger-down on the list collapses the input panels. Returning false lets the RecyclerView
     * still handle the touch for scrolling.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && v == messageSRLV.getRecyclerView()) {
                multimediaInputPanel.resetPanels();
            }
            return false;
        }
    };

    /**
     * Dispatches clicks for the doctor-name text, the comment button and the continue button by
     * view id, and for finishLayout by reference.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.onlineClickConsText) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("doc32Id", docId32);
                paramMap.put("docId", doctorId);
                activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            } else if (v == finishLayout) {
                showFinishDialog();
            } else if (v.getId() == R.id.commentTV) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("docId", docId32);
                // The evaluate screen receives docId32 under the "docId" key and regId as the
                // order id.
                paramMap.put("order_id", regId);
                paramMap.put("bundle_data_inquiry_type", classType);
                activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_DOC_EVALUATE.val(), paramMap);
            } else if (v.getId() == R.id.continueTV) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("doc32Id", docId32);
                paramMap.put("docId", doctorId);
                activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            }
        }
    };

    /**
     * Handles events from rows in chatAdapter: navigation to the doctor, image, map, article and
     * registration screens, the copy and revoke menu, resend, voice playback and check-in.
     */
    private final ChatMsgListener chatMsgListener = new ChatMsgListener() {

        // Passes 1 when patSign equals the START sign and 0 otherwise, and 1 only when schState
        // equals the START schedule status.
        private void startCheckIn() {
            OnlineChatNavigator.openRegDescWithSchedule(activity, consType, regId,
                    OnlineRegStatusEnums.PatSign.START.getPatSign() == patSign.intValue() ? 1 : 0,
                    OnlineRegStatusEnums.SchStatus.START.getSchStatus() != schState ? 0 : 1);
        }

        // Compares the chosen label with the copy and revoke labels; copying applies only to text
        // entities.
        private void onMenuItemSelected(String copyMenu, List<String> menus, BaseCustomMessageEntity entity, String revokeMenu,
                MessageDetailType type, int position) {
            if (copyMenu.equals(menus.get(position))) {
                if (entity instanceof MultimediaChatTextEntity) {
                    String content = entity.getContent();
                    AdvertUtils.copyToClipboard(activity, content, true);
                }
            } else if (revokeMenu.equals(menus.get(position))) {
                tryRevoke(entity, type);
            }
        }

        private void stopVoiceOnComplete(VoiceView view) {
            stopVoice(view);
        }

        // Checks the network first, then allows only text, audio, picture and prescription-picture
        // messages. On success a tip is saved carrying the revoked msgId, and addMessage uses a
        // tip's revoke id to replace the original row. Result code 508 gets its own toast.
        private void tryRevoke(final BaseCustomMessageEntity entity, MessageDetailType type) {
            if (!NetStatusUtil.isNetworkAvailable(activity)) {
                ToastHelper.showToast(activity, R.string.wellebex_inquiry_revoke_failed);
                return;
            }
            if (type != MessageDetailType.TEXT && type != MessageDetailType.AUDIO && type != MessageDetailType.PIC
                    && type != MessageDetailType.PRESCRIPTION_PIC) {
                ToastHelper.showToast(activity, R.string.wellebex_inquiry_type_not_revoke);
            } else {
                final String msgId = entity.getMsgId();
                IMManager.getInstance().revokeMessage(msgId, new ResultCallback() {
                    @Override
                    public void onException(Throwable e) {
                        ToastHelper.showToast(activity, R.string.wellebex_inquiry_revoke_exception);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 508) {
                            ToastHelper.showToast(activity, R.string.wellebex_inquiry_revoke_over_time);
                        } else {
                            ToastHelper.showToast(activity, R.string.wellebex_inquiry_revoke_failed);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        IMManager.getInstance().saveTipMessageSimple(entity.getSessionId(), false, entity.getTime(), msgId,
                                entity.getPatId(), entity.getPatName(), null, entity.getClassType(), entity.getOrderId(),
                                entity.getDcbId(), true,
                                entity.getChatType() == 0 ? MultimediaChatTypeEnum.SINGLE : MultimediaChatTypeEnum.TEAM);
                    }
                });
            }
        }

        @Override
        public void onDoctorHeadClick() {
            // The doctor profile opens only while chatting is allowed.
            if (!canNotChat) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("doc32Id", docId32);
                paramMap.put("docId", doctorId);
                activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            }
        }

        @Override
        public void onImagesClick(List<String> urls, int index) {
            // The package is set so the implicit action resolves inside this app. The URLs are
            // copied into an ArrayList because putStringArrayListExtra requires one.
            Intent intent = new Intent(OnlineChatActionConstants.ACTION_ONLINE_SHOW_IMAGES.val());
            intent.setPackage(activity.getPackageName());
            intent.putStringArrayListExtra("img_url", new ArrayList<>(urls));
            intent.putExtra("showDeleteBtn", false);
            intent.putExtra("tabIndex", index);
            startActivity(intent);
        }

        @Override
        public void onFillinIllnessClick(FillinIllnessMsgEntity entity) {
            // The fill-in-illness form opens only while patWordFlag is set.
            if (patWordFlag) {
                OnlineChatNavigator.openRegDesc(activity, consType, regId, 0);
            }
        }

        @Override
        public void onLocationClick(Double latitude, Double longitude, String address) {
            ParamMap paramMap = new ParamMap();
            // LocationInfo takes longitude first and latitude second, the reverse of this
            // callback's parameter order.
            LocationInfo info = new LocationInfo(longitude.doubleValue(), latitude.doubleValue(), address);
            paramMap.put(LocationInfo.class.getName(), info);
            activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_MAP.val(), paramMap);
        }

        @Override
        public void onMedicationRemindClick(MedicationRemindMsgEntity entity) {
            ParamMap paramMap = new ParamMap();
            paramMap.put("articlelUrl", entity.getUrl());
            paramMap.put("articleTitle", entity.getUserTitle());
            activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), paramMap);
        }

        @Override
        public void onPrpPayClick(PrpPayEntity entity) {
            openProcessInfo();
        }

        @Override
        public void onPatientInfoClick(Long msgPatId, Long msgRegId, String msgPatName) {
            // Internet consultations open the registration description; other types open the
            // patient-info screen with the message's regId and the chat's consType.
            if (ChatMessageConsType.OLT.getName().equals(consType)) {
                OnlineChatNavigator.openRegDesc(activity, consType, msgRegId, 0);
            } else {
                ParamMap paramMap = new ParamMap();
                paramMap.putLong("regId", msgRegId);
                paramMap.put("consType", consType);
                activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_PAT_INFO.val(), paramMap);
            }
        }

        @Override
        public void onRegInfoClick(RegInfoMsgEntity entity) {
            ParamMap paramMap = new ParamMap();
            paramMap.put("isPayedReglist", false);
            paramMap.put("isOtherplatReglist", true);
            paramMap.put("patId", patId);
            activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
        }

        @Override
        public void onDoctorInfoClick() {
            ParamMap paramMap = new ParamMap();
            paramMap.put("doc32Id", docId32);
            paramMap.put("docId", doctorId);
            activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
        }

        @Override
        public void onImageClick(String url) {
            if (!TextUtils.isEmpty(url)) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("img_url", url);
                // Opens the single-image viewer for a non-empty URL, with request code 1006.
                activity.startActivityForResultByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_IMAGE.val(), 1006, paramMap);
            }
        }

        @Override
        public void onMessageLongClick(View view, String content, final BaseCustomMessageEntity entity, final MessageDetailType type,
                MessageSourceType sourceType) {
            // Only this side's own rows (RIGHT) get a menu: text rows offer copy and revoke, other
            // rows only revoke. Setting menuEnabled to false turns the menu off.
            if (menuEnabled && entity != null && sourceType == MessageSourceType.RIGHT) {
                final List<String> menus = new ArrayList<>();
                final String revokeMenu = activity.getString(R.string.wellebex_inquiry_revoke_menu);
                final String copyMenu = activity.getString(R.string.wellebex_inquiry_copy_menu);
                if (type == MessageDetailType.TEXT) {
                    menus.add(copyMenu);
                }
                menus.add(revokeMenu);
                InquiryChatUtils.showBubbleMenu(activity, view, menus,
                        position -> onMenuItemSelected(copyMenu, menus, entity, revokeMenu, type, position));
            }
        }

        @Override
        public void onResendClick(BaseCustomMessageEntity entity, int position) {
            // The failed row is removed and the entity is reset (status cleared, marked as sent)
            // before it goes back through ChatMessageSender.
            removeMessage(position);
            entity.setMsgStatus(null);
            entity.setIsSend(true);
            ChatMessageSender.sendTypedMessage(activity.getResources(), entity, saveMsg, imUserInfo, consSwitch == 1);
        }

        @Override
        public void onVoiceClick(String path, final VoiceView view, long duration) {
            // Tapping the row that is already playing (same tag) stops it and returns. Tapping
            // another row stops the current clip and starts the new one. Stopping means handing
            // the view to setVoiceView, as stopVoice does.
            if (audioController != null) {
                try {
                    if (currentVoiceView != null) {
                        // Tags are cast to String, so a non-String tag throws and ends up in the
                        // catch below.
                        if (((String) view.getTag()).equals((String) currentVoiceView.getTag())) {
                            audioController.setVoiceView(currentVoiceView);
                            currentVoiceView = null;
                            return;
                        }
                        audioController.setVoiceView(currentVoiceView);
                    }
                    currentVoiceView = view;
                    audioController.playVoice(path, view);
                    // voiceHandler is cleared first, so only the latest clip's stop is pending.
                    // The stop fires after the clip's duration; for example, a 3000 ms clip is
                    // stopped 3 s after the tap.
                    if (voiceHandler != null) {
                        voiceHandler.removeCallbacksAndMessages(null);
                    } else {
                        voiceHandler = new Handler();
                    }
                    voiceHandler.postDelayed(() -> stopVoiceOnComplete(view), duration);
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().error(e);
                }
            }
        }

        @Override
        public void onVoiceComplete(VoiceView view) {
            stopVoice(view);
        }

        @Override
        public void onCheckInClick(CheckInMsgEntity entity) {
            super.onCheckInClick(entity);
            // Submits the report first; startCheckIn runs as its completion callback.
            OnlineChatNavigator.submitReport(activity, regId, patWordFlag, () -> startCheckIn());
        }

        @Override
        public void onConsPrescriptionClick(ConsPrescriptionMessageEntity entity, MessageSourceType sourceType) {
        }

        @Override
        public void onConsummatePatClick(ConsummatePatMessageEntity entity) {
        }
    };

    // 拉取一次消息至本地数据
    private void loadHistoryMessages(long currentTime) {
        // Queries up to 50 messages of the doctor session ending at currentTime, starting from the
        // consultation's createTime, or from 0 when it is missing. Results arrive in
        // onMessagesLoaded. Only NumberFormatException is caught.
        try {
            if (!TextUtils.isEmpty(createTime)) {
                // Any fractional part after '.' is cut off to fit the yyyy-MM-dd HH:mm:ss pattern.
                // createTime itself is overwritten, so later pages reuse the trimmed value.
                createTime = createTime.split("\\.")[0];
                long createTimeStamp = InquiryChatUtils.parseDateToMillis(createTime, "yyyy-MM-dd HH:mm:ss");
                imManager.queryMessages(createTimeStamp, currentTime, 50, imAccId, initialLoad, MultimediaChatTypeEnum.SINGLE, false, this);
            } else {
                imManager.queryMessages(0, currentTime, 50, imAccId, initialLoad, MultimediaChatTypeEnum.SINGLE, false, this);
            }
        } catch (NumberFormatException e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    /**
     * Runs once record permissions are granted. A missing controller or a false onStop result
     * shows the no-permission toast, and any throwable aborts silently. audioPath is taken only
     * when no recording is in progress, so onRecordEnd sends the file that was started.
     */
    private void startVoiceRecord() {
        try {
            if (audioController == null || !audioController.onStop()) {
                ToastHelper.showToast(activity, R.string.wellebex_inquiry_voice_no_permission);
                return;
            }
        } catch (Throwable e) {
            return;
        }
        multimediaInputPanel.startVoiceCountDown(0);
        if (voiceRecordIdle) {
            audioPath = audioController.getVoicePath();
            voiceRecordIdle = false;
        }
    }

    /**
     * 发送图片消息
     *
     * @param picPath     图片路径
     * @param requestCode
     */
    private void sendImage(String picPath, int requestCode) {
        // Loads the picture with rotation applied only to learn its size; width, height and path
        // go to the picture sender. A null or recycled bitmap, or any throwable, shows the
        // send-failure toast using the application context.
        try {
            Bitmap mBitmap = ImageHelper.loadRotatedBitmap(picPath);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                InquiryChatUtils.sendPictureMessage(activity,
                        requestCode,
                        canNotChat,
                        picPath,
                        mBitmap.getWidth(),
                        mBitmap.getHeight(),
                        imUserInfo, saveMsg, consSwitch == 1);
            } else {
                ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), R.string.wellebex_inquiry_send_fail_toast);
            }

        } catch (Throwable e) {
            ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), R.string.wellebex_inquiry_send_fail_toast);
        }
    }


    /**
     * 发送视频清晰度回复
     *
     * @param msg
     */
    private void sendVideoResolution(VideoResponseResolutionEntity msg) {
        // Fills the routing fields here without fillMsgBase, so no send flag or timestamp is set
        // in this method. The reply goes directly through imManager rather than ChatMessageSender.
        msg.setSessionId(imAccId);
        msg.setClassType(classType);
        msg.setOrderId(orderId);
        msg.setPatId(patId);
        imManager.sendMessage(msg, imUserInfo);
    }


    /**
     * 发送文本消息
     */
    private void sendTextMessage(String text) {
        // The entity is built first, but nothing is sent while canNotChat is true.
        MultimediaChatTextEntity mce = new MultimediaChatTextEntity();
        mce = fillMsgBase(mce);
        mce.setContent(text);
        if (!canNotChat) {
            ChatMessageSender.sendMessage(text, mce, saveMsg, imUserInfo, false, consSwitch == 1);
        }
    }

    /**
     * Pull-to-load uses the time of the top row as the upper bound for the next older page. If the
     * top row does not hold a BaseCustomMessageEntity, such as a plain String system notice,
     * nothing is loaded.
     */
    OnLoadListener loadListener = new OnLoadListener() {

        @Override
        public void onLoad(int sourceType, int pageSize, boolean bottom) {
            if (chatAdapter.getPageStore().getItemCount() > 0) {
                Object messageInfo = chatAdapter.getPageStore().getItem(0).getMessageInfo();
                if (messageInfo != null) {
                    if (BaseCustomMessageEntity.class.isAssignableFrom(messageInfo.getClass())) {
                        BaseCustomMessageEntity message = (BaseCustomMessageEntity) messageInfo;
                        historyTime = message.getTime();
                        loadHistoryMessages(historyTime);
                    }
                }
            }
        }
    };

    @Override
    public void onShow() {
        // Showing the fragment tells the host onFinish.
        if (fragmentListener != null) {
            fragmentListener.onFinish();
        }
    }

    @Override
    public void onEmojiMessage(MultimediaChatEmojiEntity multimediaChatEmojiEntity) {
        // No row is added for emoji messages here; the callback only runs the product-code and
        // match checks.
        String prdCodes = ChatClassTypeUtils.extractValue(multimediaChatEmojiEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (historyLoaded) {
            InquiryChatUtils.isMatchingRecord(
                    classType,
                    patId,
                    imAccId,
                    orderId,
                    multimediaChatEmojiEntity.getClassType(),
                    multimediaChatEmojiEntity.getPatId(),
                    multimediaChatEmojiEntity.getSessionId(),
                    multimediaChatEmojiEntity.getOrderId());
        }
    }

    /**
     * Acts only in count-limited mode. Internet and OLT chats show the remaining count in the hint
     * (consTimes 3 formats the hint with 3); other types get an empty hint.
     */
    public void updateInputHint() {
        if (consSwitch != 1) {
            return;
        }
        String inputHint = !MessageClassType.INTERNET.getConsType().equals(consType)
                && !MessageClassType.OLT.getConsType().equalsIgnoreCase(consType) ? ""
                : getString(R.string.hs_inquiry_input_hint, Integer.valueOf(consTimes));
        multimediaInputPanel.getEditText().setHint(inputHint);
        multimediaInputPanel.getEditText().setHintTextColor(getResources().getColor(R.color.wellebex_app_color_26_black));
    }

    /**
     * Sends a VideoBreakMessageEntity with event 5006 and the given roomNo directly through
     * imManager.
     */
    @Override
    public void onTextChanged(String roomNo){
        VideoBreakMessageEntity message = fillMsgBase(new VideoBreakMessageEntity());
        message.setEvent(5006);
        message.setRoomNo(roomNo);
        imManager.sendMessage(message, imUserInfo);
    }

    /**
     * For internet and OLT types only, reopens the input and hides the ended panel; it is used
     * after extra turns are granted.
     */
    public void showInputForInternet(){
        if((MessageClassType.INTERNET.getConsType().equalsIgnoreCase(consType)
                || MessageClassType.OLT.getConsType().equalsIgnoreCase(consType))) {
            multimediaInputLayout.setVisibility(View.VISIBLE);
            multimediaInputPanel.setVisibility(View.VISIBLE);
            chatEndLayout.setVisibility(View.GONE);
            updateFinishLayout();
            updateInputHint();
        }
    }

    /**
     * Stops the given view, or the current one when null is passed, then forgets currentVoiceView
     * unless the stop call throws. Exceptions are swallowed.
     */
    public void stopVoice(VoiceView voiceView) {
        try {
            // 传入的VoiceView为空，但有播放过程中的VoiceView，那么停止当前播放的
            if (null == voiceView) {
                if (null != currentVoiceView) {
                    audioController.setVoiceView(currentVoiceView);
                }
            } else {
                audioController.setVoiceView(voiceView);
            }
            currentVoiceView = null;
        } catch (Exception e) { }
    }

    // 普通自定义消息
    @Override
    public void onCustomMessage(BaseCustomMessageEntity entity) {
        // Routes custom messages by type after the product-code filter. It acts only once history
        // is loaded and the message matches this chat's class, patient, session and order. The
        // instanceof checks are tried in order, and the first match wins.
        String prdCodes = ChatClassTypeUtils.extractValue(entity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (historyLoaded) {

            if (InquiryChatUtils.isMatchingRecord(
                    classType,
                    patId,
                    imAccId,
                    orderId,
                    entity.getClassType(),
                    entity.getPatId(),
                    entity.getSessionId(),
                    entity.getOrderId())) {
                // A video-in notice stops voice playback before the host is told.
                if (entity instanceof VideoInNoticeMessageEntity) {
                    if (null != currentVoiceView) {
                        audioController.setVoiceView(currentVoiceView);
                    }
                    handleVideoInNotice(entity);
                } else if (entity instanceof VideoBreakMessageEntity) {
                    if (fragmentListener != null) {
                        fragmentListener.onMessageReceived(entity);
                    }
                } else if (entity instanceof VideoRefuseMessageEntity) {
                    // Refusals are drawn on the side opposite their source; a CENTER or null
                    // source stays null.
                    MessageSourceType sourceType = null;
                    if (entity.getMessageSourceType() == MessageSourceType.LEFT) {
                        sourceType = MessageSourceType.RIGHT;
                    } else if (entity.getMessageSourceType() == MessageSourceType.RIGHT) {
                        sourceType = MessageSourceType.LEFT;
                    }
                    addChatEntity(entity, sourceType, MessageDetailType.VIDEO_REFUSE);
                } else if (entity instanceof VideoCancelMessageEntity) {
                    if (entity.getMessageSourceType() == MessageSourceType.LEFT) {
                        if (fragmentListener != null) {
                            fragmentListener.onMessageReceived(entity);
                        }
                    }
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.VIDEO_CANCEL);
                } else if (entity instanceof VideoOverTimeMessageEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.VIDEO_OVER_TIME);
                } else if (entity instanceof SchedulingMessageEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.SCHEDULE);
                } else if (entity instanceof VideoFinishEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.DURATION);
                } else if (entity instanceof ConsulationEndingMessageEntity) {
                    // The consultation end is handled 1000 ms later through the
                    // consultationEndTask field, so onDestroy can cancel it.
                    messageSRLV.postDelayed(consultationEndTask, 1000);
                } else if (entity instanceof QueueStatusMessageEntity) {
                    // Only a negative range count hides the queue banner and adds a system row;
                    // non-negative counts are ignored.
                    int count = ((QueueStatusMessageEntity) entity).getRangeCount();
                    if (count < 0) {
                        hideQueueTip();
                        addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                    }
                } else if (entity instanceof TreatmentEndingMessageEntity) {
                    // Known types get the ending row and dialog; other types only hide the queue
                    // banner.
                    if (SystemSetUtils.isKnownMessageType(classType)) {
                        handleTreatmentEnd(entity);
                    } else {
                        hideQueueTip();
                    }
                } else if (entity instanceof VideoReceiveResolutionEntity) {
                    VideoReceiveResolutionEntity resolutionEntity = (VideoReceiveResolutionEntity) entity;
                    // An HD request asks the user, with a Wi-Fi or mobile hint chosen from the
                    // active network. Without a connected Wi-Fi or mobile network, resolutionId
                    // stays 0 and nothing is shown. The dialog is built once, so its hint reflects
                    // the network at the first request.
                    if (resolutionEntity.getResolution() == MultimediaVideoResolutionType.HD.getCode()) {
                        if (resolutionDialog == null) {
                            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo info = cm.getActiveNetworkInfo();
                            int resolutionId = 0;
                            if (info != null && info.isConnected()) {
                                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                    resolutionId = (R.string.wellebex_inquiry_video_resolution_wifi_hint);
                                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    resolutionId = (R.string.wellebex_inquiry_video_resolution_md_hint);
                                }
                            }
                            if (resolutionId != 0) {
                                resolutionDialog = new MaterialDialog.Builder(activity)
                                        .theme(Theme.LIGHT)
                                        .content(resolutionId)
                                        .positiveText(android.R.string.yes)
                                        .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                        .negativeText(android.R.string.cancel)
                                        .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                        .callback(new MaterialDialog.ButtonCallback() {

                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                // Both buttons send the same reply with event 5011
                                                // and HD type, true for accept and false for
                                                // decline, and also pass it to the host.
                                                VideoResponseResolutionEntity msg = new VideoResponseResolutionEntity(true);
                                                msg.setEvent(5011);
                                                msg.setResolutionType(MultimediaVideoResolutionType.HD);
                                                msg.setClassType(classType);
                                                sendVideoResolution(msg);
                                                if (fragmentListener != null) {
                                                    fragmentListener.onMessageReceived(msg);
                                                }
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                VideoResponseResolutionEntity msg = new VideoResponseResolutionEntity(false);
                                                msg.setEvent(5011);
                                                msg.setResolutionType(MultimediaVideoResolutionType.HD);
                                                msg.setClassType(classType);
                                                sendVideoResolution(msg);
                                                if (fragmentListener != null) {
                                                    fragmentListener.onMessageReceived(msg);
                                                }
                                            }
                                        })
                                        .build();
                            }
                        }
                        if (resolutionDialog != null && !resolutionDialog.isShowing()) {
                            resolutionDialog.show();
                        }
                    } else if (resolutionEntity.getResolution() == MultimediaVideoResolutionType.SD.getCode()) {
                        // An SD request is accepted without asking, and the user is told by a
                        // toast.
                        VideoResponseResolutionEntity msg = new VideoResponseResolutionEntity(true);
                        msg.setEvent(5011);
                        msg.setResolutionType(MultimediaVideoResolutionType.SD);
                        msg.setClassType(classType);
                        sendVideoResolution(msg);
                        if (fragmentListener != null) {
                            fragmentListener.onMessageReceived(msg);
                        }
                        ToastHelper.showToast(activity, R.string.wellebex_inquiry_video_change_resolution_to_sd_toast);
                    }
                } else if (entity instanceof TriageMessageEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.TRIAGE);
                } else if (entity instanceof CommonNoticeMessageEntity) {
                    addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                } else if (entity instanceof ConsummatePatMessageEntity) {
                    // 完善患者就诊档案
                } else if (entity instanceof ConsummatePatSuccessMessageEntity) {
                    // 完善档案成功
                } else if (entity instanceof PatientDeleteMessageEntity) {
                    // "Y" ends the chat view with the server message and adds a system row. "N"
                    // reopens the input. Other values do nothing.
                    PatientDeleteMessageEntity deleteEntity = (PatientDeleteMessageEntity) entity;
                    if ("Y".equals(deleteEntity.getDelete())) {
                        isReady();
                        multimediaChatFinishTxt.setText(deleteEntity.getExcMsg());
                        updateChatEndState(false);
                        addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                    } else if ("N".equals(deleteEntity.getDelete())) {
                        multimediaInputLayout.setVisibility(View.VISIBLE);
                        multimediaInputPanel.setVisibility(View.VISIBLE);
                    }
                } else if (entity instanceof PatEducationArticleEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.PATEDUCATION);
                } else if (entity instanceof OrderAcceptedMessageEntity) {
                    messageSRLV.postDelayed(orderAcceptedTask, 1000);
                } else if (entity instanceof SessionSwitchMessageEntity) {
                    // "N" closes the session, shows the doctor info and adds a system row; any
                    // other value reopens the input.
                    if ("N".equals(((SessionSwitchMessageEntity) entity).getIsOpen())) {
                        isReady();
                        updateChatEndState(false);
                        onlineDocInfoLayout.setVisibility(View.VISIBLE);
                        addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                    } else {
                        multimediaInputLayout.setVisibility(View.VISIBLE);
                        multimediaInputPanel.setVisibility(View.VISIBLE);
                        onlineDocInfoLayout.setVisibility(View.GONE);
                    }
                } else if (entity instanceof ConsSystemMessageEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.SYSTEM);
                } else if (entity instanceof GiftConversationSuccessMsgEntity) {
                    // The granted count replaces consTimes (null gives 0) before the input is
                    // shown again.
                    GiftConversationSuccessMsgEntity giftSuccess = (GiftConversationSuccessMsgEntity) entity;
                    consTimes = (giftSuccess.getRemainMsgCount() != null ? giftSuccess.getRemainMsgCount() : 0);
                    addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                    showInputForInternet();
                } else if (entity instanceof RegInfoMsgEntity) {
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.REG_INFO);
                }
                else if (entity instanceof PatientMessageEntity) {
                    // A patient-info message clears patWordFlag, so later fill-in-illness rows are
                    // neither listed nor acted on.
                    patWordFlag = false;
                    addChatEntity(entity, entity.getMessageSourceType(), MessageDetailType.PATIENT_INFO);
                } else if (entity instanceof CheckInMsgEntity) {
                    addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                }
                else if (entity instanceof PrpPayEntity) {
                    // Refreshes the unpaid-order row before adding its system row.
                    checkUnPayOrder();
                    addChatEntity(entity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
                }
            }
        }
    }

    @Override
    public void onAVChatMessage(MultimediaChatAVChatEntity chatAVChatEntity) {
        // Unlike custom, audio and location messages, av-chat rows are added without waiting for
        // historyLoaded.
        String prdCodes = ChatClassTypeUtils.extractValue(chatAVChatEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (InquiryChatUtils.isMatchingRecord(
                classType,
                patId,
                imAccId,
                orderId,
                chatAVChatEntity.getClassType(),
                chatAVChatEntity.getPatId(),
                chatAVChatEntity.getSessionId(),
                chatAVChatEntity.getOrderId())) {
            addChatEntity(chatAVChatEntity, chatAVChatEntity.getMessageSourceType(), MessageDetailType.AVCHAT);
        }
    }

    @Override
    public void onTextMessage(MultimediaChatTextEntity chatTextEntity) {
        String prdCodes = ChatClassTypeUtils.extractValue(chatTextEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (InquiryChatUtils.isMatchingRecord(
                classType,
                patId,
                imAccId,
                orderId,
                chatTextEntity.getClassType(),
                chatTextEntity.getPatId(),
                chatTextEntity.getSessionId(),
                chatTextEntity.getOrderId())) {
            // Text whose deprecated value is 21 or higher is dropped; onMessagesLoaded and
            // onPicMessage use the same cut-off.
            if (chatTextEntity.getDeprecated() != null
                    && chatTextEntity.getDeprecated() >= 21) {
                return;
            }
            addChatEntity(chatTextEntity, chatTextEntity.getMessageSourceType(), MessageDetailType.TEXT);
        }
    }

    @Override
    public void onFileMessage(MultimediaChatFileEntity fileEntity) {

    }

    @Override
    public void onAudioMessage(MultimediaChatAudioEntity chatAudioEntity) {
        // Audio rows are added only after history has loaded and the message matches this chat.
        String prdCodes = ChatClassTypeUtils.extractValue(chatAudioEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (historyLoaded && InquiryChatUtils.isMatchingRecord(
                classType,
                patId,
                imAccId,
                orderId,
                chatAudioEntity.getClassType(),
                chatAudioEntity.getPatId(),
                chatAudioEntity.getSessionId(),
                chatAudioEntity.getOrderId())) {
            addChatEntity(chatAudioEntity, chatAudioEntity.getMessageSourceType(), MessageDetailType.AUDIO);
        }
    }

    @Override
    public void onMessagesLoaded(boolean result, List<MultimediaChatMsgEntity<Object>> datas, boolean load, long localTime) {
        // Callback for each loadHistoryMessages page. It filters the page into rows to show and
        // decides whether to keep paging back before revealing the list. It then checks the last
        // matching message until that check has run once.
        try {
            // A failed query reveals the list as it is, marks history as loaded and starts live
            // listening.
            if (!result) {
                activity.dismissProgress();
                messageSRLV.setVisibility(View.VISIBLE);
                messageSRLV.resetLoadState();
                historyLoaded = true;
                imManager.addMessageListener(this);
                return;
            }

            List<MultimediaChatMsgEntity<Object>> filtered = null;
            List<MultimediaChatMsgEntity<Object>> handled = null;
            if (!ListUtils.isEmpty(datas)) {
                filtered = new ArrayList<>();
                handled = new ArrayList<>();
                for (MultimediaChatMsgEntity<Object> data : datas) {
                    if (BaseCustomMessageEntity.class.isAssignableFrom(data.getMessageInfo().getClass())) {
                        BaseCustomMessageEntity info = (BaseCustomMessageEntity) data.getMessageInfo();
                        // 过滤
                        String prdCodes = ChatClassTypeUtils.extractValue(info.getRemoteExtension(), "prdCodes");
                        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
                            continue;
                        }
                        if (InquiryChatUtils.isMatchingRecord(
                                classType,
                                patId,
                                imAccId,
                                orderId,
                                info.getClassType(),
                                info.getPatId(),
                                info.getSessionId(),
                                info.getOrderId())) {
                            // NONE rows, consultation-ending messages and repeats are not listed.
                            // The duplicate check runs last, so skipped types are not recorded as
                            // seen.
                            if (data.getMessageDetailType() != MessageDetailType.NONE && !(data.getMessageInfo() instanceof ConsulationEndingMessageEntity) && addMsgIfNew(info)) {
                                // Separators follow the same 600,000 ms rule as addTimeIfNeeded,
                                // except that check-in messages never get one. lastMsgTime
                                // advances for every new candidate.
                                if (info.getTime() - lastMsgTime > 10 * 60 * 1000 && !(data.getMessageInfo() instanceof CheckInMsgEntity)) {
                                    BaseCustomMessageEntity timeMessage = new MultimediaChatTimeEntity();
                                    timeMessage.setTime(info.getTime());
                                    MultimediaChatMsgEntity<Object> timeObject = new MultimediaChatMsgEntity<Object>(
                                            MessageSourceType.CENTER,
                                            MessageDetailType.TIME, timeMessage);
                                    filtered.add(timeObject);
                                }
                                lastMsgTime = info.getTime();
                                // 更新语音标识
                                if (data.getMessageInfo() instanceof MultimediaChatAudioEntity) {
                                    MultimediaChatAudioEntity audioEntity = (MultimediaChatAudioEntity) data.getMessageInfo();
                                    String msgId = audioEntity.getMsgId();
                                    // Audio read state is restored from the local table when a row
                                    // for that msgId exists.
                                    if (AudioMsgDBUtils.isMessageExsit(msgId)) {
                                        audioEntity.setRead(AudioMsgDBUtils.isMessageRead(msgId));
                                    }
                                }
                                // The deprecated cut-off and the fill-in and check-in conditions
                                // are applied after the message is recorded as seen, so a hidden
                                // message stays hidden if it is delivered again.
                                if (info.getDeprecated() == null
                                        || info.getDeprecated() < 21) {
                                    if (data.getMessageInfo() instanceof FillinIllnessMsgEntity) {
                                        if (patWordFlag) {
                                            filtered.add(data);
                                        }
                                    } else if (data.getMessageInfo() instanceof CheckInMsgEntity) {
                                        // Check-in rows appear only for a successful registration
                                        // whose patSign equals START; patSign is null-checked
                                        // before unboxing.
                                        if (regState == OnlineRegStatusEnums.RegStatus.RegSuccess.getPatStatus() && patSign != null && patSign == OnlineRegStatusEnums.PatSign.START.getPatSign()) {
                                            filtered.add(data);
                                        }
                                    } else {
                                        filtered.add(data);
                                    }
                                }
                            }
                            // handled collects every matching message, shown or not, so the
                            // last-message check below also sees hidden types.
                            handled.add(data);
                        }
                    }
                }
            }
            // A localTime of 0 keeps the previous historyTime.
            if (localTime != 0) {
                historyTime = localTime;
            }
            if (!ListUtils.isEmpty(filtered)) {
                // Few rows during a paging load: the list stays hidden while these rows are added,
                // and the next older page is queried at once. This repeats until more than 7 rows
                // would exist or a page comes back empty.
                if (!needLoadMore(filtered.size()) && load) {
                    messageSRLV.setVisibility(View.GONE);
                    chatAdapter.addItems(filtered, true);
                    scrollToPosition2(filtered.size() - 1);
                    loadHistoryMessages(
                            historyTime
                    );
                } else {
                    activity.dismissProgress();
                    messageSRLV.setVisibility(View.VISIBLE);
                    // pos is the last row after the insert; for example, 20 shown and 5 new gives
                    // 24. Without autoScroll it becomes 5 - 1 plus the last visible index, for
                    // example 4 + 3 = 7.
                    int pos = chatAdapter.getPageStore().getItemCount() + filtered.size() - 1;
                    if (!autoScroll) {
                        RecyclerView.LayoutManager manager = messageSRLV.getRecyclerView().getLayoutManager();
                        if (manager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                            pos = pos - chatAdapter.getPageStore().getItemCount() + linearManager.findLastVisibleItemPosition();
                        }
                    }
                    chatAdapter.addItems(filtered, true);
                    scrollToPosition2(pos);
                    historyLoaded = true;
                }
                // A non-paging load ends pull-to-refresh for this chat.
                if (!load) {
                    messageSRLV.setOnRefreshListener(null);
                    messageSRLV.setEnabled(false);
                    historyLoaded = true;
                }
            } else {
                // An empty paging result queries again from historyTime. The first empty
                // non-paging result retries once, from historyTime when rows exist and from
                // initialTime otherwise. A later empty result finishes loading.
                if (load) {
                    loadHistoryMessages(
                            historyTime);
                } else if (initialLoad) {
                    initialLoad = false;
                    if (chatAdapter.getItems().size() > 0 && 0 != historyTime) {
                        loadHistoryMessages(
                                historyTime);
                    } else {
                        loadHistoryMessages(
                                initialTime);
                    }
                } else {
                    activity.dismissProgress();
                    messageSRLV.setVisibility(View.VISIBLE);
                    messageSRLV.setOnRefreshListener(null);
                    messageSRLV.setEnabled(false);
                    historyLoaded = true;
                    imManager.addMessageListener(this); // a chat without history still hears its live messages
                }
            }
            // Once more than 7 rows exist, later pages keep the visible position.
            if (needLoadMore(0)) {
                autoScroll = false;
            }
            // The last entry of the page decides whether to restore the ending dialog, a video
            // notice less than 10 minutes old, or a deletion state.
            if (checkLastMessage && !ListUtils.isEmpty(handled)) {
                Object object = handled.get(handled.size() - 1).getMessageInfo();
                if (object instanceof TreatmentEndingMessageEntity) {
                    TreatmentEndingMessageEntity endEntity = (TreatmentEndingMessageEntity) object;
                    if (InquiryChatUtils.isMatchingRecord(
                            classType,
                            patId,
                            imAccId,
                            orderId,
                            endEntity.getClassType(),
                            endEntity.getPatId(),
                            endEntity.getSessionId(),
                            endEntity.getOrderId())) {
                        handleTreatmentEnd(endEntity);
                    }
                } else if (object instanceof VideoInNoticeMessageEntity) {
                    VideoInNoticeMessageEntity videoEntity = (VideoInNoticeMessageEntity) object;
                    if (InquiryChatUtils.isMatchingRecord(
                            classType,
                            patId,
                            imAccId,
                            orderId,
                            videoEntity.getClassType(),
                            videoEntity.getPatId(),
                            videoEntity.getSessionId(),
                            videoEntity.getOrderId())) {
                        if (System.currentTimeMillis() - videoEntity.getTime() < 10 * 60 * 1000) {
                            handleVideoInNotice((VideoInNoticeMessageEntity) object);
                        }
                    }
                } else if (object instanceof PatientDeleteMessageEntity) {
                    PatientDeleteMessageEntity entity = (PatientDeleteMessageEntity) object;
                    if ("Y".equals(entity.getDelete())) {
                        isReady();
                        multimediaChatFinishTxt.setText(entity.getExcMsg());
                        updateChatEndState(false);
                    }
                }
                checkLastMessage = false;
                // The live message listener is registered here, or earlier when loading ends
                // without history or fails.
                imManager.addMessageListener(this);
            }
        } catch (Exception e) {
            // Any exception still ends loading: the progress and refresh spinners stop and live
            // listening starts, so the chat stays usable.
            activity.dismissProgress();
            messageSRLV.setRefreshing(false);
            historyLoaded = true;
            imManager.addMessageListener(this);
            AppManager.getInstance().getLogger().error(e);
        }
    }

    /**
     * For internet and OLT chats only: collapses the panels, hides the input, comment and continue
     * buttons, and shows the ended panel with the count-exhausted text.
     */
    public void showGiftEnd() {
        if (MessageClassType.INTERNET.getConsType().equals(consType) ||
                MessageClassType.OLT.getConsType().equalsIgnoreCase(consType)) {
            isReady();
            multimediaInputPanel.setVisibility(View.GONE);
            multimediaInputLayout.setVisibility(View.GONE);
            commentTV.setVisibility(View.GONE);

            String endMsg = activity.getString(R.string.hs_chat_msg_gift_end_hint);
            multimediaChatFinishTxt.setText(endMsg);
            chatEndLayout.setVisibility(View.VISIBLE);
            continueTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_fragment_chat_room;
    }

    /**
     * Dismisses the picture dialog, reports whether the more-panel was open, then collapses the
     * panels. Several end-of-chat paths call it just to collapse the panels.
     */
    @Override
    public boolean isReady() {
        if (picChooseDialog != null && picChooseDialog.isShowing()) {
            picChooseDialog.dismiss();
        }
        boolean isReady = multimediaInputPanel.isMorePanelShown();
        multimediaInputPanel.resetPanels();
        return isReady;
    }

    /**
     * Order matters here. EventBus registration and the listeners come first, readArguments must
     * run before initChatView, and IM setup starts only when chatting is allowed; otherwise the
     * not-accepted tip is shown and the voice toggle hidden.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        if (activity instanceof ImDismissCallback) {
            fragmentListener = (ImDismissCallback) activity;
        }
        this.imManager = IMManager.getInstance();
        audioController = new MultimediaAudioForWellebexController(activity);
        imManager.addStatusListener(this);
        readArguments();
        initChatView();
        menuEnabled = true;
        if (canNotChat) {
            multimediaQueueTip.setText(getString(R.string.wellebex_inquiry_not_accepted_tip_hint));
            multimediaQueueTip.setVisibility(View.VISIBLE);
            multimediaInputPanel.getChatAudioOrKeyboardBtn().setVisibility(View.GONE);
        } else {
            initIm();
        }
    }

    /**
     * Input-panel callbacks. Text, function taps and the voice button check whether the IM
     * controller is idle; if it is, they log in again and carry out the action in the login
     * callback, with a failure toast when login fails.
     */
    private final ChatEventAdapter chatWidgetListener = new ChatEventAdapter() {

        @Override
        public void onRecordEnd(long duration) {
            // A zero duration means the button was only tapped: playback is stopped and the state
            // returns to idle without sending anything.
            if (duration == 0) {
                // 只是按了一下
                try {
                    if (null != audioController) {
                        audioController.stopVoice();
                    }
                } catch (Exception e) { }
                voiceRecordIdle = true;
            } else {
                // An end event without a started recording, still idle, is ignored. Otherwise the
                // recorder is released and the file at audioPath is sent with its duration.
                if (voiceRecordIdle || null == audioController) {
                    return;
                }
                audioController.release();
                voiceRecordIdle = true;
                if (!TextUtils.isEmpty(audioPath)) {
                    //发送语音消息
                    MultimediaChatAudioEntity chatAudioEntity = new MultimediaChatAudioEntity();
                    chatAudioEntity = fillMsgBase(chatAudioEntity);
                    chatAudioEntity.setPath(audioPath);
                    chatAudioEntity.setDuration(duration);
                    ChatMessageSender.sendMessage(
                            activity.getResources().getString(R.string.wellebex_message_content_type_audio),
                            chatAudioEntity,
                            saveMsg,
                            imUserInfo, false, consSwitch == 1);
                }
            }
        }

        @Override
        public void onSendResult(boolean ok, String message) {
        }

        @Override
        public void onFunctionTap(final View v, ChatFunctionRes item) {
            if (null == item) {
                return;
            }
            // 未登录IM时先重新登录
            if (IMManager.getInstance().isControllerIdle()) {
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_toast);
                IMManager.getInstance().setLoggingIn(false);
                IMManager.getInstance().login((success, msg)->openChatMenuOnLogin(v,item,success,msg));
            } else {
                handleChatMenu(v, item);
            }
        }

        private void openChatMenuOnLogin(View v,ChatFunctionRes item,boolean success,String msg){
            if(success){
                handleChatMenu(v, item);
            }else{
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_fail_toast);
            }
        }

        // The voice button path: after an IM re-login when needed, it requests storage and
        // record-audio permissions.
        @Override
        public void onCancel() {
            // 未登录IM时先重新登录
            if (IMManager.getInstance().isControllerIdle()) {
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_toast);
                IMManager.getInstance().setLoggingIn(false);
                IMManager.getInstance().login((success, msg)->openAudioOnLogin(success,msg));
            } else {
                requestVoicePermissions();
            }
        }

        private void openAudioOnLogin(boolean success,String msg){
            if(success){
                requestVoicePermissions();
            }else{
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_fail_toast);
            }
        }

        // Acts only for hosts based on OnlineChatBaseActivity, which gets permissionListener so
        // the permission result reaches it. Request code 1104 ties the result and the settings
        // dialog to this flow.
        private void requestVoicePermissions() {
            if(activity instanceof OnlineChatBaseActivity) {
                ((OnlineChatBaseActivity) activity).setPermissionCallback(permissionListener);
                PermissionUtils.requestPermissions(activity, 1104, permissionListener,
                        PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                        PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                        PermissionUtils.PermissionEnums.PERMISSION_RECORD_AUDIO
                );
            }
        }


        @Override
        public void onTextInput(final String msg) {
            if (TextUtils.isEmpty(msg)) {
                ToastHelper.showToastWithColor(activity, getString(R.string.wellebex_inquiry_chat_msg_not_null_toast), SuperToast.Background.WHITE, 4500);
                return;
            }
            // 未登录IM时先重新登录
            if (IMManager.getInstance().isControllerIdle()) {
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_toast);
                IMManager.getInstance().setLoggingIn(false);
                IMManager.getInstance().login((success, errMsg)->sendTextOnLogin(msg,success,errMsg));
            } else {
                sendTextMessage(msg);
            }

        }

        private void sendTextOnLogin(String msg,boolean success,String errMsg){
            if(success){
                sendTextMessage(msg);
            }else{
                ToastHelper.showToast(activity, R.string.wellebex_reload_im_server_fail_toast);
            }
        }
    };

    /**
     * Denials for 1104 open the app-settings dialog with the denied list. A grant starts recording
     * only when visited is true.
     */
    private final PermissionUtils.PermissionResultListener permissionListener = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissionList) {
            if (ListUtils.isEmpty(deniedPermissionList)){
                return;
            }
            if(requestCode == 1104) {
                PermissionUtils.showAppSettingsDialogForResult(activity, PermissionUtils.getPermissionMessage(deniedPermissionList), 1104, permissionListener);
            }
        }

        @Override
        public void onPermissionGranted(int requestCode, boolean visited) {
            if (requestCode != 1104){
                return;
            }
            if(visited){
                startVoiceRecord();
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    @Override
    public void onTipMessage(MultimediaChatTipEntity tipEntity) {
        // Tips are added as CENTER rows through addChatEntity, where addMessage swaps them in for
        // the revoked row.
        String prdCodes = ChatClassTypeUtils.extractValue(tipEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (InquiryChatUtils.isMatchingRecord(classType, patId, imAccId, orderId, tipEntity.getClassType(), tipEntity.getPatId(), tipEntity.getSessionId(), tipEntity.getOrderId())) {
            addChatEntity(tipEntity, MessageSourceType.CENTER, MessageDetailType.TIP);
        }
    }

    @Override
    public void onPicMessage(MultimediaChatPicEntity picEntity) {
        // Pictures skip the historyLoaded gate and use the same deprecated cut-off of 21 as text.
        String prdCodes = ChatClassTypeUtils.extractValue(picEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (InquiryChatUtils.isMatchingRecord(
                classType,
                patId,
                imAccId,
                orderId,
                picEntity.getClassType(),
                picEntity.getPatId(),
                picEntity.getSessionId(),
                picEntity.getOrderId())) {
            if (picEntity.getDeprecated() != null
                    && picEntity.getDeprecated() >= 21) {
                return;
            }
            addChatEntity(picEntity, picEntity.getMessageSourceType(), MessageDetailType.PIC);
        }

    }

    @Override
    public void onLocationMessage(MultimediaChatLocationEntity locationEntity) {
        // Location rows are added only after history has loaded.
        String prdCodes = ChatClassTypeUtils.extractValue(locationEntity.getRemoteExtension(), "prdCodes");
        if (ChatClassTypeUtils.isPrdCodeRestricted(activity, prdCodes)) {
            return;
        }
        if (historyLoaded && InquiryChatUtils.isMatchingRecord(
                classType,
                patId,
                imAccId,
                orderId,
                locationEntity.getClassType(),
                locationEntity.getPatId(),
                locationEntity.getSessionId(),
                locationEntity.getOrderId())) {
            addChatEntity(locationEntity, locationEntity.getMessageSourceType(), MessageDetailType.LOCATION);
        }
    }


    @Override
    public void onReset() {
        // Stops whatever clip is playing.
        stopVoice(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles images from the camera (529, one "imgPath"), the album (532, a "selectItems"
        // list) and the map picker (1005, a LocationInfo). Only RESULT_OK with non-null data is
        // processed.
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == 529) && (data != null)) {
                String bitmapPath = data.getStringExtra("imgPath");
                if (!TextUtils.isEmpty(bitmapPath)) {
                    sendImage(bitmapPath, requestCode);
                }
            } else if (requestCode == 532 && data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                if (!ListUtils.isEmpty(paths)) {
                    // Each selected path that still exists on disk is sent as its own picture
                    // message, in list order.
                    for (String picPath : paths) {
                        if (!TextUtils.isEmpty(picPath)) {
                            File picFile = new File(picPath);
                            if (picFile.exists()) {
                                sendImage(picPath, requestCode);
                            }
                        }
                    }
                }
            } else if (requestCode == 1005 && data != null) {
                LocationInfo info = data.getParcelableExtra(LocationInfo.class.getName());
                if (info != null) {
                    MultimediaChatLocationEntity mce = new MultimediaChatLocationEntity();
                    mce = fillMsgBase(mce);
                    mce.setAddress(info.getAddress());
                    mce.setLatitude(info.getLatitude());
                    mce.setLongitude(info.getLongitude());

                    ChatMessageSender.sendMessage(
                            activity.getResources().getString(R.string.wellebex_message_content_type_location),
                            mce,
                            saveMsg,
                            imUserInfo, false, consSwitch == 1);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Tears down in this order: pending handler work, the picture dialog, voice playback, the
        // delayed runnables on messageSRLV, the online-state subscription, the IM listeners,
        // EventBus and the poll timer, then super.onDestroy.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (picChooseDialog != null) {
            if (picChooseDialog.isShowing()) {
                picChooseDialog.dismiss();
            }
            picChooseDialog = null;
        }
        if (null != audioController && null != currentVoiceView) {
            audioController.setVoiceView(currentVoiceView);
        }
        if (null != voiceHandler) {
            voiceHandler.removeCallbacksAndMessages(null);
            voiceHandler = null;
        }
        if (null != messageSRLV) {
            // 防止出现内存泄漏
            messageSRLV.removeCallbacks(consultationEndTask);
            messageSRLV.removeCallbacks(orderAcceptedTask);
        }
        // Unsubscribes the single account that initImSession subscribed.
        List<String> imAccountIds = new ArrayList<>();
        imAccountIds.add(imAccId);
        imManager.unsubscribeOnlineState(imAccountIds, null);
        imManager.removeMessageListener(this);
        imManager.removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        // 停止轮询任务
        if (null != timer) {
            timer.cancel();
        }

        super.onDestroy();
    }

    // 语音播放后标记已读
    public void onEventMainThread(MultimediaChatAudioEntity audio) {
        // Matches the played audio by uri against every handled entity and saves the read flag for
        // unread matches. All entities sharing the uri are updated.
        if (audio == null) {
            return;
        }
        String audioId = audio.getUri();
        for (BaseCustomMessageEntity entity : handledEntities) {
            if (entity instanceof MultimediaChatAudioEntity) {
                MultimediaChatAudioEntity audioEntity = (MultimediaChatAudioEntity) entity;
                if (!audioEntity.isRead() && null != audioId && audioId.equals(audioEntity.getUri())) {
                    audioEntity.setRead(true);
                    InquiryChatUtils.saveIMMessageRecord(entity);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Stops playback when the screen leaves the foreground.
        super.onPause();
        stopVoice(currentVoiceView);
    }

    @Override
    public void onResume() {
        // Refreshes the unpaid-order row each time the screen resumes.
        super.onResume();
        checkUnPayOrder();
    }

    public void scrollToLast(){
        // Uses the adapter's item count; an empty list does not scroll.
        int pos = chatAdapter.getItemCount();
        if(pos > 0) {
            scrollToPosition2(pos - 1);
        }
    }

    /**
     * 删除某个消息
     *
     * @param position 需要删除的消息位置
     */
    public void removeMessage(int position) {
        // Used by onResendClick to drop the failed row before the message is resent.
        chatAdapter.removeItemAt(position);
    }

    /**
     * 发送结束回复
     */
    public void sendEndingResponse(String endString) {
        // Sends a treatment-ending reply with event 112 and result false, carrying endString as
        // the message text.
        TreatmentEndingResponseEntity ere = new TreatmentEndingResponseEntity();
        ere = fillMsgBase(ere);
        ere.setEvent(112);
        ere.setResult(false);
        ChatMessageSender.sendMessage(endString, ere, saveMsg, imUserInfo, false, consSwitch == 1);
    }

    /**
     * Same side swap as the refusal branch in onCustomMessage.
     */
    public void onEventMainThread(
            VideoRefuseMessageEntity entity) {
        // Unlike that branch, this path checks neither historyLoaded nor the chat match.
        if (entity == null) {
            return;
        }

        MessageSourceType sourceType = null;
        if (entity.getMessageSourceType() == MessageSourceType.LEFT) {
            sourceType = MessageSourceType.RIGHT;
        } else if (entity.getMessageSourceType() == MessageSourceType.RIGHT) {
            sourceType = MessageSourceType.LEFT;
        }
        addChatEntity(entity, sourceType, MessageDetailType.VIDEO_REFUSE);
    }

    // 本端发出的消息
    public void onEventMainThread(CustomMessageRecord record) {
        // Shows messages this side sent when the class type and order match, ignoring case. Text,
        // audio, picture and prescription-picture rows go straight to addMessage, which skips the
        // duplicate check, separators and record saving. Other types go through addChatEntity, and
        // check, inspection and document sends also add a plain String system notice.
        if (record == null || record.getMessage() == null) {
            return;
        }
        BaseCustomMessageEntity messageEntity = record.getMessage();
        if (classType.equalsIgnoreCase(messageEntity.getClassType())
                && orderId.equalsIgnoreCase(messageEntity.getOrderId())) {
            if (messageEntity instanceof MultimediaChatTextEntity) {
                addMessage(new MultimediaChatMsgEntity<Object>(MessageSourceType.RIGHT, MessageDetailType.TEXT, messageEntity));
            } else if (messageEntity instanceof MultimediaChatAudioEntity) {
                addMessage(new MultimediaChatMsgEntity<Object>(MessageSourceType.RIGHT, MessageDetailType.AUDIO, messageEntity));
            } else if (messageEntity instanceof MultimediaChatPicEntity) {
                addMessage(new MultimediaChatMsgEntity<Object>(MessageSourceType.RIGHT, MessageDetailType.PIC, messageEntity));
            } else if (messageEntity instanceof PrescriptionOldMessageEntity) {
                addMessage(new MultimediaChatMsgEntity<Object>(MessageSourceType.RIGHT, MessageDetailType.PRESCRIPTION_PIC, messageEntity));
            } else if (messageEntity instanceof MultimediaChatLocationEntity) {
                addChatEntity(messageEntity, MessageSourceType.RIGHT, MessageDetailType.LOCATION);
            } else if (messageEntity instanceof TreatmentEndingResponseEntity) {
                // A sent ending reply collapses the input panels.
                isReady();
                addChatEntity(messageEntity, MessageSourceType.CENTER, MessageDetailType.SYSTEM);
            } else if (messageEntity instanceof ConsPrescriptionMessageEntity) {
                addChatEntity(messageEntity, MessageSourceType.RIGHT, MessageDetailType.CONS_PRESRIPTION);
            } else if (messageEntity instanceof CheckMessageEntity) {
                addChatEntity(messageEntity, MessageSourceType.RIGHT, MessageDetailType.CHECK);
                String sendClinicCheckInfo = activity.getResources().getString(R.string.wellebex_inquiry_send_check_info);
                MultimediaChatMsgEntity<Object> message = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, sendClinicCheckInfo);
                addMessage(message);
            } else if (messageEntity instanceof InspectionMessageEntity) {
                addChatEntity(messageEntity, MessageSourceType.RIGHT, MessageDetailType.INSPECTION);
                String sendInspectionInfo = activity.getResources().getString(R.string.wellebex_inquiry_send_inspection_info);
                MultimediaChatMsgEntity<Object> message = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, sendInspectionInfo);
                addMessage(message);
            } else if (messageEntity instanceof DocumentMessageEntity) {
                addChatEntity(messageEntity, MessageSourceType.RIGHT, MessageDetailType.DOCUMENT);
                String sendDocumentInfo = activity.getResources().getString(R.string.wellebex_inquiry_send_document_info);
                MultimediaChatMsgEntity<Object> message = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, sendDocumentInfo);
                addMessage(message);
            }
        }
    }

    /**
     * 发送消息成功后, 根据消息类型更新状态
     *
     * @param messageEntity 发出去的消息封装
     */
    public void onEventMainThread(CustomMessageInfo messageEntity) {
        // Runs after a send succeeds. In count-limited internet or OLT mode, each text or audio
        // send uses one turn; for example, consTimes 1 becomes 0 and the count-exhausted view
        // appears. Otherwise a supplied remainMsgCount counts down. Reaching 0 finishes the
        // consultation as a user finish. Reaching exactly 10, or having no doctor reply yet, shows
        // the tip and returns before scrolling.
        if (consSwitch == 1 && (MessageClassType.INTERNET.getConsType().equalsIgnoreCase(consType) || MessageClassType.OLT.getConsType().equalsIgnoreCase(consType))) {
            // 赠送类聊天 每次发送次数减一
            BaseCustomMessageEntity entityTemp = messageEntity.getMessage();
            if (entityTemp instanceof MultimediaChatTextEntity || entityTemp instanceof MultimediaChatAudioEntity) {
                consTimes--;
                updateInputHint();
                if (consTimes <= 0) {
                    showGiftEnd();
                }
            }
        } else {
            if (-666 != remainMsgCount) {
                remainMsgCount--;
                if (remainMsgCount <= 0) {
                    finishConsultation(regId, true);
                } else {
                    if (remainMsgCount == 10 || TextUtils.isEmpty(docFirstReplyTime)) {
                        lastMsgIsSelf = true;
                        updateQueueTip(docFirstReplyTime);
                        return;
                    }
                    lastMsgIsSelf = false;
                    updateQueueTip(docFirstReplyTime);
                }
            }
        }
        // Reached in count-limited mode and on the other paths; the early return above skips it.
        scrollToLast();

    }

    /**
     * 消息发送失败时更新对应消息的状态
     *
     * @param event 事件回调的内容
     */
    public void onEventMainThread(CustomMessageHolder event) {
        // A send failure marks the first row with the same msgId as FAIL and refreshes the
        // adapter; a null msgId in the event matches nothing.
        if(null != event && null != event.getEntity()) {
            for (int i = 0; i < chatAdapter.getItemCount(); i++) {
                MultimediaChatMsgEntity<Object> item = chatAdapter.getItem(i);
                Object tempItem = item.getMessageInfo();
                if(tempItem instanceof BaseCustomMessageEntity) {
                    BaseCustomMessageEntity bce = (BaseCustomMessageEntity) tempItem;
                    if (null != event.getEntity().getMsgId() && event.getEntity().getMsgId().equals(bce.getMsgId())) {
                        bce.setMsgStatus(ChatMsgStatusEnum.FAIL);
                        chatAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Switches the comment button to the commented style, the same as commentType 1 in
     * updateCommentView.
     */
    public void onEventMainThread(CommentDoneEvent event) {
        commentTV.setVisibility(View.VISIBLE);
        commentTV.setText(R.string.wellebex_inquiry_order_commented);
        commentTV.setBackgroundResource(R.drawable.wellebex_inquiry_transparent_grey);
        commentTV.setTextColor(getResources().getColor(R.color.wellebex_inquiry_online_schlist_btn));
        commentTV.setClickable(false);
    }

    public void onEventMainThread(StatusEvent event) {
        // Removes the first fill-in-illness row. The break right after the removal ends the
        // for-each loop before its iterator would throw ConcurrentModificationException.
        for (MultimediaChatMsgEntity<Object> object : chatAdapter.getItems()) {
            if (object.getMessageInfo() instanceof FillinIllnessMsgEntity) {
                chatAdapter.getItems().remove(object);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onVideoMessage(MultimediaChatVideoEntity chatVideoEntity) {

    }

    /**
     * Timer task that queries the queue number for regId on each tick and shows it in checkInNoTV,
     * with the number in a highlight color through Html.fromHtml. A null result or number leaves
     * the text unchanged. The request starts on the Timer's background thread.
     */
    public class PollTask extends TimerTask {
        @Override
        public void run() {
            OnlineInquiryRequest.queryOltRegNo(activity, regId, new IHttpRequestListener<OltRegNoRes>() {
                @Override
                public void onSuccess(OltRegNoRes res, List<OltRegNoRes> list, String content) {
                    if (res == null || res.getAdmNo() == null) {
                        return;
                    }
                    String personNum = res.getAdmNo();
                    String checkInString = "您前面还有<font color='#fc624d'>" + personNum + "</font>位患者在等候，请等待医生接诊";
                    checkInNoTV.setText(Html.fromHtml(checkInString));
                }

                @Override
                public void onFail(String code, String message) {
                    activity.dismissProgress();
                }
            });
        }
    }
}
