/*
 * Builds a "complete your profile" prompt whose form depends on appType. In the patient app it is
 * a card with title, summary and action labels. Tapping the card hands the message to the click
 * listener when that listener is a PatientMessageHandler. In the doctor app it is a single text
 * view showing an unavailable notice. createContentView and bindMessageContent branch on the same
 * appType values, so the views that bind writes to exist only for the branch that created them.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.ConsummatePatMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

import app.chatui.PatientMessageHandler;

/**
 * 完善资料
 */
public class ChatMsgConsummatePatViewHolder extends ChatMsgBaseViewHolder {
    private View createdContentView;
    private TextView unavailableTipView;
    private TextView titleView;
    private TextView summaryView;
    private TextView detailView;

    public ChatMsgConsummatePatViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> entity, int position) {
        Object msgObj = entity.getMessageInfo();
        // When shouldShowItemOfClass returns true, binding stops before any text or listener is
        // set.
        if (shouldShowItemOfClass(edit, msgObj, ConsummatePatMessageEntity.class)) {
            return;
        }
        if (appType == AppTypeEnum.PAT) {
            // The cast is done before the listener is created, so the click handler captures the
            // entity from this bind.
            final ConsummatePatMessageEntity consummatePatEntity = (ConsummatePatMessageEntity) msgObj;
            titleView.setText(resources.getString(R.string.hs_chat_msg_consummate_title_label));
            summaryView.setText(resources.getString(R.string.hs_chat_msg_consummate_content_tip));
            detailView.setText(resources.getString(R.string.hs_chat_msg_consummate_goto_label));
            createdContentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The instanceof check also excludes a null listener, so taps do nothing
                    // unless the listener is a PatientMessageHandler.
                    if (chatMsgClickListener instanceof PatientMessageHandler) {
                        ((PatientMessageHandler) chatMsgClickListener).onConsummatePat(consummatePatEntity);
                    }
                }
            });
        } else if (appType == AppTypeEnum.DOC) {
            unavailableTipView.setText(resources.getString(R.string.hs_chat_msg_consummate_unavailable_tip));
        }
    }

    @Override
    protected View createContentView() {
        // The view is reset first, so an appType that is neither PAT nor DOC leaves it null.
        createdContentView = null;
        if (appType == AppTypeEnum.PAT) {
            createdContentView = layoutInflater.inflate(R.layout.hs_item_chat_msg_common, null);
            createdContentView.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
            // The card is fixed at two-thirds of the screen width, both as its minimum width and
            // through its layout params.
            createdContentView.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleView = createdContentView.findViewById(R.id.titleTV);
            summaryView = createdContentView.findViewById(R.id.summaryTV);
            detailView = createdContentView.findViewById(R.id.detailTV);
        } else if (appType == AppTypeEnum.DOC) {
            createdContentView = layoutInflater.inflate(R.layout.hs_item_chat_msg_text, null);
            // The root of hs_item_chat_msg_text is cast straight to TextView, so that layout's
            // root must be a TextView.
            unavailableTipView = (TextView) createdContentView;
            unavailableTipView.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        }
        // Edit mode collapses the item to zero height; otherwise it wraps its content.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        return createdContentView;
    }
}
