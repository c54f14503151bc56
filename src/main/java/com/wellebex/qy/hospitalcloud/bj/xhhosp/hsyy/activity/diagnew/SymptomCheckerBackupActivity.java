/*
 * Drives a symptom self-check screen with two tabs: a tappable body diagram and a grid of
 * departments fetched from the server. The front and rear body views take their bitmap and part
 * regions from the current sex and facing. The sex buttons and the settings dialog both store age
 * and sex in the "symptom_setting" preferences, then reload the image and then the regions. Region
 * lists are parsed from XML resources on first use and cached per sex and face. Flipping runs a
 * two-stage 3D rotation, and tapping a body part opens the symptom list with the sex added to the
 * part's JSON.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.BodyPartData;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.medclientuikit.listener.OnSymptomSettingListener;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.Rotate3dAnimation;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.SicknessDetailForSymptomActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.SymptomListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.SymptomSettingDialog;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.BodyPartView;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 症状自查页面
 */
@InjectLayer(R.layout.activity_symptom_checker)
public class SymptomCheckerBackupActivity extends HsBaseActivity implements
		BodyPartView.IBodyPartClickListener {

	/**
	 * 部位名称列表
	 */
	private ArrayList<BodyPartData> bodyPartList = new ArrayList<BodyPartData>();
	/**
	 * 男性正面部位列表
	 */
	private ArrayList<BodyPartData> maleForeRegion = null;
	/**
	 * 男性背面部位列表
	 */
	private ArrayList<BodyPartData> maleRearRegion = null;
	/**
	 * 女性正面部位列表
	 */
	private ArrayList<BodyPartData> femaleForeRegion = null;
	/**
	 * 女性背面部位列表
	 */
	private ArrayList<BodyPartData> femaleRearRegion = null;

	/**
	 * 0:正面 1:背面
	 */
	private int mFace = 0;
	/**
	 * 年龄
	 */
	private int mAge;
	/**
	 * 男(1)或女(2)
	 */
	private int mSex = 1;

	private TextView txtBody;
	private ImageView imgBody;
	private TextView txtList;
	private ImageView imgList;
	private RelativeLayout lytBody;
	private ViewGroup lytFlip;
	private BodyPartView imgFore;
	private BodyPartView imgRear;
	private Button btnFlip;
	private Button btnMale;
	private Button btnFemale;

	/**
	 * Bitmaps are cached per sex and side; loadBodyImage decodes one again only when it is null or
	 * has been recycled.
	 */
	private Bitmap bmpMaleFore;
	private Bitmap bmpMaleRear;
	private Bitmap bmpFemaleFore;
	private Bitmap bmpFemaleRear;

	/**
	 * Department grid for the list tab; it is hidden while the body tab shows, and it gets a new
	 * adapter after each successful department request.
	 */
	GridView mGridView;

	/**
	 * Called by the base class to build the screen; imgFore and imgRear must be found and given
	 * listeners before loadBodyImage and showPartRegion run, because both methods write into those
	 * views.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject extraObj) {
		mGridView = (GridView) findViewById(R.id.cate_grid2);

		//科室点击事件监听
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items are the DepartmentNewData objects supplied by the GridAdapter set in the
				// list tab; the department JSON is passed to the detail screen under "dep".
				DepartmentNewData depData = (DepartmentNewData) parent
						.getItemAtPosition(position);
				JSONObject json = new JSONObject();
				JsonUtils.put(json, "dep", depData.toJson());
				openActivity(
						makeStyle(SicknessDetailForSymptomActivity.class,
								getModuleType(), "科室详情", "back", "返回", null, null),
						json.toString());
			}
		});
		SharedPreferences settingSp = getSharedPreferences("symptom_setting",
				Context.MODE_PRIVATE);
		// Only the age is read back here, defaulting to 0; the stored sex is not read, so mSex
		// keeps its initial 1, which matches the male button selected below.
		mAge = settingSp.getInt("age", 0);
		// 默认为男性
		btnMale = (Button) findViewById(R.id.symptom_setting_male_button);
		btnFemale = (Button) findViewById(R.id.symptom_setting_female_button);
		btnMale.setSelected(true);
		btnFemale.setSelected(false);
		// Each sex button sets mSex and then calls sexChange, which updates both buttons, saves
		// the settings and redraws the body.
		btnMale.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				mSex = 1;
				sexChange();
			}
		});
		btnFemale.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				mSex = 2;
				sexChange();
			}
		});

		// ----------------------------------------
		txtBody = (TextView) findViewById(R.id.symptom_checker_title_body_text);
		imgBody = (ImageView) findViewById(R.id.symptom_checker_title_body_image);
		txtList = (TextView) findViewById(R.id.symptom_checker_title_list_text);
		imgList = (ImageView) findViewById(R.id.symptom_checker_title_list_image);
		lytBody = (RelativeLayout) findViewById(R.id.symptom_checker_body_layout);
		lytFlip = (ViewGroup) findViewById(R.id.symptom_checker_flip_layout);
		imgFore = (BodyPartView) findViewById(R.id.symptom_checker_body_fore_image);
		imgFore.setListener(this);
		imgRear = (BodyPartView) findViewById(R.id.symptom_checker_body_rear_image);
		imgRear.setListener(this);
		btnFlip = (Button) findViewById(R.id.symptom_checker_body_flip_button);

		// 人体图像
		loadBodyImage();
		// 部位名称
		loadBodyPartList();
		// 人体部位坐标定义
		showPartRegion();

		// Keeps the flip container's drawing cache after animations, so the two-stage rotation can
		// reuse it instead of building it again.
		lytFlip.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		// Body tab: shows the diagram, hides the grid, and swaps the text colors and indicator
		// images so that only the body tab looks active.
		txtBody.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				lytBody.setVisibility(View.VISIBLE);
				mGridView.setVisibility(View.GONE);
				txtBody.setTextColor(getResources()
						.getColor(R.color.dark_text));
				imgBody.setVisibility(View.VISIBLE);
				txtList.setTextColor(getResources()
						.getColor(R.color.gray_text));
				imgList.setVisibility(View.INVISIBLE);
			}
		});

		txtList.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {

				String hid = Ioc.getIoc().getConfigValue(
						"hospital_id");
				String ip = Ioc.getIoc().getConfigValue(
						"server_ip");
				String port = Ioc.getIoc().getConfigValue(
						"server_port");
				// The URL is built from the configured server host and port, the hospital id as a
				// path segment, and the fixed "/sect/v11/listSects" path.
				String reqUrl = CloudUtils.getServerHost(ip, port) + "/" + hid
						+ "/sect/v11/listSects"; // 获取映射科室数据接口

				// The request is sent on every click of the list tab, so each visit fetches the
				// departments again and replaces the grid adapter.
				try {
					CloudUtils.sendGetRequest(reqUrl, true, mThis,
							new JsonResultHandler() {
								@InjectHttpOk
								private void success(ResponseEntity res) {
									System.out.println(res);
									if (res.isSuccessResult()) {
										JSONObject jsonObject = res
												.getResponse();
										String rtnObj = JsonUtils.getStr(
												jsonObject, "rtnObj");
										// The "rtnObj" text is decoded with HsMedDes using the
										// "keyvalue" preference as the key; the result is expected
										// to be a JSON array of departments.
										String keyConfig = HsMedDes
												.decDes(
														rtnObj,
														PreferUtils
																.getPrefString(
																		mThis,
																		"keyvalue",
																		""));
										List<DepartmentNewData> data = null;
										Gson gson = new Gson();

										// When decoding yields empty text, data stays null and the
										// GridAdapter is built with a null list.
										if (!TextUtils.isEmpty(keyConfig)) {
											data = gson
													.fromJson(
															keyConfig,
															new TypeToken<List<DepartmentNewData>>() {
															}.getType());
										}

										mGridView
												.setAdapter(new GridAdapter(
														mGridView, data) {
													@Override
													protected void getTypedViewValue(
															ViewGroup parent,
															View typedView,
															int position,
															int type) {
														TextView v = (TextView) typedView;
														DepartmentNewData item = (DepartmentNewData) getItem(position);
														// A null item leaves the cell with null text instead
														// of failing.
														v.setText(item != null ? item
																.getSectName() : null);
														if (isEnabled(position)) {
															if (position % 2 == 0) {
															}
														}
														// Every cell gets the same blue selector background,
														// whatever its position.
														v.setBackgroundResource(R.drawable.selector_module_bg_blue);
													}
												});
									} else {
										MessageUtils.showMessage(mThis,
												res.getMessage());
									}
								}

								@InjectHttpErr
								private void fail(ResponseEntity res) {
									MessageUtils.showMessage(mThis, getResources()
											.getString(
													R.string.request_fail));
									// An HTTP error both shows the generic failure message and
									// reports the URL and error text to the server.
									CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
								}
							});
				} catch (Exception e) {
					// An exception thrown while sending is only reported to the server; the tab
					// still switches below.
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
				}

				// The tab switches at once, without waiting for the response, so the grid shows
				// its previous adapter, or nothing, until the request succeeds.
				lytBody.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				txtBody.setTextColor(getResources().getColor(R.color.gray_text));
				imgBody.setVisibility(View.INVISIBLE);
				txtList.setTextColor(getResources().getColor(R.color.dark_text));
				imgList.setVisibility(View.VISIBLE);
			}
		});

		btnFlip.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {
				// mFace is toggled before the animation finishes. From the front, the container
				// turns 0 to 90 and mFace becomes 1, so SwapViews shows the rear and turns 90 to
				// 180. From the rear, it turns 180 to 90, then 90 to 0.
				if (mFace == 0) {
					applyRotation(0, 90);
					mFace = 1;
				} else {
					applyRotation(180, 90);
					mFace = 0;
				}
				// Runs right after the toggle, so the regions for the newly facing view are loaded
				// before the rotation ends.
				showPartRegion();
			}
		});
	}

	/**
	 * Sex value 2 selects the female button and 1 the male one; any other value leaves both button
	 * states unchanged.
	 */
	private void sexChange() {
		if (2 == mSex) {
			btnMale.setSelected(false);
			btnFemale.setSelected(true);
		} else if (1 == mSex) {
			btnMale.setSelected(true);
			btnFemale.setSelected(false);
		}

		SharedPreferences sp = mThis.getSharedPreferences(
				"symptom_setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The age is written together with the sex so the stored pair stays consistent; commit
		// writes synchronously on the calling thread.
		editor.putInt("age", mAge);
		editor.putInt("sex", mSex);
		editor.commit();

		loadBodyImage();
		showPartRegion();
	}

	/**
	 * 右侧按钮
	 */
	@Override
	protected void clickRightButton(View view) {
		// The dialog opens with the current age and sex; on OK it updates both fields, persists
		// them the same way sexChange does, and then reloads the image and regions.
		SymptomSettingDialog sdDialog = new SymptomSettingDialog(mThis, mAge,
				mSex, new OnSymptomSettingListener() {
					@Override
					public void clickOkButton(int age, int sex) {
						mAge = age;
						mSex = sex;

						SharedPreferences sp = mThis
								.getSharedPreferences("symptom_setting",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putInt("age", mAge);
						editor.putInt("sex", mSex);
						editor.commit();

						loadBodyImage();
						showPartRegion();
					}
				});
		sdDialog.show();
	}

	/**
	 * Only the view for the current face receives data; the hidden view keeps its old list until a
	 * flip calls this method again. For example, female rear on first use creates
	 * femaleRearRegion, fills it from R.xml.female_region_rear, and passes it to imgRear.
	 */
	private void showPartRegion() {
		if (2 == mSex) {
			if (mFace == 0) {
				// The cache list is created before parsing, and any later call reuses it without
				// parsing again.
				if (femaleForeRegion == null) {
					femaleForeRegion = new ArrayList<BodyPartData>();
					loadBodyPartRegion(R.xml.female_region_fore,
							femaleForeRegion);
				}
				imgFore.setDataList(femaleForeRegion);
			} else {
				if (femaleRearRegion == null) {
					femaleRearRegion = new ArrayList<BodyPartData>();
					loadBodyPartRegion(R.xml.female_region_rear,
							femaleRearRegion);
				}
				imgRear.setDataList(femaleRearRegion);
			}
		} else if (1 == mSex) {
			if (mFace == 0) {
				if (maleForeRegion == null) {
					maleForeRegion = new ArrayList<BodyPartData>();
					loadBodyPartRegion(R.xml.male_region_fore, maleForeRegion);
				}
				imgFore.setDataList(maleForeRegion);
			} else {
				if (maleRearRegion == null) {
					maleRearRegion = new ArrayList<BodyPartData>();
					loadBodyPartRegion(R.xml.male_region_rear, maleRearRegion);
				}
				imgRear.setDataList(maleRearRegion);
			}
		}
	}

	/**
	 * Fills bodyPartList once from R.xml.body_part_list: each "part" start tag adds an entry with
	 * its id and name, and other tags are skipped. If the list ends up empty, the next call parses
	 * again. Exceptions are printed, and the parser is closed in finally.
	 */
	private void loadBodyPartList() {
		if (bodyPartList.size() <= 0) {
			XmlResourceParser xmlParser = null;
			try {
				BodyPartData bpData;
				xmlParser = getResources().getXml(
						R.xml.body_part_list);
				int eventType = xmlParser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						if (xmlParser.getName().equals("part")) {
							bpData = new BodyPartData();
							bpData.ID = xmlParser.getAttributeValue(null, "id");
							bpData.name = xmlParser.getAttributeValue(null,
									"name");
							bodyPartList.add(bpData);
						}
						break;
					}
					eventType = xmlParser.next();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (xmlParser != null)
					xmlParser.close();
			}
		}
	}

	/**
	 * Appends one entry per "part" tag to the caller's list. Coordinates come from the "coords"
	 * attribute through BodyPartData.fromString, and id and name are set afterwards. An exception
	 * stops the loop but keeps the entries added so far.
	 */
	private void loadBodyPartRegion(int resId, ArrayList<BodyPartData> dataList) {
		XmlResourceParser xmlParser = null;
		try {
			BodyPartData bdData;
			xmlParser = getResources().getXml(resId);
			int eventType = xmlParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (xmlParser.getName().equals("part")) {
						bdData = BodyPartData.fromString(xmlParser
								.getAttributeValue(null, "coords"));
						bdData.ID = xmlParser.getAttributeValue(null, "id");
						bdData.name = xmlParser.getAttributeValue(null, "name");
						dataList.add(bdData);
					}
					break;
				}
				eventType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (xmlParser != null)
				xmlParser.close();
		}
	}

	/**
	 * Both the front and rear views get bitmaps, including the hidden one, so a flip never has to
	 * load an image.
	 */
	private void loadBodyImage() {
		if (1 == mSex) {
			if (bmpMaleFore == null || bmpMaleFore.isRecycled())
				bmpMaleFore = ToolUtils.getBitmap(this, R.drawable.male_fore);
			if (bmpMaleRear == null || bmpMaleRear.isRecycled())
				bmpMaleRear = ToolUtils.getBitmap(this, R.drawable.male_rear);
			imgFore.setImageBitmapResetBase(bmpMaleFore, true);
			imgRear.setImageBitmapResetBase(bmpMaleRear, true);
		} else if (2 == mSex) {
			if (bmpFemaleFore == null || bmpFemaleFore.isRecycled())
				bmpFemaleFore = ToolUtils.getBitmap(this, R.drawable.female_fore);
			if (bmpFemaleRear == null || bmpFemaleRear.isRecycled())
				bmpFemaleRear = ToolUtils.getBitmap(this, R.drawable.female_rear);
			imgFore.setImageBitmapResetBase(bmpFemaleFore, true);
			imgRear.setImageBitmapResetBase(bmpFemaleRear, true);
		}
	}

	/**
	 * 获取症状列表
	 * 
	 * @param bpData
	 */
	private void getSymptomList(final BodyPartData bpData) {
		// 发送获取症状列表的网络提交
		try {
			JSONObject submitParam = new JSONObject();
			// The part ID is sent as parameter "p", and the URL itself is built by UrlConfig from
			// the symptom-list request constant and the part's JSON.
			submitParam.put("p", bpData.ID);
			String reqUrl = UrlConfig.getRequestUrl(mThis,
					RequestConstants.REQUEST_DIAG_SYMPTOM_LIST,
					bpData.toJson());
			CloudUtils.sendGetRequest(reqUrl, submitParam, true, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity res) {
							System.out.println(res);
							if (res.isSuccessResult()) {
								JSONObject jsonObject = res.getResponse();
								// The flag changes only the last style argument: "重新选择" when it is
								// enabled, null otherwise.
								Boolean enable = AppConfig
										.isDeleteRegistrationRecordQuestion(SymptomCheckerBackupActivity.this);
								if (enable) {
									openActivity(
											makeStyle(SymptomListActivity.class,
													mModuleType, bpData.name,
													"back", "返回", null, "重新选择"),
											jsonObject.toString());
								} else {
									openActivity(
											makeStyle(SymptomListActivity.class,
													mModuleType, bpData.name,
													"back", "返回", null, null),
											jsonObject.toString());
								}
							} else {
								MessageUtils.showMessage(mThis,
										res.getMessage());
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity res) {
							MessageUtils
									.showMessage(mThis, getResources()
											.getString(
													R.string.request_fail));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyRotation(float start, float end) {
		// Find the center of image
		final float centerX = lytFlip.getWidth() / 2.0f;
		final float centerY = lytFlip.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				centerX, centerY, 0.0f, false);
		// The first half lasts 500 ms and accelerates; fill-after keeps the container at 90
		// degrees until the second half starts.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView());

		lytFlip.startAnimation(rotation);
	}

	private final class DisplayNextView implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The swap is posted rather than run directly, so it happens after the current
			// animation callback returns.
			lytFlip.post(new SwapViews());
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	private final class SwapViews implements Runnable {
		public SwapViews() {
		}

		@Override
		public void run() {
			// The center is measured again because the container may have changed size since the
			// first half started.
			final float centerX = lytFlip.getWidth() / 2.0f;
			final float centerY = lytFlip.getHeight() / 2.0f;
			Rotate3dAnimation rotation;

			// Reads the mFace value that the flip click already toggled.
			if (mFace == 0) {
				imgRear.setVisibility(View.GONE);
				imgFore.setVisibility(View.VISIBLE);
				imgFore.requestFocus();

				// Turning 90 back to 0 finishes the flip to the front; the rear branch turns 90 to
				// 180 so the motion keeps going the same way.
				rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 0.0f,
						false);
			} else {
				imgFore.setVisibility(View.GONE);
				imgRear.setVisibility(View.VISIBLE);
				imgRear.requestFocus();

				rotation = new Rotate3dAnimation(90, 180, centerX, centerY,
						0.0f, false);
			}

			rotation.setDuration(500);
			rotation.setFillAfter(true);
			// The second half decelerates, mirroring the accelerating first half for a smooth
			// turn.
			rotation.setInterpolator(new DecelerateInterpolator());

			lytFlip.startAnimation(rotation);
		}
	}

	@Override
	public void onBodyPartClicked(String bodypart, JSONObject json) {
		// Adds the sex under "crowds" to the JSON object passed in by the view, changing that
		// object before it is serialized.
		JsonUtils.put(json, "crowds", mSex);
		openActivity(makeStyle(SymptomListBackupActivity.class,
				getModuleType(), bodypart, "back", "返回", null, null),
				json.toString());
	}

	/**
	 * List adapter that shows each body part's name in an item_symptom_bodyparts row.
	 */
	private class BodyPartAdapter extends CustomListAdapter<BodyPartData> {
		public BodyPartAdapter(Context context, List<BodyPartData> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated without a parent only when no recycled view is supplied;
			// recycled rows are reused as they are.
			if (convertView == null)
				convertView = mInflater.inflate(
						R.layout.item_symptom_bodyparts, null);

			TextView txtName = (TextView) convertView
					.findViewById(R.id.item_symptom_bodyparts_name_text);

			BodyPartData bpData = (BodyPartData) getItem(position);
			// A null item leaves the recycled row's previous text in place.
			if (bpData != null)
				txtName.setText(bpData.name);

			return convertView;
		}
	}

}
