/*
 * Renders a mixed list of JSONObject search results in which each item becomes either a section
 * heading or a doctor card. getView inflates a fresh row on every call and chooses the kind from
 * which keys are present. doc_title or dep_title produces a heading with that text, docId produces
 * a doctor card, and any other item produces a larger heading built from name. Doctor names and
 * fallback headings colour the first match of searchTxt red.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONObject;

public class SearchAdapter_new extends BaseAdapter{

	private LayoutInflater mInflater;
	
	Context c;
	
	/**
	 * The constructor replaces this initial empty list with the caller's list, held by reference.
	 */
	List<JSONObject> searchlist = new ArrayList<JSONObject>();
	
	String searchTxt;
	
	private FinalBitmap fb;
	
	
	public SearchAdapter_new(Context c,List<JSONObject> searchlist,String searchTxt)
	{
		mInflater = LayoutInflater.from(c);
		
		this.c = c;
		
		this.searchlist = searchlist;
		
		this.searchTxt = searchTxt;
	}
	

	@Override
	public int getCount() {
		return searchlist.size();
	}

	@Override
	public Object getItem(int position) {
		return searchlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scratch offset of the match; it is set before each use inside one getView call, so it
	 * carries nothing between rows.
	 */
	int matchStart;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		JSONObject json = searchlist.get(position);//单个信息
		
		// The three lookups are tested in the order doc_title, dep_title, docId, so an item
		// carrying several of these keys takes the first kind matched.
		String doc_title = JsonUtils.getStr(json, "doc_title");
		
		String dep_title = JsonUtils.getStr(json, "dep_title");
		
        String aa = JsonUtils.getStr(json, "docId");
		
		ViewHolder holder = new ViewHolder(); 
		
        // convertView is ignored and a new row is inflated on every call, so no state from an
        // earlier item can show through.
        View view = mInflater.inflate(R.layout.listitem_new, null);  
        
        fb = FinalBitmap.create(c);
		
		holder.label5 = (TextView) view.findViewById(R.id.cate_doc_sc1);
		
		holder.label2 = (TextView) view.findViewById(R.id.cate_doc_name);

		holder.label3 = (TextView) view.findViewById(R.id.cate_doc_skill);
		
		holder.label4 = (TextView) view.findViewById(R.id.cate_doc_sc_content);
		
		holder.image1 =  (FlagImageView) view.findViewById(R.id.avatar);
		
		holder.image1.setBackgroundResource(R.drawable.ic_avatar_default);
		
		holder.titleshow = (TextView) view.findViewById(R.id.titleshow);
		
		holder.mtitle = (RelativeLayout) view.findViewById(R.id.title); 
		
		holder.mcontent = (RelativeLayout) view.findViewById(R.id.content); 
		
		// Heading rows show mtitle and hide mcontent; only docId rows show the content card.
		if(doc_title != null)
		{
			holder.mtitle.setVisibility(View.VISIBLE);
			
			holder.mcontent.setVisibility(View.GONE);
		}
		else if(dep_title != null)
		{
			holder.mtitle.setVisibility(View.VISIBLE);
			
			holder.mcontent.setVisibility(View.GONE);
		}
		else if(aa != null)
		{
			holder.mtitle.setVisibility(View.GONE);
			
			holder.mcontent.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mtitle.setVisibility(View.VISIBLE);
			
			holder.mcontent.setVisibility(View.GONE);
		}
		

		if(doc_title != null)
		{
			// Section headings use 18sp text; the fallback name heading uses 22sp.
			holder.titleshow.setTextSize(18f);
			
			holder.titleshow.setText(doc_title);
		}
		else if(dep_title != null)
		{
			holder.titleshow.setTextSize(18f);
			
			holder.titleshow.setText(dep_title);
		}
		else if(aa != null)
		{
			// The highlight covers the first match of searchTxt; nothing is highlighted when it is absent.
			String name = JsonUtils.getStr(json, "name");
			
			SpannableStringBuilder style=new SpannableStringBuilder(name);
			
			if(name.indexOf(searchTxt) == -1)
			{
				matchStart = 0;
			}
			else
			{
				matchStart =  name.indexOf(searchTxt);
			}
			
			// The span runs from matchStart up to, but not including, matchStart plus the keyword
			// length. For example, name "ABCD" with searchTxt "BC" colours offsets 1 to 3.
			if(name.indexOf(searchTxt) != -1)
			{
				style.setSpan(new ForegroundColorSpan(Color.RED), matchStart, matchStart+searchTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			holder.label2.setText(style); //姓名

			//擅长
			String good_at = JsonUtils.getStr(json, "goodAt");
			
			if(good_at != null)
			{
				holder.label4.setText(good_at);
			}
			else
			{
				holder.label4.setText("暂无");
			}
			
			//姓名后的title
			String title = JsonUtils.getStr(json, "titleShown");
			
			holder.label3.setText(title);
			
			String sectName1 = JsonUtils.getStr(json, "sectName");
			
			holder.label5.setText(sectName1); //科室
			
			//专家标志
			String expert = JsonUtils.getStr(json, "isExpert");
			
			// isExpert is parsed as an integer, and any non-zero value turns on the avatar's
			// expert flag.
			int flag = Integer.parseInt(expert);
			
			//头像
			String url = JsonUtils.getStr(json, "headPhoto");
			
			Log.d("头像", position+"----"+url);
			
			// The flag and photo are applied only when headPhoto is non-empty; otherwise the
			// avatar keeps the default background set above.
			if(!TextUtils.isEmpty(url)){
			FlagImageView img =  holder.image1;
			img.setFlag(flag != 0);
			ImageUtils.loadImage(parent.getContext(), url,5,img);
			}


		}
		else
		{
			holder.titleshow.setTextSize(22f);
			
			String name = JsonUtils.getStr(json, "name");
			
			SpannableStringBuilder style=new SpannableStringBuilder(name);
			
			// The fallback heading uses the same first-match highlight as the doctor name.
			if(name.indexOf(searchTxt) == -1)
			{
				matchStart = 0;
			}
			else
			{
				matchStart =  name.indexOf(searchTxt);
			}
			
			if(name.indexOf(searchTxt) != -1)
			{
				style.setSpan(new ForegroundColorSpan(Color.RED), matchStart, matchStart+searchTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			holder.titleshow.setText(style);
		}
		
        return view;
	}
	
	
	/**
	 * This holder only groups lookups within one call, because it is never stored as a row tag.
	 */
	private static class ViewHolder{  

		TextView label2, label3, label4, label5;  
		
		RelativeLayout mtitle,mcontent;
		
		TextView titleshow;
		
		FlagImageView image1;
	 }  

}
