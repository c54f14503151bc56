/*
 * Lists pre-visit guide entries, one text row each, showing the entry's name and description
 * separated by a colon. The list is held by reference and rows are recycled through a tagged view
 * holder.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchGuideDetailRes;

import java.util.List;

/**
 * 诊前综合指南适配器。
 */
public class GuideDetailAdapter extends BaseAdapter{
    
    private List<SearchGuideDetailRes> guideList;
    
    private Context context;
    
    public GuideDetailAdapter(Context context,List<SearchGuideDetailRes> guideList){
        this.context = context;
        this.guideList = guideList;
    }

    @Override
    public int getCount() {
        return guideList.size();
    }

    @Override
    public SearchGuideDetailRes getItem(int position) {
        return guideList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A convertView offered by the list is reused with its stored holder. Only a null one causes a
     * new inflate.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GuideViewHolder();
            convertView = View.inflate(context,R.layout.wellebex_activity_searchguidedetail_listitem, null);
            viewHolder.contentView = convertView.findViewById(R.id.guideContentTxt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuideViewHolder) convertView.getTag();
        }
        SearchGuideDetailRes guideRes = guideList.get(position);
        // For example, name "Fasting" and description "No food after midnight" render as "Fasting:
        // No food after midnight". A null part would print as "null" through string concatenation.
        viewHolder.contentView.setText(guideRes.getName() + ": " + guideRes.getDescription());
        return convertView;
    }

    public class GuideViewHolder{
        TextView contentView;
    }
}
