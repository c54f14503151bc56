/*
 * Adds further chat hooks on top of ImMessageHandler for the entity types imported here, plus the
 * parameterless onPatientRefresh and onPatientStart. All bodies are empty, so a subclass overrides
 * only what it needs and other calls do nothing. onOltVideoConnect, onPsycholMessage and
 * onPsycholQaResult repeat names in ConsultMessageHandler but are declared independently, since
 * ImMessageHandler has none of them.
 */
package app.chatui;

import android.view.View;

import com.wellebex.multimedia.entity.im.AgreementMsgEntity;
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.ConsLinkMsgEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.im.DiagnosisPlusMsgEntity;
import com.wellebex.multimedia.entity.im.DrugOrderMessageEntity;
import com.wellebex.multimedia.entity.im.FifteenMinutesNotReceiveEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PersonalServiceEntity;
import com.wellebex.multimedia.entity.im.PreChatConsummatePatEntity;
import com.wellebex.multimedia.entity.im.PrescriptionCheckPassMsgEntity;
import com.wellebex.multimedia.entity.im.PrpPayEntity;
import com.wellebex.multimedia.entity.im.PsycholMsgEntity;
import com.wellebex.multimedia.entity.im.PsycholQaResultMsgEntity;
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity;
import com.wellebex.multimedia.entity.im.RegInfoMsgEntity;
import com.wellebex.multimedia.entity.im.RevisitCardMessageEntity;
import com.wellebex.multimedia.entity.im.SelfPayMessageEntity;
import com.wellebex.multimedia.entity.im.TriageDoctorEntity;
import com.wellebex.multimedia.enums.ChatMsgEnums;

/**
 * Abstract with no abstract method, like its parent, so a subclass may override any subset of
 * hooks.
 */
public abstract class PatientMessageHandler extends ImMessageHandler {
    public void onRegInfo(RegInfoMsgEntity entity) {
    }

    public void onConsLink(ConsLinkMsgEntity entity) {
    }

    public void onPatEducationArticle(PatEducationArticleEntity entity) {
    }

    public void onDrugOrder(DrugOrderMessageEntity entity) {
    }

    public void onChangeDressingInHos(ChangeDressingInHosMsgEntity entity) {
    }

    public void onAgreement(AgreementMsgEntity entity) {
    }

    //复诊卡片
    public void onRevisitCard(RevisitCardMessageEntity entity) {

    }

    public void onCheckIn(CheckInMsgEntity entity) {
    }

    /**
     * The entity comes with two separate Long ids in id, subId order; both are boxed, so an
     * override that unboxes them must allow for null.
     */
    public void onTriageDoctor(TriageDoctorEntity entity, Long id, Long subId) {
    }

    /**
     * Two strings then two Long ids, matched by position only, so callers and overrides must agree
     * on the order.
     */
    public void onString2Longs(String text1, String text2, Long id, Long subId) {
    }

    public void onFillinIllness(FillinIllnessMsgEntity entity) {
    }

    public void onPatientRefresh() {
    }

    public void onConsummatePat(ConsummatePatMessageEntity entity) {
    }

    // 处方审核通过
    public void onPrescriptionCheckPass(PrescriptionCheckPassMsgEntity entity) {
    }

    /**
     * Same parameter list as onFifteenMinutesNotReceive below, yet a distinct method, so
     * overriding one leaves calls to the other on the empty body.
     */
    public void onFifteenMinutesNotReceiveView(FifteenMinutesNotReceiveEntity entity
            , View view) {
    }

    public void onDiagnosisPlus(DiagnosisPlusMsgEntity entity) {

    }

    public void onPatientStart() {
    }

    public void onFifteenMinutesNotReceive(FifteenMinutesNotReceiveEntity entity, View view) {

    }

    /**
     * Not an override of anything in ImMessageHandler, so code holding only an ImMessageHandler
     * reference cannot call it.
     */
    public void onOltVideoConnect(OltVideoConnectMsgEntity entity) {
    }

    /**
     * 处方支付的消息
     */
    public void onPrpPay(PrpPayEntity entity) {

    }


    /**
     * 自费缴费的消息
     */
    public void onSelfPay(SelfPayMessageEntity entity) {

    }

    /**
     * 个人服务消息
     */
    public void onPersonalService(PersonalServiceEntity entity) {
    }

    /**
     * 预会诊信息完善
     */
    public void onPreChatConsummatePat(PreChatConsummatePatEntity entity) {
    }

    /**
     * 心理测试消息
     */
    public void onPsycholMessage(PsycholMsgEntity entity) {
    }

    /**
     * 心理测试结果
     */
    public void onPsycholQaResult(PsycholQaResultMsgEntity entity) {
    }

    /**
     * 报告消息
     */
    public void onReportType(ChatMsgEnums.ReportType reportType, String url, Long regId, Long patId
            , Integer depId) {
    }

    /**
     * Overrides the base hook with another empty body that skips super; behaviour later put into
     * ImMessageHandler.onRecommendService would not run for patient handlers.
     */
    @Override
    public void onRecommendService(RecommendServiceBaseMsgEntity entity) {
    }

}
