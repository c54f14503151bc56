/*
 * Binds a plain text message into a selectable text view capped at two-thirds of the screen width.
 * bindMessageContent shows a health tip for left messages in the patient app and collapses
 * deprecated messages in the doctor app. It then builds the selection menu from app type, ackFlag
 * and message side, applies the stored font size and highlights @-mentions of currentMemberId. A
 * double tap opens the full text through the router, and menu picks go to onCustomMessageSelect.
 */
package com.wellebex.multimedia.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.multimedia.view.selecttext.AudioCallModel;
import com.wellebex.multimedia.view.selecttext.SelectableTextView;
import com.wellebex.router.RouterFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMsgTextViewHolder extends ChatMsgBaseViewHolder {

    /**
     * Time of the last tap on this holder, shared by every message it binds; isDoubleClick reads
     * and updates it.
     */
    private long lastClickTime = 0;

    private LinearLayout rootView;
    private SelectableTextView textView;
    //是否支持选择
    private Boolean enableSelect = false;

    /**
     * Member whose mentions are highlighted. When it is null, no mention matches, and text in the
     * "at" branch is set without spans.
     */
    private Long currentMemberId;

    public ChatMsgTextViewHolder(ViewGroup parent) {
        super(parent);
    }

    public ChatMsgTextViewHolder(ViewGroup parent, Long currentMemberId) {
        this(parent);
        this.currentMemberId = currentMemberId;
    }

    public ChatMsgTextViewHolder(ViewGroup parent, Long currentMemberId, Boolean enableSelect) {
        this(parent);
        this.currentMemberId = currentMemberId;
        this.enableSelect = enableSelect;
    }

    @Override
    protected View createContentView() {

        rootView = (LinearLayout) layoutInflater.inflate(R.layout.hs_item_chat_msg_common_text, null);

        textView = rootView.findViewById(R.id.textSTV);
        textView.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        textView.setMinHeight(textView.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_huger_spacing));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The selection flag is applied once at creation; later changes to enableSelect do not
        // reach this view.
        setSelectable(enableSelect);

        return rootView;
    }

    @Override
    protected void bindMessageContent(final MultimediaChatMsgEntity<Object> chatEntity, int position) {

        Object message = chatEntity.getMessageInfo();

        if (shouldShowItemOfClass(Boolean.FALSE, message, MultimediaChatTextEntity.class)) {
            return;
        }

        // The tip shows only when the app is the patient app, the message is on the left and
        // showTip is set. Every other case hides it, which also resets reused rows.
        if (appType == AppTypeEnum.PAT && chatEntity.getMessageSourceType() == MessageSourceType.LEFT && showTip) {
            //患者APP左侧消息 展示温馨提示
            rootView.findViewById(R.id.healthTipLL).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.healthTipLL).setVisibility(View.GONE);
        }

        final MultimediaChatTextEntity textEntity = (MultimediaChatTextEntity) chatEntity.getMessageInfo();
        // Same deprecation rule as the picture holder: the doctor app with a deprecated value of
        // 21 or more collapses the row.
        if (appType == AppTypeEnum.DOC && textEntity.getDeprecated() != null && textEntity.getDeprecated() >= 21) {
            //医生端不展示已废弃的文本消息
            itemView.getLayoutParams().height = 0;
            itemView.setVisibility(View.GONE);
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
            // Each label is paired with a numeric code that reaches the listener through
            // onMenuClick. The order is: copy always; speak for the doctor app; quote when ackFlag
            // is false; for right messages, save (doctor app with chat type 0) and revoke; and
            // add-record for the doctor app. A right message in the doctor app with ackFlag false
            // and chat type 0 gets all six.
            List<AudioCallModel> list = new ArrayList<>();
            AudioCallModel copy = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_copy_label), 1);
            list.add(copy);
            if (appType == AppTypeEnum.DOC) {
                AudioCallModel speak = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_speak_label), 8);
                list.add(speak);
            }
            if (!ackFlag) {
                AudioCallModel quote = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_quote_label), 6);
                list.add(quote);
            }
            if (chatEntity.getMessageSourceType() == MessageSourceType.RIGHT) {
                if (appType == AppTypeEnum.DOC && textEntity.getChatType() == 0) {
                    AudioCallModel save = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_save_label), 4);
                    list.add(save);
                }
                AudioCallModel revoke = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_revoke_label), 5);
                list.add(revoke);
            }
            if (appType == AppTypeEnum.DOC) {
                AudioCallModel addRecord = new AudioCallModel(activity.getResources().getString(R.string.hs_chat_menu_add_emr_label), 7);
                list.add(addRecord);
            }
            textView.setOperationList(list);

            // Only the stored values 14, 16 and 18 map to the small, middle and large font
            // dimensions in pixels. A missing or other value leaves the size as it was.
            Integer textSize = PreferenceUtils.getInteger("fontSize");
            if (textSize != null) {
                switch (textSize.intValue()) {
                    case 14:
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.hs_fonts_small));
                        break;
                    case 16:
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.hs_fonts_middle));
                        break;
                    case 18:
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimensionPixelSize(R.dimen.hs_fonts_large));
                        break;
                    default:
                        break;
                }
            }

            String contentText = textEntity.getContent();

            Map<String, Object> extras = null;
            if (textEntity.getRemoteExtension() != null) {
                extras = textEntity.getRemoteExtension();
            }
            // Mentions are read only when the remote extension holds "at" as a String. It is
            // parsed as a JSON array of objects with memberId and memberName, and the first entry
            // whose memberId equals currentMemberId supplies the name.
            if (extras != null && extras.get("at") instanceof String) {
                String atString = (String) extras.get("at");

                JSONArray atArray = JSON.parseArray(atString);

                String memberName = null;
                for (int i = 0; i < atArray.size(); i++) {
                    JSONObject atObj = atArray.getJSONObject(i);
                    Long at = atObj.getLong("memberId");
                    if (currentMemberId != null && currentMemberId.equals(at)) {
                        memberName = atObj.getString("memberName");
                        break;
                    }
                }

                List<Integer> indexList = new ArrayList<>();

                // Collects every start offset of "@" plus the name by searching the text after
                // each match. For "hi @Li and @Li" the matches are 3 and 10, the search after
                // offset 13 finds nothing, and the loop ends.
                if (memberName != null) {
                    String mention = "@" + memberName;
                    int index = contentText.indexOf(mention);
                    while (!indexList.contains(index) && index >= 0) {
                        indexList.add(index);
                        int nextIndex = index + mention.length();
                        index = contentText.substring(nextIndex).indexOf(mention);
                        if (index >= 0) {
                            index += nextIndex;
                        }
                    }
                }

                SpannableString ss = new SpannableString(contentText);
                if (!TextUtils.isEmpty(memberName) && indexList.size() > 0) {
                    for (Integer index : indexList) {
                        // Each span covers the "@" and the name, so a match at 3 for "Li" colours
                        // offsets 3 to 6.
                        ss.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.hs_chat_orange)), index, index + memberName.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }

                textView.setText(ss);

            } else {
                textView.setText(contentText);
            }

            // A single tap only records the time; a second tap within 500 ms opens the text
            // screen.
            textView.setOnClickListener(v -> onTextClick(textEntity, v));
            textView.setOperationClickListener(audioCallModel -> onMenuClick(textEntity, chatEntity, audioCallModel));
        }
    }

    private void onTextClick(MultimediaChatTextEntity textEntity, View v) {
        if (isDoubleClick()) {
            RouterFacade.build("/multimedia/textContent")
                    .withString("textContent", textEntity.getContent())
                    .navigation();
        }
    }

    private void onMenuClick(MultimediaChatTextEntity textEntity, MultimediaChatMsgEntity chatEntity, AudioCallModel audioCallModel) {
        if (chatMsgClickListener != null) {
            chatMsgClickListener.onCustomMessageSelect(textEntity, chatEntity.getMessageDetailType(), chatEntity.getMessageSourceType(), audioCallModel);
        }
    }

    /**
     * True only when the gap since the previous tap is positive and under 500 ms. The time is
     * updated on every call, so a third quick tap also counts as a double tap with the second.
     */
    private boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        lastClickTime = now;
        if (diff > 0 && diff < 500L) {
            return true;
        }
        return false;
    }
}
