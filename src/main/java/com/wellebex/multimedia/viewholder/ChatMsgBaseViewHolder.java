/*
 * Lays out each chat message row in the list and leaves the message body to subclasses, which
 * supply it through createContentView and fill it through bindMessageContent. A setup call
 * (bindChatParam, setupItem or one of the bind* wrappers that forward to setupItem) must run
 * first. It stores the chat configuration and calls initViews, which builds a row skeleton of a
 * multi-select column, left and right avatar areas, a speaker name, a read receipt, a
 * voice-to-text area and a send-status wrapper around the content view. bindData then arranges
 * that skeleton for each message by its source type (CENTER, RIGHT or LEFT) and passes it to
 * bindMessageContent. Clicks and long presses are reported to the ImMessageHandler from the setup
 * call, and send progress for outgoing messages is handed to the MediaBridge observer. Subclasses
 * can collapse a row with shouldShowItem or shouldShowItemOfClass.
 */
package com.wellebex.multimedia.viewholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.ChatParamEntity;
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity;
import com.wellebex.multimedia.entity.im.EDCFillOutScaleMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpInfoCollectMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSysMsgEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.RiskAssessmentResultsEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoRemindMsgEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.utils.BitmapUtils;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.wellebex.refreshloadview.RecyclerViewHolderBase;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.roundTextImageView.RoundedTextImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.chatui.ConsultMessageHandler;
import app.chatui.ImMessageHandler;
import app.chatui.PatientMessageHandler;

import app.media.bridge.MediaBridge;

/**
 * 会话消息列表viewHolder基类
 */
public abstract class ChatMsgBaseViewHolder extends RecyclerViewHolderBase<MultimediaChatMsgEntity<Object>> {
    /**
     * Key looked up in a message's remote extension map to get a doctor avatar URL for left-side
     * rows: secondary-doctor messages and, in team chats, all other left messages.
     */
    private static final String DOC_PHOTO_KEY = "docPhoto";
    /**
     * Host frame inside the inflated container layout; initViews adds the base layout to it.
     */
    private FrameLayout chatDetailLayout;
    //消息内容父布局
    protected LinearLayout chatParentLayout;
    /**
     * Top padding of chatParentLayout, read once in initViews. Each bindData restores it because
     * right-side SYSTEM messages set the top padding to 0, and a recycled holder would otherwise
     * keep 0 for the next message.
     */
    private int chatParentPaddingTop;
    //消息内容view
    protected View contentView;
    //左侧头像区域
    private FrameLayout leftLayout;

    //多选状态
    private Boolean selectable = false;
    //选择框left
    private TextView checkboxLeft;
    //选择框right
    private TextView checkboxRight;

    //右侧区域
    private FrameLayout rightLayout;
    //消息主体布局（非发言人布局）
    private LinearLayout containerLayout;
    //发言人名称
    private TextView personName;
    //消息发送状态布局
    protected LinearLayout sendLayout;
    //消息发送失败
    private TextView failTextView;
    /**
     * bindData hides this in each of the CENTER, RIGHT and LEFT branches; it lives in sendLayout,
     * which is passed to messageObserver for sent right-side messages.
     */
    private ProgressBar sendProgressBar;

    //多选布局
    private LinearLayout itemSelLayout;
    //多选框
    protected ImageView selectImageView;
    //接收方已阅读
    private TextView remoteReadView;
    //语音转文字
    protected LinearLayout voice2TextLayout;
    //转换文字显示View
    protected TextView voice2TextView;
    //语音转文字结果显示
    protected TextView voice2TextResultView;
    //controller层回调listener
    protected ImMessageHandler chatMsgClickListener;
    //布局加载器
    protected LayoutInflater layoutInflater;
    //消息监听
    protected MediaBridge messageObserver;
    //上下文
    protected WellebexBaseActivity activity;
    //当前应用
    protected AppTypeEnum appType;
    //资源
    protected Resources resources;
    //是否为编辑状态
    protected boolean edit;
    //是否展示气泡
    protected boolean showTip;
    //是否为vip患者
    protected boolean vip;
    //是否显示阅读状态
    protected boolean remoteReadMark;
    /**
     * Protected so subclasses can read it. Only bindWithFlag and bindWithFlags assign it; the
     * other setup paths leave its current value unchanged.
     */
    protected boolean ackFlag;

    //是否显示全科医生标识
    private boolean generalDoc;
    //聊天类型
    private MultimediaChatTypeEnum chatType;
    //聊天人头像
    private String headPhoto;
    //患者ID
    private Long patId;
    //关系ID
    private Long relationId;
    //患者名称
    private String patName;
    //患者性别
    private Integer patSex;
    //聊天参数
    protected ChatParamEntity chatParam;

    /**
     * The base class inflates the outer container layout. The inner views are built later in
     * initViews, so a setup method must run before bindData can use any view field.
     */
    public ChatMsgBaseViewHolder(ViewGroup parent) {
        super(parent, R.layout.hs_item_chat_msg_list_container);
    }

    /**
     * Undoes hideItem by giving the row WRAP_CONTENT height and making it visible again, which a
     * recycled holder needs after it was collapsed for an earlier message.
     */
    private void showItem() {
        if (itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the message id and its send-status layout to the observer. bindData does this for
     * right-side messages marked as sent, then asks isRegistered with the same id.
     */
    private void bindSendStatus(String sendTag, View sendLayout) {
        messageObserver.bindView(sendTag, sendLayout);
    }

    /**
     * Builds the row's view tree in a fixed order: the content view from createContentView goes
     * into sendLayout, sendLayout goes into containerLayout, and the base layout goes into
     * chatDetailLayout. It reads edit and layoutInflater, so both setup paths assign those first.
     * Each call inflates and adds another base layout, so it runs once per holder.
     */
    private void initViews() {
        //多选
        selectImageView = itemView.findViewById(R.id.itemSelIV);
        itemSelLayout = itemView.findViewById(R.id.itemSelLL);
        chatParentLayout = itemView.findViewById(R.id.chatParentLL);
        // Edit mode shows the multi-select column and tags the select image with the
        // hs_chat_btn_choose drawable id, so code that reads the tag can tell which drawable state
        // it holds.
        if (edit) {
            itemSelLayout.setVisibility(View.VISIBLE);
            selectImageView.setTag(R.drawable.hs_chat_btn_choose);
        }

        chatDetailLayout = itemView.findViewById(R.id.chatDetailFL);
        // The layout is inflated without a parent, so its root layout attributes are not applied.
        // The addView at the end of this method gives it the frame's default params.
        LinearLayout baseLayout = (LinearLayout) layoutInflater.inflate(R.layout.hs_item_chat_msg_base, null);
        leftLayout = baseLayout.findViewById(R.id.leftFL);
        checkboxLeft = baseLayout.findViewById(R.id.checkboxLeft);
        checkboxRight = baseLayout.findViewById(R.id.checkboxRirht);
        containerLayout = baseLayout.findViewById(R.id.containerLL);
        personName = containerLayout.findViewById(R.id.personNameTV);
        remoteReadView = baseLayout.findViewById(R.id.remoteReadedTV);
        voice2TextLayout = baseLayout.findViewById(R.id.voice2TextLayout);
        voice2TextView = baseLayout.findViewById(R.id.voice2TextTV);
        voice2TextResultView = baseLayout.findViewById(R.id.voice2TextResultTV);
        // Caps the voice-to-text bubble at two thirds of the screen width; for a 1080 px screen
        // that is 1080 * 2 / 3 = 720 px.
        voice2TextView.setMaxWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);

        // A null content view collapses the row and leaves sendLayout, failTextView and
        // sendProgressBar unset. bindData returns early when contentView is null, so those fields
        // are never touched in that case.
        contentView = createContentView();
        if (contentView == null) {
            // Height 0 together with GONE removes the row's space from the list, not just its
            // drawing.
            itemView.getLayoutParams().height = 0;
            itemView.setVisibility(View.GONE);
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);

            //消息发送状态布局
            sendLayout = (LinearLayout) layoutInflater.inflate(R.layout.hs_item_chat_msg_send, null);
            failTextView = sendLayout.findViewById(R.id.failTxt);
            sendProgressBar = sendLayout.findViewById(R.id.sendPb);
            // The content sits inside the send-status layout, so the gravity bindData sets on
            // sendLayout aligns the failure marker, the progress bar and the content as one group.
            sendLayout.addView(contentView);

            containerLayout.addView(sendLayout);
        }
        // rightLayout is looked up here, after the content branch; it comes from baseLayout, so
        // the order does not affect which view is found.
        rightLayout = baseLayout.findViewById(R.id.rightFL);
        // Captured after inflation so the value comes from the layout resource and not from a
        // later per-message change.
        chatParentPaddingTop = chatParentLayout.getPaddingTop();
        chatDetailLayout.addView(baseLayout);
    }

    /**
     * Collapses the row to zero height and GONE. A null LayoutParams is skipped, and then only the
     * visibility changes.
     */
    private void hideItem() {
        if (itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = 0;
        }
        itemView.setVisibility(View.GONE);
    }

    /**
     * Reports a long press on a left-side message to the listener, with an empty string as the
     * second argument. Returning true consumes the press so no click follows. bindData attaches it
     * only to audio messages.
     */
    private boolean onLeftLongClick(BaseCustomMessageEntity baseCustomMessageEntity, MultimediaChatMsgEntity<Object> messageWrapper, View view) {
        chatMsgClickListener.onCustomMessageClick(view, "", baseCustomMessageEntity, messageWrapper.getMessageDetailType(), messageWrapper.getMessageSourceType());
        return true;
    }

    /**
     * Forwards the long press only when the message info is a custom message entity from the RIGHT
     * side. It returns true in every case, so the press is consumed even when nothing is reported.
     */
    private boolean onRightLongClick(MultimediaChatMsgEntity<Object> messageWrapper, BaseCustomMessageEntity baseCustomMessageEntity, View view) {
        if (messageWrapper.getMessageInfo() instanceof BaseCustomMessageEntity && messageWrapper.getMessageSourceType() == MessageSourceType.RIGHT) {
            chatMsgClickListener.onCustomMessageClick(view, "", baseCustomMessageEntity, messageWrapper.getMessageDetailType(), messageWrapper.getMessageSourceType());
        }
        return true;
    }

    /**
     * Loads an avatar asynchronously through Universal Image Loader, with a fallback drawable for
     * every failure path. The fallback for a patient with patSex 0 is hs_pat_logo_female; for any
     * other patient, including a null sex, it is hs_pat_logo_male; for a non-patient it is
     * hs_doc_logo_male. For example, patient=true with patSex=1 gives hs_pat_logo_male.
     */
    protected void loadHeadImage(String url, ImageView imageView, boolean patient) {
        if (!TextUtils.isEmpty(url)) {
            // loadImage is not tied to the view, so the callbacks below write to the imageView
            // captured at call time.
            ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Logs the failing URL and shows the fallback instead of leaving the previous
                    // avatar visible.
                    AppManager.getInstance().getLogger().error("头像加载失败，url：" + imageUri);
                    imageView.setImageResource(patient ? (patSex != null && patSex == 0 ? R.drawable.hs_pat_logo_female : R.drawable.hs_pat_logo_male) : R.drawable.hs_doc_logo_male);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The loaded bitmap goes through BitmapUtils.processBitmap. A null input or a
                    // null processed result both fall back to the default drawable.
                    if (loadedImage != null) {
                        Bitmap bitmap = BitmapUtils.processBitmap(loadedImage);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(patient ? (patSex != null && patSex == 0 ? R.drawable.hs_pat_logo_female : R.drawable.hs_pat_logo_male) : R.drawable.hs_doc_logo_male);
                        }
                    } else {
                        imageView.setImageResource(patient ? (patSex != null && patSex == 0 ? R.drawable.hs_pat_logo_female : R.drawable.hs_pat_logo_male) : R.drawable.hs_doc_logo_male);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // On cancellation it retries with displayImage, which binds the request to the
                    // view directly and does not go through this listener again.
                    ImageLoader.getInstance().displayImage(imageUri, imageView);
                }
            });
        } else {
            // A null or empty URL shows the fallback immediately without a load request.
            imageView.setImageResource(patient ? (patSex != null && patSex == 0 ? R.drawable.hs_pat_logo_female : R.drawable.hs_pat_logo_male) : R.drawable.hs_doc_logo_male);
        }
    }

    /**
     * Overrides the vip value from the setup call; it only takes effect at the next bindData,
     * where the LEFT branch shows the VIP badge.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * @param select 是否多选状态
     */
    public void setSelectable(boolean select) {
        // Takes effect at the next bindData, which shows the checkbox for the message's side when
        // this is true.
        this.selectable = select;
    }

    /**
     * Arranges the shared row for one message, then hands it to the subclass. The steps are: reset
     * the speaker name and top padding, configure the row by source type (CENTER centered and
     * stripped, RIGHT outgoing with send and read state, LEFT incoming with an avatar and name),
     * align the parent to the content's gravity, and call bindMessageContent. The position is
     * captured in the failure-click callback and reported back with the message.
     */
    @Override
    public void bindData(final MultimediaChatMsgEntity<Object> entity, final int position) {
        // If any required piece is missing, or the subclass made no content view, it returns
        // before bindMessageContent. A recycled row then keeps whatever its previous bind left.
        if (entity == null
                || entity.getMessageSourceType() == null
                || entity.getMessageDetailType() == null
                || entity.getMessageInfo() == null || contentView == null) {
            return;
        }
        // The message info must be a BaseCustomMessageEntity; any other type throws
        // ClassCastException here.
        final BaseCustomMessageEntity baseCustomMessageEntity = (BaseCustomMessageEntity) entity.getMessageInfo();
        // docName, patName and roleType come from the message's remote extension. The local
        // patName shadows the field of the same name, which the text avatar below reads explicitly
        // as this.patName.
        String docName = ChatClassTypeUtils.getExtensionValue(baseCustomMessageEntity.getRemoteExtension(), "docName");
        final String patName = ChatClassTypeUtils.getExtensionValue(baseCustomMessageEntity.getRemoteExtension(), "patName");
        String roleType = ChatClassTypeUtils.getExtensionValue(baseCustomMessageEntity.getRemoteExtension(), 
            "roleType");
        final MessageDetailType messageDetailType = entity.getMessageDetailType();
        // The content view's existing params are reused; new WRAP_CONTENT params are made only
        // when it has none. Each source branch writes margins and gravity and reattaches them.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        if (contentParams == null) {
            contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        //默认不显示发言人名称
        personName.setVisibility(View.GONE);
        // Restores the original top padding, because a SYSTEM message bound earlier to this holder
        // may have set it to 0.
        chatParentLayout.setPadding(chatParentLayout.getPaddingLeft(), chatParentPaddingTop, chatParentLayout.getPaddingRight(), chatParentLayout.getPaddingBottom());
        switch (entity.getMessageSourceType()) {
            // CENTER rows have no avatars, name, read receipt, voice text or send state, and the
            // content is centered with no side margins.
            case CENTER:
                leftLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
                personName.setVisibility(View.GONE);
                remoteReadView.setVisibility(View.GONE);
                voice2TextLayout.setVisibility(View.GONE);
                sendLayout.setGravity(Gravity.CENTER_VERTICAL);
                failTextView.setVisibility(View.GONE);
                sendProgressBar.setVisibility(View.GONE);
                contentParams.leftMargin = 0;
                contentParams.rightMargin = 0;
                contentParams.gravity = Gravity.CENTER;
                contentView.setLayoutParams(contentParams);
                break;
            case RIGHT: {
                //多选状态下显示选择框
                if (selectable) {
                    checkboxRight.setVisibility(View.VISIBLE);
                    checkboxLeft.setVisibility(View.GONE);
                }
                // The drawable follows the selected flag stored on the message entity, so a
                // recycled row shows the state of the message now bound and not the previous one.
                checkboxRight.setBackground(AppManager.getInstance().getApplication().getResources().
                    getDrawable(baseCustomMessageEntity.isSelected() ? R.drawable.wellebex_icon_chat_selected : R.drawable.wellebex_icon_chat_unselect));
                // Toggles the entity's selected flag. Deselecting calls onTextPair and selecting
                // calls onTextPairChanged, each with the message id and content, so the listener
                // can keep its own selection set in step.
                checkboxRight.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        if (baseCustomMessageEntity.isSelected()) {
                            baseCustomMessageEntity.setSelected(false);
                            chatMsgClickListener.onTextPair(baseCustomMessageEntity.getMsgId(), baseCustomMessageEntity.getContent());
                            checkboxRight.
                                setBackground(AppManager.getInstance().getApplication().getResources().
                                    getDrawable(R.drawable.wellebex_icon_chat_unselect));
                        } else {
                            baseCustomMessageEntity.setSelected(true);
                            checkboxRight.
                                setBackground(AppManager.getInstance().getApplication().getResources().
                                    getDrawable(R.drawable.wellebex_icon_chat_selected));
                            chatMsgClickListener.onTextPairChanged(baseCustomMessageEntity.getMsgId(), baseCustomMessageEntity.getContent());
                        }
                    }
                });
                voice2TextLayout.setVisibility(View.GONE);
                sendLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // The speaker name on outgoing messages is shown only in team chats inside the
                // doctor app.
                if (chatType == MultimediaChatTypeEnum.TEAM && appType == AppTypeEnum.DOC) {
                    personName.setVisibility(View.VISIBLE);
                    //docName可能含以逗号分隔的多个名称
                    String showName = docName;
                    if (!TextUtils.isEmpty(docName)) {
                        // docName may hold comma-separated names. With two entries, the second is
                        // chosen only when appType is PAT; any other count takes the first. For
                        // example, "A,B" gives "A", and with roleType "R" the label becomes "A
                        // R".
                        String[] doc = docName.split(",");
                        if (doc.length >= 1) {
                            if (doc.length == 2) {
                                if (appType == AppTypeEnum.PAT) {
                                    showName = doc[1];
                                } else {
                                    showName = doc[0];
                                }
                            } else {
                                showName = doc[0];
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(roleType)) {
                        showName += "  " + roleType;
                    }
                    personName.setText(showName);
                    personName.setGravity(Gravity.RIGHT);
                } else {
                    personName.setVisibility(View.GONE);
                }
                // The read receipt shows only when read marking is enabled for this chat and the
                // message itself needs an acknowledgement.
                if (remoteReadMark) {
                    if (baseCustomMessageEntity.needMsgAck()) {
                        remoteReadView.setVisibility(View.VISIBLE);
                    } else {
                        remoteReadView.setVisibility(View.GONE);
                    }
                } else {
                    remoteReadView.setVisibility(View.GONE);
                }
                sendProgressBar.setVisibility(View.GONE);
                // For a message marked as sent, the send layout is handed to the observer, and the
                // failure label appears only if the observer has no registration for this id and
                // the status is FAIL. For an unsent message, the label follows the FAIL status
                // directly.
                if (baseCustomMessageEntity.getIsSend()) {
                    failTextView.setVisibility(View.GONE);
                    bindSendStatus(baseCustomMessageEntity.getMsgId(), sendLayout);

                    if (!messageObserver.isRegistered(baseCustomMessageEntity.getMsgId())) {
                        if (baseCustomMessageEntity.getMsgStatus() == ChatMsgStatusEnum.FAIL) {
                            failTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (baseCustomMessageEntity.getMsgStatus() == ChatMsgStatusEnum.FAIL) {
                    failTextView.setVisibility(View.VISIBLE);
                } else {
                    failTextView.setVisibility(View.GONE);
                }

                //点击发送失败，回调
                failTextView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        chatMsgClickListener.onCustomMessageIndex(baseCustomMessageEntity, position);
                    }
                });

                // Prescription images, quoted messages and system messages show no bubble on the
                // right; every other type gets the right-side bubble drawable.
                if (messageDetailType == MessageDetailType.PRESCRIPTION_PIC
                        || messageDetailType == MessageDetailType.QUOTE_MSG
                        || messageDetailType == MessageDetailType.SYSTEM) {
                    //处方、引用、系统消息取消背景
                    contentView.setBackgroundResource(android.R.color.transparent);
                } else {
                    contentView.setBackgroundResource(R.drawable.hs_shape_chat_msg_right_bg);
                }
                // The right frame reuses the same view ids as the left frame, so these lookups are
                // scoped to rightLayout.
                RoundedImageView imageView = rightLayout.findViewById(R.id.headerRIV);
                RoundedTextImageView textImageView = rightLayout.findViewById(R.id.nameRTIV);
                leftLayout.setVisibility(View.GONE);
                // In the doctor app, non-system messages show the configured headPhoto as a
                // non-patient avatar, with middle spacing before it. Otherwise the right avatar is
                // hidden: SYSTEM messages drop the top padding and use small spacing, and other
                // messages keep a 1 dp margin.
                if (appType == AppTypeEnum.DOC && messageDetailType != MessageDetailType.SYSTEM) {
                    rightLayout.setVisibility(View.VISIBLE);
                    textImageView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    loadHeadImage(headPhoto, imageView, false);
                    contentParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
                } else {
                    rightLayout.setVisibility(View.GONE);
                    if (messageDetailType == MessageDetailType.SYSTEM) {
                        chatParentLayout.setPadding(chatParentLayout.getPaddingLeft(), 0, chatParentLayout.getPaddingRight(), chatParentLayout.getPaddingBottom());
                        contentParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_spacing);
                    } else {
                        contentParams.rightMargin = AppDeviceUtils.dpToPx(1.0F);
                    }
                }
                // Outgoing content is pinned to the right with no left margin, whatever a previous
                // bind set.
                contentParams.leftMargin = 0;
                contentParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                contentView.setLayoutParams(contentParams);
                // Right-side text messages get no long-press listener from this class; every other
                // type reports long presses through onRightLongClick.
                if (!(entity.getMessageInfo() instanceof MultimediaChatTextEntity)) {
                    contentView.setOnLongClickListener(v -> onRightLongClick(entity, baseCustomMessageEntity, v));
                }

                //显示对方已读
                if (chatType == MultimediaChatTypeEnum.TEAM) {
                    if (baseCustomMessageEntity.getUnAckCount() == 0) {
                        //未读数量为0
                        remoteReadView.setText(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_remote_team_readed));
                        remoteReadView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_26_black));
                    } else {
                        remoteReadView.setText(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_remote_team_unread, baseCustomMessageEntity.getUnAckCount()));
                        remoteReadView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_primary));
                    }
                    remoteReadView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            chatMsgClickListener.onCustomMessage(baseCustomMessageEntity);
                        }
                    });
                } else {
                    if (baseCustomMessageEntity.isRemoteRead()) {
                        remoteReadView.setText(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_remote_readed));
                        remoteReadView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_26_black));
                    } else {
                        remoteReadView.setText(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_remote_unread));
                        remoteReadView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_primary));
                    }
                }
                break;
            }
            case LEFT: {
                //多选状态下显示选择框
                if (selectable) {
                    // As on the right, multi-select shows only the checkbox on the message's side.
                    checkboxLeft.setVisibility(View.VISIBLE);
                    checkboxRight.setVisibility(View.GONE);
                }
                checkboxLeft.setBackground(AppManager.getInstance().getApplication().getResources().
                    getDrawable(baseCustomMessageEntity.isSelected() ? R.drawable.wellebex_icon_chat_selected : R.drawable.wellebex_icon_chat_unselect));
                leftLayout.setVisibility(View.VISIBLE);
                RoundedImageView headerView = leftLayout.findViewById(R.id.headerRIV);
                RoundedTextImageView textImageView = leftLayout.findViewById(R.id.nameRTIV);
                final TextView generalDocTV = leftLayout.findViewById(R.id.generalDocTV);
                final ImageView vipPat = leftLayout.findViewById(R.id.vipPatIV);
                rightLayout.setVisibility(View.GONE);
                remoteReadView.setVisibility(View.GONE);
                voice2TextLayout.setVisibility(View.GONE);
                sendLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The general-doctor tag and the VIP badge come from holder-level setup values,
                // not from the message.
                generalDocTV.setVisibility(generalDoc ? View.VISIBLE : View.GONE);
                vipPat.setVisibility(vip ? View.VISIBLE : View.GONE);
                // True when the message info is one of these eight entity types and its sendRole
                // is non-null and equal to 0. A null sendRole makes its term false, so such a
                // message falls through to the branches below.
                boolean isSecondaryDoc =
                        ((entity.getMessageInfo() instanceof FollowUpSysMsgEntity && ((FollowUpSysMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((FollowUpSysMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof WoundPhotoRemindMsgEntity && ((WoundPhotoRemindMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((WoundPhotoRemindMsgEntity) entity.getMessageInfo()).getSendRole() == 0)) ||
                                (entity.getMessageInfo() instanceof ChangeDressingInHosMsgEntity && ((ChangeDressingInHosMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((ChangeDressingInHosMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof PatEducationArticleEntity && ((PatEducationArticleEntity) entity.getMessageInfo()).getSendRole() != null && ((PatEducationArticleEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof FollowUpInfoCollectMsgEntity && ((FollowUpInfoCollectMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((FollowUpInfoCollectMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof EDCFillOutScaleMsgEntity && ((EDCFillOutScaleMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((EDCFillOutScaleMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof RiskAssessmentResultsEntity && ((RiskAssessmentResultsEntity) entity.getMessageInfo()).getSendRole() != null && ((RiskAssessmentResultsEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof WarningHandlingSuggestionsEntity && ((WarningHandlingSuggestionsEntity) entity.getMessageInfo()).getSendRole() != null && ((WarningHandlingSuggestionsEntity) entity.getMessageInfo()).getSendRole() == 0);
                // Secondary-doctor messages use the extension's docPhoto as the avatar. The
                // patient fallback drawable is used only when roleType is "患者"; otherwise the
                // doctor fallback applies.
                if (isSecondaryDoc) {
                    textImageView.setVisibility(View.GONE);
                    String name = null;
                    try {
                        String docPhoto = null;
                        if (baseCustomMessageEntity.getRemoteExtension() != null) {
                            docPhoto = (String) baseCustomMessageEntity.getRemoteExtension().get(DOC_PHOTO_KEY);
                        }
                        loadHeadImage(docPhoto, headerView, "患者".equals(roleType));
                        // If the extension or its "docName" entry is missing, the exception is
                        // swallowed, so name stays null.
                        name = ((BaseCustomMessageEntity) entity.getMessageInfo()).getRemoteExtension().get("docName").toString();
                    } catch (Exception ignore) {
                    }
                    // The name set on the text avatar may be null when the extension lookup fails,
                    // but that view stays hidden in this branch.
                    textImageView.setText(name);
                    headerView.setVisibility(View.VISIBLE);
                } else if (appType == AppTypeEnum.PAT || chatType == MultimediaChatTypeEnum.TEAM) {
                    textImageView.setVisibility(View.GONE);
                    headerView.setVisibility(View.VISIBLE);
                    String imgUrl = headPhoto;
                    if (chatType == MultimediaChatTypeEnum.TEAM) {
                        if (baseCustomMessageEntity.getRemoteExtension() != null) {
                            imgUrl = (String) baseCustomMessageEntity.getRemoteExtension().get(DOC_PHOTO_KEY);
                        }
                    }
                    loadHeadImage(imgUrl, headerView, true);
                } else {
                    // In other cases a text avatar is drawn on the primary color, using the short
                    // form of the patient name given at setup and an empty string when that is
                    // empty.
                    headerView.setVisibility(View.GONE);
                    textImageView.setVisibility(View.VISIBLE);
                    textImageView.setImageDrawable(null);
                    textImageView.setFillColorResource(R.color.wellebex_app_color_primary);
                    String nameDes = ChatClassTypeUtils.getShortName(this.patName);
                    textImageView.setText(TextUtils.isEmpty(nameDes) ? "" : nameDes);
                }

                // Same toggle as the right checkbox: deselect reports onTextPair, select reports
                // onTextPairChanged, and the flag stays on the entity.
                checkboxLeft.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        if (baseCustomMessageEntity.isSelected()) {
                            baseCustomMessageEntity.setSelected(false);
                            chatMsgClickListener.onTextPair(baseCustomMessageEntity.getMsgId(), baseCustomMessageEntity.getContent());
                            checkboxLeft.
                                setBackground(AppManager.getInstance().getApplication().getResources().
                                    getDrawable(R.drawable.wellebex_icon_chat_unselect));
                        } else {
                            baseCustomMessageEntity.setSelected(true);
                            checkboxLeft.
                                setBackground(AppManager.getInstance().getApplication().getResources().
                                    getDrawable(R.drawable.wellebex_icon_chat_selected));
                            chatMsgClickListener.onTextPairChanged(baseCustomMessageEntity.getMsgId(), baseCustomMessageEntity.getContent());
                        }
                    }
                });
                // Tapping the left avatar does nothing for the first six entity types of the
                // secondary-doctor check when sendRole is 0; RiskAssessmentResultsEntity and
                // WarningHandlingSuggestionsEntity are not in this list. Otherwise a
                // PatientMessageHandler gets onPatientStart. A ConsultMessageHandler gets
                // onLongPair(relationId, patId) only when the class type is not MYDOC, GCP or
                // PHA_REVIEW, the row is not in edit mode, and, in team chats, roleType is "患者".
                leftLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        if ((entity.getMessageInfo() instanceof FollowUpSysMsgEntity && ((FollowUpSysMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((FollowUpSysMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof WoundPhotoRemindMsgEntity && ((WoundPhotoRemindMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((WoundPhotoRemindMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof ChangeDressingInHosMsgEntity && ((ChangeDressingInHosMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((ChangeDressingInHosMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof PatEducationArticleEntity && ((PatEducationArticleEntity) entity.getMessageInfo()).getSendRole() != null && ((PatEducationArticleEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof FollowUpInfoCollectMsgEntity && ((FollowUpInfoCollectMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((FollowUpInfoCollectMsgEntity) entity.getMessageInfo()).getSendRole() == 0) ||
                                (entity.getMessageInfo() instanceof EDCFillOutScaleMsgEntity && ((EDCFillOutScaleMsgEntity) entity.getMessageInfo()).getSendRole() != null && ((EDCFillOutScaleMsgEntity) entity.getMessageInfo()).getSendRole() == 0)) {
                            return;
                        }
                        if (chatMsgClickListener instanceof PatientMessageHandler) {
                            ((PatientMessageHandler) chatMsgClickListener).onPatientStart();
                        } else {
                            if (chatMsgClickListener instanceof ConsultMessageHandler) {
                                if (!MessageClassType.MYDOC.getClassType().equals(baseCustomMessageEntity.getClassType())
                                        && !MessageClassType.GCP.getClassType().equals(baseCustomMessageEntity.getClassType())
                                        && !MessageClassType.PHA_REVIEW.getClassType().equals(baseCustomMessageEntity.getClassType())) {
                                    if (!edit) {
                                        if (chatType == MultimediaChatTypeEnum.TEAM && !"患者".equals(roleType)) {
                                            return;
                                        }
                                        ((ConsultMessageHandler) chatMsgClickListener).onLongPair(relationId, patId);
                                    }
                                }
                            }
                        }
                    }
                });

                // Incoming team messages always show a name. In the doctor app, group-chat or CONS
                // messages with a patient name show "name  患者". Otherwise the comma-split rule
                // applies, where "A,B" gives "B" in the patient app and "A" elsewhere, and
                // roleType is appended after two spaces.
                if (chatType == MultimediaChatTypeEnum.TEAM) {
                    personName.setVisibility(View.VISIBLE);
                    if (appType == AppTypeEnum.DOC && (MessageClassType.TEAM_GROUP_CHAT.getClassType().equals(baseCustomMessageEntity.getClassType())
                            || MessageClassType.CONS.getClassType().equals(baseCustomMessageEntity.getClassType())) && !TextUtils.isEmpty(patName)) {
                        docName = patName + "  " + "患者";
                    } else {
                        //docName可能含以逗号分隔的多个名称
                        if (!TextUtils.isEmpty(docName)) {
                            String[] doc = docName.split(",");
                            if (doc.length >= 1) {
                                if (doc.length == 2) {
                                    if (appType == AppTypeEnum.PAT) {
                                        docName = doc[1];
                                    } else {
                                        docName = doc[0];
                                    }
                                } else {
                                    docName = doc[0];
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(roleType)) {
                            docName += "  " + roleType;
                        }
                    }
                    personName.setText(docName);
                    personName.setGravity(Gravity.LEFT);
                }
                // Incoming messages never show send progress or failure.
                failTextView.setVisibility(View.GONE);
                sendProgressBar.setVisibility(View.GONE);

                // Unlike the right side, system messages keep the left bubble; only prescription
                // images and quotes are transparent.
                if (messageDetailType == MessageDetailType.PRESCRIPTION_PIC
                        || messageDetailType == MessageDetailType.QUOTE_MSG) {
                    //处方、引用取消背景
                    contentView.setBackgroundResource(android.R.color.transparent);
                } else {
                    contentView.setBackgroundResource(R.drawable.hs_shape_chat_msg_left_bg);
                }
                // Incoming content sits after the avatar with middle spacing on its left and no
                // right margin.
                contentParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
                contentParams.rightMargin = 0;
                contentParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                contentView.setLayoutParams(contentParams);
                // On the left, only audio messages get a long-press handler, which reports through
                // onLeftLongClick.
                if (entity.getMessageInfo() instanceof MultimediaChatAudioEntity) {
                    contentView.setOnLongClickListener(v -> onLeftLongClick(baseCustomMessageEntity, entity, v));
                }
                break;
            }
            default:
                break;
        }
        // The parent's gravity follows the gravity the branch gave the content, so the whole row
        // aligns to the same side.
        chatParentLayout.setGravity(contentParams.gravity);
        // The subclass binds the message body last, after the row's layout, margins and background
        // are settled.
        bindMessageContent(entity, position);
    }

    /**
     * Non-custom objects give false. For custom messages it returns
     * ChatClassTypeUtils.isHiddenForApp for the current appType, so true means the row is
     * collapsed by the methods below.
     */
    protected boolean isVisibleForAppType(Object entity) {
        if (!(entity instanceof BaseCustomMessageEntity)) {
            return false;
        }
        return ChatClassTypeUtils.isHiddenForApp((BaseCustomMessageEntity) entity, appType);
    }

    /**
     * Returns true when the subclass should skip binding. An explicit hide or null info only sets
     * GONE and keeps the height. Info for which isVisibleForAppType is true is collapsed to zero
     * height. Otherwise the row is restored and false is returned. For example, isHidden=false
     * with a non-null message for which isVisibleForAppType returns false calls showItem and
     * returns false.
     */
    protected boolean shouldShowItem(boolean isHidden, Object messageInfo) {
        if (isHidden || messageInfo == null) {
            itemView.setVisibility(View.GONE);
        } else {
            if (isVisibleForAppType(messageInfo)) {
                hideItem();
            } else {
                showItem();
                return false;
            }
        }
        return true;
    }

    /**
     * Same as shouldShowItem, but also requires the info's runtime class to equal clazz exactly; a
     * subclass instance of clazz counts as a mismatch and hides the row.
     */
    protected boolean shouldShowItemOfClass(boolean isHidden, Object messageInfo, Class clazz) {
        if (isHidden || messageInfo == null || !messageInfo.getClass().equals(clazz)) {
            itemView.setVisibility(View.GONE);
        } else {
            if (isVisibleForAppType(messageInfo)) {
                hideItem();
            } else {
                showItem();
                return false;
            }
        }
        return true;
    }

    /**
     * 统一绑定参数入口
     * @param activity      上下文
     * @param chatParam     聊天页面传递的封装参数实体
     */
    public void bindChatParam(WellebexBaseActivity activity, ChatParamEntity chatParam) {
        // Single-object setup path. Unlike setupItem, it takes appType from chatParam instead of
        // deriving it from the listener's type, and it turns the nullable flags into booleans
        // through isTrue. It calls initViews last, so it shares the run-once rule of every setup
        // method.
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
        resources = activity.getResources();
        this.chatParam = chatParam;
        appType = chatParam.getAppType();
        headPhoto = chatParam.getHeadPhoto();
        generalDoc = ChatClassTypeUtils.isTrue(chatParam.isGeneralDoc());
        edit = ChatClassTypeUtils.isTrue(chatParam.isEdit());
        showTip = ChatClassTypeUtils.isTrue(chatParam.isShowTip());
        chatType = chatParam.getChatType();
        patId = chatParam.getPatId();
        relationId = chatParam.getRelationId();
        patName = chatParam.getPatName();
        patSex = chatParam.getPatSex();
        chatMsgClickListener = chatParam.getChatMsgClickListener();
        messageObserver = chatParam.getMessageObserver();
        remoteReadMark = ChatClassTypeUtils.isTrue(chatParam.getRemoteReadMark());
        vip = ChatClassTypeUtils.isTrue(chatParam.isVip());
        initViews();
    }


    /**
     * Plain setup with no edit mode, tip, patient data, read marking or VIP badge; ackFlag keeps
     * its current value.
     */
    public void bindBasic(WellebexBaseActivity activity, MultimediaChatTypeEnum chatType, String headPhoto,
                          boolean generalDoc, ImMessageHandler chatMsgClickListener, MediaBridge messageObserver) {
        setupItem(activity, headPhoto, generalDoc, false, false, chatType, null, null, null, null, chatMsgClickListener, messageObserver, false, false);
    }

    /**
     * Sets ackFlag before setup; all other settings match bindBasic.
     */
    public void bindWithFlag(WellebexBaseActivity activity, MultimediaChatTypeEnum chatType, String headPhoto,
                             boolean generalDoc, ImMessageHandler chatMsgClickListener, MediaBridge messageObserver,
                             boolean ackFlag) {
        this.ackFlag = ackFlag;
        setupItem(activity, headPhoto, generalDoc, false, false, chatType, null, null, null, null, chatMsgClickListener, messageObserver, false, false);
    }

    /**
     * Like bindWithFlag, but also passes remoteReadMark, so outgoing messages that need
     * acknowledgement show read receipts.
     */
    public void bindWithFlags(WellebexBaseActivity activity, MultimediaChatTypeEnum chatType, String headPhoto,
                              boolean generalDoc, ImMessageHandler chatMsgClickListener, MediaBridge messageObserver,
                              boolean ackFlag, boolean remoteReadMark) {
        this.ackFlag = ackFlag;
        setupItem(activity, headPhoto, generalDoc, false, false, chatType, null, null, null, null, chatMsgClickListener, messageObserver, remoteReadMark, false);
    }

    /**
     * Group-chat setup with patient data and patient sex, so avatar fallbacks can pick the female
     * logo. The general-doctor tag and tip stay off.
     */
    public void bindGroupChat(WellebexBaseActivity activity, String headPhoto, boolean edit,
                              MultimediaChatTypeEnum chatType, Long patId, Long relationId, String patName, Integer patSex,
                              ImMessageHandler chatMsgClickListener, MediaBridge messageObserver,
                              boolean remoteReadMark, boolean vip) {
        setupItem(
            activity,
            /* headPhoto */  headPhoto,
            /* generalDoc= */ false,
            /* edit */ edit,
            /* showTip */ false,
            /* chatType */ chatType,
            /* patId */  patId,
            /* relationId */ relationId,
            /* patName */  patName,
            /* patSex */ patSex,
            /* chatMsgClickListener */ chatMsgClickListener,
            /* messageObserver */ messageObserver,
            /* remoteReadMark */ remoteReadMark,
            /* vip */ vip);
    }

    /**
     * One-to-one setup that always uses SINGLE chat type, so team-only names and avatar rules
     * never apply.
     */
    public void bindSingleChat(WellebexBaseActivity activity, String headPhoto, boolean generalDoc,
                               ImMessageHandler chatMsgClickListener, MediaBridge messageObserver) {
        setupItem(
            activity,
            /* headPhoto */  headPhoto,
            /* generalDoc= */ generalDoc,
            /* edit */ false,
            /* showTip */ false,
            /* chatType */ MultimediaChatTypeEnum.SINGLE,
            /* patId */  null,
            /* relationId */ null,
            /* patName */  null,
            /* patSex */ null,
            /* chatMsgClickListener */ chatMsgClickListener,
            /* messageObserver */ messageObserver,
            /* remoteReadMark */ false,
            /* vip */ false);
    }

    /**
     * Team setup without patient sex, so patient avatar fallbacks use the male logo; read marking
     * and VIP stay off.
     */
    public void bindTeamChat(WellebexBaseActivity activity, String headPhoto, boolean showTip,
                             boolean edit, MultimediaChatTypeEnum chatType, Long patId, Long relationId, String patName,
                             ImMessageHandler chatMsgClickListener, MediaBridge messageObserver) {
        setupItem(
            activity,
            /* headPhoto */   headPhoto,
            /* generalDoc= */ false,
            /* edit */  edit,
            /* showTip */ showTip,
            /* chatType */ chatType,
            /* patId */  patId,
            /* relationId */  relationId,
            /* patName */  patName,
            /* patSex */ null,
            /* chatMsgClickListener */ chatMsgClickListener,
            /* messageObserver */ messageObserver,
            /* remoteReadMark */ false,
            /* vip */ false);
    }

    /**
     * One-to-one setup like bindSingleChat that also passes showTip.
     */
    public void bindDoctorChat(WellebexBaseActivity activity, String headPhoto,
                               boolean generalDoc, boolean showTip,
                               ImMessageHandler chatMsgClickListener, MediaBridge messageObserver) {
        setupItem(
            activity,
            /* headPhoto */ headPhoto, generalDoc,
            /* edit= */ false,
            /* showTip */ showTip,
            /* chatType */ MultimediaChatTypeEnum.SINGLE,
            /* patId */  null,
            /* relationId */  null,
            /* patName */  null,
            /* patSex */ null,
            /* chatMsgClickListener */ chatMsgClickListener,
            /* messageObserver */ messageObserver,
            /* remoteReadMark */ false,
            /* vip */ false);
    }

    /**
     * 绑定监听，初始化子布局
     */
    public void setupItem(WellebexBaseActivity activity, String headPhoto,
                          boolean generalDoc, boolean edit, boolean showTip,
                          MultimediaChatTypeEnum chatType, Long patId, Long relationId, String patName, Integer patSex,
                          ImMessageHandler chatMsgClickListener, MediaBridge messageObserver,
                          boolean remoteReadMark, boolean vip) {
        // Stores every setting in fields that bindData and the click callbacks read later, then
        // builds the views. initViews comes last because it reads edit and layoutInflater.
        this.activity = activity;
        this.headPhoto = headPhoto;
        this.generalDoc = generalDoc;
        this.edit = edit;
        this.showTip = showTip;
        this.chatType = chatType;
        this.patId = patId;
        this.relationId = relationId;
        this.patName = patName;
        this.patSex = patSex;
        this.chatMsgClickListener = chatMsgClickListener;
        layoutInflater = activity.getLayoutInflater();
        this.messageObserver = messageObserver;
        // appType is derived from the listener's type, and PatientMessageHandler is checked first.
        // With neither handler type, appType is null, so the doctor- and patient-app branches in
        // bindData are skipped and a non-team left avatar falls to the text form.
        if (chatMsgClickListener instanceof PatientMessageHandler) {
            this.appType = AppTypeEnum.PAT;
        } else if (chatMsgClickListener instanceof ConsultMessageHandler) {
            this.appType = AppTypeEnum.DOC;
        } else {
            this.appType = null;
        }
        this.resources = activity.getResources();
        this.remoteReadMark = remoteReadMark;
        this.vip = vip;
        initViews();
    }

    /**
     * 创建内容view
     */
    protected abstract View createContentView();

    /**
     * 绑定消息内容
     *
     * @param messageWrapper 消息实体类
     */
    protected abstract void bindMessageContent(MultimediaChatMsgEntity<Object> messageWrapper, int position);

}
