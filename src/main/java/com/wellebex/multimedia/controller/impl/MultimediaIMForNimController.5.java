package com.wellebex.multimedia.controller.impl;

import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity;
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
import com.wellebex.multimedia.entity.im.DocCheckRegEntity;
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
import com.wellebex.multimedia.entity.im.PreSettlementFailedMsgEntity;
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
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity;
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
import java.util.ArrayList;
import java.util.List;

import app.voice2.MultimediaService;

/**
 * Converts NIM messages that carry custom attachments into local chat rows. For each entity type
 * it chooses the row kind and the side it appears on, or hides the message.
 */
public class MultimediaIMForNimController implements MultimediaService{

      /**
     * 将自定义消息解析为聊天消息实体列表，服务包消息会额外生成一条系统消息
     */
    private List<MultimediaChatMsgEntity<Object>> buildChatEntities(IMMessage message, String classType, Long patId, String patIdStr, String extra,
            String orderId, String dcbId, Integer deprecated, String revokeId, MessageSourceType messageSourceType, int chatType,
            ChatMsgStatusEnum msgStatus,String prdCodes,String dctPrdCode) {

        // The result is never null and holds zero, one or two rows. It is empty when a branch
        // hides the message, and holds two rows only for a service-bag message.
        List<MultimediaChatMsgEntity<Object>> resultList = new ArrayList<MultimediaChatMsgEntity<Object>>();
        // The message must carry a CustomAttachMent. Any other attachment type makes this cast
        // throw ClassCastException.
        CustomAttachMent attachment = (CustomAttachMent) message.getAttachment();

        // Every setter below writes to this entity without a null check, so the attachment must
        // already hold a parsed entity for the message.
        BaseCustomMessageEntity customMessage = attachment.getCustomMessage();
        customMessage.setMsgId(message.getUuid());
        customMessage.setRemoteRead(message.isRemoteRead());

        // classType, orderId and dcbId overwrite the parsed values only when non-empty.
        // deprecated, revokeId and the fields below are written unconditionally, even when null.
        if (!TextUtils.isEmpty(classType)) {
            customMessage.setClassType(classType);
        }

        if (!TextUtils.isEmpty(orderId)) {
            customMessage.setOrderId(orderId);
        }

        // patId is a boxed Long compared with the int 0, so it is unboxed here and must not be
        // null. A value of 0 means no patient, and the entity's own patId is then left unchanged.
        if (patId != 0) {
            customMessage.setPatId(patId);
        }
        // patIdStr falls back to the decimal form of patId only when patIdStr is empty and patId
        // is non-zero. For example, patIdStr "" with patId 1024 gives "1024". In every other case
        // patIdStr is written exactly as passed, so a null or empty value replaces what the entity
        // held.
        if (TextUtils.isEmpty(patIdStr) && patId != 0) {
            customMessage.setPatIdStr(String.valueOf(patId));
        } else {
            customMessage.setPatIdStr(patIdStr);
        }
        
        if (!TextUtils.isEmpty(dcbId)) {
            customMessage.setDcbId(dcbId);
        }
        customMessage.setDeprecated(deprecated);
        customMessage.setRevokeId(revokeId);
        customMessage.setRemoteExtension(message.getRemoteExtension());
        // The entity's sessionId receives the sender account, not the SDK session id; the SDK
        // session id goes into teamId.
        customMessage.setSessionId(message.getFromAccount()); //发送方账号
        customMessage.setTeamId(message.getSessionId()); //群组ID
        // Later branches (gift, gift success, triage detail, service bag, open report and the
        // push-title fallbacks) read this value back through getPushTitle(). They need it set
        // before the type branches run.
        customMessage.setPushTitle(message.getPushContent());//自定义推送文案
        customMessage.setTime(message.getTime());//发送时间
        // Must stay before the type branches, because the ConsOverTime branch reads this value
        // back from the entity to choose between its two texts.
        customMessage.setMessageSourceType(messageSourceType);
        customMessage.setChatType(chatType);
        customMessage.setMsgStatus(msgStatus);
        customMessage.setPrdCodes(prdCodes);
        customMessage.setDctPrdCode(dctPrdCode);
        
        // tempResult stays null when a branch decides the message is hidden. tempResult2 is set
        // only by the service-bag branch.
        MultimediaChatMsgEntity<Object> tempResult = null;
        MultimediaChatMsgEntity<Object> tempResult2 = null;
        // Branches are tested top to bottom and the first matching instanceof wins. A type that
        // extends another type in this chain must sit above its parent, or its own branch is never
        // reached. Rows built with messageSourceType keep the caller's side; rows built with
        // CENTER are forced to the middle.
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
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PAT_INPUT_DIARY_CARD, customMessage);
        } else if(customMessage instanceof VideoFinishEntity){
            //视频结束
            customMessage.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.DURATION,customMessage);
        } else if (customMessage instanceof QueueStatusMessageEntity) {
            // 排队状态
            if(((QueueStatusMessageEntity)customMessage).getRangeCount() < 0){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }
        } else if (customMessage instanceof TreatmentEndingMessageEntity) { // 看诊结束
            // 页面需要展示消息里的内容，因此赋值
            customMessage.setContent(((TreatmentEndingMessageEntity) attachment.getCustomMessage()).getExcMsg());
            // classType is dereferenced here, so it must be non-null for this entity even though
            // the check above tolerates empty. The ending notice is shown only for the OLT video,
            // consult-apply video or OLT class types, or any type isOltType accepts. For other
            // types content is still set but the list stays empty.
            if (classType.equals(MessageClassType.OLT_VIDEO.getClassType()) || classType.equals(MessageClassType.CONSULT_APPLY_VIDEO.getClassType()) || classType.equals(MessageClassType.OLT.getClassType()) || ChatClassTypeUtils.isOltType(classType)) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,customMessage);
            }

        } else if (customMessage instanceof ConsulationEndingMessageEntity) { // 会诊结束
            // 页面需要展示消息里的内容，因此赋值
            customMessage.setContent(((ConsulationEndingMessageEntity) attachment.getCustomMessage()).getExcMsg());
            // Same class-type rule as the treatment-ending branch above. classType must be
            // non-null, and other class types yield no row.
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
            // The prescription label is shared by several types here (prescription, demo, old
            // version, consultation, pharmacist review), so it alone cannot tell them apart.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType,
                    MessageDetailType.PRESRIPTION_DEMO, customMessage);
        } else if (customMessage instanceof TriageMessageEntity) {
            // 分诊
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.wellebex_message_content_type_triage));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TRIAGE,
                    customMessage);
        } else if (customMessage instanceof GroupMessageEntity) { // 群聊
            // The group entity itself is not placed in the result. A new text entity takes its
            // place, with the shared fields filled from the same inputs and the group title as
            // content, so the row renders as plain text.
            GroupMessageEntity groupMessageEntity = (GroupMessageEntity) customMessage;
            // 转为文本消息，补全公共字段
            BaseCustomMessageEntity tempCustomMessageEntity = new MultimediaChatTextEntity();
            // extra is only passed on here; no other branch reads it.
            fillCustomMessageFields(message, tempCustomMessageEntity, classType, deprecated, orderId, patId, patIdStr, extra,
                    dcbId, revokeId, message.getFromAccount(), message.getPushContent(), messageSourceType, chatType,
                    msgStatus,prdCodes,dctPrdCode);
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
            // Only an exact "Y" shows the deletion notice; "y", "N" or null give an empty list.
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
            // A sendRole of 0 puts the article on the left; null or any other value keeps the
            // caller's side.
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
            // The source type is forced to CENTER on the entity even when no row is made. Only an
            // isOpen of exactly "N" produces a system row; any other value, including null, shows
            // nothing.
            sessionSwitchMessage.setMessageSourceType(MessageSourceType.CENTER);
            if ("N".equals(sessionSwitchMessage.getIsOpen())) {
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM,
                        sessionSwitchMessage);
            }
        } else if (customMessage instanceof DeleteOrResetPatMessageEntity) {
            // 删除/重置
            DeleteOrResetPatMessageEntity deleteOrResetPatMessageEntity = (DeleteOrResetPatMessageEntity) customMessage;
            // The content test ignores case, but the row test below does not. With delete "Y",
            // docContent "D" and userContent "U", the row shows "D", not "U". With delete "y",
            // content becomes "D" but no row is made. With delete "N", content becomes "U" and
            // nothing is shown.
            deleteOrResetPatMessageEntity.setContent("Y".equalsIgnoreCase(deleteOrResetPatMessageEntity.getDelete()) ? deleteOrResetPatMessageEntity
                    .getDocContent() : deleteOrResetPatMessageEntity.getUserContent());
            deleteOrResetPatMessageEntity.setMessageSourceType(MessageSourceType.CENTER);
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
            // This reads back the source type written from the parameter above, so RIGHT means the
            // caller put this message on the local side. A null or empty text becomes "" rather
            // than null. Whichever text is chosen, the row is always centered.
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
            // A null type hides the message. Type 1 gets the article label. Every other non-null
            // value, including 0 or any value not listed here, gets the video label.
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
            // Both report-info types map to PAT_REPORT_INFO with the same label, so they render
            // alike.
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
            // Reuses MEDICAL_REPORT and the document label, so it renders like
            // MedicalReportEntity.
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.MEDICAL_REPORT,
                    customMessage);
        } else if (customMessage instanceof GiftConversationMsgEntity) {
            // 福利赠送
            String content = customMessage.getPushTitle();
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
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.TRIAGE_DETAIL,customMessage);
        } else if (customMessage instanceof ServiceBagMessageEntity) {
            //服务包, 图文
            customMessage.setContent(customMessage.getPushTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SERVICE_BAG, customMessage);
            tempResult2 = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.SYSTEM, customMessage);
        }else if(customMessage instanceof OpenReportMessageEntity){
            OpenReportMessageEntity openReportMessageEntity = ((OpenReportMessageEntity) customMessage);
            customMessage.setContent(openReportMessageEntity.getPushTitle());
            String pushType = openReportMessageEntity.getPushImType();
            // Push type "02" gives a centered system row. Any other value, including null, gives
            // an open-report row on the caller's side.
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
            // Content is not set here, nor in the OLT order-cancel branch below.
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
            // Centered like a system row, but with its own detail type instead of SYSTEM.
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.FIFTEEN_MINUTES_NOT_RECEIVE, customMessage);
        }else if(customMessage instanceof FollowUpPlanMsgEntity){
            //随访计划消息
            customMessage.setContent(AppManager.getInstance().getApplication().getResources()
                    .getString(R.string.hs_msg_content_type_followup_plan));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.FOLLOW_UP_PLAN, customMessage);
        }else if(customMessage instanceof FollowUpInfoCollectMsgEntity){
            //随访信息收集问卷
            FollowUpInfoCollectMsgEntity  followUpInfoCollectMsgEntity= (FollowUpInfoCollectMsgEntity)customMessage;
            // The questionnaire remark wins, and the title is used only when the remark is null or
            // empty.
            customMessage.setContent(TextUtils.isEmpty(followUpInfoCollectMsgEntity.getWjRemark())?followUpInfoCollectMsgEntity.getTitle():followUpInfoCollectMsgEntity.getWjRemark());
            // sendRole 0 forces the row to the left side whatever side the caller passed; null or
            // any other value keeps the caller's side. The same rule is used by several branches
            // below.
            if(followUpInfoCollectMsgEntity.getSendRole()!=null&&followUpInfoCollectMsgEntity.getSendRole()==0){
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
            // The push title is preferred, and the title is used only when the push title is
            // empty. The consult-finish branch below does the same.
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
        	 // A fixed literal label rather than a resource string; PrpPayEntity below uses the
        	 // same literal.
        	 customMessage.setContent("系统提醒");
        	 tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof ReferralReatilMsgEntity) {
        	customMessage.setContent(((ReferralReatilMsgEntity)customMessage).getTitle());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
        } else if (customMessage instanceof ConsToReferralAgreeMsgEntity) {
        	ConsToReferralAgreeMsgEntity referralAgreeMsg = (ConsToReferralAgreeMsgEntity)customMessage;
        	
        	// The title is preferred here, with the push title as fallback — the reverse of the
        	// two reminder branches above.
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
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof PrpPayEntity){
            ((PrpPayEntity)customMessage).setContent("系统提醒");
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
            // Content is blanked to "", so any parsed content is not displayed in the centered
            // row.
            customMessage.setContent("");
            tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
        } else if (customMessage instanceof PhaReviewPrpStatusChangeEntity) {
            // Content is not set, so the row shows whatever the attachment carried.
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
            customMessage.setContent(((PsycholQaResultMsgEntity)customMessage).getPreviewMsg());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.PSYCHOL_QA_RESULT, customMessage);
        } else if (customMessage instanceof ChangeDressingInHosMsgEntity) {//换药记录
            ChangeDressingInHosMsgEntity changeDressingInHosMsgEntity = (ChangeDressingInHosMsgEntity)customMessage;
            changeDressingInHosMsgEntity.setContent(changeDressingInHosMsgEntity.getTip());
            // Same sendRole rule: 0 forces the left side, and anything else keeps the caller's
            // side.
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
        	setOperationDateMsg.setContent(setOperationDateMsg.getTip());
        	tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, setOperationDateMsg);
        } else if (customMessage instanceof OpenMedicalOrderMsgEntity) {//开医嘱消息
        	OpenMedicalOrderMsgEntity openMedicalOrderMsg = (OpenMedicalOrderMsgEntity)customMessage;
        	customMessage.setContent(openMedicalOrderMsg.getTitle());
        	// Push types "02" and "03" give a centered system row. Any other value, including
        	// null, gives a COMMON_MULTI row on the caller's side.
        	if("02".equals(openMedicalOrderMsg.getPushImType())||"03".equals(openMedicalOrderMsg.getPushImType())){
                tempResult = new MultimediaChatMsgEntity<Object>(MessageSourceType.CENTER, MessageDetailType.SYSTEM, customMessage);
            }else{
                tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_MULTI, customMessage);
            }
        } else if (customMessage instanceof InHospitalSendMessageEntity) {//入院交接开始通知
            attachment.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.IN_HOSPITAL_SEND, customMessage);
        } else if (customMessage instanceof InHospitalSubmitMessageEntity) {//入院交接提交通知
            attachment.getCustomMessage().setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_msg_content_type_in_hospital));
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.IN_HOSPITAL_SUBMIT, customMessage);
        } else if (customMessage instanceof WoundPhotoRemindMsgEntity){//上传照片提醒通知
            WoundPhotoRemindMsgEntity woundPhotoRemindMsgEntity = (WoundPhotoRemindMsgEntity)customMessage;
            customMessage.setContent(woundPhotoRemindMsgEntity.getMsgTitle());
            // Same sendRole rule as above. The row payload is read back through the attachment
            // rather than the local variable.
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
            // Same sendRole rule: 0 forces the left side, and null or other values keep the
            // caller's side.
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
            customMessage.setContent(medicationRemindMsg.getUserTitle());
            tempResult = new MultimediaChatMsgEntity<Object>(messageSourceType, MessageDetailType.COMMON_SINGLE, customMessage);
        }else if (customMessage instanceof ReOpenOrderMsgEntity){ // 重呼
            // Content is not set here, nor in the check-in and prescription-form branches below.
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
            // Same sendRole rule; the warning-suggestion and EDC branches below repeat it.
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
            // Both review message types show the generic system label instead of text from the
            // message.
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
            // Same sendRole rule as the EDC branch above.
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

        // The primary row always comes before the extra service-bag row, so list order matches
        // display order.
        if (tempResult != null) {
            resultList.add(tempResult);
        }

        if (tempResult2 != null) {
            resultList.add(tempResult2);
        }

        return resultList;
    }

}
