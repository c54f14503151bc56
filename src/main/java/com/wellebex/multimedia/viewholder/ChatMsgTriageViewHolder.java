/*
 * Renders a triage chat message: a title, an optional coupon tip with one keyword drawn in red,
 * and a list of doctors shown inside the message bubble. createContentView inflates the layout at
 * two thirds of the screen width and keeps the child views in fields. bindMessageContent fills
 * those fields from the message's TriageMessageEntity on every bind, so the fields must already be
 * set when it runs. When appType is PAT, a tap on a doctor row goes to a PatientMessageHandler
 * with the message's consId and triageId. When appType is DOC, a long press on a row is passed on
 * to the list's parent view.
 */
package com.wellebex.multimedia.viewholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chatui.PatientMessageHandler;

import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.TriageDoctorEntity;
import com.wellebex.multimedia.entity.im.TriageMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.AppTypeEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;

public class ChatMsgTriageViewHolder extends ChatMsgBaseViewHolder {
    /**
     * These views are looked up once in createContentView and reused by every later bind, so they
     * stay null until that method has run.
     */
    private View itemRoot;
    private LinearLayout couponTipsContainer;
    private TextView titleText;
    private TextView couponTipsText;
    private ListView docListView;

    public ChatMsgTriageViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * 创建医生列表Item ViewHolder
     */
    private ViewHolder createDocListHolder(int position) {
        // The position is ignored, so every row gets a new ChatMsgDocListViewHolder tied to the
        // same activity.
        return new ChatMsgDocListViewHolder(activity);
    }

    /**
     * A tap is forwarded only when the row's item is a TriageDoctorEntity and the click listener
     * is a PatientMessageHandler. Otherwise the tap is dropped without any feedback.
     */
    private void onDocItemClick(Long consId, Long triageId, AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof TriageDoctorEntity) {
            TriageDoctorEntity triageDoctorEntity = (TriageDoctorEntity) item;
            if (chatMsgClickListener instanceof PatientMessageHandler) {
                ((PatientMessageHandler) chatMsgClickListener).onTriageDoctor(triageDoctorEntity, consId, triageId);
            }
        }
    }

    /**
     * Passes a long press on a doctor row to the view that holds the ListView, so the whole
     * message handles it. A failed cast or call is logged rather than thrown. Returning false
     * leaves the event marked as not consumed.
     */
    private static boolean onDocItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ((View) parent.getParent()).performLongClick();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
        return false;
    }

    @Override
    protected void bindMessageContent(MultimediaChatMsgEntity<Object> msgEntity, int clickOffset) {
        // When shouldShowItemOfClass returns true, binding stops here, and the views keep whatever
        // content they were last given.
        if (shouldShowItemOfClass(edit, msgEntity.getMessageInfo(), TriageMessageEntity.class)) {
            return;
        }

        final TriageMessageEntity entity = (TriageMessageEntity) msgEntity.getMessageInfo();
        titleText.setText(entity.getTitle());

        if (entity.isCouponTips()) {
            couponTipsContainer.setVisibility(View.VISIBLE);
            // The tips text is read back from the TextView, so the highlight is built from what
            // the view currently shows, trimmed.
            final String tipsStr = couponTipsText.getText().toString().trim();
            final String keyword = activity.getString(R.string.hs_chat_msg_coupon);
            // 高亮优惠券关键字
            SpannableString spannableString = new SpannableString(tipsStr);
            // The keyword must appear in the tips text, because indexOf returns -1 otherwise and
            // that is not a valid span start. For example, with tips "get a coupon" and keyword
            // "coupon", the span runs from 6 to 12. INCLUSIVE_INCLUSIVE also colours text later
            // inserted at either edge.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), tipsStr.indexOf(keyword),
                    tipsStr.indexOf(keyword) + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            couponTipsText.setText(spannableString);
        } else {
            couponTipsContainer.setVisibility(View.GONE);
        }

        // A new adapter is built on each bind, so recycled holders never show rows from an earlier
        // message.
        SimpleListAdapter<TriageDoctorEntity> adapter = new SimpleListAdapter<>();
        adapter.setHolderFactory((index) -> createDocListHolder(index));
        adapter.replaceItems(entity.getDocs());
        docListView.setAdapter(adapter);
        // This runs after setAdapter, so it works against the rows of the doctor list just bound.
        ChatClassTypeUtils.adjustListViewHeight(docListView);

        // Only the listener for the current appType is set here. consId and triageId are copied
        // into final locals, so each tap reports the ids of the message bound at that time.
        if (appType == AppTypeEnum.PAT) {
            final Long consId = entity.getConsId();
            final Long triageId = entity.getTriageId();
            docListView.setOnItemClickListener((parent, view, position, id) -> onDocItemClick(consId, triageId, parent, view, position, id));
        } else if (appType == AppTypeEnum.DOC) {
            docListView.setOnItemLongClickListener((parent, view, position, id) -> onDocItemLongClick(parent, view, position, id));
        }
    }

    @Override
    protected View createContentView() {
        // The layout is inflated with no parent, which is why its LayoutParams are set explicitly
        // on the next lines. With a 1080-pixel screen, the minimum and fixed width are both 1080 *
        // 2 / 3 = 720.
        itemRoot = layoutInflater.inflate(R.layout.hs_item_chat_msg_triage, null);
        itemRoot.setMinimumWidth(ChatClassTypeUtils.getScreenWidth() * 2 / 3);
        itemRoot.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleText = ((TextView) itemRoot.findViewById(R.id.titleTxt));
        couponTipsContainer = itemRoot.findViewById(R.id.couponTipsContainer);
        couponTipsText = itemRoot.findViewById(R.id.couponTipsTxt);

        docListView = ((ListView) itemRoot.findViewById(R.id.docListLv));
        // The list is narrower than the item by two small spacings. For example, 720 minus 2 * 16
        // gives 688 if the spacing resolves to 16 pixels.
        docListView.setLayoutParams(new LinearLayout.LayoutParams(ChatClassTypeUtils.getScreenWidth() * 2 / 3 - resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_spacing) * 2
                , ViewGroup.LayoutParams.WRAP_CONTENT));

        // In edit mode the holder's own itemView is collapsed to zero height. Otherwise it wraps
        // its content.
        if (edit)
            itemView.getLayoutParams().height = 0;
        else
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return itemRoot;
    }
}
