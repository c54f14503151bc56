/*
 * Shows a second-level list of SpecialData entries in one of two modes, chosen by the special_type
 * value that renderContentView reads. In the remote mode, getDetailList fetches JSON from reqUrl
 * through MedClient.getSpecialDetail, parses it with Gson and binds it to the first list. In
 * MYSPECIL_TYPE mode, getMySpecialList takes entries from MedClient.getSpecialDatas, keyed by
 * sectId, and may split them across both lists. A row click either opens SpecialDoctorActivity
 * through onForward or starts another SpecialDetailListActivity with a new url and
 * INTENT_SPECIL_TYPE, so these pages can nest.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SpecialDetailAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.utils.TypeUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 描述：专科专病二级页面列表
 * </p>
 * 
 */
@InjectLayer(value = R.layout.activity_speciallist_detail_list)
public class SpecialDetailListActivity extends HsBaseActivity {

	/**
	 * Holds the Views below; its fields are read throughout this class and never assigned here.
	 */
	@InjectAll
	Views vs;

	private SpecialDetailAdapter adapter;

	/**
	 * The request URL from the "url" extra; getDetailList uses it both at render time and on
	 * resume.
	 */
	private String reqUrl;

	/**
	 * Compared with Constants.SPECIL_TYPE and Constants.MYSPECIL_TYPE. It stays 0 when the extras
	 * have no "special_type".
	 */
	private int typeSpecail;

	/**
	 * Read only by getMySpecialList, where MedConfigUtils.getSpecialTypeKey turns it into the key
	 * for both the data lookup and the DETAIL_SPECIAL_LIST check.
	 */
	private String sectId;

	/**
	 * Rows whose isSpecial is "N". The list is rebuilt on each getMySpecialList call that takes
	 * the split branch, and it is bound to the first list.
	 */
	private List<SpecialData> diseaseLists;

	/**
	 * Every other row, including rows whose isSpecial is null; bound to the second list.
	 */
	private List<SpecialData> specialList;

	static {
		fixHelper.fixfunc(new int[]{6243, 6244, 6245, 6246, 6247, 6248, 6249});
	}

	/**
	 * Layout_special_one and Layout_special_two are shown or hidden per mode; special_img_no_data
	 * is made visible when no rows were obtained.
	 */
	class Views {
		public SuperListview special_list_listview_one;
		public SuperListview special_list_listview_two;
		public RelativeLayout Layout_special_one;
		public RelativeLayout Layout_special_two;
		public ImageView special_img_no_data;
		public ScrollView SpecialScrollView;
	}

	/**
	 * This runs for every special_type, but the reqUrl request is not sent here when the page was
	 * opened as MYSPECIL_TYPE.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Because of the network check, resuming while offline keeps whatever list is already on
		// screen.
		if (typeSpecail != Constants.MYSPECIL_TYPE
				&& TypeUtils.isNetworkConnected(getApplicationContext())) {
			getDetailList(reqUrl);
		}
	};

	/**
	 * All three reads sit inside a try that swallows every exception. A null bundle throws on the
	 * first read, which leaves reqUrl and sectId null and typeSpecail 0. SPECIL_TYPE loads
	 * remotely at once. MYSPECIL_TYPE loads stored data only when online and shows a toast
	 * otherwise. Any other type, such as INTENT_SPECIL_TYPE, loads nothing here and depends on
	 * onResume.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {

		// 获取传递数据
		try {
			// The opening screens put these as intent extras (the first argument here). Child pages
			// opened from a list click send no "sect_id", so sectId stays null.
			reqUrl = savedInstanceState.getString("url");
			typeSpecail = savedInstanceState.getInt("special_type");
			sectId = savedInstanceState.getString("sect_id");
		} catch (Exception e) {

		}

		if (typeSpecail == Constants.SPECIL_TYPE) {
			// 加载数据
			getDetailList(reqUrl);

		} else if (typeSpecail == Constants.MYSPECIL_TYPE) {
			if (TypeUtils.isNetworkConnected(getApplicationContext())) {
				getMySpecialList();
			} else {
				toast("暂无网络连接");
			}
		}
	}

	/**
	 * 获取专科专病详情数据
	 * 
	 * @param reqUrl
	 */
	private void getDetailList(String reqUrl) {
		// The anonymous JsonResultHandler carries success and fail methods marked InjectHttpOk and
		// InjectHttpErr; reqUrl is passed as the last argument.
		MedClient.getSpecialDetail(SpecialDetailListActivity.this,
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity r) {
						// String.valueOf turns a null body into the text "null", which Gson parses
						// to a null list, so such a response reaches the no-data branch below.
						String result = String.valueOf(r.getContentAsString());
						List<SpecialData> subjectLists = null;
						Type type = new TypeToken<List<SpecialData>>() {
						}.getType();
						subjectLists = new Gson().fromJson(result, type);

						// A non-null but empty list also takes this branch: the first list is
						// shown with no rows and the no-data image stays hidden.
						if (subjectLists != null) {
							vs.Layout_special_one.setVisibility(View.VISIBLE);
							adapter = new SpecialDetailAdapter(
									SpecialDetailListActivity.this,
									subjectLists, 1);
							vs.special_list_listview_one.setAdapter(adapter);

							// The second list area is hidden, because only the split branch of
							// getMySpecialList fills it.
							vs.Layout_special_two.setVisibility(View.GONE);
							vs.special_list_listview_one.setVisibility(View.VISIBLE);
							vs.special_img_no_data.setVisibility(View.GONE);
							vs.SpecialScrollView.setVisibility(View.VISIBLE);
						} else {
							// Only these two views change here; Layout_special_one and the scroll
							// view keep their earlier visibility.
							vs.special_list_listview_one.setVisibility(View.GONE);
							vs.special_img_no_data.setVisibility(View.VISIBLE);
						}

						// 单击
						vs.special_list_listview_one
								.setOnItemClickListener(new OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {

										// The listener is attached even when nothing was parsed.
										// The row comes from the adapter, so position must fall
										// inside the bound list.
										SpecialData data = (SpecialData) parent
												.getItemAtPosition(position);

										// 判断这个科室是否有子科室
										if ("N".equals(data.getIsHiberarch())) {
											// An isHiberarch of "N" opens the doctor list with the
											// name, type key, id and doctor level code. Any other
											// value, null included, opens a nested detail page.
											HashMap<String, Object> map = new HashMap<String, Object>();
											map.put(Constants.SPECIL_NAME,
													data.getName());
											map.put(Constants.SPECIL_TYPE_BUNDLE,
													MedConfigUtils
															.getOnlineGuahaoTypeKey(data
																	.getName()));
											map.put(Constants.SECT_ID,
													data.getId());
											map.put(Constants.DOC_LEVEL_CODE,
													data.getDocLevelCode());

											onForward(
													SpecialDoctorActivity.class,
													map);
										} else {
											SpecialData bean = (SpecialData) parent
													.getItemAtPosition(position);

											// Passes the row id, with null as the third argument.
											String subjectUrl = MedClient
													.getSpecialSubjectUrl(
															SpecialDetailListActivity.this,
															bean.getId(), null);

											Intent intent = new Intent(
													SpecialDetailListActivity.this,
													SpecialDetailListActivity.class);
											intent.putExtra("url", subjectUrl);
											// INTENT_SPECIL_TYPE matches neither branch of
											// renderContentView, so the nested page gets its list
											// only from onResume, and it receives no sect_id
											// extra.
											intent.putExtra(
													"special_type",
													Constants.INTENT_SPECIL_TYPE);
											startActivity(intent);
										}
									}
								});
					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {
						String errorMsg = r.getContentAsString();
						// Only the first 12 characters of the error body are shown: a 40-character
						// body is cut to 12, while a 5-character body is shown whole because of
						// Math.min.
						if (errorMsg != null) {
							toast(getString(R.string.get_data_fail)
									+ errorMsg.substring(0, Math.min(12, errorMsg.length())));
						} else {
							toast(getString(R.string.get_data_fail)
									+ "错误原因未知");
						}
					}

				}, reqUrl);
	}

	/**
	 * 获取我的专科专病
	 */
	private void getMySpecialList() {

		// The entries come straight back from MedClient.getSpecialDatas, keyed by
		// getSpecialTypeKey(sectId). A null or empty result shows the no-data image and a toast.
		List<SpecialData> subjectLists = null;
		subjectLists = MedClient.getSpecialDatas(MedConfigUtils
				.getSpecialTypeKey(sectId));

		if (subjectLists != null && subjectLists.size() > 0) {

			// 判断是否是二级目录(或者判断到是点击的了二级科室)
			// 我的专科专病--判断其分类（选择到二级页面了）点击的是二级专科，直接走二级标识连接。
			if (Constants.DETAIL_SPECIAL_LIST.equals(MedConfigUtils
					.getSpecialTypeKey(sectId))) {
				// When the key equals DETAIL_SPECIAL_LIST, only visibility is set; this method
				// binds no adapter or click listener in that case.
				vs.Layout_special_one.setVisibility(View.VISIBLE);
				vs.Layout_special_two.setVisibility(View.GONE);
			} else {
				// Otherwise both list areas are shown and the rows are split by isSpecial.
				vs.Layout_special_one.setVisibility(View.VISIBLE);
				vs.Layout_special_two.setVisibility(View.VISIBLE);
				// 他们拆开数组
				diseaseLists = new ArrayList<SpecialData>();
				specialList = new ArrayList<SpecialData>();
				for (SpecialData sp : subjectLists) {
					// Example: isSpecial values N, Y and null give one disease row and two special
					// rows.
					if ("N".equals(sp.getIsSpecial())) {
						diseaseLists.add(sp);
					} else {
						specialList.add(sp);
					}
				}

				// This local adapter shadows the adapter field, which keeps whatever getDetailList
				// stored in it.
				SpecialDetailAdapter adapter = new SpecialDetailAdapter(
						SpecialDetailListActivity.this, diseaseLists, 1);
				vs.special_list_listview_one.setAdapter(adapter);

				// The first list is built with 1 as the last argument and the second with 2.
				SpecialDetailAdapter adapterTwo = new SpecialDetailAdapter(
						SpecialDetailListActivity.this, specialList, 2);
				vs.special_list_listview_two.setAdapter(adapterTwo);

				// 给listviewone赋值
				vs.special_list_listview_one
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// First-list rows always go to the doctor page, with the same four
								// map entries that a non-hierarchical row gets in getDetailList.
								SpecialData data = (SpecialData) parent
										.getItemAtPosition(position);
								// 进入医生列表
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put(Constants.SPECIL_NAME, data.getName());
								map.put(Constants.SPECIL_TYPE_BUNDLE,
										MedConfigUtils
												.getOnlineGuahaoTypeKey(data
														.getName()));
								map.put(Constants.SECT_ID, data.getId());
								map.put(Constants.DOC_LEVEL_CODE,
										data.getDocLevelCode());

								onForward(SpecialDoctorActivity.class, map);
							}
						});

				vs.special_list_listview_two
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Second-list rows always open a nested detail page, in the same
								// way a hierarchical row does in getDetailList.
								SpecialData bean = (SpecialData) parent
										.getItemAtPosition(position);

								String subjectUrl = MedClient.getSpecialSubjectUrl(
										SpecialDetailListActivity.this,
										bean.getId(), null);
								Intent intent = new Intent(
										SpecialDetailListActivity.this,
										SpecialDetailListActivity.class);
								intent.putExtra("url", subjectUrl);
								intent.putExtra("special_type",
										Constants.INTENT_SPECIL_TYPE);

								startActivity(intent);
							}
						});
			}

		} else {
			// Layout_special_one and Layout_special_two are left as they were.
			vs.special_list_listview_one.setVisibility(View.GONE);
			vs.special_img_no_data.setVisibility(View.VISIBLE);
			toast("数据玩命加载中,请稍后");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and does nothing, so it does not close this page;
		// clickLeftButton finishes it instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		finish();
	}
}
