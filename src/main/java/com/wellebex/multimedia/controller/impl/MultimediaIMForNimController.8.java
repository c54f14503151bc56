package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.StringCallback;
import com.wellebex.multimedia.callback.StringResultCallback;
import com.wellebex.multimedia.callback.VoidResultCallback;
import com.wellebex.multimedia.entity.HsNoDisturbConfigRes;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.ArticleMsgEntity;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatSuccessMessageEntity;
import com.wellebex.multimedia.entity.im.DiscoverMsgEntity;
import com.wellebex.multimedia.entity.im.DocAdviceMsgEntity;
import com.wellebex.multimedia.entity.im.DocumentMessageEntity;
import com.wellebex.multimedia.entity.im.GiftConversationMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoHangupMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoOverTimeMsgEntity;
import com.wellebex.multimedia.entity.im.GroupVideoRefuseMsgEntity;
import com.wellebex.multimedia.entity.im.InspectionMessageEntity;
import com.wellebex.multimedia.entity.im.MeetingLiveShareMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoGiveTimeEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PrescriptionDemoMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionnaireMsgEntity;
import com.wellebex.multimedia.entity.im.QuoteMsgEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.SubjectMsgEntity;
import com.wellebex.multimedia.entity.im.TrainingCourseMsgEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimEventType;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import java.util.ArrayList;
import java.util.List;

import app.voice2.MultimediaService;

/**
 * MultimediaService on top of the NIM SDK. Each call catches SDK exceptions, logs them and returns
 * normally instead of throwing. In that case no callback fires.
 */
public class MultimediaIMForNimController implements MultimediaService {
    private ArrayList<CompleteCallback> listeners = new ArrayList<>();
    private Context context;
    private Observer<List<IMMessage>> messageObserver;
    /**
     * Starts as NO_BEGIN until a login sync status is recorded.
     */
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;
    private Handler handler;

    @Override
    public String sendMessage2(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity) {
        // A null callback means the send result is not reported. The return value is the message
        // uuid, or null when the input was rejected.
        String retUuid = sendMessageWithCallback(entity, userInfoEntity, null);
        return retUuid;
    }

    @Override
    public void unsubscribeOnlineState(List<String> accounts, VoidResultCallback callback) {
        try {
            EventSubscribeRequest request = new EventSubscribeRequest();
            request.setEventType(NimEventType.ONLINE_STATE.getValue());
            request.setPublishers(accounts);
            // This unsubscribes the given accounts from online-state events only.
            NIMClient.getService(EventSubscribeService.class).unSubscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
                @Override
                public void onResult(int code, List<String> result, Throwable exception) {
                    // With a null callback the result is dropped. Only code 200 counts as success;
                    // every other code reports a failure.
                    if (callback != null) {
                        if (code == 200)
                            callback.onSuccess();
                        else
                            callback.onFail();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request is logged and the callback is
            // never called.
            AppManager.getInstance().getLogger().logError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void transVoiceToText(String messageId, String voicePath, long duration, final StringResultCallback callback) {
        try {
            // Each SDK outcome is passed unchanged to the caller's callback, when one is given.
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
        this.context = context;
    }

    @Override
    public void muteTeam2(String teamId, boolean isMute, final StringCallback callback) {
        try {
            // Muting sets the team to Mute. Unmuting sets it to All, so every team message
            // notifies again.
            TeamMessageNotifyTypeEnum mode = isMute ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All;
            NIMClient.getService(TeamService.class)
                    .muteTeam(teamId, mode)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // Success carries no value, so the callback always receives null.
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
            // Without an observer there is nothing to register, so the call does nothing.
            if (messageObserver == null)
                return;
            // The true flag registers the observer. Any exception here is ignored and not logged.
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        } catch (Exception e) {

        }
    }

    @Override
    public HsNoDisturbConfigRes getPushNoDisturbConfig() {
        // This object is always returned. If the SDK call throws, it keeps only the fields set
        // before the failure.
        HsNoDisturbConfigRes hsConfig=new HsNoDisturbConfigRes();
        try {
            NoDisturbConfig noDisturbConfig = NIMClient.getService(MixPushService.class).getPushNoDisturbConfig();
            hsConfig.setOpenSwitch(noDisturbConfig.isOpen());
            // A start and stop of both 00:00 is reported as no window, so both times become null.
            // For example, 22:00 to 08:00 is passed through as is.
            if ("00:00".equalsIgnoreCase(noDisturbConfig.getStartTimeString())
                    && "00:00".equalsIgnoreCase(noDisturbConfig.getStopTimeString())) {
                hsConfig.setStartTime(null);
                hsConfig.setStopTime(null);
            } else {
                hsConfig.setStartTime(noDisturbConfig.getStartTimeString());
                hsConfig.setStopTime(noDisturbConfig.getStopTimeString());
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
        }
        return hsConfig;
    }

    @Override
    public String sendMessageWithCallback(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // Without an entity, a user or a non-empty account nothing is built or sent, null is
        // returned and the callback is never called.
        if (entity == null || userInfoEntity == null || TextUtils.isEmpty(userInfoEntity.getAccount()))
            return null;

        // Messages default to one-to-one; only a TEAM chat type sends to a team.
        SessionTypeEnum typeEnum = SessionTypeEnum.P2P;
        if (MultimediaChatTypeEnum.TEAM == userInfoEntity.getChatType()) { //群消息
            typeEnum = SessionTypeEnum.Team;
        }
        // The custom attachment wraps the entity, which becomes the message payload.
        IMMessage message = MessageBuilder.createCustomMessage(userInfoEntity.getAccount(), typeEnum, new CustomAttachMent(entity));
        // Push text is the sender name, a full-width colon, then a short label for the message
        // kind. The order of the instanceof checks matters: the first matching branch wins, so an
        // entity that matches two checks gets the text of the earlier one.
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
            // The label depends on the response's result flag: true picks the "yes" text, false
            // the "no" text.
            content += ((TreatmentEndingResponseEntity) entity).isResult() ? AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_yes)
                    : AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_no);
        } else if (entity instanceof GiftConversationMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_gift_conversation);;
        } else if (entity instanceof DocAdviceMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_doc_advice);;
        } else if (entity instanceof QuoteMsgEntity) {
            content += AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_quote_msg);;
        } else if (entity instanceof VideoCancelMessageEntity) {
            // Media type 1 picks the audio label; every other value falls back to the video label.
            // The same rule holds in the three branches below.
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
            // The formatted call duration fills the placeholder in the audio or video label.
            if (((VideoFinishEntity) (entity)).getMediaType() == 1)
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio_chat_time, ChatClassTypeUtils.formatDuration(((VideoFinishEntity) (entity)).getDuration()));
            else
                content += AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video_chat_time, ChatClassTypeUtils.formatDuration(((VideoFinishEntity) (entity)).getDuration()));
        } else {
            // Kinds not listed above use the entity's own push title.
            content += entity.getPushTitle();
        }

        // Push content has to be set here, before the message is handed to sendIMMessage.
        message.setPushContent(content);
        // group video notices and consultation system messages are sent without push
        sendIMMessage(message, userInfoEntity, true, callback, !(entity instanceof GroupVideoOverTimeMsgEntity)
                && !(entity instanceof GroupVideoHangupMsgEntity)
                && !(entity instanceof GroupVideoRefuseMsgEntity)
                && !(entity instanceof ConsSystemMessageEntity)
        );
        // The uuid is read once the send has been started, so callers get an id for this message
        // whatever the send outcome.
        return message.getUuid();
    }
}
