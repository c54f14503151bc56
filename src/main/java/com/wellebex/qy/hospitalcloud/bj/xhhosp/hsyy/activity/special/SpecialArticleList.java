/*
 * Shows the articles of one special topic in a pull-to-refresh list, with the topic id taken from
 * the intent extra special_id. renderContentView wires the item click and both pull gestures, then
 * loads the first page through respeList; respeListTwo loads the page after nextPageToken. Both
 * success handlers overwrite the shared listSp and nextPageToken and install a fresh
 * SpeListAdapter, so a later page replaces what is shown rather than adding to it. The click
 * handler reads listSp, so it depends on an earlier successful load. A tap opens
 * ArticalDetailActivity with the article's id, title and attachment detail.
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

/**
 * 特别关注->文章列表
 */
@InjectLayer(R.layout.activity_special_artical_list)
public class SpecialArticleList extends HsBaseActivity {
	@InjectAll
	Views vs;
	private ListView mListView;
	/**
	 * Rows currently shown. Each successful load rebuilds the list whole, and the click handler
	 * reads it with an offset of one.
	 */
	private List<SpecialData> listSp;
	/**
	 * Token for the next page. It is null until the first successful load and is overwritten by
	 * every successful load, whichever page that load fetched.
	 */
	private String nextPageToken;
	private SpeListAdapter myadapter;
	private int list_style;
	private static SimpleDateFormat mDateFormatJSON = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * Minute-precision format for the last-refreshed label. It is static, so every instance shares
	 * one formatter.
	 */
	private static SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.CHINA);
	private int format;
	private int spekp;

	class Views {
		public PullToRefreshListView specialarticle_list_listview;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject parms) {

		// The adapter goes on this inner ListView, not on the PullToRefreshListView that wraps it.
		mListView = vs.specialarticle_list_listview.getRefreshableView();

		vs.specialarticle_list_listview
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent intent = new Intent(SpecialArticleList.this,
								ArticalDetailActivity.class);

						// Subtracting one maps the click position to the listSp index, which
						// presumes one row ahead of the adapter's data; a click at position 3
						// reads listSp element 2.
						intent.putExtra("fileid", listSp.get(position - 1)
								.getInfoId());
						intent.putExtra("title", listSp.get(position - 1)
								.getThemeName());

						intent.putExtra("attachdetail", listSp
								.get(position - 1).getitemAttachdetail());

						startActivity(intent);

					}
				});

		vs.specialarticle_list_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// The label is stamped before the position checks, so it changes even when
						// no request follows.
						vs.specialarticle_list_listview.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后刷新:" + mDateFormat.format(new Date()));
						// A list short enough to show whole is both at the top and at the bottom,
						// and then only the first page is requested.
						if (vs.specialarticle_list_listview.isTop()) {
							respeList();
						} else if (vs.specialarticle_list_listview.isBottom()) {
							// Before any load succeeds, nextPageToken is null, and respeListTwo
							// with null sends the same request as respeList: a null token and a
							// page size of 10.
							respeListTwo(nextPageToken);
						}

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

						vs.specialarticle_list_listview.getLoadingLayoutProxy()
								.setLastUpdatedLabel("最后刷新:" + mDateFormat.format(new Date()));
						// Away from the bottom, a pull-up sends no request.
						if (vs.specialarticle_list_listview.isBottom()) {
							respeListTwo(nextPageToken);
						}

					}
				});

		// The first argument holds the intent's extras (HsBaseActivity), never a saved state, so
		// each opening loads.
		respeList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finish consumes the back key, so the superclass never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		// The left title button closes the screen the same way the back key does.
		finish();
	}

	/**
	 * 加载第一页文章
	 */
	private void respeList() {
		// The topic id is read from the intent on every call rather than cached.
		Intent intent = getIntent();
		String specialId = intent.getStringExtra("special_id");
		// A null token with a page size of 10 asks for the first ten articles.
		mApp.getSpecialEngine().getSpeciaArtilcalList(specialId, null, 10,
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity r) {
						try {
							JSONObject result = new JSONObject(r.getContentAsString());
							// The list and the next-page token both come from the same parsed
							// response.
							listSp = mApp.getSpecialEngine().getSpecialArticaList(result);
							nextPageToken = mApp.getSpecialEngine().getNextPageToken(result);
							list_style = 0;

							// A new adapter on every success replaces the old rows outright;
							// getBaseContext supplies the inflater's context.
							myadapter = new SpeListAdapter(getBaseContext(), listSp);

							mListView.setAdapter(myadapter);

						} catch (Exception e) {
							// An exception thrown before the adapter is set leaves the old rows
							// showing and ends with a short load-failed toast.
							Toast.makeText(SpecialArticleList.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
						// This runs after both outcomes of the parse, so the refresh header is
						// dismissed once any response arrives.
						vs.specialarticle_list_listview.onRefreshComplete();
					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {
						// An HTTP error only dismisses the refresh header; no message is shown and
						// listSp keeps its rows.
						vs.specialarticle_list_listview.onRefreshComplete();
					}
				});
	}

	/**
	 * 按分页标记加载文章
	 */
	private void respeListTwo(String pageToken) {
		Intent intent = getIntent();
		String specialId = intent.getStringExtra("special_id");
		// Identical to respeList except that the caller's token is passed, so a non-null token
		// fetches the ten items after it.
		mApp.getSpecialEngine().getSpeciaArtilcalList(specialId, pageToken, 10,
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity r) {
						try {
							JSONObject result = new JSONObject(r.getContentAsString());
							// The fetched page becomes the whole list, so rows from earlier pages
							// are no longer shown or clickable.
							listSp = mApp.getSpecialEngine().getSpecialArticaList(result);
							nextPageToken = mApp.getSpecialEngine().getNextPageToken(result);
							list_style = 0;

							myadapter = new SpeListAdapter(getBaseContext(), listSp);

							mListView.setAdapter(myadapter);

						} catch (Exception e) {
							Toast.makeText(SpecialArticleList.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
						vs.specialarticle_list_listview.onRefreshComplete();
					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {
						vs.specialarticle_list_listview.onRefreshComplete();
					}
				});
	}

	/**
	 * Caches a row's four child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class SpecailArticleListItemHolder {
		ImageView imageView;
		TextView textViewTitle;
		TextView textViewSummary;
		TextView textTime;
	}

	private class SpeListAdapter extends BaseAdapter {

		List<SpecialData> dataList;
		LayoutInflater mInflater;
		Context mContext;

		public SpeListAdapter(Context context, List<SpecialData> dataList) {
			this.mContext = context;
			this.dataList = dataList;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count follows dataList, which is the list that was in listSp when this
			// adapter was built.
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null; the click handler reads listSp directly, not through this method.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			SpecailArticleListItemHolder holder = null;
			// A new row is inflated and its holder built only when there is no recycled view;
			// otherwise the holder comes back from the tag.
			if (convertView == null) {
				holder = new SpecailArticleListItemHolder();

				view = mInflater.inflate(
						R.layout.activity_speicalarticle_list_item, parent,
						false);
				holder.imageView = (ImageView) view
						.findViewById(R.id.item_s_icon);
				holder.textViewTitle = (TextView) view
						.findViewById(R.id.item_s_title);
				holder.textViewSummary = (TextView) view
						.findViewById(R.id.item_s_summary);
				holder.textTime = (TextView) view.findViewById(R.id.item_s_time);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (SpecailArticleListItemHolder) view.getTag();
			}

			String url = dataList.get(position).getitemIcon();

			// Icon URLs longer than two characters go to the bitmap engine; shorter ones, such as
			// a two-character value, show ic_empty.
			if (url.length() > 2) {

				mApp.getBitmapEngine().display(holder.imageView,
						url);
			} else {
				// Setting the placeholder explicitly also replaces an image left on a recycled
				// row.
				holder.imageView.setImageResource(R.drawable.ic_empty);
			}

			// All three text fields are set on every call, so a recycled row never keeps an
			// earlier item's text.
			holder.textViewTitle.setText(dataList.get(position).getThemeName());
			holder.textViewSummary.setText(dataList.get(position).getitemLabel());
			holder.textTime.setText(dataList.get(position).getitemdate());

			return view;
		}
	}

}
