/*
 * Renders many kinds of structured chat messages as one shared card: a title, up to five
 * label/content rows, an expandable row and an optional detail button. bindMessageContent tests
 * the bound message against a long chain of instanceof checks and builds a MultiCardEntity from
 * that message's fields and string resources. It then copies the entity onto the cached views, or
 * collapses the whole row when no card was built. createContentView must run first, because it
 * inflates the card and looks up every view the bind step writes to. The message and its source
 * side are kept in fields, so the single click listener can later send a tap to a handler method
 * chosen by message type and by the listener's own type.
 */
package com.wellebex.multimedia.viewholder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.MultiCardEntity;
import com.wellebex.multimedia.entity.ReferralReatilMsgEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMsgEntity;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.entity.im.ConsLinkMsgEntity;
import com.wellebex.multimedia.entity.im.ConsOpinionDiagnosisRes;
import com.wellebex.multimedia.entity.im.ConsOpinionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsReportMessageEntity;
import com.wellebex.multimedia.entity.im.ConsToReferralAgreeMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordMsgEntity;
import com.wellebex.multimedia.entity.im.DocCheckRegEntity;
import com.wellebex.multimedia.entity.im.EDCFillOutScaleMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsArrangeMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsPayDoneMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyDoneMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyRemindMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpInfoCollectMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanCreateConsMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupNoteMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanCreateEntity;
import com.wellebex.multimedia.entity.im.FormSubmitMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpPatJoinMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpRemindMsgEntity;
import com.wellebex.multimedia.entity.im.GCServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.HealthReportKIMsgEntity;
import com.wellebex.multimedia.entity.im.HealthReportMsgEntity;
import com.wellebex.multimedia.entity.im.MedAdviceEducationMsgEntity;
import com.wellebex.multimedia.entity.im.MedicalReportEntity;
import com.wellebex.multimedia.entity.im.OpenMedicalOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity;
import com.wellebex.multimedia.entity.im.OperationConfirmEntity;
import com.wellebex.multimedia.entity.im.OperationInfoMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoNewMsgEntity;
import com.wellebex.multimedia.entity.im.PhaReviewResultMsgEntity;
import com.wellebex.multimedia.entity.im.PrConsReportEntity;
import com.wellebex.multimedia.entity.im.QuestionAimMessageEntity;
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.RemoteFetalMonitorMsgEntity;
import com.wellebex.multimedia.entity.im.RevisitRemindMessageEntity;
import com.wellebex.multimedia.entity.im.RiskAssessmentResultsEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.SendPassCheckEntity;
import com.wellebex.multimedia.entity.im.ServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.ShopMallMedAdviceMsgEntity;
import com.wellebex.multimedia.entity.im.SpecialManagePlanMsgEntity;
import com.wellebex.multimedia.entity.im.TreatmentConfirmEntity;
import com.wellebex.multimedia.entity.im.TriageDetailMessageEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.multimedia.view.ExpandableTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chatui.ConsultMessageHandler;
import app.chatui.PatientMessageHandler;

/**
 * 多种类型对话类型，通用类型
 */
public class ChatMsgCommonMultiViewHolder extends ChatMsgBaseViewHolder {

    /**
     * Views looked up once in createContentView and written again on every bind. The holder is
     * reused for other messages, so each bind resets their text, visibility or color instead of
     * relying on values left by an earlier message.
     */
    private TextView titleTv;
    private TextView labelOneTv;
    private TextView contentOneTv;
    private TextView labelTwoTv;
    private TextView contentTwoTv;
    /**
     * Container for the first label/content pair. Its visibility comes from the card's one-row
     * setting, which the evaluation-consult cards set to GONE so only the second content shows.
     */
    private LinearLayout contentOneLayout;
    private TextView labelFourTv;
    private TextView contentFourTv;
    /**
     * Fourth-row container. Its visibility follows the card's own flag, while its line limit is
     * set separately on contentFourTv during binding.
     */
    private LinearLayout contentFourLayout;
    /**
     * Fifth-row container. It is hidden whenever the fifth content is null or empty, whatever the
     * card's own fifth-row flag says.
     */
    private LinearLayout contentFiveLayout;
    private LinearLayout contentThreeLayout;
    private TextView labelThreeTv;
    private TextView contentThreeTv;
    private TextView detailTv;
    /**
     * Container for the expandable row. contentExTv inside it is configured through
     * setupExpandableText each time it is shown with text.
     */
    private LinearLayout contentExLayout;
    private TextView labelExTv;
    private ExpandableTextView contentExTv;
    /**
     * Shown together with divideView only when the card enables the detail button for the app type
     * currently running; hidden otherwise.
     */
    private LinearLayout detailLayout;
    private View divideView;

    /**
     * Inflated in createContentView. It is the click target for the whole card and also holds
     * healthTipTV, which is looked up again on each bind.
     */
    private View cardView;//卡片显示ViewGroup
    /**
     * Set at the start of every bind and read later by clickListener, so a tap acts on the message
     * from the most recent bind of this holder.
     */
    private Object messageInfo;//消息实体类型
    /**
     * Stored after the hidden check. Besides choosing whether the tip shows, it is passed to the
     * prescription click handler and turned into a RIGHT-side flag for consultation opinions.
     */
    private MessageSourceType messageSourceType;//消息来源
    /**
     * Resolved once when the holder is created, from the application object that AppManager
     * returns. Every label, color and format string in this class comes from it.
     */
    private final Resources appResources = AppManager.getInstance().getApplication().getResources();
    private TextView labelFiveTv;
    private TextView contentFiveTv;

    /**
     * Only forwards the parent to ChatMsgBaseViewHolder; no view field of this class is assigned
     * here.
     */
    public ChatMsgCommonMultiViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Flow of the bind: store the message; return early when the base check says so; set the
     * health tip; let exactly one type branch build multiCardEntity; then copy the entity to the
     * views. When no branch produced an entity, the row is collapsed instead. That happens for an
     * unrecognized type, for a show type that hides the card, or for a doctor-only type in another
     * app.
     */
    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> chatMsgEntity, int position) {
        // Kept in the field rather than a local because clickListener reads it at click time, not
        // at bind time.
        messageInfo = chatMsgEntity.getMessageInfo();
        // shouldShowItem belongs to the base class and receives the edit flag. Its result is used
        // as a hidden flag: true ends the bind before any view, color or click listener below is
        // touched.
        boolean isHidden = shouldShowItem(edit, messageInfo);
        if (isHidden) {
            return;
        }
        messageSourceType = chatMsgEntity.getMessageSourceType();
        // The tip appears only in the patient app, only for LEFT-side messages and only while
        // showTip is on. Every other case sets it GONE so a reused card does not keep a tip from
        // its previous message.
        if (appType == AppTypeEnum.PAT && messageSourceType == MessageSourceType.LEFT && showTip) {
            cardView.findViewById(R.id.healthTipTV).setVisibility(View.VISIBLE);
        } else {
            cardView.findViewById(R.id.healthTipTV).setVisibility(View.GONE);
        }
        // Stays null unless one of the branches below builds a card. The null case is what hides
        // the row and sets its height to 0 at the end.
        MultiCardEntity multiCardEntity = null;

        // The instanceof tests run top to bottom and only the first match builds a card. If one of
        // these message types extended another, moving a branch would change which card that
        // message receives.
        if (messageInfo instanceof ConsReportMessageEntity) {
            //会诊报告卡片
            ConsReportMessageEntity consultHintEntity = (ConsReportMessageEntity) messageInfo;
            String title = appResources.getString(R.string.hs_chat_msg_group_cons_report_hint);
            // A report whose type is forAll gets a different title and hard-coded labels, with the
            // condition introduction and expert opinion. Any other type, including null because
            // equals is called on the literal, shows the joined diagnosis names and the report
            // content under the default title.
            if ("forAll".equals(consultHintEntity.getPrpConsReportType())) {
                title = appResources.getString(R.string.hs_chat_msg_group_cons_report_for_pat_hint);
                String content1 = consultHintEntity.getConditionIntro();
                String content2 = consultHintEntity.getExpertOpinion();
                multiCardEntity = new MultiCardEntity(title,
                        "病情介绍", content1,
                        "专家意见", content2,
                        3);
            } else {
                String content1 = appResources.getString(R.string.hs_chat_msg_medical_report_diagnose_lable);
                // joinDiagnosisNames returns the placeholder 无 when the diagnosis list is null or
                // empty, so the first row always has text.
                String contentIcdName = joinDiagnosisNames(consultHintEntity.getDiagnosis());
                String content2 = appResources.getString(R.string.hs_chat_msg_group_cons_report_hint);
                String contentTwo = consultHintEntity.getContent();
                multiCardEntity = new MultiCardEntity(title, content1, contentIcdName, content2, contentTwo,
                        3);
            }
        } else if (messageInfo instanceof ConsOpinionMessageEntity) {
            //会诊意见卡片
            ConsOpinionMessageEntity consConsOpinionEntity = (ConsOpinionMessageEntity) messageInfo;
            String title = appResources.getString(R.string.hs_chat_msg_group_cons_opinion_hint);
            String content1 = appResources.getString(R.string.hs_chat_msg_group_first_diagnosis_hint);
            // Same join as the report card: icd names separated by spaces, or 无 when there are
            // none. The opinion text fills the second pair.
            String contentIcdName = joinDiagnosisNames(consConsOpinionEntity.getDiagnosis());
            String content2 = appResources.getString(R.string.hs_chat_msg_group_cons_opinion_hint);
            String contentTwo = consConsOpinionEntity.getOpinion();
            multiCardEntity = new MultiCardEntity(title,
                    content1, contentIcdName,
                    content2, contentTwo,
                    3);
        } else if (messageInfo instanceof MedicalReportEntity) {
            //病历报告卡片
            MedicalReportEntity medicalReportEntity = (MedicalReportEntity) messageInfo;
            // Falls back to the unknown-disease string when the diagnosis result is null or empty.
            String contentTwo = !TextUtils.isEmpty(medicalReportEntity.getDiagResult()) ? medicalReportEntity.getDiagResult() : appResources.getString(R.string.hs_chat_msg_pat_report_disease_unknown_label);
            // A non-empty remark selects the constructor with a third label/content pair. Without
            // a remark, the shorter constructor supplies only two pairs.
            if (!TextUtils.isEmpty(medicalReportEntity.getRemark())) {
                multiCardEntity = new MultiCardEntity(TextUtils.isEmpty(medicalReportEntity.getTitle()) ?
                        appResources.getString(R.string.hs_chat_msg_medical_report_title_lable) : medicalReportEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_medical_report_detail_lable), medicalReportEntity.getPatTell(),
                        appResources.getString(R.string.hs_chat_msg_medical_report_diagnose_lable), contentTwo,
                        1,
                        "备注", medicalReportEntity.getRemark());
            } else {
                multiCardEntity = new MultiCardEntity(TextUtils.isEmpty(medicalReportEntity.getTitle()) ?
                        appResources.getString(R.string.hs_chat_msg_medical_report_title_lable) : medicalReportEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_medical_report_detail_lable), medicalReportEntity.getPatTell(),
                        appResources.getString(R.string.hs_chat_msg_medical_report_diagnose_lable), contentTwo,
                        1);
            }
        } else if (messageInfo instanceof DocCheckRegEntity) {
            //检查预约单信息
            DocCheckRegEntity docCheckRegEntity = (DocCheckRegEntity) messageInfo;
            // Title and both labels are literal strings here rather than resources. The card
            // number and patient name come straight from the message.
            String title = "检查预约单";
            String content1 = docCheckRegEntity.getPatCardNo();
            String content2 = docCheckRegEntity.getPatName();
            multiCardEntity = new MultiCardEntity(title,
                    "就诊卡号", content1,
                    "患者姓名", content2,
                    1);
        } else if (messageInfo instanceof FollowupPlanCreateEntity) {
            //随访计划创建
            FollowupPlanCreateEntity followupPlanCreateMsgEntity = (FollowupPlanCreateEntity) messageInfo;
            // formatDate keeps only the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss timestamp. It
            // returns an empty string for null or unparseable input.
            String dateString = formatDate(followupPlanCreateMsgEntity.getCreateTime());
            String visiFrequencyString = "";
            // Frequency and visit count are each formatted into their resource string only when
            // present. A null value leaves an empty string, so that row's content is blank rather
            // than showing a format with a missing argument.
            if (followupPlanCreateMsgEntity.getVisitFrequency() != null) {
                visiFrequencyString = appResources.getString(R.string.hs_chat_msg_followp_plan_frequency, followupPlanCreateMsgEntity.getVisitFrequency());
            }
            String visiNumString = "";
            if (followupPlanCreateMsgEntity.getVisitNum() != null) {
                visiNumString = appResources.getString(R.string.hs_chat_msg_followp_plan_times, followupPlanCreateMsgEntity.getVisitNum());
            }
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_followp_plan_label),
                    appResources.getString(R.string.hs_chat_msg_followp_plan_date_label), dateString,
                    appResources.getString(R.string.hs_chat_msg_followp_plan_frequency_label), visiFrequencyString,
                    1,
                    appResources.getString(R.string.hs_chat_msg_followp_plan_times_label), visiNumString);
        } else if (messageInfo instanceof PatReportInfoNewMsgEntity) {
            PatReportInfoNewMsgEntity patReportInfoMsgEntity = (PatReportInfoNewMsgEntity) messageInfo;
            // Sex mapping: null keeps the unknown-sex string, 0 picks the female-label string, and
            // any other value, for example 1 or 2, picks the male-label string.
            Integer sex = patReportInfoMsgEntity.getPatSex();
            String sexString = appResources.getString(R.string.hs_chat_msg_sex_unknow_label);
            if (sex == null) {

            } else if (sex == 0) {
                sexString = appResources.getString(R.string.hs_chat_msg_sex_female_label);
            } else {
                sexString = appResources.getString(R.string.hs_chat_msg_sex_male_label);
            }
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw. Only a jump type of exactly 1 sets both trailing boolean arguments to
            // true.
            Boolean clickFlag = patReportInfoMsgEntity.getJumpType() != null && patReportInfoMsgEntity.getJumpType() == 1;

            // An empty title falls back to the patient-report label. After construction, the
            // detail button text is switched to the patient-report detail string.
            multiCardEntity = new MultiCardEntity(TextUtils.isEmpty(patReportInfoMsgEntity.getTitle()) ?
                    appResources.getString(R.string.hs_chat_msg_pat_report_label) : patReportInfoMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_pat_report_name_label), patReportInfoMsgEntity.getPatName(),
                    appResources.getString(R.string.hs_chat_msg_pat_report_sex_label), sexString,//content2:"patSex":1
                    1,
                    appResources.getString(R.string.hs_chat_msg_pat_report_age_label), patReportInfoMsgEntity.getPatAgeStr(),//content3:"patAgeStr"
                    clickFlag, clickFlag);
            multiCardEntity.setDetailName(R.string.hs_chat_msg_pat_report_detail_label);
        } else if (messageInfo instanceof PatReportInfoMsgEntity) {
            //填写病历信息
            PatReportInfoMsgEntity patReportInfoMsgEntity = (PatReportInfoMsgEntity) messageInfo;
            Boolean clickFlag = patReportInfoMsgEntity.getJumpType() != null && patReportInfoMsgEntity.getJumpType() == 1;
            Integer sex = patReportInfoMsgEntity.getPatSex();
            String sexString = appResources.getString(R.string.hs_chat_msg_sex_unknow_label);
            if (sex == null) {

            } else if (sex == 0) {
                sexString = appResources.getString(R.string.hs_chat_msg_sex_female_label);
            } else {
                sexString = appResources.getString(R.string.hs_chat_msg_sex_male_label);
            }
            // Unlike the PatReportInfoNewMsgEntity card above, this card also fills a
            // medical-history pair and a condition-description pair. joinMedicalHistory joins the
            // history with commas, or returns the unknown-disease string when there is none.
            multiCardEntity = new MultiCardEntity(TextUtils.isEmpty(patReportInfoMsgEntity.getTitle()) ?
                    appResources.getString(R.string.hs_chat_msg_pat_report_label) : patReportInfoMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_pat_report_name_label), patReportInfoMsgEntity.getPatName(),
                    appResources.getString(R.string.hs_chat_msg_pat_report_sex_label), sexString,//content2:"patSex":1
                    1,
                    appResources.getString(R.string.hs_chat_msg_pat_report_age_label), patReportInfoMsgEntity.getPatAgeStr(),//content3:"patAgeStr"
                    appResources.getString(R.string.hs_chat_msg_pat_report_disease_label), joinMedicalHistory(patReportInfoMsgEntity),//content4:"medicalHistory"
                    1,
                    appResources.getString(R.string.hs_chat_msg_pat_report_remark_label), patReportInfoMsgEntity.getConditionDesc(),//content5:"conditionDesc"
                    clickFlag, clickFlag);
            multiCardEntity.setDetailName(R.string.hs_chat_msg_pat_report_detail_label);
        } else if (messageInfo instanceof QuestionAimMessageEntity) {
            //提问模块
            QuestionAimMessageEntity questionAimMessageEntity = (QuestionAimMessageEntity) messageInfo;
            // The title is always the question resource string; purpose and description come from
            // the message as received.
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_question_label),
                    appResources.getString(R.string.hs_chat_msg_question_purpose_label), questionAimMessageEntity.getPurpose(),
                    appResources.getString(R.string.hs_chat_msg_question_desc_label), questionAimMessageEntity.getProblemDesc(),
                    1);
        } else if (messageInfo instanceof RevisitRemindMessageEntity) {
            //复诊提醒
            RevisitRemindMessageEntity revisitRemindMessageEntity = (RevisitRemindMessageEntity) messageInfo;
            // An empty doctor title falls back to the revisit-remind title string. The date and
            // remarks are shown as received.
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_label),
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_item_label), TextUtils.isEmpty(revisitRemindMessageEntity.getDocTitle()) ?
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_title) : revisitRemindMessageEntity.getDocTitle(),
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_date_label), revisitRemindMessageEntity.getRevisitDate(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_remarks_label), revisitRemindMessageEntity.getRemarks());
        } else if (messageInfo instanceof ConsPrescriptionMessageEntity) {
            //处方单
            ConsPrescriptionMessageEntity consPrescriptionMessageEntity = (ConsPrescriptionMessageEntity) messageInfo;
            // buildPrescriptionCardWithRp picks a three- or four-pair layout depending on whether
            // the cy number is empty. The detail text is then switched to the prescription-detail
            // string.
            multiCardEntity = buildPrescriptionCardWithRp(appResources.getString(R.string.hs_chat_msg_prescription_sheet_label),
                    consPrescriptionMessageEntity.getCyNo(), consPrescriptionMessageEntity.getDiagResult(),
                    consPrescriptionMessageEntity.getRp(), consPrescriptionMessageEntity.getDateStr());
            multiCardEntity.setDetailName(R.string.hs_chat_msg_prescription_detail_label);
        } else if (messageInfo instanceof SchedulingMessageEntity) {
            //排班
            SchedulingMessageEntity schedulingMessageEntity = (SchedulingMessageEntity) messageInfo;
            // Scheduling cards pass false for both boolean arguments. Their click only triggers a
            // refresh, and only when the listener is a PatientMessageHandler.
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_sch_title_label),
                    appResources.getString(R.string.hs_chat_msg_sch_doc_label), schedulingMessageEntity.getDocName(),
                    appResources.getString(R.string.hs_chat_msg_sch_sect_label), schedulingMessageEntity.getSectName(),
                    1, false, false);
        } else if (messageInfo instanceof TriageDetailMessageEntity) {
            //分诊
            TriageDetailMessageEntity triageDetailMessageEntity = (TriageDetailMessageEntity) messageInfo;
            // The title comes straight from the message with no fallback. A click passes only the
            // triage id, and only through a ConsultMessageHandler.
            multiCardEntity = new MultiCardEntity(
                    triageDetailMessageEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_pat_name_label), triageDetailMessageEntity.getPatName(),
                    appResources.getString(R.string.hs_chat_msg_suit_title_label), triageDetailMessageEntity.getSummary(),
                    2);
        } else if (messageInfo instanceof ServiceBagMessageEntity) {
            //服务包信息
            ServiceBagMessageEntity serviceMessageEntity = (ServiceBagMessageEntity) messageInfo;
            // The title is the service name, and the fee is shown exactly as the message supplies
            // it, with no suffix added, unlike the recommend-service cards further down.
            multiCardEntity = new MultiCardEntity(
                    serviceMessageEntity.getName(),
                    appResources.getString(R.string.hs_chat_msg_service_discover_title_label), serviceMessageEntity.getSummary(),
                    appResources.getString(R.string.hs_chat_msg_service_fee_title_label), serviceMessageEntity.getFee(),
                    2);
        } else if (messageInfo instanceof OpenReportMessageEntity) {
            //检验检查结果单据
            OpenReportMessageEntity openReportMsgEntity = (OpenReportMessageEntity) messageInfo;
            // buildPrescriptionCard shows diagnosis and date when there is no cy number, and adds
            // the number as the first row when there is one.
            multiCardEntity = buildPrescriptionCard(openReportMsgEntity.getTitle(),
                    openReportMsgEntity.getCyNo(), openReportMsgEntity.getDiagnoses(), openReportMsgEntity.getCreateTime());
        } else if (messageInfo instanceof RegInfoMsgEntity) {
            //挂号信息
            RegInfoMsgEntity openReportMsgEntity = (RegInfoMsgEntity) messageInfo;
            // joinDateAndNoon puts the treat date and the noon type on one line, separated by a
            // space when a date is present.
            String dateStr = joinDateAndNoon(openReportMsgEntity.getTreatDate(), openReportMsgEntity.getNoonType());
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_reg_info_title_label),
                    appResources.getString(R.string.hs_chat_msg_reg_info_patname_label), openReportMsgEntity.getPatName(),
                    appResources.getString(R.string.hs_chat_msg_reg_info_sectname_label), openReportMsgEntity.getSectName(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_reg_info_treat_date_label), dateStr);
        } else if (messageInfo instanceof GCPFollowUpPatJoinMsgEntity) {
            //随访消息 pat joins GCP follow up.
            GCPFollowUpPatJoinMsgEntity followUpMessageEntity = (GCPFollowUpPatJoinMsgEntity) messageInfo;
            // buildPatientInfo uses the full name only in the patient app and the name letter in
            // any other app, then appends age and sex when known.
            StringBuilder patInfo = buildPatientInfo(followUpMessageEntity.getPatName(), followUpMessageEntity.getPatNameLetter(), followUpMessageEntity.getAge(), followUpMessageEntity.getSex());
            multiCardEntity = new MultiCardEntity(
                    followUpMessageEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_gcp_followup_patname_label), patInfo.toString(),
                    appResources.getString(R.string.hs_chat_msg_gcp_followup_project_label), followUpMessageEntity.getProjectdesc(),
                    2);
        } else if (messageInfo instanceof GCPFollowUpRemindMsgEntity) {
            //GCP随访提醒
            GCPFollowUpRemindMsgEntity followUpMessageEntity = (GCPFollowUpRemindMsgEntity) messageInfo;
            StringBuilder patInfo = buildPatientInfo(followUpMessageEntity.getPatName(), followUpMessageEntity.getPatNameLetter(), followUpMessageEntity.getAge(), followUpMessageEntity.getSex());
            multiCardEntity = new MultiCardEntity(
                    followUpMessageEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_gcp_followup_patname_label), patInfo.toString(),
                    "", followUpMessageEntity.getFollowupInfo(),
                    2);
            // The second label is an empty string and its TextView is also hidden, so the
            // follow-up info text stands alone in that row.
            multiCardEntity.setLabelTwoTVVisibility(View.GONE);
        } else if (messageInfo instanceof RiskAssessmentResultsEntity) {
            //风险评估结果
            RiskAssessmentResultsEntity riskEntity = (RiskAssessmentResultsEntity) messageInfo;
            // Title and first label are literals; the time pair reuses the operation-time resource
            // label with the creation time.
            String typeName = riskEntity.getTypeName();
            String timeName = riskEntity.getCrtTime();
            multiCardEntity = new MultiCardEntity(
                    "风险评估结果",
                    "指标", typeName,
                    appResources.getString(R.string.hs_chat_msg_operation_time_label), timeName,
                    1);

        } else if (messageInfo instanceof WarningHandlingSuggestionsEntity) {
            //预警处理意见
            WarningHandlingSuggestionsEntity handlingEntity = (WarningHandlingSuggestionsEntity) messageInfo;
            String typeName = handlingEntity.getTypeName();
            String riskOpinion = handlingEntity.getRiskOpinion();
            String timeName = handlingEntity.getCrtTime();
            // The creation time goes into the third pair, after the integer argument, while the
            // indicator and the handling opinion fill the first two pairs.
            multiCardEntity = new MultiCardEntity(
                    "预警处理意见",
                    "指标", typeName,
                    "处理意见", riskOpinion,
                    3,
                    appResources.getString(R.string.hs_chat_msg_operation_time_label), timeName);
        } else if (messageInfo instanceof PhaReviewResultMsgEntity) {
            //处方审核结果信息
            PhaReviewResultMsgEntity reviewResultEntity = (PhaReviewResultMsgEntity) messageInfo;
            // Five label/content pairs: prescription id, review status text, diagnosis, rp and
            // creation date. The status text is then colored by getReviewStatusColor through
            // setContentTwoColor.
            multiCardEntity = new MultiCardEntity(
                    appResources.getString(R.string.hs_chat_msg_pha_review_result_title_label),
                    appResources.getString(R.string.hs_chat_msg_prescription_no_label), reviewResultEntity.getAccPscriptId(),
                    appResources.getString(R.string.hs_chat_msg_pha_review_result_label), reviewResultEntity.getReviewStatusDesc(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_pha_review_diag_label), reviewResultEntity.getDiagResult(),
                    appResources.getString(R.string.hs_chat_msg_pha_review_rp_label), reviewResultEntity.getRp(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), reviewResultEntity.getCreateTime());
            //审核状态颜色处理
            multiCardEntity.setContentTwoColor(getReviewStatusColor(reviewResultEntity));
        } else if (messageInfo instanceof FollowUpPlanMsgEntity) {
            //随访推荐
            FollowUpPlanMsgEntity reviewResultEntity = (FollowUpPlanMsgEntity) messageInfo;
            // Project name and indication appear under the message's own title. A click on this
            // card is routed only when the listener is a ConsultMessageHandler.
            multiCardEntity = new MultiCardEntity(
                    reviewResultEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_project_label), reviewResultEntity.getFollowupProjectName(),
                    appResources.getString(R.string.hs_chat_msg_indication_label), reviewResultEntity.getIndication(),
                    1);
        } else if (messageInfo instanceof OperationConfirmEntity) {
            //手术确认
            OperationConfirmEntity operationConfirmEntity = (OperationConfirmEntity) messageInfo;

            // applyShowType also sets the row's visibility and height itself. When it returns
            // false, the card stays null and the final else hides the row again.
            if (applyShowType(operationConfirmEntity.getShowType()))
                multiCardEntity = new MultiCardEntity(
                        operationConfirmEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_operation_name_label), operationConfirmEntity.getSurgeryName(),
                        appResources.getString(R.string.hs_chat_msg_operation_address_label), operationConfirmEntity.getHosDistName(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_operation_time_label), operationConfirmEntity.getSurgeryTime());
        } else if (messageInfo instanceof TreatmentConfirmEntity) {
            //治疗确认
            TreatmentConfirmEntity operationConfirmEntity = (TreatmentConfirmEntity) messageInfo;
            // Same show-type gate as the operation card, with item name, treatment location and
            // reserve time placed under the same three labels.
            if (applyShowType(operationConfirmEntity.getShowType()))
                multiCardEntity = new MultiCardEntity(
                        operationConfirmEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_operation_name_label), operationConfirmEntity.getItemName(),
                        appResources.getString(R.string.hs_chat_msg_operation_address_label), operationConfirmEntity.getTreatmentLocation(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_operation_time_label), operationConfirmEntity.getReserveTime());
        } else if (messageInfo instanceof RemoteFetalMonitorMsgEntity) {
            //远程胎监
            RemoteFetalMonitorMsgEntity operationConfirmEntity = (RemoteFetalMonitorMsgEntity) messageInfo;
            // Reuses the prescription number and date labels for the sheet number and check date.
            multiCardEntity = new MultiCardEntity(
                    operationConfirmEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_prescription_no_label), operationConfirmEntity.getSheetNo(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), operationConfirmEntity.getCheckDate(),
                    1);
        } else if (messageInfo instanceof ConsLinkMsgEntity) {
            //会诊外链
            ConsLinkMsgEntity consLinkMsgEntity = (ConsLinkMsgEntity) messageInfo;
            // Doctor and section fill the two pairs, and the booleans are false then true. A click
            // on this card is handled only by a PatientMessageHandler.
            multiCardEntity = new MultiCardEntity(
                    consLinkMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_doc_label), consLinkMsgEntity.getDocName(),
                    appResources.getString(R.string.hs_chat_msg_sch_sect_label), consLinkMsgEntity.getSectName(),
                    1,
                    false, true);
        } else if (messageInfo instanceof FollowUpPlanCreateConsMsgEntity) {
            //随访计划（建议会诊）
            FollowUpPlanCreateConsMsgEntity followUpPlanCreateConsMsgEntity = (FollowUpPlanCreateConsMsgEntity) messageInfo;
            // A null follow-up count is formatted as 0 so the times string always receives a
            // number. For example, a count of 3 fills the format argument with 3.
            String followupNumLabel = appResources.getString(R.string.hs_chat_msg_times_hint, followUpPlanCreateConsMsgEntity.getFollowupNum() == null ? 0 : followUpPlanCreateConsMsgEntity.getFollowupNum());
            multiCardEntity = new MultiCardEntity(
                    followUpPlanCreateConsMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_operation_name_label), followUpPlanCreateConsMsgEntity.getFollowupProjectName(),
                    appResources.getString(R.string.hs_chat_msg_times_label), followupNumLabel,
                    1,
                    true, false);
        } else if (messageInfo instanceof SpecialManagePlanMsgEntity) {
            //特管计划（建议重点管理）
            SpecialManagePlanMsgEntity specManagePlanEntity = (SpecialManagePlanMsgEntity) messageInfo;
            // The doctor app uses the constructor with two booleans. Every other app type passes
            // an extra third boolean set to true; the content of all three pairs is the same.
            if (appType == AppTypeEnum.DOC) {
                multiCardEntity = new MultiCardEntity(
                        specManagePlanEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_operation_name_label), specManagePlanEntity.getDiseaseManageName(),
                        appResources.getString(R.string.hs_chat_msg_content_label), specManagePlanEntity.getDiseaseManageContent(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_hint_label), specManagePlanEntity.getRemind(),
                        true, false);
            } else {
                multiCardEntity = new MultiCardEntity(
                        specManagePlanEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_operation_name_label), specManagePlanEntity.getDiseaseManageName(),
                        appResources.getString(R.string.hs_chat_msg_content_label), specManagePlanEntity.getDiseaseManageContent(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_hint_label), specManagePlanEntity.getRemind(),
                        true, false, true);
            }
        } else if (messageInfo instanceof SendPassCheckEntity) {
            SendPassCheckEntity sendPassCheckEntity = (SendPassCheckEntity) messageInfo;
            multiCardEntity = new MultiCardEntity(
                    sendPassCheckEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_check_pass_hint), sendPassCheckEntity.getPassId(),
                    appResources.getString(R.string.hs_chat_msg_pat_name_hint), sendPassCheckEntity.getPatName(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_remark_hint), sendPassCheckEntity.getRemarks());
        } else if (messageInfo instanceof RecommendServiceBaseMsgEntity) {
            RecommendServiceBaseMsgEntity recommendServiceBaseMsgEntity = (RecommendServiceBaseMsgEntity) messageInfo;
            // A null price shows --. Otherwise the value is concatenated with 元, so a price of 50
            // reads 50元.
            String priceString = recommendServiceBaseMsgEntity.getPrice() != null ? recommendServiceBaseMsgEntity.getPrice() + "元" : "--";
            multiCardEntity = new MultiCardEntity(
                    recommendServiceBaseMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_name_hint), recommendServiceBaseMsgEntity.getName(),
                    appResources.getString(R.string.hs_chat_msg_price_hint), priceString,
                    1,
                    appResources.getString(R.string.hs_chat_msg_desc_hint), recommendServiceBaseMsgEntity.getPackDescription(),
                    false, true);
        } else if (messageInfo instanceof GCServiceBagMessageEntity) {//集团服务包信息
            GCServiceBagMessageEntity recommendServiceBaseMsgEntity = (GCServiceBagMessageEntity) messageInfo;
            // Same price rule as the card above, but the name row reads the pack name instead of
            // the name.
            String priceString = recommendServiceBaseMsgEntity.getPrice() != null ? recommendServiceBaseMsgEntity.getPrice() + "元" : "--";
            multiCardEntity = new MultiCardEntity(
                    recommendServiceBaseMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_name_hint), recommendServiceBaseMsgEntity.getPackName(),
                    appResources.getString(R.string.hs_chat_msg_price_hint), priceString,
                    1,
                    appResources.getString(R.string.hs_chat_msg_desc_hint), recommendServiceBaseMsgEntity.getPackDescription(),
                    false, true);
        } else if (messageInfo instanceof ChatRecordMsgEntity) {
            //沟通记录
            ChatRecordMsgEntity recommendServiceBaseMsgEntity = (ChatRecordMsgEntity) messageInfo;
            // The card is built only when ChatClassTypeUtils.shouldHide returns false for this
            // show type and app type. Otherwise the card stays null and the row collapses.
            if (!ChatClassTypeUtils.shouldHide(((ChatRecordMsgEntity) messageInfo).getShowType(), appType)) {
                multiCardEntity = new MultiCardEntity(
                        recommendServiceBaseMsgEntity.getTitle(),
                        appResources.getString(R.string.hs_dis_desc), recommendServiceBaseMsgEntity.getPatWords(),
                        appResources.getString(R.string.hs_chat_msg_time_label), recommendServiceBaseMsgEntity.getFinishTime(),
                        1);
            }
        } else if (messageInfo instanceof OpenMedicalOrderMsgEntity) {
            //开处方信息
            OpenMedicalOrderMsgEntity entity = (OpenMedicalOrderMsgEntity) messageInfo;
            // Five pairs: number, diagnoses, items and creation date. The items sit in the third
            // pair, after the integer argument.
            multiCardEntity = new MultiCardEntity(
                    entity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_prescription_no_label), entity.getCyNo(),
                    appResources.getString(R.string.hs_chat_msg_prescription_diag_label), entity.getDiagnoses(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_project_label), entity.getItems(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), entity.getCreateTime());
        } else if (messageInfo instanceof FollowUpInfoCollectMsgEntity) {
            FollowUpInfoCollectMsgEntity entity = (FollowUpInfoCollectMsgEntity) messageInfo;
            if (!ChatClassTypeUtils.shouldHide(entity.getShowType(), appType)) {
                // A null or empty wjName is replaced with an empty string before it reaches the
                // card.
                String nameValue = entity.getWjName();
                if (TextUtils.isEmpty(nameValue)) {
                    nameValue = "";
                }
                // The remarks pair is added only when the case remark has text. Otherwise the
                // two-pair constructor is used.
                if (TextUtils.isEmpty(entity.getCaseRemark())) {
                    multiCardEntity = new MultiCardEntity(
                            entity.getTitle(),
                            appResources.getString(R.string.hs_chat_msg_name_hint), nameValue,
                            appResources.getString(R.string.hs_chat_msg_time_label), entity.getRemindTime(),
                            1);
                } else {
                    multiCardEntity = new MultiCardEntity(
                            entity.getTitle(),
                            appResources.getString(R.string.hs_chat_msg_name_hint), nameValue,
                            appResources.getString(R.string.hs_chat_msg_time_label), entity.getRemindTime(),
                            1,
                            appResources.getString(R.string.hs_chat_msg_revisit_remind_remarks_label), entity.getCaseRemark());
                }
            }
        } else if (messageInfo instanceof ShopMallMedAdviceMsgEntity) {
            //商城下单(处方)
            ShopMallMedAdviceMsgEntity entity = (ShopMallMedAdviceMsgEntity) messageInfo;
            // The date comes first and the SKU name second. The detail button text then switches
            // to the prescription-detail string.
            multiCardEntity = new MultiCardEntity(
                    entity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), entity.getDate(),
                    appResources.getString(R.string.hs_chat_msg_name_hint), entity.getSkuName(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_revisit_remind_remarks_label), entity.getRemark());
            multiCardEntity.setDetailName(R.string.hs_prescription_detail_label);
        } else if (messageInfo instanceof FollowupNoteMsgEntity) {
            FollowupNoteMsgEntity entity = (FollowupNoteMsgEntity) messageInfo;
            // Same show-type gate as the chat-record card: when the show type hides the note, no
            // card is built and the row collapses.
            if (!ChatClassTypeUtils.shouldHide(entity.getShowType(), appType)) {
                multiCardEntity = new MultiCardEntity(
                        entity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_title_label), entity.getNoteTitle(),
                        appResources.getString(R.string.hs_chat_msg_time_label), entity.getPublishTime(),
                        1);
            }
        } else if (messageInfo instanceof HealthReportMsgEntity) {
            HealthReportMsgEntity reportMsgEntity = (HealthReportMsgEntity) messageInfo;
            // Both health-report cards show the report type and switch the detail text to the
            // click-detail string. This one shows the report time.
            multiCardEntity = new MultiCardEntity(
                    reportMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_type_label), reportMsgEntity.getReportType(),
                    appResources.getString(R.string.hs_chat_msg_time_label), reportMsgEntity.getReportTime(),
                    1);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof HealthReportKIMsgEntity) {
            HealthReportKIMsgEntity reportMsgEntity = (HealthReportKIMsgEntity) messageInfo;
            // Variant of the card above that shows the span instead of the report time in the
            // second pair.
            multiCardEntity = new MultiCardEntity(
                    reportMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_type_label), reportMsgEntity.getReportType(),
                    appResources.getString(R.string.hs_chat_msg_span_label), reportMsgEntity.getSpan(),
                    1);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof FormSubmitMsgEntity) {
            FormSubmitMsgEntity reportMsgEntity = (FormSubmitMsgEntity) messageInfo;
            // Mixes a resource label for the date with literal labels for the visit group and the
            // description.
            multiCardEntity = new MultiCardEntity(
                    reportMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), reportMsgEntity.getDate(),
                    "访视组", reportMsgEntity.getVisitGroupName(),
                    1,
                    "说明", reportMsgEntity.getDescription());
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof ChatHistoryMsgEntity) {
            ChatHistoryMsgEntity reportMsgEntity = (ChatHistoryMsgEntity) messageInfo;
            // All labels and the title are literals; only the start and end dates come from the
            // message.
            multiCardEntity = new MultiCardEntity(
                    "历史沟通记录",
                    "开始时间", reportMsgEntity.getStartDate(),
                    "结束时间", reportMsgEntity.getEndDate(),
                    1);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof OperationInfoMsgEntity) {
            OperationInfoMsgEntity reportMsgEntity = (OperationInfoMsgEntity) messageInfo;
            // A follow type of exactly 1 shows the expected date and the diagnosis. Null or any
            // other value shows the surgery date and program name instead. Both forms pass false
            // for all three booleans.
            if (reportMsgEntity.getFollowType() != null && reportMsgEntity.getFollowType() == 1) {
                multiCardEntity = new MultiCardEntity(
                        reportMsgEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_reg_info_treat_date_label), reportMsgEntity.getExpectDate(),
                        appResources.getString(R.string.hs_chat_msg_operation_doc_label), reportMsgEntity.getDocName(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_prescription_diag_label), reportMsgEntity.getDiagName(),
                        appResources.getString(R.string.hs_chat_msg_operation_remark_label), reportMsgEntity.getSurgeryRemark(),
                        false, false, false);
            } else {
                multiCardEntity = new MultiCardEntity(
                        reportMsgEntity.getTitle(),
                        appResources.getString(R.string.hs_chat_msg_operation_date_label), reportMsgEntity.getSurgeryDate(),
                        appResources.getString(R.string.hs_chat_msg_operation_doc_label), reportMsgEntity.getDocName(),
                        1,
                        appResources.getString(R.string.hs_chat_msg_operation_program_label), reportMsgEntity.getSurgeryProgramName(),
                        appResources.getString(R.string.hs_chat_msg_operation_remark_label), reportMsgEntity.getSurgeryRemark(),
                        false, false, false);
            }
        } else if (messageInfo instanceof MedAdviceEducationMsgEntity) {
            MedAdviceEducationMsgEntity reportMsgEntity = (MedAdviceEducationMsgEntity) messageInfo;
            // Items and creation time under the project and date labels, with the click-detail
            // string on the button.
            multiCardEntity = new MultiCardEntity(
                    reportMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_project_label), reportMsgEntity.getItems(),
                    appResources.getString(R.string.hs_chat_msg_prescription_date_label), reportMsgEntity.getCreateTime(),
                    1);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof EDCFillOutScaleMsgEntity) {
            EDCFillOutScaleMsgEntity reportMsgEntity = (EDCFillOutScaleMsgEntity) messageInfo;
            // The remark is shown under a literal label; the name and date use the project and
            // time resources.
            multiCardEntity = new MultiCardEntity(
                    reportMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_project_label), reportMsgEntity.getName(),
                    "量表", reportMsgEntity.getRemark(),
                    1,
                    appResources.getString(R.string.hs_chat_msg_time_label), reportMsgEntity.getDate());
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof ConsultRecordMsgEntity) {
            //会诊卡片
            ConsultRecordMsgEntity questionnaireMsgEntity = (ConsultRecordMsgEntity) messageInfo;

            String diagnosisText = questionnaireMsgEntity.getDiagnosisText();
            // An empty title falls back to the push title, and an empty diagnosis text falls back
            // to 无.
            multiCardEntity = new MultiCardEntity(
                    TextUtils.isEmpty(questionnaireMsgEntity.getTitle()) ? questionnaireMsgEntity.getPushTitle() : questionnaireMsgEntity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_group_first_diagnosis_hint), TextUtils.isEmpty(diagnosisText) ? "无" : diagnosisText,
                    "会诊意见", questionnaireMsgEntity.getConsultOpinion(),
                    3);
            multiCardEntity.setDetailName(R.string.hs_consult_record_card_detail_label);
        } else if (messageInfo instanceof PrConsReportEntity) {
            PrConsReportEntity questionnaireMsgEntity = (PrConsReportEntity) messageInfo;
            // Literal labels for the resume and date; the detail button uses the click-detail
            // string.
            multiCardEntity = new MultiCardEntity(
                    questionnaireMsgEntity.getTitle(),
                    "备注", questionnaireMsgEntity.getResume(),
                    "日期", questionnaireMsgEntity.getDate(),
                    1);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof ReferralReatilMsgEntity) {
            ReferralReatilMsgEntity referralReatilMsgEntity = (ReferralReatilMsgEntity) messageInfo;
            // The date uses a literal label while the notification reuses the content resource
            // label.
            multiCardEntity = new MultiCardEntity(
                    referralReatilMsgEntity.getTitle(),
                    "日期", referralReatilMsgEntity.getDate(),
                    appResources.getString(R.string.hs_chat_msg_content_label), referralReatilMsgEntity.getNotification(),
                    2);
            multiCardEntity.setDetailName(R.string.hs_click_detail_label);
        } else if (messageInfo instanceof ConsToReferralAgreeMsgEntity && appType == AppTypeEnum.DOC) {
            // Reached only in the doctor app. In any other app this message skips the branch and,
            // unless a later check matches it, leaves the card null so the row is hidden.
            ConsToReferralAgreeMsgEntity entity = (ConsToReferralAgreeMsgEntity) messageInfo;
            multiCardEntity = new MultiCardEntity(
                    TextUtils.isEmpty(entity.getTitle()) ? appResources.getString(R.string.hs_chat_msg_cons_to_referral_agree_title) : entity.getTitle(),
                    appResources.getString(R.string.hs_chat_msg_group_first_diagnosis_hint), entity.getDiagnosis(),
                    appResources.getString(R.string.hs_chat_msg_cons_to_referral_desc_label), entity.getReferralDesc(),
                    3);
        } else if (messageInfo instanceof EvalConsSupplyRemindMsgEntity && appType == AppTypeEnum.DOC) {
            //补充评论提醒卡片
            EvalConsSupplyRemindMsgEntity entity = (EvalConsSupplyRemindMsgEntity) messageInfo;
            // Labels and first content are empty strings. The next two calls hide the first row
            // and the second label, so only the content text remains under the title.
            multiCardEntity = new MultiCardEntity(appResources.getString(R.string.hs_chat_msg_eval_cons_supply_remind_title),
                    "", "",
                    "", entity.getContent(),
                    3, false, false);
            multiCardEntity.setOneRowVisibility(View.GONE);
            multiCardEntity.setLabelTwoTVVisibility(View.GONE);
        } else if ((messageInfo instanceof EvalConsSupplyDoneMsgEntity ||
                messageInfo instanceof EvalConsArrangeMsgEntity ||
                messageInfo instanceof EvalConsPayDoneMsgEntity) && appType == AppTypeEnum.DOC) {
            // All three evaluation types are read as SubBaseCustomMessageEntity for show type,
            // push title and content, and are gated by the same shouldHide check as the other
            // show-type cards.
            SubBaseCustomMessageEntity entity = (SubBaseCustomMessageEntity) messageInfo;
            if (!ChatClassTypeUtils.shouldHide(entity.getShowType(), appType)) {
                //有链接时显示详情按钮
                boolean flagShow = false;
                // Only the supply-done type can enable the boolean tied to the detail button, and
                // only when its link URL is non-empty. The arrange and pay-done cards always pass
                // false.
                if (messageInfo instanceof EvalConsSupplyDoneMsgEntity) {
                    EvalConsSupplyDoneMsgEntity entitySub = (EvalConsSupplyDoneMsgEntity) messageInfo;
                    flagShow = !TextUtils.isEmpty(entitySub.getLinkUrl());
                }
                multiCardEntity = new MultiCardEntity(TextUtils.isEmpty(entity.getPushTitle()) ? appResources.getString(R.string.hs_chat_msg_eval_cons_card_title) : entity.getPushTitle(),
                        "", "",
                        "", entity.getContent(),
                        3, flagShow, false);
                multiCardEntity.setOneRowVisibility(View.GONE);
                multiCardEntity.setLabelTwoTVVisibility(View.GONE);
            }
        }

        // From here every card field is written to its view, so values left by a previously bound
        // message are overwritten rather than kept.
        if (multiCardEntity != null) {
            titleTv.setText(multiCardEntity.getTitle());
            contentOneLayout.setVisibility(multiCardEntity.getOneRowVisibility());
            labelOneTv.setText(multiCardEntity.getLabelOne());
            contentOneTv.setText(multiCardEntity.getContentOne());
            contentOneTv.setTextColor(appResources.getColor(R.color.wellebex_app_color_87_black));//清除可能存在的颜色
            labelTwoTv.setText(multiCardEntity.getLabelTwo());
            labelTwoTv.setVisibility(multiCardEntity.getLabelTwoTVVisibility());
            contentTwoTv.setText(multiCardEntity.getContentTwo());
            // Line limit and text color for row two come from the card. The color is a resource id
            // resolved here, for example the review-status color chosen by getReviewStatusColor,
            // or whatever the card holds by default.
            contentTwoTv.setMaxLines(multiCardEntity.getTwoMaxLines());
            contentTwoTv.setTextColor(appResources.getColor(multiCardEntity.getContentTwoColor()));

            // Rows three and four follow the card's own visibility flags rather than checking
            // whether their content is empty.
            contentThreeLayout.setVisibility(multiCardEntity.getThreeLabelVisibility());
            labelThreeTv.setText(multiCardEntity.getLabelThree());
            contentThreeTv.setText(multiCardEntity.getContentThree());

            contentFourLayout.setVisibility(multiCardEntity.getFourLabelVisibility());
            labelFourTv.setText(multiCardEntity.getLabelFour());
            contentFourTv.setText(multiCardEntity.getContentFour());
            // maxLines for the fourth row is applied only when the card asks for a limit.
            // Otherwise the limit is lifted, so a value from an earlier bind does not remain.
            if (multiCardEntity.getContentFourLimit()) {
                contentFourTv.setMaxLines(multiCardEntity.getFourMaxLines());
            } else {
                contentFourTv.setMaxLines(Integer.MAX_VALUE);
            }

            // Row five is hidden whenever its content is null or empty, even if the card marks it
            // visible. Otherwise the card's flag decides.
            String contentFive = multiCardEntity.getContentFive();
            labelFiveTv.setText(multiCardEntity.getLabelFive());
            contentFiveTv.setText(contentFive);
            if (TextUtils.isEmpty(contentFive)) {
                contentFiveLayout.setVisibility(View.GONE);
            } else {
                contentFiveLayout.setVisibility(multiCardEntity.getFiveLabelVisibility());
            }

            // The expandable row's container follows the card's flag, but the text view inside is
            // hidden when the extra content is empty, leaving only the label.
            contentExLayout.setVisibility(multiCardEntity.getExLabelVisibility());
            labelExTv.setText(multiCardEntity.getLabelEx());
            if (StringUtils2.isEmpty(multiCardEntity.getContentEx())) {
                contentExTv.setVisibility(View.GONE);
            } else {
                contentExTv.setVisibility(View.VISIBLE);
                // initWidth, the two-line limit and the suffix colors are applied before
                // setOriginalText receives the new text.
                setupExpandableText(contentExTv);
                contentExTv.setOriginalText(multiCardEntity.getContentEx());
            }
            //医生或病人详情
            if ((appType == AppTypeEnum.DOC && multiCardEntity.getDocShowDetailBtn()) || (appType == AppTypeEnum.PAT && multiCardEntity.getPatShowDetailBtn())) {
                divideView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
            } else {
                divideView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            }
            // getDetailName is a string resource id. Some branches above override it through
            // setDetailName.
            detailTv.setText(appResources.getString(multiCardEntity.getDetailName()));
            // The same listener instance is attached on every bind; it reads messageInfo only when
            // a click arrives.
            cardView.setOnClickListener(clickListener);

            // Both visibility and layout height are reset, so a row collapsed during an earlier
            // bind regains its size.
            itemView.setVisibility(View.VISIBLE);
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // No card was built, so the row is hidden and its height forced to 0 so it takes no
            // space in the list.
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * Inflates the card layout, fixes its width to two thirds of the screen and caches every child
     * view that bindMessageContent writes to. It also sizes itemView according to the edit flag.
     */
    @Override
    protected View createContentView() {
        int width = ChatClassTypeUtils.getScreenWidth();// 屏幕宽度（像素）
        // Inflated without a parent, so the layout params the card needs are set explicitly on the
        // next lines.
        cardView = layoutInflater.inflate(R.layout.hs_item_chat_msg_common_multi, null);
        // Integer math: a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels, used both as
        // minimum width and as the fixed width in the layout params.
        cardView.setMinimumWidth(width * 2 / 3);
        cardView.setLayoutParams(new LinearLayout.LayoutParams(width * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleTv = cardView.findViewById(R.id.titleTV);
        contentFiveLayout = cardView.findViewById(R.id.contentFiveLL);
        contentOneLayout = cardView.findViewById(R.id.contentOneLL);
        labelOneTv = cardView.findViewById(R.id.labelOneTV);
        contentOneTv = cardView.findViewById(R.id.contentOneTV);

        labelTwoTv = cardView.findViewById(R.id.labelTwoTV);
        contentTwoTv = cardView.findViewById(R.id.contentTwoTV);

        contentThreeLayout = cardView.findViewById(R.id.contentThreeLayout);
        labelThreeTv = cardView.findViewById(R.id.labelThreeTV);
        contentThreeTv = cardView.findViewById(R.id.contentThreeTV);

        contentFourLayout = cardView.findViewById(R.id.contentFourLL);
        labelFourTv = cardView.findViewById(R.id.labelFourTV);
        contentFourTv = cardView.findViewById(R.id.contentFourTV);

        contentExLayout = cardView.findViewById(R.id.contentETLL);
        labelExTv = cardView.findViewById(R.id.labelETTV);
        contentExTv = cardView.findViewById(R.id.contentExTV);

        divideView = cardView.findViewById(R.id.divideV);
        detailLayout = cardView.findViewById(R.id.detailLL);
        detailTv = cardView.findViewById(R.id.detailTV);
        labelFiveTv = cardView.findViewById(R.id.labelFiveTV);
        contentFiveTv = cardView.findViewById(R.id.contentFiveTV);

        // In edit mode the row starts with zero height; otherwise it wraps its content.
        // bindMessageContent sets the height again when it builds a card or skips one.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return cardView;
    }

    /**
     * 根据显示类型判断是否在本界面显示卡片
     *
     * @param showType
     * @return true显示卡片，false隐藏卡片
     */
    private boolean applyShowType(String showType) {
        // Changes the row's visibility and height as a side effect, in addition to returning the
        // flag the caller uses to decide whether to build a card.
        if (ChatClassTypeUtils.shouldHide(showType, appType)) {
            itemView.getLayoutParams().height = 0;
            itemView.setVisibility(View.GONE);
            return false;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /****************************************************************    私有方法start     ********************************************************************************/


    private String joinDiagnosisNames(List<ConsOpinionDiagnosisRes> icdNameList) {
        // Each icd name is followed by a single space, so names X and Y give "X Y " with a
        // trailing space.
        String contentIcdName = "";
        if (!ListUtils.isEmpty(icdNameList)) {
            StringBuilder icdNameBuilder = new StringBuilder();
            for (ConsOpinionDiagnosisRes icdName : icdNameList) {
                icdNameBuilder.append(icdName.getIcdName());
                icdNameBuilder.append(" ");
            }
            contentIcdName = icdNameBuilder.toString();
        }
        // A null or empty list leaves the string empty and it becomes 无 here.
        contentIcdName = TextUtils.isEmpty(contentIcdName) ? "无" : contentIcdName;
        return contentIcdName;
    }

    /**
     * Parses with the full timestamp pattern, then reformats the parsed Date with a date-only
     * pattern. A ParseException is printed and the empty string is returned.
     */
    private String formatDate(String createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = "";
        try {
            // A null input skips parsing and returns the empty string.
            if (createTime != null) {
                Date date = sdf.parse(createTime);
                if (date != null) {
                    // The formatter variable is reused for output with the date-only pattern, so
                    // the time part is dropped.
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    dateString = sdf.format(date);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 病历信息  "medicalHistory": [
     * "高血压",
     * "高血压"
     * ],
     */
    private String joinMedicalHistory(PatReportInfoMsgEntity patReportInfoMsgEntity) {
        // Returns the unknown-disease string when the history list is null or empty.
        String diseaseName = "";
        List<String> medicalHistory = patReportInfoMsgEntity.getMedicalHistory();
        if (!ListUtils.isEmpty(medicalHistory)) {
            StringBuilder sb = new StringBuilder();
            for (String item : medicalHistory) {
                sb.append(item);
                sb.append(",");
            }
            diseaseName = sb.toString();
            // A comma is appended after every item and the last character is cut here, so items A
            // and B become A,B.
            diseaseName = diseaseName.substring(0, diseaseName.length() - 1);
        }
        // The unknown-disease string replaces an empty result, so the history row always has text.
        diseaseName = TextUtils.isEmpty(diseaseName) ? appResources.getString(R.string.hs_chat_msg_pat_report_disease_unknown_label) : diseaseName;
        return diseaseName;
    }

    /**
     * 单据卡片：无单号时只显示诊断和日期
     */
    private MultiCardEntity buildPrescriptionCard(String title, String cyNo, String diagResult, String createTime) {
        // Any exception while building is logged through AppManager's logger, and null is
        // returned.
        MultiCardEntity multiCardEntity = null;
        try {
            // Without a cy number, the diagnosis moves into the first pair and the date into the
            // second. With one, the number leads and the date becomes a third pair.
            if (TextUtils.isEmpty(cyNo)) {
                multiCardEntity = new MultiCardEntity(
                        title,
                        appResources.getString(R.string.hs_chat_msg_prescription_diag_label), diagResult,
                        appResources.getString(R.string.hs_chat_msg_prescription_date_label), createTime,
                        2);
            } else {
                multiCardEntity = new MultiCardEntity(
                        title,
                        appResources.getString(R.string.hs_chat_msg_prescription_no_label), cyNo,
                        appResources.getString(R.string.hs_chat_msg_prescription_diag_label), diagResult,
                        2,
                        appResources.getString(R.string.hs_chat_msg_prescription_date_label), createTime);
            }
        } catch (Exception excepiton) {
            AppManager.getInstance().getLogger().logException(excepiton);
        }
        return multiCardEntity;
    }

    /**
     * Like buildPrescriptionCard but with an rp pair. With no cy number it shows diagnosis, rp and
     * date; with one it shows number, diagnosis, rp and date. Exceptions are logged and null is
     * returned.
     */
    private MultiCardEntity buildPrescriptionCardWithRp(String title, String cyNo, String diagResult, String rp, String dateStr) {
        MultiCardEntity multiCardEntity = null;
        try {
            if (TextUtils.isEmpty(cyNo)) {
                multiCardEntity = new MultiCardEntity(
                        title,
                        appResources.getString(R.string.hs_chat_msg_prescription_diag_label), diagResult,
                        appResources.getString(R.string.hs_chat_msg_prescription_rp_label), rp,
                        1,
                        appResources.getString(R.string.hs_chat_msg_prescription_date_label), dateStr);
            } else {
                multiCardEntity = new MultiCardEntity(
                        title,
                        appResources.getString(R.string.hs_chat_msg_prescription_no_label), cyNo,
                        appResources.getString(R.string.hs_chat_msg_prescription_diag_label), diagResult,
                        1,
                        appResources.getString(R.string.hs_chat_msg_prescription_rp_label), rp,
                        appResources.getString(R.string.hs_chat_msg_prescription_date_label), dateStr);
            }
        } catch (Exception excepiton) {
            AppManager.getInstance().getLogger().logException(excepiton);
        }
        return multiCardEntity;
    }

    /**
     * In the patient app it starts with the full name; elsewhere it starts with the name letter.
     * For example, letter L, age 30 and a non-null sex give L 30岁, then a space and the name from
     * getSexName.
     */
    private StringBuilder buildPatientInfo(String patName, String patNameLetter, Integer age, Integer sex) {
        StringBuilder patInfo = new StringBuilder();
        if (appType == AppTypeEnum.PAT) {
            //如果是病人端显示姓名
            if (!TextUtils.isEmpty(patName)) {
                patInfo.append(patName);
            }
        } else {
            // An empty name or letter adds nothing, so the result then starts with the space
            // before the age.
            if (!TextUtils.isEmpty(patNameLetter)) {
                patInfo.append(patNameLetter);
            }
        }
        // Age and sex are each preceded by a space and skipped when null.
        if (age != null) {
            patInfo.append(" ");
            patInfo.append(age);
            patInfo.append("岁");
        }
        if (sex != null) {
            patInfo.append(" ");
            patInfo.append(ChatClassTypeUtils.getSexName(sex));
        }
        return patInfo;
    }

    /**
     * 如果null，黑色
     * 如果1、12、8，橙色
     * 0、7，蓝色
     * 2，绿色
     * 其他，蓝色
     *
     * @param phaReviewResultMsgEntity
     * @return
     */
    private int getReviewStatusColor(PhaReviewResultMsgEntity phaReviewResultMsgEntity) {
        // Status 12 gives orange, 7 gives blue, 2 gives green, 5 falls to the last branch and is
        // also blue, and null stays black.
        int reviewStatusColor = R.color.wellebex_app_color_87_black;
        // The null check comes before the == comparisons because those unbox the value.
        if (phaReviewResultMsgEntity.getReviewStatus() != null) {
            if (phaReviewResultMsgEntity.getReviewStatus() == 1 ||
                    phaReviewResultMsgEntity.getReviewStatus() == 12 ||
                    phaReviewResultMsgEntity.getReviewStatus() == 8) {
                reviewStatusColor = R.color.hs_chat_orange;
            } else if (phaReviewResultMsgEntity.getReviewStatus() == 0 ||
                    phaReviewResultMsgEntity.getReviewStatus() == 7) {
                reviewStatusColor = R.color.hs_chat_bule;
            } else if (phaReviewResultMsgEntity.getReviewStatus() == 2) {
                reviewStatusColor = R.color.hs_chat_green;
            } else {
                //其他
                reviewStatusColor = R.color.hs_chat_bule;
            }
        } else {
            //如果null;
            reviewStatusColor = R.color.wellebex_app_color_87_black;
        }
        return reviewStatusColor;
    }

    /**
     * A date and a noon type give "date noon". A date alone leaves a trailing space, a noon type
     * alone is returned as is, and neither gives an empty string.
     */
    private String joinDateAndNoon(String treatDate, String noonType) {
        StringBuilder dateStrOld = new StringBuilder();
        if (!TextUtils.isEmpty(treatDate)) {
            dateStrOld.append(treatDate);
            dateStrOld.append(" ");
        }
        if (!TextUtils.isEmpty(noonType)) {
            dateStrOld.append(noonType);
        }
        return dateStrOld.toString();
    }

    /****************************************************************    事件处理start     ********************************************************************************/
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {//统一卡片处理入口
        // Dispatch has three stages: a general chain on the base listener, then extra types when
        // the listener is a ConsultMessageHandler, then others when it is a PatientMessageHandler.
        // Nothing happens when no listener is set, and a type matched by none of the stages does
        // nothing on click.
        @Override
        public void onDebouncedClick(View v) {
            if (chatMsgClickListener != null) {
                // This test stands on its own rather than starting the chain, so the else-if chain
                // below is still evaluated after a medical report has been handled.
                if (messageInfo instanceof MedicalReportEntity) {
                    chatMsgClickListener.onMedicalReport((MedicalReportEntity) messageInfo);
                }
                if (messageInfo instanceof DocCheckRegEntity) {
                    chatMsgClickListener.onDocCheckReg((DocCheckRegEntity) messageInfo);
                } else if (messageInfo instanceof FollowupPlanCreateEntity) {
                    chatMsgClickListener.onFollowupPlanCreate((FollowupPlanCreateEntity) messageInfo);
                } else if (messageInfo instanceof ConsPrescriptionMessageEntity) {
                    // The prescription handler also receives the source side stored at bind time.
                    chatMsgClickListener.onConsPrescription((ConsPrescriptionMessageEntity) messageInfo, messageSourceType);
                } else if (messageInfo instanceof RevisitRemindMessageEntity) {
                    chatMsgClickListener.onRevisitRemind((RevisitRemindMessageEntity) messageInfo);
                } else if (messageInfo instanceof QuestionAimMessageEntity) {
                    chatMsgClickListener.onQuestionAim((QuestionAimMessageEntity) messageInfo);
                } else if (messageInfo instanceof PatReportInfoMsgEntity) {
                    chatMsgClickListener.onPatReportInfo((PatReportInfoMsgEntity) messageInfo);
                } else if (messageInfo instanceof PatReportInfoNewMsgEntity) {
                    chatMsgClickListener.onPatReportInfoNew((PatReportInfoNewMsgEntity) messageInfo);
                } else if (messageInfo instanceof OpenReportMessageEntity) {
                    chatMsgClickListener.onOpenReport((OpenReportMessageEntity) messageInfo);
                } else if (messageInfo instanceof GCPFollowUpPatJoinMsgEntity) {
                    chatMsgClickListener.onGcpFollowUpPatJoin((GCPFollowUpPatJoinMsgEntity) messageInfo);
                } else if (messageInfo instanceof GCPFollowUpRemindMsgEntity) {
                    chatMsgClickListener.onGcpFollowUpRemind((GCPFollowUpRemindMsgEntity) messageInfo);
                } else if (messageInfo instanceof OperationConfirmEntity) {
                    chatMsgClickListener.onOperationConfirm((OperationConfirmEntity) messageInfo);
                } else if (messageInfo instanceof ReferralReatilMsgEntity) {
                    chatMsgClickListener.onReferralRetail((ReferralReatilMsgEntity) messageInfo);
                } else if (messageInfo instanceof ConsToReferralAgreeMsgEntity) {
                    chatMsgClickListener.onConsToReferralAgree((ConsToReferralAgreeMsgEntity) messageInfo);
                } else if (messageInfo instanceof TreatmentConfirmEntity) {
                    chatMsgClickListener.onTreatmentConfirm((TreatmentConfirmEntity) messageInfo);
                } else if (messageInfo instanceof SendPassCheckEntity) {
                    chatMsgClickListener.onSendPassCheck((SendPassCheckEntity) messageInfo);
                } else if (messageInfo instanceof GCServiceBagMessageEntity) {//集团服务包信息
                    chatMsgClickListener.onServiceBagMessage((GCServiceBagMessageEntity) messageInfo);
                } else if (messageInfo instanceof ChatRecordMsgEntity) {
                    chatMsgClickListener.handleChatRecord((ChatRecordMsgEntity) messageInfo);
                } else if (messageInfo instanceof OpenMedicalOrderMsgEntity) {
                    chatMsgClickListener.onOpenMedicalOrder((OpenMedicalOrderMsgEntity) messageInfo);
                } else if (messageInfo instanceof FollowUpInfoCollectMsgEntity) {
                    chatMsgClickListener.onFollowUpInfoCollect((FollowUpInfoCollectMsgEntity) messageInfo);
                } else if (messageInfo instanceof ShopMallMedAdviceMsgEntity) {
                    chatMsgClickListener.onShopMallMedAdvice((ShopMallMedAdviceMsgEntity) messageInfo);
                } else if (messageInfo instanceof FollowupNoteMsgEntity) {
                    chatMsgClickListener.onFollowupNote((FollowupNoteMsgEntity) messageInfo);
                } else if (messageInfo instanceof HealthReportMsgEntity) {
                    chatMsgClickListener.onHealthReport((HealthReportMsgEntity) messageInfo);
                } else if (messageInfo instanceof HealthReportKIMsgEntity) {
                    chatMsgClickListener.onHealthReportKi((HealthReportKIMsgEntity) messageInfo);
                } else if (messageInfo instanceof FormSubmitMsgEntity) {
                    chatMsgClickListener.onFormSubmit((FormSubmitMsgEntity) messageInfo);
                } else if (messageInfo instanceof ChatHistoryMsgEntity) {
                    chatMsgClickListener.onChatHistory((ChatHistoryMsgEntity) messageInfo);
                } else if (messageInfo instanceof MedAdviceEducationMsgEntity) {
                    chatMsgClickListener.onMedAdviceEducation((MedAdviceEducationMsgEntity) messageInfo);
                } else if (messageInfo instanceof EDCFillOutScaleMsgEntity) {
                    chatMsgClickListener.onEdcFillOutScale((EDCFillOutScaleMsgEntity) messageInfo);
                } else if (messageInfo instanceof ConsultRecordMsgEntity) {
                    chatMsgClickListener.onConsultRecord((ConsultRecordMsgEntity) messageInfo);
                } else if (messageInfo instanceof EvalConsSupplyDoneMsgEntity) {
                    chatMsgClickListener.onEvalConsSupplyDone((EvalConsSupplyDoneMsgEntity) messageInfo);
                } else if (messageInfo instanceof PrConsReportEntity) {
                    chatMsgClickListener.onPrConsReport((PrConsReportEntity) messageInfo);
                }
                // These message types are routed only to a ConsultMessageHandler; with any other
                // listener type they do nothing on click.
                if (chatMsgClickListener instanceof ConsultMessageHandler) {
                    if (messageInfo instanceof ConsReportMessageEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onConsReport((ConsReportMessageEntity) messageInfo);
                    } else if (messageInfo instanceof ConsOpinionMessageEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onLongFlag(((ConsOpinionMessageEntity) messageInfo).getCtrId(), (messageSourceType == MessageSourceType.RIGHT));
                    } else if (messageInfo instanceof TriageDetailMessageEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onLongId(((TriageDetailMessageEntity) messageInfo).getTriageId());
                    } else if (messageInfo instanceof PhaReviewResultMsgEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onPhaReviewResult((PhaReviewResultMsgEntity) messageInfo);
                    } else if (messageInfo instanceof FollowUpPlanMsgEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onFollowUpPlan((FollowUpPlanMsgEntity) messageInfo);
                    } else if (messageInfo instanceof RemoteFetalMonitorMsgEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onRemoteFetalMonitor((RemoteFetalMonitorMsgEntity) messageInfo);
                    } else if (messageInfo instanceof FollowUpPlanCreateConsMsgEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onFollowUpPlanCreateCons((FollowUpPlanCreateConsMsgEntity) messageInfo);
                    } else if (messageInfo instanceof SpecialManagePlanMsgEntity) {
                        ((ConsultMessageHandler) chatMsgClickListener).onSpecialManagePlan((SpecialManagePlanMsgEntity) messageInfo);
                    } else if (messageInfo instanceof WarningHandlingSuggestionsEntity) {
                        // Called on the base listener type without a cast, but reached only when
                        // the listener is a ConsultMessageHandler.
                        chatMsgClickListener.onWarningHandling((WarningHandlingSuggestionsEntity) messageInfo);
                    } else if (messageInfo instanceof RiskAssessmentResultsEntity) {
                        chatMsgClickListener.onRiskAssessmentResults((RiskAssessmentResultsEntity) messageInfo);
                    }
                } else if (chatMsgClickListener instanceof PatientMessageHandler) {
                    // Patient-only routes. A scheduling card triggers a refresh without passing
                    // the message itself.
                    if (messageInfo instanceof SchedulingMessageEntity) {
                        ((PatientMessageHandler) chatMsgClickListener).onPatientRefresh();
                    } else if (messageInfo instanceof RegInfoMsgEntity) {
                        ((PatientMessageHandler) chatMsgClickListener).onRegInfo((RegInfoMsgEntity) messageInfo);
                    } else if (messageInfo instanceof ConsLinkMsgEntity) {
                        ((PatientMessageHandler) chatMsgClickListener).onConsLink((ConsLinkMsgEntity) messageInfo);
                    } else if (messageInfo instanceof RecommendServiceBaseMsgEntity) {
                        chatMsgClickListener.onRecommendService((RecommendServiceBaseMsgEntity) messageInfo);
                    }
                }
            }
        }
    };

    /**
     * 设置展开收起文本栏
     */
    private void setupExpandableText(ExpandableTextView expandableTextView) {
        // The width given to initWidth is two thirds of the screen, matching the card width, minus
        // PixValue.dip.valueOf(55f). For a 1080-pixel screen that is 720 minus that value, cast
        // back to int.
        expandableTextView.initWidth((int) (ChatClassTypeUtils.getScreenWidth() * 2 / 3 - PixValue.dip.valueOf(55f)));
        // Collapsed text shows at most two lines, and with no animation the switch between open
        // and closed states is immediate.
        expandableTextView.setMaxLines(2);
        expandableTextView.setHasAnimation(false);
        expandableTextView.setCloseInNewLine(true);
        // Open and close suffixes both use the primary color, set again on every configuration.
        expandableTextView.setOpenSuffixColor(appResources.getColor(R.color.wellebex_app_color_primary));
        expandableTextView.setCloseSuffixColor(appResources.getColor(R.color.wellebex_app_color_primary));
    }

}
