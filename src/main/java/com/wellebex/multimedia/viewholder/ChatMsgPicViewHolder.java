/*
 * Binds a picture chat message into the bubble built by createContentView. bindMessageContent
 * either collapses the row for the doctor app or shows it. When shown, it sets the upload state
 * from messageObserver, rounds the top corner on the sender's side, loads the image through
 * ImageLoader and sizes the view from the image's stored width and height. Tap and long-press are
 * passed to chatMsgClickListener, which the base class holds.
 */
package com.wellebex.multimedia.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.ui.variableImageView.VariableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

public class ChatMsgPicViewHolder extends ChatMsgBaseViewHolder {

    private View rootView;
    private VariableImageView picImageView;
    private ProgressBar uploadProgressBar;
    private TextView frontTextView;

    public ChatMsgPicViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        // Views are looked up once here and reused on every later bind of this holder, so each
        // branch below must reset any state an earlier message set.
        rootView = layoutInflater.inflate(R.layout.hs_item_chat_msg_pic, null);
        picImageView = rootView.findViewById(R.id.picIv);
        uploadProgressBar = rootView.findViewById(R.id.uploadPb);
        frontTextView = rootView.findViewById(R.id.frontTv);

        return rootView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {

        Object message = chatEntity.getMessageInfo();
        // When shouldShowItemOfClass returns true the bind stops here, so nothing below runs for
        // this message.
        if (shouldShowItemOfClass(Boolean.FALSE, message, MultimediaChatPicEntity.class)) {
            return;
        }
        final MultimediaChatPicEntity picEntity = (MultimediaChatPicEntity) message;

        //医生端不展示已废弃的图片消息
        if (appType == AppTypeEnum.DOC && picEntity.getDeprecated() != null && picEntity.getDeprecated() >= 21) {
            itemView.getLayoutParams().height = 0;
            itemView.setVisibility(View.GONE);
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);

            // Tagging sendLayout with the message id ties the row's send area to this message.
            sendLayout.setTag(picEntity.getMsgId());
            if (picEntity.getIsSend()) {
                // While the id is registered with messageObserver, the picture is dimmed to 0.26
                // alpha and the progress bar and overlay text are shown. Otherwise, and for every
                // received message, all three are reset.
                if (!messageObserver.isRegistered(picEntity.getMsgId())) {
                    picImageView.setAlpha(1.0f);
                    uploadProgressBar.setVisibility(View.GONE);
                    frontTextView.setVisibility(View.GONE);
                } else {
                    picImageView.setAlpha(0.26f);
                    uploadProgressBar.setVisibility(View.VISIBLE);
                    frontTextView.setVisibility(View.VISIBLE);
                }
            }else{
                picImageView.setAlpha(1.0f);
                uploadProgressBar.setVisibility(View.GONE);
                frontTextView.setVisibility(View.GONE);
            }

            MessageSourceType sourceType = chatEntity.getMessageSourceType();
            // Left messages round the top-right corner and right messages the top-left, both using
            // the middle spacing dimension. The other top corner is set to 0 so a reused view
            // drops its old rounding.
            if (sourceType == MessageSourceType.LEFT) {
                picImageView.setRightTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing));
                picImageView.setLeftTopRadius(0f);
            } else {
                picImageView.setLeftTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing));
                picImageView.setRightTopRadius(0f);
            }

            // A non-empty local path wins over the remote URL, so a picture that was just sent
            // shows from its local file.
            final String imageUrl = ChatClassTypeUtils.getImageUri(StringUtils2.isEmpty(picEntity.getPath()) ? picEntity.getImageUrl() : picEntity.getPath());

            ImageLoader.getInstance().displayImage(imageUrl, picImageView, ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_app_small_image_loading));

            int totalWidth = ChatClassTypeUtils.getScreenWidth();

            int showPicWidth;
            // Portrait images are capped at a quarter of the screen width and others at a third,
            // and they never grow past the image's own width. On a 1080 screen, 600x900 gives
            // width 270 and 300x200 gives width 300.
            if (picEntity.getHeight() > picEntity.getWidth()) {
                showPicWidth = picEntity.getWidth() < (totalWidth * 1 / 4) ? picEntity.getWidth() : (totalWidth * 1 / 4);
            } else {
                showPicWidth = picEntity.getWidth() < (totalWidth * 1 / 3) ? picEntity.getWidth() : (totalWidth * 1 / 3);
            }

            // Height over width is rounded half-up to two decimals, and a zero width gives scale 0
            // and so a zero-height view. 600x900 gives 1.5 and height 405; 300x200 gives 0.67 and
            // height 201.
            double scale = picEntity.getWidth() == 0 ? 0 : new BigDecimal(new Float(picEntity.getHeight()) / picEntity.getWidth()).setScale(2, 4).doubleValue();

            int showPicHeight = (int) (scale * showPicWidth);
            picImageView.setMinimumWidth(showPicWidth);
            picImageView.setLayoutParams(new FrameLayout.LayoutParams(showPicWidth, showPicHeight));
            // A debounced tap passes the resolved image URL, local or remote, to onTextMessage.
            picImageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (chatMsgClickListener != null) {
                        chatMsgClickListener.onTextMessage(imageUrl);
                    }
                }
            });
            picImageView.setOnLongClickListener(v -> onLongClick(picEntity, chatEntity, v));
        }
    }

    /**
     * Returns true so the long-press is consumed even when no listener is set. It passes an empty
     * string with the picture and the message's detail and source types.
     */
    private boolean onLongClick(MultimediaChatPicEntity picEntity, MultimediaChatMsgEntity chatEntity, View view) {
        if (chatMsgClickListener != null) {
            chatMsgClickListener.onCustomMessageClick(view, "", picEntity, chatEntity.getMessageDetailType(), chatEntity.getMessageSourceType());
        }
        return true;
    }

}
