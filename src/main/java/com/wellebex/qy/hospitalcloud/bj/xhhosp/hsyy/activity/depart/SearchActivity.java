/*
 * Search screen that sends the text typed in the search bar to the hospital search endpoint and
 * shows matching doctors, sections and departments in three separate blocks. Each edit of the
 * text, and each Enter or Search key press, re-reads the trimmed text. It then calls RequestSearch
 * when UserManager.isSignin is true and otherwise goes to sign-in. RequestSearch builds its URL
 * from the hospital_id, server_ip and server_port config values. Its success handler decrypts
 * rtnObj, splits the result into docItems, deptItems and sectItems, and gives each non-empty group
 * a fresh adapter and click listener. A row click fetches that item's details and opens
 * DepartmentDetailActivity or DoctorBriefActivity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchAdapter_new;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchDeptAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchSectAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity2 implements TextWatcher{
	/**
	 * Container blocks for the doctor, department and section results; each is shown or hidden on
	 * its own, depending on whether its array is non-empty.
	 */
	LinearLayout doc,dep,sect;
	ListView doc_list,dep_list,sect_list;
	EditText search;
	TextView  tv_doc,quxiao;
	/**
	 * Parsed department and section rows from the latest search that had such rows; the section
	 * list below is used the same way.
	 */
	private List<SearchListData> deptDatas;
	private List<SearchListData> sectDatas;
	/**
	 * Trimmed query, set before each RequestSearch call and also passed to each adapter along with
	 * the rows.
	 */
	String SearchTxt;
	String deptId;
	TextView tv_dept;
	TextView tv_sect;
	String specialText;
	String mmtitle;
	private SearchAdapter_new searchAdapter_new;
	private SearchDeptAdapter searchDeptAdapter;
	private SearchSectAdapter searchSectAdapter;
	private Context mContext;
	List<String>  departmentlist = new ArrayList<String>();
	
	/**
	 * Raw doctor JSON objects from the latest search. Doctor row clicks index into it by position,
	 * so it must stay the same list the doctor adapter was built on.
	 */
	List<JSONObject>  searchlist = new ArrayList<JSONObject>();


	@Override
	protected void initView() {
		addMainView(R.layout.searchactivity_new);
		mContext = this;
		sect = (LinearLayout) findViewById(R.id.sect);
		dep = (LinearLayout) findViewById(R.id.dep);
		doc = (LinearLayout) findViewById(R.id.doctor);
		doc_list = (ListView) findViewById(R.id.doc_list);
		dep_list = (ListView) findViewById(R.id.dep_list);
		sect_list = (ListView) findViewById(R.id.sect_list);
		search = (EditText) findViewById(R.id.searchBar);
		tv_doc = (TextView) findViewById(R.id.docTxt);
		quxiao = (TextView)findViewById(R.id.quxiao);
		// Because the activity is its own TextWatcher, afterTextChanged starts a search on every
		// edit.
		search.addTextChangedListener(this);
		
		quxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		search.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking for ACTION_DOWN makes one key press start a single search instead of
				// also firing on key up. Returning false lets the EditText still handle the key.
				if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
					SearchTxt = search.getText().toString().trim();
					if (UserManager.isSignin(mThis)) {
						RequestSearch();
					} else {
						CommonManager.gotoSignin2(mThis);
					}
				}
				return false;
			}
		});
	}
	
	@Override
	protected void fillData(JSONObject input) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change, including one that clears the box, so an empty query is sent as
		// well.
		SearchTxt = search.getText().toString().trim();
		if (UserManager.isSignin(mThis)) {
			RequestSearch();
		} else {
			CommonManager.gotoSignin2(mThis);
		}
		
	}
	
	private void RequestSearch() {
		String hid=Ioc.getIoc().getConfigValue("hospital_id");
		String ip=Ioc.getIoc().getConfigValue("server_ip");
		String port=Ioc.getIoc().getConfigValue("server_port");
		
		// Uri.encode percent-encodes the query, so spaces and non-ASCII text are safe in the URL;
		// for example "a b" becomes sVal=a%20b.
		String docListUrl=CloudUtils.getServerHost(ip, port)+"/"+hid+"/hosSearch/v11/listHosSearch?sVal="+Uri.encode(SearchTxt);
		
		CloudUtils.sendGetRequest(docListUrl, null, mContext, new JsonResultHandler(){
			@InjectHttpOk
			private void success(ResponseEntity re) {
					if (re.isSuccessResult()) {
						
						boolean encStatus = JsonUtils.getBoolean(
								re.getResponse(), "encStatus");  //是否需要解密
						String rtnObj = JsonUtils.getStr(
								re.getResponse(), "rtnObj");
						
						Gson g = new Gson();
						
						// Results are shown only for an encrypted payload. When encStatus is
						// false, nothing on screen changes.
						if(encStatus){
							// The key is taken only from the "keyvalue" preference, with an empty
							// default.
							String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
							
							String keyConfig = HsMedDes.decDes(rtnObj, keyStr);
							// An empty decryption result skips all screen updates, leaving the
							// previous search's blocks visible.
							if (!TextUtils.isEmpty(keyConfig)) {
								JSONObject jsonObject;
								try {
									jsonObject = new JSONObject(keyConfig);
								
									JsonUtils.getStr(jsonObject, "docItems");
									// Section and department rows are read again as strings so
									// Gson can map them to SearchListData; doctor rows stay as
									// JSONObjects.
									String deptJSON = JsonUtils.getStr(jsonObject, "deptItems");
									String sectJSON =JsonUtils.getStr(jsonObject, "sectItems");
									
									// getJSONArray throws when any of the three keys is missing or
									// is not an array. The catch below then only prints the
									// exception, so none of the blocks are updated.
									JSONArray docjarr = jsonObject.getJSONArray("docItems");
									JSONArray depjarr = jsonObject.getJSONArray("deptItems");
									JSONArray sectjarr = jsonObject.getJSONArray("sectItems");
									
									// 只保留本次搜索的医生结果
									searchlist.clear();
									if(docjarr.length()>0){
										for (int i = 0; i < docjarr.length(); i++) {
											searchlist.add(docjarr.getJSONObject(i));
										}
									}
									// A non-empty section array gets a new adapter and a new click
									// listener on every search; an empty one hides the section
									// block.
									if(sectjarr.length()>0){
										sectDatas = g.fromJson(sectJSON,new TypeToken<List<SearchListData>>() {}.getType());
										sect.setVisibility(View.VISIBLE);
										searchSectAdapter = new SearchSectAdapter(mThis, sectDatas,SearchTxt);
										sect_list.setAdapter(searchSectAdapter);
										
										sect_list.setOnItemClickListener(new AdapterView.OnItemClickListener () {

											@Override
											public void onItemClick( AdapterView<?> parent,
													 View view, int position,
													long id) {
												// The row comes from the adapter through
												// getItemAtPosition; rows without a sectId are
												// ignored.
												final SearchListData  sectData = (SearchListData) parent.getItemAtPosition(position);
												if (sectData != null && !TextUtils.isEmpty(sectData.sectId)) {
													try {
														String hid =Ioc.getIoc().getConfigValue("hospital_id") ;
														String ip =Ioc.getIoc().getConfigValue("server_ip");
														String port =Ioc.getIoc().getConfigValue("server_port");
														// sectId is appended as it is, without URL encoding.
														String reqUrl =CloudUtils.getServerHost(ip, port)+"/"+hid+"/sect/v11/getSect?sectId=" +sectData.sectId;
														CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
															
															@InjectHttpOk
															private void success(ResponseEntity re) {
																if (re.isSuccessResult()) {
																	JSONObject json = re.getResponse();
																	// The whole response JSON becomes the input of the
																	// department detail screen, with module type 3 and
																	// the section name as its title.
																	openActivity(
																			makeStyle(DepartmentDetailActivity.class,
																			3, sectData.sectName, "back",
																			"返回", null, null), json.toString());
																} else {
																	MessageUtils.showMessage(mThis, re.getMessage());
																}
															}

															@InjectHttpErr
															private void fail(ResponseEntity re) {
																MessageUtils.showMessage(mThis,  getResources().getString(R.string.request_fail));
															}
														});
													} catch (Exception ex) {
														ex.printStackTrace();
													}

												}
											}
										});
									}else{
										sect.setVisibility(View.GONE);
									}
									
									// Departments follow the same steps as sections but call
									// getDept with the row's deptId.
									if(depjarr.length()>0){
										deptDatas = g.fromJson(deptJSON,new TypeToken<List<SearchListData>>() {}.getType());
										dep.setVisibility(View.VISIBLE);
										searchDeptAdapter = new SearchDeptAdapter(mThis, deptDatas,SearchTxt);
										dep_list.setAdapter(searchDeptAdapter);
										
										dep_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

											@Override
											public void onItemClick(  AdapterView<?> parent,
													 View view, int position,
													long id) {
												final SearchListData  depData = (SearchListData) parent.getItemAtPosition(position);
												if (depData != null && !TextUtils.isEmpty(depData.deptId)) {
													try {
														String hid =Ioc.getIoc().getConfigValue("hospital_id") ;
														String ip =Ioc.getIoc().getConfigValue("server_ip");
														String port =Ioc.getIoc().getConfigValue("server_port");
														String reqUrl =CloudUtils.getServerHost(ip, port)+"/"+hid+"/dept/v11/getDept?deptId=" +depData.deptId;
														CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
															
															@InjectHttpOk
															private void success(ResponseEntity re) {
																if (re.isSuccessResult()) {
																	JSONObject json = re.getResponse();
																	openActivity(
																			makeStyle(DepartmentDetailActivity.class,
																			3, depData.deptName, "back",
																			"返回", null, null), json.toString());
																} else {
																	MessageUtils.showMessage(mThis, re.getMessage());
																}
															}

															@InjectHttpErr
															private void fail(ResponseEntity re) {
																MessageUtils.showMessage(mThis,  getResources().getString(R.string.request_fail));
															}
														});
													} catch (Exception ex) {
														ex.printStackTrace();
													}
												}
											}
										});
									}else{
										dep.setVisibility(View.GONE);
									}
									
									// The doctor adapter is built on searchlist, the raw JSON
									// objects, rather than on Gson-parsed rows.
									if(docjarr.length()>0){
										doc.setVisibility(View.VISIBLE);
										searchAdapter_new = new SearchAdapter_new(mThis,searchlist, SearchTxt);
										doc_list.setAdapter(searchAdapter_new);
										doc_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

											@Override
											public void onItemClick( AdapterView<?> parent,
													 View view, int position,
													long id) {
												// The position indexes searchlist directly; this
												// works because the doctor adapter shows that same
												// list.
												JSONObject json = searchlist.get(position);
												final String docID = JsonUtils.getStr(json, "docId");
												final String docName = JsonUtils.getStr(json, "name");
												try {
													String hid =Ioc.getIoc().getConfigValue("hospital_id") ;
													String ip =Ioc.getIoc().getConfigValue("server_ip");
													String port =Ioc.getIoc().getConfigValue("server_port");
													// The hospital id appears twice: once in the path
													// and once as the hosId parameter.
													String reqUrl =CloudUtils.getServerHost(ip, port)+"/"+hid+"/doctor/v11/getDoctor?hosId="+hid+"&docId="+ docID ;
													CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
														
														@InjectHttpOk
														private void success(ResponseEntity re) {
															if (re.isSuccessResult()) {
																String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
																// Doctor details are always decrypted with the
																// "keyvalue" key, without checking encStatus. The
																// result is passed to DoctorBriefActivity, titled
																// with the doctor's name followed by "医生简介".
																String docDetail = HsMedDes.decDes(rtnObj,PreferUtils.getPrefString(mThis, "keyvalue", ""));
																openActivity(
																		makeStyle(DoctorBriefActivity.class,
																				mModuleType, docName+"医生简介",
																				"back", "返回", null, null),docDetail.toString());
															} else {
																MessageUtils.showMessage(mThis, re.getMessage());
															}
														}

														@InjectHttpErr
														private void fail(ResponseEntity re) {
															MessageUtils.showMessage(mThis,  getResources().getString(R.string.request_fail));
														}
													});
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											}
											
										});
									}else{
										doc.setVisibility(View.GONE);
									}
									
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						
					} else {
						// A non-success result only shows the server's message; the lists keep
						// their previous content.
						MessageUtils.showMessage(mThis, re.getMessage());
					}

			}

			@InjectHttpErr
			private void fail(ResponseEntity re) {
				// A network failure shows the request_fail message and leaves the result blocks
				// unchanged.
				MessageUtils.showMessage(mThis,  getResources().getString(R.string.request_fail));
			}
		});

	}
	
	
}
