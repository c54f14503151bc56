/*
 * Builds and fills one doctor row for an adapter-backed list. createView inflates the layout and
 * caches its views, and bindData then fills the photo, name, title, department, hospital,
 * consultation count and speciality. A row whose docId is negative is a placeholder, with its
 * content and divider hidden. The bottom divider depends on the next item: it is hidden on the
 * last row and above a placeholder, and is shown when no adapter was given. The status text is
 * always set to the enabled "treating" string.
 */
package com.wellebex.inquiry.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 描述：医生列表的单个医生item
 *
 **/
@SuppressLint("InflateParams")
public class DoctorListViewHolder extends ViewHolder<OnlineDoctorlistRes> {

    private RoundedImageView photoView;
    private TextView nameText;
    private TextView titleText;
    private TextView deptText;
    private TextView hospitalText;
    private TextView statusText;
    private TextView amountText;
    private TextView goodAtText;
    private TextView priceText;
    private View contentLayout;
    private View bottomDivider;
    private DisplayImageOptions imageOptions;

    /**
     * This may be null when the three-argument constructor is used, and then updateDivider always
     * shows the divider.
     */
    private final BaseAdapter adapter;
    private final String listLabel;
    private Context context;

    public DoctorListViewHolder(Context context, DisplayImageOptions imageOptions, String listLabel) {
        this(context, imageOptions, listLabel, null);
    }

    public DoctorListViewHolder(Context context, DisplayImageOptions imageOptions, String listLabel, BaseAdapter adapter) {
        this.context = context;
        this.imageOptions = imageOptions;
        this.listLabel = listLabel;
        this.adapter = adapter;
    }

    /**
     * Example: with 5 items, position 4 hides the divider. At position 2, if item 3 has docId -1,
     * the divider is hidden so no line sits above a placeholder.
     */
    private void updateDivider(int position) {
        if (adapter == null) {
            setDividerVisible(true);
            return;
        }
        if (position == adapter.getCount() - 1) {
            setDividerVisible(false);
            return;
        } else {
            try {
                // The adapter's item is cast to OnlineDoctorlistRes. If that fails, or the next
                // item is null, the catch below falls back to showing the divider.
                OnlineDoctorlistRes next = (OnlineDoctorlistRes) adapter.getItem(position + 1);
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
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.wellebex_inquiry_item_doctor_list, null);
        photoView = convertView.findViewById(R.id.docLlItemPic);
        nameText = convertView.findViewById(R.id.docTvItemName);
        titleText = convertView.findViewById(R.id.docTvItemTitle);
        deptText = convertView.findViewById(R.id.docTvItemdept);
        hospitalText = convertView.findViewById(R.id.docTvItemhos);
        amountText = convertView.findViewById(R.id.docTvItemAmount);
        priceText = convertView.findViewById(R.id.docConsPrice);
        goodAtText = convertView.findViewById(R.id.docTvItemGooaAt);
        statusText = convertView.findViewById(R.id.docTvItemStatus);
        contentLayout = convertView.findViewById(R.id.contentLayout);
        bottomDivider = convertView.findViewById(R.id.bottomDivider);
        return convertView;
    }


    public void setDividerVisible(boolean visible) {
        if (visible) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(final int position, final OnlineDoctorlistRes data, final View convertView) {
        if (data == null) {
            return;
        }
        // For a placeholder, nothing else is bound and the divider logic is skipped, so the hidden
        // views stay hidden.
        if (data.getDocId() < 0) {
            contentLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            return;
        } else {
            // Views are restored here because a recycled row may last have shown a placeholder.
            // The divider set here is then refined by updateDivider at the end.
            contentLayout.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // The minimum height and background are reset on every bind so that a reused view starts
        // from the same look.
        convertView.setMinimumHeight(0);
        convertView.setBackgroundColor(Color.WHITE);
        ImageHelper.displayImage(data.getHeadPhoto(), photoView, imageOptions);
        nameText.setText(StringUtils2.isEmpty(data.getDocName()) ? "" : data.getDocName());
        titleText.setText(StringUtils2.isEmpty(data.getMediLevelName()) ? "" : data.getMediLevelName());
        // A null or negative count shows "0", so a value of -3 is displayed as 0.
        amountText.setText(data.getOltCount() == null || data.getOltCount() < 0 ? "0" : (data.getOltCount() + ""));

        // Two trailing spaces separate the department from the hospital text. An empty department
        // gives no spaces at all.
        String sectName = StringUtils2.isEmpty(data.getSectName()) ? "" : data.getSectName() + "  ";
        deptText.setText(sectName);

        String hosName = StringUtils2.isEmpty(data.getHosName()) ? "" : data.getHosName();
        hospitalText.setText(hosName);

        String goodAt = data.getGoodAt();
        // When the speciality is empty, a no-data hint is shown after the prefix instead of
        // leaving the prefix bare.
        if (StringUtils2.isEmpty(goodAt)) {
            goodAt = convertView.getContext().getString(R.string.wellebex_common_nodata_hint);
        }
        goodAtText.setText(context.getString(R.string.wellebex_common_goodat_hint) + goodAt);

        // This holder always shows the status as enabled "treating", whatever the data says.
        setStatusButton(true, R.string.wellebex_inquiry_treating);

        // This runs last so that its divider choice overrides the VISIBLE set earlier in this
        // method.
        updateDivider(position);
    }
}
