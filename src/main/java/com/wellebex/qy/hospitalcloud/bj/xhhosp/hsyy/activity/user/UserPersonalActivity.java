/*
 * Shows and edits the signed-in user's profile. On render it fetches the user record, decrypts it
 * when the response sets encStatus, fills the text rows, then asks for the avatar URL and either
 * downloads the image or falls back to a default picked by sex. Row clicks open ModifyActivity for
 * nickname, address or company, or open a sex dialog that posts the change directly; editor
 * results come back through onActivityResult, which updates plData and posts the profile. Avatar
 * changes go from gallery or camera, through an optional system crop, to a downscaled PNG in
 * external storage that is uploaded. plData is the in-memory profile that the edit paths read and
 * update, and mAvatarUploaded stops a real avatar from being replaced by the default.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.PersonalNewData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.dialog.SexDialog;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.XCloudUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.loopj.android.http.RequestParams;
import com.medutilities.CommonUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.medutilities.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description: 个人信息
 * 
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_user_personal)
public class UserPersonalActivity extends HsBaseActivity {
	
	private static final String LOG_TAG = UserPersonalActivity.class.getSimpleName();
	/**
	 * Request codes for startActivityForResult and openActivityForResult; onActivityResult
	 * dispatches on them, so each value must stay distinct.
	 */
	private static int REQUEST_CODE_GET_IMAGE = 1;
	private static int REQUEST_CODE_CAPTURE = 2;
	private static int REQUEST_CROP_IMAGE = 3;
	private static int REQUEST_PERSONAL_INFO = 4;
	
	/**
	 * Filled by the framework's injection. The fields marked with InjectBinder send their clicks
	 * to click(View), whose switch uses ids named like these fields.
	 */
	@InjectAll
	Views vs;

	/**
	 * Profile loaded in renderContentView. It stays null until that load parses, and the sex
	 * dialog and the editor-result branch of onActivityResult do nothing while it is null.
	 */
	private PersonalNewData plData = null;
	/**
	 * Set once a server avatar has been shown or an upload has been accepted. While it is false, a
	 * successful sex change redraws the default avatar for the new sex.
	 */
	private boolean mAvatarUploaded = false;
	/**
	 * Fixed temporary files in external storage: the camera output, the crop output and the
	 * downscaled upload copy. deleteTempImages removes all three once an upload gets a server
	 * response.
	 */
	private String mCapturedImagePath = Environment.getExternalStorageDirectory() + "/hs_captured.png";
	private String mCroppedImagePath = Environment.getExternalStorageDirectory() + "/hs_cropped.png";
	private String mScaledImagePath = Environment.getExternalStorageDirectory() + "/hs_scaled.png";
	
	class Views {
		public ImageView imgUser;
		public TextView txtNickname;
		public TextView txtSex;
		public TextView txtPhone;
		public TextView txtAddress;
		public TextView txtCompany;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytMyAvatar;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytNickname;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytSex;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytPhone;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytAddress;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public RelativeLayout lytCompany;
	}

	/**
	 * Called by the base activity to build the screen. The setEditable calls make the nickname,
	 * sex and avatar rows clickable only for user type 1; the phone, address and company rows are
	 * not passed, so they keep the clickability set in the layout.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject intent) {
		setEditable(vs.lytNickname, R.id.user_personal_nickname_arrow);
		setEditable(vs.lytSex, R.id.user_personal_sex_arrow);
		setEditable(vs.lytMyAvatar, null);

		// The wait window is closed on every exit from the request: success, HTTP error and a
		// thrown exception.
		WaitWindow.open(mThis, "数据正在加载中...");
		String userID = UserManager.getUserId(mThis);
		
		JSONObject urlParam = new JSONObject();
		try {
			urlParam.put("usId", userID);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_GETUSERINFO, urlParam);
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity re) {
					WaitWindow.close();
					if (re.isSuccessResult()) {
						// rtnObj holds the profile as a JSON string, encrypted when encStatus is
						// true. The key comes from the 'keyvalue' preference, or from
						// CommonApiUpsendUtils.getAppConfig when that preference is empty.
						boolean encStatus = JsonUtils.getBoolean(re.getResponse(), "encStatus");
						String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
						String keyConfig = null;
						try {
							if (encStatus) {
								String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
								if (key == null || TextUtils.isEmpty(key)) {
									key = CommonApiUpsendUtils.getAppConfig(mThis);
								}
								keyConfig = HsMedDes.decDes(rtnObj, key);
							} else {
								keyConfig = rtnObj;
							}
							JSONObject jsonData = new JSONObject(keyConfig);
							plData = new PersonalNewData(jsonData);
							if (plData != null) {
								vs.txtNickname.setText(plData.getNickname());
								// Sex 1 shows 男; any other value, including -1, shows 女.
								vs.txtSex.setText((1 == plData.getSex()) ? "男" : "女");
								// Falls back to the phone stored by UserManager when the profile
								// has no mobilePhone.
								vs.txtPhone
										.setText((null != plData.getMobilePhone())
												&& !TextUtils.isEmpty(plData.getMobilePhone()) ? plData.getMobilePhone() : UserManager
												.getPhone(mThis));
								vs.txtAddress.setText(plData.getAddress());
								vs.txtCompany.setText(plData.getCompany());
							}
							// The avatar is requested only after the profile is parsed, so
							// setDefaultAvatar can choose by plData's sex. It is also requested
							// after a parse failure, when plData may still be null and no default
							// is drawn.
							requestAvatar();
						} catch (Exception e) {
							e.printStackTrace();
							MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
							requestAvatar();
						}
					} else {
						// A non-success result shows the server message and skips the avatar
						// request entirely.
						MessageUtils.showMessage(mThis, re.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					WaitWindow.close();
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
							getResources().getString(R.string.request_fail));

				}
			});
		} catch (Exception e) {
			WaitWindow.close();
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
		}
	}

	/**
	 * Click target for every row bound in Views. Each branch ignores taps that
	 * ToolUtils.isFastDoubleClick flags as repeats.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.lytMyAvatar:
			if (!ToolUtils.isFastDoubleClick()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.avatar_dialog_title);
				builder.setItems(R.array.avatar_dialog_items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Item order follows R.array.avatar_dialog_items: index 0 picks from the
						// gallery and index 1 takes a photo.
						case 0:
							// 相册
							Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
							getImageIntent.setType("image/*");
							UserPersonalActivity.this.startActivityForResult(getImageIntent, REQUEST_CODE_GET_IMAGE);
							break;

						case 1:
							// 相机
							Intent captureIntent = new Intent();
							captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes its photo to mCapturedImagePath, so capture needs
							// external storage; without it only a toast is shown.
							if (CommonUtils.isExternalStorageAvailable()) {
								captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(mCapturedImagePath)));
								captureIntent.putExtra("return-data", true);
								UserPersonalActivity.this.startActivityForResult(captureIntent, REQUEST_CODE_CAPTURE);
							} else {
								Toast.makeText(UserPersonalActivity.this, R.string.external_storage_alert,
										Toast.LENGTH_LONG).show();
							}
							break;
						}
					}
				}).show();
			}
			break;
		case R.id.lytNickname:
			if (!ToolUtils.isFastDoubleClick()) {
				try {
					JSONObject jsonData = new JSONObject();
					// result_type tells ModifyActivity which field to edit: 2 for nickname, 5 for
					// address, 6 for company. onActivityResult reads the same number back as
					// resultCode to pick the row to refresh.
					jsonData.put("result_type", 2);
					jsonData.put("result_data", plData.toJson());
					this.openActivityForResult(REQUEST_PERSONAL_INFO,
							makeStyle(ModifyActivity.class, mModuleType, "更改昵称", "back", "返回", null, "保存"),
							jsonData.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.lytSex:
			// The dialog is built from plData to show the current sex, so it does not open before
			// the profile has loaded.
			if (!ToolUtils.isFastDoubleClick() && plData != null) {
				final SexDialog dlgSex = new SexDialog(this, plData.toJson());
				dlgSex.setOnSexChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The man button maps to 1 and any other checked id maps to 0, matching
						// the 1/0 used by txtSex and setDefaultAvatar.
						final int sex = (R.id.dialog_sex_man_button == checkedId) ? 1 : 0;
						// Picking the sex that is already stored sends nothing and only closes the
						// dialog.
						if (sex != plData.getSex()) {
							JSONObject urlParam = new JSONObject();
							final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_UPDATEUSERINFO, urlParam);
							try {
								// Edits a copy, so plData keeps the old sex until the server
								// confirms the change.
								final PersonalNewData newData = new PersonalNewData(plData);
								newData.setSex(sex);
								JSONObject jsonObj = new JSONObject();
								jsonObj.put("usId", newData.getUsId());
								jsonObj.put("hosId", newData.getHosId());
								jsonObj.put("mobilePhone", newData.getMobilePhone());
								jsonObj.put("isMarriage", (-1 == newData.getIsMarriage()) ? 1:newData.getIsMarriage());
								jsonObj.put("sex", (-1 != newData.getSex()) ? newData.getSex() : 1);
								jsonObj.put("nickname", newData.getNickname());
								jsonObj.put("company", newData.getCompany());
								jsonObj.put("address", newData.getAddress());
								CloudUtils.sendPostRequest(reqUrl, newData.toJson(), false, mThis,
										new JsonResultHandler() {

									@InjectHttpOk
									private void success(ResponseEntity re) {
										System.out.println(re);
										// 服务器返回参数支持加密.
										String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
										if (re.isSuccessResult()) {
											boolean encStatus = JsonUtils.getBoolean(re.getResponse(),
													"encStatus");
											String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
											if (!TextUtils.isEmpty(rtnObj)) {

												String keyConfig = null;
												if (encStatus) {
													keyConfig = HsMedDes.decDes(rtnObj, key);
												} else {
													keyConfig = rtnObj;
												}

												// Only an rtnObj that reads exactly 'true' after
												// decryption counts as saved; anything else leaves
												// both the label and plData unchanged.
												if ("true".equals(keyConfig)) {
													vs.txtSex.setText((1 == newData.getSex()) ? "男" : "女");
													plData.setSex(newData.getSex());
												}
											}

											// After any successful result, redraws the default
											// avatar for the possibly new sex, unless a real
											// avatar is already shown.
											if (!mAvatarUploaded) {
												setDefaultAvatar();
											}
										} else {
											MessageUtils.showMessage(mThis, re.getMessage());
										}
									}

									@InjectHttpErr
									private void fail(ResponseEntity re) {
										MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
										CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
												re.getMessage());
									}

										});
							} catch (Exception e) {
								CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
							}
						}

						// Dismissed whether or not a request was sent; any request finishes later
						// in its own handler.
						dlgSex.dismiss();
					}
				});
				dlgSex.show();
			}
			break;
		case R.id.lytCompany:
			if (!ToolUtils.isFastDoubleClick()) {
				try {
					JSONObject jsonData = new JSONObject();
					// Same protocol as the nickname row, with 6 selecting the company field.
					jsonData.put("result_type", 6);
					jsonData.put("result_data", plData.toJson());
					this.openActivityForResult(REQUEST_PERSONAL_INFO,
							makeStyle(ModifyActivity.class, mModuleType, "更改公司", "back", "返回", null, "保存"),
							jsonData.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.lytAddress:
			if (!ToolUtils.isFastDoubleClick()) {
				try {
					JSONObject jsonData = new JSONObject();
					// Same protocol as the nickname row, with 5 selecting the address field.
					jsonData.put("result_type", 5);
					jsonData.put("result_data", plData.toJson());
					this.openActivityForResult(REQUEST_PERSONAL_INFO,
							makeStyle(ModifyActivity.class, mModuleType, "更改地址", "back", "返回", null, "保存"),
							jsonData.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Removes whichever of the three temporary images exist. Missing files are skipped, and the
	 * result of each delete is ignored.
	 */
	private void deleteTempImages() {
		File eLFile = new File(mCapturedImagePath);
		if (eLFile.exists()) {
			eLFile.delete();
		}
		eLFile = new File(mCroppedImagePath);
		if (eLFile.exists()) {
			eLFile.delete();
		}
		eLFile = new File(mScaledImagePath);
		if (eLFile.exists()) {
			eLFile.delete();
		}
	}

	/**
	 * XCloudUtils reports success with text that this handler uses as a local file path: it stores
	 * the path under the 'headimage' preference and decodes it into imgUser. A download failure
	 * draws the default avatar, while a file that cannot be decoded leaves the view unchanged.
	 */
	private void downloadAvatar(String fileUrl) {
		XCloudUtils.downloadImage(this, fileUrl, new TextResultHandler() {
			@Override
			protected void onFailure(int statusCode, String errText) {
				LogUtils.logInfo(LOG_TAG, "downloadImage failed!");
				setDefaultAvatar();
			}

			@Override
			protected void onSuccess(int statusCode, String text) {
				PreferUtils.setPrefString(mThis, "headimage", text);
				Bitmap bitmap = ImageUtils.decodeBitmapFromImageFile(text);
				if (bitmap != null) {
					vs.imgUser.setImageBitmap(bitmap);
					mAvatarUploaded = true;
				}
				LogUtils.logInfo(LOG_TAG, "downloadImage successful! filename=" + text);
			}
		});
	}

	/**
	 * Returns the integer sample size that brings the longer side down to about 180 pixels; if
	 * neither side is over 180, the result is 1. Example: 720x1280 gives scale 180/1280 =
	 * 0.140625, and 1/scale = 7.11 truncates to 7. Because truncation rounds down, the result can
	 * stay slightly above 180 (1280/7 ≈ 183).
	 */
	private int getFitinScaleFactor(int image_w, int image_h) {
		int scaleFacor = 1;

		if ((image_w > 180) || (image_h > 180)) {
			float scale;

			if (image_w < image_h)
				scale = (float) 180 / (float) image_h;
			else
				scale = (float) 180 / (float) image_w;

			scaleFacor = (int) (1 / scale);
		}

		return scaleFacor;
	}

	/**
	 * Handles editor results under REQUEST_PERSONAL_INFO, plus gallery, camera and crop results.
	 * Camera and crop results are let in without an Intent because their output is written to the
	 * fixed files rather than returned in data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null || requestCode == REQUEST_CODE_CAPTURE || requestCode == REQUEST_CROP_IMAGE) {
			if (requestCode == REQUEST_PERSONAL_INFO) {
				if (plData != null) {
					try {
						Bundle bundle = data.getExtras();
						// resultCode 3 carries only a new phone string and is applied locally,
						// with no request. Any other code carries the full edited profile as JSON.
						if (3 == resultCode) {
							String strPhone = bundle.getString("result_data");
							if (strPhone != null) {
								plData.setMobilePhone(strPhone);
								vs.txtPhone.setText(strPhone);
							}
						} else {
							String strData = bundle.getString("result_data");
							JSONObject jsonData = new JSONObject(strData);
							final PersonalNewData newData = new PersonalNewData(jsonData);
							// All editable fields are copied into plData before the request, so
							// the in-memory profile shows the edit even if saving fails. The
							// labels change only on a confirmed save.
							plData.setMobilePhone(newData.getMobilePhone());
							plData.setNickname(newData.getNickname());
							plData.setSex(newData.getSex());
							plData.setAddress(newData.getAddress());
							plData.setCompany(newData.getCompany());
							
							JSONObject urlParam = new JSONObject();
							final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_UPDATEUSERINFO, urlParam);
							// resultCode is captured because the handler runs later, where it
							// picks the row to refresh.
							final int result = resultCode;
							JSONObject jsonObj = new JSONObject();
							jsonObj.put("usId", newData.getUsId());
							jsonObj.put("hosId", newData.getHosId());
							jsonObj.put("mobilePhone", newData.getMobilePhone());
							// A value of -1 for isMarriage or sex is sent as 1; any other value is
							// sent unchanged.
							jsonObj.put("isMarriage", (-1 == newData.getIsMarriage()) ? 1:newData.getIsMarriage());
							jsonObj.put("sex", (-1 == newData.getSex()) ? 1:newData.getSex());
							jsonObj.put("nickname", newData.getNickname());
							jsonObj.put("company", newData.getCompany());
							jsonObj.put("address", newData.getAddress());
							CloudUtils.sendPostRequest(reqUrl, jsonObj, false, mThis, new JsonResultHandler() {

								@InjectHttpOk
								private void success(ResponseEntity re) {
									System.out.println(re);
									// 服务器返回参数支持加密.
									String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
									boolean encStatus = JsonUtils.getBoolean(re.getResponse(),
											"encStatus");
									if (re.isSuccessResult()) {
										String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
										if (!TextUtils.isEmpty(rtnObj)) {

											String keyConfig = null;
											if (encStatus) {
												keyConfig = HsMedDes.decDes(rtnObj, key);
											} else {
												keyConfig = rtnObj;
											}

											// Only a decrypted 'true' updates a label: code 2
											// updates the nickname, 5 the address and 6 the
											// company, and other codes change no row.
											if ("true".equals(keyConfig)) {
												if (2 == result) {
													vs.txtNickname.setText(newData.getNickname());
												} else if (5 == result) {
													vs.txtAddress.setText(newData.getAddress());
												} else if (6 == result) {
													vs.txtCompany.setText(newData.getCompany());
												}
											}
										}
									} else {
										MessageUtils.showMessage(mThis, re.getMessage());
									}
								}

								@InjectHttpErr
								private void fail(ResponseEntity re) {
									MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
									CommonApiUpsendUtils.sendExceptionToServer(mThis,
											reqUrl, re.getMessage());
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (resultCode == RESULT_OK) {
				// Gallery, camera and crop results are acted on only with RESULT_OK, so a
				// cancelled pick changes nothing.
				if (requestCode == REQUEST_CODE_GET_IMAGE) {
					// The content URI is resolved to a file path. When no crop can be started, the
					// picked file is scaled and uploaded as it is.
					String filePath = CommonUtils.getFilePathFromURI(this, data.getData());
					if (filePath != null) {
						Uri savedImageUri = Uri.fromFile(new File(filePath));
						if (!startCropImage(savedImageUri)) {
							updateAvatar(filePath);
						}
					} else {
						Toast.makeText(this, R.string.file_not_exist_alert, Toast.LENGTH_LONG).show();
					}
				} else if (requestCode == REQUEST_CODE_CAPTURE) {
					Uri savedImageUri = Uri.fromFile(new File(mCapturedImagePath));
					if (!startCropImage(savedImageUri)) {
						updateAvatar(mCapturedImagePath);
					}
				} else if (requestCode == REQUEST_CROP_IMAGE) {
					// The crop activity was asked to write its square result to mCroppedImagePath.
					updateAvatar(mCroppedImagePath);
				}
			}
		}
	}

	/**
	 * Fetches avatar metadata. Only a response with result true and a non-empty image.url leads to
	 * a download; every other success-path outcome draws the default avatar. An HTTP error shows a
	 * toast and is reported, leaving imgUser as it was.
	 */
	private void requestAvatar() {
		final String reqUrl = UrlConfig.getPatientImageUrl(this);
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity re) {
					System.out.println(re);
					if (re.isSuccessResult()) {
						JSONObject json = re.getResponse();
						if (json != null) {
							LogUtils.logInfo(LOG_TAG, "requestAvatar successful! json=" + json.toString());
							boolean result = JsonUtils.getBoolean(json, "result", false);
							if (result) {
								JSONObject jsonImage = JsonUtils.getJson(json, "image");
								if (jsonImage != null) {
									String url = JsonUtils.getStr(jsonImage, "url");
									if (!TextUtils.isEmpty(url)) {
										downloadAvatar(url);
									} else {
										setDefaultAvatar();
									}
								} else {
									setDefaultAvatar();
								}
							} else {
								setDefaultAvatar();
							}
						} else {
							LogUtils.logInfo(LOG_TAG, "requestAvatar successful! json=null!");
							setDefaultAvatar();
						}
					} else {
						LogUtils.logInfo(LOG_TAG, "requestAvatar failed!");
						setDefaultAvatar();
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
				}

			});
		} catch (Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
		}
	}

	/**
	 * Sex 0 gets the woman image and any other value gets the man image; nothing is drawn while
	 * plData is null. It sets the background, so a bitmap set with setImageBitmap draws on top of
	 * it.
	 */
	private void setDefaultAvatar() {
		if (this.plData != null) {
			if (this.plData.getSex() == 0)
				this.vs.imgUser.setBackgroundResource(R.drawable.user_woman);
			else {
				this.vs.imgUser.setBackgroundResource(R.drawable.user_man);
			}
		}
	}

	/**
	 * User type 1 may edit. For any other type the row stops taking clicks, and its arrow is
	 * hidden when an id is given and the view is found (8 is View.GONE).
	 */
	private void setEditable(RelativeLayout infoLayout, Integer arrowImageViewID) {
		int user_type = UserManager.getUserType(this);

		if (user_type == 1) {
			infoLayout.setClickable(true);
		} else {
			infoLayout.setClickable(false);

			if (arrowImageViewID != null) {
				ImageView arrow = (ImageView) this.findViewById(arrowImageViewID.intValue());

				if (arrow != null)
					arrow.setVisibility(8);
			}
		}
	}

	/**
	 * Starts the system crop action only when some activity resolves it and external storage is
	 * available, asking for a square 180x180 PNG at mCroppedImagePath. In every other case it
	 * returns false, and the caller then scales and uploads the uncropped image itself.
	 */
	private boolean startCropImage(Uri uri) {
		boolean bRet = false;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		PackageManager pm = this.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

		if (list.size() > 0) {
			intent.putExtra("crop", "true");
			intent.putExtra("outputX", 180);
			intent.putExtra("outputY", 180);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra("noFaceDetection", false);

			if (CommonUtils.isExternalStorageAvailable()) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCroppedImagePath)));
				intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
				this.startActivityForResult(intent, REQUEST_CROP_IMAGE);
				bRet = true;
			} else {
				Toast.makeText(this, R.string.external_storage_alert, Toast.LENGTH_LONG).show();
			}
		}

		return bRet;
	}

	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds, reads only width and height; the
	 * second samples by getFitinScaleFactor to keep memory use low. The preview is shown at once,
	 * then written as PNG to mScaledImagePath and uploaded only if that write succeeds.
	 */
	private void updateAvatar(String filePath) {
		if (filePath != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, opts);
			int scaleFactor = getFitinScaleFactor(opts.outWidth, opts.outHeight);

			opts = new BitmapFactory.Options();
			opts.inSampleSize = scaleFactor;
			opts.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
			if (bitmap == null) {
				Toast.makeText(this, R.string.file_not_exist_alert, Toast.LENGTH_LONG).show();
				return;
			}

			this.vs.imgUser.setImageBitmap(bitmap);

			OutputStream out = null;
			try {
				out = new FileOutputStream(mScaledImagePath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			if (out != null) {
				// PNG is lossless, so the quality value of 10 does not change the output.
				if (bitmap.compress(Bitmap.CompressFormat.PNG, 10, out)) {
					uploadAvatar(mScaledImagePath);
				}

				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends the file as the multipart 'file' parameter to the patient image URL, the same URL
	 * requestAvatar reads. Any server response deletes the temporary images, and only a successful
	 * one sets mAvatarUploaded. An HTTP error shows a message and is reported, and the files are
	 * kept.
	 */
	private void uploadAvatar(String filePath) {
		final String reqUrl = UrlConfig.getPatientImageUrl(mThis);
		if (filePath != null) {
			try {
				File file = new File(filePath);
				if (file.exists()) {
					RequestParams submitParam = new RequestParams();
					submitParam.put("file", file);

					InternetConfig iConfig = new InternetConfig();
					iConfig.setRequest_type(0);
					iConfig.setParams(submitParam);

					CloudUtils.sendRequest(reqUrl, null, iConfig, true, mThis,
							new JsonResultHandler() {

						@InjectHttpOk
						private void success(ResponseEntity re) {
							System.out.println(re);
							if (re.isSuccessResult()) {
								deleteTempImages();
								mAvatarUploaded = true;
							} else {
								deleteTempImages();
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity re) {
							MessageUtils.showMessage(mThis,
									getResources().getString(R.string.request_fail));
							CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
									re.getMessage());
						}

							});
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
			}
		}
	}
}
