/*
 * Fills one doctor row in a list. createView inflates the row and caches its child views in
 * fields, so it must run before bindData. bindData loads the photo through ImageLoader, using the
 * male doctor logo for all three display-option images. It shows the name, or an empty string when
 * it is blank. It shows the price as a two-colour unit-plus-amount string. Level, hospital and
 * specialty are each hidden when blank.
 */
package com.wellebex.multimedia.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.entity.im.TriageDoctorEntity;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatMsgDocListViewHolder extends ViewHolder<TriageDoctorEntity> {
    private Context context;
    private RoundedImageView photoView;
    private TextView nameView;
    private TextView priceView;
    private TextView levelView;
    private TextView hospitalView;
    private TextView goodAtView;

    /**
     * The context is kept only to build the good-at prefix; the price unit is read from the bound
     * view's context instead.
     */
    public ChatMsgDocListViewHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.hs_item_chat_msg_doc, null);
        photoView = view.findViewById(R.id.docPicLl);
        nameView = view.findViewById(R.id.docNameTv);
        priceView = view.findViewById(R.id.priceTv);
        levelView = view.findViewById(R.id.docTitleTv);
        hospitalView = view.findViewById(R.id.docHosTv);
        goodAtView = view.findViewById(R.id.docGooaAtTv);
        return view;
    }

    @Override
    public void bindData(int i, TriageDoctorEntity entity, View view) {
        ImageLoader.getInstance().
                displayImage(entity.getHeadPhoto(), photoView, ImageOptionsUtil.getDisplayOptions(R.drawable.hs_doc_logo_male, R.drawable.hs_doc_logo_male, R.drawable.hs_doc_logo_male));
        nameView.setText(StringUtils2.isBlank(entity.getName()) ? "" : entity.getName());

        // 设置颜色
        final String unitText = view.getContext().getString(R.string.hs_chat_msg_money_unit_hint);
        String price = entity.getPrice();
        // A null price hides the price view. An empty string still shows the unit on its own.
        if (null != price) {
            priceView.setVisibility(View.VISIBLE);
            // Only the text before the first 元 is kept; for example, "50元" becomes "50" and
            // "30元/次" becomes "30".
            if (price.indexOf("元") >= 0) {
                String[] arrays = price.split("元");
                price = arrays[0];
            }

            // The unit hint comes first and the amount follows; the two spans below split the text
            // at unitText.length().
            final SpannableString hintStr = new SpannableString(unitText + price);
            final ForegroundColorSpan whiteSpan = new ForegroundColorSpan(priceView.getResources().getColor(R.color.wellebex_app_color_54_black));
            // The unit prefix is coloured with wellebex_app_color_54_black.
            hintStr.setSpan(whiteSpan, 0, unitText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            final ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF0000);
            // Everything after the unit, which is the amount, is opaque red.
            hintStr.setSpan(redSpan, unitText.length(), hintStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            priceView.setText(hintStr);
        } else {
            priceView.setVisibility(View.GONE);
        }

        if (StringUtils2.isBlank(entity.getMediLevelName())) {
            levelView.setVisibility(View.GONE);
        } else {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(entity.getMediLevelName());
        }

        if (StringUtils2.isBlank(entity.getHosName())) {
            hospitalView.setVisibility(View.GONE);
        } else {
            hospitalView.setVisibility(View.VISIBLE);
            hospitalView.setText(entity.getHosName());
        }


        // Each optional line toggles its visibility on every bind, so a recycled row never keeps
        // the previous doctor's fields visible.
        if (StringUtils2.isBlank(entity.getGoodAt())) {
            goodAtView.setVisibility(View.GONE);
        } else {
            // The specialty line is the good-at hint string followed by the raw specialty text.
            goodAtView.setText(context.getString(R.string.hs_chat_msg_good_at_hint) + entity.getGoodAt());
            goodAtView.setVisibility(View.VISIBLE);
        }
    }
}
