/*
 * Collects a patient's name, ID card number and phone plus a chosen visit type, then asks the
 * server whether that patient exists online before opening the archive user-info screen. Intent
 * extras are copied into fields first, and then the login listener and the two click handlers are
 * set up. The visit type, picked in a dialog or returned through onActivityResult with request
 * code 1010, updates the shared fields insuranceName, insuranceId and insurancePosition, which the
 * submit request reads.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.dialog.InsuranceDialog;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.PatientOnlineinfoRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.text.ParseException;
import java.util.List;

public class PatientInfoOnlineActivity extends WellebexBaseActivity implements
		IUserStatusListener {

	/**
	 * Built on the first tap of the visit-type row and reused after that, so later opens keep the
	 * type list and starting position it was given then.
	 */
	private InsuranceDialog insuranceDialog;

	// ----------------传过来的参数------------------
	private String patientAccId;
	private String patId;
	private String patientName;
	private String patientIdCard;
	private String patientPhone;
	private Integer patientSex;

	@InjectView
	private EditText patientNameTV;
	@InjectView
	private TextView patientCardNoTypeTV;
	@InjectView
	private EditText patientCardNoTV;
	@InjectView
	private EditText patientPhoneTV;

	@InjectView
	private LinearLayout insurTbLayout;
	@InjectView
	private TextView insuranceChooseTV;
	/**
	 * Selected visit type: the name is displayed, the id is sent to the server and saved as a
	 * preference, and the position presets the dialog. A position of -1 means nothing has been
	 * picked.
	 */
	private String insuranceName = "";
	private String insuranceId = "";
	private Integer insurancePosition = -1;
	@InjectView
	private RoundCornerButton patientSubmitBtn;
	@InjectView
	private Toolbar wellebexToolBar;

	private String crtType;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_patient_infoonlineadd;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		// readIntentExtras returns true on every path, so the listener and the click handlers are
		// always set up.
		boolean flag = readIntentExtras();
		if (flag) {
			// Paired with removeStatusListener in onDestroy.
			WellebexUserManager.getInstance().addStatusListener(this);
			setupListeners();
		}
	}

	/**
	 * 设置监听事件
	 */
	private void setupListeners()  {
		PatientUtils.syncResourceData(this);

		// 设置就诊类型--已展示
		insuranceChooseTV.setText(insuranceName);

		insurTbLayout.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				// 初始化一下
				if (insuranceDialog == null) {

					insuranceDialog = new InsuranceDialog(
							PatientInfoOnlineActivity.this,
							DictDbHelper.getAllPatTypes(), insurancePosition,
							new InsuranceDialog.InsuranceSelectListener() {

								@Override
								public void onSelect(String name, String id,
										int position) {
									// Position updates on every selection, but name and id change
									// only when the name is non-empty. For example, picking an
									// entry with an empty name at position 2 keeps the earlier
									// name and id while insurancePosition becomes 2.
									insurancePosition = position;
									if (!StringUtils2.isEmpty(name)) {
										insuranceName = name;
										insuranceId = id;
									}
									insuranceChooseTV.setText(insuranceName);
								}
							});
				}
				insuranceDialog.show();
			}
		});

		// 对就诊人在线状态进行校验
		patientSubmitBtn.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				// Re-read from the inputs on each tap, replacing the intent values, so the check
				// and the request use what is on screen.
				patientName = patientNameTV.getText().toString().trim();
				patientIdCard = patientCardNoTV.getText().toString().trim();
				patientPhone = patientPhoneTV.getText().toString().trim();

				// 先对要发送至服务器就诊人信息进行校验
				boolean legal = SystemSetUtils.checkPatientInfo(
						PatientInfoOnlineActivity.this, patientName,
						patientIdCard, patientPhone);
				// Runs only after SystemSetUtils.checkPatientInfo accepts all three values. A name
				// of 61 or more characters then gets a toast, and no request is sent.
				if (legal) {
					// 检查一下姓名, 如果姓名超过60个字符，提示不合法
					if (patientName.length() > 60) {
						ToastHelper
								.showToast(
										PatientInfoOnlineActivity.this,
										getString(R.string.wellebex_patient_add_name_lengthlimit));
					} else {
						// Dismissed again in both onSuccess and onFail.
						showProgress(PatientInfoOnlineActivity.this);
						SystemSetRequest.queryPatientOnlineInfoByInsurance(PatientInfoOnlineActivity.this, patientName, patientIdCard, patientPhone, insuranceId, new IHttpRequestListener<PatientOnlineinfoRes>() {

							@Override
							public void onSuccess(
									PatientOnlineinfoRes object,
									List<PatientOnlineinfoRes> retList,
									String method) {
								dismissProgress();
								if(object != null){
									// Only crtStatus "1" continues, and "-1" shows the server's
									// tip. Any other status, or a null response, leaves the screen
									// unchanged with no message.
									if("1".equals(object.getCrtStatus())){
										try {
											// A failed ID card check returns with no message. A
											// ParseException is logged and also returns.
											boolean pass = DataMaskUtil.checkIdCard(patientIdCard);
											if(!pass){
												return;
											}
										} catch (ParseException e) {
											e.printStackTrace();
											return;
										}
										// Saved before navigation; the stored insurance id is the
										// one this query used.
										PreferenceUtils.putString("crtType", "1");
										PreferenceUtils.putString("patientInsurance", insuranceId);

										ParamMap params = new ParamMap();
										params.put("patId", patId);
										params.put("patientName", patientName);
										params.put("patientPhone", patientPhone);
										// The account id passed on is the current time in
										// milliseconds as text, so each submission produces a
										// different value. The patientAccId read from the intent
										// is not used here.
										params.put("patientAccId", "" + System.currentTimeMillis());
										params.put("patientIDCard", patientIdCard);
										// Sex, age and birthday are all derived from the ID card
										// number, which has just passed DataMaskUtil.checkIdCard.
										params.put("sexName",SystemSetUtils.getGenderText(SystemSetUtils.getGenderFromIdCard(patientIdCard)));
										params.put("patientSex",String.valueOf(SystemSetUtils.getGenderFromIdCard(patientIdCard)));
										params.put("patientAge",SystemSetUtils.getAgeFromIdCard(patientIdCard));
										params.put("patientBirth",SystemSetUtils.getBirthdayFromIdCard(patientIdCard));
										startActivityByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val(), params);
									} else if("-1".equals(object.getCrtStatus())){
										// Informational only, because the positive-button callback
										// has no action.
										new MaterialDialog.Builder(PatientInfoOnlineActivity.this).theme(Theme.LIGHT)
												.content(object.getTipMsg())
												.positiveText(R.string.wellebex_patient_detail_qrcode_sure)
												.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
												.callback(new MaterialDialog.ButtonCallback() {
													@Override
													public void onPositive(MaterialDialog dialog) {
													}

												}).show();
									}
								}
							}

							@Override
							public void onFail(String errorCode,
											   String errorMsg) {
								// Failures only hide the progress; no message is shown.
								dismissProgress();
							}
						});
					}

				}

			}

		});
	}
	
	@Override
	public void onLogin() {
		// A login while this screen is open closes it; onLogout does nothing.
		finish();
	}
	
	/**
	 * 读取Extra参数
	 */
	private boolean readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			patientAccId = intent.getStringExtra("patientAccId");
			patId = intent.getStringExtra("patId");
			patientName = intent.getStringExtra("patientName");
			patientIdCard = intent.getStringExtra("patientIDCard");
			patientPhone = intent.getStringExtra("patientPhone");
			patientSex = intent.getIntExtra("patientSex", -1);
			crtType = intent.getStringExtra("crtType");
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Same rule as the dialog: position always updates, but name and id change only when the
		// returned name is non-empty.
		if (requestCode == 1010 && resultCode == RESULT_OK && data != null) {
			String T = data.getStringExtra("patientTypeName");
			String V = data.getStringExtra("patientTypeId");
			insurancePosition = data.getIntExtra("patientTypePosition", -1);
			if (!StringUtils2.isEmpty(T)) {
				insuranceName = T;
				insuranceId = V;
			}
			insuranceChooseTV.setText(insuranceName);
		}
	}

	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}
	
	@Override
	public void onLogout() {

	}

	
	
}
