/*
 * Shows one doctor's appointment schedules for outpatient registration. It reads its parameters
 * from the launching Intent and then loads schedules through one of two requests, chosen by the
 * retry flag. The result fills a DoctorSchesAdapter, or the screen switches to an empty or failure
 * state, and tapping the failure state reloads. A separate request decides whether the
 * special-clinic bottom bar is shown. Tapping that bar may first show a notice dialog, then checks
 * the clinic's status and opens either the doctor detail page or a placeholder page. The activity
 * registers as a user status listener in initEvents and unregisters in onDestroy, and initEvents
 * must read the extras before any request, because every request uses those fields.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FiveSecCanClickDialog;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.main.listener.VoidCallback;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.DoctorSchesAdapter;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.ClinicRequests;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.netbiz.response.special.SpecialDocRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import app.config3.SysConfigCache;

import java.util.List;

/**
 * 门诊挂号之医生排班
 */
public class RegisterDoctorSchesActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

	/** 排班日期 */
	private String schDate;
	/** 排班类型 */
	private String schType;
	/** 医生编码 */
	private String docId;
	/** 医生姓名 */
	private String docName;
	/** 科室Id */
	private String deptId;
	/** 院区Id */
	private Long hosDistId;
	/** 亚专科ID */
	private String subjectId;
	/** 星期类型 */
	private String weekType;
	/** 天日期 */
	private String dayType;
	/** 就诊人-账户id */
	private String patientAccId;
	/** 就诊人-病人id */
	private Long patId;
	/** 就诊人-就诊卡号 */
	private String patientCardNum;
	/** 就诊人-就诊卡类型 */
	private String patientCardType;
	/** 就诊人-姓名 */
	private String patientName;
	/** 就诊人-就诊人电话 */
	private String patientPhone;
	/** 就诊人-就诊人身份证号 */
	private String patientIdCard;
	/** 就诊人-默认就诊人标志 */
	private String patientPsvFlag;
	/** 是否重新挂号标志 */
	private boolean retryReg;
	/** 挂号类型 */
	private int regType;
	/** 是否综合类型 */
	private String inteMedicalType;
	@InjectView
	private ListView docSchesListView;
	@InjectView
	private Toolbar wellebexToolBar;
	/** 分区ID */
	private Long sectId;
	@InjectView
	private RelativeLayout bottomRL;
	/**
	 * Rebuilt on every successful load, so a reload after failure replaces the previous adapter
	 * instead of updating it.
	 */
	private DoctorSchesAdapter adapter;

	/**
	 * 读取Intent传来的数据
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Without an Intent every field keeps its default: null, false or 0.
		if (intent != null) {
			docName = intent.getStringExtra("docName");
			docId = intent.getStringExtra("docId");
			schDate = intent.getStringExtra("schDate");
			schType = intent.getStringExtra("schType");
			deptId = intent.getStringExtra("deptId");
			subjectId = intent.getStringExtra("subjectId");
			// A missing extra gives -1L, which the retry request turns into null.
			hosDistId = intent.getLongExtra("hosDistId", -1L);
			// The fallback is the field's current value, 0 on this first read, so a missing extra
			// leaves regType at 0.
			regType = intent.getIntExtra("regType", regType);
			inteMedicalType = intent.getStringExtra("inteMedicalType");
			weekType = intent.getStringExtra("weekType");
			dayType = intent.getStringExtra("dayType");
			retryReg = intent.getBooleanExtra("isRetryReg", false);
			// A missing extra gives 0L, which the retry request turns into null.
			sectId = intent.getLongExtra("sectId", 0L);

			// Patient fields are read only for a retry. Otherwise they stay null, and the
			// non-retry adapter constructor does not take them.
			if (retryReg) {
				// 就诊人-账户id
				patientAccId = intent.getStringExtra("patientAccId");
				// 就诊人-病人id
				patId = intent.getLongExtra("patId", -666L);
				// 就诊人—就诊卡号
				patientCardNum = intent.getStringExtra("patientCardNum");
				// 就诊人-就诊卡类型
				patientCardType = intent.getStringExtra("patientCardType");
				// 就诊人-就诊人姓名
				patientName = intent.getStringExtra("patientName");
				// 就诊人-就诊人电话
				patientPhone = intent.getStringExtra("patientPhone");
				// 就诊人-就诊人身份证号
				patientIdCard = intent.getStringExtra("patientIDCard");
				// 就诊人-是否默认就诊人标志
				patientPsvFlag = intent.getStringExtra("patientPsvFlag");
			}
		}
	}

	/**
	 * 获取排班信息列表
	 */
	private void loadDoctorSchedules() {
		// Each success and failure callback below calls dismissProgress, so the indicator clears
		// on either outcome.
		showProgress(this);
		// 如果是重新挂号,则根据编号获取排班;否则使用医生姓名请求
		if (retryReg) {
			// The retry lookup uses ids only. For example, hosDistId -1 and sectId 0 are both sent
			// as null, while deptId, subjectId and docId go through unchanged.
			RegisterRequest.getDoctorSchedulesByIdsOpt(
					this,
					0
					, hosDistId == -1L ? null : hosDistId
					, sectId == 0L ? null : sectId
					, deptId
					, subjectId
					, docId
					, "1".equals(inteMedicalType)
					, new IHttpRequestListener<DoctorSchesRes>() {
						@Override
						public void onSuccess(DoctorSchesRes result, List<DoctorSchesRes> datas, String msg) {
							dismissProgress();
							// Rows are shown only when the returned list has entries; the single
							// result object is ignored.
							if (!ListUtils.isEmpty(datas)) {
								selectStateView(contentIndex);
								docSchesListView.setVisibility(View.VISIBLE);
								// This constructor also receives the patient details read in
								// readIntentExtras, unlike the non-retry branch.
								adapter = new DoctorSchesAdapter(RegisterDoctorSchesActivity.this, datas, weekType, dayType, regType, inteMedicalType,
										retryReg, patientAccId, patId, patientCardNum, patientCardType, patientName, patientPhone, patientIdCard,
										patientPsvFlag, docId, "1".equals(inteMedicalType));
								docSchesListView.setAdapter(adapter);
							} else {
								// For retries the empty state is a freshly inflated register-empty
								// layout, whereas the non-retry branch switches to the base
								// emptyIndex state.
								View view = getLayoutInflater().inflate(R.layout.wellebex_item_register_empty, null);
								replaceEmptyView(view);
								docSchesListView.setVisibility(View.GONE);
							}
						}

						@Override
						public void onFail(String errcode, String msg) {
							dismissProgress();
							docSchesListView.setVisibility(View.GONE);
							// Tapping the failure view calls loadDoctorSchedules again. That call
							// shows progress again and picks its branch by retryReg once more.
							selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
								@Override
								public void onDebouncedClick(View v) {
									loadDoctorSchedules();
								}
							});
						}
					});
		} else {
			// The non-retry lookup sends the name, the date and the schedule type. regType 1 sends
			// Integer 1, and any other value, for example 2, sends null.
			RegisterRequest.getDoctorSchedulesOpt(this, docName, docId, schDate, schType, deptId, subjectId
					, 1 == regType ? Integer.valueOf(1) : null
					, "1".equals(inteMedicalType)
					, new IHttpRequestListener<DoctorSchesRes>() {
						@Override
						public void onSuccess(DoctorSchesRes result, List<DoctorSchesRes> datas, String msg) {
							dismissProgress();
							if (!ListUtils.isEmpty(datas)) {
								selectStateView(contentIndex);
								docSchesListView.setVisibility(View.VISIBLE);
								adapter = new DoctorSchesAdapter(RegisterDoctorSchesActivity.this, datas, weekType, dayType, regType,
										inteMedicalType, retryReg, docId, "1".equals(inteMedicalType));
								docSchesListView.setAdapter(adapter);
							} else {
								selectStateView(emptyIndex);
								docSchesListView.setVisibility(View.GONE);
							}
						}

						@Override
						public void onFail(String errcode, String msg) {
							dismissProgress();
							docSchesListView.setVisibility(View.GONE);
							selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
								@Override
								public void onDebouncedClick(View v) {
									loadDoctorSchedules();
								}
							});
						}
					});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_doctorsches;
	}

	@Override
	protected void initEvents() {
		// Sets up state switching around the list view before a request callback can call
		// selectStateView.
		showStateById(R.id.docSchesListView);

		// 读取Intent传来的数据
		readIntentExtras();

		// 设置toolbar
		setupToolbarBack(wellebexToolBar);
		// The title is the docName extra, which is null if the extra was absent.
		setTitleText(docName);

		// Paired with removeStatusListener in onDestroy so the manager does not keep this finished
		// activity.
		WellebexUserManager.getInstance().addStatusListener(this);

		// 设置医生介绍
		wellebexToolBar.inflateMenu(R.menu.wellebex_register_docintroducebtn);

		((ActionMenuItemView) wellebexToolBar.findViewById(R.id.toolbarDocInroBtn)).setText("1".equals(inteMedicalType)
				? getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_subjectsche_docintro, R.string.wellebex_register_subjectsche_docintro_en)) : getString(R.string.wellebex_register_subjectsche_docintro));

		wellebexToolBar.setOnMenuItemClickListener(this);

		// 加载排班列表信息
		loadDoctorSchedules();

		// Runs alongside the schedule request; neither depends on the other's result.
		loadSpecialDocInfo();

	}

	@Override
	public void onLogin() {
		// Any login closes this screen.
		finish();
	}

	@Override
	public void onLogout() {
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base class teardown.
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.toolbarDocInroBtn) {
			// The doctor id is sent under the key doc32Id, and the name goes through
			// TextFormatUtils.format.
			RouterFacade.build("/doctor/DoctorNewDetailActivity")
					.withString("doc32Id", docId)
					.withString("docName", TextFormatUtils.format(docName))
					.navigation();
		}

		// Returns false for every item, including the handled one.
		return false;

	}

	/**
	 * 加载特约信息
	 */
	private void loadSpecialDocInfo() {
		ClinicRequests.fetchSpecialDoc(this, docId, new IHttpRequestListener<SpecialDocRes>() {

			@Override
			public void onSuccess(SpecialDocRes result, List<SpecialDocRes> datas, String msg) {
				// A null result or a false flag hides the bar. A failed request changes nothing,
				// so the bar keeps its layout visibility.
				if (result == null || !result.getSpecialBtnShow()) {
					bottomRL.setVisibility(View.GONE);
				} else {
					bottomRL.setVisibility(View.VISIBLE);
					bottomRL.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							// Always passes true, so each dialog string is picked by
							// LanguageUtils.pickByLanguage.
							showVipClinicNoticeDialog(true, () -> {
								openSpecialDocPage(WhiteCheckEnums.WhiteCheckType.VipclinicButton.getTypeVal());
							});
						}
					});
				}
			}

			@Override
			public void onFail(String errcode, String msg) {

			}
		});

	}

	/**
	 * 校验特约门诊开通状态后跳转
	 */
	private void openSpecialDocPage(String checkType) {
		// Both callbacks dismiss progress, and a failure does nothing else: no page opens.
		SystemSetRequest.submitMsgInterceptType(RegisterDoctorSchesActivity.this, Boolean.FALSE, checkType, new IHttpRequestListener<Object>() {
			@Override
			public void onFail(String errcode, String msg) {
				dismissProgress();
			}

			@Override
			public void onSuccess(Object result, List<Object> datas, String msg) {
				dismissProgress();
				// Only the exact String "1" counts as open. Null or any other value opens the
				// placeholder page.
				if ("1".equals(result)) { // 开通
					ParamMap map = new ParamMap();
					map.put("docId", docId);
					map.put("docName", docName);
					// hosDistId is passed as stored, so it is -1 when the extra was absent.
					map.putLong("hosDistId", hosDistId);
					map.put("isSpecialSect", "1");
					startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_DETAIL.val(), map);
				} else {// 未开通
					ParamMap mapParams = new ParamMap();
					mapParams.put("developingModuleTitle", "特约门诊");
					startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), mapParams);
				}
			}
		});
	}

	/**
	 * VipClinic提示信息
	 */
	private void showVipClinicNoticeDialog(boolean isEnglish, VoidCallback callback) {
		// A null or empty configured tip skips the dialog and runs the callback at once.
		String tip = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_NOTICE_TIP);
		if (TextUtils.isEmpty(tip)) {
			callback.call();
			return;
		}
		String title = getResources().getString(isEnglish ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_title_tip, com.wellebex.main.R.string.wellebex_common_title_tip_en) : com.wellebex.main.R.string.wellebex_common_title_tip);
		String continueTime = getResources().getString(isEnglish ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_continue_time, com.wellebex.main.R.string.wellebex_common_continue_time_en) : com.wellebex.main.R.string.wellebex_common_continue_time);
		String continueHint = getResources().getString(isEnglish ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_continue_hint, com.wellebex.main.R.string.wellebex_common_continue_hint_en) : com.wellebex.main.R.string.wellebex_common_continue_hint);
		String cancelHint = getResources().getString(isEnglish ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_cancel_hint, com.wellebex.main.R.string.wellebex_common_cancel_hint_en) : com.wellebex.main.R.string.wellebex_common_cancel_hint);
		// The dialog gets the configured tip as its message, 3000L and true as its last arguments,
		// and a callback that acts only on a true result.
		final FiveSecCanClickDialog confirmDialog = new FiveSecCanClickDialog(this
				, title
				, tip
				, continueTime
				, continueHint
				, cancelHint
				, new app.callback2.ConfirmCallback() { @Override public void onResult(boolean flag) {
			// A false result closes without running the callback, so the special-clinic check
			// never runs.
			if (flag) {
				callback.call();
			}
		}}, 3000L, true);
		confirmDialog.show();
	}
}
