/*
 * Feeds an IphoneTreeView with search results arranged in titled groups, each group holding
 * SearchListData rows. Group rows and the pinned tree header show the group's name. Each child row
 * has a click listener that opens one of three pages, chosen by which id the row carries: a
 * doctor's schedule, a department's doctor grid after a server check, or a section list. While
 * scrolling, the tree view asks getTreeHeaderState and configureTreeHeader how to draw the header.
 * It stores header click states through onHeadViewClick, and getHeadViewClickStatus reads them
 * back. After each data change every group is expanded again.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.wellebex.medclientengine.object.SearchItemListData;
import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DepartSubListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorNewScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorsGridViewActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.SearchIptreeActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchItemAdapter extends BaseExpandableListAdapter implements IphoneTreeView.IphoneTreeHeaderAdapter {

	/**
	 * The activity serves as the context for inflating rows and as the launcher through makeStyle
	 * and openActivity, so this adapter needs a SearchIptreeActivity, not any Context.
	 */
	private SearchIptreeActivity mContext;
	private IphoneTreeView mIphoneTreeView;
	/**
	 * Groups in display order; each group's Items list supplies its children, so group and child
	 * positions index straight into these lists.
	 */
	private List<SearchItemListData> datas;
	/**
	 * Maps a group position to the last status passed to onHeadViewClick; positions never clicked
	 * are absent and read back as 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap;

	public SearchItemAdapter(SearchIptreeActivity context, IphoneTreeView mIphoneTreeView, List<SearchItemListData> datas) {
		super();
		this.mContext = context;
		this.mIphoneTreeView = mIphoneTreeView;
		this.datas = datas;
		groupStatusMap = new HashMap<Integer, Integer>();
	}

	@Override
	public SearchListData getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).Items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return datas.get(groupPosition).Items.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return datas.size();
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
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Child rows use the list_item2 layout and keep their views in a GroupHolder stored as the
		// view's tag, so a recycled view skips findViewById.
		GroupHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item2, null);
			holder = new GroupHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.msgView = (TextView) convertView.findViewById(R.id.msg);
			holder.docinfoLayout = (RelativeLayout)convertView.findViewById(R.id.docinfoLayout);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// A new listener is set on every bind and replaces the one from the row's earlier use;
		// docData is captured as final so a click acts on the item shown now, not on the one the
		// recycled view held before.
		final SearchListData docData =  getChild(groupPosition, childPosition);
		holder.docinfoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The row's ids pick the target in priority order: a doctor id wins, then a
				// department id, then a section id; a row with none of them does nothing on click.
				if(!TextUtils.isEmpty(docData.docId))
				{
					String docName = "";
					// The title is the text after the first hyphen when that hyphen is not the
					// first character; with split limit -1, "A-B-C" gives ["A","B","C"] and the
					// title is "B", while "Smith" or "-X" is used whole.
					if (docData.docName.indexOf("-")>0)
					{String[] DocName = docData.docName.split("-", -1);
					 docName = DocName[1];
					}
					else{
						docName = docData.docName;
					}
					// On a JSONException the stack trace is printed and the schedule page still
					// opens with whatever keys were already set.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("deptId", docData.deptId);
						jsonObject.put("docId", docData.docId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mContext.openActivity(mContext.makeStyle(DoctorNewScheListActivity.class,88,docName,"back","返回",null,null), jsonObject.toString());
				}
				else if(!TextUtils.isEmpty(docData.deptId))
				{	
					// Hospital id, server IP and port come from the Ioc configuration and build a
					// URL of the form host/hospital_id/transfer/v11/accessQuery.
					String hid = Ioc.getIoc().getConfigValue("hospital_id");
					String ip= Ioc.getIoc().getConfigValue("server_ip");
					String port= Ioc.getIoc().getConfigValue("server_port");
					try
					{
						String reqUrl = CloudUtils.getServerHost(ip, port)+ "/" + hid +"/transfer/v11/accessQuery";
						// The body nests the department id as an object:
						// {"bizName":"ListDeptSchs","jsonParam":{"deptId":...}}.
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("bizName", "ListDeptSchs");//不同接口需要加入特有的当前参数
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("deptId", docData.deptId);
						jsonObj.put("jsonParam", jsonObject);
						// The doctor grid opens only after this request reports success; the
						// reply's content is not read beyond that flag.
						CloudUtils.sendPostRequest(reqUrl, jsonObj, mContext, new JsonResultHandler() {

							@InjectHttpOk
							private void success(ResponseEntity entity) {
									// A non-success result shows the server's message and leaves
									// the user on this page.
									if(entity.isSuccessResult())
									{
										String deptName="";
										if (docData.deptName.indexOf("-")>0)
										{String[] depName = docData.deptName.split("-", -1);
										deptName = depName[1];
										}
										else{
											deptName =docData.deptName ;
										}
										JSONObject jsonObject = new JSONObject();
										// openActivity sits inside the try, so a JSON failure here
										// prints the trace and opens nothing.
										try {
											jsonObject.put("deptId", docData.deptId);
											mContext.openActivity(mContext.makeStyle(DoctorsGridViewActivity.class,111,deptName,"back","返回",null,null), jsonObject.toString());
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
									else
									{
										MessageUtils.showMessage(mContext, entity.getMessage());
									}
							}
							
							@InjectHttpErr
							private void fail(ResponseEntity entity) {
								MessageUtils.showMessage(mContext, mContext.getResources()
										.getString(R.string.request_fail));
							}
						});
						
					}
					catch(JSONException e)
					{
						// A JSON failure while building the request prints the trace and sends
						// nothing.
						e.printStackTrace();
					}
					
				}
				else
				{	
					// Section rows open DepartSubListActivity with only sectId in the JSON; unlike
					// the other branches, makeStyle gets a non-null last argument here.
					if(!TextUtils.isEmpty(docData.sectId))
					{
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("sectId", docData.sectId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String sectName = "";
						if(docData.sectName.indexOf("-")>0)
						{String[] secName = docData.sectName.split("-", -1);
						sectName = secName[1];
						}
						else
						{
							sectName = docData.sectName;
						}
						mContext.openActivity(mContext.makeStyle(DepartSubListActivity.class,112,sectName,"back","返回",null,"搜索"), jsonObject.toString());
					}
				}
				
			}
		});
				
		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows use fragment_constact_group2 and a ChildHolder that caches only the name
		// view.
		ChildHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_constact_group2, null);
			holder = new ChildHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.group_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();

		}
		holder.nameView.setText(datas.get(groupPosition).name);
		return convertView;
	}

	// 2: header pushed up, 0: header gone, 1: header visible
	@Override
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// For a group with 3 children, child position 2 returns 2; position -1 on a collapsed
		// group returns 0; anything else, including -1 on an expanded group, returns 1.
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1 && !mIphoneTreeView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Only the group name is written into the header view; childPosition and alpha do not change
	 * what is shown.
	 */
	@Override
	public void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha) {
		((TextView) header.findViewById(R.id.group_name)).setText(datas.get(groupPosition).name);
	}

	@Override
	public void onHeadViewClick(int groupPosition, int status) {
		// A later click on the same group overwrites the earlier status.
		groupStatusMap.put(groupPosition, status);
	}

	@Override
	public int getHeadViewClickStatus(int groupPosition) {
		if (groupStatusMap.containsKey(groupPosition)) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}

	
	/**
	 * Caches the views of a child row, as getChildView uses it.
	 */
	class GroupHolder {
		TextView nameView;
		TextView msgView;
		RelativeLayout docinfoLayout;
	}

	class ChildHolder {
		TextView nameView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The count is the adapter's group count. Every position from 0 up to that
		// count is then expanded, so groups stay open after each data change.
		int groupCount = getGroupCount();
		super.notifyDataSetChanged();
		int i = 0;
		for (i = 0; i < groupCount; i++) {
			mIphoneTreeView.expandGroup(i);
		}
	}

}
