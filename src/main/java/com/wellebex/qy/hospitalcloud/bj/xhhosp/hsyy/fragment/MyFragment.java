/*
 * Runs the signed-in user's personal-center screen. onCreateView inflates the layout and binds the
 * menu rows and the sign-out button to the shared onClick. When UserManager reports a signed-in
 * user, it also fetches recommendation data, which fills recCode and myRecommendUser and shows or
 * hides the recommend row. onClick picks a branch by the clicked view. Most rows open a titled
 * activity through mParent, but the knowledge and recommend rows first send a GET request and open
 * their screen only from its success callback. Sign-out goes through a confirmation dialog that
 * clears the stored session and returns to the sign-in screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegisterRecordListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia.KnowledgeArticleListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.ShareRecommendActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientListDetailActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.MyDoctorListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserPersonalActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSafecenterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心。
 *
 */
public class MyFragment extends HsBaseFragment implements View.OnClickListener{

	private RelativeLayout lytPatient;    //就诊人管理
	private Button btnSignout;
	private RelativeLayout lytPersonal;  //个人信息
	private RelativeLayout lytFriends;   //我的好友
	private RelativeLayout lytKnowledge; //我的知识库
	private RelativeLayout lytReport;    //检查检验报告
	private RelativeLayout lytRecord;    //预约记录
	private RelativeLayout lytDoctor;    //我的医生
	private RelativeLayout saftcenterLayout;  //安全中心

	/**
	 * This row is hidden when getRecommendData reports no code and a zero count; clicking it
	 * fetches the invite barcode and opens the share screen.
	 */
	private RelativeLayout myRecommendLayout;
    /**
     * Right-hand text of the recommend row, set from myRecommendUser when recommendation data
     * arrives.
     */
    private TextView fragment_my_recommend_right_txt;
	/**
	 * Count of users recommended, from the last getRecommendData response; a value of zero or
	 * below shows no count text.
	 */
	private int myRecommendUser;
	/**
	 * Recommend code filled by getRecommendData; it is copied into the share screen's JSON, so it
	 * stays unset until that fetch succeeds.
	 */
	private String recCode;

	/**
	 * Compares v by identity with each stored view, so a view that matches no branch is ignored;
	 * each branch drops a click that ToolUtils.isFastDoubleClick flags as a rapid repeat.
	 */
	@Override
	public void onClick(View v) {

		if(v == btnSignout){
			if(!ToolUtils.isFastDoubleClick()){
				logout();
			}
		}else if(v == lytPersonal){
			if(!ToolUtils.isFastDoubleClick()){
				// makeStyle packs the target screen's title, back action and back label; the
				// second openActivity argument carries a JSON string for the target, null here.
				mParent.openActivity(mParent.makeStyle(UserPersonalActivity.class, 1, "个人信息", "back", "返回", null, null), null);
			}
		}else if(v == saftcenterLayout){
			if(!ToolUtils.isFastDoubleClick()){
				mParent.openActivity(mParent.makeStyle(UserSafecenterActivity.class, 1, "安全中心", "back", "返回", null, null), null);
			}
		}else if (v == lytPatient) {
			if (!ToolUtils.isFastDoubleClick()) {
				// The patient management screen receives {"type":1} as its JSON argument.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mParent.openActivity(mParent.makeStyle(ManagerPatientListDetailActivity.class, 1, "就诊人管理", "back", "返回", null, null), jsonObject.toString());
			}

		}
		else if (v == lytRecord) {
			if (!ToolUtils.isFastDoubleClick()) {
				mParent.openActivity(mParent.makeStyle(RegisterRecordListActivity.class, 1, "预约记录", "back", "返回", null, null), null);
			}
		}else if(v == lytKnowledge){
			if (!ToolUtils.isFastDoubleClick()) {
				try {
					// Requests the saved knowledge list with empty parameters; the list screen
					// opens only from the success callback and receives the whole response JSON.
					final String reqUrl = UrlConfig.getRequestUrl(mParent, RequestConstants.REQUEST_MY_KB_STORES_LIST, new JSONObject());
					CloudUtils.sendGetRequest(reqUrl, false, mParent, new JsonResultHandler() {
						/**
						 * @category 请求成功回调
						 */

						@InjectHttpOk
						private void success(
								ResponseEntity entity) {
							System.out.println(entity);
							if (entity.isSuccessResult()) {
								mParent.openActivity(mParent.makeStyle(KnowledgeArticleListActivity.class, 1, "我的收藏", "back", "返回", null, null), entity.getResponse().toString());
							} else {
								// A response that arrives but reports failure shows the server's
								// message instead of opening the list.
								MessageUtils.showMessage(mParent, entity.getMessage());
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							// A transport failure shows a fixed network-error message and also
							// reports the URL and error message through CommonApiUpsendUtils.
							MessageUtils.showMessage(mParent, "网络请求失败");
							CommonApiUpsendUtils.sendExceptionToServer(mParent, reqUrl, entity.getMessage());
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else if(v == lytDoctor){
			if(!ToolUtils.isFastDoubleClick()){
				mParent.openActivity(mParent.makeStyle(MyDoctorListActivity.class, 1, "我的医生", "back", "返回", null, null), null);
			}
		}else if(v == myRecommendLayout){

			// Same double-click guard as the other rows, written as an early return.
			if(ToolUtils.isFastDoubleClick()){
				return;
			}
			try {
				JSONObject params = new JSONObject();
				// A missing user id is sent as a single space, so the usId key is always present.
				if(UserManager.getUserId(mParent)!=null){
					params.put("usId",UserManager.getUserId(mParent));
				}else {
					params.put("usId"," ");
				}
				params.put("hosId",AppConfig.getHospitalID(mParent));
				params.put("os","Android");
				params.put("versionType","0");
				// The invite-barcode URL is built directly from the configured host and port, not
				// through UrlConfig, with params as the query.
				CloudUtils.sendGetRequest("http://" + AppConfig.getHost(mParent) + ":" + AppConfig.getPort(mParent) + "/med-cloud/inviteFriend/barcode", params, false, mParent, new JsonResultHandler() {
					/**
					 * @category 请求成功回调
					 */

					@InjectHttpOk
					private void success(ResponseEntity entity) {
						System.out.println(entity);
						if (entity.isSuccessResult()) {
							try {
								JSONObject json = entity.getResponse();
								// The share screen opens only when the transport reports success
								// and the body's result flag is true; a missing flag counts as
								// false.
								boolean bRet = JsonUtils.getBoolean(json, "result", false);
								if (bRet && json != null) {
									try {
										// recCode comes from the field that getRecommendData
										// filled, not from this response.
										json.put("recCode", recCode);
										json.put("appId", "YOUR_WECHAT_APP_ID");
									} catch (JSONException e) {
										e.printStackTrace();
									}

									mParent.openActivity(mParent.makeStyle(ShareRecommendActivity.class, 1, "我的推荐码", "back", "返回", null, null), json.toString());
								} else {
									MessageUtils.showMessage(mParent,"获取邀请二维码失败！");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							MessageUtils.showMessage(mParent, entity.getMessage());
						}
					}

					@InjectHttpErr
					private void fail(ResponseEntity entity) {
						MessageUtils.showMessage(mParent, entity.getMessage());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// mParent is set here from the hosting activity, and every click handler and request
		// callback uses it, so they depend on onCreateView having run.
		View view = inflater.inflate(R.layout.fragment_my, container,false);
		mParent = (HsBaseActivity) getActivity();

		try {
			lytPatient = (RelativeLayout) view.findViewById(R.id.fragment_my_patient_layout);  //就诊人管理
			lytFriends = (RelativeLayout) view.findViewById(R.id.fragment_my_friends_layout);   //我的朋友
			lytPersonal = (RelativeLayout) view.findViewById(R.id.fragment_my_personal_layout); //个人信息
			lytRecord = (RelativeLayout) view.findViewById(R.id.fragment_my_record_layout);     //预约记录
			lytKnowledge = (RelativeLayout) view.findViewById(R.id.fragment_my_knowledge_layout); //我的知识库
			lytDoctor = (RelativeLayout) view.findViewById(R.id.fragment_my_doctor_layout);      //我的医生
			lytReport = (RelativeLayout) view.findViewById(R.id.fragment_my_report_layout);      //检查检验报告
			saftcenterLayout = (RelativeLayout) view.findViewById(R.id.safecenter_my_personal_layout);   //安全中心
			myRecommendLayout = (RelativeLayout) view.findViewById(R.id.fragment_my_recommend_layout);
			fragment_my_recommend_right_txt = (TextView) view.findViewById(R.id.fragment_my_recommend_right_txt);
			btnSignout  = (Button) view.findViewById(R.id.fragment_my_signout_button);                                //退出登录
			// The recommend fetch runs only for a signed-in user; otherwise this method leaves the
			// recommend row's visibility unchanged.
			if(UserManager.isSignin(mParent)){
				getRecommendData();
			}
			saftcenterLayout.setOnClickListener(this);
			lytFriends.setOnClickListener(this);
			lytPersonal.setOnClickListener(this);
			lytRecord.setOnClickListener(this);

			// The patient row is made visible and clickable in code, whatever the layout says.
			lytPatient.setVisibility(View.VISIBLE);
			lytPatient.setClickable(true);
			lytPatient.setOnClickListener(this);

			lytKnowledge.setOnClickListener(this);
			lytDoctor.setOnClickListener(this);
			myRecommendLayout.setOnClickListener(this);

			lytReport.setOnClickListener(this);
			btnSignout.setOnClickListener(this);
			//退出登录按钮字体白色
			btnSignout.setTextColor(getResources().getColor(R.color.white_bg));
		} catch (Exception e) {
		}
		return view;
	}

	//退出登录
	private void logout(){
		LayoutInflater inflater = (LayoutInflater) mParent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_normal_layout_logout, null);
		TextView view = (TextView)layout.findViewById(R.id.title);
		final Dialog customDialog = new Dialog(mParent,R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉dialog的titlebar
		customDialog.setContentView(layout);
		customDialog.setCanceledOnTouchOutside(true);  //设置手机屏幕其他地方点击取消
		// In this layout, positiveButton only dismisses the dialog and negativeButton performs the
		// sign-out.
		Button cancelBtn = (Button)layout.findViewById(R.id.positiveButton);
		Button surelBtn = (Button)layout.findViewById(R.id.negativeButton);

		// The dialog takes the full display width and wraps its height; the edited attributes take
		// effect only when written back with setAttributes.
		WindowManager.LayoutParams params=customDialog.getWindow().getAttributes();
		params.width=mParent.getWindowManager().getDefaultDisplay().getWidth();  //dialog宽度与屏幕同宽

		params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(params);
		customDialog.show();

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();

			}
		});

		surelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				// Clears the session in order: sign out, reset user type to 1, blank the stored
				// password, clear the signed-in flag. It then opens the sign-in screen and
				// finishes the hosting activity.
				UserManager.userSignout(mParent);
				UserManager.setUserType(mParent, 1);
				UserManager.setPassword(mParent, "");
				UserManager.setUserSignin(mParent, false);
				mParent.openActivity(mParent.makeStyle(UserSigninActivity.class, 1, "用户登录", "back", "返回", null, null), null);
				mParent.finish();
			}
		});

	}

	/**
	 * 获取推荐数据
	 */
	private void getRecommendData() {
		JSONObject urlParam = new JSONObject();
		// Uses getNewRequestUrl, unlike the other requests here; an exception while sending is
		// reported to the server along with the URL.
		final String reqUrl = UrlConfig.getNewRequestUrl(mParent, RequestConstants.REQUEST_USER_GETRECOMMENDDATA, urlParam);
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mParent, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					if(entity.isSuccessResult()){
						String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
						JSONObject jsonObject = null;
						// When encStatus is true, rtnObj is encrypted and is decrypted with the
						// key stored in preferences under keyvalue before parsing.
						boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
						try {
							if (encStatus){
								String keyStr = PreferUtils.getPrefString(mParent, "keyvalue", "");
								rtnObj = HsMedDes.decDes(rtnObj,keyStr);
							}
							jsonObject = new JSONObject(rtnObj);
							recCode = JsonUtils.getStr(jsonObject,"recCode");
							myRecommendUser = JsonUtils.getInt(jsonObject, "myRecommendUser");
							// Example: a count of 0 with an empty code hides the row; a count of 3
							// shows it with the text 已成功推荐3人; a count of 0 with a code shows it
							// with empty text.
							if(myRecommendUser == 0 && TextUtils.isEmpty(recCode)){
								myRecommendLayout.setVisibility(View.GONE);
								return;
							}
							myRecommendLayout.setVisibility(View.VISIBLE);
							String showStr = (myRecommendUser<=0) ? "": "已成功推荐"+myRecommendUser+"人";
							fragment_my_recommend_right_txt.setText(showStr);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Failures are silent, and the row keeps whatever visibility it already had.
				@InjectHttpErr
				private void fail(ResponseEntity entity) {
				}
			});
		} catch (Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(mParent, reqUrl, e.getMessage());
		}
	}
}
