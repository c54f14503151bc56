/*
 * Adapts a list of strings to rows of small_department_list_item, one per name, reusing recycled
 * rows.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

/** The names of the sub-departments, one row each. */
public class Small_Dep_Adapter extends BaseAdapter {
    private final Context context;
    /**
     * Must not be null; getCount reads its size.
     */
    private final List<String> names;

    public Small_Dep_Adapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() { return names.size(); }

    @Override
    public Object getItem(int position) { return names.get(position); }

    /**
     * Row ids are just positions; they are not stable if the list changes.
     */
    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.small_department_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.sm_id)).setText(names.get(position));
        return convertView;
    }
}
