/*
 * Turns one chat message object into a fixed card with a title, a summary, an optional second
 * summary line, a health tip and a footer "detail" row, and sends taps on that card to the handler
 * method for the message's class. createContentView inflates the card and caches its child views,
 * and bindMessageContent must run after it. bindMessageContent picks texts, spans and visibilities
 * in a long instanceof chain, then writes them in one shared section at the end. The message
 * object stored by each bind is read later by the click listener, which does a type dispatch of
 * its own.
 */
package com.wellebex.multimedia.viewholder;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.PatInputDiaryCardEntity;
import com.wellebex.multimedia.entity.im.AgreementMsgEntity;
import com.wellebex.multimedia.entity.im.AlterOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.ChangeDressingInHosMsgEntity;
import com.wellebex.multimedia.entity.im.ChatHistoryMessageEntity;
import com.wellebex.multimedia.entity.im.CheckInMsgEntity;
import com.wellebex.multimedia.entity.im.DiagnosisPlusMsgEntity;
import com.wellebex.multimedia.entity.im.DiaryCardEntity;
import com.wellebex.multimedia.entity.im.DrugOrderMessageEntity;
import com.wellebex.multimedia.entity.im.FillinIllnessMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.FollowUpSysMsgEntity;
import com.wellebex.multimedia.entity.im.GoodsOrderMessageEntity;
import com.wellebex.multimedia.entity.im.IllnessShopMessageEntity;
import com.wellebex.multimedia.entity.im.InformedconsentMsgEntity;
import com.wellebex.multimedia.entity.im.MedicationRemindMsgEntity;
import com.wellebex.multimedia.entity.im.PatEducationArticleEntity;
import com.wellebex.multimedia.entity.im.PersonalServiceEntity;
import com.wellebex.multimedia.entity.im.PrConsReportEntity;
import com.wellebex.multimedia.entity.im.PreChatConsummatePatEntity;
import com.wellebex.multimedia.entity.im.PreChatInfoEntity;
import com.wellebex.multimedia.entity.im.PreviewExaMineMsgEntity;
import com.wellebex.multimedia.entity.im.PsycholQaResultMsgEntity;
import com.wellebex.multimedia.entity.im.QuestionResultMessageEntity;
import com.wellebex.multimedia.entity.im.QuestionSendMessageEntity;
import com.wellebex.multimedia.entity.im.ReportEarlyOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.RevisitCardMessageEntity;
import com.wellebex.multimedia.entity.im.RiskAssessmentResultsEntity;
import com.wellebex.multimedia.entity.im.SetOperationDateMsgEntity;
import com.wellebex.multimedia.entity.im.WarningHandlingSuggestionsEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoRemindMsgEntity;
import com.wellebex.multimedia.entity.im.WoundPhotoResultMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

import app.chatui.ConsultMessageHandler;
import app.chatui.PatientMessageHandler;

/**
 * One holder shows many message classes. Each bind therefore first resets the footer, icon and
 * span state, so a reused row does not keep the look of the message it showed last.
 */
public class ChatMsgCommonViewHolder extends ChatMsgBaseViewHolder {

    /**
     * Root of the inflated card. Bind attaches the click listener to the whole card through this
     * reference, not to one child view.
     */
    private View createdContentView;

    private TextView titleView;

    private TextView summaryView;

    private TextView summary2View;
    /**
     * Shown only when the app type is PAT, the source type is LEFT and showTip is set. It is
     * hidden in every other case.
     */
    private TextView healthTipView;

    /**
     * Visible again at the start of every bind. It is hidden only by branches for specific message
     * classes and app types.
     */
    private View divideView;

    private View detailLayout;

    /**
     * Footer label. Its text is the detail string picked by the matching branch, and it is set
     * even while its row is hidden.
     */
    private TextView detailView;

    /**
     * Message payload from the latest bind. The click listener reads this field instead of
     * receiving the message, so a tap always acts on whatever this holder was last bound to.
     */
    private Object messageInfo;

    /**
     * These are reset on every bind and are only assigned by the branches that need them.
     */
    private SpannableString summarySpan;
    private SpannableString summary2Span;
    private Spanned htmlContent;

    public ChatMsgCommonViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * bindMessageContent dereferences the views cached here, so this method must have run before
     * any bind.
     */
    @Override
    protected View createContentView() {
        // The layout is inflated with no parent, so the layout attributes of the XML root are
        // dropped. The explicit params below supply the width instead.
        createdContentView = layoutInflater.inflate(R
                .layout.hs_item_chat_msg_common, null);
        //对布局参数进行设置
        int width = ChatClassTypeUtils.getScreenWidth() * 2 / 3;
        // The width is two thirds of the screen in integer math: a 1080-pixel screen gives 1080 *
        // 2 / 3 = 720. The same value is used as the minimum width and as the LinearLayout width.
        createdContentView.setMinimumWidth(width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        createdContentView.setLayoutParams(params);
        // These views are looked up once and reused on every bind. If an ID is missing from the
        // layout, findViewById returns null and the first setVisibility or setText call on it
        // throws a NullPointerException.
        titleView = createdContentView.findViewById(R.id.titleTV);
        summaryView = createdContentView.findViewById(R.id.summaryTV);
        summary2View = createdContentView.findViewById(R.id.summary2TV);
        healthTipView = createdContentView.findViewById(R.id.healthTipTV);
        divideView = createdContentView.findViewById(R.id.divideV);
        detailLayout = createdContentView.findViewById(R.id.detailLL);
        detailView = createdContentView.findViewById(R.id.detailTV);

        //编辑模式下隐藏该条目
        if (edit) {
            // A height of zero keeps the row in the list but gives it no space, so the item
            // vanishes while edit mode is on. edit is read only when the content view is built;
            // bind sets the height again when it decides the row is visible.
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return createdContentView;
    }

    /**
     * Runs in three stages: reset the shared state, let the first matching instanceof branch fill
     * local strings, spans and footer visibility, then apply the results to the views. No branch
     * writes to the title, summary or summary2 views directly, so a new message type needs only to
     * set the right locals.
     */
    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> message, int position) {
        // Stored before the early return, so the click listener sees the current message even when
        // shouldShowItem ends the bind here.
        messageInfo = message.getMessageInfo();
        // When shouldShowItem reports true, none of the content below is bound.
        if (shouldShowItem(edit, messageInfo)) {
            return;
        }
        // All three conditions must hold. The else branch keeps a reused row from showing a tip
        // left over from an earlier bind.
        if (appType == AppTypeEnum.PAT && message.getMessageSourceType() == MessageSourceType.LEFT && showTip) {
            healthTipView.setVisibility(View.VISIBLE);
        } else {
            healthTipView.setVisibility(View.GONE);
        }
        // The locals default to a visible row, a two-line summary and no text. A message class
        // that matches no branch therefore gets a hidden title, an empty summary, no second line
        // and a blank footer label.
        boolean visible = true;
        // 摘要是否限制为两行
        boolean limitSummaryLines = true;
        String title = null;
        String summary = null;
        String summary2 = null;
        String detail = null;
        // Branches that hide the footer or swap the icon depend on this reset. Without it, those
        // changes would carry over to the next message bound to this holder.
        divideView.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.VISIBLE);
        summarySpan = null;
        summary2Span = null;
        htmlContent = null;
        detailView.setVisibility(View.VISIBLE);
        // Default footer icon. The PreChatConsummatePat and FillinIllness branches replace it.
        detailView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_chat_msg_icon_detail, 0, 0, 0);
        // Exactly one branch runs per bind. A class tested lower in the chain is reached only when
        // no earlier instanceof test matched, so if one of these classes extends another, the
        // order decides which layout applies.
        if (messageInfo instanceof RevisitCardMessageEntity) {
            RevisitCardMessageEntity messageEntity = (RevisitCardMessageEntity) messageInfo;
            title = resources.getString(R.string.hs_chat_msg_revisit_card_label);
            summary = messageEntity.getMsg();
            detail = resources.getString(R.string.hs_chat_msg_goto_know_label);
        } else if (messageInfo instanceof QuestionSendMessageEntity) {
            // Clearing this flag lets the summary wrap to any number of lines. The default path
            // caps it at two lines with a trailing ellipsis.
            limitSummaryLines = false;
            title = resources.getString(R.string.hs_chat_msg_question_send_lable);
            summary = resources.getString(R.string.hs_chat_msg_question_send_summary_lable);
            // The second line exists only when the questionnaire title is non-empty. Otherwise
            // summary2 and summary2Span both stay null and the second line is hidden.
            String wjTitle = ((QuestionSendMessageEntity) messageInfo).getWjTitle();
            if (!TextUtils.isEmpty(wjTitle)) {
                summary2 = "问卷  " + wjTitle;
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                // The span covers characters 0 to 2, exactly the two-character literal label
                // before the spaces. Only the label takes the wellebex_app_color_54_black colour.
                // Because the flag is SPAN_INCLUSIVE_EXCLUSIVE, text inserted at index 0 would
                // join the span but text added at index 2 would not.
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary2，将其第一个到第二个字间的文本设置颜色
            } else {
                summary2Span = null;
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof DiaryCardEntity) {
            limitSummaryLines = false;
            title = resources.getString(R.string.hs_chat_msg_diary_card_lable);
            // These are plain strings with no span, so the labels here take the same colour as
            // their values.
            summary = "名称    " + ((DiaryCardEntity) messageInfo).getWjTitle();
            summary2 = "日期    " + ((DiaryCardEntity) messageInfo).getCreateTime();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof PatInputDiaryCardEntity) {
            limitSummaryLines = false;
            title = ((PatInputDiaryCardEntity) messageInfo).getName();
            summary = "日期    " + ((PatInputDiaryCardEntity) messageInfo).getDate();
            summary2 = "说明    " + ((PatInputDiaryCardEntity) messageInfo).getDesc();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof QuestionResultMessageEntity) {
            limitSummaryLines = false;
            title = resources.getString(R.string.hs_chat_msg_question_result_label);
            summary = "名称  " + ((QuestionResultMessageEntity) messageInfo).getWjTitle();
            summary2 = "编号  " + ((QuestionResultMessageEntity) messageInfo).getWjShortId();
            // Both strings begin with a two-character literal label, and each span colours exactly
            // those two characters.
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
                summarySpan.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary，将其第一个到第二个字间的文本设置颜色
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary2，将其第一个到第二个字间的文本设置颜色
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof GoodsOrderMessageEntity) {
            title = resources.getString(R.string.hs_chat_msg_drug_order_label);
            summary = resources.getString(R.string.hs_chat_msg_drug_order_summary_label);
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof DrugOrderMessageEntity) {
            title = resources.getString(R.string.hs_chat_msg_drug_order_label);
            summary = resources.getString(R.string.hs_chat_msg_drug_order_summary_label);
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof ChatHistoryMessageEntity) {
            ChatHistoryMessageEntity entity = (ChatHistoryMessageEntity) messageInfo;
            title = resources.getString(R.string.hs_chat_msg_record_title_label);
            // With a null body the summary stays null and the summary view is cleared. The title
            // and footer still show.
            if (entity.getBody() != null) {
                summary = resources.getString(R.string.hs_chat_msg_record_hint, entity.getBody().getPatName(), entity.getBody().getDocName());
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof PatEducationArticleEntity) {
            limitSummaryLines = false;
            PatEducationArticleEntity entity = (PatEducationArticleEntity) messageInfo;
            title = resources.getString(R.string.hs_chat_msg_edu_article_label);
            // The title passes through ChatClassTypeUtils.formatTitle before display. Clearing the
            // flag lets it wrap past two lines.
            summary = ChatClassTypeUtils.formatTitle(entity.getTitle());
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof PreChatConsummatePatEntity) {
            limitSummaryLines = false;
            PreChatConsummatePatEntity entity = (PreChatConsummatePatEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getReminder();
            detail = resources.getString(R.string.hs_chat_msg_consummate_label);
            // Replaces the default footer icon for this card only. The reset near the top of the
            // bind restores the default for the next message.
            detailView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_chat_msg_icon_consummate, 0, 0, 0);
        } else if (messageInfo instanceof PreChatInfoEntity) {
            PreChatInfoEntity entity = (PreChatInfoEntity) messageInfo;
            title = entity.getTitle();
            // The resource label plus one space is prefixed to the getPatTell value. setSpan
            // rejects an end index beyond the string length, so this string must have at least
            // four characters for the colour span below.
            summary = resources.getString(R.string.hs_chat_msg_suit_title1_label) + " " + entity.getPatTell();
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
                summarySpan.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary，将其第一个到第四个字间的文本设置颜色
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof PersonalServiceEntity) {
            PersonalServiceEntity entity = (PersonalServiceEntity) messageInfo;
            title = entity.getServiceName();
            summary = entity.getServiceIntroduction();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
            // On the DOC app, cards of this class show no divider or footer. Other app types keep
            // both visible.
            if (appType == AppTypeEnum.DOC) {
                divideView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            } else {
                divideView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        } else if (messageInfo instanceof PreviewExaMineMsgEntity) {
            PreviewExaMineMsgEntity entity = (PreviewExaMineMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getContent();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof FillinIllnessMsgEntity) {
            FillinIllnessMsgEntity entity = (FillinIllnessMsgEntity) messageInfo;
            limitSummaryLines = false;
            // The PAT app shows getUserTitle; every other app type shows getDocTitle.
            title = appType == AppTypeEnum.PAT ? entity.getUserTitle() : entity.getDocTitle();
            // The parsed HTML goes into htmlContent while summary stays null. The display step
            // picks this value because summarySpan is still null.
            htmlContent = Html.fromHtml(entity.getContent());
            detail = resources.getString(R.string.hs_chat_msg_go_fill_in_label);
            detailView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_chat_msg_icon_consummate, 0, 0, 0);
        } else if (messageInfo instanceof DiagnosisPlusMsgEntity) {
            limitSummaryLines = false;
            DiagnosisPlusMsgEntity entity = (DiagnosisPlusMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getMsgContent();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
            if (appType == AppTypeEnum.DOC) {
                divideView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            } else {
                divideView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        } else if (messageInfo instanceof PsycholQaResultMsgEntity) {
            limitSummaryLines = false;
            PsycholQaResultMsgEntity entity = (PsycholQaResultMsgEntity) messageInfo;
            title = entity.getMsgTitle();
            String text = entity.getText();
            // A null or empty text becomes an empty builder, so the summary is "" instead of null.
            // The summarySpan built from it has no colour span.
            StringBuilder stringBuilder = new StringBuilder(TextUtils.isEmpty(text)? "":text);
            String wjTitle = entity.getWjTitle();
            summary = stringBuilder.toString();
            // The two-character label is always present, so summary2 is never empty. The second
            // line always shows, with its label coloured, even when the questionnaire title is
            // blank.
            summary2 = "问卷  " + (TextUtils.isEmpty(wjTitle)? "":wjTitle);
            summarySpan = new SpannableString(stringBuilder);
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary2，将其第一个到第二个字间的文本设置颜色
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof IllnessShopMessageEntity) {
            limitSummaryLines = false;
            IllnessShopMessageEntity entity = (IllnessShopMessageEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getShareContent();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof ChangeDressingInHosMsgEntity) {
            limitSummaryLines = false;
            ChangeDressingInHosMsgEntity entity = (ChangeDressingInHosMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getSummary();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
            if (appType == AppTypeEnum.DOC) {
                divideView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            } else {
                divideView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        }
        //进行跟随设置的消息展示判断
        else if (messageInfo instanceof FollowUpSetOperationDateMsgEntity) {
            FollowUpSetOperationDateMsgEntity entity = (FollowUpSetOperationDateMsgEntity) messageInfo;
            // When ChatClassTypeUtils.isHiddenShowType returns true for this app type, only
            // visible is cleared and no text is set. The row is collapsed further down.
            if (ChatClassTypeUtils.isHiddenShowType(entity.getShowType(), appType)) {
                visible = false;
            } else {
                limitSummaryLines = false;
                title = entity.getTitle();
                summary = entity.getSummary();
                detail = resources.getString(R.string.hs_chat_msg_consummate_goto_set_label);
            }
        } else if (messageInfo instanceof WoundPhotoRemindMsgEntity) {
            WoundPhotoRemindMsgEntity entity = (WoundPhotoRemindMsgEntity) messageInfo;
            title = entity.getMsgTitle();
            // A null or empty time becomes "", so the summary ends with the label and a space
            // instead of the text "null".
            String timeStr = entity.getRemindTime();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "";
            }
            summary = resources.getString(R.string.hs_chat_msg_wound_photo_remind_time_label) + " " + timeStr;
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
                // Colours indexes 0 to 4 of the summary. setSpan rejects an end index past the
                // string length, so the label plus the space must total at least four characters.
                summarySpan.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary，将其第一个到第四个字间的文本设置颜色
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof WoundPhotoResultMsgEntity) {
            WoundPhotoResultMsgEntity entity = (WoundPhotoResultMsgEntity) messageInfo;
            title = entity.getMsgTitle();
            String timeStr = entity.getShootTime();
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = "";
            }
            summary = resources.getString(R.string.hs_chat_msg_wound_photo_time_label) + " " + timeStr;
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
                // Same four-character colouring as the reminder card above, applied to the wound
                // photo time label resource.
                summarySpan.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置summary，将其第一个到第四个字间的文本设置颜色
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof FollowUpSysMsgEntity) {
            FollowUpSysMsgEntity entity = (FollowUpSysMsgEntity) messageInfo;

            // Both lines start with a two-character label and a space. Only summary2 gets a
            // coloured span; summarySpan is a plain copy, so the first line's label keeps the
            // default colour.
            summary = "项目 " + entity.getFollowupProjectName();
            summary2 = "内容 " + entity.getToOther();
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The title is fixed, the divider and footer are hidden for every app type, and detail
            // stays null, so this card has no footer label.
            title = "消息提醒";
            divideView.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
        } else if (messageInfo instanceof InformedconsentMsgEntity) {
            InformedconsentMsgEntity entity = (InformedconsentMsgEntity) messageInfo;

            title = entity.getTitle();
            // Same two-line pattern as the follow-up reminder card: a plain first line and a
            // coloured two-character label on the second.
            summary = "项目 " + entity.getProjectName();
            summary2 = "时间 " + entity.getSendDate();
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof RiskAssessmentResultsEntity) {
            RiskAssessmentResultsEntity entity = (RiskAssessmentResultsEntity) messageInfo;

            title = "风险评估结果";
            // The pattern repeats here with getTypeName on the first line and getCrtTime on the
            // second.
            summary = "项目 " + entity.getTypeName();
            summary2 = "时间 " + entity.getCrtTime();
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof WarningHandlingSuggestionsEntity) {
            WarningHandlingSuggestionsEntity entity = (WarningHandlingSuggestionsEntity) messageInfo;
            // The opinion line is added only when getRiskOpinion is non-empty. For example, type
            // name "X" with opinion "Y" gives the label and "X", a newline, then the opinion label
            // and "Y". With no opinion, the summary is the first line alone.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("项目  ");
            stringBuffer.append(entity.getTypeName());
            if (!TextUtils.isEmpty(entity.getRiskOpinion())) {
                stringBuffer.append("\n");
                stringBuffer.append("处理意见  ");
                stringBuffer.append(entity.getRiskOpinion());
            }
            title = "预警处理意见";
            summary = stringBuffer.toString();
            summary2 = "时间 " + entity.getCrtTime();
            if (!TextUtils.isEmpty(summary)) {
                summarySpan = new SpannableString(summary);
            }
            if (!TextUtils.isEmpty(summary2)) {
                summary2Span = new SpannableString(summary2);
                summary2Span.setSpan(new ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof SetOperationDateMsgEntity) {
            limitSummaryLines = false;
            SetOperationDateMsgEntity entity = (SetOperationDateMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getSummary();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
            // Reverses the DOC rule used above: on the PAT app this card shows no divider or
            // footer, and on other app types both show.
            divideView.setVisibility(appType == AppTypeEnum.PAT ? View.GONE : View.VISIBLE);
            detailLayout.setVisibility(appType == AppTypeEnum.PAT ? View.GONE : View.VISIBLE);
        } else if (messageInfo instanceof AlterOperationDateMsgEntity) {
            limitSummaryLines = false;
            AlterOperationDateMsgEntity entity = (AlterOperationDateMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getSummary();
            detail = resources.getString(R.string.hs_chat_msg_detail_label);
            divideView.setVisibility(appType == AppTypeEnum.PAT ? View.GONE : View.VISIBLE);
            detailLayout.setVisibility(appType == AppTypeEnum.PAT ? View.GONE : View.VISIBLE);
        } else if (messageInfo instanceof ReportEarlyOperationDateMsgEntity) {
            limitSummaryLines = false;
            ReportEarlyOperationDateMsgEntity entity = (ReportEarlyOperationDateMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getSummary();
            // The footer is always hidden for this class, and detail stays null.
            divideView.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
        } else if (messageInfo instanceof MedicationRemindMsgEntity) {
            // Sets only a title and a footer label. summary stays null, so the summary view is
            // cleared, and the default two-line limit stays in force.
            title = resources.getString(R.string.hs_chat_msg_drug_use_guide_label);
            detail = this.resources.getString(R.string.hs_chat_msg_detail_label);
        } else if (messageInfo instanceof AgreementMsgEntity) {
            limitSummaryLines = false;
            AgreementMsgEntity entity = (AgreementMsgEntity) messageInfo;
            title = entity.getTitle();
            summary = entity.getSummary();
            detail = this.resources.getString(R.string.hs_chat_msg_detail_agreement_label);
            // The footer shows only on the PAT app, the opposite of the two operation-date cards
            // just above.
            divideView.setVisibility(appType == AppTypeEnum.PAT ? View.VISIBLE : View.GONE);
            detailLayout.setVisibility(appType == AppTypeEnum.PAT ? View.VISIBLE : View.GONE);
        }

        // Reached only when the FollowUpSetOperationDate branch hid the card. GONE plus zero
        // height removes the row's space. The return skips the text writes, so the hidden views
        // may still hold the previous message's text.
        if (!visible) {
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
            return;
        }
        // Undoes any collapse from an earlier bind of this reused holder, including the zero
        // height that createContentView sets in edit mode.
        itemView.setVisibility(View.VISIBLE);
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // A hidden title takes no space, so a card without a title starts at the summary.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // The order of preference is summarySpan, then htmlContent, then the plain summary.
        // TextUtils.isEmpty accepts any CharSequence, so a zero-length span or HTML result falls
        // through to the next source. A null summary clears the view.
        if (!TextUtils.isEmpty(summarySpan)) {
            summaryView.setText(summarySpan);
        } else if (!TextUtils.isEmpty(htmlContent)) {
            summaryView.setText(htmlContent);
        } else {
            summaryView.setText(summary);
        }

        // Sets the limit, or removes it when the flag is cleared. Branches that clear the flag do
        // not restore the line count themselves.
        if (limitSummaryLines) {
            summaryView.setMaxLines(2);
            summaryView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            summaryView.setMaxLines(Integer.MAX_VALUE);
            summaryView.setEllipsize(null);
        }

        // The second line uses the same order of preference, except that with neither value the
        // view is hidden instead of cleared.
        if (!TextUtils.isEmpty(summary2Span)) {
            summary2View.setVisibility(View.VISIBLE);
            summary2View.setText(summary2Span);
        } else if (!TextUtils.isEmpty(summary2)) {
            summary2View.setVisibility(View.VISIBLE);
            summary2View.setText(summary2);
        } else {
            summary2View.setVisibility(View.GONE);
        }
        // Set even when the footer row is hidden. A null detail gives an empty label.
        detailView.setText(detail);
        // The same listener instance is attached again on every bind. It reads messageInfo at tap
        // time, so it holds no per-message state of its own.
        createdContentView.setOnClickListener(clickListener);
    }

    /**
     * Dispatch runs in two passes. The first is a common chain that works with any
     * chatMsgClickListener. The second is a role-specific chain chosen by whether that listener is
     * a PatientMessageHandler or a ConsultMessageHandler. No class is tested in both passes.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // With no listener the tap does nothing, and the return also skips both role-specific
            // chains.
            if (chatMsgClickListener == null) {
                return;
            } else if (messageInfo instanceof GoodsOrderMessageEntity) {
                chatMsgClickListener.onGoodsOrder((GoodsOrderMessageEntity) messageInfo);
            } else if (messageInfo instanceof ChatHistoryMessageEntity) {
                // Chat history cards pass only getOriConsId and getDocTitle, not the whole entity.
                chatMsgClickListener.onLongText(((ChatHistoryMessageEntity) messageInfo).getOriConsId(),
                        ((ChatHistoryMessageEntity) messageInfo).getDocTitle());
            } else if (messageInfo instanceof PreChatInfoEntity) {
                chatMsgClickListener.onPreChatInfo((PreChatInfoEntity) messageInfo);
            } else if (messageInfo instanceof QuestionSendMessageEntity) {
                chatMsgClickListener.onQuestionSend((QuestionSendMessageEntity) messageInfo);
            } else if (messageInfo instanceof QuestionResultMessageEntity) {
                chatMsgClickListener.onQuestionResult((QuestionResultMessageEntity) messageInfo);
            } else if (messageInfo instanceof DiaryCardEntity) {
                chatMsgClickListener.onDiaryCard((DiaryCardEntity) messageInfo);
            } else if (messageInfo instanceof PatInputDiaryCardEntity) {
                chatMsgClickListener.onPatInputDiaryCard((PatInputDiaryCardEntity) messageInfo);
            } else if (messageInfo instanceof IllnessShopMessageEntity) {
                chatMsgClickListener.onIllnessShop((IllnessShopMessageEntity) messageInfo);
            } else if (messageInfo instanceof FollowUpSetOperationDateMsgEntity) {
                chatMsgClickListener.onFollowUpSetOperationDate((FollowUpSetOperationDateMsgEntity) messageInfo);
            } else if (messageInfo instanceof WoundPhotoRemindMsgEntity) {
                chatMsgClickListener.onWoundPhotoRemind((WoundPhotoRemindMsgEntity) messageInfo);
            } else if (messageInfo instanceof WoundPhotoResultMsgEntity) {
                chatMsgClickListener.onWoundPhotoResult((WoundPhotoResultMsgEntity) messageInfo);
            } else if (messageInfo instanceof SetOperationDateMsgEntity) {
                chatMsgClickListener.onSetOperationDate((SetOperationDateMsgEntity) messageInfo);
            } else if (messageInfo instanceof AlterOperationDateMsgEntity) {
                chatMsgClickListener.onAlterOperationDate((AlterOperationDateMsgEntity) messageInfo);
            } else if (messageInfo instanceof ReportEarlyOperationDateMsgEntity) {
                chatMsgClickListener.onReportEarlyOperationDate((ReportEarlyOperationDateMsgEntity) messageInfo);
            } else if (messageInfo instanceof InformedconsentMsgEntity) {
                chatMsgClickListener.onInformedConsent((InformedconsentMsgEntity) messageInfo);
            } else if (messageInfo instanceof RiskAssessmentResultsEntity) {
                chatMsgClickListener.onRiskAssessmentResults((RiskAssessmentResultsEntity) messageInfo);
            } else if (messageInfo instanceof WarningHandlingSuggestionsEntity) {
                chatMsgClickListener.onWarningHandling((WarningHandlingSuggestionsEntity) messageInfo);
            } else if (messageInfo instanceof PrConsReportEntity) {
                chatMsgClickListener.onPrConsReport((PrConsReportEntity) messageInfo);
            }

            // If the listener implements both handler types, only the patient chain runs, because
            // the listener type is tested with if-else. Classes already matched in the first pass
            // find no match in either role chain.
            if (chatMsgClickListener instanceof PatientMessageHandler) {
                if (messageInfo instanceof RevisitCardMessageEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onRevisitCard((RevisitCardMessageEntity) messageInfo);
                } else if (messageInfo instanceof DrugOrderMessageEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onDrugOrder((DrugOrderMessageEntity) messageInfo);
                } else if (messageInfo instanceof PatEducationArticleEntity) {
                    PatEducationArticleEntity article = (PatEducationArticleEntity) messageInfo;
                    ((PatientMessageHandler) chatMsgClickListener).onPatEducationArticle(article);
                } else if (messageInfo instanceof PreChatConsummatePatEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onPreChatConsummatePat((PreChatConsummatePatEntity) messageInfo);
                } else if (messageInfo instanceof PersonalServiceEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onPersonalService((PersonalServiceEntity) messageInfo);
                } else if (messageInfo instanceof FillinIllnessMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onFillinIllness((FillinIllnessMsgEntity) messageInfo);
                } else if (messageInfo instanceof CheckInMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onCheckIn((CheckInMsgEntity) messageInfo);
                } else if (messageInfo instanceof DiagnosisPlusMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onDiagnosisPlus((DiagnosisPlusMsgEntity) messageInfo);
                } else if (messageInfo instanceof PsycholQaResultMsgEntity) {
                    ((PatientMessageHandler)chatMsgClickListener).onPsycholQaResult((PsycholQaResultMsgEntity)messageInfo);
                }else if (messageInfo instanceof ChangeDressingInHosMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onChangeDressingInHos((ChangeDressingInHosMsgEntity) messageInfo);
                } else if (messageInfo instanceof MedicationRemindMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onMedicationRemind((MedicationRemindMsgEntity) messageInfo);
                } else if (messageInfo instanceof AgreementMsgEntity) {
                    ((PatientMessageHandler) chatMsgClickListener).onAgreement((AgreementMsgEntity) messageInfo);
                }
            } else if (chatMsgClickListener instanceof ConsultMessageHandler) {
                // Consult handlers get individual fields for these two classes instead of the
                // entity: getPscriptId for drug orders, and five article fields for education
                // articles.
                if (messageInfo instanceof DrugOrderMessageEntity) {
                    DrugOrderMessageEntity medInfo = (DrugOrderMessageEntity) messageInfo;
                    ((ConsultMessageHandler) chatMsgClickListener).onLongTick(medInfo.getPscriptId());
                } else if (messageInfo instanceof PatEducationArticleEntity) {
                    PatEducationArticleEntity article = (PatEducationArticleEntity) messageInfo;
                    ((ConsultMessageHandler) chatMsgClickListener).onConsultDetail(article.getArticleId(), article.getTitle(),
                            article.getUrl(), article.getPicUrl(), article.getSummary());
                } else if (messageInfo instanceof PreviewExaMineMsgEntity) {
                    PreviewExaMineMsgEntity entity = (PreviewExaMineMsgEntity) messageInfo;
                    ((ConsultMessageHandler) chatMsgClickListener).onPreviewExamine(entity);
                }else if (messageInfo instanceof PsycholQaResultMsgEntity) {
                    // PsycholQaResultMsgEntity is handled in both role chains, so it reaches
                    // whichever handler type the listener is.
                    PsycholQaResultMsgEntity entity = (PsycholQaResultMsgEntity) messageInfo;
                    ((ConsultMessageHandler) chatMsgClickListener).onPsycholQaResult(entity);
                }
            }
        }
    };
}
