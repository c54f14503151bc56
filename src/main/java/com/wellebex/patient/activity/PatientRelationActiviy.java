/*
 * Lists six relation codes for a patient and records the one tapped, either by handing it straight
 * back to the caller or by saving it on the server first. Intent extras supply the patient id, the
 * current relation and whether the caller is the add-patient flow. A JSON array from dynamic
 * config is parsed into entries, and the first entry decides whether choosing code 0 needs a
 * confirmation dialog. Every path that finishes sets RESULT_OK with the chosen code under
 * patientRelation.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.config3.SysConfigCache;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.viewholder.PatientRelationViewHolder;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.InfoSuppleContentRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientRelationActiviy extends WellebexBaseActivity implements IUserStatusListener {

	@InjectView
	private ListView patientRelativeLv;

	/**
	 * -1 means no relation. It is replaced by the clicked code before any submit.
	 */
	private int patientRelation = -1;

	private String patId;
	// 就诊人信息
	private String patientName;
	private String patientIdCard;
	private String patientPhone;

	/**
	 * When true, a choice is returned without a server call.
	 */
	private boolean fromAddPatient = false;
	@InjectView
	private Toolbar wellebexToolBar;
	private String relationText;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_patient_relative;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);

		WellebexUserManager.getInstance().addStatusListener(this);

		// 读取参数
		Intent intent = getIntent();
		if (intent != null) {
			patId = intent.getStringExtra("patId");
			patientName = intent.getStringExtra("patientName");
			patientIdCard = intent.getStringExtra("patientIDCard");
			patientPhone = intent.getStringExtra("patientPhone");
			patientRelation = intent.getIntExtra("patientRelation", -1);
			fromAddPatient = intent.getBooleanExtra("addPatientEnter", false);
		}

		suppleHint =  SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_HINT);
		// 解析json字符串
		final List<InfoSuppleContentRes> suppleList = new ArrayList<>();
		if (!StringUtils2.isEmpty(suppleHint)) {
			try {
				// Each element needs string fields showStatu and content. A missing key throws,
				// which ends the loop and keeps only the earlier entries. For example, if the
				// second of three lacks content, the list holds just the first.
				JSONArray jsonArray = new JSONArray(suppleHint);
				for (int i = 0; i < jsonArray.length(); i++) {
					InfoSuppleContentRes response =  new InfoSuppleContentRes();
					JSONObject suppleTmp = jsonArray.getJSONObject(i);
					String showStatu = suppleTmp.getString("showStatu");
					String content = suppleTmp.getString("content");
					response.setShowStatu(showStatu);
					response.setContent(content);
					suppleList.add(response);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Display order of the codes. selectedItem is the index of the incoming relation, so
		// relation 1 gives index 3. An unmatched value leaves -1, which is passed to the adapter
		// through setViewType.
		int[] relationValues = { 0, 2, 3, 1, 4, 5 };

		int selectedItem = -1;
		List<Integer> allRelations = new LinkedList<Integer>();
		for (int i = 0; i < relationValues.length; i++) {
			if(patientRelation==relationValues[i]){
				selectedItem=i;
			}
			allRelations.add(relationValues[i]);
		}
		SimpleListAdapter<Integer> adapter = new SimpleListAdapter<Integer>();
		adapter.setViewType(selectedItem);
		adapter.setHolderFactory(PatientRelationActiviy::createRelationHolder);


		adapter.addItems(allRelations);
		patientRelativeLv.setAdapter(adapter);

		// The lambda captures suppleList, so every click sees the entries parsed here.
		patientRelativeLv.setOnItemClickListener(
				(parent, view, position, id) -> onRelationClicked(suppleList, parent, view, position, id));
	}

	private static ViewHolder createRelationHolder(int position) {
		return new PatientRelationViewHolder();
	}


	/**
	 * Overwritten with the first parsed entry on each click of code 0.
	 */
	private InfoSuppleContentRes selectedSupple;
	private String suppleHint;

	private void onRelationClicked(final List<InfoSuppleContentRes> suppleList, AdapterView<?> parent, View view, int position, long id) {
		final Object item = parent.getItemAtPosition(position);

		if ( item instanceof Integer ) {
			Integer value = (Integer) item;
			patientRelation = (int) value;
			// Code 0 needs at least one config entry; with none, the click does nothing. If the
			// first entry's showStatu is "1", the choice waits for confirmation. Otherwise it
			// proceeds as it does for any other code.
			if(patientRelation == 0){

				if(!ListUtils.isEmpty(suppleList)){//内容不为空
					selectedSupple = suppleList.get(0);
				}else {
					//内容为空的情况
					return;
				}
				if(selectedSupple != null  && "1".equals(selectedSupple.getShowStatu())){//弹出补充信息提示框
					new MaterialDialog.Builder(PatientRelationActiviy.this)
							.theme(Theme.LIGHT)
							.content(selectedSupple.getContent())
							.contentColor(getResources().getColor(R.color.wellebex_app_color_87_black))
							.negativeText(getString(R.string.wellebex_systemset_cancel_btn))
							.positiveText(getString(R.string.wellebex_systemset_sure_btn))
							.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
							.negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
							.callback(new MaterialDialog.ButtonCallback() {

								@Override
								public void onPositive(MaterialDialog dialog) {
									if(fromAddPatient){
										// 添加就诊人点击的关系
										Intent intent = new Intent();
										intent.putExtra("patientRelation", (Integer)item);
										setResult(RESULT_OK, intent);
										finish();
									}else{
										submitRelation(item);
									}
								}

								// Cancel leaves the screen open with nothing recorded.
								@Override
								public void onNegative(MaterialDialog dialog) {
								}
							}).show();
				}else{
					if (fromAddPatient) {
						// 添加就诊人点击的关系
						Intent intent = new Intent();
						intent.putExtra("patientRelation", value);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						submitRelation(item);
					}
				}
			}else {
				if (fromAddPatient) {
					// 添加就诊人点击的关系
					Intent intent = new Intent();
					intent.putExtra("patientRelation", value);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					submitRelation(item);
				}
			}

		}
	}

	/**
	 * patId must parse as a long, because Long.valueOf throws NumberFormatException on null or
	 * non-numeric text. The relation sent is the code set by the click.
	 */
	private void submitRelation(final Object item) {
		showProgress(PatientRelationActiviy.this);
		// 设置就诊人关系 Long patId, Integer type
		PatientRequest2.setPatientRelation(
				PatientRelationActiviy.this,
				Long.valueOf(patId),
				-1 == patientRelation ? null : patientRelation,
				new IHttpRequestListener<Boolean>() {
					@Override
					public void onSuccess(Boolean object,
							List<Boolean> retList, String method) {
						dismissProgress();
						// 添加就诊人点击的关系
						Intent intent = new Intent();
						intent.putExtra("patientRelation", (Integer)item);
						setResult(RESULT_OK, intent);
						finish();
					}

					@Override
					public void onFail(String errorCode,
							final String errorMsg) {
						dismissProgress();
						// Only error code 601, compared case-insensitively, shows the server
						// message in a dialog. Other failures just hide the progress and keep the
						// screen open.
						if("601".equalsIgnoreCase(errorCode)){//对弹窗做特殊处理
							new MaterialDialog.Builder(PatientRelationActiviy.this).theme(Theme.LIGHT)
									.content(errorMsg)
									.positiveText(R.string.wellebex_patient_confirm_confirm_dialog_positive)
									.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
									.show();
						}
					}
				});
	}

	@Override
	public void onLogin() {
		// A login closes the screen; onLogout does nothing.
		finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

}
