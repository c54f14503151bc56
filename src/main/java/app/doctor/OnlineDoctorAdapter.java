/*
 * Builds and fills one row of a doctor list from an OnlineDoctorlistRes. createView inflates the
 * row layout and stores its child views in fields, so it must run before bindData, which reads
 * those fields. bindData hides rows with a negative doctor id. Otherwise it sets the image, the
 * text, the price and the score, and picks the status label and row styling from consType and the
 * item's state through setStatusButton and applyStatusStyle. When an outer BaseAdapter is given,
 * its count is used only to hide the bottom divider on the last row.
 */
package app.doctor;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 功能描述:在线医生适配器
 */
public class OnlineDoctorAdapter extends ViewHolder<OnlineDoctorlistRes> {

    private TextView nameView;
    private TextView titleView;
    private TextView deptView; //科室
    private TextView hospitalView;
    private TextView goodAtView;
    private RoundedImageView headImage;
    private TextView statusView;
    private TextView priceView;
    private TextView scoreView;
    /**
     * Compared with the OLT consultation type name in bindData to decide which item field drives
     * the status label; it must be non-null, since equals is called on it.
     */
    private final String consType;
    /**
     * Optional; only its getCount is read, to find the last row. When it is null, the divider is
     * shown on every row.
     */
    private final BaseAdapter adapter;
    private View coverView;
    private View bottomDivider;
    private View contentLayout;
    /**
     * Used for every drawable and colour lookup, so it must be non-null before bindData runs.
     */
    private Context context;
    private DisplayImageOptions imageOptions;

    /**
     * Passes a null adapter, so rows built this way never hide their bottom divider.
     */
    public OnlineDoctorAdapter(Context context, DisplayImageOptions displayImageOptions, String consType) {
        this(context, displayImageOptions, consType, null);
    }


    public OnlineDoctorAdapter(Context context, DisplayImageOptions imageOptions, String consType, BaseAdapter adapter) {
        this.context = context;
        this.imageOptions = imageOptions;
        this.consType = consType;
        this.adapter = adapter;
    }

    /**
     * Runs after bindData has made the divider visible, so it can only hide it. With an adapter of
     * 5 items, position 4 hides it and positions 0 to 3 keep it. With no adapter it sets it
     * visible again.
     */
    private void updateFooter(int position) {
        if (adapter == null) {
            setBottomDividerVisible(true);
        } else {
            if (position == adapter.getCount() - 1) {
                setBottomDividerVisible(false);
            }
        }
    }

    /**
     * content is a string resource id. An enabled label gets the normal status shape and a
     * disabled one the full shape; either way the label is made visible, so a label hidden by an
     * earlier bind reappears.
     */
    private void setStatusButton(boolean enabled, int content) {
        statusView.setEnabled(enabled);
        statusView.setText(content);
        statusView.setVisibility(View.VISIBLE);
        statusView.setBackground(
                enabled ? context.getResources().getDrawable(R.drawable.wellebex_shape_dcb_status) :
                        context.getResources().getDrawable(R.drawable.wellebex_shape_dcb_status_full)
        );
    }

    /**
     * false shows the cover view, uses the 54-black colour resources for text and price, and sets
     * a flat grey background. true hides the cover, uses the 87-black and select-pat colours, and
     * restores the selector background.
     */
    private void applyStatusStyle(boolean isEnabled) {
        coverView.setVisibility(isEnabled ? View.GONE : View.VISIBLE);

        int textColor = context.getResources().getColor(
                isEnabled ? R.color.wellebex_app_color_87_black : R.color.wellebex_app_color_54_black
        );
        nameView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        deptView.setTextColor(textColor);
        hospitalView.setTextColor(textColor);
        priceView.setTextColor(
                context.getResources().getColor(isEnabled
                        ? R.color.wellebex_inquiry_doc_detail_info_select_pat
                        : R.color.wellebex_app_color_54_black)
        );

        if (isEnabled) {
            contentLayout.setBackground(context.getResources().getDrawable(R.drawable.wellebex_selector_common));
        } else {
            contentLayout.setBackgroundColor(context.getResources().getColor(R.color.wellebex_color_list_item_gray_bg));
        }
    }


    @Override
    public View createView(LayoutInflater inflater) {
        // With a null root, the layout_ attributes of the item's root view are not turned into
        // layout params here.
        View contentView = inflater.inflate(R.layout.wellebex_inquiry_search_item_doctor_list, null);

        headImage = contentView.findViewById(R.id.docLlItemPic);
        nameView = contentView.findViewById(R.id.docTvItemName);
        titleView = contentView.findViewById(R.id.docTvItemTitle);
        deptView = contentView.findViewById(R.id.docTvItemdept);
        hospitalView = contentView.findViewById(R.id.docTvItemhos);
        goodAtView = contentView.findViewById(R.id.docTvItemGooaAt);
        statusView = contentView.findViewById(R.id.docTvItemStatus);
        priceView = contentView.findViewById(R.id.docPriceTV);
        contentLayout = contentView.findViewById(R.id.contentLayout);
        bottomDivider = contentView.findViewById(R.id.bottomDivider);
        scoreView = contentView.findViewById(R.id.scoreTV);
        coverView = contentView.findViewById(R.id.coverView);

        return contentView;
    }


    public void setBottomDividerVisible(boolean bool) {
        if (bool) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(int position, OnlineDoctorlistRes data, View contentView) {
        // A null item returns at once and leaves the views as the previous bind left them.
        if (data == null) {
            return;
        }

        // Only used for the good-at hint string below; all other resources come from context.
        Application app = AppManager.getInstance().getApplication();
        // A negative doctor id collapses both the content and the divider, leaving an empty row.
        if (data.getDocId() < 0) {
            contentLayout.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            // Visibility is set again here and in the branches below, so content, divider, status
            // label, price or good-at text hidden by an earlier bind is shown again where needed.
            contentLayout.setVisibility(View.VISIBLE);
            setBottomDividerVisible(true);
            updateFooter(position);
            contentView.setMinimumHeight(0);
            contentView.setBackgroundColor(Color.WHITE);

            ImageHelper.displayImage(data.getHeadPhoto(), headImage, imageOptions);
            // Empty names become an empty string and are not passed through toDisplayText.
            nameView.setText(StringUtils2.isEmpty(data.getDocName()) ? "" : StringUtils2.toDisplayText(data.getDocName()));
            titleView.setText(StringUtils2.isEmpty(data.getMediLevelName()) ? "" : StringUtils2.toDisplayText(data.getMediLevelName()));

            String deptFullName;
            if (!TextUtils.isEmpty(data.getSectName())) {
                deptFullName = data.getSectName();
            } else {
                deptFullName = data.getSectName();
            }

            if (TextUtils.isEmpty(deptFullName)) {
                deptFullName = data.getSectName();
            }

            // A non-empty department gets two trailing spaces before display; an empty one becomes
            // an empty string.
            deptFullName = StringUtils2.isEmpty(deptFullName) ? "" : deptFullName + "  ";
            deptView.setText(StringUtils2.toDisplayText(deptFullName));

            hospitalView.setText(StringUtils2.toDisplayText(data.getHosName()));
            String goodAt = data.getGoodAt();

            if (StringUtils2.isEmpty(goodAt)) {
                goodAtView.setVisibility(View.GONE);
            } else {
                goodAtView.setVisibility(View.VISIBLE);
                // The hint string is joined directly to the good-at text with no separator.
                goodAtView.setText(StringUtils2.toDisplayText(app.getString(R.string.wellebex_common_goodat_hint) + goodAt));
            }
            // For the OLT type only oltDurationStatus counts: 1 shows an enabled treating label,
            // any other value hides the label, and the row is never greyed.
            if (consType.equals(ChatMessageConsType.OLT.getName())) {
                if (data.getOltDurationStatus() == 1) {
                    setStatusButton(true, R.string.wellebex_inquiry_treating);
                } else {
                    statusView.setVisibility(View.GONE);
                }

                applyStatusStyle(true);
            } else {
                // Other types follow showState. Normal gives an enabled treating label. Full gives
                // a disabled full label on a row that still looks active. Any other state hides
                // the label and greys the row behind the cover view.
                if (OnlineChatEnums.InternetTreatmentShowState.Normal.status == data.getShowState()) {
                    setStatusButton(true, R.string.wellebex_inquiry_treating);
                    applyStatusStyle(true);
                } else if (OnlineChatEnums.InternetTreatmentShowState.Full.status == data.getShowState()) {
                    //满
                    setStatusButton(false, R.string.wellebex_inquiry_full);
                    applyStatusStyle(true);
                } else {
                    statusView.setVisibility(View.GONE);
                    applyStatusStyle(false);
                }
            }

            // A null price hides the field and exactly 0 shows the no-price hint. Any other value
            // gets a yen sign in front of what formatDecimal returns when given 2. The comparison
            // with 0 unboxes the Double.
            Double price = data.getConsPrice();
            if (price == null) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                if (price == 0) {
                    priceView.setText(R.string.wellebex_common_no_price_hint);
                } else {
                    priceView.setText(String.format("¥%s", StringUtils2.formatDecimal(price, 2)));
                }
            }
            // A missing score shows 0.0; otherwise Double.toString is used, so 4.5 shows as 4.5
            // and 5 as 5.0.
            Double score = data.getAvgScore();
            if (score != null) {
                scoreView.setText(score.toString());
            } else {
                scoreView.setText("0.0");
            }
        }

    }
}
