/*
 * Feeds a sectioned list from a list of MinolorAdapterDataListRes groups. Each group becomes one
 * header row showing its title, and each MinolorRes inside it becomes a child row showing its
 * specialName. setDataList supplies the groups, and while the list is null both counts are zero.
 * Header rows and child rows each reuse a recycled view through a holder kept in that view's tag.
 */
package com.wellebex.minolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorAdapterDataListRes;
import com.wellebex.minolor.biznet.response.MinolorRes;
import com.wellebex.ui.pinnedheaderlistview.SectionedListAdapter;

import java.util.List;

/**
 * Two-level list: each group is one MinolorAdapterDataListRes whose title heads a section, and
 * its MinolorRes entries are the child rows.
 */
public class MinolorListItemAdapter extends SectionedListAdapter {
	/**
	 * Set only by setDataList, which stores the caller's list reference itself rather than a copy.
	 */
	private List<MinolorAdapterDataListRes> dataList;

	private LayoutInflater inflater;

	private class TitleViewHolder {
		TextView titleTv;
	}

	private class SectViewHolder {
		TextView sectNameTv;
	}

	public MinolorListItemAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child gets id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
		TitleViewHolder holder;
		// A null convertView means there is no recycled row, so the header layout is inflated and
		// its TextView is kept in the tag; later reuse then skips findViewById.
		if (convertView == null) {
			holder = new TitleViewHolder();
			convertView = inflater.inflate(R.layout.wellebex_specialtitle_item_layout, null);
			holder.titleTv = convertView.findViewById(R.id.minolorTypeNameTv);
			convertView.setTag(holder);
		} else {
			holder = (TitleViewHolder) convertView.getTag();
		}
		holder.titleTv.setText(dataList.get(groupPosition).getMinolorTitleName());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each null level (the whole list, the group, or the group's child list) counts as zero
		// children; for example, a group whose list is null shows only its header.
		if (dataList == null) {
			return 0;
		} else if (dataList.get(groupPosition) == null) {
			return 0;
		} else if (dataList.get(groupPosition).getMinolorAdapterRes() == null) {
			return 0;
		} else {
			return dataList.get(groupPosition).getMinolorAdapterRes().size();
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		SectViewHolder holder;
		if (convertView == null) {
			holder = new SectViewHolder();
			convertView = inflater.inflate(R.layout.wellebex_minolor_item_spesect_layout, null);
			holder.sectNameTv = convertView.findViewById(R.id.sectNameTv);
			convertView.setTag(holder);
		} else {
			holder = (SectViewHolder) convertView.getTag();
		}
		// getChild returns null instead of throwing for a missing group, a null child list or an
		// out-of-range index.
		MinolorRes sectInfo = getChild(groupPosition, childPosition);
		holder.sectNameTv.setText(sectInfo.getSpecialName());

		return convertView;
	}

	@Override
	public int getGroupCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public MinolorRes getChild(int groupPosition, int childPosition) {
		// Any exception, such as an index past the end, is swallowed and becomes the null returned
		// below.
		try {
			if (dataList != null) {
				if (dataList.get(groupPosition) == null) {
					return null;
				} else {
					if (dataList.get(groupPosition).getMinolorAdapterRes() == null) {
						return null;
					} else {
						return dataList.get(groupPosition).getMinolorAdapterRes().get(childPosition);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Follows the same null-on-failure rule as getChild, but returns a whole group.
	 */
	public MinolorAdapterDataListRes getGroupItem(int groupPosition) {
		try {
			if (dataList != null) {
				return dataList.get(groupPosition);
			}
		} catch (Exception e) {
		}
		return null;
	}

	public void setDataList(List<MinolorAdapterDataListRes> dataList) {
		this.dataList = dataList;
	}
}
