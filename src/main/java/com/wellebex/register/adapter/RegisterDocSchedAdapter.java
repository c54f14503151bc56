/*
 * Renders a doctor's schedule slots as list rows and routes a tapped slot to the right next
 * screen. getView reuses row views through ViewHolder, picks the row background either by
 * selection mode or by comparing against a remembered week/day slot, and styles the register
 * button from the slot's resNo code. Bookable slots go through showAlertThenRegister, which calls
 * confirmRegister. Full slots either open a dialog that leads to an article page chosen by
 * jumpType, or go to openHouBuNotice, depending on a cached config value. Both navigation methods
 * send the same slot fields and add the patient fields only when isRetryReg is set.
 */
package com.wellebex.register.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.activity.RegisterDoctorSchesV2Activity;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import app.callback2.ConfirmCallback;
import app.config3.SysConfigCache;

import java.util.List;

@SuppressLint("NewApi")
public class RegisterDocSchedAdapter extends BaseAdapter {


	/**
	 * Host screen, used to inflate rows, read resources and strings, show dialogs and start the
	 * next screen through its action-based launcher.
	 */
	RegisterDoctorSchesV2Activity activity;
	/**
	 * weekType and dayType name a slot chosen earlier; outside select mode, a row whose own week
	 * and day codes both match them gets the highlight background.
	 */
	private String weekType;
	private String dayType;
	/**
	 * Sent on to the next screen; the value 1 also switches the button label and adds an
	 * institution check before registering.
	 */
	int regType;
	private String inteMedicalType;
	/**
	 * Backing list read by getCount, getItem and getView; it must be non-null, and a null element
	 * renders as a row with its previous content kept.
	 */
	private List<DoctorSchesRes> schedules;
	private boolean isRetryReg;
	/**
	 * Patient fields are set only by the two longer constructors and are added to navigation
	 * params only when isRetryReg is true.
	 */
	private String patientId;
	private Long patientCardId;
	private String patientCardNum;
	private String patientCardType;
	private String patientName;
	private String patientPhone;
	private String patientPsvFlag;
	private String patientIdCard;
	/**
	 * Sent as "docId" in every navigation, instead of any doctor id on the slot itself.
	 */
	private String docId;
	/**
	 * Chooses the English string resources through LanguageUtils; English weekday and period
	 * suffixes also need the "lanSwitch" preference to equal 18.
	 */
	private boolean isEnglish = false;
	/**
	 * When true, updateSelectedState sets the header and background from each slot's currentSelect
	 * flag; when false, the week/day match rule in getView is used.
	 */
	private boolean useSelectMode;
	/**
	 * Boundary position for group headers in select mode; it is unboxed in comparisons, so it must
	 * be non-null whenever useSelectMode is true.
	 */
	private Integer selectedIndex;



	/**
	 * Read when the user confirms the full-slot dialog; if it is null or empty, confirming opens
	 * nothing. Only the two constructors that take it set it.
	 */
	private String jumpType;

	/**
	 * 构造方法（不含跳转类型）
	 */
	public RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity activity, List<DoctorSchesRes> schedules, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String docId,boolean isEnglish, boolean useSelectMode, Integer selectedIndex) {
		this.activity = activity;
		this.schedules = schedules;
		this.weekType = weekType;
		this.dayType = dayType;
		this.regType = regType;
		this.inteMedicalType = inteMedicalType;
		this.isRetryReg = isRetryReg;
		this.docId = docId;
		this.isEnglish = isEnglish;
		this.useSelectMode = useSelectMode;
		this.selectedIndex = selectedIndex;
	}

	/**
	 * 构造方法（含跳转类型）
	 */
	public RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity activity, List<DoctorSchesRes> schedules, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String docId,boolean isEnglish, boolean useSelectMode, Integer selectedIndex, String jumpType) {
		this.activity = activity;
		this.schedules = schedules;
		this.weekType = weekType;
		this.dayType = dayType;
		this.regType = regType;
		this.inteMedicalType = inteMedicalType;
		this.isRetryReg = isRetryReg;
		this.docId = docId;
		this.isEnglish = isEnglish;
		this.useSelectMode = useSelectMode;
		this.selectedIndex = selectedIndex;
		this.jumpType = jumpType;
	}

	/**
	 * Adds the patient details that the navigation methods send when isRetryReg is true; jumpType
	 * stays null, so confirming the full-slot dialog does nothing.
	 */
	public RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity activity, List<DoctorSchesRes> schedules, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String patientId, Long patientCardId, String patientCardNum, String patientCardType, String patientName, String patientPhone, String patientIdCard, String patientPsvFlag, String docId,boolean isEnglish, boolean useSelectMode, Integer selectedIndex) {

		this.activity = activity;
		this.schedules = schedules;
		this.weekType = weekType;
		this.dayType = dayType;
		this.regType = regType;
		this.inteMedicalType = inteMedicalType;
		this.isRetryReg = isRetryReg;
		this.patientId = patientId;
		this.patientCardId = patientCardId;
		this.patientCardNum = patientCardNum;
		this.patientCardType = patientCardType;
		this.patientName = patientName;
		this.patientPhone = patientPhone;
		this.patientIdCard = patientIdCard;
		this.patientPsvFlag = patientPsvFlag;
		this.docId = docId;
		this.isEnglish = isEnglish;
		this.useSelectMode = useSelectMode;
		this.selectedIndex = selectedIndex;
	}

	/**
	 * The only constructor that sets both the patient details and jumpType.
	 */
	public RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity activity, List<DoctorSchesRes> schedules, String weekType, String dayType, int regType, String inteMedicalType, boolean isRetryReg, String patientId, Long patientCardId, String patientCardNum, String patientCardType, String patientName, String patientPhone, String patientIdCard, String patientPsvFlag, String docId,boolean isEnglish, boolean useSelectMode, Integer selectedIndex, String jumpType) {

		this.activity = activity;
		this.schedules = schedules;
		this.weekType = weekType;
		this.dayType = dayType;
		this.regType = regType;
		this.inteMedicalType = inteMedicalType;
		this.isRetryReg = isRetryReg;
		this.patientId = patientId;
		this.patientCardId = patientCardId;
		this.patientCardNum = patientCardNum;
		this.patientCardType = patientCardType;
		this.patientName = patientName;
		this.patientPhone = patientPhone;
		this.patientIdCard = patientIdCard;
		this.patientPsvFlag = patientPsvFlag;
		this.docId = docId;
		this.isEnglish = isEnglish;
		this.useSelectMode = useSelectMode;
		this.selectedIndex = selectedIndex;
		this.jumpType = jumpType;
	}



	/**
	 * Builds the row's date text by appending week and period suffixes to suffix. The parameters
	 * hide the fields of the same names, so getView passes the slot's own codes. Example: suffix
	 * "X", weekType "4", dayType "2" in English mode gives "X  Thur  Afternoon". Codes not listed
	 * add nothing. A null weekType or dayType throws, because Java cannot switch on a null String.
	 */
	private String formatDateLabel(String suffix, String weekType, String dayType) {

		// English suffixes need both the global preference value 18 and this adapter's isEnglish
		// flag; if either is missing, every case appends an empty string.
		Boolean isEngForUI = false;
		if(18 == PreferenceUtils.getInteger("lanSwitch") && isEnglish) {
			isEngForUI = true;
		}

		switch (weekType) {
			case "1":
				suffix = suffix + (isEngForUI ? "" : "");
				break;
			case "2":
				suffix = suffix + (isEngForUI ? "  Tues" : "");
				break;
			case "3":
				suffix = suffix + (isEngForUI ? "" : "");
				break;
			case "4":
				suffix = suffix + (isEngForUI ? "  Thur" : "");
				break;
			case "5":
				suffix = suffix + (isEngForUI ? "" : "");
				break;
			case "6":
				suffix = suffix + (isEngForUI ? "" : "");
				break;
			case "7":
				suffix = suffix + (isEngForUI ? "" : "");
				break;
		}

		// Only the period codes 1, 2 and 4 are handled; any other dayType leaves the text
		// unchanged.
		switch (dayType) {
			case "1":
				suffix = suffix + (isEngForUI ? "  Morning" : "");
				break;
			case "2":
				suffix = suffix + (isEngForUI ? "  Afternoon" : "");
				break;
			case "4":
				suffix = suffix + (isEngForUI ? "  Evening" : "");
				break;
		}
		return suffix;
	}

	/**
	 * Shows the slot's alert message, if there is one, as a confirm dialog before registering.
	 * Only the positive button goes on to confirmRegister; cancel just closes the dialog. With no
	 * message, confirmRegister runs at once.
	 */
	final void showAlertThenRegister(final DoctorSchesRes res){
		if(!StringUtils2.isEmpty(res.getAlertMsg())) {
			new MaterialDialog.Builder(activity)
					.theme(Theme.LIGHT)
					.content(res.getAlertMsg())
					.negativeText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_notice_cancel,R.string.wellebex_register_notice_cancel_en))
					.positiveText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_comfirm_know,R.string.wellebex_register_comfirm_know_en))
					.positiveColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
					.negativeColor(activity.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							confirmRegister(res);
						}
						// Cancelling does nothing, so the user stays on the schedule list.
						@Override
						public void onNegative(MaterialDialog dialog) {

						}
					})
					.show();
		}else {
			confirmRegister(res);
		}
	}

	/**
	 * 候补须知
	 * @param res
	 */
	private void openHouBuNotice(DoctorSchesRes res){
		//补充选择号源信息
		ParamMap params = new ParamMap();
		params.put("schId", res.getSchId());
		params.put("docId", this.docId);
		// takeIndex is always sent as an empty string; no specific queue number is chosen on this
		// screen.
		params.put("takeIndex", "");
		params.put("deptId", res.getDeptId());
		params.put("deptName", res.getDeptName());
		params.put("subjectId", res.getSubjectId());
		params.put("sectName", res.getSectName());
		params.put("subjectName", res.getSubjectName());
		params.put("deptAddr", res.getDeptAddr());
		params.put("docName", res.getDocName());
		params.put("schDate", res.getSchDate());
		params.put("startTime",res.getStartTime());
		params.put("dayType", res.getDayType());
		params.put("weekType", res.getWeekType());
		params.put("clinicAddr", res.getClinicAddr());
		params.putDouble("cost",res.getCost());
		params.putLong("sectId", res.getSectId());
		params.put("regType", regType);
		params.put("inteMedicalType", inteMedicalType);
		params.put("isRetryReg",isRetryReg);//重新挂号标识

		// Several param keys differ from the field names: patientId goes out as "patientAccId",
		// patientCardId as "patId", patientIdCard as "patientIDCard".
		if (isRetryReg) {
			params.put("patientAccId",patientId);
			params.putLong("patId",patientCardId);
			params.put("patientCardNum",patientCardNum);
			params.put("patientCardType",patientCardType);
			params.put("patientName",patientName);
			params.put("patientPhone",patientPhone);
			params.put("patientIDCard",patientIdCard);
			params.put("patientPsvFlag",patientPsvFlag);
		}
		params.putInteger("sourceType",res.getSourceType());//号源类型
		activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_HOU_BU_NOTICE.val(), params);
	}

	/**
	 * 挂号订单预览
	 */
	private void confirmRegister(final DoctorSchesRes res) {
		//补充选择号源信息
		ParamMap params = new ParamMap();
		params.put("schId", res.getSchId());
		params.put("docId", this.docId);
		params.put("takeIndex", "");
		params.put("deptId", res.getDeptId());
		params.put("deptName", res.getDeptName());
		params.put("subjectId", res.getSubjectId());
		params.put("subjectName", res.getSubjectName());
		params.put("deptAddr", res.getDeptAddr());
		params.put("docName", res.getDocName());
		params.put("schDate", res.getSchDate());
		params.put("startTime",res.getStartTime());
		params.put("dayType", res.getDayType());
		params.put("weekType", res.getWeekType());
		params.put("clinicAddr", res.getClinicAddr());
		params.putDouble("cost",res.getCost());
		params.putLong("sectId", res.getSectId());
		params.put("regType", regType);
		params.put("inteMedicalType", inteMedicalType);
		params.put("isRetryReg",isRetryReg);//重新挂号标识
		if (isRetryReg) {
			params.put("patientAccId",patientId);
			params.putLong("patId",patientCardId);
			params.put("patientCardNum",patientCardNum);
			params.put("patientCardType",patientCardType);
			params.put("patientName",patientName);
			params.put("patientPhone",patientPhone);
			params.put("patientIDCard",patientIdCard);
			params.put("patientPsvFlag",patientPsvFlag);
		}

		//联合门诊
		if(res.getSourceType() != null && res.getSourceType() == 1){
			params.putInteger("sourceType",res.getSourceType());//号源类型
			if(res.getJointClinic() != null){
				// Leaves out the sub-doctor list when the slot has no joint-clinic object, but
				// still opens the joint-clinic screen.
				params.put("subDocInfoList", res.getJointClinic().getSubDocInfoList());
			}
			activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_JOINT_CLINIC_NOTICE.val(),params);
		}else{
			activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_CONFIRM_V2.val(),params);
		}
	}

	@Override
	public DoctorSchesRes getItem(int position) {
		return this.schedules.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public int getCount() {
		return this.schedules.size();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			//每一项的布局和各控件
			convertView = View.inflate(activity, R.layout.hs_activity_register_docsches_list_item_v2, null);
			holder = new ViewHolder();
			holder.groupText = (TextView) convertView.findViewById(R.id.groupTV);
			holder.docNameView = (TextView) convertView.findViewById(R.id.docNameTxt);
			holder.deptNameView = (TextView) convertView.findViewById(R.id.deptNameTxt);
			holder.subjectNameView = (TextView) convertView.findViewById(R.id.subjectNameTxt);
			holder.regButton = (TextView) convertView.findViewById(R.id.regBtn);
			holder.docInfoLayout = (LinearLayout) convertView.findViewById(R.id.docinfoLL);
			holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.groupTVLayout);
			holder.houBuView = (TextView) convertView.findViewById(R.id.houBuView);

			// Stores the holder on the view so that later calls with this convertView can skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			//复用已有的布局
			holder = (ViewHolder) convertView.getTag();
		}

		// Captured as final because the click listeners and dialog callbacks created below use it
		// after getView returns.
		final DoctorSchesRes schedule = schedules.get(position);

		if (schedule != null) {
			//区分选中/非选中逻辑
			if (useSelectMode) {
				updateSelectedState(holder, position, schedule);
			} else {
				// 标记之前选择的时间段
				holder.groupLayout.setVisibility(View.GONE);
				// Highlights the row only when both remembered codes are non-empty and both equal
				// the slot's codes. Otherwise the background depends on resNo: a positive count
				// gives white, while zero, a negative value or null gives the other background.
				if (!StringUtils2.isEmpty(weekType) && !StringUtils2.isEmpty(dayType) && weekType.equals(schedule.getWeekType()) && dayType.equals(schedule.getDayType())) {
					holder.docInfoLayout.setBackgroundResource(R.color.wellebex_register_docbacgcolor);
				}else {
					if (schedule.getResNo() != null && schedule.getResNo() > 0) {
						holder.docInfoLayout.setBackgroundResource(R.color.wellebex_app_color_100_white);
					}else {
						holder.docInfoLayout.setBackgroundResource(R.color.wellebex_register_docsches_bg);
					}
				}
			}

			//显示挂号时间
			String schDate = StringUtils2.isEmpty(schedule.getSchDate()) ? "" : schedule.getSchDate();
			// An empty or null schedule date becomes "", so formatDateLabel always receives a
			// non-null prefix.
			holder.docNameView.setText(formatDateLabel(schDate, schedule.getWeekType(), schedule.getDayType()));
			//处理科室名称
			String deptName = TextFormatUtils.format(schedule.getDeptName());
			//处理专科名称
			String subjectName =TextFormatUtils.format(schedule.getSubjectName());


			// When the department name contains the special-needs marker string, the two
			// characters starting at its first occurrence are coloured red.
			if(!StringUtils2.isEmpty(deptName) && deptName.contains(this.activity.getString(R.string.wellebex_register_subjectsche_specneed))) {
				SpannableStringBuilder sb =new SpannableStringBuilder(deptName);
				ForegroundColorSpan red =new ForegroundColorSpan(Color.RED);
				sb.setSpan(red, deptName.indexOf(this.activity.getString(R.string.wellebex_register_subjectsche_specneed)), deptName.indexOf(this.activity.getString(R.string.wellebex_register_subjectsche_specneed)) + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.deptNameView.setText(sb);
			}else if(!StringUtils2.isEmpty(deptName)){
				holder.deptNameView.setText(deptName);
			}else{
				holder.deptNameView.setText("");
			}

			// A non-empty subject name replaces the text set just above with "dept    subject".
			// The red marker span is applied again to the combined string. A second span colours
			// everything from the end of the department name to the end, so the four spaces and
			// the subject share the emphasis colour.
			if(!TextUtils.isEmpty(subjectName)){
				String deptSubjectName = deptName + "    " + subjectName;
				SpannableStringBuilder sDeptSubjectName =new SpannableStringBuilder(deptSubjectName);
				ForegroundColorSpan red =new ForegroundColorSpan(Color.RED);
				int subKeyStart = deptSubjectName.indexOf(this.activity.getString(R.string.wellebex_register_subjectsche_specneed));
				int subKeyEnd  = deptSubjectName.indexOf(this.activity.getString(R.string.wellebex_register_subjectsche_specneed)) + 2;
				if(subKeyStart >= 0){
					sDeptSubjectName.setSpan(red, subKeyStart , subKeyEnd ,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				sDeptSubjectName.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.wellebex_app_color_emphasize)),  deptName.length() ,deptSubjectName.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.deptNameView.setText(sDeptSubjectName);
			}

			// Read for each bind and captured by the click handlers below. Empty or "1" selects
			// the dialog path for full slots; any other value selects the waitlist notice.
			final String transferType = SysConfigCache.getConfigValue(DynamicConfigEnum.WAIT_REG_TIAOZHUAN_TYPE);

			// Hides the waitlist link first, so a recycled row shows it only when the branch below
			// turns it on again. resNo values other than the five handled below leave the button
			// as it was last bound.
			holder.houBuView.setVisibility(View.GONE);
			if (schedule.getResNo() != null) {
				//可预约
				if (1 == schedule.getResNo()) {
					holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_100_white));
					// regType 1 uses a different bookable label in Chinese but the same English
					// string.
					if(1 == regType){
						holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_todayconfirm_title,R.string.wellebex_register_confirm_title_en));
					}else{
						holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_confirm_title,R.string.wellebex_register_confirm_title_en));
					}

					holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
					holder.regButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reads resNo again at click time from the captured slot object, so a
							// later change to that object can turn the click into a no-op.
							if (1 == schedule.getResNo()) {
                                if(1 == regType){
                                    //校验当前机构是否可预约
                                    RegisterRequest.getCanWindUpInfoFromHosId(activity, -1L == schedule.getHosId() ? null : schedule.getHosId(), new IHttpRequestListener<Boolean>() {
										@Override
										public void onSuccess(Boolean flag, List<Boolean> list, String result) {
											showAlertThenRegister(schedule);
										}

										@Override
										public void onFail(String errorNo, String errorInfo) {

										}
									});
                                }else{
                                    showAlertThenRegister(schedule);
                                }
							}
						}
					});
				}else if(-3 == schedule.getResNo()){
					//已满[调用114]
					if (!TextUtils.isEmpty(transferType) && !"1".equals(transferType)){
						// A transferType other than empty or "1" only changes the button when it
						// is "2", where it is styled as a candidate button. Other values leave the
						// button's look unchanged.
						if ("2".equals(transferType)){
							holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_100_white));
							holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_candidate, R.string.wellebex_register_confirm_title_en));
							holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary);
						}
					}else {
						// With an empty or "1" transferType, the button is styled as full and the
						// waitlist link is shown.
						holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regfull, R.string.wellebex_register_subjectsche_regfull_en));
						holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
						holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
						holder.regButton.setOnClickListener(null);

						holder.houBuView.setVisibility(View.VISIBLE);
						holder.houBuView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// This check always passes at this point, because the link is
								// attached only when transferType is empty or "1".
								if (TextUtils.isEmpty(transferType) || "1".equals(transferType)) {
									DialogUtils.showDoubleButtonContentDialog(activity, SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_GOTO_RESNO_114), "", "", new ConfirmCallback() {
										@Override
										public void onResult(boolean isConfirmed) {
											if (isConfirmed) {
												// On confirm, jumpType picks the link resource: 0, 1
												// or 4 use one link and 2, 3 or 5 use the other. Any
												// other value hides the link view and sends a null
												// "articlelUrl" to the article module.
												if (!TextUtils.isEmpty(jumpType)) {
													String dialNum = null;
													if (jumpType.equals("0") || jumpType.equals("1") || jumpType.equals("4")) {
														dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_dy_link);
														holder.houBuView.setVisibility(View.VISIBLE);
													} else if (jumpType.equals("2") || jumpType.equals("3") || jumpType.equals("5")) {
														dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_xy_link);
														holder.houBuView.setVisibility(View.VISIBLE);
													} else {
														holder.houBuView.setVisibility(View.GONE);
													}

													ParamMap params = new ParamMap();
													params.put("articlelUrl", dialNum);
													activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), params);
												}
											}
										}
									});
								}else{
									openHouBuNotice(schedule);
								}

							}
						});
					}

					// Set after both branches above, so the full-slot button ends up clickable for
					// every transferType, which replaces the null listener set in the else branch.
					// It follows the same dialog or waitlist routing as the link.
					holder.regButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if (TextUtils.isEmpty(transferType) || "1".equals(transferType)) {
								DialogUtils.showDoubleButtonContentDialog(activity, SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_GOTO_RESNO_114), "", "", new ConfirmCallback() {
									@Override
									public void onResult(boolean isConfirmed) {
										if (isConfirmed) {
											if (!TextUtils.isEmpty(jumpType)) {
												String dialNum = null;
												if (jumpType.equals("0") || jumpType.equals("1") || jumpType.equals("4")) {
													dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_dy_link);
													holder.houBuView.setVisibility(View.VISIBLE);
												} else if (jumpType.equals("2") || jumpType.equals("3") || jumpType.equals("5")) {
													dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_xy_link);
													holder.houBuView.setVisibility(View.VISIBLE);
												} else {
													holder.houBuView.setVisibility(View.GONE);
												}

												ParamMap params = new ParamMap();
												params.put("articlelUrl", dialNum);
												activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), params);
											}
										}
									}
								});
							}else{
								openHouBuNotice(schedule);
							}

						}
					});
				} else if (schedule.getResNo() == 0) {
					//已满[调用114]
					holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regfull, R.string.wellebex_register_subjectsche_regfull_en));
					holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
					holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
					holder.regButton.setOnClickListener(null);

					// A slot with resNo 0 is styled as full and its button cannot be clicked. The
					// waitlist link and its dialog appear only when transferType is empty or "1";
					// for any other value the link stays hidden.
					if (TextUtils.isEmpty(transferType) || "1".equals(transferType)){

						holder.houBuView.setVisibility(View.VISIBLE);

						holder.houBuView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								if (TextUtils.isEmpty(transferType) || "1".equals(transferType)) {
									DialogUtils.showDoubleButtonContentDialog(activity, SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_GOTO_RESNO_114), "", "", new ConfirmCallback() {
										@Override
										public void onResult(boolean isConfirmed) {
											if (isConfirmed) {
												if (!TextUtils.isEmpty(jumpType)) {
													String dialNum = null;
													if (jumpType.equals("0") || jumpType.equals("1") || jumpType.equals("4")) {
														dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_dy_link);
														holder.houBuView.setVisibility(View.VISIBLE);
													} else if (jumpType.equals("2") || jumpType.equals("3") || jumpType.equals("5")) {
														dialNum = activity.getResources().getString(R.string.hs_114_wxMinPro_xy_link);
														holder.houBuView.setVisibility(View.VISIBLE);
													} else {
														holder.houBuView.setVisibility(View.GONE);
													}

													ParamMap params = new ParamMap();
													params.put("articlelUrl", dialNum);
													activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), params);
												}
											}
										}
									});
								}else{
									openHouBuNotice(schedule);
								}

							}
						});

					}

				} else if (-1 == schedule.getResNo()) {
					//挂号停诊
					holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
					holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regstop, R.string.wellebex_register_subjectsche_regstop_en));
					holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
					// Clearing the listener matters for recycled rows, which may carry a handler
					// bound for another slot.
					holder.regButton.setOnClickListener(null);
				} else if (-2 == schedule.getResNo()) {
					//预留诊断
					holder.regButton.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_87_black));
					holder.regButton.setText(LanguageUtils.pickInternational(isEnglish, R.string.wellebex_register_subjectsche_regfordiagnosis,R.string.wellebex_register_subjectsche_regfordiagnosis_en));
					holder.regButton.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey);
					holder.regButton.setOnClickListener(null);
				}

			}

		}
		return convertView;
	}

	// 更新选中状态（区分选中/非选中逻辑）
	private void updateSelectedState(ViewHolder holder, int position, DoctorSchesRes schedule) {
		if (schedule.getCurrentSelect() != null && schedule.getCurrentSelect()) {
			// Selected rows at or after selectedIndex hide the header. The header's text is set to
			// "" here so that a recycled row does not keep the other heading.
			if (position < this.selectedIndex) {
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupText.setText("");
			}else {
				holder.groupLayout.setVisibility(View.GONE);
			}
			holder.docInfoLayout.setBackgroundResource(R.color.wellebex_register_docbacgcolor);
		} else {
			if (position == this.selectedIndex) {
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.groupText.setText("其他出诊信息");
			}else {
				holder.groupLayout.setVisibility(View.GONE);
			}
			// Unselected rows always get a white background, whatever their resNo.
			holder.docInfoLayout.setBackgroundResource(R.color.wellebex_app_color_100_white);
		}
	}

	/**
	 * Caches the row's child views; getView creates one per inflated row and keeps it as the
	 * view's tag.
	 */
	public class ViewHolder {
		TextView groupText;
		TextView docNameView;
		TextView deptNameView;
		TextView subjectNameView;
		TextView regButton;

		TextView houBuView;
		LinearLayout docInfoLayout;
		LinearLayout groupLayout;
	}

}
