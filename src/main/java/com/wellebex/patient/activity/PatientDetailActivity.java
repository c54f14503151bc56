/*
 * Shows one patient's details. It reads identity fields from the starting Intent and shows name,
 * masked ID card and masked phone at once, then fetches the record and lets its process flag
 * decide which buttons, notice, QR code and toolbar refresh action appear. Flag "Y" shows a
 * refreshable QR code and delete; "N" offers authentication, delete and a configured hint; "3"
 * offers delete only; any other value offers binding (unless messageFlag) and delete. The toolbar
 * refresh rewrites the cached fields, posts a StringHolder event and reruns the flag logic. A
 * LongHolder event or a login closes the screen.
 */
package com.wellebex.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.patient.R;
import com.wellebex.patient.netbiz.response.PatientAddTypeRes;
import com.wellebex.patient.netbiz.response.PatientDetailRes;
import com.wellebex.patient.netbiz.response.PatientHisUpdateRes;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.textview.CustomTextView;

import de.greenrobot.event.EventBus;

import app.holder.LongHolder;
import app.holder.StringHolder;
import app.patient.PatientRequests;
import app.config3.SysConfigCache;

import java.util.List;

/**
 * 患者详情界面
 */
@Deprecated
public class PatientDetailActivity extends WellebexBaseActivity implements
		IUserStatusListener {

    //标题栏
	@InjectView
	private Toolbar wellebexToolBar;

    //提示信息
	private CustomNoticeView noticeView;

	/**
	 * Root container that showAuthHint appends the notice view to and removes it from.
	 */
	@InjectView
	private LinearLayout wellebexWholeView;

	//患者ID、姓名、身份证、手机号、关系、账号id、流程状态、是否能删除
	private Long patientId;
	private String patientName;
	private String patientIdCard;
	private String patientPhone;
	/**
	 * -1 means no relation is known; it is replaced by the value returned from the relation
	 * screen.
	 */
	private int patientRelation = -1;
	private String patientAccId;
	/**
	 * Process flag read by refreshByPsvFlag; it starts from the Intent and is overwritten by the
	 * detail and refresh responses.
	 */
	private String psvFlag;
	/**
	 * Also gates the second button in setButtons; both responses recompute it as true only when
	 * isDelete is exactly "Y".
	 */
	private boolean canDelete = false;
	/**
	 * Only read by refreshAccId; while true the account id row stays hidden even if an id is
	 * present.
	 */
	private boolean accIdHidden = false;
	/**
	 * Derived from the ID card, not passed in, and sent with the add-type request.
	 */
	private Integer patientSex;
	private String cardName;
	private String cardNumber;
	/**
	 * When true, the fallback flag branch offers no bind button.
	 */
	private boolean messageFlag;

	@InjectView
	private View patientDetailTvStatus;
	@InjectView
	private TextView patientDetailTvName;
	@InjectView
	private CustomTextView patientDetailTvIdCard;
	@InjectView
	private TextView patientDetailTvPhone;
	@InjectView
	private TextView patientDetailTvRelation;
	@InjectView
	private RoundCornerButton patientDetailBtnOne;
	@InjectView
	private RoundCornerButton patientDetailBtnTwo;

	@InjectView
	private View patientDetailllAccId;
	@InjectView
	private TextView patientDetailTvAccId;
	@InjectView
	private View documentIdLine;
	@InjectView
	private LinearLayout patientNoLayout;
	@InjectView
	private TextView patientNoTV;
	@InjectView
	private View patientDetailllCard;
	@InjectView
	private TextView patientDetailTvCard;
	@InjectView
	private TextView patientDetailTvCardName;
	@InjectView
	private View patIdCodeView;
	// 设置显示就诊码
	@InjectView
	private LinearLayout patIdQrCodeLayout;
	@InjectView
	private TextView patIdCodeTxt;
	// 设置二维码图片
	@InjectView
	private ImageView patIdQrcodeImg;
	@InjectView
	private View relativeLayout;
	/**
	 * Zero together with qrRefreshed false means no manual refresh has happened yet, so the first
	 * tap on the QR code always reloads.
	 */
	private long lastQrRefreshTime = 0;
	private boolean qrRefreshed = false;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_patient_detail;
	}

	/**
	 * Listeners are registered before the Intent is checked, so onDestroy can always unregister
	 * them. The refresh menu is inflated and the detail loaded only for a valid positive id.
	 */
	@Override
	protected void initEvents() {
		// 初始化标题栏
		this.setupToolbarBack(wellebexToolBar);
		// 登录状态改变
		WellebexUserManager.getInstance().addStatusListener(this);
		// 绑定事件
		EventBus.getDefault().register(this);
		showDefaultState();

		// 获取intent
		if (readIntentExtras()) {
			wellebexToolBar.inflateMenu(R.menu.wellebex_patient_updatebtn);
			loadPatientDetail();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// 1002 matches the request code used when the relation row opens the relation screen.
		case 1002:
			if (Activity.RESULT_OK == resultCode && null != intent) {
				int relation = intent
						.getIntExtra("patientRelation", -1);
				// -1 means the result carried no relation, so the current one is kept.
				if (-1 != relation) {
					patientRelation = relation;
					patientDetailTvRelation
							.setText(PatientUtils.getRelationName(relation));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering both listeners stops event and login callbacks from reaching a destroyed
		// screen.
		EventBus.getDefault().unregister(this);
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	/**
	 * 收到事件后关闭页面
	 */
	public void onEventMainThread(LongHolder patientId) {

		// Any LongHolder posted closes the screen; the id it carries is not compared.
		finish();
	}

	@Override
	public void onLogin() {
		// Any login closes the screen.
		this.finish();
	}

	/**
	 * Logout leaves the screen as it is.
	 */
	@Override
	public void onLogout() {

	}


	/**
	 * 获取intent中的各种参数
	 */
	private boolean readIntentExtras() {
		// The result is false unless a usable positive id was found.
		boolean result = false;
		Intent intent = this.getIntent();
		if (null != intent) {
			// patId may be stored as a number or a string, so it goes through String.valueOf
			// before parsing; "42" gives 42. A missing extra gives -666, which the check below
			// rejects. A non-numeric value makes parseLong throw NumberFormatException.
			patientId = intent.hasExtra("patId") ? Long.parseLong(String.valueOf(intent.getExtras().get("patId"))) : -666; // a String from both starters
			patientName = intent
					.getStringExtra("patientName");
			patientIdCard = intent
					.getStringExtra("patientIDCard");
			patientPhone = intent
					.getStringExtra("patientPhone");
			patientRelation = intent.getIntExtra(
					"patientRelation", -1);
			patientAccId = intent.getStringExtra("patientAccId");
			psvFlag = intent.getStringExtra("patientPsvFlag");
			canDelete = intent.getBooleanExtra("patientCanDelete", false);
			// The gender comes from the ID card passed in, so it depends on patientIDCard being
			// present.
			patientSex = PatientUtils.getGenderFromIdCard(patientIdCard);
			cardName = intent.getStringExtra("patientCardName");
			cardNumber = intent.getStringExtra("patientCardNum");
			messageFlag = intent.getBooleanExtra("patMessageFlag", false);
		}
		// With patId "0" or a missing extra this is false, and initEvents skips the menu and the
		// network request.
		result = (patientId > 0);
		return result;
	}

	/**
	 * 加载患者详情
	 */
	private void loadPatientDetail() {
		//患者详情
		PatientRequests.getPatientDetail(this, String.valueOf(patientId), new IHttpRequestListener<PatientDetailRes>() {
			@Override
			public void onSuccess(PatientDetailRes result, List<PatientDetailRes> results, String extra) {
				// A null body changes nothing; the screen keeps its earlier state and no buttons
				// are set.
				if (null != result) {
					//能否删除
					canDelete = !StringUtils2.isEmpty(result.getIsDelete()) &&  "Y".equals(result.getIsDelete());
					psvFlag = result.getPsvFlag();
					// Without a document id the number row and its separator line are both hidden.
					if (StringUtils2.isEmpty(result.getDocumentId())) {
						patientNoLayout.setVisibility(View.GONE);
						documentIdLine.setVisibility(View.GONE);
					} else {
						patientNoLayout.setVisibility(View.VISIBLE);
						documentIdLine.setVisibility(View.VISIBLE);
						patientNoTV.setText(result.getDocumentId());
					}
					patientDetailTvRelation.setText(PatientUtils.getRelationName(result.getRelation()));
					//按钮
					refreshByPsvFlag();
				}
			}
			// A failed request shows nothing, so only the Intent values stay on screen.
			@Override
			public void onFail(String result, String extra) {
			}
		});
		// These are filled from the Intent values right away, without waiting for the response.
		patientDetailTvName.setText(patientName);
		patientDetailTvIdCard.setText(DataMaskUtil.maskIdCard(patientIdCard));
		patientDetailTvPhone.setText(DataMaskUtil.maskPhone(patientPhone));
		// The relation row sends the current fields with request code 1002, so onActivityResult
		// receives the chosen relation.
		relativeLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// 进入修改与就诊人关系界面
				ParamMap bundle = new ParamMap();
				bundle.putLong(
						"patId", patientId);
				bundle.put(
						"patientName", patientName);
				bundle.put(
						"patientIDCard", patientIdCard);
				bundle.put(
						"patientPhone",
						patientPhone);
				bundle.put(
						"patientRelation",
						patientRelation);
				startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_RELATION.val(),
						1002, bundle);
			}
		});
	}

	/**
	 * The server string is drawn as an 800x800 QR bitmap. An empty result, a null bitmap or a
	 * failed request leaves the previous image in place.
	 */
	private void loadQrCode() {
		// 请求二维码内容
		PatientRequests.queryPatientInfo(this, patientId, new IHttpRequestTimeListener<String>() {
			@Override
			public void onRequestTime(String result, List<String> results, String serverTime, String localTime, String patientTimeDisparity) {
				// 请求成功
				if (!StringUtils2.isEmpty(result)) {
					Bitmap qrcodeBitmap = DataMaskUtil
							.createQrBitmap(result, 800, 800);
					if (null != qrcodeBitmap) {
						patIdQrcodeImg.setImageBitmap(qrcodeBitmap);
					}
				}
			}

			@Override
			public void onFail(String result, String extra) {
			}
		});
	}

	///****************************************************************绑定业务*********************************************************//
	/**
	 * 获取添加类型后进入对应流程
	 */
	private void checkAddType() {
		// A progress dialog is shown here and both callbacks dismiss it.
		showProgress(this);
		PatientRequests.addPatientType(this, String.valueOf(patientId), patientName, patientSex, patientIdCard, patientPhone, new IHttpRequestListener<PatientAddTypeRes>() {
			@Override
			public void onSuccess(PatientAddTypeRes result, List<PatientAddTypeRes> results, String extra) {
				dismissProgress();
				if (null != result) {
					// addType "0" opens the card-add screen with the basic fields.
					if ("0".equals(result.getAddType())) {
						ParamMap bundle = new ParamMap();
						bundle.putLong("patId", patientId);
						bundle.put("patientName", patientName);
						bundle.put("patientIDCard", patientIdCard);
						bundle.put("patientPhone", patientPhone);
						startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_CARD_ADD.val(), bundle);
					} else if ("1".equals(result.getAddType())) {
						ParamMap bundle = new ParamMap();
						bundle.putLong("patId", patientId);
						bundle.put("patientName", patientName);
						bundle.put("patientIDCard", patientIdCard);
						bundle.put("patientPhone", patientPhone);
						bundle.put("patientType", result.getMedicalInsurance());
						bundle.putInteger("patientSex", result.getSex());
						bundle.put("crtType", "0");
						startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_TRANSACT_EXPLAIN.val(), bundle);
					}
				}
			}

			@Override
			public void onFail(String result, String extra) {
				dismissProgress();
			}
		});
	}

	/**
	 * 删除患者
	 */
	private void deletePatient() {
		showProgress(this);
		// Both outcomes only dismiss the progress dialog; nothing on this screen changes here.
		PatientRequests.removePatient(this, String.valueOf(patientId), new IHttpRequestListener<Boolean>() {
			@Override
			public void onSuccess(Boolean result, List<Boolean> results, String extra) {
				dismissProgress();
			}
			@Override
			public void onFail(String result, String extra) {
				dismissProgress();
			}
		});
	}

////****************************************************************UI 创建和监听*********************************************************//

	/**
	 * 设置底部按钮状态
	 * @param stringId1
	 * @param stringId2
	 * @param listener
	 */
	private void setButtons(int stringId1,int stringId2,View.OnClickListener listener){
		// A string id of 0 hides the button. Text and listener are also cleared so a hidden button
		// keeps no old handler.
		if (0!=stringId1){
			patientDetailBtnOne.setButtonText(getString(stringId1));
			patientDetailBtnOne.setOnClickListener(listener);
			patientDetailBtnOne.setVisibility(View.VISIBLE);
		}else {
			patientDetailBtnOne.setButtonText("");
			patientDetailBtnOne.setOnClickListener(null);
			patientDetailBtnOne.setVisibility(View.GONE);
		}

		// The second button also needs canDelete; for example, flag "N" with isDelete "N" shows
		// only the authenticate button.
		if (0 != stringId2 && canDelete){
			patientDetailBtnTwo.setButtonText(getString(stringId2));
			patientDetailBtnTwo.setOnClickListener(listener);
			patientDetailBtnTwo.setVisibility(View.VISIBLE);
		}else {
			patientDetailBtnTwo.setButtonText("");
			patientDetailBtnTwo.setOnClickListener(null);
			patientDetailBtnTwo.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示注册提示
	 */
	private void showAuthHint(boolean flag){
		// The notice shows only when flag is true and the configured hint is non-empty. The view
		// is reused and added only when it has no parent, so repeated calls do not add it twice.
		if (flag){
			String hint = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_MANAGER_DETAIL_AUTH_HINT);
			if (!StringUtils2.isEmpty(hint)){
				if (null == noticeView) {
					noticeView = new CustomNoticeView(this);
				}
				noticeView.setContent(hint);
				if (null == noticeView.getParent()) {
					wellebexWholeView.addView(noticeView);
				}
				// Returning here skips the removal below. An empty hint falls through, so flag
				// true with no hint also removes the notice.
				return;
			}
		}
		if (null != noticeView){
			// Any exception from removal is ignored. The field is then cleared, so the next call
			// builds a new view.
			try {
				wellebexWholeView.removeView(noticeView);
			}catch (Exception e){
			}
			noticeView = null;
		}
	}

	/**
	 * 统一刷新患者账号id
	 */
	private void refreshAccId(){
		// The account id row shows only when the id is non-empty and accIdHidden is false.
		if (StringUtils2.isEmpty(patientAccId) || accIdHidden){
			patientDetailTvAccId.setText("");
			patientDetailllAccId.setVisibility(View.GONE);
		}else {
			patientDetailTvAccId.setText(getString(R.string.wellebex_patient_list_patient_id_prefix,patientAccId));
			patientDetailllAccId.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新就诊卡
	 */
	private void refreshCard(String name,String number){
		if (StringUtils2.isEmpty(number)){
			patientDetailTvCard.setText("");
			patientDetailTvCardName.setText("");
			patientDetailllCard.setVisibility(View.GONE);
		}else{
			patientDetailTvCard.setText(number);
			// A null card name falls back to the medical-card label.
			patientDetailTvCardName.setText(null == name ? getString(R.string.wellebex_patient_card_type_medicalcard): name);
			patientDetailllCard.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示状态标志
	 */
	private void setStatusVisible(boolean flag){
		patientDetailTvStatus.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	/**
	 * 刷新流程标志
	 */
	private void refreshByPsvFlag(){
		// Flag "Y" registers the screenshot observer, shows the status mark and offers only
		// delete. canDelete still decides whether delete appears.
		if ("Y".equals(psvFlag)){
			PatientUtils.registerScreenshotObserver(this);
			refreshAccId();
			setStatusVisible(true);
			//按钮
			setButtons(0,R.string.wellebex_patient_detail_delete_btn,new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					if (v.getId() == R.id.patientDetailBtnTwo){
						showDeleteDialog(R.string.wellebex_patient_detail_delete_toast);
					}
				}
			});
			//没有提示
			showAuthHint(false);
			//刷新栏
			setupToolbar();
			//二维码
			patIdCodeView.setVisibility(View.VISIBLE);
			// The QR code loads once right away. Manual reloads go through the throttled click
			// handler below.
			patIdQrCodeLayout.setVisibility(View.VISIBLE);
			patIdCodeTxt.setVisibility(View.VISIBLE);
			loadQrCode();
			// The listener is set again each time this branch runs and replaces the earlier one,
			// but the throttle fields keep their values.
			patIdQrCodeLayout.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					// 10秒内只允许刷新一次
					if (qrRefreshed && 0!=lastQrRefreshTime &&
							(System.currentTimeMillis() - lastQrRefreshTime) <= 10 * 1000){
						// Taps up to 10 seconds after the last manual reload only show a toast;
						// for example, a tap at 0 s reloads, at 9 s or exactly 10 s toasts, at 11
						// s reloads again.
						ToastHelper.showToast(PatientDetailActivity.this, getString(R.string.wellebex_patient_detail_refreshtip));
					}else {
						lastQrRefreshTime = System.currentTimeMillis();
						qrRefreshed = true;
						loadQrCode();
					}
				}
			});
		}else if ("N".equals(psvFlag)){
			// Flag "N" hides the QR section and the status mark, offers authenticate and delete,
			// and shows the configured hint.
			patIdCodeView.setVisibility(View.GONE);
			patIdQrCodeLayout.setVisibility(View.GONE);
			patIdCodeTxt.setVisibility(View.GONE);
			refreshAccId();
			setStatusVisible(false);
			//按钮
			setButtons(R.string.wellebex_patient_detail_authentication_btn,
					R.string.wellebex_patient_detail_delete_btn,
					new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							// Both buttons share one listener, so the clicked view's id decides
							// which action runs.
							if (v.getId() == R.id.patientDetailBtnOne){
								ParamMap bundle = new ParamMap();
								bundle.putLong("patId", patientId);
								bundle.put("patientPhone", patientPhone);
								// 去认证
								startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_CARD_AUTH.val(), bundle);
							}else if (v.getId() == R.id.patientDetailBtnTwo){
								showDeleteDialog(R.string.wellebex_patient_detail_delete_unauth_toast);
							}
						}
					});
			//提示
			showAuthHint(true);
		}else if ("3".equals(psvFlag)){
			// Flag "3" hides the QR section, clears the card text and offers delete only, with the
			// toolbar refresh enabled.
			patIdCodeView.setVisibility(View.GONE);
			patIdQrCodeLayout.setVisibility(View.GONE);
			patIdCodeTxt.setVisibility(View.GONE);
			refreshAccId();
			setStatusVisible(false);
			patientDetailTvCard.setText("");
			patientDetailTvCardName.setText("");
			//按钮
			setButtons(0,R.string.wellebex_patient_detail_delete_btn,new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					if (v.getId() == R.id.patientDetailBtnTwo){
						showDeleteDialog(R.string.wellebex_patient_detail_delete_toast);
					}
				}
			});
			//没有提示
			showAuthHint(false);
			//刷新栏
			setupToolbar();
		}else{
			// This branch also covers a null or unknown flag. setButtons below sets the first
			// button's visibility again from its string id.
			if (messageFlag){
				patientDetailBtnOne.setVisibility(View.GONE);
			}else {
				patientDetailBtnOne.setVisibility(View.VISIBLE);
			}
			patIdCodeView.setVisibility(View.GONE);
			patIdQrCodeLayout.setVisibility(View.GONE);
			patIdCodeTxt.setVisibility(View.GONE);
			refreshAccId();
			setStatusVisible(false);
			//按钮
			setButtons(messageFlag ? 0 : R.string.wellebex_patient_detail_bind_btn, R.string.wellebex_patient_detail_delete_btn, new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					if (v.getId() == R.id.patientDetailBtnOne){
						// Binding first asks the server which add flow applies; see checkAddType.
						checkAddType();
					}else if(v.getId() == R.id.patientDetailBtnTwo){
						showDeleteDialog(R.string.wellebex_patient_detail_delete_unbind_toast);
					}
				}
			});
			//没有提示
			showAuthHint(false);
		}
	}

	/**
	 * 删除弹窗
	 */
	private void showDeleteDialog(int stringId){
		// Only the positive button deletes; cancel or dismiss does nothing.
		new MaterialDialog.Builder(this)
				.theme(Theme.LIGHT)
				.content(stringId)
				.positiveText(android.R.string.ok)
				.negativeText(android.R.string.cancel)
				.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
				.negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						deletePatient();
					}
				})
				.show();
	}

	/**
	 * 安全流程刷新按钮
	 */
	private void setupToolbar(){
		// Set only by the "Y" and "3" branches. Once set it is not cleared, so the refresh item
		// keeps working after the flag changes.
		wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				// Only the refresh item is handled; returning false for every item lets other menu
				// handling proceed.
				if (menuItem.getItemId() == R.id.toolbarRefreshBtn) {
						//跟后台统一的更新
						showProgress(PatientDetailActivity.this);

						PatientRequests.updatePatientHisInfo(PatientDetailActivity.this, String.valueOf(patientId), new IHttpRequestListener<PatientHisUpdateRes>() {

							@Override
							public void onSuccess(PatientHisUpdateRes result, List<PatientHisUpdateRes> results, String extra) {
								dismissProgress();

								if (null != result) {
									// The cached fields are overwritten, so later bind, relation
									// and authenticate screens receive the updated values.
									patientPhone = result.getPhoneNo();
									patientAccId = result.getAccessPatId();
									cardNumber = result.getHosPatCardNo();
									patientIdCard = result.getCardNo();
									patientName = result.getPatientName();
									psvFlag = result.getPsvFlag();
									// canDelete is recomputed before refreshByPsvFlag below, which
									// decides from it whether the delete button shows.
									canDelete = !StringUtils2.isEmpty(result.getIsDelete()) &&  "Y".equals(result.getIsDelete());

									patientDetailTvName.setText(result.getPatientName());
									patientDetailTvIdCard.setText(DataMaskUtil
											.maskIdCard(result.getCardNo()));
									patientDetailTvPhone.setText(DataMaskUtil
											.maskPhone(result.getPhoneNo()));
									refreshAccId();
									// The card number text changes only when the response has one,
									// so an empty value keeps the old text. A StringHolder with
									// the id is then posted to other subscribers, and the flag
									// logic reruns to rebuild the buttons.
									if (!StringUtils2.isEmpty(result.getHosPatCardNo())){
										patientDetailTvCard.setText(result.getHosPatCardNo());
									}
									//通知患者信息已更新
									EventBus.getDefault().post(new StringHolder(String.valueOf(patientId)));
									//刷新相关状态及按钮
									refreshByPsvFlag();
								}
							}

							@Override
							public void onFail(String result, String extra) {
								dismissProgress();
							}
						});
				}
				return false;
			}
		});
	}

}
