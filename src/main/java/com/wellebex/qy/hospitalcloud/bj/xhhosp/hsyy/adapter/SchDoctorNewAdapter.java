/*
 * Binds a list of NewDoctorSchData schedule slots to ListView rows for DoctorNewScheListActivity,
 * reusing rows through HolderView tags. For each row, getView builds a heading from the date, the
 * weekday and the half-day, and trims department and subspecialty names at hyphens. It also tints
 * the row when its weekday and half-day codes match the selected ones. The booking button's text,
 * colour and click handling depend on the remaining-slot count resNo. A positive count installs a
 * listener that packs the slot into a JSON string and opens RegestSchInfoActivity through the
 * activity's makeStyle and openActivity helpers.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.object.NewDoctorSchData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorNewScheListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegestSchInfoActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生排班Adapter
 * 
 */
@SuppressLint("NewApi")
public class SchDoctorNewAdapter extends BaseAdapter {
	/**
	 * Cached child views of one row, stored as the row's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public class HolderView {
		TextView nameView;// 日期
		TextView departView;// 科室
		TextView departView2;// 亚专业
		TextView regBtn;// 挂号按钮
		RelativeLayout docinfoLayout;
	}

	/**
	 * Weekday and half-day codes of the selected slot; a row gets the highlight background only
	 * when its own codes equal both of them.
	 */
	private String weekType;
	private String dayType;
	/**
	 * Typed as the concrete activity, not a plain Context, because the click handler calls its
	 * makeStyle and openActivity methods.
	 */
	private DoctorNewScheListActivity mContext;
	private List<NewDoctorSchData> schDatas;
	
	// 构造
	public SchDoctorNewAdapter(DoctorNewScheListActivity pContext,
			List<NewDoctorSchData> mHotMsgs, String weekType, String dayType) {
		this.mContext = pContext;
		// The list is kept by reference, so getCount and getView always read the caller's current
		// contents.
		this.schDatas = mHotMsgs;
		this.weekType = weekType;
		this.dayType = dayType;
	}

	@Override
	public int getCount() {
		return schDatas.size();
	}

	@Override
	public NewDoctorSchData getItem(int position) {
		return schDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Inflate only when the ListView offers no recycled row; otherwise take the holder stored
		// as the recycled row's tag.
		if (convertView == null) {
			View view = null;
			view = View.inflate(mContext, R.layout.fragment_constact_childnew,
					null);
			holder = new HolderView();
			holder.nameView = (TextView) view.findViewById(R.id.title); // 日期
			holder.departView = (TextView) view.findViewById(R.id.msg); // 科室名称
			holder.departView2 = (TextView) view.findViewById(R.id.msg2); // 科室名称2
			holder.regBtn = (TextView) view.findViewById(R.id.regBtn); // 预约挂号
			holder.docinfoLayout = (RelativeLayout) view
					.findViewById(R.id.docinfoLayout);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (HolderView) convertView.getTag();
		}

		final NewDoctorSchData docInfo = schDatas.get(position);
		
		if (docInfo != null) {
			// Highlighting needs a non-empty weekday code on both sides plus equal half-day codes.
			// The else branch clears the background, so a recycled row does not keep an old
			// highlight.
			if (weekType != null && !TextUtils.isEmpty(weekType)
					&& docInfo.weekType != null
					&& !TextUtils.isEmpty(docInfo.weekType)
					&& weekType.equals(docInfo.weekType)
					&& dayType.equals(docInfo.dayType)) {
				holder.docinfoLayout.setBackgroundResource(R.color.docbacgcolor);
			}else {
				holder.docinfoLayout.setBackgroundResource(0);
			}
			String week = "";
			if(docInfo.weekType == null){
				week = "";
			}else{
				// Each digit is replaced by its Chinese numeral; for example "3" becomes "三" and
				// "7" becomes "日", so the heading reads 星期三 or 星期日.
				week = docInfo.weekType.replaceAll("1", "一").replaceAll("2", "二")
						.replaceAll("3", "三").replaceAll("4", "四").replaceAll("5", "五")
						.replaceAll("6", "六").replaceAll("7", "日");
			}
			
			// This local shadows the dayType field and holds the display label, not the code. Any
			// code other than 1, 2 or 4 gives an empty label.
			String dayType = "";
			
			if (docInfo.dayType == null) {
				dayType = "";
			} else {
				if ("1".equals(docInfo.dayType)) {
					dayType = "  上午";
				} else if ("2".equals(docInfo.dayType)) {
					dayType = "  下午";
				} else if ("4".equals(docInfo.dayType)) {
					dayType = "  晚上";
				}
			}

			String deptName = "";
			if (docInfo.deptName == null) {
				deptName = "";
			} else {
	
				deptName = docInfo.deptName;

			}
			String subjectName ="";
			if (docInfo.subjectName == null) {
				subjectName = "";
			} else {
				subjectName = docInfo.subjectName;

			}
			String schDate = "";
			if (docInfo.schDate == null) {
				schDate = "";
			} else {
				schDate = docInfo.schDate;
			}

			// For example, weekType "1" with dayType "2" gives schDate followed by "  星期一  下午".
			holder.nameView.setText(schDate + "  星期" + week + dayType);// 日期
			String departName1 = "";//存放具体科室
			// indexOf > 0 requires a hyphen after the first character. Index 1 of the split is the
			// text between the first and second hyphen, so "X-Y-Z" shows "Y". A leading hyphen, or
			// no hyphen, leaves the name whole.
			if (deptName != null && deptName.indexOf("-") > 0) {
				String[] depName = deptName.split("-", -1);
				departName1 = depName[1];
			} else {
				departName1 = deptName;
			}
			String departName2 = "";//存放亚专业
			// The subspecialty name follows the same hyphen rule as the department name.
			if (subjectName != null && subjectName.indexOf("-") > 0) {
				String[] depName = subjectName.split("-", -1);
				departName2 = depName[1];
			} else {
				departName2 = subjectName;
			}
			if (!TextUtils.isEmpty(departName1)) {// 科室名称
				// Only the first occurrence of 特需 is coloured red; the span end adds its length of
				// two characters.
				if (departName1.contains("特需")) {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							departName1);
					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							Color.RED);
					builder.setSpan(redSpan, departName1.indexOf("特需"),
							departName1.indexOf("特需") + 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//高亮“特需”
					holder.departView.setText(builder);
					holder.departView2.setText(departName2!=null?departName2:"");
				} else {
					holder.departView.setText(departName1);
					holder.departView2.setText(departName2!=null?departName2:"");
				}
			} else {
				holder.departView.setText("");
				holder.departView2.setText(departName2!=null?departName2:"");
			}
			// The button's state follows resNo: positive opens booking, 0 means full, and -1 and
			// -2 get the labels marked below.
			if (docInfo.resNo > 0) { // 有号源
				holder.regBtn.setTextColor(mContext.getResources().getColor(
						R.color.whites));
				holder.regBtn.setText("预约挂号");
				holder.regBtn.setBackgroundResource(R.drawable.cell_she_bg);

				// A new listener is created on every bind and replaces the one left from the row's
				// previous item. The full, stopped and substituted branches clear it with null.
				holder.regBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// resNo is checked again at click time on the item captured when the row
						// was bound.
						if (docInfo.resNo > 0) {
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("schId", docInfo.schId);
								// takeIndex is always sent as an empty string.
								jsonObject.put("takeIndex", "");
								jsonObject.put("deptName", docInfo.deptName);
								jsonObject.put("subjectName", docInfo.subjectName);
								// The slot's deptAddr travels under the key secArea.
								jsonObject.put("secArea",
										docInfo.deptAddr);
								jsonObject.put("docName", docInfo.docName);
								jsonObject.put("schDate", docInfo.schDate);
								jsonObject.put("startTime", docInfo.startTime);
								jsonObject.put("clinicAddr",
										docInfo.clinicAddr);
								// cost is sent as a string through String.valueOf.
								jsonObject.put("cost", String.valueOf(docInfo.cost));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The JSON string is the payload for the booking screen. A
							// JSONException is only printed, so any fields put before it are still
							// sent.
							mContext.openActivity(mContext.makeStyle(
									RegestSchInfoActivity.class, 2, "预约挂号",
									"back", "返回", null, null),
									jsonObject.toString());
						}
					}
				});
			} else if (docInfo.resNo == 0) { // 挂号已满
				holder.regBtn.setText("已挂满");
				holder.regBtn.setTextColor(mContext.getResources().getColor(
						R.color.black));
				holder.regBtn
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.regBtn.setOnClickListener(null);
			} else if (-1 == docInfo.resNo) { // 停诊
				holder.regBtn.setTextColor(mContext.getResources().getColor(
						R.color.black));
				holder.regBtn.setText("停诊");
				holder.regBtn
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.regBtn.setOnClickListener(null);
			} else if (-2 == docInfo.resNo) { // 替诊
				holder.regBtn.setTextColor(mContext.getResources().getColor(
						R.color.black));
				holder.regBtn.setText("替诊");
				holder.regBtn
						.setBackgroundResource(R.drawable.registration_bg_full);
				holder.regBtn.setOnClickListener(null);
			}
		}
		return convertView;
	}
}
