package com.wellebex.multimedia.controller.impl;
import android.text.TextUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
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
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.voice2.MultimediaService;

/**
 * 网易云信IM的接口实现类
 */

public class MultimediaIMForNimController implements MultimediaService {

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
    private MultimediaChatMsgEntity<Object> buildChatMsgEntity(IMMessage imMsg, String messageClassTye, Long patId,
                                                               String patIdSts, String classType, String orderId, String dcbId, Integer deprecated,
                                                               String revokeId, MessageSourceType messageSourceType, int chatType,
                                                               ChatMsgStatusEnum msgStatus, String prdCodes, String dctPrdCode) {
        //具体的消息类
        MultimediaChatMsgEntity<Object> msgEntity = null;

        // The attachment must be a CustomAttachMent, otherwise the cast throws ClassCastException,
        // and its custom message must be non-null. Every write below goes through a fresh
        // getCustomMessage() call, so the writes only add up on one message if that call keeps
        // returning the same object.
        CustomAttachMent attachMent = (CustomAttachMent) imMsg.getAttachment();
        //SDK唯一ID
        attachMent.getCustomMessage().setMsgId(imMsg.getUuid());
        //对方是否已读
        attachMent.getCustomMessage().setRemoteRead(imMsg.isRemoteRead());

        // An empty or null value leaves the class type the attachment already carries. Only a
        // non-empty value overrides it.
        if (!TextUtils.isEmpty(messageClassTye)) {
            attachMent.getCustomMessage().setClassType(messageClassTye);
        }

        // Same rule as the class type: an empty order id never clears one the attachment already
        // has.
        if (!TextUtils.isEmpty(orderId)) {
            attachMent.getCustomMessage().setOrderId(orderId);
        }

        // patId must not be null, because comparing it with 0 unboxes the Long and a null throws
        // NullPointerException. Zero means no id and leaves the stored value untouched.
        if (patId != 0) {
            attachMent.getCustomMessage().setPatId(patId);
        }

        //patIdStr为空时用patId补齐
        if (TextUtils.isEmpty(patIdSts) && patId != 0) {
            // Example: patIdSts "" and patId 1024 store "1024". A non-empty patIdSts such as "A7"
            // is stored as given, whatever patId is.
            attachMent.getCustomMessage().setPatIdStr(String.valueOf(patId));
        } else {
            // This branch is also reached when both are missing (empty string and patId 0). The
            // stored string is then overwritten with that empty or null value, unlike patId above,
            // which is left alone on 0.
            attachMent.getCustomMessage().setPatIdStr(patIdSts);
        }

        // These three are written unconditionally, so a null argument clears any value the
        // attachment had. This differs from class type and order id, which are only overridden
        // when non-empty.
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

        attachMent.getCustomMessage().setMsgStatus(msgStatus);

        //项目编码
        attachMent.getCustomMessage().setPrdCodes(prdCodes);
        attachMent.getCustomMessage().setDctPrdCode(dctPrdCode);


        // Every common field, the push title in particular, must be set before this chain. The
        // gift, gift success, triage detail, service bag, open report, record remind, finish
        // remind, evaluation and referral agree branches read getPushTitle(). The first matching
        // instanceof wins, so if one of these entity classes extends another, its branch must stay
        // above the parent's. Most branches set the content to a short preview label and then wrap
        // the message. Branches that pass MessageSourceType.CENTER ignore the caller's side.
        if (attachMent.getCustomMessage() instanceof PrescriptionMessageEntity) {
            // Labels come from the application held by AppManager, so that application must be set
            // before any message is built. The text follows the app's resource locale.
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESRIPTION, attachMent.getCustomMessage());
        }//处方消息
        else if (attachMent.getCustomMessage() instanceof SchedulingMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_schedule));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SCHEDULE, attachMent.getCustomMessage());
        }//排班消息
        else if (attachMent.getCustomMessage() instanceof QuestionSendMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionnaire));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTION_SEND, attachMent.getCustomMessage());
        }//问卷消息
        else if (attachMent.getCustomMessage() instanceof QuestionResultMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_questionnaire));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUESTION_RESULT, attachMent.getCustomMessage());
        }//问卷填写消息
        else if (attachMent.getCustomMessage() instanceof DiaryCardEntity) {
            // This is a literal, unlike the resource labels around it, so it stays the same in
            // every locale.
            attachMent.getCustomMessage().setContent("日记卡");
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DIARY_CARD, attachMent.getCustomMessage());
        }//日记卡
        else if (attachMent.getCustomMessage() instanceof VideoFinishEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            // A finished video maps to DURATION, not to one of the video detail types.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DURATION, attachMent.getCustomMessage());
        }//视频时长消息
        else if (attachMent.getCustomMessage() instanceof QueueStatusMessageEntity) {
            //排队中
            if (((QueueStatusMessageEntity) attachMent.getCustomMessage()).getRangeCount() < 0) {
                // Only a negative range count yields an entry. Zero or a positive count leaves
                // msgEntity null, and no content is set for this type.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//排队状态消息
        else if (attachMent.getCustomMessage() instanceof TreatmentEndingMessageEntity) {
            TreatmentEndingMessageEntity message = (TreatmentEndingMessageEntity) attachMent.getCustomMessage();
            // Content is set from excMsg before the class type check, so it changes even when no
            // entity is returned. messageClassTye must be non-null in this branch, because equals
            // is called on it directly. Class types other than OLT, and those ChatClassTypeUtils
            // rejects, return null.
            attachMent.getCustomMessage().setContent(message.getExcMsg());
            //门诊
            if (messageClassTye.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltClassType(messageClassTye)) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//确认结束就诊信息
        else if (attachMent.getCustomMessage() instanceof ConsulationEndingMessageEntity) {
            // This accepts OLT_VIDEO and CONSULT_APPLY_VIDEO in addition to the checks used for
            // treatment ending. Any other class type returns null. As above, messageClassTye must
            // be non-null here, and the content is changed even when null is returned.
            ConsulationEndingMessageEntity message = (ConsulationEndingMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getExcMsg());
            //门诊
            if (messageClassTye.equals(MessageClassType.OLT_VIDEO.getClassType()) ||
                    messageClassTye.equals(MessageClassType.CONSULT_APPLY_VIDEO.getClassType()) ||
                    messageClassTye.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltClassType(messageClassTye)) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }
        }//确认结束会诊信息
        else if (attachMent.getCustomMessage() instanceof TreatmentEndingResponseEntity) {
            // isResult picks between the yes and no end-consultation labels. Both cases render
            // centered as a system line.
            if (((TreatmentEndingResponseEntity) attachMent.getCustomMessage()).isResult()) {
                attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_yes));
            } else {
                attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_system_end_cons_no));
            }
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//确认结束就诊信息框返回的消息
        else if (attachMent.getCustomMessage() instanceof CheckMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_check));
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESRIPTION_DEMO, attachMent.getCustomMessage());
        }//处方信息
        else if (attachMent.getCustomMessage() instanceof TriageMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_triage));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TRIAGE, attachMent.getCustomMessage());
        }//分诊信息
        else if (attachMent.getCustomMessage() instanceof GroupMessageEntity) {
            GroupMessageEntity message = (GroupMessageEntity) attachMent.getCustomMessage();
            // The group message is not wrapped itself. A fresh text entity is returned instead,
            // with the group title as its text and detail type TEXT. The common fields above went
            // onto the attachment's message, not onto this new entity, so fillBaseMessageInfo
            // receives the same arguments separately. That call is the only place the classType
            // parameter is used in this method.
            BaseCustomMessageEntity textMsgEntity = new MultimediaChatTextEntity();
            //基础信息参数
            fillBaseMessageInfo(imMsg, textMsgEntity,
                    messageClassTye, deprecated, orderId, patId, patIdSts, classType, dcbId, revokeId,
                    imMsg.getFromAccount(), imMsg.getPushContent(), messageSourceType, chatType, msgStatus, prdCodes, dctPrdCode);
            textMsgEntity.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<Object>(messageSourceType,
                    MessageDetailType.TEXT, textMsgEntity);
        }//群组信息
        else if (attachMent.getCustomMessage() instanceof CommonNoticeMessageEntity) {
            CommonNoticeMessageEntity message = (CommonNoticeMessageEntity) attachMent.getCustomMessage();
            // The notification text becomes the content, so a null notification gives null
            // content.
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//普通通知信息
        else if (attachMent.getCustomMessage() instanceof PrpPayInfoEntity) {
            PrpPayInfoEntity message = (PrpPayInfoEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//处方支付信息
        else if (attachMent.getCustomMessage() instanceof ConsummatePatMessageEntity) {
            // No content is set, so the preview keeps whatever content the payload carried. The
            // same holds for the cons report, report accept and refuse, fill-in illness, order
            // cancel, reopen order, check-in and prescription card branches.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSUMMATEPAT, attachMent.getCustomMessage());
        }//完善就诊人信息
        else if (attachMent.getCustomMessage() instanceof ConsummatePatSuccessMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_consummate_pat_success));
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//完善就诊人信息成功的消息
        else if (attachMent.getCustomMessage() instanceof ConsPrescriptionMessageEntity) {
            ConsPrescriptionMessageEntity message = (ConsPrescriptionMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            // pushImType "02" shows the prescription as a centered system line. Any other value,
            // including null, keeps the card on the caller's side.
            if ("02".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONS_PRESRIPTION, message);
            }
        }//处方信息(申请开具申请)
        else if (attachMent.getCustomMessage() instanceof PatientDeleteMessageEntity) {
            PatientDeleteMessageEntity message = (PatientDeleteMessageEntity) attachMent.getCustomMessage();
            // Only exactly "Y" (case-sensitive) yields an entry. Anything else returns null.
            if ("Y".equals(message.getDelete())) {
                //删除会诊人
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
            }

        }//就诊人删除
        else if (attachMent.getCustomMessage() instanceof PatientMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_info));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PATIENT_INFO, attachMent.getCustomMessage());
        }//患者信息
        else if (attachMent.getCustomMessage() instanceof PatEducationArticleEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_pat_education_article));
            PatEducationArticleEntity message = (PatEducationArticleEntity) attachMent.getCustomMessage();
            // A sendRole of exactly 0 forces the card to the LEFT side, whatever the caller
            // passed. Null or any other value keeps messageSourceType. The same rule repeats in
            // the follow-up collect, dressing change, wound photo remind, follow-up system, risk,
            // warning, EDC and consult record branches.
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.PATEDUCATION, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PATEDUCATION, attachMent.getCustomMessage());
            }
        }//患者教育文章
        else if (attachMent.getCustomMessage() instanceof VideoRefuseMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CHATRECORD, attachMent.getCustomMessage());
        }//聊天记录卡片
        else if (attachMent.getCustomMessage() instanceof PrescriptionOldMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_prescription));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PRESCRIPTION_PIC, attachMent.getCustomMessage());
        }//旧版处方图片消息
        else if (attachMent.getCustomMessage() instanceof DrugOrderMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_drug_order));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DRUG_ORDER, attachMent.getCustomMessage());
        }//订单图文信息（处方）
        else if (attachMent.getCustomMessage() instanceof SessionSwitchMessageEntity) {
            SessionSwitchMessageEntity message = (SessionSwitchMessageEntity) attachMent.getCustomMessage();
            // The source type on the message itself is forced to CENTER even when no entity is
            // returned. The attachment therefore keeps CENTER instead of the value stamped above.
            message.setMessageSourceType(MessageSourceType.CENTER);
            //结束就诊会话
            if ("N".equals(message.getIsOpen())) {
                // Only isOpen exactly "N" gives an entry. Any other value returns null.
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            }
        }//会话开关的消息
        else if (attachMent.getCustomMessage() instanceof DeleteOrResetPatMessageEntity) {
            DeleteOrResetPatMessageEntity message = (DeleteOrResetPatMessageEntity) attachMent.getCustomMessage();

            // "Y" in either case selects the doctor content here. The entry check below is
            // case-sensitive, so a lowercase "y" sets the doctor content but the method still
            // returns null.
            if ("Y".equalsIgnoreCase(message.getDelete())) {
                message.setContent(message.getDocContent());
            } else {
                message.setContent(message.getUserContent());
            }
            // This is forced to CENTER on the message even when no entity is returned.
            message.setMessageSourceType(MessageSourceType.CENTER);
            // An entry needs delete exactly "Y" and a non-empty user content, even though the
            // content shown is the doctor content picked above. Example: delete "Y" with
            // userContent "" returns null.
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
            attachMent.getCustomMessage().setContent(message.getMsg());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REVISIT_CARD, attachMent.getCustomMessage());
        }//复诊卡片
        else if (attachMent.getCustomMessage() instanceof ConsSystemMessageEntity) {
            // No content is set, and the message always renders centered as a system line.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//系统消息
        else if (attachMent.getCustomMessage() instanceof ConsOpinionMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_cons_opinion));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSOPINION, attachMent.getCustomMessage());
        }//会诊意见卡片
        else if (attachMent.getCustomMessage() instanceof ConsReportMessageEntity) {
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONSREPORT, attachMent.getCustomMessage());
        }//会诊报告卡片
        else if (attachMent.getCustomMessage() instanceof ConsOverTimeMessageEntity) {
            ConsOverTimeMessageEntity message = (ConsOverTimeMessageEntity) attachMent.getCustomMessage();
            // The message's source type was set from messageSourceType above, so this in effect
            // compares the caller's value. RIGHT shows toMe and any other side shows toOther. A
            // missing text becomes "", never null. The entity is centered in both cases.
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
            // A null type returns null with no content set. Type 1 gets the article label, and any
            // other non-null value gets the video label.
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.MEETING_LIVE, attachMent.getCustomMessage());
        }//会议直播卡片
        else if (attachMent.getCustomMessage() instanceof GroupVideoInMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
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
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_pat_report_label));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_INFO, attachMent.getCustomMessage());
        }//患者主动推报告消息
        else if (attachMent.getCustomMessage() instanceof PatReportInfoNewMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_pat_report_label));
            // The new-format report info shares PAT_REPORT_INFO and its label with the older type,
            // so both render the same way.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_INFO, attachMent.getCustomMessage());
        }//患者主动推报告消息
        else if (attachMent.getCustomMessage() instanceof PatReportAcceptMsgEntity) {
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_ACCEPT, attachMent.getCustomMessage());
        }//患者主动推报告被接受消息
        else if (attachMent.getCustomMessage() instanceof PatReportRefuseMsgEntity) {
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PAT_REPORT_REFUSE, attachMent.getCustomMessage());
        }//患者主动推报告被拒绝消息
        else if (attachMent.getCustomMessage() instanceof GroupRoomRefreshMsgEntity) {
        }//群房间状态刷新
        else if (attachMent.getCustomMessage() instanceof FollowupPlanCreateEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followp_plan_create));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN_CREATE, attachMent.getCustomMessage());
        }//随访计划创建提醒
        else if (attachMent.getCustomMessage() instanceof FollowupPlanFinishEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followp_plan_finish));
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//随访计划完成提醒
        else if (attachMent.getCustomMessage() instanceof MedicalReportEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_document));
            // This reuses the document label shared with DocumentMessageEntity, although the
            // detail type differs.
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.MEDICAL_REPORT, attachMent.getCustomMessage());
        }//检查报告卡片
        else if (attachMent.getCustomMessage() instanceof GiftConversationMsgEntity) {
            // Content defaults to "", so an empty push title never leaves null content.
            String content = "";
            if (!TextUtils.isEmpty(attachMent.getCustomMessage().getPushTitle())) {
                // Splits on the full-width colon "：" and keeps the part after the first colon.
                // "A：B" gives "B", and "A：B：C" gives only "B". "A：" splits to ["A"] because
                // String.split drops trailing empty strings, so it gives "A". A title without a
                // colon is used whole.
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
            // The push title is copied as is. Unlike the gift branch above, an empty push title is
            // not replaced with "".
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        }//赠送成功的消息卡片
        else if (attachMent.getCustomMessage() instanceof TriageDetailMessageEntity) {
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TRIAGE_DETAIL, attachMent.getCustomMessage());
        }//分诊明细卡片
        else if (attachMent.getCustomMessage() instanceof ServiceBagMessageEntity) {
            attachMent.getCustomMessage().setContent(attachMent.getCustomMessage().getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SERVICE_BAG, attachMent.getCustomMessage());
        }//服务包消息
        else if (attachMent.getCustomMessage() instanceof DocAdviceMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_doc_advice));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.DOC_ADVICE, attachMent.getCustomMessage());
        }//医嘱消息
        else if (attachMent.getCustomMessage() instanceof OpenReportMessageEntity) {
            OpenReportMessageEntity message = (OpenReportMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getPushTitle());
            // Same "02" rule as the consult prescription: a system line for "02", the open report
            // card otherwise.
            if ("02".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                //开具报告单-开单消息
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.OPEN_REPORT, message);
            }
        }//开具报告单消息
        else if (attachMent.getCustomMessage() instanceof SelfPayMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_selfpay_hint));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SELF_PAY, attachMent.getCustomMessage());
        }//自费消息
        else if (attachMent.getCustomMessage() instanceof PreChatConsummatePatEntity) {
            PreChatConsummatePatEntity message = (PreChatConsummatePatEntity) attachMent.getCustomMessage();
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FILL_IN_ILLNESS, attachMent.getCustomMessage());
        }//填写病症信息卡片
        else if (attachMent.getCustomMessage() instanceof GCServiceBagMessageEntity) {
            GCServiceBagMessageEntity message = (GCServiceBagMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.GC_SERVICE_BAG, attachMent.getCustomMessage());
        }//服务包卡片
        else if (attachMent.getCustomMessage() instanceof OLTOrderCancelMsgEntity) {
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PHA_REVIEW_PRESCRIPTION_RESULT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FifteenMinutesNotReceiveEntity) {
            FifteenMinutesNotReceiveEntity message = (FifteenMinutesNotReceiveEntity) attachMent.getCustomMessage();
            // Rendered centered like a system line, but with its own detail type
            // FIFTEEN_MINUTES_NOT_RECEIVE instead of SYSTEM.
            attachMent.getCustomMessage().setContent(message.getDescription());
            //15分钟未接单
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.FIFTEEN_MINUTES_NOT_RECEIVE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpPlanMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_followup_plan));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpInfoCollectMsgEntity) {
            FollowUpInfoCollectMsgEntity message = (FollowUpInfoCollectMsgEntity) attachMent.getCustomMessage();
            // The remark wins when non-empty, otherwise the title is used.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getWjRemark()) ? message.getTitle() : message.getWjRemark());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
            }
        } else if (attachMent.getCustomMessage() instanceof EmrTimeOutMessageEntity) {
            EmrTimeOutMessageEntity message = (EmrTimeOutMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsultRecordRemindMsgEntity) {
            ConsultRecordRemindMsgEntity message = (ConsultRecordRemindMsgEntity) attachMent.getCustomMessage();
            // The push title wins when non-empty, with the title as fallback. The referral agree
            // branch uses the opposite order.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getPushTitle()) ? message.getTitle() : message.getPushTitle());
            //系统消息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsultFinishRemindMsgEntity) {
            ConsultFinishRemindMsgEntity message = (ConsultFinishRemindMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getPushTitle()) ? message.getTitle() : message.getPushTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if ((attachMent.getCustomMessage() instanceof EvalConsSupplyDoneMsgEntity) || (attachMent.getCustomMessage() instanceof EvalConsArrangeMsgEntity) ||
                (attachMent.getCustomMessage() instanceof EvalConsPayDoneMsgEntity) || (attachMent.getCustomMessage() instanceof EvalConsSupplyRemindMsgEntity)) {
            //content为空时用推送标题填充
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(attachMent.getCustomMessage().getContent()) ? attachMent.getCustomMessage().getPushTitle() : attachMent.getCustomMessage().getContent());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof GroupReviewMessageEntity) {
            GroupReviewMessageEntity message = (GroupReviewMessageEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OltVideoConnectMsgEntity) {
            OltVideoConnectMsgEntity message = (OltVideoConnectMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getNotification());
            //系统信息
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OperationConfirmEntity) {
            OperationConfirmEntity message = (OperationConfirmEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.OPERATION_CONFIRM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ReferralReatilMsgEntity) {
            //转诊明细消息卡片
            ReferralReatilMsgEntity message = (ReferralReatilMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsToReferralAgreeMsgEntity) {
            //转诊同意消息卡片
            ConsToReferralAgreeMsgEntity message = (ConsToReferralAgreeMsgEntity) attachMent.getCustomMessage();
            // Title first, push title as fallback. This is the reverse of the record remind and
            // finish remind branches.
            attachMent.getCustomMessage().setContent(TextUtils.isEmpty(message.getTitle()) ? message.getPushTitle() : message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof TreatmentConfirmEntity) {
            TreatmentConfirmEntity message = (TreatmentConfirmEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TREATMENT_CONFIRM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof CheckInMsgEntity) {
            //查房消息提醒卡片
            attachMent.getCustomMessage().setContent("系统提醒");
            //系统提醒
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof RemoteFetalMonitorMsgEntity) {
            RemoteFetalMonitorMsgEntity message = (RemoteFetalMonitorMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            //远程胎心
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.REMOTE_FETAL_MONITOR, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PrescriptionCheckPassMsgEntity) {
            //处方审核
            PrescriptionCheckPassMsgEntity message = (PrescriptionCheckPassMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PrpPayEntity) {
            PrpPayEntity message = (PrpPayEntity) attachMent.getCustomMessage();
            // No content is set, so the preview keeps whatever the payload carried.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsLinkMsgEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_cons_link));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CONS_LINK, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ScheduleStartMsgEntity) {
            ScheduleStartMsgEntity message = (ScheduleStartMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof DiagnosisPlusMsgEntity) {
            //门诊二次就诊图文消息
            DiagnosisPlusMsgEntity message = (DiagnosisPlusMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof HasReportMsgEntity) {
            //有检查报告消息
            HasReportMsgEntity message = (HasReportMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getNotification());
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof OltVideoGiveTimeEntity) {
            //远程视频延时提示
            attachMent.getCustomMessage().setContent("");
            // The content was blanked just above, so this type leaves no preview text.
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PhaReviewPrpStatusChangeEntity) {
            //处方审方状态变动通知
            msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof FollowUpPlanCreateConsMsgEntity) {
            //医生创建随访卡片消息
            FollowUpPlanCreateConsMsgEntity message = (FollowUpPlanCreateConsMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof QuoteMsgEntity) {
            //引用消息卡片
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_quote_msg));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.QUOTE_MSG, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof PsycholMsgEntity) {
            //精神心理总的
            PsycholMsgEntity message = (PsycholMsgEntity) attachMent.getCustomMessage();
            // Preview text comes from previewMsg rather than from a title.
            message.setContent(message.getPreviewMsg());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PSYCHOL, message);
        } else if (attachMent.getCustomMessage() instanceof PsycholQaResultMsgEntity) {
            //量表测试结果
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_question_result));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PSYCHOL_QA_RESULT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ChangeDressingInHosMsgEntity) {
            //住院换药
            ChangeDressingInHosMsgEntity message = (ChangeDressingInHosMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTip());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.CHANGE_DRESSING_IN_HOS, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.CHANGE_DRESSING_IN_HOS, message);
            }
        } else if (attachMent.getCustomMessage() instanceof ChatRecordMsgEntity) {
            //聊天记录卡片
            ChatRecordMsgEntity message = (ChatRecordMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
        } else if (attachMent.getCustomMessage() instanceof FollowUpSetOperationDateMsgEntity) {
            //设置手术时间
            FollowUpSetOperationDateMsgEntity message = (FollowUpSetOperationDateMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTip());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_SINGLE, message);
        } else if (attachMent.getCustomMessage() instanceof OpenMedicalOrderMsgEntity) {
            OpenMedicalOrderMsgEntity message = (OpenMedicalOrderMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            // Both "02" and "03" become a centered system line. Other values, including null, keep
            // the COMMON_MULTI card.
            if ("02".equals(message.getPushImType()) || "03".equals(message.getPushImType())) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, message);
            } else {
                //开医嘱
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
            }
        } else if (attachMent.getCustomMessage() instanceof InHospitalSendMessageEntity) {
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.IN_HOSPITAL_SEND, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof InHospitalSubmitMessageEntity) {
            //已提交住院信息
            attachMent.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.IN_HOSPITAL_SUBMIT, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof WoundPhotoRemindMsgEntity) {
            //照片提醒卡片
            WoundPhotoRemindMsgEntity message = (WoundPhotoRemindMsgEntity) attachMent.getCustomMessage();
            // The content comes from msgTitle, not title, as in the wound photo result branch.
            attachMent.getCustomMessage().setContent(message.getMsgTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.WOUND_PHOTO_REMIND, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.WOUND_PHOTO_REMIND, message);
            }
        } else if (attachMent.getCustomMessage() instanceof WoundPhotoResultMsgEntity) {
            //照片结果卡片
            WoundPhotoResultMsgEntity message = (WoundPhotoResultMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getMsgTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.WOUND_PHOTO_RESULT, message);
        } else if (attachMent.getCustomMessage() instanceof FollowUpSysMsgEntity) {
            //随访系统消息
            FollowUpSysMsgEntity message = (FollowUpSysMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            if (message.getSendRole() != null && message.getSendRole() == 0) {
                msgEntity = new MultimediaChatMsgEntity<>(MessageSourceType.LEFT, MessageDetailType.FOLLOW_UP_SYS, message);
            } else {
                msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FOLLOW_UP_SYS, message);
            }

        } else if (attachMent.getCustomMessage() instanceof ShopMallMedAdviceMsgEntity) {
            ShopMallMedAdviceMsgEntity message = (ShopMallMedAdviceMsgEntity) attachMent.getCustomMessage();
            attachMent.getCustomMessage().setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.SHOP_MALL_MED_ADVICE, message);
        } else if (attachMent.getCustomMessage() instanceof FollowupNoteMsgEntity) {
            FollowupNoteMsgEntity message = (FollowupNoteMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, message);
        } else if (attachMent.getCustomMessage() instanceof SetOperationDateMsgEntity) {
            //设置手术时间
            SetOperationDateMsgEntity message = (SetOperationDateMsgEntity) attachMent.getCustomMessage();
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
            // userTitle becomes the content. The detail type is COMMON_SINGLE.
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof MedAdviceEducationMsgEntity) {
            MedAdviceEducationMsgEntity message = (MedAdviceEducationMsgEntity) attachMent.getCustomMessage();
            message.setContent(message.getTitle());
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else if (attachMent.getCustomMessage() instanceof ConsReportReviewNewMsgEntity) {
            //报告审核请求卡片
            ConsReportReviewNewMsgEntity message = (ConsReportReviewNewMsgEntity) attachMent.getCustomMessage();
            // Both report review types share the generic system label and render as centered
            // system lines.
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
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.COMMON_MULTI, attachMent.getCustomMessage());
        } else {
            //其他未识别的消息
            msgEntity = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.NONE, attachMent.getCustomMessage());
        }

        // This is null whenever a guarded branch above did not match, and for the two types that
        // build nothing. Every class the chain does not list still returns an entity with detail
        // type NONE.
        return msgEntity;
    }

}
