/*
 * Patient picker: on start it fetches the patient list, and a tapped row goes back to the caller
 * in the data extra with result -1. Module type 2 shows every patient through
 * RegisterPatientListAdapter, whose card row opens the card binding screen with request code 1010
 * and writes the chosen card back into that patient. Other module types show only patients whose
 * psvFlag is Y, or a no-data image when there are none. The right button opens the add screen
 * unless ten patients are already loaded.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.CardData;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ManagerPatientListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 就诊人管理-就诊人信息-就诊人列表
 * 
 */
@InjectLayer(value = R.layout.activity_manager_patient_list, parent = R.id.layout_main)
public class ManagerPatientListForSearchActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	/**
	 * Full server list; the register adapter and the module type 2 item click index into it
	 * directly.
	 */
	private List<PatientDataNew> patientList = new ArrayList<PatientDataNew>();
	/**
	 * Verified subset, filled from each response only outside module type 2.
	 */
	private List<PatientDataNew> patientListForShow = new ArrayList<PatientDataNew>();
	private ManagerPatientListAdapter adapter;
	private RegisterPatientListAdapter registerAdapter;
	/**
	 * Row whose card row was tapped last, used by onActivityResult to update that patient; -1
	 * until a tap.
	 */
	private int selectedId = -1;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject extra) {
		// The request carries an empty JSON object as parameters.
		final String reqUrl = UrlConfig.getRequestUrl(mThis,
				RequestConstants.REQUEST_PATIENT_LIST_NEW, new JSONObject());

		CloudUtils.sendGetRequest(reqUrl, true, mThis,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity re) {
						if (re.isSuccessResult()) {
							operateSuccess(re.getResponse());
						} else {
							MessageUtils.showMessage(mThis, re.getMessage());
						}
					}

					@InjectHttpErr
					private void fail(ResponseEntity re) {
						MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					}
				});
	}

	private void operateSuccess(JSONObject json) {
		patientList = PatientDataNew.parseToList(json);
		if (2 == mModuleType) {
			registerAdapter = new RegisterPatientListAdapter();
			vs.manager_patient_list.setAdapter(registerAdapter);
		} else {
			if (null != patientList && patientList.size() > 0) {
				for (int i = 0; i < patientList.size(); i++) {
					PatientDataNew patientDataNew = patientList.get(i);
					// Only verified patients are kept, e.g. three patients flagged Y, N, Y give a
					// two-row list.
					if ("Y".equals(patientDataNew.getPsvFlag())) {
						patientListForShow.add(patientDataNew);
					}
				}
			}
			// An empty filtered list shows the no-data image and hides the list; the adapter is
			// still set.
			if (null == patientListForShow ||
					(null != patientListForShow && 0 == patientListForShow
							.size())) {
				vs.manager_patient_img_no_data.setVisibility(View.VISIBLE);
				vs.manager_patient_list.setVisibility(View.GONE);
			}
			adapter = new ManagerPatientListAdapter(patientListForShow);
			vs.manager_patient_list.setAdapter(adapter);
		}

		vs.manager_patient_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						// Position maps to patientList in module type 2 and to the filtered list
						// otherwise, matching the adapter that was set.
						PatientDataNew data;
						if (2 == mModuleType) {
							data = patientList.get(position);
						} else {
							data = patientListForShow.get(position);
						}
						
						// The patient goes back in the starting intent under data, with result -1
						// (RESULT_OK).
						setResult(-1, getIntent().putExtra("data", data));
						finish();
					}
				});
	}

	@Override
	protected void clickRightButton(View v) {
		// Ten patients is the cap on this screen.
		if (patientList.size() >= 10) {
			MessageUtils.showMessage(mThis, "就诊人最多只能添加10人");
		} else {
			openActivity(makeStyle(ManagerPatientAddActivity.class,
					mModuleType, "添加就诊人", "back", "返回", null, "提交"),
					null);
		}
	}

	class Views {
		private ListView manager_patient_list;
		private ImageView manager_patient_img_no_data;
	}

	/**
	 * Reads the outer patientList at call time, so edits made in onActivityResult show after
	 * notifyDataSetChanged.
	 */
	public class RegisterPatientListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return patientList.size();
		}

		@Override
		public PatientDataNew getItem(int position) {
			return patientList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are inflated once per recycled row and cached in a ViewHolder through the
			// tag.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mThis).inflate(
						R.layout.activity_manager_patient_list_register_item,
						null);

				holder.label1 = (TextView) convertView
						.findViewById(R.id.manager_patient_name);
				holder.label2 = (TextView) convertView
						.findViewById(R.id.manager_patient_card);
				holder.label3 = (TextView) convertView
						.findViewById(R.id.manager_patient_card_text);
				holder.image1 = (ImageView) convertView
						.findViewById(R.id.manager_patient_confirm_imaage);
				holder.liLayout = (LinearLayout) convertView
						.findViewById(R.id.choose_card_layout);
				holder.view = convertView;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final PatientDataNew p = getItem(position);
			if (p != null) {
				holder.label1.setText(p.getPatientName());

				// Only when both hosPatCardNo and cardName are null does the row show 未绑定病案号 and
				// hide the number and verified icon.
				if (null == p.getHosPatCardNo() &&  null == p.getCardName()) {
					holder.label2.setText("未绑定病案号");
					holder.label3.setVisibility(View.GONE);
					holder.image1.setVisibility(View.GONE);
				} else {
					holder.label2.setVisibility(View.VISIBLE);
					holder.label2.setText((p.getCardName()+"："));
					holder.label3.setVisibility(View.VISIBLE);
					holder.label3.setText(p.getHosPatCardNo() == null?"":p.getHosPatCardNo());
					// 是否已认证 Y表示已认证
					if ("Y".equals(p.getPsvFlag())) {
						holder.image1.setVisibility(View.VISIBLE);
					} else {
						holder.image1.setVisibility(View.GONE);
					}
				}

				// Set again on each bind so the listener refers to this row's position and
				// patient.
				holder.liLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembered so the card chosen on the next screen is written into this
						// patient.
						selectedId = position;
						JSONObject json = new JSONObject();
						JsonUtils.put(json, "patient", p.toJson());
						openActivityForResult(1010, makeStyle(
								ManagerPatientCardListForRegisterActivity.class,
								mModuleType, "就诊人绑定帐号", "back", "返回", null,
								"添加"), json.toString());
					}
				});
			}
			return convertView;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request 1010 from the card binding screen: the returned CardData supplies
		// hosPatCardNo, cardName and psvFlag for the patient at selectedId, and the list refreshes
		// in module type 2.
		if (requestCode == 1010 ) {
			// 确定
			if (resultCode == Activity.RESULT_OK) {
				if(null != data){
					CardData cardData = (CardData) data.getSerializableExtra("data");
					patientList.get(selectedId).setHosPatCardNo(cardData.getHosPatCardNo());
					patientList.get(selectedId).setCardName(cardData.getCardName());
					patientList.get(selectedId).setPsvFlag(cardData.getPsvFlag());
					
					if (2 == mModuleType) {
						registerAdapter.notifyDataSetChanged();
					}
				}
				
			}
		}
	}
}
