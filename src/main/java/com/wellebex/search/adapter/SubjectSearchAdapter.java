/*
 * Shows subject search results as one-line rows, cutting each name to the part after its first
 * hyphen and colouring the first occurrence of the keyword given at construction. getView recycles
 * rows through a holder kept as the view tag and rewrites the shared highlightIndex field for
 * every row. Each entry is used directly, so the list must hold no null entries.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchSubjectRes;

import java.util.List;

public class SubjectSearchAdapter extends BaseAdapter {

	private Context context;
	private List<SearchSubjectRes> subjects;
	private String keyword;
	/**
	 * Start of the last computed highlight; reset to 0 when the name does not contain the keyword.
	 */
	private int highlightIndex;

	public SubjectSearchAdapter(Context context,
			List<SearchSubjectRes> subjects, String keyword) {
		this.context = context;
		this.subjects = subjects;
		this.keyword = keyword;
	}

	@Override
	public SearchSubjectRes getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder subjectViewHolder = null;
		if (convertView == null) {
			subjectViewHolder = new SubjectViewHolder();
			convertView = View.inflate(context,
					R.layout.wellebex_activity_search_listitem, null);
			
			subjectViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.searchNameTxt);
			
			convertView.setTag(subjectViewHolder);
		} else {
			subjectViewHolder = (SubjectViewHolder)convertView.getTag();
		}
		
		SearchSubjectRes searchSubj = subjects.get(position);
		// TextUtils.isEmpty treats both null and "" as no keyword, which selects the plain branch
		// below.
		if (!TextUtils.isEmpty(keyword)) {
			// A hyphen at index 0 fails this test, so such names are shown whole. For "X-Alg-2"
			// the parts are ["X","Alg","2"] and only "Alg" is displayed.
			if (searchSubj.getSubjectName().indexOf("-") > 0) {
				String[] names = searchSubj.getSubjectName().split("-", -1);
				String name = names[1];
				SpannableStringBuilder builder = new SpannableStringBuilder(name); 
				if(names[1].indexOf(keyword)==-1){
					highlightIndex = 0;
				}else{
					highlightIndex = names[1].indexOf(keyword);
					// 高亮关键字的文字
					ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
							this.context.getResources().getColor(R.color.wellebex_search_tag_color));
					// Span covers the first match, end exclusive: keyword "lg" in "Alg" colours
					// indices 1 to 3.
					builder.setSpan(highlightSpan, highlightIndex, names[1].indexOf(keyword)+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				subjectViewHolder.nameText.setText(builder);
			} else {
				// No hyphen past the first character, so the full name is searched and coloured.
				SpannableStringBuilder builder = new SpannableStringBuilder(searchSubj.getSubjectName());
				if(searchSubj.getSubjectName().indexOf(keyword)==-1){
					highlightIndex = 0;
				}else{
					highlightIndex = searchSubj.getSubjectName().indexOf(keyword);
					// 高亮关键字的文字
					ForegroundColorSpan highlightSpan = new ForegroundColorSpan(
							this.context.getResources().getColor(R.color.wellebex_search_tag_color));
					builder.setSpan(highlightSpan, highlightIndex, searchSubj.getSubjectName().indexOf(keyword)+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				subjectViewHolder.nameText.setText(builder);
			}

		} else {
			// Plain text path: same hyphen trimming, no colouring.
			if (searchSubj.getSubjectName().indexOf("-") > 0) {
				String[] names = searchSubj.getSubjectName().split("-", -1);
				String name = names[1];
				subjectViewHolder.nameText.setText(name);
			} else {
				subjectViewHolder.nameText.setText(searchSubj.getSubjectName());
			}
		}

		return convertView;
	}

	public class SubjectViewHolder {
		TextView nameText;
	}

}
