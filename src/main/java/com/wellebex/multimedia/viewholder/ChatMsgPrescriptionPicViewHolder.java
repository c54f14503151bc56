/*
 * Binds an older prescription message shown as an image with a caption. The display size comes
 * first from the entity's width and height, then from the "w" and "h" query parameters of the
 * image URL, and otherwise from a fixed fallback. Once the image loads, its real size is written
 * back to the entity and a ListView parent is asked to bind again. A debounced tap on the whole
 * bubble passes the URL to chatMsgClickListener.
 */
package com.wellebex.multimedia.viewholder;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.PrescriptionOldMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.ui.variableImageView.VariableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.math.BigDecimal;

/**
 * @desc 处方消息
 */
public class ChatMsgPrescriptionPicViewHolder extends ChatMsgBaseViewHolder {
    private VariableImageView preImageView;
    private TextView descTextView;

    private View rootView;

    public ChatMsgPrescriptionPicViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected View createContentView() {
        rootView = layoutInflater.inflate(R.layout.hs_item_chat_msg_pre_pic, null);

        preImageView = rootView.findViewById(R.id.preIvPic);
        descTextView = rootView.findViewById(R.id.picTvDesc);

        // The edit flag is read once at creation. In edit mode the row is collapsed to zero height
        // for the holder's whole life; otherwise it wraps its content.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        return rootView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {
        Object message = chatEntity.getMessageInfo();
        MessageSourceType messageSourceType = chatEntity.getMessageSourceType();

        // Unlike the picture holder, this passes the edit flag to shouldShowItemOfClass. When it
        // returns true, nothing below is bound.
        if (shouldShowItemOfClass(edit, message, PrescriptionOldMessageEntity.class)) {
            return;
        }

        if (messageSourceType == MessageSourceType.LEFT) {
            preImageView.setRightTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing));
            preImageView.setLeftTopRadius(0f);
        } else {
            preImageView.setLeftTopRadius(resources.getDimension(R.dimen.wellebex_dimen_middle_spacing));
            preImageView.setRightTopRadius(0f);
        }

        final PrescriptionOldMessageEntity oldMessageEntity = (PrescriptionOldMessageEntity) message;

        final String url = oldMessageEntity.getUrl();
        int picHeight = oldMessageEntity.getHeight();
        int picWidth = oldMessageEntity.getWidth();
        // If either stored dimension is zero, both are read again from the URL query. Any failure,
        // such as a missing parameter or a non-numeric value, is swallowed. If "w" parses but "h"
        // fails, picWidth is replaced while picHeight stays 0, which still leads to the fallback
        // below.
        if (picHeight == 0 || picWidth == 0) {
            try {
                Uri uri = Uri.parse(url);
                picWidth = Integer.parseInt(uri.getQueryParameter("w"));
                picHeight = Integer.parseInt(uri.getQueryParameter("h"));
            } catch (Throwable ignored) {
            }
        }

        int showWidth;
        double scale;
        int totalWidth = ChatClassTypeUtils.getScreenWidth();
        // Fallback: a quarter of the screen width at a fixed ratio of 1.3, so a 1080 screen gives
        // 270 by 351.
        if (picWidth == 0 || picHeight == 0) {
            showWidth = totalWidth * 1 / 4;
            scale = 1.3;
        } else {
            // Orientation is read from the resolved size, which may come from the URL.
            // Width is not capped at the image's own width here.
            if (picHeight > picWidth) {
                showWidth = totalWidth * 1 / 4;
            } else {
                showWidth = totalWidth * 1 / 3;
            }
            // Height over width is rounded half-up to two decimals. On a 1080 screen a 900x600
            // image gets width 360 and scale 0.67, so height 241.
            scale = new BigDecimal(new Float(picHeight) / picWidth).setScale(2, 4).doubleValue();
        }

        int showPicHeight = (int) (scale * showWidth);
        preImageView.setMinimumWidth(showWidth);
        preImageView.setLayoutParams(new LinearLayout.LayoutParams(showWidth, showPicHeight));
        // The entity is tagged on the view so the load callback reads it back from the view rather
        // than holding it directly.
        preImageView.setTag(oldMessageEntity);
        //图片加载
        ImageLoader.getInstance().displayImage(url, preImageView, ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_app_small_image_null), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Reads whichever entity is tagged on the view when loading completes. It acts
                // only when the bitmap is usable and that entity still has a zero dimension.
                PrescriptionOldMessageEntity tagEntity = (PrescriptionOldMessageEntity) view.getTag();
                if (tagEntity != null && loadedImage != null && !loadedImage.isRecycled()) {
                    if (((tagEntity.getWidth() == 0) || (tagEntity.getHeight() == 0))) {
                        // Storing the decoded bitmap size makes the next bind take the stored-size
                        // path above. notifyDataSetChanged triggers that bind, but only when the
                        // direct parent is a ListView backed by a BaseAdapter.
                        tagEntity.setWidth(loadedImage.getWidth());
                        tagEntity.setHeight(loadedImage.getHeight());
                        if (view.getParent() instanceof ListView) {
                            ListView mView = (ListView) view.getParent();
                            if (mView.getAdapter() instanceof BaseAdapter) {
                                ((BaseAdapter) mView.getAdapter()).notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        }, null);

        // An empty description clears the text view.
        if (!TextUtils.isEmpty(oldMessageEntity.getDesc())) {
            descTextView.setText(oldMessageEntity.getDesc());
        } else {
            descTextView.setText("");
        }
        rootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Taps are ignored when the URL is empty.
                if (chatMsgClickListener != null && !TextUtils.isEmpty(url)) {
                    chatMsgClickListener.onTextMessage(url);
                }
            }
        });
    }
}
