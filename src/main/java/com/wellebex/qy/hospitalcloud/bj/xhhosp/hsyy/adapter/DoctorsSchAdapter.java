/*
 * Binds schedule data to a two-level expandable list. Each group row shows a schedule date and a
 * weekday. Each child row shows one doctor, with three status cells chosen by the entries'
 * dayType: "1" for the am cell, "2" for the pm cell and "4" for the evening cell. The
 * IphoneTreeView pins a header using getTreeHeaderState and configureTreeHeader. It also records
 * per-group header click status through onHeadViewClick, which getHeadViewClickStatus reads back
 * from groupStatusMap. Tapping a doctor row asks the hosting activity to open
 * DoctorNewScheListActivity with a JSON payload holding the doctor id. notifyDataSetChanged also
 * expands every group once the data is refreshed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.object.DepartSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorNewScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版二维医生排班列表
 */
public class DoctorsSchAdapter extends BaseExpandableListAdapter implements
		IphoneTreeView.IphoneTreeHeaderAdapter {
	/**
	 * Backing list, held by reference. Group positions index straight into it, so changes to it
	 * show only after notifyDataSetChanged.
	 */
	private List<DepartSchNewData> departSchDatas;
	private DoctorScheListActivity mContext;
	/**
	 * Header click status per group position, written by onHeadViewClick. A position with no entry
	 * reads as 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap;
	private IphoneTreeView mIphoneTreeView;

	/**
	 * The context must be a DoctorScheListActivity, because child-row clicks call its openActivity
	 * and makeStyle. It is also used to inflate the row layouts.
	 */
	public DoctorsSchAdapter(DoctorScheListActivity context,
			IphoneTreeView mIphoneTreeView, List<DepartSchNewData> schDatas) {
		this.mContext = context;
		this.mIphoneTreeView = mIphoneTreeView;
		this.departSchDatas = schDatas;
		groupStatusMap = new HashMap<Integer, Integer>();
	}

	@Override
	public DepartSchNewData.DocInfo getChild(int groupPosition, int childPosition) {
		return departSchDatas.get(groupPosition).docInfo.get(childPosition);
	}

	/**
	 * Ids are plain positions, here for children and in getGroupId for groups.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return departSchDatas.get(groupPosition).docInfo.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return departSchDatas.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return departSchDatas.size();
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

	/**
	 * Builds or reuses a doctor row, using a holder kept in the view's tag. It sets the name and
	 * level, then fills the am, pm and evening cells from the doctor's schedule entries. An
	 * entry's schState picks the background and label: 1 gives "出诊", 3 gives "已满" and 0 gives
	 * "停诊". Any other state, dayType or list size leaves the cell blank.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final GroupHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_constact_child, null);
			holder = new GroupHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			holder.amView = (TextView) convertView.findViewById(R.id.title2);
			holder.pmView = (TextView) convertView.findViewById(R.id.title3);
			holder.duty2View = (TextView) convertView.findViewById(R.id.title11);
			holder.dutyView = (TextView) convertView.findViewById(R.id.title111);
			holder.evenView = (TextView) convertView.findViewById(R.id.title4);
			holder.docinfoLayout = (RelativeLayout) convertView
					.findViewById(R.id.docinfoLayout);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		final DepartSchNewData.DocInfo docInfo = getChild(groupPosition, childPosition);
		List<DepartSchNewData.DocInfo.DocSchInfo> docSchInfos = docInfo.schInfo;
		// The name is cut only when a hyphen appears after the first character. split with limit
		// -1 keeps empty pieces, and the second piece is shown: "A-B" shows "B", "A-" shows an
		// empty name, and "-A" keeps index 0 and shows whole.
		if (docInfo.docName.indexOf("-") > 0) {
			String[] depName = docInfo.docName.split("-", -1);
			holder.nameView.setText(depName[1]);
		} else {
			holder.nameView.setText(docInfo.docName);
		}
		holder.dutyView.setText(docInfo.mediLevel);
		// Recycled rows still hold the previous doctor's cells. All three are cleared first,
		// because the branches below set only the cells whose dayType is present.
		holder.amView.setBackgroundDrawable(null);
		holder.amView.setText("");
		holder.pmView.setBackgroundDrawable(null);
		holder.pmView.setText("");
		holder.evenView.setBackgroundDrawable(null);
		holder.evenView.setText("");
		// With one entry, its dayType picks the single cell to fill and the other two stay blank.
		// A dayType other than "1", "2" or "4" fills nothing.
		if (1 == docSchInfos.size()) {// 出诊状态只有一种
			if ("1".equals(docSchInfos.get(0).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			} else if ("2".equals(docSchInfos.get(0).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			} else if ("4".equals(docSchInfos.get(0).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			}
		} else if (2 == docSchInfos.size()) {// 出诊状态有两种
			if ("1".equals(docSchInfos.get(0).dayType)
					&& "2".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}

				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			} else if ("1".equals(docSchInfos.get(0).dayType)
					&& "4".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			} else if ("2".equals(docSchInfos.get(0).dayType)
					&& "1".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}

				holder.evenView.setBackgroundDrawable(null);
				holder.evenView.setText("");
			} else if ("2".equals(docSchInfos.get(0).dayType)
					&& "4".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			} else if ("4".equals(docSchInfos.get(0).dayType)
					&& "1".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.amView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.amView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.amView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.amView.setText("停诊");
				}
				holder.pmView.setBackgroundDrawable(null);
				holder.pmView.setText("");
			} else if ("4".equals(docSchInfos.get(0).dayType)
					&& "2".equals(docSchInfos.get(1).dayType)) {
				if (1 == docSchInfos.get(0).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.evenView.setText("出诊");
				} else if (3 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.evenView.setText("已满");
				} else if (0 == docSchInfos.get(0).schState) {
					holder.evenView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.evenView.setText("停诊");
				}
				if (1 == docSchInfos.get(1).schState) {// 0:停诊; 1:出诊; 3:已满
					holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
					holder.pmView.setText("出诊");
				} else if (3 == docSchInfos.get(1).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_full);
					holder.pmView.setText("已满");
				} else if (0 == docSchInfos.get(1).schState) {
					holder.pmView
							.setBackgroundResource(R.drawable.registration_bg_stop);
					holder.pmView.setText("停诊");
				}
				holder.amView.setBackgroundDrawable(null);
				holder.amView.setText("");
			}
		} else if (3 == docSchInfos.size()) {// 出诊状态有三种
			int am = indexOfDayType(docSchInfos, "1", 0);
			int pm = indexOfDayType(docSchInfos, "2", 1);
			int even = indexOfDayType(docSchInfos, "4", 2);
			if (1 == docSchInfos.get(am).schState) {// 0:停诊; 1:出诊; 3:已满
				holder.amView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.amView.setText("出诊");
			} else if (3 == docSchInfos.get(am).schState) {
				holder.amView
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.amView.setText("已满");
			} else if (0 == docSchInfos.get(am).schState) {
				holder.amView
						.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.amView.setText("停诊");
			}
			if (1 == docSchInfos.get(pm).schState) {// 0:停诊; 1:出诊; 3:已满
				holder.pmView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.pmView.setText("出诊");
			} else if (3 == docSchInfos.get(pm).schState) {
				holder.pmView
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.pmView.setText("已满");
			} else if (0 == docSchInfos.get(pm).schState) {
				holder.pmView
						.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.pmView.setText("停诊");
			}
			if (1 == docSchInfos.get(even).schState) {// 0:停诊; 1:出诊; 3:已满
				holder.evenView.setBackgroundResource(R.drawable.cell_she_bg);
				holder.evenView.setText("出诊");
			} else if (3 == docSchInfos.get(even).schState) {
				holder.evenView
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.evenView.setText("已满");
			} else if (0 == docSchInfos.get(even).schState) {
				holder.evenView
						.setBackgroundResource(R.drawable.registration_bg_stop);
				holder.evenView.setText("停诊");
			}
		}
		// The listener is replaced on every bind, so a recycled row opens the doctor it now shows.
		// It uses the final docInfo captured here.
		holder.docinfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String docName = "";
				// Same hyphen rule as the displayed name, so the opened screen's title matches the
				// row text.
				if (docInfo.docName.indexOf("-") > 0) {
					String[] usrNameSubs = docInfo.docName.split("-", -1);
					docName = usrNameSubs[1];
				} else {
					docName = docInfo.docName;
				}
				// The payload is {"docId": ...}. If put throws, the trace is printed and the
				// object is sent without docId.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("docId", docInfo.docId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The doctor name is passed as the title of the opened screen, and the JSON string
				// goes along as its argument.
				mContext.openActivity(
						mContext.makeStyle(DoctorNewScheListActivity.class, 88,
								docName, "back", "返回", null, null),
						jsonObject.toString());
			}
		});
		return convertView;
	}

	/**
	 * The group row text is schDate, two spaces, "星期", then weekType with each digit 1 to 7
	 * swapped for a Chinese numeral. For example, weekType "3" gives "星期三". Each digit is replaced
	 * on its own, so "13" would become "一三".
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The holder class named ChildHolder serves the group rows; GroupHolder serves the
		// children.
		final ChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_constact_group2, null);
			holder = new ChildHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.group_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		holder.nameView.setText(departSchDatas.get(groupPosition).schDate
				+ "  星期"
				+ departSchDatas.get(groupPosition).weekType
						.replaceAll("1", "一").replaceAll("2", "二")
						.replaceAll("3", "三").replaceAll("4", "四")
						.replaceAll("5", "五").replaceAll("6", "六")
						.replaceAll("7", "七"));
		return convertView;
	}

	/**
	 * Scans in order and returns the index of the first entry whose dayType equals the given one.
	 * If none matches, it returns fallback, which is not checked against the list size.
	 */
	private int indexOfDayType(List<DepartSchNewData.DocInfo.DocSchInfo> schInfos,
			String dayType, int fallback) {
		for (int i = 0; i < schInfos.size(); i++) {
			if (dayType.equals(schInfos.get(i).dayType)) {
				return i;
			}
		}
		return fallback;
	}

	/**
	 * Holds the one text view of a group row.
	 */
	class ChildHolder {
		TextView nameView;
	}

	/**
	 * Holds the views of a doctor row, cached in the row's tag by getChildView.
	 */
	class GroupHolder {
		TextView nameView;// 名字
		TextView amView;// 上午
		TextView pmView;// 下午
		TextView evenView;// 傍晚
		TextView dutyView;// 级别
		TextView duty2View;// 姓名+级别
		RelativeLayout docinfoLayout;
	}

	/**
	 * Returns 2 when childPosition is the group's last child. Otherwise it returns 0 when
	 * childPosition is -1 and the group is collapsed, and 1 in all other cases. For a group with
	 * no children, childCount - 1 is -1, so childPosition -1 hits the first check and returns 2
	 * even when the group is collapsed.
	 */
	@Override
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !mIphoneTreeView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Builds the pinned header text the same way as getGroupView, so the two should change
	 * together. The header view must contain a TextView with id group_name.
	 */
	@Override
	public void configureTreeHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		((TextView) header.findViewById(R.id.group_name))
				.setText(departSchDatas.get(groupPosition).schDate
						+ "  星期"
						+ departSchDatas.get(groupPosition).weekType
								.replaceAll("1", "一").replaceAll("2", "二")
								.replaceAll("3", "三").replaceAll("4", "四")
								.replaceAll("5", "五").replaceAll("6", "六")
								.replaceAll("7", "七"));

	}

	/**
	 * Later calls for the same group overwrite the stored status.
	 */
	@Override
	public void onHeadViewClick(int groupPosition, int status) {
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

	/** 刷新数据并展开所有组 */
	@Override
	public void notifyDataSetChanged() {
		// The count is read after the refresh, so the loop below expands groups 0 to count - 1 of
		// the current data.
		super.notifyDataSetChanged();
		int groupCount = getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			mIphoneTreeView.expandGroup(i);
		}
	}
}
