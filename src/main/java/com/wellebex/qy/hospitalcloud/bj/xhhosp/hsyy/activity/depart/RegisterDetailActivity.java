/*
 * Shows the details of one appointment record and its voucher code image. fillData wraps the
 * incoming JSON in a RegisterData, fills the text views through setValue, then loadMaskCard
 * requests the image for the same record. initView inflates activity_reg_detail and binds every
 * view these methods write to, so it has to run before fillData. The layout depends on
 * mModuleType: modules -1 to 1 reuse the row views for hospital, expert and queue fields, and any
 * other module shows the patient's contact details.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.RegisterData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.XCloudUtils;
import com.medutilities.ImageUtils;

import org.json.JSONObject;

/**
 * 预约详情
 * 
 */
public class RegisterDetailActivity extends BaseActivity2 {

	/**
	 * Views bound in initView. The fields ending in 2 are the companion views of each row, and
	 * setValue rewrites them only for modules -1 to 1.
	 */
	protected ImageView imgCode;
	protected RelativeLayout lytDoctor; // 医生信息
	protected RelativeLayout lytDoctor2; // 医生信息
	protected TextView textCredence;
	protected TextView textTime, textName, textPhone, textCard, textSex, textDoctor, textDepartment, textStatus;
	protected TextView textTime2, textName2, textPhone2, textCard2, textSex2, textDoctor2, textDepartment2, textStatus2;
	protected TextView textXdTime;

	@Override
	protected void fillData(JSONObject json) {
		RegisterData reg = new RegisterData(json);
		// 设置数据
		setValue(reg, mModuleType);
		// 加载二维码
		loadMaskCard(reg);
	}

	@Override
	protected void initView() {
		addMainView(R.layout.activity_reg_detail);
		textCredence = (TextView) findViewById(R.id.reg_detail_credence_text); // 取号凭证
		textTime = (TextView) findViewById(R.id.reg_detail_time_text); // 就诊时间
		imgCode = (ImageView) findViewById(R.id.reg_detail_image_view); // 二维码
		textName = (TextView) findViewById(R.id.reg_detail_name_text); // 姓名
		textPhone = (TextView) findViewById(R.id.reg_detail_phone_text); // 手机号码
		textCard = (TextView) findViewById(R.id.reg_detail_card_text); // 身份证
		textSex = (TextView) findViewById(R.id.reg_detail_sex_text); // 性别
		textDoctor = (TextView) findViewById(R.id.reg_detail_dr_name_text); // 专家姓名
		textDepartment = (TextView) findViewById(R.id.reg_detail_dep_name_text); // 科室
		lytDoctor = (RelativeLayout) findViewById(R.id.reg_detail_doctor_layout); // 专家信息显示布局
		textTime2 = (TextView) findViewById(R.id.reg_detail_time);
		textName2 = (TextView) findViewById(R.id.reg_detail_name);
		textPhone2 = (TextView) findViewById(R.id.reg_detail_phone);
		textCard2 = (TextView) findViewById(R.id.reg_detail_card);
		textSex2 = (TextView) findViewById(R.id.reg_detail_sex);
		textDoctor2 = (TextView) findViewById(R.id.reg_detail_dr_name);
		textDepartment2 = (TextView) findViewById(R.id.reg_detail_dep_name);
		textStatus2 = (TextView) findViewById(R.id.reg_detail_status);
		textStatus = (TextView) findViewById(R.id.reg_detail_status_text);
		textXdTime = (TextView) findViewById(R.id.reg_xd_time_text);
	}

	/**
	 * 加载凭证二维码
	 */
	protected void loadMaskCard(RegisterData reg) {
		// The whole record, serialised with reg.toJson(), forms the request parameters for the
		// image.
		String url = UrlConfig.getRequestUrl(this, RequestConstants.REQUEST_MY_REG_CODE, reg.toJson());
		XCloudUtils.downloadImage(this, url, new TextResultHandler() {

			@Override
			protected void onSuccess(int statusCode, String result) {
				// result is decoded as an image file path. The view becomes visible even when
				// decoding returns null, and a failed download leaves the view as it was.
				imgCode.setVisibility(View.VISIBLE);
				Bitmap mMask = ImageUtils.decodeBitmapFromImageFile(result);
				if (mMask != null) {
					imgCode.setImageBitmap(mMask);
				}
			}

			@Override
			protected void onFailure(int statusCode, String errorString) {

			}
		});
	}

	/**
	 * 显示内容数据
	 */
	private void setValue(RegisterData reg, int module) {
		// 设置时间
		String strTime = reg.getTime();
		// Without a time, the label is the date, the getDay() value and the shift: shift 1 appends
		// 上午, shift 2 appends 下午, and any other value leaves a trailing space. With a time, the
		// label is the date followed by that time.
		if (TextUtils.isEmpty(strTime)) {
			strTime = reg.getDate() + ' ' + reg.getDay() + " ";
			switch (reg.getShift()) {
			case 1:
				strTime += "上午";
				break;
			case 2:
				strTime += "下午";
				break;
			}
		} else {
			strTime = reg.getDate() + ' ' + strTime;
		}

		// 设置内容
		textCredence.setText((reg.getPassword() == null ? "" : reg.getPassword()));
		// Modules -1, 0 and 1 hide the doctor and time rows and relabel the remaining rows to show
		// hospital and department, expert name with title, patient name, time slot and queue
		// index.
		switch (module) {
		case -1:
		case 0:
		case 1:
			lytDoctor.setVisibility(View.GONE);
			findViewById(R.id.reg_detail_time_layout).setVisibility(View.GONE);
			textName2.setText(reg.getHospName());
			textName.setText(reg.getDepName());
			textPhone2.setText("预约专家");
			// The title is appended after a space only when it is not null, so an empty title
			// still adds the space.
			String dr = reg.getDrTitle();
			if (dr != null) {
				dr = reg.getDrName() + ' ' + dr;
			} else {
				dr = reg.getDrName();
			}
			textPhone.setText(dr);
			textCard2.setText("就诊人姓名");
			textCard.setText(reg.getName());
			textTime2.setText("二维码凭证");
			textSex2.setText("就诊时段");
			textSex.setText(strTime);
			textDepartment2.setText("排号");
			textDepartment.setText(reg.getIndex() + "");
			break;
		// Other modules show the patient's own data; the doctor row appears only when the doctor
		// name is non-empty.
		default: // 其它
			textTime.setText(strTime);
			textName.setText(reg.getName());
			textPhone.setText(reg.getPhone());
			textCard.setText(reg.getCard());
			textSex.setText(reg.getSex());
			if (reg.getDrName() != null && reg.getDrName().length() > 0) {
				textDoctor.setText(reg.getDrName());
				lytDoctor.setVisibility(View.VISIBLE);
			} else {
				lytDoctor.setVisibility(View.GONE);
			}
			textDepartment.setText(reg.getDepName());
			break;
		}
	}
}
