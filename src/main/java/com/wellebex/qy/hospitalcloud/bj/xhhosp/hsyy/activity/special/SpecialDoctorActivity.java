/*
 * Shows the doctors for one specialty and passes a tapped doctor to HsWebViewActivity for booking.
 * renderContentView reads the key from the SPECIL_TYPE_BUNDLE extra, and when the device is
 * online, getDoctorList requests the list through MedClient.getSpecialDoctor. After parsing the
 * JSON into the list field, the success handler also needs a registration range stored under
 * LoginData.REG_RANGE in shared preferences and a booking URL from MedConfigUtils before it binds
 * MyAdapter. The click listener reads the same list field, so rows and clicks stay aligned.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Context;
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

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.MedClient;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.LabelValueData;
import com.wellebex.medclientengine.object.LoginData;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.web.HsWebViewActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.utils.TypeUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 描述： （专科专病医生列表）
 * </p>
 * 
 */
@SuppressWarnings("deprecation")
@InjectLayer(value = R.layout.activity_special_doc_cop_list)
public class SpecialDoctorActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	/**
	 * Set on each successful response and read by the row click listener, which indexes it by the
	 * clicked position.
	 */
	private List<SpecialData> list;
	private MyAdapter myAdapter;

	/**
	 * Holds the SPECIL_TYPE_BUNDLE extra, which is sent as the last argument of getSpecialDoctor.
	 */
	private String specialId;

	static {
		fixHelper.fixfunc(new int[]{20349, 20350, 20351, 20352, 20353, 20354});
	}

	/**
	 * special_list_img_no_data is registered as the list's empty view in renderContentView.
	 */
	class Views {
		public ListView special_list;
		public ImageView special_list_img_no_data;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {

		// The intent must carry extras. getExtras() returns null when there are none, and this
		// line then throws.
		specialId = getIntent().getExtras().getString(Constants.SPECIL_TYPE_BUNDLE);
		// With the empty view set, the image shows whenever the list has no adapter or no rows,
		// including when the device is offline and nothing is requested.
		vs.special_list.setEmptyView(vs.special_list_img_no_data);

		if (TypeUtils.isNetworkConnected(getApplicationContext())) {
			getDoctorList(specialId);
		}
	}

	private void getDoctorList(String key) {
		MedClient.getSpecialDoctor(SpecialDoctorActivity.this,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity r) {
						// A null body becomes the text "null", which Gson parses to a null list,
						// so such a response takes the else branch.
						String result = String.valueOf(r.getContentAsString());
						Type type = new TypeToken<List<SpecialData>>() {
						}.getType();
						list = new Gson().fromJson(result, type);

						if (list != null) {
							vs.special_list_img_no_data.setVisibility(View.GONE);
							vs.special_list.setVisibility(View.VISIBLE);

							Type t = new TypeToken<List<LabelValueData>>() {
							}.getType();
							// A missing preference yields the default "", which Gson parses to
							// null, so the no-data branch is taken.
							final List<LabelValueData> data = new Gson()
									.fromJson(
											getSharedPreferences(
													LoginData.TABLE_NAME,
													Context.MODE_PRIVATE)
													.getString(LoginData.REG_RANGE,
															""), t);

							// The booking URL is computed once per response and captured by the
							// click listener.
							final String reqrul = MedConfigUtils
									.modifyUrlText(MedConfigUtils
											.getOnlineGuahaoApply(SpecialDoctorActivity.this));
							// Rows appear only when a stored registration range and a non-empty
							// booking URL both exist. Otherwise the no-data image shows.
							if (data != null && data.size() > 0 && !"".equals(reqrul)) {
								myAdapter = new MyAdapter(
										SpecialDoctorActivity.this, list);
								vs.special_list.setAdapter(myAdapter);
								
								vs.special_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent,
											View view, int position,
											long id) {
										// Uses the list field, which is the list MyAdapter was
										// built from in this same call.
										SpecialData special = list
												.get(position);

										HashMap<String, Object> map = new HashMap<String, Object>();
										// The business type comes from this page's own SPECIL_NAME
										// extra, not from the tapped row.
										map.put(Constants.INTENT_BUSSINESS_TYPE,
												MedConfigUtils.getOnlineGuahaoTypeKey(getIntent().getExtras().getString(Constants.SPECIL_NAME)));
										map.put(Constants.INTENT_DEPT_NAME, special.getDocSectName());
										// The department code is always the value of the first
										// stored range entry; the size check above guarantees that
										// entry exists.
										map.put(Constants.INTENT_DEPT_CODE, data.get(0).getValue());
										map.put(Constants.INTENT_EXPERT_CODE, special.getDocTitleCode());
										map.put(Constants.INTENT_CLINIC_SOURCE, special.getOptCode());
										map.put(Constants.INTENT_SCHEDULE_ID, special.getTicketId());
										map.put(Constants.INTENT_SPECIAL_BOOL, 1);
										map.put(Constants.INTENT_PAGE_URL, reqrul);
										map.put(Constants.INTENT_PAGE_TITLE, "预约挂号");
										
										onForward(HsWebViewActivity.class, map);
									}
								});
							} else {
								// The list is cleared when the range or the URL is missing, even
								// though doctors were returned.
								vs.special_list.setVisibility(View.GONE);
								vs.special_list_img_no_data.setVisibility(View.VISIBLE);
							}
						}else {
							vs.special_list.setVisibility(View.GONE);
							vs.special_list_img_no_data.setVisibility(View.VISIBLE);
						}

					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {
						String errorMsg = r.getContentAsString();
						// Only the first 12 characters of the error body are shown, or the whole
						// body if it is shorter.
						if (errorMsg != null) {
							toast(getString(R.string.get_data_fail)
									+ errorMsg.substring(0, Math.min(12, errorMsg.length())));
						} else {
							toast(getString(R.string.get_data_fail)
									+ "错误原因未知");
						}
					}
				}, specialId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed after backAction runs, so the default back handling never
			// happens here.
			backAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		finish();
	}

	/**
	 * 异步加载医生头像
	 * 
	 * @param name
	 * @param view
	 */
	private void downloadAvatar(String name, ImageView view) {
		// On success the handler prints the result to System.out; failures are ignored. The third
		// argument passed to downloadFileSync is null.
		MedClient.downloadFileSync(this, new TextResultHandler() {

			@Override
			protected void onSuccess(int taskId, String result) {
				System.out.println(result);
			}

			@Override
			protected void onFailure(int taskId, String error) {

			}
		}, null);
	}

	/**
	 * Adapter over a SpecialData list that tolerates a null list: getCount then returns 0 and
	 * getItem returns null.
	 */
	public class MyAdapter extends BaseAdapter {

		List<SpecialData> dataList;
		Context mContext;
		LayoutInflater inflater;
		/**
		 * These view references are looked up again on every getView call and stored here, so they
		 * always point at the row bound most recently.
		 */
		private TextView tv;
		private TextView item_name_two;
		private TextView item_name_three;
		private ImageView iconImage;

		public MyAdapter(Context context, List<SpecialData> list) {
			this.mContext = context;
			this.dataList = list;
		}

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList == null ? null : dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so the id passed to click listeners carries nothing.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SpecialData data = (SpecialData) getItem(position);
			// Reuses a recycled row when one is given; otherwise it inflates a new row without
			// attaching it to parent.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.listitem_doc_special_list, null);
			}
			tv = (TextView) convertView.findViewById(R.id.item_name);
			item_name_two = (TextView) convertView
					.findViewById(R.id.item_name_two);
			item_name_three = (TextView) convertView
					.findViewById(R.id.item_name_three);
			iconImage = (ImageView) convertView.findViewById(R.id.iconImage);
			if (data != null) {
				tv.setText(data.getDocTitleName());
				item_name_two.setText(data.getDocSectName());
				// Only the first character of the name is shown, so "ABC" becomes "A"; a null or
				// empty name shows an empty string.
				String name = data.getName();
				if (name != null && name.length() > 0) {
					item_name_three.setText(name.substring(0, 1));
				} else {
					item_name_three.setText("");
				}
			}
			return convertView;
		}
	}
}
