/*
 * Shows one patient's details and the hospital account linked to them, and lets the user link an
 * account, verify an unverified one, refresh the phone number or delete the patient.
 * renderContentView fills the header from the passed JSON and then fires two independent GET
 * requests: one fetches the patient detail that decides whether deletion is offered, the other
 * fetches the linked cards and picks which layout to show. Each response may arrive DES-encrypted
 * in rtnObj when encStatus is true; it is then decrypted with a key read from preferences. Child
 * screens return through onActivityResult, which reloads the card list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.CardData;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected through the vs holder; renderContentView must run before any handler, since
 * every request reads patient.
 */
@SuppressLint("NewApi")
@InjectLayer(value = R.layout.activity_manager_patient_card_list, parent = R.id.layout_main)
public class ManagerPatientCardListActivity extends HsBaseActivity {

	/**
	 * Static handle to the live screen so other code can reach it; set in renderContentView and
	 * cleared in onDestroy.
	 */
	public static ManagerPatientCardListActivity instance;
	/**
	 * Patient built from the incoming content; its patId keys every request this screen sends.
	 */
	private PatientDataNew patient;
	private List<CardData> cardList;

	/**
	 * Entry point called by the base activity with the content JSON; the header is filled
	 * synchronously, while the delete option and card area only settle when their requests answer.
	 */
	@Override
	public void renderContentView(Bundle arg0, JSONObject contentObj) {

		JSONObject jsonObject = CommonManager.parseToData(contentObj);
		patient = new PatientDataNew(jsonObject);
		instance = this;
		if (patient != null) {
			String p_relative = "";
			// Relation code 0 is the patient themself and 1 to 5 are family or other kinds; any
			// other code leaves the label empty after the name.
			if (patient.getRelation() == 0) {
				p_relative = "本人";
			} else {
				switch (patient.getRelation()) {
				case 1:
					p_relative = "子女";
					break;
				case 2:
					p_relative = "父母";
					break;
				case 3:
					p_relative = "夫妻";
					break;
				case 4:
					p_relative = "亲戚";
					break;
				case 5:
					p_relative = "其他";
					break;
				}
			}
			vs.p_name.setText(patient.getPatientName() + "   " + p_relative);
			/* 隐藏身份证号码阿中间位数 保留前三和后四 */
			String substrindex = patient.getCardNo().substring(3,
					patient.getCardNo().length() - 4);
			// Masks the ID card number by keeping the first three and last four characters, so the
			// number must be at least seven long or substring throws; e.g. "123456789012345678"
			// cuts "45678901234" and shows "123*****5678".
			vs.p_id.setText("身份证号: "
					+ patient.getCardNo().replace(substrindex, "*****"));
			vs.p_phone.setText("手机号码: " + patient.getPhoneNo());
			vs.p_ID.setText("患者ID: " + patient.getAccessPatId());
			vs.p_address.setText("家庭地址: " + patient.getAddr());

			// Both requests go out at once and their callbacks may arrive in either order, as each
			// touches different views.
			showDelete();
			getCardList();
			vs.addPatinLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!ToolUtils.isFastDoubleClick()) {
						// Request code 35 marks the add-account screen; any RESULT_OK return
						// triggers a card list reload in onActivityResult.
						String intent = makeStyle(ManagerPatientCardAddActivity.class, mModuleType, "绑定医院帐号", "back", "返回", null, "提交");
						openActivityForResult(35, intent, patient.toJson().toString());
					}

				}
			});
		}

	}

	/**
	 * Loads the full patient record to learn whether deletion is allowed, and installs the delete
	 * button handler with a prompt that depends on verification state; failures only print or show
	 * a message, leaving the delete row as laid out.
	 */
	private void showDelete() {
		try {
			JSONObject param = new JSONObject();
			param.put("patId", patient.getPatId());
			String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_GETPATINT, param);
			CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity r) {
					if (r.isSuccessResult()) {
						boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
						String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
						String json = "";
						try {
							// Here an empty stored key falls back to the app config call before
							// decrypting.
							if (encStatus) {
								String result = PreferUtils.getPrefString(mThis, "keyvalue", "");
								if (null == result || TextUtils.isEmpty(result)) {
									result = CommonApiUpsendUtils.getAppConfig(mThis);
								}
								json = HsMedDes.decDes(rtnObj, result);
							} else {
								json = rtnObj;
							}

							/* 详情 */
							JSONObject jb = new JSONObject(json);
							final PatientDataNew data = new PatientDataNew(jb);
							// The server marks deletable patients with isDelete "1"; any other
							// value hides the delete row.
							if ("1".equals(data.getIsDelete())) {
								vs.deletePatinLayout.setVisibility(View.VISIBLE);
							} else {
								vs.deletePatinLayout.setVisibility(View.GONE);
							}

							vs.delete_patient.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!ToolUtils.isFastDoubleClick()) {
										// A verified patient ("Y") gets the warning that deletion
										// is limited to once a year; others get the unverified
										// prompt.
										if ("Y".equals(data.getPsvFlag())) {
											isDele("一年只能删一次，确定要删除该就诊人吗？");
										} else {
											isDele("确定要删除未认证的就诊人吗？");
										}
									}
								}
							});

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						MessageUtils.showMessage(mThis, r.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity r) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the linked hospital cards and switches between three states: verified card shown,
	 * unverified card shown with a tap to verify, or no card with the add row visible. The wait
	 * window opened here is closed on every path that reaches a branch.
	 */
	private void getCardList() {
		WaitWindow.open(mThis, "数据正在加载中...");

		JSONObject param = new JSONObject();
		try {
			param.put("patId", patient.getPatId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_LISTPATINTCARDS, param);
		CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

			// On a network error the screen falls back to the no-account state so the user can
			// still add one.
			@InjectHttpErr
			private void fail(ResponseEntity r) {
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				vs.cardinfo_layout.setVisibility(View.GONE);
				vs.cardinfo_layout2.setVisibility(View.GONE);
				vs.addPatinLayout.setVisibility(View.VISIBLE);
				WaitWindow.close();
			}

			@SuppressWarnings("unchecked")
			@InjectHttpOk
			private void success(ResponseEntity r) {
				if (r.isSuccessResult()) {
					boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
					String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
					Gson gson = new Gson();
					final List<PatientDataNew> list;
					// Unlike showDelete, no fallback is tried when the stored key is empty.
					if (encStatus) {
						String result = PreferUtils.getPrefString(mThis, "keyvalue", "");
						String json = HsMedDes.decDes(rtnObj, result);
						list = gson.fromJson(json, new TypeToken<List<PatientDataNew>>() {
						}.getType());
					} else {
						list = gson.fromJson(rtnObj, new TypeToken<List<PatientDataNew>>() {
						}.getType());
					}

					// Only the first card of the list is used; a null or empty list means the
					// patient has no account yet.
					if (list != null && list.size() >= 1) {
						vs.addPatinLayout.setVisibility(View.GONE);
						// psvFlag "Y" means the card is verified, so it is shown without a tap
						// action.
						if ("Y".equals(list.get(0).getPsvFlag())) {
							// 已认证
							vs.cardinfo_layout.setVisibility(View.VISIBLE);
							vs.cardinfo_layout2.setVisibility(View.GONE);
							vs.card_list_show_card.setText("卡号: " + list.get(0).getHosPatCardNo());
						} else {
							vs.cardinfo_layout.setVisibility(View.GONE);
							vs.cardinfo_layout2.setVisibility(View.VISIBLE);
							vs.card_list_show_card2.setText("卡号: " + list.get(0).getHosPatCardNo());
							// Tapping the unverified card opens the verification screen with
							// request code 36, passing the patient's phone and the first card's
							// identifiers.
							vs.cardinfo_layout2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									JSONObject json = new JSONObject();
									try {
										json.put("phoneNo", patient.getPhoneNo());
										json.put("patId", list.get(0).getPatId());
										json.put("hosPatCardType", list.get(0).getHosPatCardType());
										json.put("hosPatCardNo", list.get(0).getHosPatCardNo());
										json.put("defaultCardFlag", list.get(0).getDefaultCardFlag());
									} catch (JSONException e) {
										e.printStackTrace();
									}
									String title = patient.getPatientName() + "的账号认证";
									String intent = makeStyle(ManagerPatientCardAuthenticateActivity.class, mModuleType, title, "back", "返回", null, "取消");
									openActivityForResult(36, intent, json.toString());
								}
							});
						}
						WaitWindow.close();
					} else {// 没有账号
						vs.cardinfo_layout.setVisibility(View.GONE);
						vs.cardinfo_layout2.setVisibility(View.GONE);
						vs.addPatinLayout.setVisibility(View.VISIBLE);
						WaitWindow.close();
					}
				} else {
					MessageUtils.showMessage(mThis, r.getMessage());
					vs.cardinfo_layout.setVisibility(View.GONE);
					vs.cardinfo_layout2.setVisibility(View.GONE);
					vs.addPatinLayout.setVisibility(View.VISIBLE);
					WaitWindow.close();
				}
			}
		});
	}

	/**
	 * Routed here by the InjectBinder annotations; only the add-card text acts, and it opens the
	 * same add screen as the add row but without awaiting a result.
	 */
	private void click(View v) {
		if (v == vs.card_list_add_card) {
			if (!ToolUtils.isFastDoubleClick()) {
				String title = "绑定医院帐号";
				openActivity(makeStyle(ManagerPatientCardAddActivity.class, mModuleType, title, "back", "返回", null, "提交"), patient.toJson()
						.toString());
			}
		}
	}

	/**
	 * Holder whose fields are filled by the injection framework; the annotated ones also send
	 * their clicks to click.
	 */
	class Views {
		private TextView p_id;
		private TextView p_phone;
		private TextView p_ID;
		private TextView p_name;
		private TextView p_address;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView card_list_add_card;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView card_list_show_card;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView card_list_show_card2;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout card_list_patient_layout;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout cardinfo_layout;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout cardinfo_layout2;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout addPatinLayout;

		// 下面为删除就诊人
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout deletePatinLayout;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button delete_patient;

	}

	@InjectAll
	Views vs;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if it still points here, so a newer instance that already
		// replaced it is not wiped.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Any successful return reloads the card list; request code 10101 also carries an updated
	 * patient whose phone replaces the one shown and stored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == 10101 && data != null) {
					PatientDataNew resultData = (PatientDataNew) data
							.getSerializableExtra("data");
					vs.p_phone.setText("手机号码: " + resultData.getPhoneNo());
					patient.setPhoneNo(resultData.getPhoneNo());
					vs.p_phone.invalidate();
				}
				getCardList();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 确定删除
	 */
	private void isDele(String msg) {
		// Builds the delete confirmation dialog with the given prompt, stretched to the full
		// display width and closable by touching outside.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_normal_layout_isdelete, null);
		TextView alertTitle = (TextView) layout.findViewById(R.id.title);
		alertTitle.setText(msg);

		final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(layout);
		Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);

		WindowManager.LayoutParams lp = customDialog.getWindow().getAttributes();
		lp.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(lp);
		customDialog.show();
		// The positive button only closes the dialog.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		// The negative button is the one that closes the dialog and starts deletion.
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				// 做删除功能
				delteMeth();
			}
		});
	}

	/**
	 * 删除方法
	 */
	private void delteMeth() {
		// Sends a DELETE for this patId; on success the screen returns RESULT_OK and finishes so
		// the caller can refresh, otherwise it stays and shows the server message.
		JSONObject param = new JSONObject();
		try {
			param.put("patId", patient.getPatId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_DELETEPATINT, param);
		CloudUtils.sendDeleteRequest(url, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity r) {
				if (r.isSuccessResult()) {
					Intent i = new Intent();
					setResult(RESULT_OK, i);
					mThis.finish();
				} else {
					MessageUtils.showMessage(mThis, r.getMessage());
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity r) {
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
			}
		});
	}

	/**
	 * The title bar's right button asks the server to refresh this patient's phone number, posting
	 * the same patId JSON that is also used to build the URL.
	 */
	@Override
	protected void clickRightButton(View v) {
		super.clickRightButton(v);
		WaitWindow.open(mThis, "正在更新...");
		JSONObject param = new JSONObject();
		try {
			param.put("patId", patient.getPatId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_UPDATEPHONE, param);
		CloudUtils.sendPostRequest(url, param, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity r) {
				if (r.isSuccessResult()) {
					boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
					String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
					String json = "";
					if (encStatus) {
						String result = PreferUtils.getPrefString(mThis, "keyvalue", "");
						json = HsMedDes.decDes(rtnObj, result);
					} else {
						json = rtnObj;
					}
					try {
						JSONObject jsonObject = new JSONObject(json);
						String phoneNo = JsonUtils.getStr(jsonObject, "phoneNo");
						// An empty or missing phoneNo in the reply leaves the shown number
						// unchanged.
						if (!TextUtils.isEmpty(phoneNo)) {// 不为空
							vs.p_phone.setText("手机号码: " + phoneNo);
						}

						WaitWindow.close();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					MessageUtils.showMessage(mThis, r.getMessage());
					WaitWindow.close();
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity r) {
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				WaitWindow.close();
			}

		});
	}

}
