/*
 * Renders call-record chat messages for cancelled, timed-out, refused and finished calls as a
 * single TextView carrying an icon and a status text. createContentView inflates that TextView
 * into durationView, which bindMessageContent then fills, so the view must be created before
 * binding or the null-safe calls leave nothing shown. The icon depends on the media type and on
 * the message side: left-side messages get it before the text, all others after it. A message
 * whose type matches none of the four checks keeps whatever text and icon the view already had.
 */
package com.wellebex.multimedia.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellebex.multimedia.R
import com.wellebex.multimedia.contants.MessageSourceType
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity
import com.wellebex.multimedia.entity.im.VideoFinishEntity
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.multimedia.utils.ChatClassTypeUtils

class ChatMsgAVViewHolder(parent: ViewGroup) : ChatMsgBaseViewHolder(parent) {

    private var durationView: TextView? = null

    private fun setMediaIcon(sourceType: MessageSourceType?, avType: Int, textView: TextView?) {
        var avIcon: Drawable? = null

        // media type 1 is an audio call
        if (avType == 1) {
            // Every media type other than 1 gets the duration icon.
            avIcon = if (sourceType == MessageSourceType.LEFT) {
                ContextCompat.getDrawable(activity, R.drawable.hs_chat_msg_icon_audio_left)
            } else {
                ContextCompat.getDrawable(activity, R.drawable.hs_chat_msg_icon_audio_right)
            }
        } else {
            avIcon = if (sourceType == MessageSourceType.LEFT) {
                ContextCompat.getDrawable(activity, R.drawable.hs_chat_msg_icon_duration_left)
            } else {
                ContextCompat.getDrawable(activity, R.drawable.hs_chat_msg_icon_duration_right)
            }
        }

        avIcon?.setBounds(0, 0, avIcon.minimumWidth, avIcon.minimumHeight)

        // A null source type, or any value other than LEFT, is treated as the right side.
        if (sourceType == MessageSourceType.LEFT) {
            textView?.setCompoundDrawablesWithIntrinsicBounds(avIcon, null, null, null)
        } else {
            textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, avIcon, null)
        }
    }

    override fun bindMessageContent(entity: MultimediaChatMsgEntity<Any>?, position: Int) {
        // A messageInfo that is non-null but not a BaseCustomMessageEntity makes this cast throw.
        val messageInfo = entity?.messageInfo as BaseCustomMessageEntity?
        if (shouldShowItem(edit, messageInfo)) return

        // Cancelled and timed-out calls share the same not-picked-up text, and a refused call gets
        // the rejected text.
        if (messageInfo is VideoCancelMessageEntity) {
            setMediaIcon(entity?.messageSourceType, messageInfo.mediaType, durationView)
            durationView?.text = resources.getString(R.string.hs_chat_msg_avchat_no_pick_up)
        } else if (messageInfo is VideoOverTimeMessageEntity) {
            setMediaIcon(entity?.messageSourceType, messageInfo.mediaType, durationView)
            durationView?.text = resources.getString(R.string.hs_chat_msg_avchat_no_pick_up)
        } else if (messageInfo is VideoRefuseMessageEntity) {
            setMediaIcon(entity?.messageSourceType, messageInfo.mediaType, durationView)
            durationView?.text = resources.getString(R.string.hs_chat_msg_avchat_has_reject)
        } else if (messageInfo is VideoFinishEntity) {
            setMediaIcon(entity?.messageSourceType, messageInfo.mediaType, durationView)
            // Only finished calls show a formatted duration instead of a fixed status string.
            durationView?.text = ChatClassTypeUtils.formatDuration(messageInfo.duration)
        }
    }

    override fun createContentView(): View? {
        durationView = layoutInflater.inflate(R.layout.hs_item_chat_msg_duration, null) as TextView
        // In edit mode the row is collapsed to zero height; otherwise it wraps its content.
        if (edit) {
            itemView.layoutParams.height = 0
        } else {
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return durationView
    }
}
