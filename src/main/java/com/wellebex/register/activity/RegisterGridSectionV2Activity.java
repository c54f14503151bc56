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

	private String u;// 医学类型
	private String v;// 院区名字
	private String w;// 科室类型序号
	private String x;// 接入科室
	private String y;//接入信息
	private String z;//接入信息
	private String A;//接入信息
	private String B;//接入信息
	private String C;//接入信息
	private String D;//接入信息
	private String E;//接入信息
	private String F;//是否是专病搜索
	private boolean G;//是否接入
	private boolean H;//是否有间隔信息
	private Long I;//院区id
	private Long J;//患者id

	private DebouncedItemClickListener L = new DebouncedItemClickListener() {

		@Override
		public void onDebouncedItemClick(AdapterView<?> parent, View convertView, int position, long id) {
			// Only HospitalSectionListRes rows navigate; any other item type is ignored.
			if(parent.getItemAtPosition(position) !=null && parent.getItemAtPosition(position) instanceof HospitalSectionListRes) {
				HospitalSectionListRes hospitalSectionListRes = (HospitalSectionListRes) parent.getItemAtPosition(position);

				//临床科室浏览量
				AnalyticsParams params = AnalyticsParams.initCommonParams()
						.setBpCode("HOME-KSYS")
						.setResId(hospitalSectionListRes.getSectId());
				// The analytics event is sent before navigation on every accepted tap.
				BuriedReporter.reportBuried(params);
				ParamMap params1 = new ParamMap();
				params1.putLong("sectId", hospitalSectionListRes.getSectId());
				params1.put("sectName", hospitalSectionListRes.getSectName());
				// Forwards hosDistId as read, so a missing extra arrives as -1 here but as null in
				// loadSections.
				params1.putLong("hosDistId", I);
				params1.put("sectTypeXh", w);
				// Fixed at 10 here. This page reads no regType extra.
				params1.put("regType", 10);
				params1.put("inteMedicalType", u);
				params1.put("isRetryReg", G);
				params1.put("accessDeptDocIds", x);
				// The patient extras are filled only when isRetryReg is true, so they are
				// forwarded only then.
				if (G) {
					params1.put("patientAccId", y);
					params1.putLong("patId", J);
					params1.put("patientCardNum", z);
					params1.put("patientCardType", A);
					params1.put("patientName", B);
					params1.put("patientPhone", C);
					params1.put("patientIDCard", D);
					params1.put("patientPsvFlag", E);

				}
				params1.put("isIntervalInfo", H);
				params1.put("isSpecialSect", F);
				startActivityByActionWithParams(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW_V2.val(), params1);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_gridsection;
	}

	@Override
	protected void initEvents() {

		// Selected before loadSections switches the state view.
		showStateById(R.id.regGridSectView);
		readIntentExtras(); // 获取意图中对应的挂号类型
		setupToolbarBack(wellebexToolBar);
		setTitleText2(""); // 去掉父类中的标题
		toolbar_title.setText(TextFormatUtils.format(v));
		toolbar_title.setSelected(true);		//增加选中搜索，跑马灯效果
		WellebexUserManager.getInstance().addStatusListener(this);

		wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
		// Found again after inflateMenu; the setText calls below act on this reference.
		toolbarHomeBtn = (ActionMenuItemView) wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
		wellebexToolBar.setOnMenuItemClickListener(this);
		regGridSectView.setOnItemClickListener(L);

		//临床科室才提示
		if (("4".equals(w) || "5".equals(w)) && (!"1".equals(F))) {

			new MaterialDialog.Builder(this).theme(Theme.LIGHT)
					.content(this.getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_sect_intermedicaltip,R.string.wellebex_register_sect_intermedicaltip_en)))
					.positiveText(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_patientnum_sureknow, R.string.wellebex_register_notice_patientnum_sureknow_en))
					.positiveColor(this.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
					.callback(new MaterialDialog.MaterialDialogCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
						}
					}).show();
		}

		// Special-disease search hides the home text and shows the search bar. Otherwise language
		// selection applies only when inteMedicalType is "1".
		if ("1".equals(F)) {
			toolbarHomeBtn.setText("");
			specilSearchLayout.setVisibility(View.VISIBLE);

		}else {
			toolbarHomeBtn.setText(this.getString("1".equals(u)? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint,R.string.wellebex_toolbar_homebtn_hint_en):R.string.wellebex_toolbar_homebtn_hint));//返回首页
			specilSearchLayout.setVisibility(View.GONE);
		}

		specilSearchLayout.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				ParamMap paramMap = new ParamMap();
				paramMap.putLong("hosDistId", I);
				paramMap.put("isSpecialSect","1");
				startActivityByActionWithParams(SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val(),paramMap);
			}
		});

		loadSections();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if(intent!=null) {
			u = intent.getStringExtra("inteMedicalType");
			w = intent.getStringExtra("sectTypeXh");
			// Missing extras fall back to hosDistId -1, with both flags false.
			I = intent.getLongExtra("hosDistId", -1);
			v = intent.getStringExtra("hosDistName");
			G = intent.getBooleanExtra("isRetryReg",false);
			x = intent.getStringExtra("accessDeptDocIds");
			H = intent.getBooleanExtra("isIntervalInfo",false);
			F = intent.getStringExtra("isSpecialSect");//1表示专病搜索
			//接入
			if (G) {
				y = intent.getStringExtra("patientAccId");
				// A missing patId becomes -666, and it is read only when isRetryReg is true.
				J = intent.getLongExtra("patId",-666);
				z = intent.getStringExtra("patientCardNum");
				A = intent.getStringExtra("patientCardType");
				B = intent.getStringExtra("patientName");
				C = intent.getStringExtra("patientPhone");
				D = intent.getStringExtra("patientIDCard");
				E = intent.getStringExtra("patientPsvFlag");
			}
		}
	}

	private void loadSections() {
		/** 获取科室列表 **/
		showProgress(this);
		if (G){
			// A hosDistId of -1 becomes null. The access branch sends accessDeptDocIds, and the
			// other branch sends isSpecialSect.
			RegisterRequest.getAccessSectionsOpt(this, "Y", -1 == I ? null : I, w, x,
					"1".equals(u), new IHttpRequestListener<HospitalSectionListRes>() {

						@Override
						public void onSuccess(HospitalSectionListRes res,
											  List<HospitalSectionListRes> list2, String resultInfo) {
							dismissProgress();
							// An empty or null list shows the empty state and leaves any earlier
							// adapter in place.
							if (ListUtils.isEmpty(list2)) { // 为空
								selectStateView(WellebexBaseActivity.emptyIndex);
							} else {
								selectStateView(WellebexBaseActivity.contentIndex);
								regGridSectView.setAdapter(new GridModuleAdapter(regGridSectView, list2,false) {
									@Override
									protected void bindView(ViewGroup p, View ro, int pos, int layoutId) {
										if (ro != null) {
											// Assumes each item root is a TextView; any other view
											// type would fail on this cast.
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
							// A tap on the fail view reloads through loadSections with no retry
							// limit.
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

			HospitalRequest.getSectionsByCode(this, "Y", -1 == I ? null : I, w, F,
					"1".equals(u), new IHttpRequestListener<HospitalSectionListRes>() {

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
		// Undoes addStatusListener from initEvents.
		WellebexUserManager.getInstance().removeStatusListener(this);

		super.onDestroy();
	}

	@Override
	public void onLogin() {
		// Logging in closes the page. Logout is ignored.
		finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected String getPageKey() {
		// Appends elapsedRealtime, so each call returns a new key.
		return getLocalClassName() + SystemClock.elapsedRealtime();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.toolbarHomeBtn) {
			startHomeActivity();
		}
		// Returns false even when the home item was handled.
		return false;
	}

}
