/*
 * Renders a sent-report file message as a card two-thirds of the screen wide. The card has a fixed
 * title, a summary naming the file, and upload progress shown by dimming the card and showing a
 * progress bar. Whether an upload is in progress is read from messageObserver by message id. A tap
 * passes the file's path, url, display name and extension to the click listener. A long press
 * reports the message through onCustomMessageClick.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

public class ChatMsgFileViewHolder extends ChatMsgBaseViewHolder {

    private LinearLayout picContainer;
    private ProgressBar progressBar;
    private TextView frontView;

    private TextView titleView;
    private TextView summaryView;
    private View rootView;

    public ChatMsgFileViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }


    /**
     * Always returns true, which consumes the long press even without a listener, so a long press
     * is never also handled as a tap.
     */
    private boolean onLongPress(final MultimediaChatFileEntity msg, final MultimediaChatMsgEntity chatMsgEntity,
                                View v) {
        if (chatMsgClickListener != null) {
            // The second argument is always an empty string here; the file entity and the
            // message's detail and source types carry the data.
            chatMsgClickListener.onCustomMessageClick(v, "", msg, chatMsgEntity.getMessageDetailType(),
                    chatMsgEntity.getMessageSourceType());
        }
        return true;
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> chatMsgEntity, int position) {
        // false is passed here instead of the inherited edit flag. When the check returns true,
        // binding stops before the height and visibility are restored below.
        if (shouldShowItemOfClass(false, chatMsgEntity.getMessageInfo(), MultimediaChatFileEntity.class)) {
            return;
        }
        final MultimediaChatFileEntity msg = (MultimediaChatFileEntity) chatMsgEntity.getMessageInfo();

        // Unlike the other chat holders, this one sets the item height and visibility in bind, not
        // in createContentView. Every bound item is therefore fully visible regardless of edit
        // mode.
        itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        itemView.setVisibility(View.VISIBLE);
        // Tags the send area with the message id.
        sendLayout.setTag(msg.getMsgId());
        if (msg.getIsSend()) {
            // A sent message still registered with messageObserver is taken as uploading. The card
            // is dimmed to 26% opacity and the progress bar and overlay text are shown.
            if (messageObserver.isRegistered(msg.getMsgId())) {
                picContainer.setAlpha(0.26F);
                progressBar.setVisibility(View.VISIBLE);
                frontView.setVisibility(View.VISIBLE);
            } else {
                // Sent messages that are not registered, and all received messages, are shown at
                // full opacity with no progress, which resets recycled holders.
                picContainer.setAlpha(1.0F);
                progressBar.setVisibility(View.GONE);
                frontView.setVisibility(View.GONE);
            }
        } else {
            picContainer.setAlpha(1.0F);
            progressBar.setVisibility(View.GONE);
            frontView.setVisibility(View.GONE);
        }
        titleView.setText(itemView.getContext().getString(R.string.hs_chat_msg_send_report));
        final MultimediaChatFileEntity fileEntity = (MultimediaChatFileEntity) chatMsgEntity.getMessageInfo();
        // The hs_chat_msg_report_name string is used as a format pattern, with the file's display
        // name as its single argument.
        summaryView.setText(String.format(itemView.getContext().getString(R.string.hs_chat_msg_report_name),
                fileEntity.getDisplayName()));
        rootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatMsgClickListener != null) {
                    chatMsgClickListener.onFourTexts(fileEntity.getPath(), fileEntity.getUrl(),
                            fileEntity.getDisplayName(), fileEntity.getExtension());
                }
            }
        });
        // Both listeners are replaced on each bind and capture this bind's entity.
        rootView.setOnLongClickListener(v -> onLongPress(fileEntity, chatMsgEntity, v));
    }

    @Override
    protected View createContentView() {
        rootView = layoutInflater.inflate(R.layout.hs_item_chat_msg_file, null);
        // The card width is fixed at two-thirds of the screen width, for example 720 px on a 1080
        // px screen, and its height wraps.
        int viewWidth = ChatClassTypeUtils.getScreenWidth() * 2 / 3;
        rootView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        picContainer = rootView.findViewById(R.id.picIv);
        frontView = rootView.findViewById(R.id.frontTv);
        progressBar = rootView.findViewById(R.id.uploadPb);
        titleView = rootView.findViewById(R.id.titleTV);
        summaryView = rootView.findViewById(R.id.summaryTV);
        return rootView;
    }
}
