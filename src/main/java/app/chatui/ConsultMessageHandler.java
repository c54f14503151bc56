/*
 * Extends the chat message handler with further hooks for the entity types imported here, plus
 * several that take bare ids, flags and texts. Every method here has an empty body, so a subclass
 * overrides only the events it reacts to, and a call to any other hook does nothing.
 * onPsycholMessage, onPsycholQaResult and onOltVideoConnect are declared here and, separately, in
 * PatientMessageHandler but not in ImMessageHandler, so they can be called only through a
 * reference of this type.
 */
package app.chatui;

import com.wellebex.multimedia.entity.im.ConsReportMessageEntity;
import com.wellebex.multimedia.entity.im.EmrTimeOutMessageEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanCreateConsMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpPlanMsgEntity;
import com.wellebex.multimedia.entity.im.GroupReviewMessageEntity;
import com.wellebex.multimedia.entity.im.HasReportMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity;
import com.wellebex.multimedia.entity.im.PhaReviewResultMsgEntity;
import com.wellebex.multimedia.entity.im.PreviewExaMineMsgEntity;
import com.wellebex.multimedia.entity.im.PsycholMsgEntity;
import com.wellebex.multimedia.entity.im.PsycholQaResultMsgEntity;
import com.wellebex.multimedia.entity.im.RemoteFetalMonitorMsgEntity;
import com.wellebex.multimedia.entity.im.SpecialManagePlanMsgEntity;

/**
 * Abstract although it declares no abstract method, so a subclass compiles without overriding
 * anything.
 */
public abstract class ConsultMessageHandler extends ImMessageHandler {

    public void onConsultDetail(Long id, String title,
                                String leftText, String hintText, String imgLink) {
    }

    public void onLongPair(Long id, Long subId) {
    }

    public void onGroupReview(GroupReviewMessageEntity entity) {
    }

    public void onConsultStart() {
    }

    public void onLongInt(Long id, Integer value) {
    }

    public void onLongTick(Long id) {
    }

    public void onPhaReviewResult(PhaReviewResultMsgEntity entity) {
    }

    public void onLongFlag(Long id, boolean flag) {
    }

    public void onPreviewExamine(PreviewExaMineMsgEntity entity) {
    }

    public void onHasReport(HasReportMsgEntity entity) {
    }

    public void onOltVideoConnect(OltVideoConnectMsgEntity entity) {
    }

    public void onPsycholMessage(PsycholMsgEntity entity) {
    }

    public void onPsycholQaResult(PsycholQaResultMsgEntity entity) {
    }

    /**
     * 远程胎心服务消息
     */
    public void onRemoteFetalMonitor(RemoteFetalMonitorMsgEntity entity) {
    }

    public void onConsultSchedule(Long id, Long endId, Integer type, String textStart
            , Integer flag) {

    }

    /**
     * 特病随访计划
     */
    public void onSpecialManagePlan(SpecialManagePlanMsgEntity entity) {
    }

    public void onLongId(Long consultRegId) {
    }

    /**
     * 病历超时提醒
     */
    public void onEmrTimeOut(EmrTimeOutMessageEntity entity) {

    }

    public void onConsultNotice(Integer messageNo, Long regId, String texts1, String texts2
            , String texts3) {
    }

    /**
     * This override and the next one are empty and do not call super, so any behaviour later added
     * to the base onTextPair or onTextPairChanged would not run for consult handlers.
     */
    @Override
    public void onTextPair(String texts1, String texts2) {
    }

    @Override
    public void onTextPairChanged(String texts1, String texts2) {
    }

    public void onFollowUpPlanCreateCons(FollowUpPlanCreateConsMsgEntity entity) {

    }

    /**
     * 会诊报告消息
     */
    public void onConsReport(ConsReportMessageEntity entity) {

    }

    //随访计划
    public void onFollowUpPlan(FollowUpPlanMsgEntity entity) {
    }

}
