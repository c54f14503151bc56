/*
 * Lists departments for online inquiry and highlights one selected row with the primary colour and
 * a check icon. Row 0 always gets larger text. Each row's name and check views are cached in a
 * holder stored as the row's tag, so recycled rows skip the lookups. The selection is only an
 * index held here, and the caller picks it through setSelectedPosition.
 */
package com.wellebex.inquiry.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.inquiry.R;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDeptlistRes;

import java.util.List;

/**
 * 科室列表Adapter
 */
public class OnlineDeptAdapter extends BaseAdapter {

    private List<OnlineDeptlistRes> depts;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public OnlineDeptAdapter(List<OnlineDeptlistRes> depts) {
        this.depts = depts;
    }

    @Override
    public OnlineDeptlistRes getItem(int position) {
        return this.depts.get(position);
    }

    /**
     * Only stores the index; no notify happens here, so rows already on screen keep their old
     * highlight until the list redraws.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return depts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OnlineDeptViewHolder holder;
        if (convertView == null) {
            holder = new OnlineDeptViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_inquiry_item_dislist, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.onlineDissNameTxt);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.onlineChooseDisImg);
            convertView.setTag(holder);
        } else {
            holder = (OnlineDeptViewHolder) convertView.getTag();
        }

        OnlineDeptlistRes dept = depts.get(position);
        if (dept != null) {
            // Both branches set a size every time, because a recycled row may carry either size.
            // setTextSize(float) takes sp, so these are 16 sp and 14 sp.
            if (position == 0) {
                holder.nameText.setTextSize(16.0f);
            } else {
                holder.nameText.setTextSize(14.0f);
            }

            holder.nameText.setText(dept.getDeptName());
            // Colour and check visibility are also reset on every bind, so a recycled row never
            // keeps another row's highlight.
            if (this.selectedPosition == position) {
                holder.nameText.setTextColor(parent.getContext().getResources().getColor(R.color.wellebex_app_color_primary));
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setTextColor(parent.getContext().getResources().getColor(R.color.wellebex_app_color_87_black));
                holder.checkImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class OnlineDeptViewHolder {
        TextView nameText;
        ImageView checkImage;
    }

}
