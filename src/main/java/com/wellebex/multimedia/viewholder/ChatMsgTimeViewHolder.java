/*
 * Shows a time row whose text is the entity's timestamp formatted by
 * ChatClassTypeUtils.formatTime. The row is collapsed at creation when the holder is built in edit
 * mode.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTimeEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

public class ChatMsgTimeViewHolder extends ChatMsgBaseViewHolder {

    private TextView timeTextView;

    public ChatMsgTimeViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        timeTextView = (TextView) layoutInflater.inflate(R.layout.hs_item_chat_msg_time, null);

        // The edit flag is read only here, so the height chosen at creation holds for every later
        // bind.
        if (edit) {
            //编辑时未展示时间
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return timeTextView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {
        BaseCustomMessageEntity message =  (BaseCustomMessageEntity) chatEntity.getMessageInfo();
        // The edit flag is passed on. When shouldShowItemOfClass returns true, the earlier text
        // stays.
        if (shouldShowItemOfClass(edit, message, MultimediaChatTimeEntity.class)) {
            return;
        }

        long time = ((MultimediaChatTimeEntity) message).getTime();

        timeTextView.setText(ChatClassTypeUtils.formatTime(time));
    }

}
