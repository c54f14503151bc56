/*
 * Renders one no-show record as a list row. createView inflates the layout and keeps four text
 * views in fields, and bindData then fills them with the record's expected date, department,
 * doctor and description.
 */
package com.wellebex.register.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.NoShowListRes;

/**
 * desc   : 违约对应viewHolder
 */
public class NoShowViewHolder extends ViewHolder<NoShowListRes> {

    private TextView dateView;

    private TextView deptView;

    private TextView docView;

    private TextView descView;

    @Override
    public View createView(LayoutInflater inflater) {
        // All four text views are looked up once here so bindData only has to set text.
        View convertView = inflater.inflate(R.layout.hs_item_register_noshow_list, null);
        dateView = convertView.findViewById(R.id.noShowItemDateTV);
        deptView = convertView.findViewById(R.id.noShowItemDeptTV);
        docView = convertView.findViewById(R.id.noShowItemDocTV);
        descView = convertView.findViewById(R.id.noShowItemDescTV);
        return convertView;
    }

    @Override
    public void bindData(int position, NoShowListRes noShowListRes, View convertView) {
        // A null record returns before any text is set, so the row keeps whatever it showed from
        // its previous bind.
        if (null == noShowListRes) {
            return;
        }
        // These fields are null until createView has run, so bindData must only be called after
        // it.
        dateView.setText(noShowListRes.getExpectDate());
        deptView.setText(noShowListRes.getDeptName());
        docView.setText(noShowListRes.getDocName());
        descView.setText(noShowListRes.getNoShowDesc());
    }
}
