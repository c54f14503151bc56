/*
 * Feeds an expandable tree view with a department schedule. Each group is one DoctorSchNewData and
 * shows its schDate and weekday. Each child is one of that group's DepartInfo entries and shows
 * the department name, its address and three morning, afternoon and evening cells styled from
 * schState. Tapping a child row posts a ListDeptSchs query with the department's deptId, and on
 * success opens DoctorsGridViewActivity for that department. The adapter also serves the tree
 * view's pinned group header: it keeps a per-group click status in a map, and re-expands every
 * group whenever the data is refreshed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorSchNewData;
import com.wellebex.medclientengine.object.DoctorSchNewData.DepartInfo;
import com.wellebex.medclientengine.object.DoctorSchNewData.DepartInfo.DepartSchInfo;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DeptmentScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorsGridViewActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView.IphoneTreeHeaderAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeptmentSchAdapter extends BaseExpandableListAdapter implements IphoneTreeHeaderAdapter{
	/**
	 * Typed as the concrete activity because it is the inflater context, the context for requests
	 * and messages, and the object whose openActivity and makeStyle start the next screen.
	 */
	private DeptmentScheListActivity mContext;
	/**
	 * Held by reference, not copied. Group positions index straight into it, so callers who change
	 * it must call notifyDataSetChanged.
	 */
	private List<DoctorSchNewData> departScheDatas;
	/**
	 * Group position mapped to the last header click status the tree view reported. A group with
	 * no entry is treated as status 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap;
	/**
	 * Used to ask whether a group is expanded when working out the header state, and to expand
	 * every group after a refresh.
	 */
	private IphoneTreeView mIphoneTreeView;
	
	public DeptmentSchAdapter(DeptmentScheListActivity context,IphoneTreeView mIphoneTreeView,
			List<DoctorSchNewData> departScheDatas) {
		this.mContext = context;
		this.mIphoneTreeView = mIphoneTreeView;
		this.departScheDatas = departScheDatas;
		groupStatusMap = new HashMap<Integer, Integer>();
	}
	
	@Override
	public DepartInfo getChild(int groupPosition, int childPosition) {
		// Goes through the group's deptInfo list. A position outside either list throws
		// IndexOutOfBoundsException instead of returning null.
		return departScheDatas.get(groupPosition).deptInfo.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position inside its group, so children at the same position in
		// different groups share an id.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return departScheDatas.get(groupPosition).deptInfo.size();
	}

	@Override
	public DoctorSchNewData getGroup(int groupPosition) {
		return departScheDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return departScheDatas.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Despite the class name, this holder caches the six views of a child row. They are looked
		// up once per inflated view and stored in its tag.
		final GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_constact_child2, null);
			holder = new GroupHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.title); // 科室
			holder.amView = (TextView) convertView.findViewById(R.id.title2);
			holder.pmView = (TextView) convertView.findViewById(R.id.title3);
			holder.evenView = (TextView) convertView.findViewById(R.id.title4);
			holder.dutyView = (TextView) convertView.findViewById(R.id.title111);
			holder.docinfoLayout = (RelativeLayout)convertView.findViewById(R.id.docinfoLayout);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		final DepartInfo docInfo = getChild(groupPosition, childPosition); //科室信息
		List<DepartSchInfo>docSchInfos = docInfo.schInfo;
		// Only a dash after the first character triggers the split, and the second part is shown.
		// For example, "Inner-Cardio" shows "Cardio", and "A-B-C" shows "B". Because split uses
		// limit -1, "Surgery-" gives ["Surgery", ""] and the cell is left empty. A name starting
		// with "-" is shown whole.
		if(docInfo.deptName.indexOf("-")>0){
			String[] depName = docInfo.deptName.split("-", -1);
			holder.nameView.setText(depName[1]);//设置科室
		}else{
			holder.nameView.setText(docInfo.deptName);//设置科室
		}
		holder.dutyView.setText(docInfo.deptAddr); // 科室位置
		/**判断上下午显示 dayType 1：上午 2：下午 4：晚上  schState 1：出诊 0：停诊 3：号满*/
		holder.amView.setBackgroundDrawable(null);
		// All three cells are cleared first because recycled rows still carry the previous
		// department's colours and text. A schInfo list with zero entries, or more than three,
		// leaves all three cells blank.
		holder.amView.setText("");
		holder.pmView.setBackgroundDrawable(null);
		holder.pmView.setText("");
		holder.evenView.setBackgroundDrawable(null);
		holder.evenView.setText("");
		if(1 == docSchInfos.size()){
			// With a single entry, its dayType picks the cell: "1" for morning, "2" for afternoon,
			// "4" for evening. schState 1, 3 or 0 then sets the green, full or stopped look. Any
			// other dayType or schState leaves the cells blank.
			if("1".equals(docSchInfos.get(0).dayType)){//上午出诊
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				// These clears repeat the reset above, so the other two cells are empty either
				// way.
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}else if("2".equals(docSchInfos.get(0).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}else if("4".equals(docSchInfos.get(0).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}
		}else if(2 == docSchInfos.size()){
			// With two entries, each ordered pair of different known dayTypes has its own branch.
			// The first entry styles the cell of its dayType, the second styles its own, and the
			// remaining cell is cleared. A pair that repeats a dayType, such as "1","1", or uses
			// any other value matches no branch and keeps the blank reset state.
			if("1".equals(docSchInfos.get(0).dayType)&&"2".equals(docSchInfos.get(1).dayType)){//上午下午出诊/有无号
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}else if("1".equals(docSchInfos.get(0).dayType)&&"4".equals(docSchInfos.get(1).dayType)){//上午出诊有无号，晚
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}else if("2".equals(docSchInfos.get(0).dayType)&&"1".equals(docSchInfos.get(1).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			}else if("2".equals(docSchInfos.get(0).dayType)&&"4".equals(docSchInfos.get(1).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			}else if("4".equals(docSchInfos.get(0).dayType)&&"1".equals(docSchInfos.get(1).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}else if("4".equals(docSchInfos.get(0).dayType)&&"2".equals(docSchInfos.get(1).dayType)){
				if(1 == docSchInfos.get(0).schState){//绿色背景 （1-出诊；）
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				}else if(3 == docSchInfos.get(0).schState){//红色背景（3-号满）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				}else if(docSchInfos.get(0).schState == 0){//显示灰色项（0-停诊）
					holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				if(1 == docSchInfos.get(1).schState){//绿色背景 （1-出诊；）
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				}else if(3 == docSchInfos.get(1).schState){//红色背景（3-号满）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				}else if(docSchInfos.get(1).schState == 0){//显示灰色项（0-停诊）
					holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			}
		}else if(3 == docSchInfos.size()){//全部显示出诊有号、无号
			// Each slot takes the entry of its dayType (1 morning, 2 afternoon, 4 evening), or the
			// entry at its position (first, second, third) when no entry has that dayType.
			int am = indexOfDayType(docSchInfos, "1", 0);
			int pm = indexOfDayType(docSchInfos, "2", 1);
			int even = indexOfDayType(docSchInfos, "4", 2);
			// Example: dayTypes "2","1","4" give am=1, pm=0, even=2. Duplicates such as
			// "1","1","4" give am=0, pm falls back to 1 (the second morning entry) and even=2, so
			// one entry can style two cells.
			if(1 == docSchInfos.get(am).schState){//绿色背景 （1-出诊；）
				holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.amView.setText("出诊");
			}else if(3 == docSchInfos.get(am).schState){//红色背景（3-号满）
				holder.amView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.amView.setText("已满");
			}else if(docSchInfos.get(am).schState == 0){//显示灰色项（0-停诊）
				holder.amView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.amView.setText("停诊");
			}
			if(1 == docSchInfos.get(pm).schState){//绿色背景 （1-出诊；）
				holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.pmView.setText("出诊");
			}else if(3 == docSchInfos.get(pm).schState){//红色背景（3-号满）
				holder.pmView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.pmView.setText("已满");
			}else if(docSchInfos.get(pm).schState == 0){//显示灰色项（0-停诊）
				holder.pmView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.pmView.setText("停诊");
			}
			if(1 == docSchInfos.get(even).schState){//绿色背景 （1-出诊；）
				holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.evenView.setText("出诊");
			}else if(3 == docSchInfos.get(even).schState){//红色背景（3-号满）
				holder.evenView.setBackgroundResource(R.drawable.registration_bg_full);
				holder.evenView.setText("已满");
			}else if(docSchInfos.get(even).schState == 0){//显示灰色项（0-停诊）
				holder.evenView.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.evenView.setText("停诊");
			}
		}
		// A new listener is attached on every bind and captures this row's final docInfo. A
		// recycled row therefore always acts on the department it currently shows.
		holder.docinfoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hospital id, server ip and port are read from the configuration at click
				// time, not when the adapter is built.
				String hid = Ioc.getIoc().getConfigValue("hospital_id");
				String ip = Ioc.getIoc().getConfigValue("server_ip");
				String port = Ioc.getIoc().getConfigValue("server_port");
				try {
					// Builds host + "/" + hid + "/transfer/v11/accessQuery". The body posted is
					// {"bizName":"ListDeptSchs","jsonParam":{"deptId":<deptId>}}.
					String reqUrl2 = new StringBuilder().append(CloudUtils.getServerHost(ip, port)).append("/").append(hid).append("/transfer/v11/accessQuery").toString();
					JSONObject jsonObj=new JSONObject();
					jsonObj.put("bizName", "ListDeptSchs");
					JSONObject jsonObject2=new JSONObject();
					jsonObject2.put("deptId", docInfo.deptId);
					jsonObj.put("jsonParam", jsonObject2);
					// The outcome arrives at the annotated methods below: success receives a
					// response entity, and fail handles a failed request with a generic message.
					CloudUtils.sendPostRequest(reqUrl2, jsonObj, mContext, new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity){
							// The response body is never read. A successful result only lets
							// navigation go ahead, and the deptId passed on is the local one from
							// docInfo.
							if(entity.isSuccessResult()){
								String deptName;
								// Derives the screen title with the same dash rule as the row
								// label, so the title matches what the user tapped.
								if(docInfo.deptName.indexOf("-")>0){
									String[] depName = docInfo.deptName.split("-", -1);
									deptName = depName[1];
								}else{
									deptName = docInfo.deptName;
								}
								
								JSONObject jsonObject2 = new JSONObject();
								try {
									jsonObject2.put("deptId", docInfo.deptId);
									// The new screen gets the derived department name as its title
									// and the JSON string {"deptId":<deptId>} as its extra.
									mContext.openActivity(mContext.makeStyle(DoctorsGridViewActivity.class, 111, deptName, "back", "返回", null, null), jsonObject2.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}else {
								// When the call succeeds but the server reports an unsuccessful
								// result, the server's own message is shown.
								MessageUtils.showMessage(mContext, entity.getMessage());
							}
						}
						
						@InjectHttpErr
						private void fail(ResponseEntity entity){
							MessageUtils.showMessage(mContext, mContext.getResources().getString(R.string.request_fail));
						}
					});
				} catch (JSONException e) {
					// A JSONException while building the request is only printed. No request is
					// sent and the user sees nothing.
					e.printStackTrace();
				}
				
			}
		});
		return convertView;
	}
    /**
     * 定义分组节点视图
     * @param groupPosition
     *            父级节点id
     * @param isExpanded
     * @param convertView
     *      复用的View
     * @param parent
     * 父类视图
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	// Despite the class name, this holder caches the group row's single name view.
    	final ChildHolder holder;
    	if (convertView == null) {
    		convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_constact_group, null);
    		holder = new ChildHolder();
    		holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
    		convertView.setTag(holder);
    	} else {
    		holder = (ChildHolder) convertView.getTag();
    	}
    	// The label is schDate, two spaces, "星期" and the weekday, with each digit of weekType
    	// swapped for its Chinese numeral. For example, weekType "7" gives "…  星期日". Each digit is
    	// replaced on its own, so "12" would become "一二".
    	holder.nameView.setText(new StringBuilder().append(departScheDatas.get(groupPosition).schDate).append("  星期")
    			.append(departScheDatas.get(groupPosition).weekType.replaceAll("1", "一").replaceAll("2", "二")
    					.replaceAll("3", "三").replaceAll("4", "四").replaceAll("5", "五").replaceAll("6", "六")
    					.replaceAll("7", "日")).toString());
    	return convertView;

    }

    /**
     * Used by getGroupView for group rows. GroupHolder below is used for child rows.
     */
    class ChildHolder {
    	TextView nameView;
    }

	class GroupHolder {
		TextView nameView;
		TextView amView;
		TextView pmView;
		TextView evenView;
		TextView dutyView;
		RelativeLayout docinfoLayout;
	}
	@Override
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// Checked in order. For example, in a group with 3 children, childPosition 2 gives 2,
		// childPosition -1 for a collapsed group gives 0, and everything else gives 1. For a group
		// with no children, childCount - 1 is -1, so -1 returns 2 before the collapsed check is
		// reached.
		final int childCount = getChildrenCount(groupPosition);
		// 2: header pushed up, 0: header gone, 1: header visible
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !mIphoneTreeView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
		
	}
	@Override
	public void configureTreeHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		((TextView) header.findViewById(R.id.group_name)).setText(new StringBuilder().append(departScheDatas.get(groupPosition).schDate).append("  星期")
    			.append(departScheDatas.get(groupPosition).weekType.replaceAll("1", "一").replaceAll("2", "二")
    					.replaceAll("3", "三").replaceAll("4", "四").replaceAll("5", "五").replaceAll("6", "六")
    					.replaceAll("7", "日")).toString());
	}
	@Override
	public void onHeadViewClick(int groupPosition, int status) {
		// A later click on the same group overwrites the stored status.
		groupStatusMap.put(groupPosition, status);
	}
	@Override
	public int getHeadViewClickStatus(int groupPosition) {
		// Groups whose header was never clicked report 0.
		if (groupStatusMap.containsKey(groupPosition)) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}
	/**
	 * Scans from the start and returns the first index whose dayType matches. Calling equals on
	 * the argument means entries with a null dayType are skipped. The fallback is returned as is,
	 * with no check that it lies inside the list.
	 */
	private int indexOfDayType(List<DepartSchInfo> schInfos, String dayType, int fallback) {
		for (int i = 0; i < schInfos.size(); i++) {
			if (dayType.equals(schInfos.get(i).dayType)) {
				return i;
			}
		}
		return fallback;
	}

	 @Override
	    public void notifyDataSetChanged() {
	        // Every refresh calls expandGroup again so the schedule shows expanded after data
	        // changes. The loop bound is the adapter's getGroupCount(), read after
	        // super.notifyDataSetChanged(), and every index below it is passed to expandGroup.
	        super.notifyDataSetChanged();
	        int groupCount = getGroupCount();
	        for (int i = 0; i < groupCount; i++) {
	            mIphoneTreeView.expandGroup(i);
	        }
	    }
}
