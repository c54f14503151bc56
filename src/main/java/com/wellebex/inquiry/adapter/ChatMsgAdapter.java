/*
 * Renders a paged list of chat messages and picks a view holder class from each message's detail
 * type. getItemViewType turns a message's MessageDetailType into its integer code, and
 * onCreateViewHolder maps that code back to a holder, with several types sharing one holder. Each
 * new holder is then bound to the chat context given to the constructor: activity, chat id, doctor
 * flag, derived online flag, message handler and media bridge. Paging, counting and row binding
 * are left to the PagedRecyclerViewAdapter superclass.
 */
package com.wellebex.inquiry.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.viewholder.ChatMsgAVChatViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgAudioViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgBaseViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgCommonMultiViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgCommonViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgConsummatePatViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgDurationViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgLocationViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgMedRecordViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgPatInfoViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgPicViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgPrescriptionPicViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgSystemViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgTextViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgTimeViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgTipViewHolder;
import com.wellebex.multimedia.viewholder.ChatMsgTriageViewHolder;
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter;
import com.wellebex.refreshloadview.RecyclerViewHolderBase;

import app.chatui.PatientMessageHandler;
import app.media.bridge.MediaBridge;

public class ChatMsgAdapter extends PagedRecyclerViewAdapter<MultimediaChatMsgEntity<Object>> {
    /**
     * These fields are set once in the constructor and passed unchanged to every holder that is
     * created; nothing here reassigns them.
     */
    private WellebexBaseActivity activity;
    private String chatId;
    private boolean isDoctor;
    /**
     * Compared case-insensitively with the INTERNET class type to derive each holder's online
     * flag.
     */
    private String classType;
    private MediaBridge callback;
    private PatientMessageHandler listener;


    public ChatMsgAdapter(int pageSize, WellebexBaseActivity activity,
                          String chatId, boolean isDoctor,String classType, MediaBridge callback, PatientMessageHandler listener) {
        super(pageSize);
        this.activity = activity;
        this.chatId = chatId;
        this.isDoctor = isDoctor;
        this.classType = classType;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * This override, and those for getItemId, onBindViewHolder and getItem, only delegate to the
     * superclass.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the detail type's code. A code that none of the branches in
        // onCreateViewHolder recognises falls through to the empty fallback holder.
        MultimediaChatMsgEntity<Object> message = getItem(position);
        return message.getMessageDetailType().getCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolderBase holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMsgBaseViewHolder chatMsgBaseViewHolder;
        // The branches are tested in order and the first match picks the holder. For example, a
        // VIDEO_REFUSE code builds a ChatMsgDurationViewHolder, the same class used for DURATION.
        if (viewType == MessageDetailType.TEXT.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgTextViewHolder(parent);
        } else if (viewType == MessageDetailType.TIP.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgTipViewHolder(parent);
        } else if (viewType == MessageDetailType.AUDIO.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgAudioViewHolder(parent);
        } else if (viewType == MessageDetailType.PIC.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgPicViewHolder(parent);
        } else if (viewType == MessageDetailType.AVCHAT.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgAVChatViewHolder(parent);
        } else if (viewType == MessageDetailType.DURATION.getCode()
                || viewType == MessageDetailType.VIDEO_REFUSE.getCode()
                || viewType == MessageDetailType.VIDEO_CANCEL.getCode()
                || viewType == MessageDetailType.VIDEO_OVER_TIME.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgDurationViewHolder(parent);
        } else if (viewType == MessageDetailType.LOCATION.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgLocationViewHolder(parent);
        } else if (viewType == MessageDetailType.TIME.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgTimeViewHolder(parent);
        } else if (viewType == MessageDetailType.SYSTEM.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgSystemViewHolder(parent);
        } else if (viewType == MessageDetailType.CHECK.getCode()
                || viewType == MessageDetailType.INSPECTION.getCode()
                || viewType == MessageDetailType.DOCUMENT.getCode()
                || viewType == MessageDetailType.SELF_PAY.getCode()
        ) {
            // Check, inspection, document and self-pay messages share the medical-record holder.
            chatMsgBaseViewHolder = new ChatMsgMedRecordViewHolder(parent);
        } else if (viewType == MessageDetailType.CONSUMMATEPAT.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgConsummatePatViewHolder(parent);
        } else if (viewType == MessageDetailType.PATIENT_INFO.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgPatInfoViewHolder(parent);
        } else if (viewType == MessageDetailType.TRIAGE.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgTriageViewHolder(parent);
        } else if (viewType == MessageDetailType.PRESCRIPTION_PIC.getCode()) {
            chatMsgBaseViewHolder = new ChatMsgPrescriptionPicViewHolder(parent);
        } else if (viewType == MessageDetailType.SCHEDULE.getCode()
                || viewType == MessageDetailType.CONSREPORT.getCode()
                || viewType == MessageDetailType.CONSOPINION.getCode()
                || viewType == MessageDetailType.MEDICAL_REPORT.getCode()
                || viewType == MessageDetailType.FOLLOW_UP_PLAN_CREATE.getCode()
                || viewType == MessageDetailType.PAT_REPORT_INFO.getCode()
                || viewType == MessageDetailType.QUESTION_AIM.getCode()
                || viewType == MessageDetailType.REVISITREMIND.getCode()
                || viewType == MessageDetailType.CONS_PRESRIPTION.getCode()
                || viewType == MessageDetailType.REG_INFO.getCode()) {
            // Ten card-style types, from SCHEDULE through REG_INFO, share the multi-item common
            // holder.
            chatMsgBaseViewHolder = new ChatMsgCommonMultiViewHolder(parent);
        } else if (viewType == MessageDetailType.REVISIT_CARD.getCode()
                || viewType == MessageDetailType.GOODS_ORDER.getCode()
                || viewType == MessageDetailType.DRUG_ORDER.getCode()
                || viewType == MessageDetailType.CHATRECORD.getCode()
                || viewType == MessageDetailType.PATEDUCATION.getCode()
                || viewType == MessageDetailType.FILL_IN_ILLNESS.getCode()
                || viewType == MessageDetailType.COMMON_SINGLE.getCode()
        ) {
            // Seven types, from REVISIT_CARD through COMMON_SINGLE, share the single common
            // holder.
            chatMsgBaseViewHolder = new ChatMsgCommonViewHolder(parent);
        } else {
            // Any unrecognised code still gets a holder: an anonymous one that binds nothing and
            // returns a null content view.
            chatMsgBaseViewHolder = new ChatMsgBaseViewHolder(parent) {
                @Override
                protected void bindMessageContent(MultimediaChatMsgEntity<Object> message, int position) {

                }

                @Override
                protected View createContentView() {
                    return null;
                }
            };
        }

        // The constant is the receiver and classType is the argument, so a null classType simply
        // gives false.
        boolean isOnline = MessageClassType.INTERNET.getClassType().equalsIgnoreCase(classType);
        // Every holder, the fallback included, receives the same chat context before it is
        // returned.
        chatMsgBaseViewHolder.bindDoctorChat(activity, chatId, isDoctor, isOnline, listener, callback);
        return chatMsgBaseViewHolder;
    }


    @Override
    public MultimediaChatMsgEntity<Object> getItem(int position) {
        return super.getItem(position);
    }
}
