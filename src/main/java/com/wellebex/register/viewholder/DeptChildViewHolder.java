/*
 * Shows one department entry in a child list: createView inflates the row layout and keeps its
 * name text view in a field, and bindData, which must run after it, writes the entry's department
 * name into that view.
 */
package com.wellebex.register.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;

/**
 * desc   :  科室子列表adapter对应的viewholder
 */
public class DeptChildViewHolder extends ViewHolder<DeptmentRes> {

    private TextView officeNameView;

    @Override
    public View createView(LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.wellebex_item_child_dept_list, null);
        officeNameView = convertView.findViewById(R.id.officeNameTV);
        return convertView;
    }

    @Override
    public void bindData(int position, DeptmentRes deptmentRes, View view) {
        officeNameView.setText(deptmentRes.getDeptName());
    }
}
