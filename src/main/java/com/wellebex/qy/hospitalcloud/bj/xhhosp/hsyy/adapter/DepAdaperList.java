/*
 * Shows a list of strings, one row per entry, each put into the deptext TextView of an inflated
 * depadapterlist row. The constructor keeps the caller's list itself, so later changes to that
 * list show up only after the adapter is told its data changed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.ArrayList;
import java.util.List;

public class DepAdaperList extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    List<String> deplist=new ArrayList<String>();
    String searchTxt;
    
    public DepAdaperList(Context context,  List<String> deplist,String searchTxt) {

        mInflater = LayoutInflater.from(context);
        this.context=context;
        this.deplist=deplist;
       this.searchTxt=searchTxt;

    }

    
    
    @Override
    public int getCount() {
    	return  deplist.size();
    }

    @Override
    public Object getItem(int position) {
         return deplist.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when there is no recycled view. Its TextView is cached in the
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.depadapterlist, null);
            holder.label2 = (TextView) convertView.findViewById(R.id.deptext);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

       
        // The text is set on every call, new or recycled, so a reused row never keeps an older
        // entry's label.
        holder.label2.setText(deplist.get(position).toString());
       
        return convertView;
    }

    private static class ViewHolder {
    	 TextView label2;
    	 
    }
}
