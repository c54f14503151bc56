/*
 * Binds one evaluation row. It shows the item's name and a rating bar, and writes each star change
 * back into the item as a whole number, then shows a label for one to five stars. createView must
 * run before bindData, because bindData uses the views it caches. The optional StarChangeListener
 * is told about every update, including the one made while binding.
 */
package com.wellebex.inquiry.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.inquiry.R;
import com.wellebex.systemset.netbiz.response.inquiry.DocEvaluateRes;

public class DocEvaluateViewHolder extends ViewHolder<DocEvaluateRes.ItemsBean> {


    private TextView introText, starText;
    private RatingBar ratingBar;
    private StarChangeListener changeListener;
    private Context context;

    public DocEvaluateViewHolder(Context context) {
        this.context = context;

    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.wellebex_item_doc_evaluate,null);

        introText = (TextView)  view.findViewById(R.id.docEvaTvIntro);
        starText = (TextView)  view.findViewById(R.id.docEvaTvStarContent);
        ratingBar = view.findViewById(R.id.docEvaRTB);
        return view;
    }

    public void setStarChangeListener(StarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface StarChangeListener{
        void onStarChanged();
    }

    /**
     * The rating is cut to an int before it is stored (3.5 becomes 3), so the item keeps the
     * selection when the row is rebound. Counts outside 1 to 5, such as 0, match no case and leave
     * starText as it was.
     */
    private void updateStarText(DocEvaluateRes.ItemsBean item, RatingBar ratingBar, float rating, boolean fromUser) {
        int ratingInt = (int) rating;
        item.setSelectStartCount(ratingInt);
        // This runs on the bind-time call as well as on user changes, so a listener must cope with
        // being called with unchanged counts.
        if(changeListener != null) {
            changeListener.onStarChanged();
        }
        switch (ratingInt) {
            case 1:
                starText.setText(context.getString(R.string.hs_inquiry_very_bad));
                break;
            case 2:
                starText.setText(context.getString(R.string.hs_inquiry_not_good));
                break;
            case 3:
                starText.setText(context.getString(R.string.hs_inquiry_just_so_so));
                break;
            case 4:
                starText.setText(context.getString(R.string.hs_inquiry_evaluate_good));
                break;
            case 5:
                starText.setText(context.getString(R.string.hs_inquiry_evaluate_very_good));
                break;
        }
    }

    @Override
    public void bindData(final int position, final DocEvaluateRes.ItemsBean item, final View convertView) {
        introText.setText(TextUtils.isEmpty(item.getItemName())?"":item.getItemName());
        // A new listener is set on each bind so that a recycled view writes into the item now
        // shown, not into the one it held before.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> updateStarText(item, ratingBar1, rating, fromUser));
        ratingBar.setRating(item.getSelectStartCount());
        // The label is cleared first, so a zero-star item shows no text instead of the label left
        // by the previous row.
        starText.setText("");
        updateStarText(item, ratingBar, item.getSelectStartCount(), false);
    }
}
