/*
 * Binds each HospitalSectionListRes to a row that shows its section name, and highlights one
 * selected row. The selection is kept as an index plus the name read when it was chosen.
 * setSelectedPosition records the selection and redraws the list, while setSelectedPositionQuietly
 * only records it. getView highlights a row only when both the index and the name still match that
 * row.
 */
package com.wellebex.register.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室父级列表的Adapter，高亮显示选中的科室
 */
public class SectionListAdapter extends ArrayAdapter<HospitalSectionListRes> {

    private int primaryColor;
    /**
     * Text colours for unselected rows, loaded once from resources; selected rows use plain white
     * instead.
     */
    private ColorStateList normalTextColor;

    /**
     * -1 means nothing is selected; the setters never store a value outside 0..getCount()-1.
     */
    public int selectedPosition = -1;
    /**
     * Name captured at selection time; getView compares it with the row's current name so a stale
     * index does not highlight a different section.
     */
    private String selectedName = "";

    public SectionListAdapter(Context context, List<HospitalSectionListRes> list) {
        // A null list becomes an empty list, so getCount() and the range checks below work from
        // the start.
        super(context, 0, list == null ? new ArrayList<HospitalSectionListRes>() : list);
        primaryColor = context.getResources().getColor(R.color.wellebex_app_color_primary);
        normalTextColor = context.getResources().getColorStateList(R.color.wellebex_app_color_87_black);
    }

    /**
     * Reads the name from the current item at the index, not the cached selectedName; returns null
     * when nothing is selected or the index is past the end.
     */
    public String getSelectedSectName() {
        if (selectedPosition >= 0 && selectedPosition < getCount()) {
            return getItem(selectedPosition).getSectName();
        } else {
            return null;
        }
    }

    public String getSelectedName() {
        if (selectedPosition >= 0 && selectedPosition < getCount()) {
            return getItem(selectedPosition).getSectName();
        } else {
            return null;
        }
    }

    /**
     * An index that is now past the end, for example 5 after the list shrank to 3 items, reports
     * as -1; the -1 default passes through unchanged.
     */
    public int getSelectedPosition() {
        if (selectedPosition < getCount()) {
            return selectedPosition;
        } else {
            return -1;
        }
    }

    /**
     * Out-of-range positions are ignored and keep the previous selection; a valid one redraws
     * every row so the old highlight is cleared.
     */
    public void setSelectedPosition(int pos) {
        if (pos >= 0 && pos < getCount()) {
            selectedPosition = pos;
            selectedName = getItem(pos).getSectName();
            notifyDataSetChanged();
        }
    }

    /**
     * Same as setSelectedPosition but without notifyDataSetChanged(), so the caller must refresh
     * the list for the highlight to change.
     */
    public void setSelectedPositionQuietly(int pos) {
        if (pos >= 0 && pos < getCount()) {
            selectedPosition = pos;
            selectedName = getItem(pos).getSectName();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder;

        // Inflates and looks up views only for a new row; recycled rows reuse the holder stored in
        // the view's tag.
        if (convertView == null) {
            holder = new SectionViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.wellebex_item_offcate_parent_list_v1, null);
            holder.blockView = convertView.findViewById(R.id.blockView);
            holder.nameView = (TextView) convertView.findViewById(R.id.officeParentNameTV);
            holder.dividerView = convertView.findViewById(R.id.dividerLine);
            holder.itemLayout = convertView.findViewById(R.id.parentItemRL);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        // 科室的 名称
        String itemName;
        // Guard so a position past the end shows an empty name instead of calling getItem out of
        // range.
        if (position < getCount()) {
            itemName = getItem(position).getSectName();
        } else {
            itemName = "";
        }

        holder.nameView.setText(itemName);

        // Example: position 2 selected with name "A"; if the list is replaced and item 2 is now
        // "B", the names differ and no row is highlighted.
        if (selectedName != null && selectedName.equals(itemName) && selectedPosition == position) {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.blockView.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.wellebex_app_color_primary));
        } else {
            holder.nameView.setTextColor(normalTextColor);
            holder.blockView.setVisibility(View.INVISIBLE);
            holder.itemLayout.setBackgroundColor(getContext().getResources().getColor(R.color.wellebex_office_parent_list_bg));
        }
        // The last row has no divider; every other row has its divider set visible again, because
        // recycled views may carry GONE from an earlier last row.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 每条数据对应的组件的“容器”
     */
    private class SectionViewHolder {
        private View blockView;
        private TextView nameView;
        private View dividerView;
        private RelativeLayout itemLayout;
    }
}
