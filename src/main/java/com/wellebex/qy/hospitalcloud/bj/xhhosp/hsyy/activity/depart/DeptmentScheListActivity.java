/*
 * Shows a department's schedule as an expandable tree with a header view. The response's rtnObj is
 * decoded with HsMedDes.decDes only when encStatus is true, then Gson parses it into a list of
 * DoctorSchNewData. A null or empty list hides the tree and shows the no-data image; otherwise
 * showDepartList installs the header and a DeptmentSchAdapter on the IphoneTreeView.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DoctorSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DeptmentSchAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.IphoneTreeView;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class DeptmentScheListActivity extends BaseActivity {

	private DeptmentSchAdapter mExpAdapter;

	private IphoneTreeView mIphoneTreeView;

	private ImageView patient_img_no_data;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject root) {

		// The layout is added first because the two views looked up next come from it.
		addMainView(R.layout.fragment_deptmentsch);

		mIphoneTreeView = (IphoneTreeView) findViewById(R.id.iphone_tree_view);
		patient_img_no_data = (ImageView) findViewById(R.id.patient_img_no_data);

		JSONObject data = CommonManager.parseToData(root);
		boolean encStatus = JsonUtils.getBoolean(data, "encStatus");
		String body = JsonUtils.getStr(data, "rtnObj");
		Gson g = new Gson();
		List<DoctorSchNewData> doctorSchNewLists = null;
		// An encrypted body is decoded with the stored keyvalue and a plain one is parsed
		// directly; an empty result in either branch leaves the list null, which leads to the
		// no-data state.
		if (encStatus) {
			String keyvalue = PreferUtils
					.getPrefString(mThis, "keyvalue", "");
			String decDes = HsMedDes.decDes(body, keyvalue);
			if (!TextUtils.isEmpty(decDes)) {
				doctorSchNewLists = g.fromJson(decDes,
						new TypeToken<List<DoctorSchNewData>>() {
						}.getType());
			}
		} else {
			if (!TextUtils.isEmpty(body)) {
				doctorSchNewLists = g.fromJson(body,
						new TypeToken<List<DoctorSchNewData>>() {
						}.getType());
			}
		}

		// The adapter is attached before the tree is made visible, so it never appears empty.
		if (doctorSchNewLists != null && doctorSchNewLists.size() > 0) {
			showDepartList(doctorSchNewLists);
			mIphoneTreeView.setVisibility(View.VISIBLE);
			patient_img_no_data.setVisibility(View.GONE);
		} else {
			mIphoneTreeView.setVisibility(View.GONE);
			patient_img_no_data.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示科室排班
	 * 
	 * @param departScheDatas
	 *            科室排班数据
	 */
	private void showDepartList(List<DoctorSchNewData> departScheDatas) {

		// Inflated with the tree as parent but attachToRoot false, so the header gets the tree's
		// layout params without being added as a child; the tree receives it through
		// setHeaderView.
		mIphoneTreeView.setHeaderView(LayoutInflater.from(mThis).inflate(
				R.layout.fragment_deptsch_head_view, mIphoneTreeView, false));
		// Null clears the group indicator drawable, so group rows show no default arrow.
		mIphoneTreeView.setGroupIndicator(null);

		// The adapter receives the tree view itself as well as the schedule list.
		mExpAdapter = new DeptmentSchAdapter(this, mIphoneTreeView,
				departScheDatas);
		mIphoneTreeView.setAdapter(mExpAdapter);
		mExpAdapter.notifyDataSetChanged();
	}

}
