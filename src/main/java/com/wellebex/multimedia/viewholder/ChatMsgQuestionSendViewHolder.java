/*
 * Binds a questionnaire message into a card two-thirds of the screen wide. The card shows a fixed
 * label, the questionnaire title from getWjTitle and the send date, and its action label depends
 * on whether the app is the doctor or patient app. A debounced tap hands the entity to
 * onQuestionSend, and a long-press goes to onCustomMessageClick.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.QuestionSendMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

/**
 * @desc 问卷消息
 */
public class ChatMsgQuestionSendViewHolder extends ChatMsgBaseViewHolder {
    private LinearLayout  picLayout;
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView dateTextView;
    private TextView detailTextView;
    private View rootView;


    public ChatMsgQuestionSendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        rootView = layoutInflater.inflate(R.layout.hs_item_chat_msg_send_question, null);
        // The width is fixed at creation from the screen width, so a 1080 screen gives a 720-wide
        // card whatever the content.
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        picLayout = rootView.findViewById(R.id.picIv);
        titleTextView = rootView.findViewById(R.id.titleTV);
        contentTextView = rootView.findViewById(R.id.contentTV);
        dateTextView = rootView.findViewById(R.id.dateTV);
        detailTextView = rootView.findViewById(R.id.detailTV);

        return rootView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {
        Object message = chatEntity.getMessageInfo();

        // When shouldShowItemOfClass returns true, nothing below is bound and the row keeps its
        // earlier state.
        if (shouldShowItemOfClass(false, message, QuestionSendMessageEntity.class)) {
            return;
        }

        final QuestionSendMessageEntity questionSendEntity = (QuestionSendMessageEntity) message;

        // Height and visibility are restored on every bind because a reused row may have been
        // collapsed before.
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(View.VISIBLE);

        sendLayout.setTag(questionSendEntity.getMsgId());
        titleTextView.setText(itemView.getContext().getString(R.string.hs_chat_msg_question_send_lable));
        contentTextView.setText(questionSendEntity.getWjTitle());
        dateTextView.setText(questionSendEntity.getSendDate());
        // Only the doctor and patient app types set this label; any other type leaves whatever
        // text the view already had.
        if (appType == AppTypeEnum.DOC) {
            detailTextView.setText(itemView.getContext().getString(R.string.hs_chat_msg_detail_label));
        } else if (appType == AppTypeEnum.PAT) {
            detailTextView.setText(itemView.getContext().getString(R.string.hs_chat_msg_go_fill_in_label));
        }

        rootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatMsgClickListener != null) {
                    chatMsgClickListener.onQuestionSend(questionSendEntity);
                }
            }
        });

        rootView.setOnLongClickListener(v -> onLongClick(questionSendEntity, chatEntity, v));
    }

    /**
     * Always returns true so the long-press is consumed, even with no listener. It passes an empty
     * string with the entity and the message's detail and source types.
     */
    private boolean onLongClick(QuestionSendMessageEntity questionSendEntity, MultimediaChatMsgEntity chatEntity, View view) {
        if (chatMsgClickListener != null) {
            chatMsgClickListener.onCustomMessageClick(view, "", questionSendEntity, chatEntity.getMessageDetailType(), chatEntity.getMessageSourceType());
        }
        return true;
    }
}
