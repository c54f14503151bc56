/*
 * Lists voice search guide entries, each row showing the title and content of one
 * SearchVoiceGuideRes. Rows are recycled through a holder set as the view tag, so the two text
 * views are looked up only once per inflated row.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchVoiceGuideRes;

import java.util.List;

public class VoiceGuideAdapter extends BaseAdapter {

	private Context context;
	private List<SearchVoiceGuideRes> guides;
	
	public VoiceGuideAdapter(Context context,List<SearchVoiceGuideRes> guides){
		this.context = context;
		this.guides = guides;
	}
	
	@Override
	public SearchVoiceGuideRes getItem(int position) {
		return guides.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids follow list order, not the guide itself.
		return position;
	}

	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoiceGuideViewHolder voiceGuideViewHolder = null;
		if (convertView == null) {
			voiceGuideViewHolder = new VoiceGuideViewHolder();
			convertView = View.inflate(context,
					R.layout.wellebex_activity_searchvoiceguide_listitem, null);

			voiceGuideViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.guideTitleTxt);
			voiceGuideViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.guideContentTxt);
			// The tag carries the holder so recycled rows skip the findViewById lookups.
			convertView.setTag(voiceGuideViewHolder);
		} else {
			voiceGuideViewHolder = (VoiceGuideViewHolder) convertView.getTag();
		}

		SearchVoiceGuideRes guide = guides.get(position);
		// Both texts are set on every call, replacing a recycled row's old content; the list must
		// not hold null entries.
		voiceGuideViewHolder.titleText.setText(guide.getTitle());
		voiceGuideViewHolder.contentText.setText(guide.getContent());
		return convertView;
	}
	
	public class VoiceGuideViewHolder{
		TextView titleText;
		TextView contentText;
	}

}
