/*
 * Gathers the callbacks invoked for chat messages, with one hook per message entity type plus a
 * few that take raw texts, ids, views or a voice url. Nearly every hook has an empty body, so a
 * subclass overrides only the events it handles and a call to any other hook does nothing. Two
 * methods act by default: handleChatRecord delegates to ChatRecordNavigator and openVideoPreview
 * hands a MediaPreFile to GarsaRioHelper. The class holds no fields, so one instance can serve any
 * number of calls in any order.
 */
package app.chatui;

import android.content.Context;
import android.view.View;

import com.wellebex.garsario.common.GarsaRioHelper;
import com.wellebex.garsario.imagepicker.data.MediaPreFile;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity;
import com.wellebex.multimedia.entity.ReferralReatilMsgEntity;
import com.wellebex.multimedia.entity.im.AlterOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMsgEntity;
import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsToReferralAgreeMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultFinishRemindMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordRemindMsgEntity;
import com.wellebex.multimedia.entity.im.DiaryCardEntity;
import com.wellebex.multimedia.entity.im.DocCheckRegEntity;
import com.wellebex.multimedia.entity.im.EDCFillOutScaleMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyDoneMsgEntity;
import com.wellebex.multimedia.entity.im.EvalConsSupplyRemindMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpInfoCollectMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupNoteMsgEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanCreateEntity;
import com.wellebex.multimedia.entity.im.FormSubmitMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpPatJoinMsgEntity;
import com.wellebex.multimedia.entity.im.GCPFollowUpRemindMsgEntity;
import com.wellebex.multimedia.entity.im.GCServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.GoodsOrderMessageEntity;
import com.wellebex.multimedia.entity.im.HealthReportKIMsgEntity;
import com.wellebex.multimedia.entity.im.HealthReportMsgEntity;
import com.wellebex.multimedia.entity.im.IllnessShopMessageEntity;
import com.wellebex.multimedia.entity.im.InHospitalSendMessageEntity;
import com.wellebex.multimedia.entity.im.InHospitalSubmitMessageEntity;
import com.wellebex.multimedia.entity.im.InformedconsentMsgEntity;
import com.wellebex.multimedia.entity.im.MedAdviceEducationMsgEntity;
import com.wellebex.multimedia.entity.im.MedicalReportEntity;
import com.wellebex.multimedia.entity.im.MedicationRemindMsgEntity;
import com.wellebex.multimedia.entity.im.OpenMedicalOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity;
import com.wellebex.multimedia.entity.im.OperationConfirmEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoMsgEntity;
import com.wellebex.multimedia.entity.im.PatReportInfoNewMsgEntity;
import com.wellebex.multimedia.entity.im.PhaReviewPrpStatusChangeEntity;
import com.wellebex.multimedia.entity.im.PrConsReportEntity;
import com.wellebex.multimedia.entity.im.PreChatInfoEntity;
import com.wellebex.multimedia.entity.im.PreSettlementFailedMsgEntity;
import com.wellebex.multimedia.entity.im.QuestionAimMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionResultMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionSendMessageEntity;
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity;
import com.wellebex.multimedia.entity.im.ReportEarlyOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.RevisitRemindMessageEntity;
import com.wellebex.multimedia.entity.im.RiskAssessmentResultsEntity;
import com.wellebex.multimedia.entity.im.SendPassCheckEntity;
import com.wellebex.multimedia.entity.im.SetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ShopMallMedAdviceMsgEntity;
import com.wellebex.multimedia.entity.im.TreatmentConfirmEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoRemindMsgEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoResultMsgEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.utils.ChatRecordNavigator;
import com.wellebex.multimedia.view.VoiceView;
import com.wellebex.multimedia.view.selecttext.AudioCallModel;

import java.util.List;

/**
 * Declared abstract although no method is abstract, so a subclass needs to override nothing to
 * compile; ConsultMessageHandler and PatientMessageHandler each extend it with hooks of their own.
 */
public abstract class ImMessageHandler {

    /**
     * Unlike the other hooks this one acts by default, passing the entity unchanged to
     * ChatRecordNavigator.openChatRecordList; a subclass that overrides it drops that call unless
     * it invokes super.
     */
    public void handleChatRecord(ChatRecordMsgEntity entity) {
        // No null check here, unlike openVideoPreview, so a null entity is handed to the navigator
        // as is.
        ChatRecordNavigator.openChatRecordList(entity);
    }

    /**
     * The final modifier only stops this body from reassigning the parameter; an override may
     * declare it without final.
     */
    public void onOperationConfirm(final OperationConfirmEntity entity) {
    }

    public void onMedicalReport(MedicalReportEntity entity) {
    }

    public void onOpenMedicalOrder(OpenMedicalOrderMsgEntity entity) {
    }

    public void onMedicationRemind(MedicationRemindMsgEntity entity) {
    }

    public void onOpenReport(OpenReportMessageEntity entity) {
    }

    public void onInHospitalSend(InHospitalSendMessageEntity entity) {
    }

    public void onInHospitalSubmit(InHospitalSubmitMessageEntity entity) {
    }

    public void onInformedConsent(InformedconsentMsgEntity entity) {
    }

    /**
     * Latitude and longitude arrive as boxed Double, so an override that unboxes them must handle
     * null to avoid a NullPointerException.
     */
    public void onLocation(Double latitude, Double longitude, String address) {
    }

    public void onMedAdviceEducation(MedAdviceEducationMsgEntity entity) {
    }

    public void onHealthReport(HealthReportMsgEntity entity) {
    }

    public void onHealthReportKi(HealthReportKIMsgEntity entity) {
    }

    public void onIllnessShop(IllnessShopMessageEntity entity) {
    }

    /**
     * Receives a list of image URLs and an int position; nothing here checks that position lies
     * inside the list, so an override must bound it before indexing.
     */
    public void onImageList(List<String> imageUrl, int position) {
    }

    /**
     * Arguments come as id, subId, then text; the two ids share the Long type, so swapping them
     * still compiles and only the order at the call site keeps them apart.
     */
    public void onLongRange(Long id, Long subId, String text) {
    }

    public void onPatInputDiaryCard(PatInputDiaryCardEntity entity) {
    }

    public void onPatReportInfo(PatReportInfoMsgEntity entity) {
    }

    public void onPatReportInfoNew(PatReportInfoNewMsgEntity entity) {
    }

    public void onPrConsReport(PrConsReportEntity entity) {
    }

    public void onPreChatInfo(PreChatInfoEntity entity) {
    }

    public void onPhaReviewStatusChange(PhaReviewPrpStatusChangeEntity entity) {
    }

    public void onQuestionResult(QuestionResultMessageEntity entity) {
    }

    /**
     * onTextMessage and onTextNotice share one signature but are separate hooks, so overriding one
     * does not catch calls made to the other.
     */
    public void onTextMessage(String text) {
    }

    public void onTextNotice(String text) {
    }

    /**
     * Generic hook for any BaseCustomMessageEntity; it is independent of the typed hooks such as
     * onOperationConfirm, so overriding it does not receive calls made to them.
     */
    public void onCustomMessage(BaseCustomMessageEntity entity) {
    }

    /**
     * Same signature as onTextPairChanged; ConsultMessageHandler overrides both with empty bodies
     * that skip super, so behaviour added here would not reach consult handlers.
     */
    public void onTextPair(String text1, String text2) {
    }

    public void onReferralRetail(ReferralReatilMsgEntity entity) {
    }

    public void onLinkText(String text) {
    }

    public void onReportEarlyOperationDate(ReportEarlyOperationDateMsgEntity entity) {
    }

    /**
     * 修改手术日期意向
     */
    public void onAlterOperationDate(AlterOperationDateMsgEntity entity) {
    }

    //复诊提醒
    public void onRevisitRemind(RevisitRemindMessageEntity entity) {
    }

    //聊天记录
    public void onChatHistory(ChatHistoryMsgEntity entity) {
    }

    //风险评估结果
    public void onRiskAssessmentResults(RiskAssessmentResultsEntity entity) {
    }

    //预结算失败
    public void onPreSettlementFailed(PreSettlementFailedMsgEntity entity) {
    }

    /**
     * Id then text, matching the order onLongRange uses after its two ids.
     */
    public void onLongText(Long id, String text) {
    }

    public void onSendPassCheck(SendPassCheckEntity entity) {
    }

    public void onQuestionSend(QuestionSendMessageEntity entity) {
    }

    public void onQuestionAim(QuestionAimMessageEntity entity) {
    }

    //推荐服务
    public void onRecommendService(RecommendServiceBaseMsgEntity entity) {
    }

    //同意会诊转转诊
    public void onConsToReferralAgree(ConsToReferralAgreeMsgEntity entity) {
    }

    //设置手术日期
    public void onSetOperationDate(SetOperationDateMsgEntity entity) {
    }

    //会诊完成提醒
    public void onConsultFinishRemind(ConsultFinishRemindMsgEntity msgEntity) {
    }

    //商城医嘱消息
    public void onShopMallMedAdvice(ShopMallMedAdviceMsgEntity msgEntity) {
    }

    /**
     * 问诊单消息
     */
    public void onConsultRecord(ConsultRecordMsgEntity entity) {
    }

    //确认治疗
    public void onTreatmentConfirm(TreatmentConfirmEntity entity) {
    }

    //问诊单消息提醒
    public void onConsultRecordRemind(ConsultRecordRemindMsgEntity entity) {
    }

    public void onDiaryCard(DiaryCardEntity entity) {
    }

    //预警处置建议
    public void onWarningHandling(WarningHandlingSuggestionsEntity entity) {
    }

    public void onDocCheckReg(DocCheckRegEntity entity) {
    }

    //创伤照片采集提醒
    public void onWoundPhotoRemind(WoundPhotoRemindMsgEntity entity) {
    }

    //EDC量表填写提醒
    public void onEdcFillOutScale(EDCFillOutScaleMsgEntity entity) {
    }

    //创伤照片结果
    public void onWoundPhotoResult(WoundPhotoResultMsgEntity entity) {
    }

    //评估会诊补充信息已完成
    public void onEvalConsSupplyDone(EvalConsSupplyDoneMsgEntity entity) {
    }

    //开具处方
    public void onConsPrescription(ConsPrescriptionMessageEntity entity
            , MessageSourceType messageSourceType) {
    }

    //评估会诊补充信息填写提醒
    public void onEvalConsSupplyRemind(EvalConsSupplyRemindMsgEntity entity) {
    }

    /**
     * Four strings passed by position only; the compiler cannot catch a swapped pair, so callers
     * and overrides must agree on the order.
     */
    public void onFourTexts(String text1, String text2, String text3, String text4) {
    }

    /**
     * Paired with onTextPair: same parameter types, separate hook, so each must be overridden on
     * its own.
     */
    public void onTextPairChanged(String text1, String text2) {
    }

    //创建随访计划
    public void onFollowupPlanCreate(FollowupPlanCreateEntity entity) {
    }

    //随访信息采集
    public void onFollowUpInfoCollect(FollowUpInfoCollectMsgEntity entity) {
    }

    //随访信息设置手术日期提醒
    public void onFollowUpSetOperationDate(FollowUpSetOperationDateMsgEntity entity) {
    }

    //自定义消息的选择事件
    public void onCustomMessageSelect(BaseCustomMessageEntity entity
            , MessageDetailType messageDetailType
            , MessageSourceType messageSourceType, AudioCallModel audioCallModel) {
    }

    //随访医嘱提醒
    public void onFollowupNote(FollowupNoteMsgEntity entity) {
    }

    // 自定义消息的点击事件
    public void onCustomMessageClick(View view, String text, BaseCustomMessageEntity entity
            , MessageDetailType messageDetailType, MessageSourceType messageSourceType) {
    }

    // 带位置参数的自定义消息的点击事件
    public void onCustomMessageIndex(BaseCustomMessageEntity entity
            , int index) {
    }

    /**
     * Receives only the VoiceView itself, with no url or duration; onVoicePlay is the hook that
     * carries those.
     */
    public void onVoiceView(VoiceView voiceView) {
    }

    //表单提交提醒
    public void onFormSubmit(FormSubmitMsgEntity entity) {
    }

    //科研随访患者入组提醒
    public void onGcpFollowUpPatJoin(GCPFollowUpPatJoinMsgEntity entity) {
    }

    //科研随访提醒
    public void onGcpFollowUpRemind(GCPFollowUpRemindMsgEntity entity) {
    }

    //随访包消息
    public void onServiceBagMessage(GCServiceBagMessageEntity entity) {
    }

    //商品订单消息
    public void onGoodsOrder(GoodsOrderMessageEntity entity) {
    }

    /**
     * duration is a primitive long, so unlike the boxed ids in other hooks it can never be null;
     * url and voiceView can be.
     */
    public void onVoicePlay(String url, VoiceView voiceView, long duration) {
    }

    /**
     * Wraps the entity's play link and image link in a MediaPreFile and hands that, with the given
     * context, to GarsaRioHelper.previewMedia.
     */
    public void openVideoPreview(Context context, MultimediaChatVideoEntity entity) {
        // Returns quietly on a null entity so that no getter is called on it; the context is not
        // checked, so a null context still reaches the helper.
        if (entity == null) {
            return;
        }
        // Argument order matters: the play link is passed first and the image link second.
        GarsaRioHelper.previewMedia(context,
                new MediaPreFile(entity.getVideoPlayLink(), entity.getImageLink()));
    }
}
