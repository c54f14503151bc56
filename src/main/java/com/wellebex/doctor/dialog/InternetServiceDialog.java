/*
 * Bottom dialog for an internet-treatment service that lists the doctor's departments and makes
 * the user pick one before starting a consultation. initViews receives the inflated layout, fills
 * name, tag, price and icon, wires the department list, and derives showState for the department
 * in deptId. updateButtonState maps showState to the confirm button's clickable state and
 * background, and is run after setup and after each department tap. Confirm passes deptId to the
 * DeptSelectListener, then calls the activity's startConsult and dismisses.
 */
package com.wellebex.doctor.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.dialog.BaseDialog;
import com.wellebex.bridge.utils.DisplayUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.doctor.R;
import com.wellebex.doctor.activity.DoctorNewDetailActivity;
import com.wellebex.doctor.adapter.DeptSectionAdapter;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.inquiry.DocDeptInfo;
import com.wellebex.systemset.netbiz.response.inquiry.DocServiceDetailRes;

import java.util.List;

import listener.DeptSelectListener;

public class InternetServiceDialog extends BaseDialog {

	/** 上下文，用于启动其他画面 */
	private DoctorNewDetailActivity activity;
	/** 事件监听 */
	private DeptSelectListener selectListener;
	/** 选择科室 */
	private Long deptId;
	/** 查询背景色根据选择科室 */
	private Integer showState;
	// 科室列表信息
	private List<DocDeptInfo> deptList;
	// 咨询类型
	private String chatType;
	// 业务内容
	private DocServiceDetailRes serviceDetail;
	/**
	 * Supplies ihState for the icon choice; when null or its ihState is empty, the default icon
	 * set in initViews stays.
	 */
	private MyDortorRes doctor;

	/**
	 * 医生"互联网服务信息"对话框
	 * 
	 * @param activity
	 * @param doctor
	 * @param consType
	 * @param serviceDetail
	 * @param deptList
	 * @param deptId
	 * @param selectListener
	 *            选择科室监听
	 */
	public InternetServiceDialog(DoctorNewDetailActivity activity,
			MyDortorRes doctor, String consType,
			DocServiceDetailRes serviceDetail, List<DocDeptInfo> deptList,
			Long deptId, DeptSelectListener selectListener) {
		// deptId may arrive null, meaning no department is chosen yet; with a single-department
		// list it is set to that department in initViews.
		super(activity);
		this.activity = activity;
		this.chatType = consType;
		this.serviceDetail = serviceDetail;
		this.deptList = deptList;
		this.deptId = deptId;
		this.selectListener = selectListener;
		this.doctor = doctor;
	}

	/** 根布局 */
	private RelativeLayout rootLayout;
	private TextView confirmBtn;
	private ImageView closeBtn;
	private ListView deptListView;

	@Override
	protected int getLayoutResId() {
		// Layout resource for the dialog content; it must contain the ids looked up in initViews,
		// including sectView for the department list.
		return R.layout.hs_doc_dialog_docservice_internet;
	}

	@Override
	protected void initViews(View view) {
		// Cancelable by back press and outside touch, closing without notifying selectListener.
		setContentView(view);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		dialogWindow.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
		ImageView bizIconView = this.findViewById(R.id.bizIconTV);
		TextView bizNameView = this.findViewById(R.id.bizNameTV);
		confirmBtn = this.findViewById(R.id.buttonTextTV);
		TextView firstTimeFreeView = (TextView) this
				.findViewById(R.id.firstTimeFreeTV);
		TextView subTitleView = this.findViewById(R.id.subTitleTV);
		closeBtn = this.findViewById(R.id.closeBtn);
		deptListView = findViewById(R.id.sectView);

		bizNameView.setText(serviceDetail.getBizName());
		subTitleView.setText(serviceDetail.getBizTag());
		String bizItemPrice = null;
		if (!ListUtils.isEmpty(serviceDetail.getBizItems())) {
			bizItemPrice = serviceDetail.getBizItems().get(0).getBizItemPrice();
		}
		// A missing item list or price falls back to "0.00", so a formatted amount is always
		// shown, unlike DocServiceDialog, which leaves the text blank.
		bizItemPrice = bizItemPrice == null ? "0.00" : bizItemPrice;
		firstTimeFreeView.setText(activity.getString(
				R.string.wellebex_common_money_unit_val, bizItemPrice));

		// 科室列表
		final DeptSectionAdapter deptAdapter = new DeptSectionAdapter(activity, deptId,
				deptList);
		deptListView.setAdapter(deptAdapter);
		// Taps on a Full department are ignored, and with only one department every tap is ignored
		// because that department is already preselected.
		deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 已满的科室或只有一个科室 不可点击
				if (OnlineChatEnums.InternetTreatmentShowState.Full.status == deptList
						.get(position).getShowState()
						|| deptList.size() == 1)
					return;
				// Both fields are updated before the adapter refresh and updateButtonState so the
				// highlighted row and the button reflect the same department.
				deptId = deptList.get(position).getDeptId();
				showState = deptList.get(position).getShowState();
				deptAdapter.setSectIdAndRefresh(deptId);
				updateButtonState();
			}
		});

		//添加事件监听
		if (deptList != null && deptList.size() == 1)
			deptId = deptList.get(0).getDeptId();
		// Because a single department forces deptId above, the missing-department toast in this
		// listener only appears when several departments exist and none was passed in or tapped.
		confirmBtn.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				// Without a department the dialog stays open and only shows a toast.
				if(deptId==null){
					ToastHelper.showToast("\u8bf7\u9009\u62e9\u79d1\u5ba4");
					return;
				}
				// Order matters: the listener records the department before startConsult runs, and
				// the dialog is dismissed last.
				selectListener.select(deptId);
				activity.startConsult(serviceDetail, chatType);
				InternetServiceDialog.this.dismiss();
			}
		});

		// 显示背景色
		if (deptId != null && deptList != null) {
			// Finds the showState of the preselected department; with duplicate ids the last match
			// wins.
			for (DocDeptInfo info : deptList) {
				// Values are compared through longValue because == on two Long objects would
				// compare references, not numbers.
				if (info.getDeptId().longValue() == deptId.longValue())
					showState = info.getShowState();
			}
		}

		// 显示"专业"、"普通"图标
		bizIconView.setImageResource(R.drawable.wellebex_doctor_exprectcons);
		// The default icon is replaced when ihState contains "2", checked first, or else "5"; a
		// value such as "25" therefore gets the "2" icon.
		if(doctor!=null&&!StringUtils2.isEmpty(doctor.getIhState())){
			if(doctor.getIhState().contains("2")){
				bizIconView.setImageResource(R.drawable.wellebex_doctor_common);
			}else if(doctor.getIhState().contains("5")){
				bizIconView.setImageResource(R.drawable.wellebex_doctor_professional);
			}
		}
		// 更新"图文咨询"按钮背景色和点击事件
		updateButtonState();

		// 关闭dialog
		closeBtn.setOnClickListener(new DebouncedClickListener() {

			@Override
			public void onDebouncedClick(View v) {
				InternetServiceDialog.this.dismiss();
			}
		});
	}

	@Override
	protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
		// After the base adjustments the window is forced to full width and content-wrapping
		// height.
		super.adjustLayoutParams(layoutParams);
		
		layoutParams.height=android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.width=android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		
		if(layoutParams.height >= (int)(DisplayUtils.getScreenLongSide() * 0.8f)){
			layoutParams.width=android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = (int)(DisplayUtils.getScreenLongSide() * 0.8f);
		}		
	}
	
	/**
	 * 刷新"图文咨询"按钮
	 */
	private void updateButtonState() {
		// Only the Normal state enables the button and gives it the green background; every other
		// state leaves it unclickable and grey. It runs after the confirm listener is set, so a
		// setClickable(false) here is not undone by setOnClickListener.
		if (OnlineChatEnums.InternetTreatmentShowState.Normal.status == showState) {
			confirmBtn.setClickable(true);
			confirmBtn
					.setBackgroundResource(R.drawable.wellebex_selector_green_corner_button_bg);
		} else {
			confirmBtn.setClickable(false);
			confirmBtn
					.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
		}
	}

}
