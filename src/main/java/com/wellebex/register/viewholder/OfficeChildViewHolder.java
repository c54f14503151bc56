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

public class OfficeChildViewHolder extends ViewHolder<DeptmentRes> {

    /**
     * Set once by createView and reused by every bindData call, so createView must run before
     * bindData.
     */
    private TextView officeNameView;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the row root's layout_ attributes are not applied against
        // a container.
        View convertView = inflater.inflate(R.layout.wellebex_item_offcate_child_list_v1, null);
        officeNameView = convertView.findViewById(R.id.officeNameTV);
        return convertView;
    }

    @Override
    public void bindData(int position, DeptmentRes deptmentRes, View view) {
        // deptmentRes is not null-checked here.
        officeNameView.setText(deptmentRes.getDeptName());
    }
}
