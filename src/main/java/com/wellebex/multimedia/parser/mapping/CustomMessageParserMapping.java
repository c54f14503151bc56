/*
 * Builds, once at class load, a fixed lookup table that turns a numeric message type plus a string
 * classification into the entity class used to read a custom chat message, then offers one factory
 * method that reads the table. The static initializer fills the table in two passes: a loop gives
 * every classification in a shared list the same set of type-to-class entries, and a run of single
 * entries follows for classifications outside that list or for types that only some
 * classifications use. Callers pass a classification, a type and a JSON payload to the factory,
 * which joins type and classification into a key, finds the class and either creates an empty
 * instance or parses the payload into it. Any lookup miss or parse failure comes back as null
 * rather than an exception.
 */
package com.wellebex.multimedia.parser.mapping;

import com.alibaba.fastjson.JSON;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity;
import com.wellebex.multimedia.entity.PrpPayInfoEntity;
import com.wellebex.multimedia.entity.ReferralReatilMsgEntity;
import com.wellebex.multimedia.entity.im.AddDocToTeamMsgEntity;
import com.wellebex.multimedia.entity.im.AgreementMsgEntity;
import com.wellebex.multimedia.entity.im.AlterOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ArticleMsgEntity;
import com.wellebex.multimedia.entity.im.AssistantMessageEntity;
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMessageEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMsgEntity;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsCanSubReportMessageEntity;
import com.wellebex.multimedia.entity.im.ConsDynamicMessageEntity;
import com.wellebex.multimedia.entity.im.ConsLinkMsgEntity;
import com.wellebex.multimedia.entity.im.ConsOpinionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPaySuccessMessageEntity;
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
import com.wellebex.multimedia.entity.im.DocAddToGroupChatMsgEntity;
import com.wellebex.multimedia.entity.im.DocAdviceMsgEntity;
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
import com.wellebex.multimedia.entity.im.FreezeTeamMsgEntity;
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
import com.wellebex.multimedia.entity.im.NewFriendMsgEntity;
import com.wellebex.multimedia.entity.im.NurseOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OLTOrderCancelMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoGiveTimeEntity;
import com.wellebex.multimedia.entity.im.OpenMedicalOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity;
import com.wellebex.multimedia.entity.im.OperationConfirmEntity;
import com.wellebex.multimedia.entity.im.OperationInfoMsgEntity;
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity;
import com.wellebex.multimedia.entity.im.PastNumMessageEntity;
import com.wellebex.multimedia.entity.im.PatChatRefreshMsgEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PatPageCheckNoticeEntity;
import com.wellebex.multimedia.entity.im.PatPageNoticeEntity;
import com.wellebex.multimedia.entity.im.PatRemoveTeamMsgEntity;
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
import com.wellebex.multimedia.entity.im.PrescriptionPaySuccessMessageEntity;
import com.wellebex.multimedia.entity.im.PrescriptionReviewMsgEntity;
import com.wellebex.multimedia.entity.im.PreviewExaMineMsgEntity;
import com.wellebex.multimedia.entity.im.PrpApprovalingMsgEntity;
import com.wellebex.multimedia.entity.im.PrpContinutApplyEntity;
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
import com.wellebex.multimedia.entity.im.ReferralDynamicMessageEntity;
import com.wellebex.multimedia.entity.im.ReferralPaySuccessMessageEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.RemoteFetalMonitorMsgEntity;
import com.wellebex.multimedia.entity.im.RemoveTeamChatMsgEntity;
import com.wellebex.multimedia.entity.im.RemoveTeamMsgEntity;
import com.wellebex.multimedia.entity.im.ReportAnalysisMsgEntity;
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
import com.wellebex.multimedia.entity.im.SystemMessageEntity;
import com.wellebex.multimedia.entity.im.TrainingCourseMsgEntity;
import com.wellebex.multimedia.entity.im.TreatmentConfirmEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.TriageDetailMessageEntity;
import com.wellebex.multimedia.entity.im.TriageMessageEntity;
import com.wellebex.multimedia.entity.im.UnfreezeTeamMsgEntity;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoReceiveResolutionEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoRemindMsgEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoResultMsgEntity;
import com.wellebex.multimedia.entity.im.XiehePrescriptionMsgEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义消息解析映射关系
 */
public class CustomMessageParserMapping {
    /**
     * Maps the key formed by writing the message type in decimal directly followed by the
     * classification string, such as "5001" followed by the class type of MYP, to the concrete
     * entity class for that message. It is filled only inside the static initializer below; the
     * factory method just reads it. Because the type and the classification are joined with no
     * separator, every key must stay distinct as a whole string: a new class type that itself
     * begins with digits could make two different type and classification pairs produce the same
     * key.
     */
    private static HashMap<String, Class<? extends BaseCustomMessageEntity>> messageParserMap = new HashMap<>();
    static {
        // Collects the class type strings of every classification that shares the common table of
        // message types in the loop below. A classification added here gains every type from the
        // loop at once; one that needs only some of those types, or a different class for a type,
        // belongs in the single entries after the loop instead.
        List<String> typeList = new ArrayList<>();
        typeList.add(MessageClassType.MYP.getClassType());            // 我的客户端
        typeList.add(MessageClassType.TEAM_PRIVATE_CHAT.getClassType());        // 团队私聊
        typeList.add(MessageClassType.TEAM_GROUP_CHAT.getClassType());          // 团队群聊
        typeList.add(MessageClassType.MYDOC.getClassType());          // 我的医生
        typeList.add(MessageClassType.PHA_REVIEW.getClassType());     // 药师审方
        typeList.add(MessageClassType.GCP.getClassType());            // 我的随访
        typeList.add(MessageClassType.DOC_GROUP.getClassType());      // 医生集团团队咨询
        typeList.add(MessageClassType.NML.getClassType());            // 普通咨询, 复诊按钮
        typeList.add(MessageClassType.INTERNET.getClassType());       // 互联网医院
        typeList.add(MessageClassType.GREAT.getClassType());          // 诊间, 大诊
        typeList.add(MessageClassType.TRIAGE.getClassType());         // 导诊
        typeList.add(MessageClassType.OLT.getClassType());            // And快问快答
        typeList.add(MessageClassType.OLT_VIDEO.getClassType());        // 视频问诊
        typeList.add(MessageClassType.CONSULT_APPLY_VIDEO.getClassType());        // 咨询申请视频问诊
        typeList.add(MessageClassType.PHA_NML.getClassType());        // 专家药师处方申请
        typeList.add(MessageClassType.CONS.getClassType());        // 远程会诊(原专家咨询)
        typeList.add(MessageClassType.MEDICINE.getClassType());        // 慧验方
        typeList.add(MessageClassType.SERVICE_PACKAGE.getClassType());        //服务包
        typeList.add(MessageClassType.CUSTOMER_SERVICE.getClassType());       //客服管理
        typeList.add(MessageClassType.PRESCRIPTION_APPLICATION.getClassType());       //处方申请
        typeList.add(MessageClassType.YZ_APPLY.getClassType());         // 院转院
        // Last entry of the shared list; its position has no effect on the result, since each
        // classification writes its own keys and the loop never reads what an earlier pass wrote.
        typeList.add(MessageClassType.SELFSERVICE_REFERRAL.getClassType());         // 自助分诊转诊

        // For each listed classification, writes one entry per message type, every key being the
        // type digits followed by that classification's class type. If two listed constants
        // returned the same string, the second pass would put the same keys again with the same
        // classes, so the table would end up unchanged. HashMap.put replaces an earlier value for
        // an equal key, which matters for the single entries written after this loop.
        for(String value : typeList) {
            // Types 110 and 111 share one class, so both keys for a classification C, "110"+C and
            // "111"+C, produce a TreatmentEndingMessageEntity; only the class differs for 112.
            messageParserMap.put("110" + value, TreatmentEndingMessageEntity.class);
            messageParserMap.put("111" + value, TreatmentEndingMessageEntity.class);
            messageParserMap.put("112" + value, TreatmentEndingResponseEntity.class);
            // Type numbers are not contiguous: types that have no entry here, such as 160 or 200,
            // give no key, and the factory then returns null for them.
            messageParserMap.put("150" + value, QueueStatusMessageEntity.class);
            messageParserMap.put("170" + value, SchedulingMessageEntity.class);
            messageParserMap.put("180" + value, PastNumMessageEntity.class);
            messageParserMap.put("190" + value, OrderAcceptedMessageEntity.class);
            messageParserMap.put("204" + value, PrescriptionMessageEntity.class);
            messageParserMap.put("205" + value, ConsummatePatMessageEntity.class);
            messageParserMap.put("206" + value, ConsummatePatSuccessMessageEntity.class);
            messageParserMap.put("207" + value, ConsPrescriptionMessageEntity.class);
            messageParserMap.put("208" + value, DrugOrderMessageEntity.class);
            messageParserMap.put("209" + value, SessionSwitchMessageEntity.class);
            messageParserMap.put("210" + value, DeleteOrResetPatMessageEntity.class);
            messageParserMap.put("211" + value, GoodsOrderMessageEntity.class);
            messageParserMap.put("212" + value, RevisitCardMessageEntity.class);
            // Type 301 is the only entry in the 300 range, so any other 3xx type is unknown to the
            // factory for these classifications.
            messageParserMap.put("301" + value, PatientDeleteMessageEntity.class);
            // Type 401 is also mapped for EVAL_CONS after the loop, to the same class, since
            // EVAL_CONS is not in the shared list and would otherwise get no entry for this type.
            messageParserMap.put("401" + value, PatientMessageEntity.class);
            messageParserMap.put("402" + value, ChatHistoryMessageEntity.class);
            messageParserMap.put("403" + value, AgreementMsgEntity.class);
            messageParserMap.put("751" + value, ConsOpinionMessageEntity.class);
            messageParserMap.put("752" + value, ConsReportMessageEntity.class);
            messageParserMap.put("753" + value, ConsSystemMessageEntity.class);
            messageParserMap.put("754" + value, ConsOverTimeMessageEntity.class);
            messageParserMap.put("755" + value, ConsCanSubReportMessageEntity.class);
            messageParserMap.put("756" + value, GroupRoomRefreshMsgEntity.class);
            messageParserMap.put("758" + value, ConsReportReviewNewMsgEntity.class);
            messageParserMap.put("759" + value, ConsReportReviewResultMsgEntity.class);
            messageParserMap.put("760" + value, ConsToReferralAgreeMsgEntity.class);
            // Types 1001 and 1002 are mapped for every listed classification, while type 1000 is
            // mapped only for four specific classifications after the loop, each to a different
            // class.
            messageParserMap.put("1001" + value, ConsulationEndingMessageEntity.class);
            messageParserMap.put("1002" + value, ReOpenOrderMsgEntity.class);
            messageParserMap.put("2100" + value, PatEducationArticleEntity.class);
            messageParserMap.put("4001" + value, RegInfoMsgEntity.class);
            messageParserMap.put("4002" + value, FillinIllnessMsgEntity.class);
            messageParserMap.put("4018" + value, MedicationRemindMsgEntity.class);
            // The video types skip 5004, 5008, 5009 and 5011; messages of those types for these
            // classifications produce no entity.
            messageParserMap.put("5001" + value, VideoInNoticeMessageEntity.class);
            messageParserMap.put("5002" + value, VideoCancelMessageEntity.class);
            messageParserMap.put("5003" + value, VideoOverTimeMessageEntity.class);
            messageParserMap.put("5005" + value, VideoRefuseMessageEntity.class);
            messageParserMap.put("5006" + value, VideoBreakMessageEntity.class);
            messageParserMap.put("5007" + value, VideoFinishEntity.class);
            messageParserMap.put("5010" + value, VideoReceiveResolutionEntity.class);
            messageParserMap.put("5012" + value, GroupVideoInMsgEntity.class);
            messageParserMap.put("5013" + value, GroupVideoRefuseMsgEntity.class);
            messageParserMap.put("5014" + value, GroupVideoHangupMsgEntity.class);
            messageParserMap.put("5015" + value, GroupVideoOverTimeMsgEntity.class);
            // Types 6001, 6006 and 6007 are the only 6xxx entries in the shared table.
            messageParserMap.put("6001" + value, GroupMessageEntity.class);
            messageParserMap.put("6006" + value, TriageMessageEntity.class);
            messageParserMap.put("6007" + value, CommonNoticeMessageEntity.class);
            messageParserMap.put("7001" + value, CheckMessageEntity.class);
            messageParserMap.put("7002" + value, InspectionMessageEntity.class);
            messageParserMap.put("7003" + value, DocumentMessageEntity.class);
            messageParserMap.put("7004" + value, PrescriptionDemoMessageEntity.class);
            messageParserMap.put("7005" + value, PrescriptionOldMessageEntity.class);
            // Types 7201 and 7202 are not in the loop because they apply only to some
            // classifications; they appear as single entries after the loop, while 7203 onward
            // applies to every listed classification.
            messageParserMap.put("7203" + value, PatReportInfoNewMsgEntity.class);
            messageParserMap.put("7204" + value, GiftConversationMsgEntity.class);
            messageParserMap.put("7205" + value, GiftConversationSuccessMsgEntity.class);
            messageParserMap.put("7209" + value, CheckInMsgEntity.class);
            // Type 7300 and the 7303 to 7319 run cover the listed classifications, with gaps at
            // 7301, 7302 and 7316 that yield no entity.
            messageParserMap.put("7300" + value, PhaReviewResultMsgEntity.class);
            messageParserMap.put("7303" + value, GCPFollowUpPatJoinMsgEntity.class);
            messageParserMap.put("7304" + value, GCPFollowUpRemindMsgEntity.class);
            messageParserMap.put("7305" + value, FollowUpPlanMsgEntity.class);
            messageParserMap.put("7306" + value, FollowUpInfoCollectMsgEntity.class);
            messageParserMap.put("7307" + value, OperationConfirmEntity.class);
            messageParserMap.put("7308" + value, TreatmentConfirmEntity.class);
            messageParserMap.put("7309" + value, PhaReviewPrpStatusChangeEntity.class);
            messageParserMap.put("7310" + value, FollowUpPlanCreateConsMsgEntity.class);
            messageParserMap.put("7311" + value, SpecialManagePlanMsgEntity.class);
            messageParserMap.put("7312" + value, SendPassCheckEntity.class);
            messageParserMap.put("7313" + value, PatReportRefuseMsgEntity.class);
            messageParserMap.put("7314" + value, ChangeDressingInHosMsgEntity.class);
            messageParserMap.put("7315" + value, FollowUpSetOperationDateMsgEntity.class);
            messageParserMap.put("7317" + value, WoundPhotoRemindMsgEntity.class);
            messageParserMap.put("7318" + value, WoundPhotoResultMsgEntity.class);
            messageParserMap.put("7319" + value, FollowUpSysMsgEntity.class);
            // Type 8001 is the only 80xx entry; 8102 is mapped only for GLOBAL_NOTIFY after the
            // loop.
            messageParserMap.put("8001" + value, DocAdviceMsgEntity.class);
            messageParserMap.put("8200" + value, QuestionAimMessageEntity.class);
            messageParserMap.put("8300" + value, XiehePrescriptionMsgEntity.class);
            messageParserMap.put("8302" + value, MedicalReportEntity.class);
            // Entries are not kept in numeric order, as with 9096 placed between 8302 and 8303;
            // order of the put calls does not change the result because no two put calls in one
            // pass use the same key.
            messageParserMap.put("9096" + value, DocCheckRegEntity.class);
            messageParserMap.put("8303" + value, ServiceBagMessageEntity.class);
            messageParserMap.put("8304" + value, EmrTimeOutMessageEntity.class);
            // Type 9068 is grouped here with the 83xx entries but is a separate key; the table
            // holds it no matter where the call appears in the loop body.
            messageParserMap.put("9068" + value, GroupReviewMessageEntity.class);
            messageParserMap.put("9110" + value, ReferralReatilMsgEntity.class);
            messageParserMap.put("8305" + value, PrescriptionCheckPassMsgEntity.class);
            // Type 9201 is shared by every listed classification, whereas 9202 to 9205 are mapped
            // only for EVAL_CONS after the loop.
            messageParserMap.put("9201" + value, PreSettlementFailedMsgEntity.class);
            // Type 9067 maps to PrpPayEntity from the im package, which is a different class from
            // PrpPayInfoEntity mapped to type 9200 at the end of this loop.
            messageParserMap.put("9067" + value, PrpPayEntity.class);
            messageParserMap.put("8315" + value, TriageDetailMessageEntity.class);
            messageParserMap.put("8316" + value, OpenReportMessageEntity.class);
            messageParserMap.put("8317" + value, PreChatConsummatePatEntity.class);
            messageParserMap.put("8318" + value, PreChatInfoEntity.class);
            messageParserMap.put("8319" + value, PersonalServiceEntity.class);
            messageParserMap.put("8321" + value, FifteenMinutesNotReceiveEntity.class);
            messageParserMap.put("8340" + value, GCServiceBagMessageEntity.class);
            messageParserMap.put("8400" + value, PreviewExaMineMsgEntity.class);
            messageParserMap.put("8418" + value, OLTOrderCancelMsgEntity.class);
            // Types 9001 and 9002 both map to OltVideoConnectMsgEntity, so the payload of either
            // type is read into the same class.
            messageParserMap.put("9001" + value, OltVideoConnectMsgEntity.class);
            messageParserMap.put("9002" + value, OltVideoConnectMsgEntity.class);
            messageParserMap.put("9003" + value, OltVideoGiveTimeEntity.class);
            // A type with a single class can still carry fields that other types leave empty,
            // since the payload is parsed into whatever fields the class declares.
            messageParserMap.put("9004" + value, RemoteFetalMonitorMsgEntity.class);
            messageParserMap.put("9005" + value, ConsLinkMsgEntity.class);
            messageParserMap.put("9011" + value, QuestionSendMessageEntity.class);
            messageParserMap.put("9012" + value, QuestionResultMessageEntity.class);
            messageParserMap.put("9020" + value, ScheduleStartMsgEntity.class);
            messageParserMap.put("9021" + value, DiagnosisPlusMsgEntity.class);
            messageParserMap.put("9022" + value, HasReportMsgEntity.class);
            messageParserMap.put("9025" + value, RecommendServiceBaseMsgEntity.class);
            messageParserMap.put("9031" + value, IllnessShopMessageEntity.class);
            // PsycholMsgEntity is reused for type 9043 below, so a caller cannot tell 9033 from
            // 9043 by the returned class alone.
            messageParserMap.put("9033" + value, PsycholMsgEntity.class);
            messageParserMap.put("9034" + value, PsycholQaResultMsgEntity.class);
            messageParserMap.put("9037" + value, PatChatRefreshMsgEntity.class);
            // Type 9040 sits before the block starting at 9042; type 9041 is mapped only for
            // GLOBAL_NOTIFY after the loop.
            messageParserMap.put("9040" + value, QuoteMsgEntity.class);

            // Types 9042 to 9059 form the densest run of the shared table, with 9044, 9045 and
            // 9046 left to the single entries for MYP_HOMEPAGE_NOTIFY and GLOBAL_NOTIFY.
            messageParserMap.put("9042" + value, ChatRecordMsgEntity.class);
            messageParserMap.put("9043" + value, PsycholMsgEntity.class);
            messageParserMap.put("9047" + value, OpenMedicalOrderMsgEntity.class);
            messageParserMap.put("9048" + value, InHospitalSubmitMessageEntity.class);
            messageParserMap.put("9049" + value, InHospitalSendMessageEntity.class);
            messageParserMap.put("9050" + value, ShopMallMedAdviceMsgEntity.class);
            messageParserMap.put("9051" + value, FollowupNoteMsgEntity.class);
            messageParserMap.put("9052" + value, AlterOperationDateMsgEntity.class);
            messageParserMap.put("9053" + value, SetOperationDateMsgEntity.class);
            messageParserMap.put("9054" + value, ReportEarlyOperationDateMsgEntity.class);
            messageParserMap.put("9055" + value, HealthReportMsgEntity.class);
            messageParserMap.put("9056" + value, OperationInfoMsgEntity.class);
            // Type 9057 maps to DiaryCardEntity from the im package, which is a separate class
            // from PatInputDiaryCardEntity mapped to 9065.
            messageParserMap.put("9057" + value, DiaryCardEntity.class);
            messageParserMap.put("9058" + value, MedAdviceEducationMsgEntity.class);
            messageParserMap.put("9059" + value, InformedconsentMsgEntity.class);
            // Types 9070 and 9071 are written before 9060; placement in the loop body has no
            // effect on lookups.
            messageParserMap.put("9070" + value, RiskAssessmentResultsEntity.class);
            messageParserMap.put("9071" + value, WarningHandlingSuggestionsEntity.class);
            messageParserMap.put("9060" + value, HealthReportKIMsgEntity.class);
            messageParserMap.put("9061" + value, FormSubmitMsgEntity.class);
            messageParserMap.put("9063" + value, ChatHistoryMsgEntity.class);
            // PatInputDiaryCardEntity comes from the plain entity package rather than the im
            // package like most entries; the factory treats it the same way, through its
            // BaseCustomMessageEntity type.
            messageParserMap.put("9065" + value, PatInputDiaryCardEntity.class);
            messageParserMap.put("9066" + value, EDCFillOutScaleMsgEntity.class);
            // Types 9097, 9098 and 9099 map to three distinct consult record classes; 9096 above
            // maps to DocCheckRegEntity.
            messageParserMap.put("9097" + value, ConsultRecordMsgEntity.class);
            messageParserMap.put("9098" + value, ConsultRecordRemindMsgEntity.class);
            messageParserMap.put("9099" + value, ConsultFinishRemindMsgEntity.class);
            // Type 9080 is the only 908x entry, and 9100 below is the only 91xx entry that every
            // listed classification shares.
            messageParserMap.put("9080" + value, PrConsReportEntity.class);
            // SelfPayMessageEntity ends the four-digit run; the five-digit types start next.
            messageParserMap.put("9100" + value, SelfPayMessageEntity.class);

            // Five-digit types begin here. Their keys are still just the digits followed by the
            // class type, so "20001"+C is a different string from "2000"+C only as long as no
            // class type is written as that other one prefixed with "1".
            messageParserMap.put("20001" + value, RevisitRemindMessageEntity.class);
            // 调查问卷
            messageParserMap.put("20002" + value, QuestionnaireMsgEntity.class);
            // 文章
            messageParserMap.put("20004" + value, ArticleMsgEntity.class);
            // 专题
            messageParserMap.put("20005" + value, SubjectMsgEntity.class);
            // 培训课程
            messageParserMap.put("20007" + value, TrainingCourseMsgEntity.class);
            // 发现
            messageParserMap.put("20008" + value, DiscoverMsgEntity.class);
            // 会议直播分享
            messageParserMap.put("20009" + value, MeetingLiveShareMsgEntity.class);
            // 待缴费
            messageParserMap.put("9200" + value, PrpPayInfoEntity.class);
        }

        // 以下映射无法使用上面的技巧
        String type = MessageClassType.REFERRAL.getClassType();
        // The local variable keeps the REFERRAL class type for this single put; the REFERRAL entry
        // for type 1000 below reads the constant again directly.
        messageParserMap.put("700" + type, ReferralPaySuccessMessageEntity.class);
        // CONS_DYNAMIC is outside the shared list and has two entries: type 750 here and type 1000
        // below, each with its own class.
        messageParserMap.put("750" + MessageClassType.CONS_DYNAMIC.getClassType(), ConsPaySuccessMessageEntity.class);
        messageParserMap.put("800" + MessageClassType.PRESCRIPTION.getClassType(), PrescriptionPaySuccessMessageEntity.class);
        // Four classifications share type 1000 but each maps it to a different class, CHA, SYS,
        // REFERRAL and CONS_DYNAMIC, which is why these keys cannot come from the loop.
        messageParserMap.put("1000" + MessageClassType.CHA.getClassType(), AssistantMessageEntity.class);
        messageParserMap.put("1000" + MessageClassType.SYS.getClassType(), SystemMessageEntity.class);
        messageParserMap.put("1000" + MessageClassType.REFERRAL.getClassType(), ReferralDynamicMessageEntity.class);
        messageParserMap.put("1000" + MessageClassType.CONS_DYNAMIC.getClassType(), ConsDynamicMessageEntity.class);
        // PHA_REVIEW_CUSTOM is a separate constant from PHA_REVIEW in the shared list, so type
        // 7102 is mapped for this classification alone.
        messageParserMap.put("7102" + MessageClassType.PHA_REVIEW_CUSTOM.getClassType(), PrescriptionReviewMsgEntity.class);
        // Type 7201 maps to the same class for MYP, TEAM_PRIVATE_CHAT and TEAM_GROUP_CHAT only;
        // the other listed classifications have no entry for it and the factory returns null for
        // them.
        messageParserMap.put("7201" + MessageClassType.MYP.getClassType(), PatReportInfoMsgEntity.class);
        messageParserMap.put("7201" + MessageClassType.TEAM_PRIVATE_CHAT.getClassType(), PatReportInfoMsgEntity.class);
        messageParserMap.put("7201" + MessageClassType.TEAM_GROUP_CHAT.getClassType(), PatReportInfoMsgEntity.class);
        // Types 7202, 7210 and 7211 apply to MYP alone among the listed classifications.
        messageParserMap.put("7202" + MessageClassType.MYP.getClassType(), PatReportAcceptMsgEntity.class);
        messageParserMap.put("7210" + MessageClassType.MYP.getClassType(), FollowupPlanCreateEntity.class);
        messageParserMap.put("7211" + MessageClassType.MYP.getClassType(), FollowupPlanFinishEntity.class);
        // MYP_HOMEPAGE_NOTIFY is a separate class type from MYP, with its own two entries for
        // types 9024 and 9044.
        messageParserMap.put("9024" + MessageClassType.MYP_HOMEPAGE_NOTIFY.getClassType(), PatPageNoticeEntity.class);
        messageParserMap.put("9044" + MessageClassType.MYP_HOMEPAGE_NOTIFY.getClassType(), PatPageCheckNoticeEntity.class);
        messageParserMap.put("9026" + MessageClassType.PT_REPORT_EXPLAIN.getClassType(), ReportAnalysisMsgEntity.class);
        // Types 9027 and 9028 under NURSE both produce a NurseOrderMsgEntity.
        messageParserMap.put("9027" + MessageClassType.NURSE.getClassType(), NurseOrderMsgEntity.class);
        messageParserMap.put("9028" + MessageClassType.NURSE.getClassType(), NurseOrderMsgEntity.class);
        // Type 20003 is left out of the five-digit block in the loop and is mapped only for
        // ADDFRIEND.
        messageParserMap.put("20003" + MessageClassType.ADDFRIEND.getClassType(), NewFriendMsgEntity.class);
        // GLOBAL_NOTIFY takes a group of team and group chat types here, 9032 to 9046 and 8102;
        // none of them is in the shared loop, so these types are known only under this
        // classification.
        messageParserMap.put("9032" + MessageClassType.GLOBAL_NOTIFY.getClassType(), RemoveTeamMsgEntity.class);
        messageParserMap.put("9035" + MessageClassType.GLOBAL_NOTIFY.getClassType(), RemoveTeamChatMsgEntity.class);
        messageParserMap.put("9036" + MessageClassType.GLOBAL_NOTIFY.getClassType(), AddDocToTeamMsgEntity.class);
        messageParserMap.put("9038" + MessageClassType.GLOBAL_NOTIFY.getClassType(), FreezeTeamMsgEntity.class);
        messageParserMap.put("9039" + MessageClassType.GLOBAL_NOTIFY.getClassType(), UnfreezeTeamMsgEntity.class);
        messageParserMap.put("9041" + MessageClassType.GLOBAL_NOTIFY.getClassType(), DocAddToGroupChatMsgEntity.class);
        messageParserMap.put("9046" + MessageClassType.GLOBAL_NOTIFY.getClassType(), PatRemoveTeamMsgEntity.class);
        // Type 8102 is the only 81xx key in the table.
        messageParserMap.put("8102" + MessageClassType.GLOBAL_NOTIFY.getClassType(), PrpApprovalingMsgEntity.class);
        messageParserMap.put("9045" + MessageClassType.GLOBAL_NOTIFY.getClassType(), PrpContinutApplyEntity.class);
        // EVAL_CONS has types 9202 to 9205 plus 401 below; 9201 for this classification has no
        // entry even though the listed classifications have one.
        messageParserMap.put("9202" + MessageClassType.EVAL_CONS.getClassType(), EvalConsSupplyDoneMsgEntity.class);
        messageParserMap.put("9203" + MessageClassType.EVAL_CONS.getClassType(), EvalConsArrangeMsgEntity.class);
        messageParserMap.put("9204" + MessageClassType.EVAL_CONS.getClassType(), EvalConsPayDoneMsgEntity.class);
        messageParserMap.put("9205" + MessageClassType.EVAL_CONS.getClassType(), EvalConsSupplyRemindMsgEntity.class);
        // Same class as the loop's type 401, added because EVAL_CONS is not in the shared list;
        // had it been added to the list, this put would write the same key and class again.
        messageParserMap.put("401" + MessageClassType.EVAL_CONS.getClassType(), PatientMessageEntity.class);
    }

    /**
     * 消息解析的工厂方法
     *
     * @param classify 消息分类(图文/全科-门诊/全科-住院/专病/随访/诊间/会诊/处方/案例)
     * @param msgType 消息类型(聊天消息/处方消息/...)
     * @param json json字符串
     * @return 解析消息的实体类
     */
    public static BaseCustomMessageEntity parserCustomMessage(String classify, int msgType, String json) {
        // Stays null unless a class is found and instantiated or parsed, so every failing path
        // returns null.
        BaseCustomMessageEntity customMessageEntity = null;
        // A null classification skips the lookup entirely; a null json does not, and instead
        // selects the empty-instance branch below.
        if (classify != null) {
            // The try block covers the map lookup, instantiation and parsing, so a missing key or
            // bad payload becomes a null result instead of an exception. Errors such as
            // ExceptionInInitializerError are not Exceptions and are not caught here.
            try {
                // With no payload the caller still gets an entity of the right class, with its
                // fields at their default values.
                if (json == null) {
                    // The int msgType is turned into decimal digits by string concatenation, so
                    // msgType 5001 and classification C look up "5001"+C. When the key has no
                    // entry, get returns null and calling newInstance on it throws a
                    // NullPointerException, which the catch turns into a null result. newInstance
                    // also needs an accessible no-argument constructor; an InstantiationException
                    // or IllegalAccessException is caught the same way.
                    customMessageEntity = messageParserMap.get(msgType + classify).newInstance();
                } else {
                    // fastjson reads the payload into the mapped class by matching JSON keys to
                    // its fields; a malformed payload throws, and the catch returns null. The
                    // result is typed as BaseCustomMessageEntity, so callers check the concrete
                    // class themselves when they need its fields.
                    customMessageEntity = JSON.parseObject(json, messageParserMap.get(msgType + classify));
                }
            } catch (Exception e) {
                // 未知类型或解析失败时返回 null
            }
        }

        // Null means either a null classification, a type and classification pair with no entry,
        // or a payload or constructor that failed; callers cannot tell these cases apart from the
        // result.
        return customMessageEntity;
    }
}
