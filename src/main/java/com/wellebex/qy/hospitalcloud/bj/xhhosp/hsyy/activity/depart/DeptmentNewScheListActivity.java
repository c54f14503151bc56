/*
 * Shows a department's doctor schedule one day at a time, with previous and next buttons that step
 * through the days. renderContentView takes rtnObj from the response, decodes it with
 * HsMedDes.decDes only when encStatus is true, and has Gson parse the result into a list of
 * DepartSchNewData. A non-empty list shows the list view and title bar and renders the day at
 * index i; otherwise only the no-data image is visible. The field i is shared by both click
 * listeners, and each step builds a new SchDoctorAdapter from that day's docInfo.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SchDoctorAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class DeptmentNewScheListActivity extends BaseActivity {

	private RelativeLayout titleLayout;// 用来切换模式文字的
	private LinearLayout previousLayout;// 前一页
	private LinearLayout lastLayout;// 后一页
	private ListView schDoctorListView;// 排班医生的排班信息
	private TextView previousTxt;// 前一日的信息
	private TextView lastTxt;// 后一日的信息
	private TextView group_name;// 当前日期的信息
	private ImageView patient_img_no_data;// 无数据显示

	/** 排班医生适配器 **/
	private SchDoctorAdapter schDoctorAdapter;
	/**
	 * Index of the day currently shown; it starts at 0, and the two click listeners keep it within
	 * 0 to size-1.
	 */
	private int i = 0;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject root) {

		// Added before the findViewById lookups below, which read views from this layout.
		addMainView(R.layout.fragment_doctornewsch);
		JSONObject data = CommonManager.parseToData(root);
		boolean encStatus = JsonUtils.getBoolean(data, "encStatus");
		String body = JsonUtils.getStr(data, "rtnObj");
		Gson g = new Gson();
		List<DepartSchNewData> departSchNewLists = null;
		// encStatus decides whether rtnObj is cipher text, decoded with the stored keyvalue, or
		// plain JSON; in either branch an empty string leaves the list null.
		if (encStatus) {
			String keyvalue = PreferUtils
					.getPrefString(mThis, "keyvalue", "");
			String decDes = HsMedDes.decDes(body, keyvalue);
			if (!TextUtils.isEmpty(decDes)) {
				// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
				// DepartSchNewData objects rather than maps.
				departSchNewLists = g.fromJson(decDes,
						new TypeToken<List<DepartSchNewData>>() {
						}.getType());
			}
		} else {
			if (!TextUtils.isEmpty(body)) {
				departSchNewLists = g.fromJson(body,
						new TypeToken<List<DepartSchNewData>>() {
						}.getType());
			}
		}
		previousLayout = (LinearLayout)findViewById(R.id.previousLayout);
		lastLayout = (LinearLayout) findViewById(R.id.lastLayout);
		previousTxt = (TextView) findViewById(R.id.previousTxt);
		lastTxt = (TextView) findViewById(R.id.lastTxt);
		group_name = (TextView) findViewById(R.id.group_name);
		patient_img_no_data = (ImageView) findViewById(R.id.patient_img_no_data);
		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);

		schDoctorListView = (ListView) findViewById(R.id.iphone_tree_view);

		// A null list (empty body) and an empty array are treated alike: the no-data image
		// replaces the list and the title bar.
		if (departSchNewLists != null && departSchNewLists.size() > 0) {
			schDoctorListView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			patient_img_no_data.setVisibility(View.GONE);
			showDoctorNewSch(departSchNewLists);
		} else {
			schDoctorListView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			patient_img_no_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示科室排班
	 * 
	 * @param schDatas
	 *            科室排班列表数据
	 */
	private void showDoctorNewSch(final List<DepartSchNewData> schDatas) {
		
		// Renders the day at index i, which is 0 on first render. The weekType digits 1 to 7
		// become 一 to 日, so a schDate followed by weekType 3 shows as that date plus 星期三.
		showSchData(schDatas.get(i).docInfo);
		group_name.setText(schDatas.get(i).schDate
				+ "  星期"
				+ schDatas.get(i).weekType.replaceAll("1", "一")
				.replaceAll("2", "二").replaceAll("3", "三")
				.replaceAll("4", "四").replaceAll("5", "五")
				.replaceAll("6", "六").replaceAll("7", "日"));
		// 前一天按钮点击事件
		previousLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View previousBtn) {
				// Lower bound: at i = 0 a message is shown instead of stepping, so schDatas.get
				// never receives -1.
				if (i > 0) {
					--i;
						showSchData(schDatas.get(i).docInfo);
						group_name.setText(schDatas.get(i).schDate
								+ "  星期"
								+ schDatas.get(i).weekType.replaceAll("1", "一")
								.replaceAll("2", "二").replaceAll("3", "三")
								.replaceAll("4", "四").replaceAll("5", "五")
								.replaceAll("6", "六").replaceAll("7", "日"));

				} else {
					MessageUtils.showMessage(mThis, "已经是第一页了!");
				}
			}
		});

		// 后一天按钮点击事件
		lastLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View lastBtn) {

				// Upper bound: with 5 days, i stops at 4, and pressing again on the last day only
				// shows a message.
				if (i < schDatas.size() - 1) {
					++i;
						showSchData(schDatas.get(i).docInfo);
						group_name.setText(schDatas.get(i).schDate
								+ "  星期"
								+ schDatas.get(i).weekType.replaceAll("1", "一")
								.replaceAll("2", "二").replaceAll("3", "三")
								.replaceAll("4", "四").replaceAll("5", "五")
								.replaceAll("6", "六").replaceAll("7", "日"));

				} else {
					MessageUtils.showMessage(mThis, "已经是最后一页了!");
				}
			}
		});
	}

	/**
	 * A fresh adapter is set on every day switch, so the list holds only the chosen day's doctors.
	 */
	private void showSchData(List<DepartSchNewData.DocInfo> schListDatas) {

		schDoctorAdapter = new SchDoctorAdapter(this,schListDatas);
		schDoctorListView.setAdapter(schDoctorAdapter);
		
	}
}
