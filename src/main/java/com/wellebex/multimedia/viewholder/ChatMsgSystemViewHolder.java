/*
 * Renders one system notice row in a chat list by turning the bound message object into a single
 * line of HTML text, or hiding the row when nothing applies. createContentView inflates the layout
 * and caches its three views, and bindMessageContent later fills them. The binder tests the
 * message type in a fixed order, and some cases also check whether the app is the doctor or the
 * patient build. Each case may produce text and may attach a debounced click that passes the
 * message to a handler. One shared step at the end either collapses the row or sizes, styles and
 * sets the text.
 */
package com.wellebex.multimedia.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.PrpPayInfoEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.CommonNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.ConsPrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.ConsReportReviewNewMsgEntity;
import com.wellebex.multimedia.entity.im.ConsReportReviewResultMsgEntity;
import com.wellebex.multimedia.entity.im.ConsSystemMessageEntity;
import com.wellebex.multimedia.entity.im.ConsulationEndingMessageEntity;
import com.wellebex.multimedia.entity.im.ConsultFinishRemindMsgEntity;
import com.wellebex.multimedia.entity.im.ConsultRecordRemindMsgEntity;
import com.wellebex.multimedia.entity.im.ConsummatePatSuccessMessageEntity;
import com.wellebex.multimedia.entity.im.DeleteOrResetPatMessageEntity;
import com.wellebex.multimedia.entity.im.EmrTimeOutMessageEntity;
import com.wellebex.multimedia.entity.im.FollowupPlanFinishEntity;
import com.wellebex.multimedia.entity.im.GiftConversationMsgEntity;
import com.wellebex.multimedia.entity.im.GiftConversationSuccessMsgEntity;
import com.wellebex.multimedia.entity.im.GroupReviewMessageEntity;
import com.wellebex.multimedia.entity.im.HasReportMsgEntity;
import com.wellebex.multimedia.entity.im.OltVideoConnectMsgEntity;
import com.wellebex.multimedia.entity.im.OpenMedicalOrderMsgEntity;
import com.wellebex.multimedia.entity.im.OpenReportMessageEntity;
import com.wellebex.multimedia.entity.im.PatientDeleteMessageEntity;
import com.wellebex.multimedia.entity.im.PhaReviewPrpStatusChangeEntity;
import com.wellebex.multimedia.entity.im.PreSettlementFailedMsgEntity;
import com.wellebex.multimedia.entity.im.PrescriptionCheckPassMsgEntity;
import com.wellebex.multimedia.entity.im.PrpPayEntity;
import com.wellebex.multimedia.entity.im.QueueStatusMessageEntity;
import com.wellebex.multimedia.entity.im.ScheduleStartMsgEntity;
import com.wellebex.multimedia.entity.im.ServiceBagMessageEntity;
import com.wellebex.multimedia.entity.im.SessionSwitchMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingMessageEntity;
import com.wellebex.multimedia.entity.im.TreatmentEndingResponseEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

import org.json.JSONException;

import app.chatui.ConsultMessageHandler;
import app.chatui.PatientMessageHandler;

/**
 * 系统消息
 *
 */
public class ChatMsgSystemViewHolder extends ChatMsgBaseViewHolder {

    /**
     * Root of the inflated content layout, set once in createContentView.
     */
    private View itemLayout;
    /**
     * Holds the HTML line for every message except the doctor-side consultation-ending one;
     * bindMessageContent hides it while the end views are shown.
     */
    private TextView msgText;
    /**
     * Container for the consultation-ending notice; it is visible only together with endMsgText,
     * and both are GONE in every other case.
     */
    private View endMsgView;
    private TextView endMsgText;

    public ChatMsgSystemViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Substring that bindMessageContent wraps in a green font tag inside consultation-finish
     * reminders, so only that part of the title is colored.
     */
    private static final String recordLabel = "远程会诊记录";
    /**
     * Substring wrapped in a green font tag inside consultation-record reminders; a title that
     * lacks it stays uncolored.
     */
    private static final String hintText = "点此查看";

    /**
     * 将多种换行符批量转换为HTML <br/> 标签
     * 
     * @param str 输入的原始字符串
     * @return 转换后的HTML字符串
     */
    private static String convertNewlinesToBr(String str) {
        // 处理空字符串和null
        if (TextUtils.isEmpty(str)) {
            // Returns null or "" unchanged, so the caller's own emptiness check still applies.
            return str;
        }

        // 使用正则表达式统一替换所有换行符
        return str.replaceAll("\\r\\n", "<br/>") // Windows: \r\n
                .replaceAll("\\n", "<br/>") // Unix/Linux/macOS: \n
                .replaceAll("\\r", "<br/>"); // 旧Mac: \r
    }

    /**
     * Chooses the row's text, visibility and click behavior from the runtime type of chatMsg's
     * message info. Each call resets the click state and rebuilds everything from scratch. This
     * holds because the same holder is bound to many messages in turn. The result is always one of
     * three states: the end-message views, a hidden zero-height row, or msgText showing the HTML.
     */
    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> chatMsg, int position) {
        // The payload can be a plain String or any of the entity types tested below; types that no
        // branch matches leave text null and end up hidden.
        Object messageInfo = chatMsg.getMessageInfo();
        // When shouldShowItem returns true, binding stops here before any view, listener or height
        // is touched, so the row keeps whatever state it already had.
        if (shouldShowItem(edit, messageInfo))
            return;
        // Stays null unless a branch assigns it; null and "" both lead to the hidden-row path at
        // the end.
        String text = null; // 普通系统消息
        // Branches below that need a click set their own listener; others leave the row without one.
        itemView.setOnClickListener(null);
        // Clickability is also switched off, and setOnClickListener on an Android View turns it
        // back on, so only branches that attach a listener make the row respond to taps.
        itemView.setClickable(false);
        // Only the doctor build uses the dedicated end views. In the patient build this type falls
        // through to the chain below and shows only if a later branch matches it.
        if (messageInfo instanceof ConsulationEndingMessageEntity
                && appType == AppTypeEnum.DOC) {// 问诊结束消息
            this.endMsgView.setVisibility(View.VISIBLE);
            this.endMsgText.setVisibility(View.VISIBLE);
            this.endMsgText.setText(((ConsulationEndingMessageEntity) messageInfo).getDocMsg());
            this.msgText.setVisibility(View.GONE);
            // Height is restored explicitly because an earlier binding of this holder may have set
            // it to 0 when it hid the row.
            this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            // Resets the view set for the text path, undoing a previous end-message binding on
            // this holder.
            this.msgText.setVisibility(View.VISIBLE);
            this.endMsgView.setVisibility(View.GONE);
            this.endMsgText.setVisibility(View.GONE);
            // A plain String payload is shown as is, but it still passes through newline
            // conversion and Html.fromHtml, so markup inside it is rendered.
            if (messageInfo instanceof String) {
                text = messageInfo.toString();
            } else if (messageInfo instanceof TreatmentEndingMessageEntity) {
                // Only an end-consultation request class type produces text; any other class type
                // leaves the row hidden.
                if (ChatClassTypeUtils.isEndConsRequest(((TreatmentEndingMessageEntity) messageInfo).getClassType()))
                    text = resources.getString(R.string.hs_chat_msg_type_system_end_cons_request);
            } else if (messageInfo instanceof TreatmentEndingResponseEntity) {
                // The boolean result selects between the two response strings, so this type always
                // shows a line.
                if (((TreatmentEndingResponseEntity) messageInfo).isResult())
                    text = resources.getString(R.string.hs_chat_msg_type_system_end_cons_yes);
                else
                    text = resources.getString(R.string.hs_chat_msg_type_system_end_cons_no);
            } else if (messageInfo instanceof QueueStatusMessageEntity
                    && appType == AppTypeEnum.PAT) {
                // This branch is reached only in the patient build; in the doctor build the
                // combined condition fails and the message continues down the chain instead.
                String classType = ((QueueStatusMessageEntity) messageInfo).getClassType();
                // OLT gets the begin-treatment summary, while OLT_VIDEO and CONSULT_APPLY_VIDEO
                // share the will-begin summary; other class types leave text null.
                if (MessageClassType.OLT.getClassType().equals(classType)) {
                    text = resources.getString(R.string.hs_chat_msg_summary_begin_threat);
                } else if (MessageClassType.OLT_VIDEO.getClassType().equals(classType)
                        || MessageClassType.CONSULT_APPLY_VIDEO.getClassType().equals(classType)) {
                    text = resources.getString(R.string.hs_chat_msg_summary_will_begin);
                }
            } else if (messageInfo instanceof CommonNoticeMessageEntity) {// 通用消息
                CommonNoticeMessageEntity commonNoticeMessageEntity = (CommonNoticeMessageEntity) messageInfo;
                // showType decides per app type whether the notice is hidden; a visible notice
                // with an empty notification still ends up hidden.
                if (!ChatClassTypeUtils.isNotVisibleForAppType(commonNoticeMessageEntity.getShowType(), appType)) {
                    if (!TextUtils.isEmpty(commonNoticeMessageEntity.getNotification()))
                        text = commonNoticeMessageEntity.getNotification();
                }

            } else if (messageInfo instanceof PatientDeleteMessageEntity) {// 删除患者消息
                // In the doctor build nothing is assigned. In the patient build an empty excMsg
                // becomes "", which the final emptiness check treats the same as null, so the row
                // is hidden either way.
                if (appType == AppTypeEnum.PAT) {
                    PatientDeleteMessageEntity patientDeleteMessageEntity = (PatientDeleteMessageEntity) messageInfo;
                    if (!TextUtils.isEmpty(patientDeleteMessageEntity.getExcMsg()))
                        text = patientDeleteMessageEntity.getExcMsg();
                    else
                        text = "";
                }
            } else if (messageInfo instanceof SessionSwitchMessageEntity) {// 会话开关消息
                SessionSwitchMessageEntity sessionSwitchMsgEntity = (SessionSwitchMessageEntity) messageInfo;
                // The literal-first equals makes a null isOpen safe; only "N" shows the user
                // content, and any other value hides the row.
                if ("N".equals(sessionSwitchMsgEntity.getIsOpen())) {
                    text = sessionSwitchMsgEntity.getUserContent();
                }
            } else if (messageInfo instanceof DeleteOrResetPatMessageEntity) {// 删除或重置患者消息
                DeleteOrResetPatMessageEntity patientDeleteMessageEntity = (DeleteOrResetPatMessageEntity) messageInfo;
                // Both cases need delete to be "Y". The doctor build reads docContent and the
                // patient build reads userContent, and each needs that field to be non-empty, or
                // nothing is shown.
                if ("Y".equals(patientDeleteMessageEntity.getDelete()) && !TextUtils.isEmpty(patientDeleteMessageEntity.getDocContent())
                        && appType == AppTypeEnum.DOC) {
                    text = patientDeleteMessageEntity.getDocContent();
                } else if ("Y".equals(patientDeleteMessageEntity.getDelete()) && !TextUtils.isEmpty(patientDeleteMessageEntity.getUserContent())
                        && appType == AppTypeEnum.PAT) {
                    text = patientDeleteMessageEntity.getUserContent();
                }
            } else if (messageInfo instanceof ConsSystemMessageEntity) {
                ConsSystemMessageEntity consSystemMessageEntity = (ConsSystemMessageEntity) messageInfo;
                // A RIGHT-sourced message in the doctor build shows toMe, and every other
                // combination shows toOther. An empty toMe does not fall back to toOther; the row
                // is hidden instead.
                if (consSystemMessageEntity.getMessageSourceType() == MessageSourceType.RIGHT
                        && appType == AppTypeEnum.DOC) {
                    if (!TextUtils.isEmpty(consSystemMessageEntity.getToMe()))
                        text = consSystemMessageEntity.getToMe();
                } else {
                    if (!TextUtils.isEmpty(consSystemMessageEntity.getToOther()))
                        text = consSystemMessageEntity.getToOther();
                }
            } else if (messageInfo instanceof ConsOverTimeMessageEntity) {
                // Same selection as the system-message case: RIGHT plus doctor build reads toMe,
                // and everything else reads toOther, with no fallback between them.
                ConsOverTimeMessageEntity consSystemMessageEntity = (ConsOverTimeMessageEntity) messageInfo;
                if (consSystemMessageEntity.getMessageSourceType() == MessageSourceType.RIGHT
                        && appType == AppTypeEnum.DOC) {
                    if (!TextUtils.isEmpty(consSystemMessageEntity.getToMe()))
                        text = consSystemMessageEntity.getToMe();
                } else {
                    if (!TextUtils.isEmpty(consSystemMessageEntity.getToOther()))
                        text = consSystemMessageEntity.getToOther();
                }
            } else if (messageInfo instanceof FollowupPlanFinishEntity) {
                // Always shown, with a fixed resource string whatever the entity holds.
                text = resources.getString(R.string.hs_chat_msg_followup_plan_finish);
            } else if (messageInfo instanceof ConsummatePatSuccessMessageEntity) {// 完善就诊人成功消息
                text = ((ConsummatePatSuccessMessageEntity) messageInfo).getMsg();
            } else if (messageInfo instanceof GiftConversationMsgEntity) {// 继续赠送消息
                if (appType == AppTypeEnum.DOC) {
                    // Only the doctor build handles this; in the patient build text stays null and
                    // no listener is set, so the row is hidden and not clickable.
                    String mypType = MessageClassType.TEAM_GROUP_CHAT.getClassType();
                    BaseCustomMessageEntity baseCustomMessageEntity = (GiftConversationMsgEntity) messageInfo;
                    // Class types other than TEAM_GROUP_CHAT, TEAM_PRIVATE_CHAT and MYP get the
                    // longer wording. Those three get the shorter one. Both end in an underlined
                    // blue link phrase.
                    if (!mypType.equals(baseCustomMessageEntity.getClassType())
                            && !MessageClassType.TEAM_PRIVATE_CHAT.getClassType().equals(baseCustomMessageEntity.getClassType())
                            && !MessageClassType.MYP.getClassType().equals(baseCustomMessageEntity.getClassType())) {
                        text = "患者的咨询条数已用完，如咨询未完成您可点此向患者 <font color='#38ADFF'><u>赠送免费会话</u></font>";
                    } else {
                        text = "患者当前已无沟通次数 <font color='#38ADFF'><u>赠送会话</u></font>";
                    }
                    // The click casts chatMsgClickListener to ConsultMessageHandler, so the holder
                    // must be given that handler type in the doctor build.
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            ((ConsultMessageHandler) chatMsgClickListener).onConsultStart();
                        }
                    });
                }

            } else if (messageInfo instanceof CheckInMsgEntity) {// 报到消息
                // Set for every app type, and the text below is always non-empty; the listener
                // must be a PatientMessageHandler for the cast in the click to succeed.
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ((PatientMessageHandler) chatMsgClickListener).onCheckIn((CheckInMsgEntity) messageInfo);
                    }
                });
                text = "[系统提醒]请先进行报到 <font color='#16993A'>去报到</font>";
            } else if (messageInfo instanceof PrpPayEntity) {// 处方审方结果
                // The review description is followed by a green call-to-action span. At the end of
                // binding this message type can also get the larger text size.
                text = ((PrpPayEntity) messageInfo).getReviewStatusDesc() + "， <font color='#289A40'>请点击查看</font>";
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ((PatientMessageHandler) chatMsgClickListener).onPrpPay((PrpPayEntity) messageInfo);
                    }
                });
            } else if (messageInfo instanceof EmrTimeOutMessageEntity) {// 病历超时
                // Patient builds get neither text nor listener, so the row is hidden for them.
                if (appType == AppTypeEnum.DOC) {
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            ((ConsultMessageHandler) chatMsgClickListener).onEmrTimeOut((EmrTimeOutMessageEntity) messageInfo);
                        }
                    });
                    text = "您当前未提交病历，请<font color='#38ADFF'>补写病历</font>";
                }
            } else if (messageInfo instanceof ConsultRecordRemindMsgEntity) {
                final ConsultRecordRemindMsgEntity msg = (ConsultRecordRemindMsgEntity) messageInfo;
                if (appType == AppTypeEnum.DOC) {
                    // The title is used when non-empty, otherwise a default. Because the default
                    // ends with hintText, that tail gets wrapped in the green font tag.
                    // String.replace colors every occurrence, not just the first.
                    text = TextUtils.isEmpty(msg.getTitle()) ? "[系统提醒]医生修改了之前的会诊记录，请点击卡片或点此查看" : msg.getTitle();
                    text = text.replace(hintText, "<font color='#289A40'>" + hintText + "</font>");
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Called on the base listener type without a cast, unlike most
                            // handlers in this method.
                            chatMsgClickListener.onConsultRecordRemind(msg);
                        }
                    });
                }
            } else if (messageInfo instanceof ConsultFinishRemindMsgEntity) {
                final ConsultFinishRemindMsgEntity msg = (ConsultFinishRemindMsgEntity) messageInfo;
                if (appType == AppTypeEnum.DOC) {
                    // Same pattern as the record reminder: the default title ends with
                    // recordLabel, so that phrase is colored, and a custom title is colored only
                    // where it contains recordLabel.
                    text = TextUtils.isEmpty(msg.getTitle()) ? "会诊完成后，请及时填写远程会诊记录" : msg.getTitle();
                    text = text.replace(recordLabel, "<font color='#289A40'>" + recordLabel + "</font>");
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            chatMsgClickListener.onConsultFinishRemind(msg);
                        }
                    });
                }
            } else if (messageInfo instanceof GroupReviewMessageEntity) {
                if (appType == AppTypeEnum.DOC) {
                    // Doctor build only; the patient build leaves this row hidden.
                    GroupReviewMessageEntity groupReviewMessageEntity = (GroupReviewMessageEntity) messageInfo;
                    // reviewType "1" names the reviewer (getReviewDocName) and any other value
                    // names the submitter (getDocName). bizType 0 and 1 pick between the two link
                    // words, and any other bizType leaves text null. The row is then hidden even
                    // though the listener below is still attached.
                    if (groupReviewMessageEntity.getReviewType().equals("1")) {
                        if (groupReviewMessageEntity.getBizType() == 0)
                            text = groupReviewMessageEntity.getReviewDocName() + "审核了<font color='#38ADFF'>病历</font>,请查看";
                        else if (groupReviewMessageEntity.getBizType() == 1)
                            text = groupReviewMessageEntity.getReviewDocName() + "审核了<font color='#38ADFF'>处方</font>,请查看";
                    } else if (groupReviewMessageEntity.getBizType() == 0)
                        text = groupReviewMessageEntity.getDocName() + "提交了<font color='#38ADFF'>病历</font>,请尽快审核";
                    else if (groupReviewMessageEntity.getBizType() == 1)
                        text = groupReviewMessageEntity.getDocName() + "提交了<font color='#38ADFF'>处方</font>,请尽快审核";
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            ((ConsultMessageHandler) chatMsgClickListener).onGroupReview((GroupReviewMessageEntity) messageInfo);
                        }
                    });
                }
            } else if (messageInfo instanceof OltVideoConnectMsgEntity) {
                // Text appears only when the notice is visible for this app type and its
                // notification is non-empty. The doctor and patient builds build the same HTML,
                // with butTag in a blue span, but route the click to different handler types.
                final OltVideoConnectMsgEntity msg = (OltVideoConnectMsgEntity) messageInfo;
                if (!ChatClassTypeUtils.isNotVisibleForAppType(msg.getShowType(), appType)) {
                    if (!TextUtils.isEmpty(msg.getNotification()) && appType == AppTypeEnum.DOC) {
                        text = msg.getNotification() + "<font color='#38ADFF'>" + msg.getButTag() + "</font>";
                        itemView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                ((ConsultMessageHandler) chatMsgClickListener).onOltVideoConnect((OltVideoConnectMsgEntity) messageInfo);
                            }
                        });
                    } else if (!TextUtils.isEmpty(msg.getNotification()) && appType == AppTypeEnum.PAT) {
                        text = msg.getNotification() + "<font color='#38ADFF'>" + msg.getButTag() + "</font>";
                        itemView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                ((PatientMessageHandler) chatMsgClickListener).onOltVideoConnect((OltVideoConnectMsgEntity) messageInfo);
                            }
                        });
                    }
                }
            } else if (messageInfo instanceof GiftConversationSuccessMsgEntity) {// 赠送会话成功消息
                // Patient builds always format the remaining message count into the hint. Doctor
                // builds use the count only outside MYP, TEAM_GROUP_CHAT and TEAM_PRIVATE_CHAT,
                // where a fixed hint is shown. Other app types leave the row hidden.
                GiftConversationSuccessMsgEntity giftConversationSuccessMsgEntity = (GiftConversationSuccessMsgEntity) messageInfo;
                if (appType == AppTypeEnum.PAT) {
                    text = resources.getString(R.string.hs_chat_msg_gift_success_for_pat_hint, giftConversationSuccessMsgEntity.getRemainMsgCount());
                } else if (appType == AppTypeEnum.DOC) {
                    if (MessageClassType.MYP.getClassType().equals(giftConversationSuccessMsgEntity.getClassType())
                            || MessageClassType.TEAM_GROUP_CHAT.getClassType().equals(giftConversationSuccessMsgEntity.getClassType())
                            || MessageClassType.TEAM_PRIVATE_CHAT.getClassType().equals(giftConversationSuccessMsgEntity.getClassType())) {
                        text = resources.getString(R.string.hs_chat_msg_gift_success_hint);
                    } else {
                        text = resources.getString(R.string.hs_chat_msg_gift_success_for_doc_hint, giftConversationSuccessMsgEntity.getRemainMsgCount());
                    }
                }
            } else if (messageInfo instanceof ServiceBagMessageEntity) {// 服务包消息
                text = ((ServiceBagMessageEntity) messageInfo).getContent();
            } else if (messageInfo instanceof ConsPrescriptionMessageEntity) {// 处方信息
                // Text comes straight from the entity, and the click also passes the entity's own
                // message source type to the listener.
                text = ((ConsPrescriptionMessageEntity) messageInfo).getSysImStr();
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        chatMsgClickListener.onConsPrescription((ConsPrescriptionMessageEntity) messageInfo, ((ConsPrescriptionMessageEntity) messageInfo).getMessageSourceType());
                    }
                });
            } else if (messageInfo instanceof OpenReportMessageEntity) {// 开具报告信息
                // Text comes from the entity's sysImStr; a tap always goes to onOpenReport.
                text = ((OpenReportMessageEntity) messageInfo).getSysImStr();
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        chatMsgClickListener.onOpenReport((OpenReportMessageEntity) messageInfo);
                    }
                });
            } else if (messageInfo instanceof PrescriptionCheckPassMsgEntity) {// 处方审核通过
                final PrescriptionCheckPassMsgEntity prescriptionCheckPassMsgEntity = (PrescriptionCheckPassMsgEntity) messageInfo;
                if (appType == AppTypeEnum.PAT) {
                    // Patient build only. The embedded "\n" later becomes <br/>, so the green pay
                    // link lands on its own line under the name and number.
                    text = "[系统提醒]" + prescriptionCheckPassMsgEntity.getYzName() + "[" + prescriptionCheckPassMsgEntity.getCyNo() + "]审核通过，\n" + "<font color='#32b16c'>点击查看并支付</font>";
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            ((PatientMessageHandler) chatMsgClickListener).onPrescriptionCheckPass(prescriptionCheckPassMsgEntity);
                        }
                    });
                }
            } else if (messageInfo instanceof PreSettlementFailedMsgEntity) {// 处方预结算失败，请点击去作废处方
                final PreSettlementFailedMsgEntity preSettlementFailedMsgEntity = (PreSettlementFailedMsgEntity) messageInfo;
                // Text is the notification followed by a fixed suffix with a green link span; the
                // listener is attached for every app type.
                text = preSettlementFailedMsgEntity.getNotification() + "作废处方，<font color='#32b16c'>请点击这里</font>";
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        chatMsgClickListener.onPreSettlementFailed(preSettlementFailedMsgEntity);
                    }
                });
            } else if (messageInfo instanceof ScheduleStartMsgEntity) {// 排班开始提醒
                ScheduleStartMsgEntity scheduleStartMsgEntity = (ScheduleStartMsgEntity) messageInfo;
                // Same visibility rule as the common notice: hidden for this app type, or an empty
                // notification, leaves the row hidden.
                if (!ChatClassTypeUtils.isNotVisibleForAppType(scheduleStartMsgEntity.getShowType(), appType)) {
                    if (!TextUtils.isEmpty(scheduleStartMsgEntity.getNotification()))
                        text = scheduleStartMsgEntity.getNotification();
                }
            } else if (messageInfo instanceof HasReportMsgEntity) {
                final HasReportMsgEntity msg = (HasReportMsgEntity) messageInfo;
                // Doctor build with a non-empty notification only; the "\n" puts the blue link on
                // a second line after conversion.
                if (!TextUtils.isEmpty(msg.getNotification()) && appType == AppTypeEnum.DOC) {
                    text = msg.getNotification() + "\n" + "<font color='#38ADFF'>点击查看</font>";
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // The instanceof guard means a listener of another type makes the tap
                            // do nothing, rather than fail on the cast.
                            if (chatMsgClickListener instanceof ConsultMessageHandler) {
                                ((ConsultMessageHandler) chatMsgClickListener).onHasReport(msg);
                            }
                        }
                    });
                }
            } else if (messageInfo instanceof PhaReviewPrpStatusChangeEntity) {// 药师审核结果
                final PhaReviewPrpStatusChangeEntity phaReviewPrpStatusChangeEntity = (PhaReviewPrpStatusChangeEntity) messageInfo;
                // Text is always set, so the row always shows and is clickable. The tap only does
                // something when the listener is a ConsultMessageHandler.
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (chatMsgClickListener instanceof ConsultMessageHandler) {
                            chatMsgClickListener.onPhaReviewStatusChange(phaReviewPrpStatusChangeEntity);
                        }
                    }
                });
                text = "处方审核结果已更新 <font color='#38ADFF'>点击查看</font>";
            } else if (messageInfo instanceof OpenMedicalOrderMsgEntity) {
                OpenMedicalOrderMsgEntity openMedicalOrderMsgEntity = (OpenMedicalOrderMsgEntity) messageInfo;
                text = openMedicalOrderMsgEntity.getSysImStr();
                // Text always comes from sysImStr, but only push type "02" gets a listener. Other
                // push types stay non-clickable because of the reset at the top.
                if ("02".equals(openMedicalOrderMsgEntity.getPushImType())) {
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            chatMsgClickListener.onOpenMedicalOrder((OpenMedicalOrderMsgEntity) messageInfo);
                        }
                    });
                }
            } else if (messageInfo instanceof PrpPayInfoEntity) {// 审方结果
                PrpPayInfoEntity prpPayInfoEntity = (PrpPayInfoEntity) messageInfo;
                if (!TextUtils.isEmpty(prpPayInfoEntity.getNotification()) && appType == AppTypeEnum.DOC) {
                    // The ids stay null unless parsing expandParam succeeds; a JSONException is
                    // only logged, so the row still shows the plain notification.
                    Long pscriptId = null;
                    Integer psCategory = null;
                    try {
                        ParamMap paramMap = new ParamMap(prpPayInfoEntity.getExpandParam());
                        // If the id lookup succeeds but the category lookup throws, pscriptId
                        // keeps its value and psCategory stays null, and that null is what
                        // onLongInt then receives.
                        pscriptId = paramMap.getLong("pscriptId");
                        psCategory = paramMap.getInt("psCategory");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The link span is added only for a positive id. For example, an id of 42
                    // shows the notification plus a blue "view" line, while an id of 0 or a failed
                    // parse shows the notification alone.
                    if (pscriptId != null && pscriptId > 0) {
                        text = prpPayInfoEntity.getNotification() + "\n<font color='#38ADFF'>点击查看</font>";
                    } else {
                        text = prpPayInfoEntity.getNotification();
                    }
                    // Final copies let the anonymous listener capture the parsed values.
                    final Long finalPscriptId = pscriptId;
                    final Integer finalCategory = psCategory;
                    // The listener is attached even without a valid id, but its tap does nothing
                    // unless the id is positive and the listener is a ConsultMessageHandler.
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (chatMsgClickListener instanceof ConsultMessageHandler) {
                                if (finalPscriptId != null && finalPscriptId > 0) {
                                    ((ConsultMessageHandler) chatMsgClickListener).onLongInt(finalPscriptId, finalCategory);
                                }
                            }

                        }
                    });
                }
            } else if (messageInfo instanceof ConsReportReviewNewMsgEntity && appType == AppTypeEnum.DOC) {
                // These two report-review types show toOther in the doctor build. In other builds
                // their combined conditions fail, no branch matches them, and they stay hidden.
                text = ((ConsReportReviewNewMsgEntity) messageInfo).getToOther();
            } else if (messageInfo instanceof ConsReportReviewResultMsgEntity && appType == AppTypeEnum.DOC) {
                text = ((ConsReportReviewResultMsgEntity) messageInfo).getToOther();
            }
            // A zero height together with GONE makes a hidden row take no space in the list,
            // instead of leaving a blank gap.
            if (TextUtils.isEmpty(text)) {
                this.itemView.getLayoutParams().height = 0;
                this.itemView.setVisibility(View.GONE);
            } else {
                // Height and visibility are restored every time, because this holder may have been
                // collapsed by an earlier binding.
                this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
                // 将文本中的换行符转为html的<br/>
                String msgHtml = convertNewlinesToBr(text);
                // The boolean resource flag together with a PrpPayEntity payload selects the
                // middle text size. Every other case resets the size to the small one, so a size
                // never carries over to the next binding.
                if (activity.getResources().getBoolean(R.bool.hs_multimedia_is_xiehe)
                        && messageInfo instanceof PrpPayEntity) {// 处方审方消息，按配置将文字设置成中号
                    msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_text));
                } else {
                    msgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_wee_text));
                }
                // Html.fromHtml renders the font and underline tags; raw line breaks would be
                // ignored by HTML parsing, which is why they were turned into <br/> first.
                msgText.setText(Html.fromHtml(msgHtml));
            }
        }
    }

    /**
     * Inflates the system-message layout and caches its three views in fields, so
     * bindMessageContent can reach them without further lookups.
     */
    @Override
    protected View createContentView() {
        // Inflating with a null root means the layout gets no parent layout params here; the
        // caller is responsible for attaching the returned view.
        itemLayout = layoutInflater.inflate(R.layout.hs_item_chat_msg_system_all, null);
        this.endMsgView = itemLayout.findViewById(R.id.endMsgV);
        this.endMsgText = (TextView) itemLayout.findViewById(R.id.endMsgTV);
        this.msgText = (TextView) itemLayout.findViewById(R.id.msgTV);
        // In edit mode the row starts collapsed to zero height; bindMessageContent sets the height
        // again on every path that gets past shouldShowItem.
        if (edit)
            itemView.getLayoutParams().height = 0;
        else
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The returned view becomes the row's content, and itemView's height is set above before
        // it is returned.
        return itemLayout;
    }
}
