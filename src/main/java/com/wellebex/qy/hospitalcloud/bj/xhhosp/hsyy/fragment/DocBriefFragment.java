/*
 * Shows a doctor's resume as the only page of the tab fragment. getContentFactory parses the JSON
 * into DoctorNewData, and the factory built around it has one title, so the pager asks only for
 * tab 0, which becomes a TextView with tappable links. Other tab indexes go to getPage, which
 * builds a ListView.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.PixValue;

import org.json.JSONObject;

public class DocBriefFragment extends AbsTabFragment{
	@Override
	protected ContentFactory getContentFactory(final JSONObject json) {
		final DoctorNewData doc=(DoctorNewData) ParseJsons.jsonToBean(json.toString(), DoctorNewData.class);
		return new ContentFactory(){
			// The array length sets the page count; each extra title without its own case would
			// reach the default branch and get a ListView from getPage.
			private String[] title=new String[]{"医生简介"}; 
			@Override
			public int getCount() {
				return title.length;
			}

			@Override
			public String getTitle(int tab) {
				return title[tab];
			}

			@Override
			public View getView(int tab) {
				View v;
				switch(tab){
				case 0:
					TextView tv=new TextView(getActivity());
					// LinkMovementMethod lets links inside the resume text respond to taps.
					tv.setMovementMethod(new LinkMovementMethod());
					// Zero extra pixels with a 1.5 multiplier spaces lines at one and a half times
					// normal.
					tv.setLineSpacing(0, 1.5f);
					// Padding of 5 dip on every side, as converted by PixValue.
					int p=(int) PixValue.dip.valueOf(5);
					tv.setPadding(p, p, p, p);
					tv.setTextSize(17);
					tv.setText(doc.resume);
					v=tv;
					break;
				default:
					v=getPage(tab);
					break;
				}
				return v;
			}
		};
	}
	/**
	 * The adapter reports a fixed 15 rows; each row is inflated from doc_article_item and tagged
	 * with a ViewHolder holding its four labels.
	 */
	private ListView getPage(int tab){
		ListView lv=new ListView(getActivity());
		lv.setAdapter(new TypedAdapter<String>(){

			@Override
			protected int getTypeCount() {
				return 1;
			}

			@Override
			protected int getType(int position) {
				return 0;
			}

			@Override
			protected View getTypedView(int position, int type, ViewGroup parent) {
				View v=LayoutInflater.from(getActivity()).inflate(R.layout.doc_article_item, parent, false);
				ViewHolder h=new ViewHolder();
				h.label1=(TextView) v.findViewById(R.id.label1);
				h.label2=(TextView) v.findViewById(R.id.label2);
				h.label3=(TextView) v.findViewById(R.id.label3);
				h.label4=(TextView) v.findViewById(R.id.label4);
				v.setTag(h);
				return v;
			}

			@Override
			protected void getTypedViewValue(ViewGroup parent, View v,
					int position, int type) {
			}

			@Override
			public int getCount() {
				return 15;
			}
			
		});
		return lv;
	}
	/**
	 * Applies the same tab style the base class set just before calling this hook.
	 */
	@Override
	protected void onFinishInflate() {
		mTitleBar.setTabStyle(-1, -1, -1, R.color.tab_title_bg, 18);
	}
}
