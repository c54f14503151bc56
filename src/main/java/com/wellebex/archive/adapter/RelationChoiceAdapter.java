/*
 * List adapter for relation choices that shows each CaseHistoryEnum text in a row with a check
 * icon. Row views are reused through a view holder kept in the view tag. The icon shows only on
 * the row at selectedPosition, and not at all when hideCheckmark is set.
 */
package com.wellebex.archive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.archive.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

import java.util.List;

public class RelationChoiceAdapter extends BaseAdapter {

    /**
     * -1 matches no row, so no check icon shows until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private boolean hideCheckmark = false;
    private List<CaseHistoryEnum> items;

    public RelationChoiceAdapter(List<CaseHistoryEnum> items, boolean hideCheckmark) {
        this.items = items;
        this.hideCheckmark = hideCheckmark;
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must refresh the list before the new
     * check mark appears.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public String getItem(int position) {
        // Returns the item's text rather than the item itself, and getView uses this text for the
        // row label.
        return items.get(position).getTxt();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelationViewHolder holder;
        // Only a fresh row inflates and looks up its views. A reused row takes the holder from its
        // tag, which saves repeating findViewById.
        if (convertView == null) {
            holder = new RelationViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_patient_relation_list_v1, null);
            holder.relationTextView = convertView.findViewById(R.id.patTvRelation);
            holder.checkIcon = convertView.findViewById(R.id.patIvRelationChoosed);
            convertView.setTag(holder);
        } else {
            holder = (RelationViewHolder) convertView.getTag();
        }

        // Text is set only when non-null, so a reused row with a null item keeps the label from
        // its earlier position.
        if (getItem(position) != null)
            holder.relationTextView.setText(getItem(position));

        // hideCheckmark overrides selection: with it set, even the row at selectedPosition hides
        // the icon.
        if (hideCheckmark) {
            holder.checkIcon.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class RelationViewHolder {
        public TextView relationTextView;
        public ImageView checkIcon;
    }
}
