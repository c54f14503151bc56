/*
 * Renders a voice message as a vertical container holding a tappable VoiceView and an inflated
 * health-tip row, with an unread badge and an optional voice-to-text result area.
 * createContentView builds the badge over redPointFL and then the container. bindMessageContent
 * fills both for each message. It picks the playback uri, sets side-specific drawing, shows the
 * badge for unread incoming messages, sizes the view from the duration and installs the play
 * handler. Marking a message read is done in two places, on a click and when a conversion result
 * exists. Each time, it posts the message on the default EventBus and hides the badge.
 */
package com.wellebex.multimedia.viewholder;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chatui.UnreadBadgeListener;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.multimedia.view.VoiceView;
import com.wellebex.ui.viewbadger.BadgeView;

import de.greenrobot.event.EventBus;

public class ChatMsgAudioViewHolder extends ChatMsgBaseViewHolder {
    private LinearLayout voiceContainer;
    private VoiceView voiceView;
    private BadgeView badgeView;

    public ChatMsgAudioViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    private void setCompoundDrawable(TextView textView, int drawableId) {
        Drawable drawable = null;
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = activity.getResources().getDrawable(drawableId, null);
        } else {
            drawable = activity.getResources().getDrawable(drawableId);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> entity, int position) {
        // When shouldShowItemOfClass returns true, binding stops, and the previous click listener
        // and badge state stay in place.
        if (shouldShowItemOfClass(edit, entity.getMessageInfo(), MultimediaChatAudioEntity.class)) {
            return;
        }
        final MultimediaChatAudioEntity msg = (MultimediaChatAudioEntity) entity.getMessageInfo();
        // The remote uri is preferred; when StringUtils2.isEmpty reports it empty, the local path
        // is used instead. The same value is used for playback and as the view tag.
        final String uri = StringUtils2.isEmpty(msg.getUri()) ? msg.getPath() : msg.getUri();

        switch (entity.getMessageSourceType()) {
            case LEFT:
                voiceView.setCurrentDraw(R.drawable.hs_drawable_chat_msg_voice_left);
                voiceView.setUri(uri);
                // Layout type 0 is used for incoming messages and 1 for all others.
                voiceView.setLayoutType(0);
                if (playStateListener != null) {
                    // Incoming messages show the badge exactly while isRead() is false.
                    playStateListener.onUnreadChanged(!msg.isRead());
                }
                break;
            default:
                voiceView.setCurrentDraw(R.drawable.hs_drawable_chat_msg_voice_right);
                voiceView.setUri(uri);
                voiceView.setLayoutType(1);
                // Outgoing messages always hide the badge.
                badgeView.hide();
                break;
        }

        // Duration is in milliseconds.
        final long duration = msg.getDuration();
        // Shown length in whole seconds, at least 1
        int seconds = 1;
        if (duration >= 1000L) {
            // Long division already truncates. For example, 2500 becomes 2 and displays as 2''.
            // Any duration under 1000, including 0, keeps the default of 1.
            seconds = (int) Math.floor(duration / 1000L);
        }
        voiceView.setWidth(seconds);
        voiceView.setText(seconds + "''");
        // A new listener is installed on every bind and captures this bind's msg, uri and
        // duration. A recycled holder therefore never plays the previous message.
        voiceContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatMsgClickListener != null) {
                    // The first tap on an unread message posts it to EventBus and hides the badge.
                    // This code does not change isRead itself, so later taps repeat this until
                    // something else updates the entity.
                    if (!msg.isRead() && playStateListener != null) {
                        EventBus.getDefault().post(msg);
                        playStateListener.onUnreadChanged(false);
                    }
                    // The uri is stored as the view's tag before the play callback receives the
                    // view.
                    voiceView.setTag(uri);
                    chatMsgClickListener.onVoicePlay(uri, voiceView, duration);
                }
            }
        });

        // The health tip appears only in the patient app, for incoming messages, when showTip is
        // set. It also widens the container to two-thirds of the screen; in every other case the
        // minimum width is reset to 0 so recycled holders shrink back.
        if (appType == AppTypeEnum.PAT && msg.getMessageSourceType() == MessageSourceType.LEFT && showTip) {
            voiceContainer.findViewById(R.id.healthTipLL).setVisibility(View.VISIBLE);
            voiceContainer.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        } else {
            voiceContainer.findViewById(R.id.healthTipLL).setVisibility(View.GONE);
            voiceContainer.setMinimumWidth(0);
        }

        // A null result means no conversion has happened, so the whole area is hidden. true and
        // false both show it, with a success or failure state.
        if (msg.getVoice2textResult() != null) {
            voice2TextLayout.setVisibility(View.VISIBLE);
            if (appType == AppTypeEnum.DOC) {
                // The doctor app gets a right margin of wellebex_dimen_middle_spacing and other
                // apps get none. The params object is edited in place.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voice2TextLayout.getLayoutParams();
                layoutParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voice2TextLayout.getLayoutParams();
                layoutParams.rightMargin = 0;
            }

            // On success the converted text is shown. On failure it is hidden and cleared so text
            // from an earlier bind cannot show through.
            if (msg.getVoice2textResult()) {
                voice2TextView.setVisibility(View.VISIBLE);
                voice2TextView.setText(msg.getVoiceContent());
                setCompoundDrawable(voice2TextResultView, R.drawable.hs_chat_msg_voice2text_suc);
                voice2TextResultView.setText(activity.getResources().getString(R.string.hs_chat_msg_voice_to_text_success_tip));
            } else {
                voice2TextView.setVisibility(View.GONE);
                voice2TextView.setText("");
                setCompoundDrawable(voice2TextResultView, R.drawable.hs_chat_msg_voice2text_fail);
                voice2TextResultView.setText(activity.getResources().getString(R.string.hs_chat_msg_voice_to_text_fail_tip));
            }
            // Having a conversion result counts as reading the message. It follows the same
            // EventBus-and-badge path as a tap, but only when a click listener is attached.
            if (chatMsgClickListener != null && !msg.isRead() && playStateListener != null) {
                EventBus.getDefault().post(msg);
                playStateListener.onUnreadChanged(false);
            }
        } else {
            voice2TextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns unread changes into badge visibility. It relies on badgeView, which createContentView
     * creates.
     */
    private UnreadBadgeListener playStateListener = new UnreadBadgeListener() {

        @Override
        public void onUnreadChanged(boolean show) {
            if (show) {
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    };

    @Override
    protected View createContentView() {
        // redPointFL is looked up in itemView, so itemView must already contain that frame before
        // the badge can attach to it.
        FrameLayout redPointFl = itemView.findViewById(R.id.redPointFL);

        badgeView = new BadgeView(layoutInflater.getContext(), redPointFl);
        badgeView.setHorizontalMargin(10, true);
        badgeView.setVerticalMargin(10, true);
        // The badge starts hidden; bindMessageContent decides whether an incoming message shows
        // it.
        badgeView.hide();
        voiceContainer = new LinearLayout(activity);
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        voiceContainer.setLayoutParams(containerLayoutParams);
        voiceContainer.setOrientation(LinearLayout.VERTICAL);
        int padding = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
        // The voice view gets two-thirds of the screen width and 60 dp of height; for example, a
        // 1080 px screen gives 720 px.
        int voiceViewWidth = ChatClassTypeUtils.getScreenWidth() * 2 / 3;
        int height = AppDeviceUtils.dpToPx(60.0F);

        voiceView = new VoiceView(activity, voiceViewWidth, height);
        voiceView.setMinHeight(resources.getDimensionPixelSize(R.dimen.wellebex_dimen_huger_spacing));
        voiceView.setGravity(Gravity.CENTER_VERTICAL);
        voiceView.setCompoundDrawablePadding(padding);
        voiceView.setPadding(padding, 0, padding, 0);
        voiceContainer.addView(voiceView);
        voiceContainer.addView(layoutInflater.inflate(R.layout.hs_include_health_line_tip, null));
        // Edit mode collapses the item to zero height; otherwise it wraps its content.
        if (edit) {
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        return voiceContainer;
    }
}
