/*
 * Generic dropdown list whose rows show DeptVoRes or DutyRes items, with the label picked by each
 * item's runtime type. One selected row is drawn in the primary colour with a check icon, and
 * setSelectedPosition redraws the list at once. Row 0 uses the middle text size and the other rows
 * use the small size. View lookups are cached in a holder kept in each row's tag.
 */
package com.wellebex.inquiry.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.inquiry.R;
import com.wellebex.systemset.netbiz.response.inquiry.DeptVoRes;
import com.wellebex.systemset.netbiz.response.inquiry.DutyRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出列表适配器
 */
public class SpinnerAdapter<T> extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor's argument, which is held by reference.
     */
    private List<T> items = new ArrayList<T>();
    /**
     * -1 matches no position, so no row is marked until a position is chosen.
     */
    private int selectedPosition = -1;

    public SpinnerAdapter(List<T> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_item_spinner_common, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTV);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.selectedIV);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        Resources resource = parent.getContext().getResources();
        // Picks a dimension resource, then applies it in raw pixels via COMPLEX_UNIT_PX, so the
        // value is not scaled a second time as sp.
        int textSize = (position == 0) ? R.dimen.wellebex_dimen_middle_text : R.dimen.wellebex_dimen_small_text;
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimensionPixelSize(textSize));

        if (this.selectedPosition == position) {
            holder.nameText.setTextColor(resource.getColor(R.color.wellebex_app_color_primary));
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(resource.getColor(R.color.wellebex_app_color_87_black));
            holder.checkImage.setVisibility(View.GONE);
        }

        // Items of any other type leave the text as it was, either the layout default or the text
        // of a recycled row.
        T obj = items.get(position);
        if (obj instanceof DeptVoRes) {
            DeptVoRes dept = (DeptVoRes) obj;
            holder.nameText.setText(dept.getDeptName());
        } else if (obj instanceof DutyRes) {
            DutyRes duty = (DutyRes) obj;
            holder.nameText.setText(duty.getDutyName());
        }
        return convertView;
    }

    class SpinnerViewHolder {
        TextView nameText;
        ImageView checkImage;
    }

}
