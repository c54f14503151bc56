/*
 * Shows the outcome of a video call as one text line with a duration icon. The icon sits at the
 * start of the text for incoming (LEFT) messages and at the end for others. The text is a
 * formatted duration when the message is a VideoFinishEntity. Otherwise it is chosen from the
 * message detail type: refused, canceled or timed out. createContentView inflates durationView,
 * which bindMessageContent writes to, so it must run first.
 */
package com.wellebex.multimedia.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

public class ChatMsgDurationViewHolder extends ChatMsgBaseViewHolder {
    private TextView durationView;

    public ChatMsgDurationViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> chatMsgEntity, int position) {
        BaseCustomMessageEntity msg = (BaseCustomMessageEntity) chatMsgEntity.getMessageInfo();

        // When shouldShowItem returns true, binding stops and the icon and text keep their earlier
        // values.
        if (shouldShowItem(edit, msg)) {
            return;
        }
        Drawable drawable = null;

        if (chatMsgEntity.getMessageSourceType() == MessageSourceType.LEFT) {
            // API 21 added the theme-aware getDrawable(id, theme); older devices use the
            // one-argument form of the same resource.
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = resources.getDrawable(R.drawable.hs_chat_msg_icon_duration_left, null);
            } else {
                drawable = resources.getDrawable(R.drawable.hs_chat_msg_icon_duration_left);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the start slot is set, which clears any end icon from an earlier outgoing bind.
            durationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                drawable = resources.getDrawable(R.drawable.hs_chat_msg_icon_duration_right, null);
            } else {
                drawable = resources.getDrawable(R.drawable.hs_chat_msg_icon_duration_right);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Outgoing side: only the end slot is filled, clearing any start icon from an earlier
            // bind.
            durationView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // The entity's class is checked before the detail type, so a VideoFinishEntity always
        // shows its duration.
        if (msg instanceof VideoFinishEntity) {
            final VideoFinishEntity avChatEntity = (VideoFinishEntity) msg;
            String text = ChatClassTypeUtils.formatDuration(avChatEntity.getDuration());
            durationView.setText(text);
        } else if (MessageDetailType.VIDEO_REFUSE == chatMsgEntity.getMessageDetailType()) {
            durationView.setText(resources.getString(R.string.hs_chat_msg_video_refuse_label));
        } else if (MessageDetailType.VIDEO_CANCEL == chatMsgEntity.getMessageDetailType()) {
            durationView.setText(resources.getString(R.string.hs_chat_msg_video_cancel_label));
        } else if (MessageDetailType.VIDEO_OVER_TIME == chatMsgEntity.getMessageDetailType()) {
            // Detail types other than these three leave the text from the previous bind.
            durationView.setText(resources.getString(R.string.hs_chat_msg_video_over_time_label));
        }
    }

    @Override
    protected View createContentView() {
        durationView = (TextView) layoutInflater.inflate(R.layout.hs_item_chat_msg_duration, null);
        // Edit mode collapses the item to zero height; otherwise it wraps its content.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        return durationView;
    }
}
