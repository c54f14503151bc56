/*
 * Shows a doctor's registration detail page: a header with the doctor's details plus either a call
 * button or a weekly schedule table. renderContentView decrypts the response's rtnObj with a key
 * kept in preferences and fills the header through setDoctorTitle. It then branches on the
 * doctor_mode config value. In mode 1 it shows the notice layer and a call button whose number
 * checkPhone fetches and hands over through the view tag. Otherwise it parses the decrypted JSON
 * into schedule entries and feeds them to the TableFragment through getTableAdapter; tapping a
 * cell checks sign-in before requesting the patient list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.medclientengine.object.ScheduleDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.HospitalRegisterIntroActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.TableAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.TableFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 科室详情页，父类
 **/
public class RegDoctorBaseActivity extends BaseActivity {
	/**
	 * Looked up from the layout in renderContentView, which sets its border and cell styles before
	 * any adapter is attached.
	 */
	public TableFragment mTable;
	private TextView mTvKnown;
	/**
	 * Overwritten on every setDoctorTitle call with the bean parsed from the doctor JSON.
	 */
	protected DoctorNewData mDoctor;
	/**
	 * Passed to setDoctorTitle; when false, the skill label keeps whatever text the layout gave
	 * it.
	 */
	boolean is_goodAt = true;
	private TextView mTvSubmit;

	/**
	 * 请求电话<br>
	 * 根据type来判断是否显示
	 */
	void checkPhone() {
		try {
			// The registration-type request needs no parameters, so an empty JSON object is
			// passed.
			String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_REG_TYPE, new JSONObject());

			CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {

				// 请求成功，返回成功信息
				@InjectHttpOk
				private void success(ResponseEntity r) {
					// A reply the server marks as unsuccessful lands here; transport errors go to
					// fail instead.
					if (r.isSuccessResult()) {
						JSONObject data = r.getResponse();
						try {
							int type = JsonUtils.getInt(data, "type");

							// Only type 1 with a non-empty tel reveals the button and stores the
							// number in its tag. In every other case the button is left as the
							// layout set it.
							if (1 == type) {
								String strNumber = JsonUtils.getStr(data, "tel");
								if (!TextUtils.isEmpty(strNumber)) {
									mTvSubmit.setVisibility(View.VISIBLE);
									mTvSubmit.setTag(strNumber);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						MessageUtils.showMessage(mThis, r.getMessage());
						// 将后台返回信息保存至服务器端
						CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
					}
				}

				// 请求失败，返回失败信息
				@InjectHttpErr
				private void fail(ResponseEntity r) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					// 将后台返回信息保存至服务器端
					CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject resultData) {
		// Must run before any findViewById or fragment lookup, because those views come from this
		// layout.
		addMainView(R.layout.reg_date);

		// 得到加密所后的json对象(获取解密后的json对象)
		JSONObject jsonObject = CommonManager.parseToData(resultData);
		// The schedule arrives encrypted in rtnObj; when it is missing, decryption works on an
		// empty string.
		String rtnobj = JsonUtils.getStr(jsonObject, "rtnObj");

		// The decryption key comes from the "keyvalue" preference and falls back to an empty
		// string when unset.
		CharSequence meaga = PreferUtils.getPrefString(mThis, "keyvalue", "");
		// 解密 dec是解密方法第一个参数是密文，第二个参数是密钥 des就是一串解密后的json字符串
		String des = HsMedDes.decDes(rtnobj, meaga.toString());

		mTable = (TableFragment) getSupportFragmentManager().findFragmentById(R.id.date_frag);
		mTable.setBorderStyle(2, 0);
		mTable.setCellTextStyle(R.drawable.cell_bg, Color.WHITE);

		List<ScheduleDataNew> data = null;

		if (AppConfig.versionParamInteger(this, "doctor_mode") == 1) {
			// 屏蔽医生费是TableFragment
			setDoctorTitle(jsonObject, is_goodAt);
			findViewById(R.id.reg_notice_layer).setVisibility(View.VISIBLE);// 挂号须知
			// In this mode the table is not filled; it is only marked as not visible to the user.
			mTable.setUserVisibleHint(false);

			mTvKnown = (TextView) findViewById(R.id.txt_to_reg_notice);
			mTvKnown.setText(null);
			mTvKnown.setVisibility(View.GONE);

			// Assigned before checkPhone, because the success callback writes to this view.
			mTvSubmit = (TextView) findViewById(R.id.btn_ensure_register);
			checkPhone();

			mTvSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 跳拨号盘
					String phone = (String) v.getTag();

					// The tag stays null until checkPhone stores a number, so taps before then do
					// nothing. ACTION_CALL dials directly and needs the CALL_PHONE permission.
					if (phone != null) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(intent);
					}
				}
			});

		} else {
			// With an empty decrypted string, data stays null and the adapter reports zero rows.
			if (!TextUtils.isEmpty(des)) {
				Gson gson = new Gson();
				data = gson.fromJson(des, new TypeToken<List<ScheduleDataNew>>() {
				}.getType());

			}
			// 屏蔽医生费是TableFragment
			setDoctorTitle(jsonObject, is_goodAt);
			mTable.setTableAdapter(getTableAdapter(data));
			mTable.setOnCellClickListener(new TableFragment.OnCellClickListener() {
				@Override
				public void onCellClick(View cellView, int row, int column) {

					// Not being signed in opens the sign-in flow, and the request below is not
					// sent.
					if (!UserManager.isSignin(mThis)) {
						CommonManager.gotoSignin(mThis);
						return;
					}

					// The patient-list success handler is empty, so only failures give visible
					// feedback.
					try {
						JSONObject urlParam = new JSONObject();
						String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_PATIENT_LIST, urlParam);

						CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {

							// 请求成功，不做处理
							@InjectHttpOk
							protected void onsuccess(ResponseEntity r) {
							}

							// 请求失败，返回失败信息
							@InjectHttpErr
							protected void onfail(ResponseEntity r) {
								MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
								// 将后台返回信息保存至服务器端
								CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

		}

	}

	TableAdapter getTableAdapter(final List<ScheduleDataNew> data) {
		TableAdapter ret = new TableAdapter() {
			// One day column followed by a morning column and an afternoon column.
			String[] title = new String[] { "放号日", "上午", "下午" };

			@Override
			public int getColumns() {
				return title.length;
			}

			@Override
			public int getRows() {
				// Each row uses two schedule entries, and integer division drops an odd last one:
				// 5 entries give 2 rows, and the entry at index 4 is never shown.
				return data == null ? 0 : data.size() / 2;
			}

			@Override
			public CharSequence getTitle(int column) {
				if (column >= 0 && column < getColumns())
					return title[column];

				return null;
			}

			@Override
			public int getRowHighlight(int row) {

				// Only row index -1 gets the break-line colour; every real row returns 0.
				if (row == -1) {
					return getResources().getColor(R.color.mui_module_breakline);
				}

				return 0;
			}

			@Override
			public int getColumnHighlight(int column) {

				if (column == 0) {
					return getResources().getColor(R.color.mui_leftdrawer_bg);
				}

				return 0;
			}

			@Override
			public CharSequence getValue(int row, int column) {

				CharSequence ret2 = null;
				// Maps three columns onto two entries per row: for row 1, columns 0 and 1 both
				// read index 2 and column 2 reads index 3.
				int index = row * 2 + column / 2;
				ScheduleDataNew scheduleData = data.get(index);

				// A null entry in either time column yields an empty cell.
				if (scheduleData == null && column != 0) {
					ret2 = null;
				} else if (!TextUtils.isEmpty(ret2)) {
					SpannableString ret = new SpannableString(ret2);
					ret.setSpan(new RelativeSizeSpan(0.8F), 0, ret2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					ret2 = ret;
				}

				return ret2;
			}

			@Override
			public boolean isCellEnable(int row, int column) {
				// Column 0 is never enabled, and a time column is enabled only when its entry is
				// non-null.
				ScheduleDataNew sd = data.get(row * 2 + column / 2);
				return column > 0 && sd != null;
			}
		};
		return ret;
	}

	/**
	 * 可以重写该方法
	 */
	protected boolean needFavour() {
		// Subclasses may override this; the base class always answers true.
		return true;
	}

	/**
	 * 设置展示医生信息
	 */
	protected void setDoctorTitle(JSONObject jsonRoot, boolean is_goodAt) {
		if (jsonRoot != null) {
			// Doctor fields are read from a nested "doc" object when present, otherwise from the
			// root itself.
			JSONObject jsonObject = jsonRoot.has("doc") ? JsonUtils.getJson(jsonRoot, "doc") : jsonRoot;

			// 转成医生实体
			mDoctor = (DoctorNewData) ParseJsons.jsonToBean(jsonObject.toString(), DoctorNewData.class);

			// 更新医生信息和状态
			RelativeLayout category = (RelativeLayout) findViewById(R.id.btn_reg_doc);

			FlagImageView avatar = (FlagImageView) findViewById(R.id.avatar);
			if (avatar != null) {
				// 设置专家标记
				avatar.setFlag(mDoctor.isExpert == 0 ? false : true);
				// 加载头像
				ImageUtils.loadImage(mThis, mDoctor.headPhoto, 5, avatar);
			}

			TextView vLabel = (TextView) findViewById(R.id.cate_name);
			if (vLabel != null) {
				vLabel.setText(mDoctor.name);
			}

			vLabel = (TextView) findViewById(R.id.cate_doc_name);
			if (vLabel != null) {
				vLabel.setText((mDoctor.title == null ? "" : mDoctor.title));
			}

			vLabel = (TextView) findViewById(R.id.cate_doc_skill);
			if (vLabel != null && is_goodAt) {
				vLabel.setText((mDoctor.goodAt == null ? "" : "擅长：" + mDoctor.goodAt));
			}

			// 挂号费
			vLabel = (TextView) findViewById(R.id.cate_doc_money);
			if (vLabel != null) {
				String cost = "";
				// Empty, "0" and "0.0" count as no fee. Otherwise a cost of "12.5" becomes
				// "￥12.50" and replaces the first digit run in the label's current text.
				if (cost != null && !"".equals(cost) && !"0".equals(cost) && !"0.0".equals(cost)) {
					Pattern pattern = Pattern.compile("\\d+");
					DecimalFormat decimalformat = new DecimalFormat("0.00");
					Double moneyD = Double.valueOf(cost);
					String money = "￥" + decimalformat.format(moneyD);
					String src = pattern.matcher(vLabel.getText().toString()).replaceFirst(money);
					SpannableString stroke = new SpannableString(src);
					// Locates the inserted amount so that the red colour and the 1.2× size cover
					// exactly that text.
					int start = src.indexOf(money);
					int length = money.length();

					stroke.setSpan(new ForegroundColorSpan(Color.RED), start, start + length,
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					stroke.setSpan(new RelativeSizeSpan(1.2f), start, start + length,
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					vLabel.setText(stroke);
				} else {
					vLabel.setText("暂无挂号费信息");
				}
			}

			TextView mTvKnown = (TextView) findViewById(R.id.reg_txt_to_reg_notice);
			if (mTvKnown != null) {
				// Without LinkMovementMethod, the ClickableSpan set below would never receive
				// taps.
				mTvKnown.setMovementMethod(LinkMovementMethod.getInstance());

				String txt = "挂号前请仔细阅读《预约须知》";
				SpannableString ss = new SpannableString(txt);
				// Text before the character with code 12298 is drawn in translucent black; from
				// that character to the end the text is clickable.
				ss.setSpan(new ForegroundColorSpan(0x55000000), 0, txt.indexOf(12298),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						// Opens the registration notice page with its title and a back button.
						openActivity(
								makeStyle(HospitalRegisterIntroActivity.class, 0, "预约须知",
										"back",
										"返回", null, null), null);
					}
				}, txt.indexOf(12298), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				mTvKnown.setText(ss);
			}

			vLabel = (TextView) findViewById(R.id.hos_name);
			if (vLabel != null) {
				// A missing section name shows as blank instead of "null".
				vLabel.setText((mDoctor.sectName == null ? "" : mDoctor.sectName));
			}

		}
	}

}
