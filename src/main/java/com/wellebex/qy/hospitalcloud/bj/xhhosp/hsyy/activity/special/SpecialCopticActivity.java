/*
 * Lists the sub-topics of one special topic, whose id is read once from the special_id extra into
 * specialId. getCopList requests the list from the special engine and hands the raw body to
 * getCopListTWo, which parses it into listSp and swaps in a fresh MyAdapter. Every pull that sends
 * a request calls getCopList with the same id, so it reloads the whole list instead of paging.
 * Tapping a row opens SubSpecialArticleList with that row's theme id, info id and theme name, read
 * from listSp.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshBase;
import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshListView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@InjectLayer(R.layout.activity_special_cop_list)
public class SpecialCopticActivity extends HsBaseActivity {
	@InjectAll
	Views vs;
	/**
	 * Read once in renderContentView; the initial load and every reload use this value.
	 */
	private String specialId;
	private ListView mListView;
	private MyAdapter myAdapter;
	private List<SpecialData> listSp;
	private String nextPageToken;
	private static SimpleDateFormat mDateFormatJSON = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * Day-precision format for the last-refreshed label, unlike the article list's minute
	 * precision.
	 */
	private static SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);

	class Views {
		public PullToRefreshListView mPullToRefreshListView;
		public ImageView special_list_img_no_data;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject parms) {

		Intent intent = getIntent();
		specialId = intent.getStringExtra("special_id");
		mListView = vs.mPullToRefreshListView.getRefreshableView();

		vs.mPullToRefreshListView
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						Intent intent = new Intent(
								SpecialCopticActivity.this,
								SubSpecialArticleList.class);
						// Same one-row offset as in the article list: position 4 reads listSp
						// element 3.
						intent.putExtra("theme_id", listSp.get(position - 1)
								.getThemeId());
						intent.putExtra("info_id", listSp.get(position - 1)
								.getInfoId());
						intent.putExtra("theme_name", listSp
								.get(position - 1).getThemeName());

						startActivity(intent);

					}
				});

		vs.mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						vs.mPullToRefreshListView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(
										"最后刷新:" + mDateFormat.format(new Date()));
						// The two checks are separate ifs, so a list short enough to sit at the
						// top and the bottom at once sends two identical requests.
						if (vs.mPullToRefreshListView.isTop()) {
							getCopList(specialId);
						}

						if (vs.mPullToRefreshListView.isBottom()) {
							getCopList(specialId);
						}

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

						vs.mPullToRefreshListView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(
										"最后刷新:" + mDateFormat.format(new Date()));
						// A pull-up away from the bottom sends nothing.
						if (vs.mPullToRefreshListView.isBottom()) {
							getCopList(specialId);
						}
					}
				});

		// The first argument holds the intent's extras (HsBaseActivity), never a saved state, so
		// each opening loads.
		getCopList(specialId);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		finish();
	}

	/**
	 * 请求专题列表，结果交给 getCopListTWo 解析
	 */
	private void getCopList(final String specialId) {
		// No token or page size is passed, so each call asks for the complete list again.
		mApp.getSpecialEngine().getSpecialCopList(specialId,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity r) {
						getCopListTWo(specialId, r.getContentAsString());
					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {
						// An HTTP error only dismisses the refresh header; the old rows stay.
						vs.mPullToRefreshListView.onRefreshComplete();
					}
				});
	}

	/**
	 * Parses a list response. On any exception it shows the load-failed toast and keeps the
	 * current adapter; in both cases it dismisses the refresh header.
	 */
	private void getCopListTWo(String specialId, String r) {
		try {
			JSONObject result = new JSONObject(r);
			listSp = mApp.getSpecialEngine().getSpecialArticaList(result);
			nextPageToken = mApp.getSpecialEngine().getNextPageToken(result);
			// Uses the activity itself as the context, where the article list uses getBaseContext.
			myAdapter = new MyAdapter(this, listSp);
			mListView.setAdapter(myAdapter);

		} catch (Exception e) {
			Toast.makeText(SpecialCopticActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
		}
		vs.mPullToRefreshListView.onRefreshComplete();
	}

	/**
	 * Binds each row's title and count. It keeps no per-row holder, so every getView call looks up
	 * both TextViews again.
	 */
	public class MyAdapter extends BaseAdapter {
		List<SpecialData> dataList;
		LayoutInflater inflater;
		private ImageView iconImage;
		private TextView tv;
		private TextView item_name_two;

		private TextView item_name_three;
		Context mContext;

		public MyAdapter(Context context, List<SpecialData> dataList) {
			this.mContext = context;
			this.dataList = dataList;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled view is reused as it is; only a null convertView inflates a new row.
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.acticity_special_sub_item,
						parent, false);
			}
			// tv and item_name_two are adapter fields overwritten on every call, so they refer to
			// the last row bound.
			tv = (TextView) view.findViewById(R.id.item_s_title);
			item_name_two = (TextView) view
					.findViewById(R.id.special_item_count);

			tv.setText(dataList.get(position).getThemeName());
			item_name_two.setText(dataList.get(position).getitmeCount());

			return view;
		}
	}

	/**
	 * Sends a GET for imgUrl with no parameters; both callbacks return without using the response
	 * or the iconImage argument.
	 */
	private void downloadAvatar(String imgUrl, final ImageView iconImage) {

		mApp.getHttpService().get(imgUrl, null, new TextResultHandler() {

			@Override
			protected void onFailure(int errorCode, String message) {
			}

			@Override
			protected void onSuccess(int statusCode, String message) {

			}
		});

	}

}
