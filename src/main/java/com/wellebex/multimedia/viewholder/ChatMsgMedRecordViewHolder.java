/*
 * Renders report-style chat cards on one shared card layout: check and inspection reports, medical
 * documents, self-pay notices and psychology messages. Taps are routed by message type and handler
 * type. bindMessageContent sets the title and the tip, derives a fixed set of report parameters
 * from the concrete payload class, and holds them in final locals that the click listener
 * captures. On tap, the patient handler and the consult handler each get a call chosen from those
 * parameters; any other handler, or no handler, makes the tap do nothing.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chatui.ConsultMessageHandler;
import app.chatui.ImMessageHandler;
import app.chatui.PatientMessageHandler;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.CheckMessageEntity;
import com.wellebex.multimedia.entity.im.DocumentMessageEntity;
import com.wellebex.multimedia.entity.im.InspectionMessageEntity;
import com.wellebex.multimedia.entity.im.PsycholMsgEntity;
import com.wellebex.multimedia.entity.im.SelfPayMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.enums.ChatMsgEnums;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

/**
 * 报告类型的ViewHolder
 */
public class ChatMsgMedRecordViewHolder extends ChatMsgBaseViewHolder {
    private View card;
    private TextView titleText;
    private TextView summaryText;
    private View divider;
    private LinearLayout detailLayout;

    public ChatMsgMedRecordViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        card = layoutInflater.inflate(R.layout.hs_item_chat_msg_common, null);
        card.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        card.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = card.findViewById(R.id.titleTV);
        summaryText = card.findViewById(R.id.summaryTV);
        divider = card.findViewById(R.id.divideV);
        detailLayout = card.findViewById(R.id.detailLL);
        return card;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> msgEntity, int position) {
        final Object messageInfo = msgEntity.getMessageInfo();
        // Uses the class-free shouldShowItem check because several payload classes reach this
        // holder; a true result stops binding.
        if (shouldShowItem(edit, messageInfo)) {
            return;
        }
        // The health tip shows only in the patient app, for LEFT-side messages, when showTip is
        // set. It is hidden in every other case because the card may be reused.
        if (appType == AppTypeEnum.PAT && msgEntity.getMessageSourceType() == MessageSourceType.LEFT && showTip) {
            card.findViewById(R.id.healthTipTV).setVisibility(View.VISIBLE);
        } else {
            card.findViewById(R.id.healthTipTV).setVisibility(View.GONE);
        }
        // Psychology messages carry their own title; every other payload gets the fixed report
        // title.
        if (messageInfo instanceof PsycholMsgEntity) {
            titleText.setText(((PsycholMsgEntity) messageInfo).getTitle());
        } else {
            titleText.setText(resources.getString(R.string.hs_chat_msg_med_record_title_label));
        }
        summaryText.setText(resources.getString(R.string.hs_chat_msg_med_record_content_label));

        boolean isSelfPay = messageInfo instanceof SelfPayMessageEntity;

        // These locals are final so the anonymous click listener below can capture them. That is
        // why every branch of the chain must assign all eight that are not set here.
        final Integer reportType;
        final Long patId;
        final Long hosId;
        final String sheetId;
        final Integer emrType;
        final String emrTypeName;
        // Read on every bind and used only by onConsultSchedule.
        final Integer onlineTreatCode = ChatMsgEnums.ReportModuleSrcType.OnlineTreat.getCode();
        final String accessEmrId;
        final String accessVisitId;

        // Self-pay cards hide the divider and detail row in the doctor app. Every other case
        // shows both, because a reused card may still hide them.
        if (isSelfPay && appType == AppTypeEnum.DOC) {
            divider.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.VISIBLE);
        }

        // -1 marks a payload with no report-type code. Self-pay, document and unrecognised
        // payloads all use it, while check and inspection messages take the JC and JY codes.
        if (isSelfPay) {
            sheetId = null;
            patId = null;
            hosId = null;
            reportType = -1;
            emrType = 0;
            emrTypeName = null;
            accessEmrId = null;
            accessVisitId = null;

        } else if (messageInfo instanceof CheckMessageEntity) {
            sheetId = ((CheckMessageEntity) messageInfo).getSheetId();
            patId = ((CheckMessageEntity) messageInfo).getPatId();
            hosId = ((CheckMessageEntity) messageInfo).getHosId();
            reportType = ChatMsgEnums.ReportType.JCReport.getCode();
            emrType = 0;
            emrTypeName = null;
            accessEmrId = null;
            accessVisitId = null;
        } else if (messageInfo instanceof InspectionMessageEntity) {
            sheetId = ((InspectionMessageEntity) messageInfo).getSheetId();
            patId = ((InspectionMessageEntity) messageInfo).getPatId();
            hosId = ((InspectionMessageEntity) messageInfo).getHosId();
            reportType = ChatMsgEnums.ReportType.JYReport.getCode();
            emrType = 0;
            emrTypeName = null;
            accessEmrId = null;
            accessVisitId = null;
        } else if (messageInfo instanceof DocumentMessageEntity) {
            sheetId = null;
            patId = ((DocumentMessageEntity) messageInfo).getPatId();
            hosId = ((DocumentMessageEntity) messageInfo).getHosId();
            reportType = -1;
            emrType = ((DocumentMessageEntity) messageInfo).getEmrType();
            emrTypeName = ((DocumentMessageEntity) messageInfo).getEmrTypeName();
            accessEmrId = ((DocumentMessageEntity) messageInfo).getAccessEmrId();
            accessVisitId = ((DocumentMessageEntity) messageInfo).getAccessVisitId();
        } else {
            sheetId = null;
            patId = null;
            hosId = null;
            reportType = -1;
            emrType = 0;
            emrTypeName = null;
            accessEmrId = null;
            accessVisitId = null;
        }

        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ImMessageHandler handler = chatMsgClickListener;
                // An instanceof test on a null listener is false, so with no listener neither
                // branch runs.
                if (handler instanceof PatientMessageHandler) {
                    PatientMessageHandler patientClickListener = (PatientMessageHandler) handler;
                    // Psychology is tested first, then self-pay, then the MHReport code. Anything
                    // left goes to onReportType, with the code resolved back to its ReportType.
                    if (messageInfo instanceof PsycholMsgEntity) {
                        patientClickListener.onPsycholMessage((PsycholMsgEntity) messageInfo);
                    } else if (isSelfPay) {
                        patientClickListener.onSelfPay((SelfPayMessageEntity) messageInfo);
                    } else if (reportType.intValue() == ChatMsgEnums.ReportType.MHReport.getCode()) {
                        patientClickListener.onString2Longs(accessEmrId, accessVisitId, hosId, patId);
                    } else {
                        patientClickListener.onReportType(ChatMsgEnums.ReportType.getReportTypeByCode(reportType.intValue()), sheetId, hosId, patId, emrType);
                    }
                } else if (handler instanceof ConsultMessageHandler) {
                    // For the consult handler, the -1 value selects onConsultNotice. For example,
                    // a CheckMessageEntity carries the JCReport code, so it goes to
                    // onConsultSchedule along with the online-treatment source code.
                    if (messageInfo instanceof PsycholMsgEntity) {
                        ((ConsultMessageHandler) handler).onPsycholMessage((PsycholMsgEntity) messageInfo);
                    } else if (reportType.intValue() == -1) {
                        ((ConsultMessageHandler) chatMsgClickListener).onConsultNotice(emrType, patId, emrTypeName, accessEmrId, accessVisitId);
                    } else {
                        ((ConsultMessageHandler) chatMsgClickListener).onConsultSchedule(patId, hosId, onlineTreatCode, sheetId, reportType);
                    }
                }
            }
        });
    }
}
