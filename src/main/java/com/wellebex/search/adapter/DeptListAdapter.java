/*
 * Renders department search results as single text rows and can color the part of each name that
 * matches the search keyword. Names containing a hyphen after their first character are shown by
 * their second segment only. The backing list is held by reference, and rows are recycled through
 * a view holder stored as the row's tag.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchDeptRes;

import java.util.List;

/**
 * 科室列表适配器。
 */
public class DeptListAdapter extends BaseAdapter {
    
    private List<SearchDeptRes> deptList;
    
    private Context context;
    
    private String keyword;
    
    /**
     * matchStart is overwritten for every row in getView and is only used as the start of the
     * highlight span, so it carries no state between rows.
     */
    private int matchStart;
    
    /**
     * A null or empty keyword turns highlighting off. The caller passes null when the search text
     * contains a full-width comma.
     */
    public DeptListAdapter(Context context, List<SearchDeptRes> deptList,
            String keyword) {
        this.context = context;
        this.deptList = deptList;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return deptList.size();
    }

    @Override
    public SearchDeptRes getItem(int position) {
        return deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeptViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new DeptViewHolder();
            convertView = View.inflate(context,R.layout.wellebex_activity_search_listitem, null);
            viewHolder.nameView = convertView.findViewById(R.id.searchNameTxt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeptViewHolder) convertView.getTag();
        }
        SearchDeptRes deptRes = deptList.get(position);
        //设置高亮
        if (!TextUtils.isEmpty(keyword)) {
            // With a keyword, the highlight is measured against the shortened segment, not the
            // full name. Indices therefore refer to the displayed text.
            if (deptRes.getDeptName().indexOf("-") > 0) {
                String[] depName = deptRes.getDeptName().split("-", -1);
                SpannableStringBuilder builder = new SpannableStringBuilder(depName[1]);
              // If the keyword does not occur in the text, the row is shown with no span.
              if (depName[1].indexOf(keyword) == -1) {
                    matchStart = 0;
                } else {
                    matchStart = depName[1].indexOf(keyword);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.wellebex_search_tag_color));
                    // The span covers the first occurrence only. For example, the name
                    // "North-Cardiology" with keyword "Card" displays "Cardiology", and the span
                    // covers 0 to 4 (exclusive).
                    builder.setSpan(foregroundColorSpan,
                            matchStart,
                           depName[1].indexOf(keyword) + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.nameView.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(deptRes.getDeptName());
                if (deptRes.getDeptName().indexOf(keyword) == -1) {
                    matchStart = 0;
                } else {
                    matchStart = deptRes.getDeptName().indexOf(keyword);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.wellebex_search_tag_color));
                    builder.setSpan(foregroundColorSpan, matchStart,
                            deptRes.getDeptName().indexOf(keyword) + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.nameView.setText(builder);
            }
        } else {
            // Without a keyword the same hyphen trimming applies, but the text is set as a plain
            // string.
            if (deptRes.getDeptName().indexOf("-") > 0) {
                String[] depName = deptRes.getDeptName().split("-", -1);
                viewHolder.nameView.setText(depName[1]);
            } else {
                viewHolder.nameView.setText(deptRes.getDeptName());
            }
        }
        return convertView;
    }

    public class DeptViewHolder{
        TextView nameView;
    }
}
