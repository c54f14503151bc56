/*
 * Shows section search results as one-line rows, trimming each name to the part after its first
 * hyphen and colouring the first match of the search keyword. getView recycles rows through a
 * holder kept as the view tag. The keyword is fixed at construction, and the shared highlightIndex
 * field is overwritten for each row drawn.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchSectRes;

import java.util.List;

public class SectionSearchAdapter extends BaseAdapter {

	private Context context;
	private List<SearchSectRes> sections;
	private String keyword;
	/**
	 * Holds only the start of the most recently computed highlight; every getView call rewrites
	 * it, and it is reset to 0 when a name has no match.
	 */
	private int highlightIndex;
	public SectionSearchAdapter(Context context,List<SearchSectRes> sections,String keyword){
		this.context = context;
		this.sections = sections;
		this.keyword = keyword;
	}
	@Override
	public SearchSectRes getItem(int position) {
		return sections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionViewHolder sectionViewHolder = null;
		if (convertView == null) {
			sectionViewHolder = new SectionViewHolder();
			convertView = View.inflate(context,
					R.layout.wellebex_activity_search_listitem, null);

			sectionViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.searchNameTxt);
			
			convertView.setTag(sectionViewHolder);
		} else {
			sectionViewHolder = (SectionViewHolder) convertView.getTag();
		}
		
		
		SearchSectRes searchSectRes = sections.get(position);
		// A null entry skips all text setting, so a recycled row keeps whatever text it showed
		// before.
		if (searchSectRes != null){
			if(!StringUtils2.isEmpty(keyword)){
				String name = null;
				// indexOf > 0 means a hyphen exists and is not the first character; a name
				// starting with "-" is shown whole. Example: "A-Bc-D" splits into ["A","Bc","D"]
				// and only "Bc" is shown, so text after a second hyphen is dropped.
				if(searchSectRes.getSectName().indexOf("-")>0){
					// A limit of -1 keeps trailing empty parts, so "A-" yields ["A",""] and the
					// row shows empty text.
					String[] names = searchSectRes.getSectName().split("-", -1);
					name = names[1];
					SpannableStringBuilder builder = new SpannableStringBuilder(name); 
					if(names[1].indexOf(keyword)==-1){
						highlightIndex = 0;
					}else{
						highlightIndex = names[1].indexOf(keyword);
						//高亮关键字的文字
						ForegroundColorSpan highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.wellebex_search_tag_color));  
						// The span runs from the match start to start plus keyword length, end
						// exclusive; for "Maths" with keyword "th" it covers indices 2 to 4. Only
						// the first occurrence is coloured.
						builder.setSpan(highlightSpan, highlightIndex, names[1].indexOf(keyword)+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
					}
					sectionViewHolder.nameText.setText(builder);
				}else{
					SpannableStringBuilder builder = new SpannableStringBuilder(searchSectRes.getSectName());
					// With no usable hyphen the whole name is searched and coloured by the same
					// rule.
					if(searchSectRes.getSectName().indexOf(keyword)==-1){
						highlightIndex = 0;
					}else{
						highlightIndex = searchSectRes.getSectName().indexOf(keyword);
						//高亮关键字的文字
						ForegroundColorSpan highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.wellebex_search_tag_color));  
						builder.setSpan(highlightSpan, highlightIndex, searchSectRes.getSectName().indexOf(keyword)+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					sectionViewHolder.nameText.setText(builder);
				}
				
			}else{
				// Without a keyword the same hyphen rule applies, but the text is set plain with
				// no span.
				if(searchSectRes.getSectName().indexOf("-")>0){
					String[] names = searchSectRes.getSectName().split("-", -1);
					 String name = names[1];
					sectionViewHolder.nameText.setText(name);
				}else{
					sectionViewHolder.nameText.setText(searchSectRes.getSectName());
				}

			}
		}
		
		return convertView;
	}
	
	public class SectionViewHolder{
		TextView nameText;
	}

}
