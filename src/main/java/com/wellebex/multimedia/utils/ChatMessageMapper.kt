/*
 * Decides how each incoming custom chat message is shown by turning a BaseCustomMessageEntity into
 * a MultimediaChatMsgEntity that carries a source side and a detail type alongside the original
 * entity. The single function walks a fixed cascade of rules. First comes a flat list of type
 * checks, then a mirrored side for refused video, then checks on pushImType and classType. After
 * those come a second type list shared by all apps, and last a list that depends on whether
 * chatParam.appType is PAT or DOC. Every branch only assigns two local variables, so the first
 * branch that matches decides and later rules are never consulted. The object holds no state, so
 * calls need no particular order.
 */
package com.wellebex.multimedia.utils

import com.wellebex.multimedia.contants.MessageClassType
import com.wellebex.multimedia.contants.MessageDetailType
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity
import com.wellebex.multimedia.entity.PrpPayInfoEntity
import com.wellebex.multimedia.entity.ReferralReatilMsgEntity
import com.wellebex.multimedia.entity.im.AlterOperationDateMsgEntity
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity
import com.wellebex.multimedia.entity.im.ChatHistoryMessageEntity
import com.wellebex.multimedia.entity.im.CheckMessageEntity
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity
import com.wellebex.multimedia.entity.im.ConsLinkMsgEntity
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity
import com.wellebex.multimedia.entity.im.ConsToReferralAgreeMsgEntity
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity
import com.wellebex.multimedia.entity.im.ConsultFinishRemindMsgEntity
import com.wellebex.multimedia.entity.im.ConsultRecordRemindMsgEntity
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity
import com.wellebex.multimedia.entity.im.ConsummatePatSuccessMessageEntity
import com.wellebex.multimedia.entity.im.DeleteOrResetPatMessageEntity
import com.wellebex.multimedia.entity.im.DiagnosisPlusMsgEntity
import com.wellebex.multimedia.entity.im.DiaryCardEntity
import com.wellebex.multimedia.entity.im.DocCheckRegEntity
import com.wellebex.multimedia.entity.im.DocumentMessageEntity
import com.wellebex.multimedia.entity.im.DrugOrderMessageEntity
import com.wellebex.multimedia.entity.im.EmrTimeOutMessageEntity
import com.wellebex.multimedia.entity.im.EvalConsArrangeMsgEntity
import com.wellebex.multimedia.entity.im.EvalConsPayDoneMsgEntity
import com.wellebex.multimedia.entity.im.EvalConsSupplyDoneMsgEntity
import com.wellebex.multimedia.entity.im.EvalConsSupplyRemindMsgEntity
import com.wellebex.multimedia.entity.im.FollowUpInfoCollectMsgEntity
import com.wellebex.multimedia.entity.im.FollowUpPlanCreateConsMsgEntity
import com.wellebex.multimedia.entity.im.FollowUpPlanMsgEntity
import com.wellebex.multimedia.entity.im.FollowupNoteMsgEntity
import com.wellebex.multimedia.entity.im.FollowupPlanCreateEntity
import com.wellebex.multimedia.entity.im.FollowupPlanFinishEntity
import com.wellebex.multimedia.entity.im.GCServiceBagMessageEntity
import com.wellebex.multimedia.entity.im.GiftConversationMsgEntity
import com.wellebex.multimedia.entity.im.GiftConversationSuccessMsgEntity
import com.wellebex.multimedia.entity.im.GoodsOrderMessageEntity
import com.wellebex.multimedia.entity.im.GroupReviewMessageEntity
import com.wellebex.multimedia.entity.im.HasReportMsgEntity
import com.wellebex.multimedia.entity.im.IllnessShopMessageEntity
import com.wellebex.multimedia.entity.im.InspectionMessageEntity
import com.wellebex.multimedia.entity.im.MedicalReportEntity
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity
import com.wellebex.multimedia.entity.im.OperationConfirmEntity
import com.wellebex.multimedia.entity.im.OrderAcceptedMessageEntity
import com.wellebex.multimedia.entity.im.PatChatRefreshMsgEntity
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity
import com.wellebex.multimedia.entity.im.PatReportAcceptMsgEntity
import com.wellebex.multimedia.entity.im.PatReportRefuseMsgEntity
import com.wellebex.multimedia.entity.im.PatientDeleteMessageEntity
import com.wellebex.multimedia.entity.im.PersonalServiceEntity
import com.wellebex.multimedia.entity.im.PhaReviewPrpStatusChangeEntity
import com.wellebex.multimedia.entity.im.PhaReviewResultMsgEntity
import com.wellebex.multimedia.entity.im.PreChatConsummatePatEntity
import com.wellebex.multimedia.entity.im.PreChatInfoEntity
import com.wellebex.multimedia.entity.im.PrescriptionCheckPassMsgEntity
import com.wellebex.multimedia.entity.im.PrescriptionDemoMessageEntity
import com.wellebex.multimedia.entity.im.PrescriptionMessageEntity
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity
import com.wellebex.multimedia.entity.im.PreviewExaMineMsgEntity
import com.wellebex.multimedia.entity.im.PrpPayEntity
import com.wellebex.multimedia.entity.im.PsycholMsgEntity
import com.wellebex.multimedia.entity.im.PsycholQaResultMsgEntity
import com.wellebex.multimedia.entity.im.QuestionAimMessageEntity
import com.wellebex.multimedia.entity.im.QuestionResultMessageEntity
import com.wellebex.multimedia.entity.im.QuestionSendMessageEntity
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity
import com.wellebex.multimedia.entity.im.QuoteMsgEntity
import com.wellebex.multimedia.entity.im.RecommendServiceBaseMsgEntity
import com.wellebex.multimedia.entity.im.RemoteFetalMonitorMsgEntity
import com.wellebex.multimedia.entity.im.ReportEarlyOperationDateMsgEntity
import com.wellebex.multimedia.entity.im.RevisitCardMessageEntity
import com.wellebex.multimedia.entity.im.RevisitRemindMessageEntity
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity
import com.wellebex.multimedia.entity.im.SelfPayMessageEntity
import com.wellebex.multimedia.entity.im.SendPassCheckEntity
import com.wellebex.multimedia.entity.im.ServiceBagMessageEntity
import com.wellebex.multimedia.entity.im.SessionSwitchMessageEntity
import com.wellebex.multimedia.entity.im.SetOperationDateMsgEntity
import com.wellebex.multimedia.entity.im.SpecialManagePlanMsgEntity
import com.wellebex.multimedia.entity.im.TreatmentConfirmEntity
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity
import com.wellebex.multimedia.entity.im.TriageDetailMessageEntity
import com.wellebex.multimedia.entity.im.TriageMessageEntity
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity
import com.wellebex.multimedia.entity.im.VideoFinishEntity
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity
import com.wellebex.multimedia.entity.im.VideoReceiveResolutionEntity
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.enums.AppTypeEnum

/**
 * 把不同的 [BaseCustomMessageEntity] 对象映射为聊天 UI 可消费的 [MultimediaChatMsgEntity]。
 *
 * 按消息对象类型与 App 类型决定 detailType 与 sourceType。
 */
object ChatMessageMapper {

    /**
     * Nothing is required of entity. A null entity passes no type check, falls through every else
     * branch and comes back with a null source type, NONE detail and a null payload. chatParam is
     * read only for appType, and only after every type-only rule has failed. Kotlin's when takes
     * the first branch whose is-check passes, so moving a branch above another changes the result
     * for any entity that passes both checks.
     */
    fun buildChatMsg(entity: BaseCustomMessageEntity?, chatParam: ChatParamEntity): MultimediaChatMsgEntity<Any?> {
        // Default detail when nothing matches. Several branches below deliberately leave it
        // unchanged, so those entities are still returned, with NONE.
        var detailType = MessageDetailType.NONE
        // Starts from the side the message itself reports. Only the branches that force CENTER and
        // the video-refuse mirror change it, so every other result keeps this value. For a null
        // entity it stays null.
        var sourceType = entity?.messageSourceType
        // First tier: pure type checks that apply in every app type, and a match here ends the
        // search. For example, DocCheckRegEntity and MedicalReportEntity both get MEDICAL_REPORT
        // without appType ever being read.
        when (entity) {
            is VideoCancelMessageEntity -> detailType = MessageDetailType.VIDEO_CANCEL
            is VideoOverTimeMessageEntity -> detailType = MessageDetailType.VIDEO_OVER_TIME
            is VideoFinishEntity -> detailType = MessageDetailType.DURATION
            is InspectionMessageEntity -> detailType = MessageDetailType.INSPECTION
            is CheckMessageEntity -> detailType = MessageDetailType.CHECK
            is DocumentMessageEntity -> detailType = MessageDetailType.DOCUMENT
            is TriageMessageEntity -> detailType = MessageDetailType.TRIAGE
            is PatEducationArticleEntity -> detailType = MessageDetailType.PATEDUCATION
            is ChatHistoryMessageEntity -> detailType = MessageDetailType.CHATRECORD

            is PrescriptionOldMessageEntity -> detailType = MessageDetailType.PRESCRIPTION_PIC
            is DrugOrderMessageEntity -> detailType = MessageDetailType.DRUG_ORDER
            is GoodsOrderMessageEntity -> detailType = MessageDetailType.GOODS_ORDER
            is RevisitRemindMessageEntity -> detailType = MessageDetailType.REVISITREMIND
            is QuestionAimMessageEntity -> detailType = MessageDetailType.QUESTION_AIM
            is FollowupPlanCreateEntity -> detailType = MessageDetailType.FOLLOW_UP_PLAN_CREATE
            is SelfPayMessageEntity -> detailType = MessageDetailType.SELF_PAY
            is PreChatInfoEntity -> detailType = MessageDetailType.PRE_CHAT_INFO
            is PersonalServiceEntity -> detailType = MessageDetailType.PERSONAL_SERVICE
            is MedicalReportEntity -> detailType = MessageDetailType.MEDICAL_REPORT
            is DocCheckRegEntity -> detailType = MessageDetailType.MEDICAL_REPORT
            is GCServiceBagMessageEntity -> detailType = MessageDetailType.GC_SERVICE_BAG
            is ConsLinkMsgEntity -> detailType = MessageDetailType.CONS_LINK
            is QuestionSendMessageEntity -> detailType = MessageDetailType.QUESTION_SEND
            is QuestionResultMessageEntity -> detailType = MessageDetailType.QUESTION_RESULT
            is DiaryCardEntity -> detailType = MessageDetailType.DIARY_CARD
            is PatInputDiaryCardEntity -> detailType = MessageDetailType.PAT_INPUT_DIARY_CARD
            is OperationConfirmEntity -> detailType = MessageDetailType.OPERATION_CONFIRM
            is TreatmentConfirmEntity -> detailType = MessageDetailType.TREATMENT_CONFIRM
            is QuoteMsgEntity -> detailType = MessageDetailType.QUOTE_MSG
            is PsycholMsgEntity -> detailType = MessageDetailType.PSYCHOL
            is PsycholQaResultMsgEntity -> detailType = MessageDetailType.PSYCHOL_QA_RESULT
            is ChangeDressingInHosMsgEntity -> detailType = MessageDetailType.CHANGE_DRESSING_IN_HOS


            is VideoRefuseMessageEntity -> {
                // A refused video invite is shown on the side opposite to the one it reports. For
                // example, LEFT becomes RIGHT and RIGHT becomes LEFT, while any other value keeps
                // what was read into sourceType earlier.
                sourceType = when (entity.messageSourceType) {
                    MessageSourceType.LEFT -> MessageSourceType.RIGHT
                    MessageSourceType.RIGHT -> MessageSourceType.LEFT
                    else -> sourceType
                }
                // The detail type is the same whichever side was chosen above.
                detailType = MessageDetailType.VIDEO_REFUSE
            }

            else -> {
                // Second tier, which reads payload fields. An OpenReportMessageEntity whose
                // pushImType is any value other than "02" gets its own report card. With "02" it
                // skips this branch and is caught by the centered system group further down.
                if (entity is OpenReportMessageEntity && "02" != entity.pushImType) {
                    //自定义的开报告IM消息   pushImType 为 "02" 时按系统消息展示
                    detailType = MessageDetailType.OPEN_REPORT
                } else if (entity is ConsPrescriptionMessageEntity && "02" != entity.pushImType) {
                    // Same "02" rule for ConsPrescriptionMessageEntity. With "02", though, this
                    // type is named in none of the later lists, so unless it also passes another
                    // listed type check it ends with NONE on its reported side.
                    detailType = MessageDetailType.CONS_PRESRIPTION
                } else if (entity is GiftConversationSuccessMsgEntity &&
                    MessageClassType.TEAM_GROUP_CHAT.classType != entity.classType &&
                    MessageClassType.TEAM_PRIVATE_CHAT.classType != entity.classType &&
                    MessageClassType.MYP.classType != entity.classType
                ) {
                    // A GiftConversationSuccessMsgEntity is centered as a system notice only when
                    // its classType is none of TEAM_GROUP_CHAT, TEAM_PRIVATE_CHAT and MYP. In
                    // those three chat classes it drops through, and since no later list names it,
                    // it keeps NONE and its reported side.
                    sourceType = MessageSourceType.CENTER
                    detailType = MessageDetailType.SYSTEM
                } else {
                    // 以上条件不满足的消息继续按下列类型匹配
                    when (entity) {
                        is OpenReportMessageEntity, is TreatmentEndingMessageEntity, is OltVideoConnectMsgEntity,
                        is ConsSystemMessageEntity, is CommonNoticeMessageEntity, is ConsummatePatSuccessMessageEntity,
                        is PrpPayInfoEntity, is FollowupPlanFinishEntity -> {
                            //居中展示为系统消息
                            sourceType = MessageSourceType.CENTER
                            // Third tier, still independent of appType: these eight types always
                            // become centered system notices once they reach here. For
                            // OpenReportMessageEntity that happens only when pushImType is "02",
                            // because every other value was handled above.
                            detailType = MessageDetailType.SYSTEM
                        }
                        is FollowUpPlanCreateConsMsgEntity, is SpecialManagePlanMsgEntity,
                        is SendPassCheckEntity, is RecommendServiceBaseMsgEntity, is FollowUpInfoCollectMsgEntity,
                        is FollowupNoteMsgEntity, is ReferralReatilMsgEntity -> {
                            // Multi-field generic card for these seven types. The source type is
                            // not touched, so they stay on the side the message reports.
                            detailType = MessageDetailType.COMMON_MULTI
                        }
                        is IllnessShopMessageEntity, is DiagnosisPlusMsgEntity, is SetOperationDateMsgEntity,
                        is AlterOperationDateMsgEntity, is ReportEarlyOperationDateMsgEntity -> {
                            // Single-field generic card for these five types, which also keep
                            // their reported side.
                            detailType = MessageDetailType.COMMON_SINGLE
                        }
                        is VideoInNoticeMessageEntity, is VideoBreakMessageEntity, is PatChatRefreshMsgEntity,
                        is PatReportAcceptMsgEntity, is PatReportRefuseMsgEntity, is OrderAcceptedMessageEntity,
                        is PatientDeleteMessageEntity, is VideoReceiveResolutionEntity, is SessionSwitchMessageEntity,
                        is DeleteOrResetPatMessageEntity -> {
                            // 保持 NONE
                        }
                        else -> {
                            // Only entities named in none of the lists above reach this point, and
                            // their result depends on the app. PAT and DOC each have their own
                            // rules, and any other appType leaves NONE with the reported side. The
                            // video-notice, refresh, report-reply, order, delete and
                            // session-switch types never get here, because the empty branch just
                            // above stops them with NONE.
                            if (AppTypeEnum.PAT == chatParam.appType) {
                                // In the patient app a queue-status message is centered only for
                                // the OLT_VIDEO and CONSULT_APPLY_VIDEO classes. A queue status of
                                // any other class goes on to the when below, which does not name
                                // it, so it keeps NONE.
                                if (entity is QueueStatusMessageEntity &&
                                    (MessageClassType.OLT_VIDEO.classType == entity.classType ||
                                        MessageClassType.CONSULT_APPLY_VIDEO.classType == entity.classType)
                                ) {
                                    sourceType = MessageSourceType.CENTER
                                    detailType = MessageDetailType.SYSTEM
                                } else {
                                    // Remaining patient-app types. ConsulationEndingMessageEntity
                                    // and ConsummatePatMessageEntity match here but set nothing,
                                    // so the patient side shows them with NONE. In the doctor
                                    // branch, by contrast, ConsummatePatMessageEntity gets a
                                    // CONSUMMATEPAT card.
                                    when (entity) {
                                        is PrescriptionCheckPassMsgEntity -> {
                                            //居中展示为系统消息
                                            sourceType = MessageSourceType.CENTER
                                            // The prescription-check-pass notice here and the
                                            // prescription-pay notice in the next branch end with
                                            // the same centered system presentation.
                                            detailType = MessageDetailType.SYSTEM
                                        }
                                        is PrpPayEntity -> {
                                            //处方支付消息
                                            sourceType = MessageSourceType.CENTER
                                            detailType = MessageDetailType.SYSTEM
                                        }
                                        is RevisitCardMessageEntity -> {
                                            // Like the other patient-only cards below, this keeps
                                            // the reported side and changes only detailType.
                                            detailType = MessageDetailType.REVISIT_CARD
                                        }
                                        is PrescriptionMessageEntity -> {
                                            // Among the lists shown, PrescriptionMessageEntity is
                                            // recognised only in the patient app. With appType DOC
                                            // it matches nothing there and stays NONE.
                                            detailType = MessageDetailType.PRESRIPTION
                                        }
                                        is SchedulingMessageEntity -> {
                                            // Schedule cards are produced only when appType is
                                            // PAT, because the doctor branch does not list
                                            // SchedulingMessageEntity.
                                            detailType = MessageDetailType.SCHEDULE
                                        }
                                        is PrescriptionDemoMessageEntity -> {
                                            detailType = MessageDetailType.PRESRIPTION_DEMO
                                        }
                                        is PreChatConsummatePatEntity -> {
                                            detailType = MessageDetailType.PRE_CHAT_CONSUMMATE_PAT
                                        }
                                        is ConsulationEndingMessageEntity -> {
                                            //咨询结束
                                        }
                                        is ConsummatePatMessageEntity -> {
                                            //补全患者信息

                                        }
                                        else -> {}
                                    }
                                }
                            } else if (AppTypeEnum.DOC == chatParam.appType) {
                                // In the doctor app a consultation-ending message is centered only
                                // when docExcMsg has content. When docExcMsg is null or empty it
                                // goes on to the when below, which does not name it, so it keeps
                                // NONE and its reported side.
                                if (entity is ConsulationEndingMessageEntity && !entity.docExcMsg.isNullOrEmpty()) {
                                    //咨询结束   有异常报告信息时展示为系统消息
                                    sourceType = MessageSourceType.CENTER
                                    detailType = MessageDetailType.SYSTEM
                                } else {
                                    // Remaining doctor-app types. The first two groups produce the
                                    // same centered system result.
                                    when (entity) {
                                        is GiftConversationMsgEntity, is TreatmentEndingResponseEntity -> {
                                            //居中展示为系统消息
                                            sourceType = MessageSourceType.CENTER
                                            detailType = MessageDetailType.SYSTEM
                                        }
                                        is PhaReviewPrpStatusChangeEntity, is EmrTimeOutMessageEntity,
                                        is ConsultRecordRemindMsgEntity, is ConsultFinishRemindMsgEntity,
                                        is HasReportMsgEntity, is GroupReviewMessageEntity -> {
                                            // Review, timeout, reminder, report and group-review
                                            // notices for doctors are centered, overriding
                                            // whatever side the message reported.
                                            sourceType = MessageSourceType.CENTER
                                            detailType = MessageDetailType.SYSTEM
                                        }
                                        is ServiceBagMessageEntity -> {
                                            // The card types from here down appear only in the
                                            // doctor app. Like the patient-side cards, they keep
                                            // the reported side.
                                            detailType = MessageDetailType.SERVICE_BAG
                                        }
                                        is TriageDetailMessageEntity -> {
                                            detailType = MessageDetailType.TRIAGE_DETAIL
                                        }
                                        is PreviewExaMineMsgEntity -> {
                                            detailType = MessageDetailType.PREVIEW_EXAMINE
                                        }
                                        is PhaReviewResultMsgEntity -> {
                                            detailType = MessageDetailType.PHA_REVIEW_PRESCRIPTION_RESULT
                                        }
                                        is FollowUpPlanMsgEntity -> {
                                            detailType = MessageDetailType.FOLLOW_UP_PLAN
                                        }
                                        is RemoteFetalMonitorMsgEntity -> {
                                            detailType = MessageDetailType.REMOTE_FETAL_MONITOR
                                        }
                                        is ConsummatePatMessageEntity -> {
                                            // Doctor-side counterpart of the patient branch, where
                                            // the same type is left at NONE.
                                            detailType = MessageDetailType.CONSUMMATEPAT
                                        }

                                        is ConsToReferralAgreeMsgEntity -> {
                                            // ConsToReferralAgreeMsgEntity and the four
                                            // evaluation-consultation types in the next branch all
                                            // end as COMMON_MULTI on their reported side. That is
                                            // the same card the shared third tier gives to the
                                            // follow-up and referral types.
                                            detailType = MessageDetailType.COMMON_MULTI
                                        }
                                        is EvalConsSupplyDoneMsgEntity, is EvalConsArrangeMsgEntity,
                                        is EvalConsPayDoneMsgEntity, is EvalConsSupplyRemindMsgEntity -> {
                                            detailType = MessageDetailType.COMMON_MULTI
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path ends here, and the payload is passed on unchanged alongside the chosen side
        // and detail type. For example, a VideoRefuseMessageEntity that reports LEFT returns RIGHT
        // with VIDEO_REFUSE and the same entity, and a null entity returns a null side, NONE and a
        // null payload.
        return MultimediaChatMsgEntity(sourceType, detailType, entity)
    }


}
