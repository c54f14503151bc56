/*
 * Shows the doctors listed under one hospital section in a grid. renderContentView reads the
 * section from the incoming JSON and labels the header with its name, then initData requests the
 * doctor list with a GET. On success the grid gets an adapter, and tapping a doctor opens
 * ExpertDetailActivity with that doctor's JSON and the section id. The layout and the Views fields
 * are bound through the injection annotations before renderContentView uses them.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import com.wellebex.medclientengine.object.DoctorDataNew;
import com.wellebex.medclientengine.object.SectionData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ExpertAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The annotation places activity_expert_grid inside the base activity's layout_main container.
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_expert_grid)
public class SectionExpertListActivity extends HsBaseActivity {
	class Views {
		private GridView expert_grid;
		/**
		 * Clicks on the section header layout are sent to the private click method named here.
		 */
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout expert_section_layout;
		private TextView expert_section_name;
	}

	private ExpertAdapter adapter;
	@InjectAll
	Views views;
	private static final String TAG = SectionExpertListActivity.class.getName();
	private SectionData sectionData;
	private List<DoctorDataNew> listDoc;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		// The section fields come from the data part of the incoming JSON, which CommonManager
		// extracts; sectionData must be set before initData, which reads its id.
		JSONObject data = CommonManager.parseToData(json);
		setRightButton(null, "科室介绍");
		sectionData = new SectionData(data);
		views.expert_section_name.setText("查看"
				+ sectionData.getSectName() + "下的门诊");
		initData();
	}

	/**
	 * The query filters only by section id; hosDistId and deptId are sent empty.
	 */
	private void initData() {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "hosDistId", "");
		JsonUtils.put(json, "sectId", sectionData.getSectId());
		JsonUtils.put(json, "deptId", "");

		String url = UrlConfig.getRequestUrl(mThis,
				RequestConstants.REQUEST_HOSPITAL_EXPERT_LIST, json);
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {

			@InjectHttpOk
			private void success(ResponseEntity entity) {
				if (entity.isSuccessResult()) {
					JSONObject jsonObject = entity.getResponse();
					listDoc = DoctorDataNew.parseToList(jsonObject);
					// The no-doctors message appears only for a non-null list with zero entries;
					// every other result goes to the adapter branch.
					if (listDoc != null && listDoc.size() == 0) {
						MessageUtils.showMessage(mThis, "该科室没有医生数据！");
					} else {
						adapter = new ExpertAdapter(listDoc);
						views.expert_grid.setAdapter(adapter);
						views.expert_grid
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// The item is taken from the adapter, so positions match
										// the list the grid was given.
										DoctorDataNew doctorDataNew = (DoctorDataNew) adapter
												.getItem(position);
										JSONObject json = doctorDataNew.toJson();
										// secId is added to the doctor's JSON so the detail screen
										// also receives the section it was opened from.
										JsonUtils.put(json, "secId",sectionData.getSectId());
										// The detail screen uses the doctor's name as its title
										// and gets a back button labelled "返回".
										openActivity(
												makeStyle(
														ExpertDetailActivity.class,
														mModuleType,
														doctorDataNew.getName(),
														"back", "返回", null,
														null), json.toString());
									}
								});
					}
				} else {
					MessageUtils.showMessage(mThis, entity.getMessage());
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity entity) {
				// Network or HTTP errors show the generic request_fail text, not the server
				// message.
				MessageUtils.showMessage(mThis,
						getResources().getString(R.string.request_fail));
			}
		});
	}

	private void click(View v) {
		if (v == views.expert_section_layout) {
			String topStr = sectionData.getSectName();
			if (topStr.length() > 10) {
				topStr = topStr.substring(0, 10) + "...";
			}
		}
	}

	@Override
	protected void clickRightButton(View view) {
		super.clickRightButton(view);
		JSONObject json = sectionData.toJson();
		String secName = sectionData.getSectName();
		if (secName.length() > 10) {
			secName = secName.substring(0, 10) + "...";
		}
	}
}
