/*
 * Paged adapter that chooses a view holder for each chat message by its detail type code.
 * getItemViewType turns each item into that code, and onCreateViewHolder maps the code to a holder
 * class. Some codes route differently depending on chatParam.appType. Every holder created gets
 * the parent activity and chatParam through bindChatParam. The newest holder is also remembered,
 * so setVip can reach it.
 */
package com.wellebex.multimedia.adapter

import android.view.View
import android.view.ViewGroup
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.multimedia.R
import com.wellebex.multimedia.contants.MessageDetailType
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.viewholder.ChatMsgAVChatViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgAudioViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgBaseViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgCommonMultiViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgCommonViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgConsummatePatViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgDurationViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgFifteenMinutesNotReceiveViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgFileViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgLocationViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgMedRecordViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgPatInfoViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgPicViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgPrescriptionPicViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgQuoteViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgSystemViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgTextViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgTimeViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgTipViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgTriageViewHolder
import com.wellebex.multimedia.viewholder.ChatMsgVideoViewHolder
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase

class ChatMsgAdapter(private val mParent: WellebexBaseActivity?,
                     private val chatParam: ChatParamEntity?
) : PagedRecyclerViewAdapter<MultimediaChatMsgEntity<Any>>(chatParam?.pageSize ?: 200) {
    /**
     * Holds only the most recently created holder; each new holder replaces the one before.
     */
    private var lastViewHolder: ChatMsgBaseViewHolder? = null

    /**
     * The code returned here is the viewType that onCreateViewHolder receives, so every branch
     * there compares against MessageDetailType codes.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getMessageDetailType().code
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<MultimediaChatMsgEntity<Any>> {
        // Starts null. Every branch assigns it before it is bound and returned, which is why the
        // later !! cannot fail.
        var holder: ChatMsgBaseViewHolder?= null
        if (viewType == MessageDetailType.TEXT.code) {
            holder = ChatMsgTextViewHolder(viewGroup, chatParam?.memberId)
        } else if (viewType == MessageDetailType.TIP.code) {
            holder = ChatMsgTipViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.AUDIO.code) {
            holder = ChatMsgAudioViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.PIC.code) {
            holder = ChatMsgPicViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.FILE.code) {
            holder = ChatMsgFileViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.AVCHAT.code) {
            holder = ChatMsgAVChatViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.VIDEO.code) {
            holder = ChatMsgVideoViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.DURATION.code || viewType == MessageDetailType.VIDEO_REFUSE.code
                || viewType == MessageDetailType.VIDEO_CANCEL.code || viewType == MessageDetailType.VIDEO_OVER_TIME.code) {
            holder = ChatMsgDurationViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.LOCATION.code) {
            holder = ChatMsgLocationViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.TIME.code) {
            holder = ChatMsgTimeViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.SYSTEM.code) {
            holder = ChatMsgSystemViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.CHECK.code || viewType == MessageDetailType.INSPECTION.code
                || viewType == MessageDetailType.DOCUMENT.code
                || viewType == MessageDetailType.SELF_PAY.code
                || viewType == MessageDetailType.PSYCHOL.code) {
            holder = ChatMsgMedRecordViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.CONSUMMATEPAT.code) {
            holder = ChatMsgConsummatePatViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.PATIENT_INFO.code) {
            holder = ChatMsgPatInfoViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.TRIAGE.code) {
            holder = ChatMsgTriageViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.PRESCRIPTION_PIC.code) {
            holder = ChatMsgPrescriptionPicViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.SCHEDULE.code || viewType == MessageDetailType.CONSREPORT.code
                || viewType == MessageDetailType.CONSOPINION.code || viewType == MessageDetailType.MEDICAL_REPORT.code
                || viewType == MessageDetailType.FOLLOW_UP_PLAN_CREATE.code
                || viewType == MessageDetailType.PAT_REPORT_INFO.code
                || viewType == MessageDetailType.QUESTION_AIM.code
                || viewType == MessageDetailType.REVISITREMIND.code
                || viewType == MessageDetailType.CONS_PRESRIPTION.code
                || viewType == MessageDetailType.OPEN_REPORT.code
                || viewType == MessageDetailType.GCP_FOLLOWUP_PAT_JOIN.code
                || viewType == MessageDetailType.GCP_FOLLOWUP_REMIND.code
                || viewType == MessageDetailType.CONS_LINK.code
                || viewType == MessageDetailType.COMMON_MULTI.code
                || viewType == MessageDetailType.OPERATION_CONFIRM.code
                || viewType == MessageDetailType.TREATMENT_CONFIRM.code
                || viewType == MessageDetailType.GC_SERVICE_BAG.code
                || (chatParam?.appType === AppTypeEnum.DOC && (viewType == MessageDetailType.PHA_REVIEW_PRESCRIPTION_RESULT.code
                        || viewType == MessageDetailType.TRIAGE_DETAIL.code
                        || viewType == MessageDetailType.SERVICE_BAG.code
                        || viewType == MessageDetailType.FOLLOW_UP_PLAN.code
                        || viewType == MessageDetailType.REMOTE_FETAL_MONITOR.code))) {
            holder = ChatMsgCommonMultiViewHolder(viewGroup)
        } else if (viewType == MessageDetailType.REVISIT_CARD.code
                || viewType == MessageDetailType.GOODS_ORDER.code
                || viewType == MessageDetailType.DRUG_ORDER.code
                || viewType == MessageDetailType.CHATRECORD.code
                || viewType == MessageDetailType.PATEDUCATION.code
                || viewType == MessageDetailType.PRE_CHAT_INFO.code
                || viewType == MessageDetailType.PERSONAL_SERVICE.code
                || viewType == MessageDetailType.QUESTION_SEND.code
                || viewType == MessageDetailType.QUESTION_RESULT.code
                || viewType == MessageDetailType.COMMON_SINGLE.code
                || viewType == MessageDetailType.PSYCHOL_QA_RESULT.code
                || (chatParam?.appType === AppTypeEnum.PAT && (viewType == MessageDetailType.PRE_CHAT_CONSUMMATE_PAT.code
                        || viewType == MessageDetailType.CHANGE_DRESSING_IN_HOS.code))
                || viewType == MessageDetailType.WOUND_PHOTO_REMIND.code
                || viewType == MessageDetailType.WOUND_PHOTO_RESULT.code
                || viewType == MessageDetailType.INFORMED_CONSENT.code) {
            holder = ChatMsgCommonViewHolder(viewGroup)
        } else if (chatParam?.appType  === AppTypeEnum.PAT && viewType == MessageDetailType.FIFTEEN_MINUTES_NOT_RECEIVE.code) {
            holder = ChatMsgFifteenMinutesNotReceiveViewHolder(chatParam?.isKeepWaitingBtn,
                    chatParam?.isContactDoctorBtn, viewGroup)
            holder.bindChatParam(mParent, chatParam)
            lastViewHolder = holder
            return holder
        } else if (viewType == MessageDetailType.QUOTE_MSG.code) {
            holder = ChatMsgQuoteViewHolder(viewGroup)
            holder.bindChatParam(mParent, chatParam)
            lastViewHolder = holder
            return holder
        } else {
            // Fallback for any code not matched above: it inflates the plain container layout and
            // binds no content, so an unknown type shows an empty row instead of failing.
            holder = object : ChatMsgBaseViewHolder(viewGroup) {
                override fun createContentView(): View {
                    return this.layoutInflater.inflate(R.layout.hs_item_chat_msg_list_container, null)
                }

                override fun bindMessageContent(itemData: MultimediaChatMsgEntity<Any>, position: Int) {

                }
            }

            holder?.bindChatParam(mParent, chatParam)
            lastViewHolder = holder
            return holder!!
        }
        // Shared tail for branches that do not return early: bind the activity and chatParam, then
        // record the holder for setVip.
        holder?.bindChatParam(mParent, chatParam)
        lastViewHolder = holder!!
        return holder!!
    }

    /**
     * Stores the flag on chatParam, which holders created later receive through bindChatParam, and
     * pushes it to the last created holder. Holders created before that one are not reached. With
     * a null chatParam only the last holder is updated.
     */
    fun setVip(isVip: Boolean) {
        chatParam?.setIsVip(isVip)
        lastViewHolder?.setVip(isVip)
    }


}
