/*
 * Shows an audio or video call record as one text line with an icon. createContentView inflates
 * durationView; bindMessageContent writes to it, so createContentView must run first. The icon
 * depends on two things. Incoming (LEFT) messages get the left-hand icon at the start of the text,
 * and other messages get the right-hand icon at the end. Video calls use the duration icon and
 * audio calls use the audio icon. The text depends on the call state: a formatted duration for
 * Success, or a fixed string for Missed, Rejected and Canceled.
 */
package com.wellebex.multimedia.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class ChatMsgAVChatViewHolder extends ChatMsgBaseViewHolder {
    private TextView durationView;

    public ChatMsgAVChatViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> entity, int position) {
        BaseCustomMessageEntity msg = (BaseCustomMessageEntity) entity.getMessageInfo();

        // When shouldShowItemOfClass returns true, nothing below runs, so the text and icon keep
        // whatever an earlier bind left.
        if (shouldShowItemOfClass(edit, msg, MultimediaChatAVChatEntity.class)) {
            return;
        }
        final MultimediaChatAVChatEntity msgInfo = (MultimediaChatAVChatEntity) msg;
        Drawable drawable = null;

        if (entity.getMessageSourceType() == MessageSourceType.LEFT) {
            // API 21 added getDrawable(id, theme); older devices only have the one-argument form.
            // Both branches load the same resource.
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = resources.getDrawable((msgInfo.getType() == AVChatType.VIDEO) ? R.drawable.hs_chat_msg_icon_duration_left : R.drawable.hs_chat_msg_icon_audio_left, null);
            } else {
                drawable = resources.getDrawable((msgInfo.getType() == AVChatType.VIDEO) ? R.drawable.hs_chat_msg_icon_duration_left : R.drawable.hs_chat_msg_icon_audio_left);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the start slot is set, which clears any end icon left over from binding an
            // outgoing message into this recycled holder.
            durationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = resources.getDrawable((msgInfo.getType() == AVChatType.VIDEO) ? R.drawable.hs_chat_msg_icon_duration_right : R.drawable.hs_chat_msg_icon_audio_right, null);
            } else {
                drawable = resources.getDrawable((msgInfo.getType() == AVChatType.VIDEO) ? R.drawable.hs_chat_msg_icon_duration_right : R.drawable.hs_chat_msg_icon_audio_right);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Outgoing side: only the end slot is filled, which likewise clears any start icon
            // left from an earlier bind.
            durationView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // The switch has no default. A state outside these four leaves durationView showing the
        // previous bind's text.
        switch (msgInfo.getState()) {
            case Success:
                String text = ChatClassTypeUtils.formatDuration(msgInfo.getDuration());
                durationView.setText(text);
                break;
            case Missed:
                durationView.setText(resources.getString(R.string.hs_chat_msg_avchat_no_pick_up));
                break;
            case Rejected:
                durationView.setText(resources.getString(R.string.hs_chat_msg_avchat_has_reject));
                break;
            case Canceled:
                // Canceled shows the same not-picked-up string as Missed.
                durationView.setText(resources.getString(R.string.hs_chat_msg_avchat_no_pick_up));
                break;
        }
    }

    @Override
    protected View createContentView() {
        durationView = (TextView) layoutInflater.inflate(R.layout.hs_item_chat_msg_duration, null);

        // In edit mode the whole item is collapsed to zero height; otherwise it wraps its content.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        return durationView;
    }
}
