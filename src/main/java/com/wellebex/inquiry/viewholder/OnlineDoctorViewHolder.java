/*
 * Fills one doctor row in a paged RecyclerView list. The constructor inflates the layout through
 * the base class and caches its views. bindData fills text and the photo, then chooses the status
 * badge, the normal or greyed style, the price and the score from consType and the item's state.
 * The divider rule reads the adapter's page store, so it sees the same items the list pages in.
 * Rows with a negative docId are placeholders and skip all of this.
 */
package com.wellebex.inquiry.viewholder;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.refreshloadview.PageDataHolder;
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter;
import com.wellebex.refreshloadview.RecyclerViewHolderBase;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 描述：医生列表的单个医生item
 **/
public class OnlineDoctorViewHolder extends RecyclerViewHolderBase<OnlineDoctorlistRes> {

    private RoundedImageView photoView;
    private TextView nameText;
    private TextView titleText;
    private TextView deptText;
    private TextView hospitalText;
    private TextView goodAtText;
    private TextView statusText;
    private TextView priceText;
    private View contentLayout;
    private View bottomDivider;
    private DisplayImageOptions imageOptions;

    /**
     * This may be null, and then every row shows its divider.
     */
    private final PagedRecyclerViewAdapter<OnlineDoctorlistRes> adapter;
    /**
     * bindData calls consType.equals, so it must not be null.
     */
    private final String consType;
    private Context context;
    private TextView scoreText;
    private View scoreSpaceLine;
    private View coverView;

    public OnlineDoctorViewHolder(RecyclerView parent, PagedRecyclerViewAdapter<OnlineDoctorlistRes> adapter, DisplayImageOptions imageOptions, String consType, Context context) {
        super(parent, R.layout.wellebex_inquiry_item_doctor_list);
        this.adapter = adapter;
        this.imageOptions = imageOptions;
        this.consType = consType;
        this.context = context;
        photoView = itemView.findViewById(R.id.docLlItemPic);
        nameText = itemView.findViewById(R.id.docTvItemName);
        titleText = itemView.findViewById(R.id.docTvItemTitle);
        deptText = itemView.findViewById(R.id.docTvItemdept);
        hospitalText = itemView.findViewById(R.id.docTvItemhos);
        goodAtText = itemView.findViewById(R.id.docTvItemGooaAt);
        statusText = itemView.findViewById(R.id.docTvItemStatus);
        priceText = itemView.findViewById(R.id.docPriceTV);
        contentLayout = itemView.findViewById(R.id.contentLayout);
        bottomDivider = itemView.findViewById(R.id.bottomDivider);
        scoreText = itemView.findViewById(R.id.scoreTV);
        scoreSpaceLine = itemView.findViewById(R.id.scoreSpaceLine);
        // The cover view's id comes from the search module's R class, not from this module's.
        coverView = itemView.findViewById(com.wellebex.search.R.id.coverView);

    }


    /**
     * This follows the same rule as the list holder but counts items through PageDataHolder: the
     * last row has no divider, and neither does a row before a placeholder. Any failure reading
     * the next item shows the divider.
     */
    private void updateDivider(int position) {
        if (adapter == null) {
            setDividerVisible(true);
            return;
        }
        PageDataHolder<OnlineDoctorlistRes> dataHolder = adapter.getPageStore();
        if (position == dataHolder.getItemCount() - 1) {
            setDividerVisible(false);
            return;
        } else {
            try {
                OnlineDoctorlistRes next = dataHolder.getItem(position + 1);
                setDividerVisible(next.getDocId() >= 0);
            } catch (Throwable t) {
                setDividerVisible(true);
            }
        }
    }

    private void setStatusButton(boolean enabled, int textResId) {
        statusText.setEnabled(enabled);
        statusText.setText(textResId);
        statusText.setVisibility(View.VISIBLE);
        // An enabled badge uses the normal status shape, and a disabled one the "full" shape.
        statusText.setBackground(enabled ? context.getResources().getDrawable(R.drawable.wellebex_shape_dcb_status) : context.getResources().getDrawable(R.drawable.wellebex_shape_dcb_status_full));
    }

    /**
     * With isOnline false, the cover view is shown, the text uses the dimmer colour and the row
     * gets a plain grey background. With true, the cover is hidden and the row uses the selector
     * background, so press feedback applies only to online rows.
     */
    private void setSelectedStyle(boolean isOnline){
        coverView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        int onlineTextColor = context.getResources().getColor(isOnline ? com.wellebex.search.R.color.wellebex_app_color_87_black : com.wellebex.search.R.color.wellebex_app_color_54_black);
        nameText.setTextColor(onlineTextColor);
        titleText.setTextColor(onlineTextColor);
        deptText.setTextColor(onlineTextColor);
        hospitalText.setTextColor(onlineTextColor);
        priceText.setTextColor(context.getResources().getColor( isOnline ? R.color.wellebex_inquiry_doc_detail_info_select_pat : R.color.wellebex_app_color_54_black));
        if(isOnline){
            contentLayout.setBackground(context.getResources().getDrawable(R.drawable.wellebex_selector_common));
        }else {
            contentLayout.setBackgroundColor(context.getResources().getColor(R.color.wellebex_color_list_item_gray_bg));
        }
    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(final OnlineDoctorlistRes data, final int position) {
        if (data == null) {
            return;
        }
        // The application context supplies the speciality prefix string used below.
        Application application = AppManager.getInstance().getApplication();
        // A negative docId marks a placeholder row: content and divider are hidden and nothing
        // else is bound. The else branch restores the content and the divider, since this holder may
        // have shown a placeholder before.
        if (data.getDocId() < 0) {
            contentLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            return;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            // Unlike the content, the divider is not simply reset to visible; updateDivider
            // decides it at once from the next item.
            updateDivider(position);
        }
        itemView.setMinimumHeight(0);
        itemView.setBackgroundColor(Color.WHITE);
        ImageHelper.displayImage(data.getHeadPhoto(), photoView, imageOptions);
        nameText.setText(StringUtils2.isEmpty(data.getDocName()) ? "" : data.getDocName());
        titleText.setText(StringUtils2.isEmpty(data.getMediLevelName()) ? "" : data.getMediLevelName());

        // Every branch here assigns data.getSectName(), so the department text ends up as the
        // section name plus two spaces, or empty when that name is empty.
        String sectName = data.getSectName();
        if (SystemSetUtils.isKnownMessageType(consType)){
            if (!TextUtils.isEmpty(data.getSectName())){
                sectName = data.getSectName();
            } else {
                sectName = data.getSectName();
            }
        }
        if (TextUtils.isEmpty(sectName)){
            sectName = data.getSectName();
        }
        sectName = StringUtils2.isEmpty(sectName) ? "" : sectName + "  ";
        deptText.setText(sectName);

        hospitalText.setText(data.getHosName());

        String goodAt = data.getGoodAt();
        if (StringUtils2.isEmpty(goodAt)) {
            // An empty speciality hides the line entirely, instead of showing a hint.
            goodAtText.setVisibility(View.GONE);
        } else {
            goodAtText.setText(application.getString(R.string.wellebex_common_goodat_hint) + goodAt);
            goodAtText.setVisibility(View.VISIBLE);
        }

        // For OLT the badge is shown only when oltDurationStatus is 1, and the row always keeps
        // the online style. For other types, Normal gives an enabled "treating" badge and Full
        // gives a disabled "full" badge, both in online style. Any other showState hides the badge
        // and greys the row.
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            if (data.getOltDurationStatus() == 1) {
                setStatusButton(true, R.string.wellebex_inquiry_treating);
            } else {
                statusText.setVisibility(View.GONE);
            }
            setSelectedStyle(true);
        } else {
            if (OnlineChatEnums.InternetTreatmentShowState.Normal.status == data.getShowState()) {
                setStatusButton(true, R.string.wellebex_inquiry_treating);
                setSelectedStyle(true);
            } else if (OnlineChatEnums.InternetTreatmentShowState.Full.status == data.getShowState()) {

                setStatusButton(false, R.string.wellebex_inquiry_full);
                setSelectedStyle(true);
            } else {
                statusText.setVisibility(View.GONE);
                setSelectedStyle(false);
            }
        }

        // A null price hides the field. A price of 0 shows the no-price hint. Any other value is
        // shown with a yuan sign and two decimal places, as given by StringUtils2.formatDecimal.
        final Double consPrice = data.getConsPrice();
        if (consPrice == null) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setVisibility(View.VISIBLE);
            if (consPrice == 0) {
                priceText.setText(R.string.wellebex_common_no_price_hint);
            } else {
                priceText.setText(String.format("¥%s", StringUtils2.formatDecimal(consPrice, 2)));
            }
        }

        // The score's separator line is shown and hidden with the score, so no stray line appears
        // when there is no score.
        if(data.getAvgScore()!=null){
            scoreText.setText(data.getAvgScore().toString());
            scoreText.setVisibility(View.VISIBLE);
            scoreSpaceLine.setVisibility(View.VISIBLE);
        } else {
            scoreText.setVisibility(View.GONE);
            scoreSpaceLine.setVisibility(View.GONE);
        }
    }
}
