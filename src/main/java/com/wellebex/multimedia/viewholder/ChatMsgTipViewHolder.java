/*
 * Shows the notice left after a message is revoked. If the revoked message was the user's own, the
 * text adds a green re-edit link, and a debounced tap sends the revoke id to onLinkText. Otherwise
 * the other party's notice is shown and tapping is turned off.
 */
package com.wellebex.multimedia.viewholder;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;

/**
 * @desc 提示语消息
 */
public class ChatMsgTipViewHolder extends ChatMsgBaseViewHolder {

    private TextView tipTextView;

    public ChatMsgTipViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        tipTextView = (TextView) layoutInflater.inflate(R.layout.hs_item_chat_msg_tip, null);

        // In edit mode the row gets zero height at creation and keeps it for the holder's life.
        if (edit) {
            //编辑时不展示提示
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return tipTextView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {

        Object message = chatEntity.getMessageInfo();

        if (shouldShowItemOfClass(Boolean.FALSE, message, MultimediaChatTipEntity.class)) {
            return;
        }

        final MultimediaChatTipEntity tipEntity = (MultimediaChatTipEntity) message;
        // The side comes from getRealSourceType of the tip entity, not from the chat entity's
        // source type.
        if (tipEntity.getRealSourceType() == MessageSourceType.RIGHT) {
            tipTextView.setText(Html.fromHtml(resources.getString(R.string.hs_chat_msg_revoke_myself) + "\n<font color='#32b16c'>重新编辑</font>"));
            tipTextView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    chatMsgClickListener.onLinkText(tipEntity.getRevokeId());
                }
            });
        } else {
            tipTextView.setText(resources.getString(R.string.hs_chat_msg_revoke_other));
            // Clearing the listener and clickability resets rows that were bound to an own-revoke
            // tip earlier.
            tipTextView.setOnClickListener(null);
            tipTextView.setClickable(false);
        }


    }

}
