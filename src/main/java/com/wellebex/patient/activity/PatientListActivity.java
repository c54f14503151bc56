/*
 * Loads the patient list from the server, refreshable from the toolbar, and returns the tapped
 * patient to the caller as an activity result. Labels switch between paired string resources
 * depending on whether the intent's inteMedicalType equals "1". Each load disables item taps and
 * the add row until the request answers, then updates the remaining-slot hint and replaces the
 * adapter's items. Adding is allowed only below four patients. EventBus events carrying a
 * LongHolder or StringHolder mark the list stale, and the next onResume reloads it.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import app.config3.SysConfigCache;
import app.holder.LongHolder;
import app.holder.StringHolder;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.bridge.view.ListViewForScrollView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.viewholder.PatientSelectViewHolder;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import patient.callback.PatientActionListener;

import java.util.List;

public class PatientListActivity extends WellebexBaseActivity implements
		IUserStatusListener, PatientActionListener {

	@InjectView
	private ListViewForScrollView listview;
	@InjectView
	private View addPatientLayout;
	@InjectView
	private TextView addPatientTip;
	@InjectView
	private TextView addPatientTV;
	@InjectView
	private CustomNoticeView noticeView;
	
	@InjectView
	private Toolbar wellebexToolBar;

	/**
	 * Set by any LongHolder or StringHolder event. onResume clears it and then reloads the list
	 * once.
	 */
	private boolean needRefresh = false;
	private SimpleListAdapter<Patient> patientAdapter;
	private String medicalType;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_patient_list;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		// 订阅通知
		EventBus.getDefault().register(this);
		WellebexUserManager.getInstance().addStatusListener(this);
		medicalType = getIntent().getStringExtra("inteMedicalType");
		// 设置界面显示
		setTitle(LanguageUtils.pickInternational("1".equals(medicalType),
				R.string.wellebex_patient_select_name,
				R.string.wellebex_patient_select_name_en));
		wellebexToolBar.inflateMenu(R.menu.wellebex_patient_refreshbtn);
		// The cast expects the menu inflated just above to render toolbarRefreshBtn as an
		// ActionMenuItemView.
		ActionMenuItemView itemView =  (ActionMenuItemView)wellebexToolBar.findViewById(R.id.toolbarRefreshBtn);
		itemView.setText(LanguageUtils.pickInternational("1".equals(medicalType),
				R.string.wellebex_patient_list_refresh_patient_btn,
				R.string.wellebex_patient_list_refresh_patient_btn_en));

		wellebexToolBar.setOnMenuItemClickListener(this::onRefreshMenuClick);

		// 设置列表显示
		setupListView();

		// 设置数据
		loadPatients();
	}

	private void loadPatients() {
		showProgress(this);
		// Disabling the add row and dropping the item listener while the request runs stops taps
		// against a list that is about to be replaced. Both callbacks restore them.
		addPatientLayout.setEnabled(false);
		listview.setOnItemClickListener(null);
		PatientRequest2
				.getPatient(
						PatientListActivity.this,
						new IHttpRequestListener<Patient>() {
							@Override
							public void onSuccess(Patient object,
									List<Patient> retList, String method) {
								dismissProgress();
								// 重新绑定item
								listview.setOnItemClickListener(itemClickListener);
								addPatientLayout.setEnabled(true);
								int patientCount = retList == null ? 0
										: retList.size();
								// Remaining slots out of four. For example, 3 patients give 1, 4
								// give 0 and the hint still shows, and 5 give -1, so the hint is
								// cleared.
								int surplusNum = 4 - patientCount;
								if (surplusNum >= 0) {
									addPatientTip
											.setText(getString(
													LanguageUtils
															.pickInternational(
																	"1"
																			.equals(medicalType),
																	R.string.wellebex_patient_list_surplus_num_label,
																	R.string.wellebex_patient_list_surplus_num_label_en),
													surplusNum));
								} else {
									addPatientTip.setText("");
								}
								addPatientTV
										.setText(LanguageUtils
												.pickInternational(
														"1".equals(medicalType),
														R.string.wellebex_patient_list_add_patient_btn,
														R.string.wellebex_patient_list_add_patient_btn_en));

								// Replaces the whole list; after a failed load the previous items
								// stay.
								patientAdapter.replaceItems(retList);
							}

							@Override
							public void onFail(String errorCode,
									String errorMsg) {
								dismissProgress();
								// 重新绑定item
								listview.setOnItemClickListener(itemClickListener);
								addPatientLayout.setEnabled(true);
							}
						});
	}

	private void setupListView() {

		String patientMgrHint = SysConfigCache
				.getConfigValue(DynamicConfigEnum.PATIENT_MANAGER_LIST_HINT);
		if (!TextUtils.isEmpty(patientMgrHint)) {
			noticeView.setContent(patientMgrHint);
		}

		// 添加按钮点击事件处理
		addPatientLayout.setOnClickListener(new DebouncedClickListener() {
			// The count comes from the adapter, so it reflects the last successful load. At four
			// or more items, or before the adapter exists, a dialog explains the limit instead of
			// opening the add page.
			@Override
			public void onDebouncedClick(View v) {
				// 这里点击添加就医人时，要对就医人的个数进行判断；
				// 当达到4个时，对就医人进行提示：只能添加四个就医人
				if (patientAdapter != null && patientAdapter.getCount() < 4) {
					RouterFacade.build("/patient/PatientAddActivity")
							.navigate();
				} else {
					new MaterialDialog.Builder(PatientListActivity.this)
							.theme(Theme.LIGHT)
							.content(R.string.wellebex_patient_list_add_tip)
							.positiveText(R.string.wellebex_patient_detail_qrcode_sure)
							.positiveColor(getResources().getColor(
									R.color.wellebex_app_color_dialog_positive))
							.show();
				}

			}
		});

		// 设置数据列表
		patientAdapter = new SimpleListAdapter<Patient>();
		// Each row gets a PatientSelectViewHolder that calls back into this activity as its
		// PatientActionListener. The row position is not used.
		patientAdapter
				.setHolderFactory(this::createItemHolder);
		listview.setAdapter(patientAdapter);
	}

	private boolean onRefreshMenuClick(MenuItem item) {
		int itemId = item.getItemId();
		// 刷新按钮点击事件处理
		if (itemId == R.id.toolbarRefreshBtn) {
			loadPatients();
		}
		// Returns false on every path, including after a refresh.
		return false;
	}
	private ViewHolder createItemHolder(int position) {
		return new PatientSelectViewHolder(
				"1".equals(medicalType),this);
	}
	
	@Override
	public void onPatientRemoved(Patient patient) {
		// Opens the patient info page with the patient's id as a long extra rather than changing
		// the list here.
		RouterFacade.build("/patient/PatientInfoActivity").withLong("patId", patient.getPatId()).navigate();
	}

	@Override
	public void onLogin() {
		// A login closes the list; logout needs no action.
		finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected void onDestroy() {
		// 注销订阅通知
		EventBus.getDefault().unregister(this);
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	/**
	 * Any event of either holder type marks the list stale; the payload is not read.
	 */
	public void onEventMainThread(LongHolder holder) {
		needRefresh = true;
	}

	public void onEventMainThread(StringHolder holder) {
		needRefresh = true;
	}

	@Override
	public void onResume() {
		// The flag is cleared before reloading, so several events between resumes cause a single
		// reload, which runs before super.onResume.
		if (needRefresh) {
			needRefresh = false;
			loadPatients();
		}
		super.onResume();
	}

	/**
	 * 就诊人Item点击事件
	 */
	private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
		// Only Patient items are returned; null or other items are ignored.
		if(parent.getItemAtPosition(position)!=null&&parent.getItemAtPosition(position) instanceof Patient){
			Patient p = (Patient) parent.getItemAtPosition(position);
			returnSelectedPatient(p);
		}

	};

	@Override
	public void onPatientSelected(Patient patient) {
			// Follows the same path as a row tap.
			returnSelectedPatient(patient);
	}
	/**
	 * 返回选中的就诊人数据
	 */
	private void returnSelectedPatient(Patient p) {
		// The result extras use the keys that PatientInfoOnlineActivity.readIntentExtras reads,
		// plus documentId.
		Intent intent = new Intent();
		intent.putExtra("patId", p.getPatId());
		intent.putExtra("patientName", p.getPatName());
		intent.putExtra("patientIDCard", p.getCardNo());
		intent.putExtra("patientPhone", p.getPhoneNo());
		intent.putExtra("patientAccId", p.getAccessPatId());
		intent.putExtra("documentId", p.getDocumentId());
		setResult(RESULT_OK, intent);
		finish();
	}

}
