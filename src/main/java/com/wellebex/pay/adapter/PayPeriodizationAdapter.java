/*
 * Feeds a list of installment options into an Android list view, one row per option showing a
 * title, a fee line and a check mark. The caller picks a row through setSelectedPosition, which
 * stores the index and asks the list to redraw, so getView swaps the checked and unchecked images.
 * Rows are recycled: the first inflation stores a ViewHolder as the view's tag, and later calls
 * read it back instead of looking the views up again.
 */
package com.wellebex.pay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.util.ListUtils;
import com.wellebex.pay.response.PayPeriodizationListRes;
import com.wellebex.pay.v4.R;

import java.util.List;

/**
 * 分期支付方式适配器
 */
public class PayPeriodizationAdapter extends BaseAdapter {

    private List<PayPeriodizationListRes> periodizations;
    /**
     * -1 matches no row, so nothing is checked until a position is set.
     */
    private int selectedPosition = -1;

    public PayPeriodizationAdapter(List<PayPeriodizationListRes> periodizations) {
        this.periodizations = periodizations;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(periodizations) ? 0 : periodizations.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check here; with a non-empty list, an out-of-range position throws from
        // List.get.
        return ListUtils.isEmpty(periodizations) ? null : periodizations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_pay_bystages, null);
            holder.titleView = convertView.findViewById(R.id.itemTitleTextView);
            holder.contentView = convertView.findViewById(R.id.itemContentTextView);
            holder.checkView = convertView.findViewById(R.id.itemIvCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayPeriodizationListRes res = (PayPeriodizationListRes) getItem(position);
        // When the item is null the row is returned untouched, so a recycled view keeps its old
        // text and image.
        if (res != null) {
            // The title is the stage, then a localized string, then the per-installment amount if
            // present; a null stage leaves the title empty even when each is set.
            StringBuffer sub = new StringBuffer();
            if (res.getStage() != null) {
                sub.append(res.getStage());
                sub.append(parent.getContext().getString(R.string.wellebex_pay_bystages_title));
                if (!TextUtils.isEmpty(res.getEach())) {
                    sub.append(res.getEach());
                }
            }
            holder.titleView.setText(sub.toString());
            // The fee text uses the fullwidth yuan sign: a service of "3.5" gives "￥3.5/", and an
            // empty one gives "￥ /".
            String content = TextUtils.isEmpty(res.getService()) ?
                    "\uffe5 /" : "\uffe5" + res.getService() + "/";
            holder.contentView.setText(parent.getContext().getString(R.string.wellebex_pay_bystages_content, content));
            if (selectedPosition == position) {
                holder.checkView.setImageResource(R.drawable.wellebex_app_checked);
            } else {
                holder.checkView.setImageResource(R.drawable.wellebex_app_unchecked);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView checkView;
    }
}
