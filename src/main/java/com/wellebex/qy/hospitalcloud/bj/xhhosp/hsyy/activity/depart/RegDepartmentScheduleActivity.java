/*
 * Shows one department's location, description and a horizontally scrollable schedule table, and
 * lets the user open a bookable slot or the department's map position. renderContentView parses
 * the department JSON passed in, fills the two text views and requests the schedule list. The
 * success callback turns each ScheduleDataNew into two index-aligned maps, one of cell text and
 * one of cell tags; only the status cell of a slot with free numbers carries the slot's JSON.
 * Every row holds a CHScrollDepSchView registered in mHScrollViews together with the header, and
 * onScrollChanged moves them together. Tapping a cell whose tag is non-empty opens the booking
 * detail screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentData;
import com.wellebex.medclientengine.object.ScheduleDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.FloorMainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.CHScrollDepSchView;
import com.medutilities.JsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室排班信息
 * 
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_department_schedule)
public class RegDepartmentScheduleActivity extends HsBaseActivity {

	class Views {
		private CHScrollDepSchView item_scroll_title;
		private TextView dep_schedule_location_text; // 科室位置
		private TextView dep_schedule_desc_text; // 科室介绍
		@InjectBinder(listeners = OnClick.class, method = "click")
		private ImageView dep_schedule_goto_map;//地图按钮
		private ListView dep_schedule_scroll_list; // 排班详细信息
	}
	@InjectAll
	Views vs;
	
	private static final String TAG = RegDepartmentScheduleActivity.class.getName();
	
	private String hosDistId;
	private String sectId;
	private String department;
	private DepartmentData departmentData;
	
	/**
	 * Holds the header and row scrollers in registration order; addHViews copies the offset of the
	 * last entry into each new row.
	 */
	protected List<CHScrollDepSchView> mHScrollViews = new ArrayList<CHScrollDepSchView>();
	/**
	 * Column keys in display order. They are both the map keys filled for each row and the
	 * adapter's from array, matched index by index with the five view ids.
	 */
	private String[] cols = new String[]{"院区","时间","类型","挂号费","状态"};
	private List<ScheduleDataNew> listData;
	private ScrollAdapter adapter;
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		setRightButton(null, "首页");
		hosDistId = JsonUtils.getStr(data,"hosDistId"); //院区ID
		sectId = JsonUtils.getStr(data,"sectId");
		department = JsonUtils.getStr(data,"department"); // 科室信息
		
		try {
			// The following lines read departmentData, so they rely on this parse succeeding; a
			// JSONException is only printed.
			JSONObject depJson = new JSONObject(department);
			departmentData = new DepartmentData(depJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		vs.dep_schedule_location_text.setText(departmentData.getAddr()); //科室位置
		vs.dep_schedule_desc_text.setText(departmentData.getResume());//科室介绍
		
		requestDepSchedule();
		
	}

	private void requestDepSchedule() {
		final JSONObject json = new JSONObject();
		JsonUtils.put(json, "hosDistId",hosDistId);
		JsonUtils.put(json, "sectId",sectId);
		JsonUtils.put(json, "deptId",departmentData.getDeptId());
		JsonUtils.put(json, "docId"," ");
		JsonUtils.put(json, "schType", 1);
		String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HOSPITAL_EXPERT_SCHEDULE, json);
		
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
			@InjectHttpErr
			private void fail(ResponseEntity r) {
				MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
			}
			@InjectHttpOk
			private void success(ResponseEntity r) {
				if (r.isSuccessResult()) {
					JSONObject jsonObject = r.getResponse();
					listData = ScheduleDataNew.parseToList(jsonObject);
					
					List<Map<String, String>> datas = new ArrayList<Map<String,String>>();
					List<Map<String, String>> scheduleDatas = new ArrayList<Map<String,String>>();
					
					// The header scroller is registered before the adapter exists, so rows created
					// later start from its offset and follow its scrolling.
					mHScrollViews.add(vs.item_scroll_title);
					for (int i = 0; i < listData.size(); i++) {
						Map<String, String> data = new HashMap<String, String>();
						Map<String, String> scheduleData = new HashMap<String, String>();
						// Null entries are skipped in full, so datas and scheduleDatas always grow
						// together and stay aligned by position.
						if (listData.get(i) != null) {
							data.put("院区", listData.get(i).getHosDistName());
							// An empty tag leaves a cell inert, because the click listener in
							// ScrollAdapter ignores null or empty tags.
							scheduleData.put("院区","");
							ScheduleDataNew schedulingData = listData.get(i);
							if (schedulingData != null) {
								// Column 0 was filled above; columns 1 to 4 each put a text value
								// and a tag value under the same key.
								for (int j = 1; j < cols.length; j++) {
									String key = cols[j];
									if(j==1){
										String week = "";
										String weekType = schedulingData.getWeekType();
										if ("1".equals(weekType)) {//星期类别值(星期一为1，星期日为7)
											week = "星期一";
										} else if ("2".equals(weekType)) {
											week = "星期二";
										} else if ("3".equals(weekType)) {
											week = "星期三";
										} else if ("4".equals(weekType)) {
											week = "星期四";
										} else if ("5".equals(weekType)) {
											week = "星期五";
										} else if ("6".equals(weekType)) {
											week = "星期六";
										} else if ("7".equals(weekType)) {
											week = "星期日";
										}
										
										String dayType = "";
										String dt = schedulingData.getDayType();
										if("1".equals(dt)){
											dayType = "上午";
										}else if("2".equals(dt)){
											dayType = "下午";
										}
										// Date, weekday and half-day are joined with spaces.
										// weekType "3" with dayType "1" gives the date followed by
										// 星期三 上午, while an unknown code leaves its part empty.
										String date = schedulingData.getSchDate()+" "+week+" "+dayType;
										data.put(key, date);
										scheduleData.put(key,"");
									}else if(j == 2){
										data.put(key,"普通");
										scheduleData.put(key,"");
									}else if(j==3){
										
										// Cost always shows two decimals: 5 becomes "5.00" and
										// 12.5 becomes "12.50".
										DecimalFormat df = new DecimalFormat("0.00");  
										Double moneyD =schedulingData.getCost();
										data.put(key,df.format(moneyD));
										scheduleData.put(key,"");
									}else if(j==4){
										int remain = schedulingData.getRemainNo();
										int all = schedulingData.getResNo();
										String state = "";
										// A slot counts as open only when its free numbers are
										// positive and not above the total. Remain 3 of 20 gives
										// 有号, while remain 0, or 25 of 20, gives 已满.
										if(remain > 0 && remain <= all){
											state ="有号";
											scheduleData.put(key,schedulingData.toJson().toString());//且有号时传预约信息
										}else{
											state = "已满";
											scheduleData.put(key,"");//状态，已满时为""
										}
									    data.put(key, state);
									}
								}
							}
							datas.add(data);
							scheduleDatas.add(scheduleData);
						}
					}
					
					// The five view ids pair with cols in order, so the first view shows 院区 and
					// the last shows 状态.
					adapter = new ScrollAdapter(RegDepartmentScheduleActivity.this, datas, scheduleDatas,
							R.layout.activity_dep_schedule_item_hlistview, cols,
							new int[] { R.id.item_titlev, R.id.item_dep_sche_one, R.id.item_dep_sche_two, R.id.item_dep_sche_three, R.id.item_dep_sche_four });
					
					vs.dep_schedule_scroll_list.setAdapter(adapter);
					
				} else {
					MessageUtils.showMessage(mThis, r.getMessage());
				}
			}
		});
		
	}

	@Override
	protected void clickRightButton(View rightButton) {
		super.clickRightButton(rightButton);
		// Goes to the main screen after the base handling of the right button.
		CommonManager.gotoMain(mThis);
	}
	
	
	/**
	 * 添加滚动的视图
	 * @param hScrollView
	 */
	public void addHViews(final CHScrollDepSchView hScrollView){
		// With no scrollers registered there is no offset to copy, and the new view simply joins
		// the list.
		if(!mHScrollViews.isEmpty()){
			int size = mHScrollViews.size();
			CHScrollDepSchView scrollView = mHScrollViews.get(size - 1);
			final int scrollX = scrollView.getScrollX();
			// A zero offset needs no scroll. Otherwise the scroll is posted to the list so that it
			// runs later on the UI thread, after getView has returned the new row.
			if(scrollX != 0){
				vs.dep_schedule_scroll_list.post(new Runnable() {

					@Override
					public void run() {
						hScrollView.scrollTo(scrollX, 0);
					}
				});
			}
		}
		mHScrollViews.add(hScrollView);

	}
	
	/**
	 * 滚动时联动
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
	 */
	public void onScrollChanged(int l, int t, int oldl, int oldt){
		// Every registered scroller except the one mTouchView refers to is moved to the new
		// position, so the header and the rows scroll together.
		for (CHScrollDepSchView scrollView : mHScrollViews) {
			if(mTouchView != scrollView){
				scrollView.smoothScrollTo(l, t);
			}
		}
	}
	
	public HorizontalScrollView mTouchView;
	
	
	/**
	 * Keeps its own references to the constructor arguments because SimpleAdapter does not expose
	 * them, and pairs every display map with the tag map at the same position.
	 */
	class ScrollAdapter extends SimpleAdapter{
		private List<? extends Map<String, ?>> datas;
		private List<? extends Map<String, ?>> scheduleDatas;
		private int res;
		private String[] from;
		private int[] to;
		private Context context;
		public ScrollAdapter(Context context, List<? extends Map<String, ?>> data,
				List<? extends Map<String, ?>> scheduleData,
				int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
			this.context = context;
			this.datas = data;
			this.scheduleDatas = scheduleData;
			this.res = resource;
			this.from = from;
			this.to = to;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Setup runs once per inflated row: the row's scroller is registered, a click listener
			// is attached to each column view, and the views are cached as an array in the row's
			// tag.
			if (v == null) {
				v = LayoutInflater.from(context).inflate(res, null);
				addHViews((CHScrollDepSchView)v.findViewById(R.id.item_chscroll_scroll));
				final View[] holders = new View[to.length];
				for(int i=0; i<to.length; i++){
					View tv = v.findViewById(to[i]);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag is read at click time, so a recycled row opens whatever
							// schedule was bound to it last.
							String scheduleStr = (String)v.getTag();
							if(scheduleStr != null && !"".equals(scheduleStr)){
								try {
									JSONObject schJson = new JSONObject(scheduleStr);
									final JSONObject json = new JSONObject();
									JsonUtils.put(json, "scheduleData", schJson);
									JsonUtils.put(json, "regType", "普通");
									openActivity(makeStyle(RegExpertScheduleDetailActivity.class, mModuleType,"预约挂号","back", "返回",null,null), json.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
							}
						}
					});
					holders[i] = tv;
				}
				v.setTag(holders);
			}
			View[] holders = (View[])v.getTag();
			int len = holders.length;
			
			// Each bind rewrites the text and tag of every column, and the colour of the fee and
			// status columns. The fee is red; the status is blue for 有号 and black otherwise.
			for (int i = 0; i < len; i++) {
				if("挂号费".equals(from[i])){
					((TextView)holders[i]).setTextColor(getResources().getColor(R.color.red));
				}else if("状态".equals(from[i])){
					
					// toString needs every column key to be present, which holds because the
					// success callback fills all five keys in both maps for each row it adds.
					if("有号".equals(datas.get(position).get(from[i]).toString())){
						((TextView)holders[i]).setTextColor(0xff0000ff);
					}else{
						((TextView)holders[i]).setTextColor(0xff000000);
					}
				}
				
				((TextView)holders[i]).setText(datas.get(position).get(from[i]).toString());
				((TextView)holders[i]).setTag(scheduleDatas.get(position).get(from[i]).toString());
				
			}
			
			
			return v;
		}
	}
	private void click(View v) {
		// The map screen gets the department's coordinates and district, with the district name as
		// its title.
		if(v==vs.dep_schedule_goto_map){
			final JSONObject json = new JSONObject();
			JsonUtils.put(json, "pointX", departmentData.getPointX());
			JsonUtils.put(json, "pointY", departmentData.getPointY());
			JsonUtils.put(json, "hosDistId", departmentData.getHosDistId());
			JsonUtils.put(json, "distName", departmentData.getHosDistName());
			openActivity(makeStyle(FloorMainActivity.class,mModuleType,departmentData.getHosDistName(), "back", "返回",null,null), json.toString());
		}
	};
}
