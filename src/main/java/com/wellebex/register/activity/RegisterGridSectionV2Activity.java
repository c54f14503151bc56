/*
 * Presents a hospital district's sections in a grid and opens the V2 department page for a tapped
 * section. initEvents reads the intent extras into fields, configures the toolbar, the listeners
 * and an optional notice dialog, and calls loadSections last. The callbacks of loadSections show
 * the grid, the empty state or a failure state that can be retried. The fields read from the
 * intent drive both the choice of request in loadSections and the parameters handed to the next
 * page. When isRetryReg is true the access request is used and the patient's identity fields
 * travel with the tap.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.GridModuleAdapter;
import com.wellebex.register.util.SpecialDeptFloatTip;
import com.wellebex.systemset.netbiz.request.HospitalRequest;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * Grid of sections like RegisterGridSectionActivity, but regType is always sent as 10, non-access
 * sections come from getSectionsByCode, and taps open the V2 department page.
 */
public class RegisterGridSectionV2Activity extends WellebexBaseActivity implements IUserStatusListener,
		Toolbar.OnMenuItemClickListener {
	@InjectView
	private Toolbar wellebexToolBar;
	@InjectView
	private TextView toolbar_title;
	@InjectView
	private ActionMenuItemView toolbarHomeBtn;// 首页按钮
	@InjectView
	private GridView regGridSectView;
	@InjectView
	private RelativeLayout specilSearchLayout;//专病搜索
	private SpecialDeptFloatTip specialDeptFloatTip;

	private String inteMedicalType;// 医学类型
	private String hosDistName;// 院区名字
	private String sectTypeXh;// 科室类型序号
	private String accessDeptDocIds;// 接入科室
	private String patientAccId;//接入信息
	private String patientCardNum;//接入信息
	private String patientCardType;//接入信息
	private String patientName;//接入信息
	private String patientPhone;//接入信息
	private String patientIDCard;//接入信息
	private String patientPsvFlag;//接入信息
	private String isSpecialSect;//是否是专病搜索
	private boolean isRetryReg;//是否接入
	private boolean isIntervalInfo;//是否有间隔信息
	/**
	 * Holds -1 when no "hosDistId" extra was given; requests send null in that case, while
	 * navigation forwards -1 as it is.
	 */
	private Long hosDistId;//院区id
	/**
	 * Read only in the access flow, with -666 as the fallback.
	 */
	private Long patId;//患者id

	/**
	 * Debounced, so rapid double taps do not open the department page twice; null items and items
	 * that are not HospitalSectionListRes are skipped.
	 */
	private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {

		@Override
		public void onDebouncedItemClick(AdapterView<?> parent, View convertView, int position, long id) {
			if(parent.getItemAtPosition(position) !=null && parent.getItemAtPosition(position) instanceof HospitalSectionListRes) {
				HospitalSectionListRes hospitalSectionListRes = (HospitalSectionListRes) parent.getItemAtPosition(position);

				//临床科室浏览量
				AnalyticsParams params = AnalyticsParams.initCommonParams()
						.setBpCode("HOME-KSYS")
						.setResId(hospitalSectionListRes.getSectId());
				// Logged under "HOME-KSYS" with the tapped section's id before the new page opens.
				BuriedReporter.reportBuried(params);
				ParamMap params1 = new ParamMap();
				params1.putLong("sectId", hospitalSectionListRes.getSectId());
				params1.put("sectName", hospitalSectionListRes.getSectName());
				params1.putLong("hosDistId", hosDistId);
				params1.put("sectTypeXh", sectTypeXh);
				// A fixed value of 10; this page reads no "regType" extra.
				params1.put("regType", 10);
				params1.put("inteMedicalType", inteMedicalType);
				params1.put("isRetryReg", isRetryReg);
				params1.put("accessDeptDocIds", accessDeptDocIds);
				// Patient data is forwarded only in the access flow, the only case in which
				// readIntentExtras fills it.
				if (isRetryReg) {
					params1.put("patientAccId", patientAccId);
					params1.putLong("patId", patId);
					params1.put("patientCardNum", patientCardNum);
					params1.put("patientCardType", patientCardType);
					params1.put("patientName", patientName);
					params1.put("patientPhone", patientPhone);
					params1.put("patientIDCard", patientIDCard);
					params1.put("patientPsvFlag", patientPsvFlag);

				}
				params1.put("isIntervalInfo", isIntervalInfo);
				params1.put("isSpecialSect", isSpecialSect);
				// Navigation goes to the V2 department action, carrying the district, section and
				// flow flags collected here.
				startActivityByActionWithParams(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW_V2.val(), params1);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_gridsection;
	}

	/**
	 * The steps depend on their order: the extras come first because the title, the dialog check
	 * and the home label read them, then the listeners, and loadSections runs last.
	 */
	@Override
	protected void initEvents() {

		// Must come before loadSections, whose callbacks choose the content, empty or failure
		// state with selectStateView.
		showStateById(R.id.regGridSectView);
		readIntentExtras(); // 获取意图中对应的挂号类型
		setupToolbarBack(wellebexToolBar);
		setTitleText(""); // 去掉父类中的标题
		toolbar_title.setText(TextFormatUtils.format(hosDistName));
		toolbar_title.setSelected(true);		//增加选中搜索，跑马灯效果
		// Kept until onDestroy removes it; a login in the meantime finishes this page.
		WellebexUserManager.getInstance().addStatusListener(this);

		wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
		// Read again after inflateMenu, which creates the menu item view.
		toolbarHomeBtn = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
		wellebexToolBar.setOnMenuItemClickListener(this);
		regGridSectView.setOnItemClickListener(itemClickListener);

		//临床科室才提示
		if (("4".equals(sectTypeXh) || "5".equals(sectTypeXh)) && (!"1".equals(isSpecialSect))) {

			new MaterialDialog.Builder(this).theme(Theme.LIGHT)
					.content(this.getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_sect_intermedicaltip,R.string.wellebex_register_sect_intermedicaltip_en)))
					.positiveText(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_patientnum_sureknow, R.string.wellebex_register_notice_patientnum_sureknow_en))
					.positiveColor(this.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
					.callback(new MaterialDialog.MaterialDialogCallback() {
						// The positive callback does nothing beyond acknowledging the notice.
						@Override
						public void onPositive(MaterialDialog dialog) {
						}
					}).show();
		}

		// Special-disease search clears the home label and reveals the search bar; every other
		// value hides the bar.
		if ("1".equals(isSpecialSect)) {
			toolbarHomeBtn.setText("");
			specilSearchLayout.setVisibility(View.VISIBLE);

		}else {
			// The language-dependent label applies only when inteMedicalType is "1"; otherwise the
			// first hint resource is always used.
			toolbarHomeBtn.setText(this.getString("1".equals(inteMedicalType)? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint,R.string.wellebex_toolbar_homebtn_hint_en):R.string.wellebex_toolbar_homebtn_hint));//返回首页
			specilSearchLayout.setVisibility(View.GONE);
		}

		// Registered even while the bar is hidden; it opens the search results page for this
		// district with isSpecialSect set to "1".
		specilSearchLayout.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				ParamMap paramMap = new ParamMap();
				paramMap.putLong("hosDistId", hosDistId);
				paramMap.put("isSpecialSect","1");
				startActivityByActionWithParams(SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val(),paramMap);
			}
		});

		loadSections();
	}

	/**
	 * A null intent leaves every field at its default of null or false.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if(intent!=null) {
			inteMedicalType = intent.getStringExtra("inteMedicalType");
			sectTypeXh = intent.getStringExtra("sectTypeXh");
			// Boxed into the Long field; -1 marks that no district was given and becomes null in
			// loadSections.
			hosDistId = intent.getLongExtra("hosDistId", -1);
			hosDistName = intent.getStringExtra("hosDistName");
			isRetryReg = intent.getBooleanExtra("isRetryReg",false);
			accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
			isIntervalInfo = intent.getBooleanExtra("isIntervalInfo",false);
			isSpecialSect = intent.getStringExtra("isSpecialSect");//1表示专病搜索
			//接入
			if (isRetryReg) {
				patientAccId = intent.getStringExtra("patientAccId");
				// -666 is the fallback when the access flow lacks "patId".
				patId = intent.getLongExtra("patId",-666);
				patientCardNum = intent.getStringExtra("patientCardNum");
				patientCardType = intent.getStringExtra("patientCardType");
				patientName = intent.getStringExtra("patientName");
				patientPhone = intent.getStringExtra("patientPhone");
				patientIDCard = intent.getStringExtra("patientIDCard");
				patientPsvFlag = intent.getStringExtra("patientPsvFlag");
			}
		}
	}

	/**
	 * Picks the request by isRetryReg: getAccessSectionsOpt sends accessDeptDocIds and
	 * getSectionsByCode sends isSpecialSect. Both send "Y", the district id (null when it is -1),
	 * the section type and whether inteMedicalType equals "1", and progress stays shown until a
	 * callback runs.
	 */
	private void loadSections() {
		/** 获取科室列表 **/
		showProgress(this);
		if (isRetryReg){
			RegisterRequest.getAccessSectionsOpt(this, "Y", -1 == hosDistId ? null : hosDistId, sectTypeXh, accessDeptDocIds,
					"1".equals(inteMedicalType), new IHttpRequestListener<HospitalSectionListRes>() {

						@Override
						public void onSuccess(HospitalSectionListRes res,
											  List<HospitalSectionListRes> list2, String resultInfo) {
							// Both outcomes close the progress opened at the top of loadSections.
							dismissProgress();
							// A null or empty list shows the empty state rather than the grid.
							if (ListUtils.isEmpty(list2)) { // 为空
								selectStateView(WellebexBaseActivity.emptyIndex);
							} else {
								selectStateView(WellebexBaseActivity.contentIndex);
								// Replaces any earlier adapter, so a successful retry shows only
								// the new list. Each cell is cast to TextView and given its
								// formatted section name.
								regGridSectView.setAdapter(new GridModuleAdapter(regGridSectView, list2,false) {
									@Override
									protected void bindView(ViewGroup p, View ro, int pos, int layoutId) {
										if (ro != null) {
											TextView conV =(TextView) ro;
											if ( getItem(pos) != null && getItem(pos) instanceof HospitalSectionListRes)
												conV.setText(TextFormatUtils.format(((HospitalSectionListRes) getItem(pos))
														.getSectName()));
										}
									}
								});
							}
						}

						@Override
						public void onFail(String errorCode, String resultInfo) {
							// Turns the failure view into a retry control that reruns loadSections
							// with the current fields.
							selectStateView(WellebexBaseActivity.failIndex)
									.setOnClickListener(new DebouncedClickListener() {

										@Override
										public void onDebouncedClick(View v) {
											loadSections();
										}
									});
							dismissProgress();
						}
					});
		}else{

			// The regular path, taken whenever isRetryReg is false; its success and failure
			// handling matches the access path.
			HospitalRequest.getSectionsByCode(this, "Y", -1 == hosDistId ? null : hosDistId, sectTypeXh, isSpecialSect,
					"1".equals(inteMedicalType), new IHttpRequestListener<HospitalSectionListRes>() {

						@Override
						public void onSuccess(HospitalSectionListRes res,
											  List<HospitalSectionListRes> list2, String resultInfo) {
							dismissProgress();
							if (ListUtils.isEmpty(list2)) { // 为空
								selectStateView(WellebexBaseActivity.emptyIndex);
							} else {
								selectStateView(WellebexBaseActivity.contentIndex);
								regGridSectView.setAdapter(new GridModuleAdapter(regGridSectView, list2,false) {
									@Override
									protected void bindView(ViewGroup p, View ro, int pos, int layoutId) {
										if (ro != null && ro instanceof  View) {
											TextView conV =(TextView) ro;
											if ( getItem(pos) != null && getItem(pos) instanceof HospitalSectionListRes)
												conV.setText(TextFormatUtils.format(((HospitalSectionListRes) getItem(pos))
														.getSectName()));
										}
									}
								});
							}
						}

						@Override
						public void onFail(String errorCode, String resultInfo) {
							selectStateView(WellebexBaseActivity.failIndex)
									.setOnClickListener(new DebouncedClickListener() {

										@Override
										public void onDebouncedClick(View v) {
											loadSections();
										}
									});
							dismissProgress();
						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in initEvents.
		WellebexUserManager.getInstance().removeStatusListener(this);

		super.onDestroy();
	}

	@Override
	public void onLogin() {
		finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected String getPageKey() {
		return getLocalClassName() + SystemClock.elapsedRealtime();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.toolbarHomeBtn) {
			startHomeActivity();
		}
		return false;
	}

}
