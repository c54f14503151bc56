/*
 * Renders doctor search results as text rows, trimming hyphenated names to their second segment
 * and coloring the first occurrence of the keyword. It mirrors the department adapter, including
 * row recycling through a tagged holder and a keyword that is switched off when null or empty.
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
import com.wellebex.search.netbiz.response.SearchDoctorRes;

import java.util.List;

/**
 * 医生列表适配器。
 */
public class DoctorListAdapter extends BaseAdapter {

    private List<SearchDoctorRes> doctorList;

    private Context context;
    
    private String keyword;
    
    /**
     * matchStart is rewritten for each row before it is used, so its value between calls has no
     * meaning.
     */
    private int matchStart;

    /**
     * The doctor list is stored as given, not copied.
     */
    public DoctorListAdapter(Context context, List<SearchDoctorRes> docList,String keyword) {
        this.context = context;
        this.doctorList = docList;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return doctorList.size();
    }

    @Override
    public SearchDoctorRes getItem(int position) {
        return doctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DoctorViewHolder();
            convertView = View.inflate(context, R.layout.wellebex_activity_search_listitem, null);
            viewHolder.nameView = convertView.findViewById(R.id.searchNameTxt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DoctorViewHolder) convertView.getTag();
        }
        SearchDoctorRes docRes = doctorList.get(position);
        //设置高亮
        if (!TextUtils.isEmpty(keyword)) {
            // The hyphen test requires index > 0. For example, "Ward-Smith" displays "Smith",
            // while "-Smith" is shown unchanged.
            if (docRes.getDocName().indexOf("-") > 0) {
                String[] darName = docRes.getDocName().split("-", -1);
                SpannableStringBuilder builder = new SpannableStringBuilder(darName[1]);
                // A keyword absent from the text leaves the row uncolored. matchStart is then
                // reset to 0 but not used.
                if (darName[1].indexOf(keyword) == -1) {
                    matchStart = 0;
                } else {
                    matchStart = darName[1].indexOf(keyword);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.wellebex_search_tag_color));
                    // The span end is the match start plus the keyword length. For keyword "Li" in
                    // "Dr Li", the span covers 3 to 5.
                    builder.setSpan(foregroundColorSpan,
                            matchStart,
                            darName[1].indexOf(keyword) + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.nameView.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(docRes.getDocName());
                if (docRes.getDocName().indexOf(keyword) == -1) {
                    matchStart = 0;
                } else {
                    matchStart = docRes.getDocName().indexOf(keyword);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            context.getResources().getColor(
                                    R.color.wellebex_search_tag_color));
                    builder.setSpan(foregroundColorSpan,
                            matchStart,
                            docRes.getDocName().indexOf(keyword) + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.nameView.setText(builder);
            }
        } else {
            // The plain path uses the same trimming so that rows look the same with and without a
            // keyword.
            if (docRes.getDocName().indexOf("-") > 0) {
                String[] darName = docRes.getDocName().split("-", -1);
                viewHolder.nameView.setText(darName[1]);
            } else {
                viewHolder.nameView.setText(docRes.getDocName());
            }
        }
        return convertView;
    }

    public class DoctorViewHolder{
        TextView nameView;
    }
}
