/*
 * Renders the admission-registration reminder card in a chat list and routes taps on it.
 * createContentView inflates the card at two thirds of the screen width and caches its text views.
 * bindMessageContent then fills those views from an InHospitalSendMessageEntity and picks the
 * detail line by app type. A tap goes to the click listener's onInHospitalSend, and a long press
 * goes to onCustomMessageClick.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.InHospitalSendMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

/**
 * 入院登记，发送提醒
 */
public class ChatMsgInHospitalSendViewHolder extends ChatMsgBaseViewHolder {
    private View card;
    private LinearLayout picLayout;
    private TextView frontText;
    private TextView titleText;
    private TextView contentText;
    private TextView detailText;

    public ChatMsgInHospitalSendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        card = layoutInflater.inflate(R.layout.hs_item_chat_msg_in_hospital_send, null);
        // The width is multiplied before it is divided, so a 1080 px screen gives 1080 * 2 / 3 =
        // 720 px; the height wraps the content.
        card.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        picLayout = card.findViewById(R.id.picIv);
        frontText = card.findViewById(R.id.frontTv);
        titleText = card.findViewById(R.id.titleTV);
        contentText = card.findViewById(R.id.contentTV);
        detailText = card.findViewById(R.id.detailTV);
        return card;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> msgEntity, int position) {
        // When the base-class check returns true for this payload, the method returns at once,
        // before the cast below, and leaves every view as it was.
        if (shouldShowItemOfClass(false, msgEntity.getMessageInfo(), InHospitalSendMessageEntity.class)) {
            return;
        }
        final InHospitalSendMessageEntity inHospitalSend = (InHospitalSendMessageEntity) msgEntity.getMessageInfo();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Each bind sets the row back to wrap its
        // content and makes it visible, whatever state the reused row had before.
        itemView.getLayoutParams().height = -2;
        itemView.setVisibility(View.VISIBLE);
        sendLayout.setTag(inHospitalSend.getMsgId());

        // title
        String title = itemView.getContext().getString(R.string.hs_chat_msg_in_hospital_title);
        titleText.setText(title);

        // 其他
        contentText.setText(inHospitalSend.getText());


        // Doctor and patient apps get different prompt strings. Any other app type leaves
        // detailText unchanged, so a reused card keeps the text it showed before.
        if (appType == AppTypeEnum.DOC) {
            detailText.setText(itemView.getContext().getString(R.string.hs_chat_msg_in_hospital_to_confirm));
        } else if (appType == AppTypeEnum.PAT) {
            detailText.setText(itemView.getContext().getString(R.string.hs_chat_msg_in_hospital_click_to_confirm));
        }


        // 点击事件
        card.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // With no listener set, the tap is ignored.
                if (chatMsgClickListener != null) {
                    chatMsgClickListener.onInHospitalSend(inHospitalSend);
                }
            }
        });

        // 长按事件
        card.setOnLongClickListener(v -> handleLongClick(inHospitalSend, msgEntity, v));
    }

    private boolean handleLongClick(InHospitalSendMessageEntity
                                            data, MultimediaChatMsgEntity<Object> msgEntity, View v) {
        if (chatMsgClickListener != null) {
            chatMsgClickListener.onCustomMessageClick(v, "",
                    data, msgEntity.getMessageDetailType(), msgEntity.getMessageSourceType());
        }
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts. This holds even when no listener is set.
        return true;
    }
}
