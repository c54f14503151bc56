/*
 * Hosts the patient-picker fragment and, once a patient is submitted, decides which registration
 * screen opens next. initEvents must run first: it stores the "isOtherplatReglist" and
 * "intelDevelopFlag" intent extras, which later pick the hint text and the route in submitPatient.
 * Other-platform records go straight to the record list. Flags "0" and "1" first query patient
 * info through openSectionGrid and then open the section grid. Every other flag value, including
 * null, opens the hospital-district screen.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.manager.WellebexUserManager;

import app.config3.SysConfigCache;
import patient.callback.PatientDataSource;

import java.util.List;

public class RegisterOplatPselectActivity extends WellebexBaseActivity implements PatientDataSource {

	// ----------------------对应控件变量↓----------------------
	@InjectView
	private Toolbar wellebexToolBar;

	// ----------------------其他变量↓----------------------
	private boolean otherPlatReglist;
	/**
	 * Only "0" and "1" reach openSectionGrid; for those two, the
	 * !TextUtils.isEmpty(intelDevelopFlag) checks there are always true.
	 */
	private String intelDevelopFlag;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_patchoose;
	}

	@Override
	protected void initEvents() {
		// The flags must be read before the fragment is shown, because getPatientSelectHint and submitPatient
		// depend on otherPlatReglist and intelDevelopFlag. A missing "isOtherplatReglist" extra
		// counts as false, and a missing "intelDevelopFlag" stays null.
		Intent intent = getIntent();
		otherPlatReglist = intent.getBooleanExtra("isOtherplatReglist", false);
		intelDevelopFlag = intent.getStringExtra("intelDevelopFlag");
		setupToolbarBack(wellebexToolBar);
		
		showFragment(R.id.wellebexRegisterPatchooseContainer, PatientSelectFragment.class);
	}

	// ----------------------调用监听方法↓----------------------

	@Override
	public void submitPatient(final Patient patient) {
		// A null patient is ignored. A logged-out user is sent to login, and the chosen patient is
		// not kept for after login.
		if(null == patient) return;
		if (!WellebexUserManager.isLoggedIn()) {
			startLoginActivity();
		} else {
			// The other-platform route sends "isPayedReglist" false and "isOtherplatReglist" true,
			// and skips the regType and retry extras used below.
			if (otherPlatReglist) {
				ParamMap paramMap = new ParamMap();
				paramMap.put("regOplat", true);
				paramMap.put("isPayedReglist", false);
				paramMap.put("isOtherplatReglist", true);
				paramMap.putLong("patId", patient.getPatId());
				paramMap.put("patientAccId", patient.getAccessPatId());
				paramMap.put("patientName", patient.getPatName());
				paramMap.put("patientPhone", patient.getPhoneNo());
				paramMap.put("patientIDCard", patient.getCardNo());
				startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
			} else {
				ParamMap paramMap = new ParamMap();
				paramMap.put("regType", 0);
				paramMap.put("isRetryReg", true);
				// "0" and "1" take the same call here; the two cases are only told apart inside
				// the success callback.
				if("0".equals(intelDevelopFlag)){
					openSectionGrid(patient);
				} else if("1".equals(intelDevelopFlag)){
					openSectionGrid(patient);
				} else {
					// Any other flag passes the patient's fields straight to district selection,
					// with regType 0 and isRetryReg true.
					paramMap.putLong("patId", patient.getPatId());
					paramMap.put("patientName", patient.getPatName());
					paramMap.put("patientIDCard", patient.getCardNo());
					paramMap.put("patientPhone", patient.getPhoneNo());
					paramMap.put("patientAccId", patient.getAccessPatId());
					startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val(), paramMap);
				}
			}
		}
	}

	@Override
	public String getPatientSelectHint() {
		// The hint shown to the user is a dynamic config value, and its key is chosen by the
		// other-platform flag.
		return SysConfigCache.getConfigValue(otherPlatReglist ? DynamicConfigEnum.PATIENT_OTHERPLAT_PATCHOOSE_HINT : DynamicConfigEnum.PATIENT_RETRY_PATCHOOSE_HINT);
	}

	@Override
	public String getCode() {
		return null;
	}

	/**
	 * Shows a progress indicator, then queries patient info asynchronously; both callbacks dismiss
	 * it, so the indicator never outlives the request.
	 */
	private void openSectionGrid(final Patient patient){
		showProgress(this);
		RegisterRequest.queryPatientInfoOpt(this, patient.getPatId(), patient.getPatName(),
				patient.getCardNo(), patient.getPhoneNo(), patient.getAccessPatId(), !TextUtils.isEmpty(intelDevelopFlag), new IHttpRequestListener<String>() {

					@Override
					public void onSuccess(String accessDeptDocIds, List<String> objArr, String last) {
						dismissProgress();
						ParamMap paramMap = new ParamMap();
						paramMap.put("regType", 0);
						paramMap.put("isRetryReg", true);
						// Flag "0" maps to hosDistId 1, sectTypeXh "4" and the east string pair;
						// flag "1" maps to hosDistId 2, sectTypeXh "5" and the west pair.
						if("0".equals(intelDevelopFlag)){
							// accessDeptDocIds goes into the params only when the server returned
							// a non-empty value, so the next screen sees the key as absent rather
							// than empty.
							if(!StringUtils2.isEmpty(accessDeptDocIds)){
								paramMap.put("accessDeptDocIds", accessDeptDocIds);
							}
							paramMap.put("hosDistId", 1L);
							paramMap.put("sectTypeXh", "4");
							paramMap.put("inteMedicalType", "1");
							// The boolean is true on this path, so pickInternational always
							// receives the same selector value here.
							paramMap.put("hosDistName", getString(LanguageUtils.pickInternational(!TextUtils.isEmpty(intelDevelopFlag), 
									R.string.wellebex_register_hosdis_eastintemedicaldept, R.string.wellebex_register_hosdis_eastintemedicaldept_en)));

							paramMap.put("patientAccId", patient.getAccessPatId());
							paramMap.putLong("patId", patient.getPatId());
							paramMap.put("patientName", patient.getPatName());
							paramMap.put("patientPhone", patient.getPhoneNo());
							paramMap.put("patientIDCard", patient.getCardNo());

							startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
						} else if("1".equals(intelDevelopFlag)){
							if(!StringUtils2.isEmpty(accessDeptDocIds)){
								paramMap.put("accessDeptDocIds", accessDeptDocIds);
							}
							paramMap.put("hosDistId", 2L);
							paramMap.put("sectTypeXh", "5");
							paramMap.put("inteMedicalType", "1");
							paramMap.put("hosDistName", getString(LanguageUtils.pickInternational(!TextUtils.isEmpty(intelDevelopFlag), 
									R.string.wellebex_register_hosdis_westintemedicaldept, R.string.wellebex_register_hosdis_westintemedicaldept_en)));

							paramMap.put("patientAccId", patient.getAccessPatId());
							paramMap.putLong("patId", patient.getPatId());
							paramMap.put("patientName", patient.getPatName());
							paramMap.put("patientPhone", patient.getPhoneNo());
							paramMap.put("patientIDCard", patient.getCardNo());

							startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
						}
					}

					@Override
					public void onFail(String errorNo, String errorInfo) {
						// On failure the progress is dismissed and nothing is opened, so the user
						// stays on the picker.
						dismissProgress();
					}
				});
	}

	
	
	/**
	 * 加入fragment
	 */
	private void showFragment(int container, Class<?> cls) {
		// If the container already holds a PatientSelectFragment, that instance is reused;
		// otherwise a new one is made through reflection. Any exception is logged and no fragment
		// is shown.
		try {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm.findFragmentById(container);
			if (!cls.isInstance(fragment)) {
				fragment = (Fragment) cls.newInstance();
			}
			Bundle bundle = new Bundle();
			// The fragment receives only needPSVFlag=false; the patient data comes back to this
			// activity through submitPatient.
			bundle.putBoolean("needPSVFlag", false);
			fragment.setArguments(bundle);
			FragmentTransaction ft = fm.beginTransaction();
			if (fragment.isAdded()) {
				ft.show(fragment);
			} else {
				ft.add(container, fragment);
			}
			// The commit goes through even after state has been saved, at the cost of possibly
			// losing the transaction on restore.
			ft.commitAllowingStateLoss();
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error(e);
		}
	}

}
