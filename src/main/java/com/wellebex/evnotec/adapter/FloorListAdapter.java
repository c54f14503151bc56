/*
 * List adapter that shows one row per clinic, with its merged department name and its address,
 * from a list it keeps by reference. Item ids are simply positions.
 */
package com.wellebex.evnotec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.evnotec.R;
import com.wellebex.systemset.netbiz.response.HospitalClinicListRes;

import java.util.List;

public class FloorListAdapter extends BaseAdapter {

	private Context context;
	private List<HospitalClinicListRes> clinics;

	public FloorListAdapter(Context context, List<HospitalClinicListRes> clinics) {
		this.context = context;
		this.clinics = clinics;
	}

	@Override
	public HospitalClinicListRes getItem(int position) {
		return clinics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return clinics.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// A row is inflated only when there is no view to recycle. Its two text views are
			// stored in a ViewHolder tag, so recycled rows skip the lookups.
			convertView = View.inflate(context, R.layout.wellebex_item_hosnvi_floorlist, null);
			viewHolder = new ViewHolder();
			viewHolder.deptNameView = convertView.findViewById(R.id.deptNameTxt);
			viewHolder.deptFloorView = convertView.findViewById(R.id.deptFloorTxt);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HospitalClinicListRes hospitalClinicListRes = clinics.get(position);
		// A null entry leaves a recycled row showing whatever the previous clinic put there.
		if (hospitalClinicListRes != null) {
			viewHolder.deptNameView.setText(hospitalClinicListRes.getDeptMergeName());
			viewHolder.deptFloorView.setText(hospitalClinicListRes.getAddr());
		}

		return convertView;
	}

	public class ViewHolder {
		private TextView deptNameView;
		private TextView deptFloorView;
	}
}
