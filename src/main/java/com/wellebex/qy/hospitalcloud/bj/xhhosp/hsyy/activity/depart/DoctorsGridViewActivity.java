/*
 * Shows a department's doctor timetable as three grids, one per schedule list the server returns
 * (daytype1Schs, daytype2Schs and daytype4Schs), under five date headers. renderContentView fills
 * the headers through getTime and getDate, then sends a GET request with the department id. The
 * injected success handler decodes the reply if it is flagged as encrypted and parses it with Gson
 * into amDatas, pmDatas and evenDatas. It then binds each non-empty list to its grid through an
 * anonymous DoctorGridAdapter. Tapping a named doctor cell calls goDocSchView, which opens
 * DoctorNewScheListActivity for that doctor.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorsListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DoctorGridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.GrapeGridview;
import com.medutilities.JsonUtils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*******************************************
* @Description:就诊指南科室疾病医生模块，查看选择scrollView gridview 的格式，医生出诊
********************************************/
@InjectLayer(R.layout.activity_doctorsgridview)
public class DoctorsGridViewActivity extends HsBaseActivity{

	/**
	 * Holds every widget this screen touches; renderContentView also sets each field with
	 * findViewById before any of them is used.
	 */
	@InjectAll
	Views vs;
	/**
	 * Grid rows from daytype1Schs; set only when that array is non-empty, so it stays null and the
	 * am grid gets no adapter otherwise.
	 */
	private List<DoctorsListData> amDatas;
	/**
	 * Grid rows from daytype2Schs, set under the same non-empty rule.
	 */
	private List<DoctorsListData> pmDatas;
	/**
	 * Grid rows from daytype4Schs, set under the same non-empty rule.
	 */
	private List<DoctorsListData> evenDatas;

	@Override
	public void renderContentView(Bundle saveBundle, JSONObject data){
		
		// Every exit of both response handlers closes this window again: no arrays, parsed arrays,
		// a non-success result, or a transport error.
		WaitWindow.open(mThis, "数据正在加载中...");
		JSONObject contentData = CommonManager.parseToData(data);
		// Declared final because all three adapters' click listeners capture it and forward it to
		// goDocSchView.
		final String deptId = JsonUtils.getStr(contentData, "deptId");
		
		vs.docScrollView=(ScrollView) findViewById(R.id.docScrollView);
		vs.doctors_img_no_data = (ImageView) findViewById(R.id.doctors_img_no_data);
		vs.amLayout = (RelativeLayout) findViewById(R.id.amLayout);
		vs.pmLayout = (RelativeLayout) findViewById(R.id.pmLayout);
		vs.evenLayout = (RelativeLayout) findViewById(R.id.evenLayout);
		
		vs.am_grid = (GrapeGridview) findViewById(R.id.am_grid);
		vs.pm_grid = (GrapeGridview) findViewById(R.id.pm_grid);
		vs.even_grid = (GrapeGridview) findViewById(R.id.even_grid);
		
		vs.week11 = (TextView) findViewById(R.id.week11);
		vs.week22 = (TextView) findViewById(R.id.week22);
		vs.week33 = (TextView) findViewById(R.id.week33);
		vs.week44 = (TextView) findViewById(R.id.week44);
		vs.week55 = (TextView) findViewById(R.id.week55);
		
		// Header dates depend only on the device clock, so they are filled before the request and
		// show even if it fails.
		getTime();
	
		JSONObject paramObj = new JSONObject();
		try {
			paramObj.put("deptId", deptId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// deptId is the only query parameter; the response handler below is the sole consumer of
		// the reply.
		String mUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_DOCTORGRIDVIEW, paramObj);
		CloudUtils.sendGetRequest(mUrl, false, mThis, new JsonResultHandler() {
			
			@InjectHttpOk
			private void success(ResponseEntity responseEntity) {
				// Any non-success result goes to the else branch at the end, which shows the
				// no-data image.
				if (responseEntity.isSuccessResult()) {

					// encStatus decides whether rtnObj is JSON text already or must first go
					// through HsMedDes.decDes.
					boolean encStatus = JsonUtils.getBoolean(responseEntity.getResponse(), "encStatus");
					String rtnObj = JsonUtils.getStr(responseEntity.getResponse(), "rtnObj");
				    Gson g = new Gson();
				    String daytype1SchsJSON = null,daytype2SchsJSON = null,daytype4SchsJSON = null;  	
				    JSONArray daytype1Schsjarr=null,daytype2Schsjarr=null,daytype4Schsjarr=null;
					if (encStatus) {	
								
						// The key comes from the "keyvalue" preference; if it is missing, an empty
						// string is passed to decDes.
						String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
						String keyConfig  = HsMedDes.decDes(rtnObj, keyStr);
						JSONObject jsonObject;
						try {
							   	// getJSONArray throws if a key is absent or not an array; the
							   	// catch then leaves that array and the ones after it null.
							   	jsonObject  =new JSONObject(keyConfig);
						    	daytype1SchsJSON = JsonUtils.getStr(jsonObject, "daytype1Schs");
						    	daytype2SchsJSON = JsonUtils.getStr(jsonObject, "daytype2Schs");
						    	daytype4SchsJSON = JsonUtils.getStr(jsonObject, "daytype4Schs");
								// Both the raw string and the JSONArray are kept: the array gives
								// the lengths used for visibility, and the string is what Gson
								// parses.
								daytype1Schsjarr=jsonObject.getJSONArray("daytype1Schs");
								daytype2Schsjarr=jsonObject.getJSONArray("daytype2Schs");
								daytype4Schsjarr=jsonObject.getJSONArray("daytype4Schs");
				
						 	} catch (JSONException e) {
							e.printStackTrace();	
						 	}

					} else {	
							
								// Plain-text branch with the same parsing as above, applied to
								// rtnObj directly.
								JSONObject jsonObject;
								try {	
									jsonObject = new JSONObject(rtnObj);
							    	daytype1SchsJSON = JsonUtils.getStr(jsonObject, "daytype1Schs");
							    	daytype2SchsJSON = JsonUtils.getStr(jsonObject, "daytype2Schs");
							    	daytype4SchsJSON = JsonUtils.getStr(jsonObject, "daytype4Schs");
									daytype1Schsjarr=jsonObject.getJSONArray("daytype1Schs");
									daytype2Schsjarr=jsonObject.getJSONArray("daytype2Schs");
									daytype4Schsjarr=jsonObject.getJSONArray("daytype4Schs");
									
								} catch (JSONException e) {
									e.printStackTrace();
								}						
								 
						}
							// If even one of the three arrays failed to parse, the whole timetable
							// is hidden, even when the other two have rows.
							if(daytype1Schsjarr==null||daytype2Schsjarr==null||daytype4Schsjarr==null){
								vs.docScrollView.setVisibility(View.GONE);
								vs.doctors_img_no_data.setVisibility(View.VISIBLE);
								WaitWindow.close();
								return;
							}
							int amlength=daytype1Schsjarr.length();
							int pmlength=daytype2Schsjarr.length();
							int evenlength=daytype4Schsjarr.length();			
							// The scroll view shows if any list has rows; for example, lengths 0,
							// 3 and 0 show it with only the pm section visible.
							if(amlength>0||pmlength>0||evenlength>0){
								vs.docScrollView.setVisibility(View.VISIBLE);
								vs.doctors_img_no_data.setVisibility(View.GONE);
							}else{
								vs.docScrollView.setVisibility(View.GONE);
								vs.doctors_img_no_data.setVisibility(View.VISIBLE);
							}		
							// Closed before the Gson parsing and adapter setup, which run on this
							// same callback.
							WaitWindow.close();
							if(amlength>0){
								vs.amLayout.setVisibility(View.VISIBLE);
								vs.am_grid.setVisibility(View.VISIBLE);						
								// The TypeToken keeps the generic element type, so Gson builds
								// DoctorsListData objects rather than maps.
								amDatas = g.fromJson(daytype1SchsJSON, new TypeToken<List<DoctorsListData>>(){}.getType());
							}else{
								vs.amLayout.setVisibility(View.GONE);
								vs.am_grid.setVisibility(View.GONE);
							}			
							if(pmlength>0){
								vs.pmLayout.setVisibility(View.VISIBLE);
								vs.pm_grid.setVisibility(View.VISIBLE);
								pmDatas= g.fromJson(daytype2SchsJSON, new TypeToken<List<DoctorsListData>>(){}.getType());
							}else{
								vs.pmLayout.setVisibility(View.GONE);
								vs.pm_grid.setVisibility(View.GONE);
							}				
							if(evenlength>0){
								vs.evenLayout.setVisibility(View.VISIBLE);
								vs.even_grid.setVisibility(View.VISIBLE);
								evenDatas= g.fromJson(daytype4SchsJSON, new TypeToken<List<DoctorsListData>>(){}.getType());
							}else{
								vs.evenLayout.setVisibility(View.GONE);
								vs.even_grid.setVisibility(View.GONE);
							}	

						// Only lists parsed in this response get an adapter; an empty section
						// keeps its layout and grid hidden.
						if(amDatas!=null){
							vs.am_grid.setAdapter(new DoctorGridAdapter(vs.am_grid, amDatas) {
								
								@Override
								protected void getTypedViewValue(ViewGroup parent, View typedView,
										final int position,int type) {
									View v=typedView;
									TextView docName=((TextView) v.findViewById(R.id.docName));
									TextView deptName=((TextView) v.findViewById(R.id.deptName));
									// Each cell redoes its text, background and click handling, so
									// a reused cell view cannot show stale data in the visible
									// fields.
									final DoctorsListData item=(DoctorsListData) getItem(position);
									// A null name makes a blank white cell and attaches no click
									// listener.
									if(item.docName==null){
										docName.setText("");
										deptName.setText("");
										v.setBackgroundResource(R.color.whites);

									}else {
										
										String ndocName=null;
										// Names with a hyphen after the first character show only
										// the text between the first and second hyphens: "A-B-C"
										// shows "B", while "-B" is shown whole because indexOf
										// returns 0.
										if(item.docName!=null&&item.docName.indexOf("-")>0){
											String[] arr=item.docName.split("-", -1);		
											ndocName=arr[1];
												
										}else{
											ndocName=item.docName;
										}
											
										// An empty shown name, as from "A-", falls through to the
										// blank white cell below.
										if (!TextUtils.isEmpty(ndocName)) {
											docName.setText(ndocName);
											deptName.setText((item.titleShow == null ? "" : item.titleShow));
											// resNo 大于零时使用 docbacgcolor 背景，否则背景为白色
											if (item.resNo > 0) {
												v.setBackgroundResource(R.color.docbacgcolor);
											} else {
												v.setBackgroundResource(R.color.whites);
											}
											// The full docName is passed on, not the shortened
											// one; goDocSchView shortens it again for the next
											// screen's title.
											v.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// Null or empty weekType and dayType are both sent
													// as "", so the next screen always receives a string
													// for each.
													goDocSchView(deptId,item.docId,item.docName,item.weekType == null||TextUtils.isEmpty(item.weekType) ? "":item.weekType,item.dayType == null||TextUtils.isEmpty(item.dayType) ? "":item.dayType);
												}
											});
										}else {
											docName.setText("");
											deptName.setText("");
											v.setBackgroundResource(R.color.whites);
										}
									}
								}
							});
						}
						
						
						if(pmDatas!=null){
							// Same cell logic as the am grid, bound to the pm list.
							vs.pm_grid.setAdapter(new DoctorGridAdapter(vs.pm_grid, pmDatas) {
								
								@Override
								protected void getTypedViewValue(ViewGroup parent, View typedView,
										final int position,int type) {
									View v=typedView;
									TextView docName=((TextView) v.findViewById(R.id.docName));
									TextView deptName=((TextView) v.findViewById(R.id.deptName));
									final DoctorsListData item=(DoctorsListData) getItem(position);
									if(item.docName==null){
										docName.setText("");
										deptName.setText("");
										v.setBackgroundResource(R.color.whites);
									}else {
										String ndocName=null;
										if(item.docName!=null&&item.docName.indexOf("-")>0){
											String[] arr=item.docName.split("-", -1);		
											ndocName=arr[1];
												
										}else{
											ndocName=item.docName;
										}
										if (!TextUtils.isEmpty(ndocName)) {											
											docName.setText(ndocName);
											deptName.setText(item.titleShow == null ? "" : item.titleShow);
											// resNo 大于零时使用 docbacgcolor 背景，否则背景为白色
											if (item.resNo > 0) {
												v.setBackgroundResource(R.color.docbacgcolor);
											} else {
												v.setBackgroundResource(R.color.whites);
											}
											v.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													goDocSchView(deptId,item.docId,item.docName,item.weekType == null||TextUtils.isEmpty(item.weekType) ? "":item.weekType,item.dayType == null||TextUtils.isEmpty(item.dayType) ? "":item.dayType);
												}
											});
										} else {
											docName.setText("");
											deptName.setText("");
											v.setBackgroundResource(R.color.whites);
										}
									}
								}
							});
						}
						if(evenDatas!=null){
							// Same cell logic again, bound to the evening list.
							vs.even_grid.setAdapter(new DoctorGridAdapter(vs.even_grid, evenDatas) {
								
								@Override
								protected void getTypedViewValue(ViewGroup parent, View typedView,
										final int position,int type) {
									View v=typedView;
									TextView docName=((TextView) v.findViewById(R.id.docName));
									TextView deptName=((TextView) v.findViewById(R.id.deptName));
									final DoctorsListData item=(DoctorsListData) getItem(position);
									if(item.docName==null){
										docName.setText("");
										deptName.setText("");
										v.setBackgroundResource(R.color.whites);
									}else {
										String ndocName=null;
										if(item.docName!=null&&item.docName.indexOf("-")>0){
											String[] arr=item.docName.split("-", -1);		
											ndocName=arr[1];
												
										}else{
											ndocName=item.docName;
										}
			
										if (!TextUtils.isEmpty(ndocName)) {
											docName.setText(ndocName);
											deptName.setText(item.titleShow == null ? "" : item.titleShow);
											// resNo 大于零时使用 docbacgcolor 背景，否则背景为白色
											if (item.resNo > 0) {
												v.setBackgroundResource(R.color.docbacgcolor);
											} else {
												v.setBackgroundResource(R.color.whites);
											}
											v.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													goDocSchView(deptId,item.docId,item.docName,item.weekType == null||TextUtils.isEmpty(item.weekType) ? "":item.weekType,item.dayType == null||TextUtils.isEmpty(item.dayType) ? "":item.dayType);
												}
											});
										} else{
											docName.setText("");
											deptName.setText("");
											v.setBackgroundResource(R.color.whites);
										}
									}
								}
							});
						}
				} else {
					// A result the server marks unsuccessful is treated like an empty timetable,
					// with no message shown.
					vs.docScrollView.setVisibility(View.GONE);
					vs.doctors_img_no_data.setVisibility(View.VISIBLE);
					WaitWindow.close();
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity responseEntity) {
				// A transport failure also shows the request_fail message, unlike the
				// unsuccessful-result branch.
				WaitWindow.close();
				vs.docScrollView.setVisibility(View.GONE);
				vs.doctors_img_no_data.setVisibility(View.VISIBLE);
				MessageUtils.showMessage(mThis, mThis.getResources().getString(R.string.request_fail));
			}
		});
	}


	/**
	 * 跳转
	 */
	private void goDocSchView(String deptId,String docId,String docName,String weekType, String dayType){
		// Callers pass only a non-null docName, since cells with a null name get no listener; the
		// title uses the same hyphen rule as the grid cells.
		String ndocName=null;
		if(docName.indexOf("-")>0){
			String[] arr=docName.split("-", -1);		
			ndocName=arr[1];
				
		}else{
			ndocName=docName;
		}
		// Field names here are what the next screen reads from the data string passed below.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("deptId", deptId);
			jsonObject.put("docId", docId);
			jsonObject.put("weekType", weekType);
			jsonObject.put("dayType", dayType);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Opens the schedule list with the shortened doctor name as its title and the back button
		// labelled with the Chinese word for "return".
		openActivity(makeStyle(DoctorNewScheListActivity.class,88, ndocName, "back","返回", null, null), jsonObject.toString());
	}
	
	/**
	 * 根据明天是周几，设置五列的日期
	 */
	private void getTime(){
		
		// The header layout is chosen by tomorrow's weekday, not today's.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 1);
		
		// The short weekday names come from the default locale; if they do not match one of the
		// Chinese forms tested below, no branch runs and the headers keep their layout text.
		String dayNames[] = new DateFormatSymbols().getShortWeekdays();	
		String dayOfTomorrow = dayNames[cal.get(Calendar.DAY_OF_WEEK)]; 
		// Across all branches, week11 through week55 always show the next Monday through Friday
		// dates on or after tomorrow. Here tomorrow is Monday, so offsets 1 to 5 map straight onto
		// the columns.
		if("周一".equalsIgnoreCase(dayOfTomorrow)||"星期一".equalsIgnoreCase(dayOfTomorrow)){

			vs.week11.setText(getDate(1));
			vs.week22.setText(getDate(2));
			vs.week33.setText(getDate(3));
			vs.week44.setText(getDate(4));
			vs.week55.setText(getDate(5));
		}else if("周二".equalsIgnoreCase(dayOfTomorrow)||"星期二".equalsIgnoreCase(dayOfTomorrow)){
			// Tomorrow is Tuesday, so Monday's column jumps a week ahead: week11 is today+7 and
			// week22 to week55 are today+1 to today+4.
			vs.week11.setText(getDate(7));
			vs.week22.setText(getDate(1));
			vs.week33.setText(getDate(2));
			vs.week44.setText(getDate(3));
			vs.week55.setText(getDate(4));
		}else if("周三".equalsIgnoreCase(dayOfTomorrow)||"星期三".equalsIgnoreCase(dayOfTomorrow)){
			vs.week11.setText(getDate(6));
			vs.week22.setText(getDate(7));
			vs.week33.setText(getDate(1));
			vs.week44.setText(getDate(2));
			vs.week55.setText(getDate(3));
		}else if("周四".equalsIgnoreCase(dayOfTomorrow)||"星期四".equalsIgnoreCase(dayOfTomorrow)){
			vs.week11.setText(getDate(5));
			vs.week22.setText(getDate(6));
			vs.week33.setText(getDate(7));
			vs.week44.setText(getDate(1));
			vs.week55.setText(getDate(2));
		}else if("周五".equalsIgnoreCase(dayOfTomorrow)||"星期五".equalsIgnoreCase(dayOfTomorrow)){
			vs.week11.setText(getDate(4));
			vs.week22.setText(getDate(5));
			vs.week33.setText(getDate(6));
			vs.week44.setText(getDate(7));
			vs.week55.setText(getDate(1));
		}else if("周六".equalsIgnoreCase(dayOfTomorrow)||"星期六".equalsIgnoreCase(dayOfTomorrow)){
			// Tomorrow is Saturday (today is Friday), so Monday is today+3 and Friday is today+7.
			vs.week11.setText(getDate(3));
			vs.week22.setText(getDate(4));
			vs.week33.setText(getDate(5));
			vs.week44.setText(getDate(6));
			vs.week55.setText(getDate(7));
		}else if("周日".equalsIgnoreCase(dayOfTomorrow)||"星期日".equalsIgnoreCase(dayOfTomorrow)){
			// Tomorrow is Sunday (today is Saturday), so the five columns run from today+2 to
			// today+6.
			vs.week11.setText(getDate(2));
			vs.week22.setText(getDate(3));
			vs.week33.setText(getDate(4));
			vs.week44.setText(getDate(5));
			vs.week55.setText(getDate(6));
		}

	}

	/**
	 * 获取今天之后第 num 天的日期，格式为 MM/dd
	 */
	private String getDate(int num) 
	{
		
	    // Calendar.add rolls months and years, so num 1 on 12/31 gives "01/01". The format uses
	    // the default time zone and has no year.
	    Date date = new Date();   
	    Calendar calendar = new GregorianCalendar();   
	    calendar.setTime(date);   
	    calendar.add(Calendar.DATE,num);
	    date=calendar.getTime();   
	    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
	    return formatter.format(date);

	} 

		
	@Override
	protected void clickLeftButton(View v) {
		// Runs the base handling first, then closes this screen.
		super.clickLeftButton(v);
		finish();
	}

	/* ===================================================================
	 * 							系统使用方法栏
	 * ===================================================================  */	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; false is returned for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	
	/**
	 * Plain holder for the view references; it has no logic of its own.
	 */
	class Views{
		public ImageView doctors_img_no_data;
		public ScrollView docScrollView;
		public RelativeLayout amLayout,pmLayout,evenLayout;
		public GrapeGridview am_grid,pm_grid,even_grid;
		public TextView  week11,week22,week33,week44,week55;
	}

}
