/*
 * Shows a shared-location message as a card with a fixed hint title and the address as its
 * summary. On tap it hands the coordinates and the address to the chat click listener.
 * bindMessageContent writes to the two text views that createContentView finds and caches.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

/**
 * 地图分享信息的ViewHolder
 */
public class ChatMsgLocationViewHolder extends ChatMsgBaseViewHolder {

    private TextView titleText;
    private TextView summaryText;

    public ChatMsgLocationViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> msgEntity, int position) {
        BaseCustomMessageEntity messageEntity = (BaseCustomMessageEntity) msgEntity.getMessageInfo();
        // Unlike the admission cards, this check receives the holder's edit flag; when it returns
        // true, nothing is bound.
        if (shouldShowItemOfClass(edit, messageEntity, MultimediaChatLocationEntity.class)) {
            return;
        }
        final MultimediaChatLocationEntity location = (MultimediaChatLocationEntity) messageEntity;
        titleText.setText(resources.getString(R.string.hs_chat_msg_location_share_hint));
        summaryText.setText(location.getAddress());

        // 点击事件
        contentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatMsgClickListener != null) {
                    // Longitude comes first here, then latitude, then the address.
                    chatMsgClickListener.onLocation(location.getLongitude(), location.getLatitude(), location.getAddress());
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        View card = layoutInflater.inflate(R.layout.hs_item_chat_msg_common, null);
        // Sets both a minimum width and a fixed layout width of two thirds of the screen, for
        // example 720 px on a 1080 px screen.
        card.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        card.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = card.findViewById(R.id.titleTV);
        summaryText = card.findViewById(R.id.summaryTV);

        return card;
    }
}
