/*
 * Renders the card for an admission registration that has been confirmed. It shows the patient
 * card number and name under a fixed title and a fixed confirmed status line. createContentView
 * inflates the card, sizes it to two thirds of the screen width and caches its views;
 * bindMessageContent then fills them from an InHospitalSubmitMessageEntity. A tap calls
 * onInHospitalSubmit on the click listener, and a long press calls onCustomMessageClick.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.InHospitalSubmitMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

/**
 * 入院登记，确认后发送的消息
 */
public class ChatMsgInHospitalSubmitViewHolder extends ChatMsgBaseViewHolder {
    private View card;
    private LinearLayout picLayout;
    private TextView frontText;
    private TextView titleText;
    private TextView patNumText;
    private TextView patNameText;
    private TextView detailText;

    public ChatMsgInHospitalSubmitViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        card = layoutInflater.inflate(R.layout.hs_item_chat_msg_in_hospital_submit, null);
        // For example, a 1080 px wide screen yields a 720 px wide card.
        card.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        picLayout = card.findViewById(R.id.picIv);
        frontText = card.findViewById(R.id.frontTv);
        titleText = card.findViewById(R.id.titleTV);
        patNumText = card.findViewById(R.id.patNumTV);
        patNameText = card.findViewById(R.id.patNameTV);
        detailText = card.findViewById(R.id.detailTV);
        return card;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> msgEntity, int position) {

        // Returns early whenever the base-class check returns true for this payload, before any
        // cast and without touching the views.
        if (shouldShowItemOfClass(false, msgEntity.getMessageInfo(), InHospitalSubmitMessageEntity.class)) {
            return;
        }
        final InHospitalSubmitMessageEntity inHospitalSubmit = (InHospitalSubmitMessageEntity) msgEntity.getMessageInfo();
        // Every bind restores wrap-content height (-2) and visibility, whatever state the reused
        // row was in.
        itemView.getLayoutParams().height = -2;
        itemView.setVisibility(View.VISIBLE);

        // title
        String title = itemView.getContext().getString(R.string.hs_chat_msg_in_hospital_title);
        titleText.setText(title);

        patNumText.setText(inHospitalSubmit.getPatCardNo());
        patNameText.setText(inHospitalSubmit.getPatName());
        // Unlike the reminder card, this status line does not depend on the app type.
        detailText.setText(itemView.getContext().getString(R.string.hs_chat_msg_in_hospital_confirmed));

        // 点击事件
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatMsgClickListener != null) {
                    chatMsgClickListener.onInHospitalSubmit(inHospitalSubmit);
                }
            }
        });

        // 长按事件
        card.setOnLongClickListener(v -> handleLongClick(inHospitalSubmit, msgEntity, v));
    }


    private boolean handleLongClick(InHospitalSubmitMessageEntity
                                            data, MultimediaChatMsgEntity<Object> msgEntity, View v) {
        if (chatMsgClickListener != null) {
            chatMsgClickListener.onCustomMessageClick(v, "",
                    data, msgEntity.getMessageDetailType(), msgEntity.getMessageSourceType());
        }
        // Always true, so the long press is consumed and no click follows it, even when no
        // listener is set.
        return true;
    }

}
