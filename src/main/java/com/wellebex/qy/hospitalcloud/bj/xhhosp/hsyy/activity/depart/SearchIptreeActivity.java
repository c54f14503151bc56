/*
 * A search screen for hospital items. Typing a keyword and pressing search or enter sends a POST
 * query, and so does picking one of the next seven days from a drop-down popup. The keyword and
 * the picked date are kept in the shared fields SearchTxt and str, which RequestSearch reads to
 * build the request body. An encrypted reply is decrypted with a key stored in preferences and
 * split into up to three named groups (doctors, clinics, sections). These groups are shown in an
 * expandable tree view. renderContentView must run before anything else, because it binds the
 * views the other methods use.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SearchItemListData;
import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchItemAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchTimeAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchIptreeActivity extends BaseActivity implements TextWatcher{
	private PopupWindow popup;
	private ListView searhTimeList;
	private SearchTimeAdapter searchTimeAdapter;
	List<String> departmentlist=new ArrayList<String>();
	String deptId;
	TextView quxiao,timeKeyTxt;
	String SearchTxt;
	EditText search;
	private String[] str;
	private IphoneTreeView mIphoneTreeView;
	private SearchItemAdapter mSearchAdapter;
	String specialText;
	String mmtitle;
	/**
	 * Builds a new popup with a new adapter on every call, then shows it below the title layout. A
	 * picked row stores the date in str and starts a search with the keyword typed so far.
	 */
	private void ShowPop() {
		View view = getLayoutInflater().inflate(R.layout.pop_window2, null);
		
		LinearLayout tan = (LinearLayout)view.findViewById(R.id.tan);
		
		searhTimeList = (ListView) view.findViewById(R.id.searchTimeList);
		//将时间数据放到list集合中
		List<String> timeDatas = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		
		// The day is advanced before each row is formatted, so the seven rows run from tomorrow to
		// seven days ahead, not from today.
		for (int i = 0; i < 7; i++) {
			calendar.add(Calendar.DAY_OF_YEAR, +1);
			// The three spaces between the date and the weekday are the separator that the split
			// in the click handler depends on; changing the pattern means changing that split too.
			CharSequence time1 = DateFormat.format("yyyy-MM-dd   EE", calendar);
			timeDatas.add(time1.toString());
		}
		
		searchTimeAdapter = new SearchTimeAdapter(this, timeDatas);
		searhTimeList.setAdapter(searchTimeAdapter);
		searhTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				if (popup != null) {
					if (popup.isShowing()) {
						popup.dismiss();
					}
				}
				String timeVal = (String) parent.getItemAtPosition(position);
				
				// str[0] keeps the full yyyy-MM-dd date, which RequestSearch later sends as fb1.
				str = timeVal.split("   ");
				// Dropping the first five characters removes the year and its dash, so a row dated
				// yyyy-MM-dd is shown as MM-dd on the time label.
				timeKeyTxt.setText(str[0].substring(5, str[0].length()));
				SearchTxt=search.getText().toString().trim();
				RequestSearch();
				popup.dismiss();
			}
		});
		popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		popup.setFocusable(true);

		// A non-null background, here fully transparent, lets the focusable popup be closed by an
		// outside touch.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.update();
		// The popup was created just above and is not yet showing, so the else branch runs and it
		// drops down under searchTitleLayout.
		if (popup != null) {
			if (popup.isShowing()) {
				popup.dismiss();
			} else {
				popup.showAsDropDown(findViewById(R.id.searchTitleLayout), 0, 0);
			}
		}
		
		// Back key presses on the popup's root layout close it; returning false leaves the event
		// for other handlers.
		tan.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (popup != null && popup.isShowing() ) {
						popup.dismiss();
					}
				}
				return false;
			}
		});
	}
	/**
	 * The TextWatcher callbacks do nothing, so typing alone never starts a search; only key events
	 * and popup picks call RequestSearch.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	/**
	 * Builds the URL from the server host, then the hospital_id config value, then
	 * /transfer/v11/accessQuery. The body has the form
	 * {"bizName":"ListSearch","jsonParam":{"key":SearchTxt,"fb1":date}}.
	 */
	private void RequestSearch() {
		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		try {
			String reqUrl = CloudUtils.getServerHost(ip,port) + "/" + hid;
			String reqUrl2 = reqUrl + "/transfer/v11/accessQuery";
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("bizName", "ListSearch");
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("key", SearchTxt);
			// str stays null until a day is picked in the popup, so before that the date filter is
			// sent as an empty string.
			jsonObject2.put("fb1", str==null?"":str[0]);
			jsonObj.put("jsonParam", jsonObject2);
			
			// The reply goes to the methods marked @InjectHttpOk or @InjectHttpErr, which run with
			// this activity as context.
			CloudUtils.sendPostRequest(reqUrl2, jsonObj, mThis, new JsonResultHandler() {
				
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					if (entity.isSuccessResult()) {
						boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
						String rtnObj = JsonUtils.getStr(entity.getResponse(),"rtnObj");
						Gson g = new Gson();
						// Results are shown only when encStatus is true and decryption gives a
						// non-empty string; otherwise nothing on screen changes and no message
						// appears.
						if (encStatus) {
							String keyStr = PreferUtils.getPrefString(mThis,"keyvalue", "");
							String keyConfig = HsMedDes.decDes(rtnObj, keyStr);
							if (!TextUtils.isEmpty(keyConfig)) {
								try {
									JSONObject jsonObject = new JSONObject(keyConfig);
									String docJSON = JsonUtils.getStr(jsonObject, "docItems");
									String deptJSON = JsonUtils.getStr(jsonObject, "deptItems");
									String sectJSON = JsonUtils.getStr(jsonObject, "sectItems");
									// getJSONArray throws if any of the three keys is missing, so
									// a reply lacking any group goes to the catch below and shows
									// request_fail instead of partial results.
									JSONArray docjarr = jsonObject.getJSONArray("docItems");
									JSONArray depjarr = jsonObject.getJSONArray("deptItems");
									JSONArray sectjarr = jsonObject.getJSONArray("sectItems");
									List<SearchItemListData> items = new ArrayList<SearchItemListData>();
									// Groups are added in a fixed order (doctors "医生", clinics
									// "门诊", sections "科室"), and empty arrays are skipped. For
									// example, a reply with doctors and sections only gives two
									// groups.
									if (docjarr.length()>0) {
										SearchItemListData docListData = new SearchItemListData();
										docListData.name = "医生";
										docListData.Items = g.fromJson(docJSON, new TypeToken<List<SearchListData>>(){}.getType());
										items.add(docListData);
									}
									if (depjarr.length()>0) {
										SearchItemListData deptListData = new SearchItemListData();
										deptListData.name = "门诊";
										deptListData.Items = g.fromJson(deptJSON, new TypeToken<List<SearchListData>>(){}.getType());
										items.add(deptListData);
									}
									if (sectjarr.length()>0) {
										SearchItemListData sectListData = new SearchItemListData();
										sectListData.name = "科室";
										sectListData.Items = g.fromJson(sectJSON, new TypeToken<List<SearchListData>>(){}.getType());
										items.add(sectListData);
									}
									// Each reply builds a new adapter, so earlier results are
									// replaced rather than merged.
									mSearchAdapter = new SearchItemAdapter(SearchIptreeActivity.this, mIphoneTreeView, items);
									mIphoneTreeView.setAdapter(mSearchAdapter);
									mSearchAdapter.notifyDataSetChanged();
								} catch (JSONException e) {
									e.printStackTrace();
									MessageUtils.showMessage(mThis,
											getResources().getString(R.string.request_fail));
								}
							}
						}
					} else {
						MessageUtils.showMessage(mThis, entity
								.getMessage());
					}
				}
				
				@InjectHttpErr
				private void fail(ResponseEntity entity) {
					MessageUtils.showMessage(mThis,
							getResources().getString(R.string.request_fail));
					
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		addMainView(R.layout.searchiptreeactivity);
		// The base class header is hidden; this layout provides its own search bar and cancel
		// text.
		_baseVs.layout_header.setVisibility(View.GONE);
		search = (EditText) findViewById(R.id.searchBar);
		quxiao = (TextView) findViewById(R.id.quxiao);
		timeKeyTxt = (TextView)findViewById(R.id.timeKeyTxt);
		mIphoneTreeView = (IphoneTreeView)findViewById(R.id.iphone_tree_view);
		mIphoneTreeView.setHeaderView(LayoutInflater.from(mThis).inflate(R.layout.fragment_deptsch_head_view, mIphoneTreeView,false));
		mIphoneTreeView.setGroupIndicator(null);
		search.addTextChangedListener(this);
		timeKeyTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPop();
			}
		});
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN is checked, so one key press sends one request. Returning false
				// lets the EditText still handle the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode==KeyEvent.KEYCODE_ENTER)) {
					SearchTxt=search.getText().toString().trim();
					RequestSearch();
				}
				return false;
			}
		});
	}

}
