/*
 * Lists guide articles fetched from the server and opens the article detail for a tapped row. The
 * start JSON is reduced by CommonManager.parseToData and turned into a GET request URL. A
 * successful response is parsed into MediaGuideData items that feed MyAdapter, while an error or
 * non-success reply shows a message. Tapping a row passes the item's ID as "news_id" to
 * MediaArticleDetail, reusing this screen's module type and title.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.MediaGuideData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.MediaArticleDetail;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_guide_list)
public class GuideListActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	private MyAdapter patientAdapter;
	/**
	 * Set by operateSuccess from each response and checked there for null or empty before display.
	 */
	List<MediaGuideData> datas = null;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		try {
			String url = UrlConfig.getRequestUrl(mThis,
					RequestConstants.REQUEST_MEDIA_GUIDE, data);
			// The @InjectHttpOk method still checks isSuccessResult, so a reply the server marks
			// as failed shows the server's own message instead of filling the list.
			CloudUtils.sendGetRequest(url, true, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity r) {
							if (r.isSuccessResult())
								operateSuccess(r.getResponse());
							else
								MessageUtils.showMessage(mThis,
										r.getMessage());
						}

						@InjectHttpErr
						private void fail(ResponseEntity r) {
							MessageUtils.showMessage(mThis, getResources()
									.getString(R.string.request_fail));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void operateSuccess(JSONObject json) {
		datas = MediaGuideData.parseMediaGuideData(json);
		// Missing or empty data swaps the list for the no-data image. The adapter is still
		// attached below, and its getCount returns 0 for a null list.
		if (datas==null || (datas != null && datas.size()==0)) {
			vs.patient_img_no_data.setVisibility(View.VISIBLE);
			vs.patient_name_list.setVisibility(View.GONE);
		}

		vs.patient_name_list.setAdapter(new MyAdapter(mThis, datas));
		vs.patient_name_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position,
					long arg3) {
				// The item is read back from the adapter attached to the list, so the position
				// matches the rows that adapter drew.
				MyAdapter adapter = (MyAdapter) parent.getAdapter();
				MediaGuideData data = (MediaGuideData) adapter.getItem(position);
				JSONObject json = new JSONObject();

				try {
					json.put("news_id", data.getID());
					openActivity(makeStyle(MediaArticleDetail.class,mModuleType,mTitle,"back","返回",null,null), json.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adapts a MediaGuideData list to rows that each show one item's title; a null list counts as
	 * zero rows.
	 */
	public class MyAdapter extends BaseAdapter {
		Context mContext;
		List<MediaGuideData> list;
		LayoutInflater inflater;
		private TextView tv;

		public MyAdapter(Context context, List<MediaGuideData> list) {
			this.mContext = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are not used; the click listener looks items up by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is offered. The title is set on every
			// call, so a reused row shows its current item and not a stale one.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_list, null);
			}

			tv = (TextView) convertView.findViewById(R.id.item_name);

			MediaGuideData item = (MediaGuideData) getItem(position);
			tv.setText(item.getTitle());

			return convertView;
		}
	}

	class Views {
		public ListView patient_name_list;
		private ImageView patient_img_no_data;
	}
}
