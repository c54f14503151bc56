/*
 * Models one department or section entry read from a server JSONObject. The constructor turns the
 * nested image object into a single URL and the nested time object into a single display string.
 * The static parseDepartmentListData runs the constructor over each element of an "items" array.
 * toJson writes most fields back under the keys the constructor reads, though the schedule text is
 * not among them. The setters let callers build or edit an instance made with the no-argument
 * constructor.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentData implements Serializable {
	private static final long serialVersionUID = -7484284654543249387L;
	
	// 科室信息
	private String sectId;
	private String sectName;
	private String sectSummary;
	
	private String ID = null;
	private String name = null;
	private String address = null;
	private String detail = null;
	private String image = null;
	private String time = null;
	private String cost = null;
	private String reminder =null;
	private String deptId;
	private String deptName;
	private String resume;
	private String hosId;
	private String hosDistId;
	private String hosDistName;
	private String remark;
	private String addr;
	private String priority;
	/**
	 * pointX and pointY are read as ints and written back as ints by toJson; nothing else in the
	 * class uses them.
	 */
	private int pointX,pointY;
	
	/**
	 * Leaves every field unset: strings are null, the points are zero, and time is null rather
	 * than the schedule label that the JSON constructor builds.
	 */
	public DepartmentData(){};
	
	public DepartmentData(JSONObject jobj) {

		sectId = JsonUtils.getStr(jobj, "sectId");					// 科室Id
		sectName = JsonUtils.getStr(jobj, "sectName");				// 科室名称
		sectSummary = JsonUtils.getStr(jobj, "sectSummary");		// 科室简要信息
		ID = JsonUtils.getStr(jobj, "id");
		name = JsonUtils.getStr(jobj, "name");							// 名称
		address = JsonUtils.getStr(jobj, "address");				// 地址
		reminder = JsonUtils.getStr(jobj, "reminder");				// 提示信息
		detail = JsonUtils.getStr(jobj, "description");				// 描述信息
		cost = JsonUtils.getStr(jobj, "cost");						// 花费
		// Only the "url" member of the nested image object is kept; when there is no image object,
		// image stays null.
		JSONObject jobj_image = JsonUtils.getJson(jobj, "image");
		if (jobj_image != null) {
			image = JsonUtils.getStr(jobj_image, "url");			// 图片URL
		}
		// time always starts with this label, so getScheduleTime does not return null for an
		// instance built from JSON.
		time = "[门诊时间]";
		// Example: time {"am":["08:00","12:00"],"pm":["14:00","17:30"]} gives "[门诊时间]\r\n上午
		// 08:00-12:00\r\n下午 14:00-17:30"; with no time object, the label is followed by 周一至周日.
		JSONObject jobj_time = JsonUtils.getJson(jobj, "time");
		if (jobj_time != null) {
			JSONArray jarr_am = JsonUtils.getJsonArray(jobj_time, "am");
			// A half-day line is added only when its array has at least two entries, and only the
			// first two are used. A shorter or missing array adds nothing, so if both are skipped
			// the bare label remains. Each entry must be a JSON string, or the cast throws
			// ClassCastException.
			if (jarr_am != null && jarr_am.length() > 1) {
				time += "\r\n上午 ";
				time += (String) jarr_am.opt(0);
				time += "-";
				time += (String) jarr_am.opt(1);
			}
			JSONArray jarr_pm = JsonUtils.getJsonArray(jobj_time, "pm");
			if (jarr_pm != null && jarr_pm.length() > 1) {
				time += "\r\n下午 ";
				time += (String) jarr_pm.opt(0);
				time += "-";
				time += (String) jarr_pm.opt(1);
			}
		} else {
			time += "周一至周日";
		}
		
		deptId = JsonUtils.getStr(jobj, "deptId");									// 部门id
		deptName = JsonUtils.getStr(jobj, "deptName");								// 部门名称
		resume = JsonUtils.getStr(jobj, "resume");									// 部门简介
		hosId = JsonUtils.getStr(jobj, "hosId");									// 医院id
		hosDistId = JsonUtils.getStr(jobj, "hosDistId");							// 院区id
		hosDistName = JsonUtils.getStr(jobj, "hosDistName");						// 院区名称
		remark = JsonUtils.getStr(jobj, "remark");									// 备注
		addr = JsonUtils.getStr(jobj, "addr");										// 医院院区地址
		priority = JsonUtils.getStr(jobj, "priority");								// 优先级
		pointX = JsonUtils.getInt(jobj, "pointX");
		pointY = JsonUtils.getInt(jobj, "pointY");
	}
	public String getReminder(){
		return reminder;
	}

	/**
	 * Returns only name, which may be null, for example after the no-argument constructor.
	 */
	public String toString() {
		return name;
	}

	public String getScheduleTime() {
		return time;
	}

	/**
	 * org.json's put removes a key when the value is null, so null fields are left out of the
	 * result. A JSONException is printed and the partly filled object is still returned. The
	 * "time" text is not written, so rebuilding from this output produces the default schedule
	 * label.
	 */
	public JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("id", ID);
			jobj.put("name", name);
			jobj.put("address", address);
			jobj.put("reminder", reminder);
			jobj.put("description", detail);
			jobj.put("cost", cost);
			// The URL is wrapped in an object again to match what the constructor reads. The
			// object is written even when image is null, and in that case it is empty.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("url", image);
			jobj.put("image", jsonObj);
			
			jobj.put("deptId", deptId);
			jobj.put("deptName", deptName);
			jobj.put("resume", resume);
			jobj.put("hosId", hosId);
			jobj.put("hosDistId", hosDistId);
			jobj.put("hosDistName", hosDistName);
			jobj.put("remark", remark);
			jobj.put("addr", addr);
			jobj.put("priority", priority);
			jobj.put("sectId", sectId);
			jobj.put("sectName", sectName);
			jobj.put("sectSummary", sectSummary);
			
			jobj.put("pointX", pointX);
			jobj.put("pointY", pointY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
	// 获取科室Id
	public String getSectId() {
		return sectId;
	}
	// 获取科室名称
	public String getSectName() {
		return sectName;
	}
	// 获取科室简要信息
	public String getSectSummary() {
		return sectSummary;
	}
	
	public String getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDetail() {
		return detail;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Never returns null: without an "items" array the list is empty. Every item must be a JSON
	 * object, because each one is cast before it is parsed. The list keeps the array's order.
	 */
	public static List<DepartmentData> parseDepartmentListData(JSONObject jobj) {
		List<DepartmentData> listDepartment = new ArrayList<DepartmentData>();
		JSONArray jarr_items = JsonUtils.getJsonArray(jobj, "items");
		if (jarr_items != null) {
			for (int i = 0; i < jarr_items.length(); i++) {
				JSONObject jobj_department = (JSONObject) jarr_items.opt(i);
				DepartmentData Department = new DepartmentData(jobj_department);
				listDepartment.add(Department);
			}
			return listDepartment;
		}
		return listDepartment;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 * Returns the same string as getScheduleTime; setTime replaces the built text entirely.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getHosDistId() {
		return hosDistId;
	}

	public void setHosDistId(String hosDistId) {
		this.hosDistId = hosDistId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public String getHosDistName() {
		return hosDistName;
	}

	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}

	public int getPointY() {
		return pointY;
	}

	public void setPointY(int pointY) {
		this.pointY = pointY;
	}

	public int getPointX() {
		return pointX;
	}

	public void setPointX(int pointX) {
		this.pointX = pointX;
	}

	public void setSectId(String sectId) {
		this.sectId = sectId;
	}

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	public void setSectSummary(String sectSummary) {
		this.sectSummary = sectSummary;
	}
}
