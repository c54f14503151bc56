/*
 * Flattens one schedule or section record from a server JSONObject into fields for the section,
 * its hospital district, the doctor, and the bookable slot with its counts and fees. The
 * constructor is the only place values come from JSON, and it reads every field except name.
 * toJson writes back only the section and department subset, so schedule and doctor fields do not
 * survive a trip through it. It is Serializable and is the element type of the rtnObj list in
 * DepartmentBean.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentNewData implements Serializable {

	private static final long serialVersionUID = 2337370575382446775L;

	/**
	 * sectId is a long and hosDistId an int, while hosId stays a String. Ids therefore do not
	 * share one type across the class, and hosDistId here is numeric where DepartmentData keeps it
	 * as a String.
	 */
	private long sectId;
	private String sectName;
	private int sectType;
	private String hosId;
	private String sectSummary;
	private String director;
	private String directorPhone;
	
	private int hosDistId;
	private String remark;
	private int state;
	private String createId;
	private String createTime;
	private String updateTime;
	private String updateId;
	private String addr;
	private String name;
	
	/**
	 * The public schedule fields below are read and written directly by callers as well as through
	 * the getters and setters, so a setter is not the only path that changes them.
	 */
	public String schId;
	
	public String accessSchId;
	
	public String docId;
	
	public String deptId;
	
	/**
	 * resNo and remainNo are plain int counts taken from the JSON; nothing here checks that
	 * remainNo stays within resNo.
	 */
	public int resNo;
	
	public int remainNo;
	
	public String regTypeName;
	
	public String schDate;
	
	public String weekType;
	
	public String startTime;
	
	public String endTime;
	
	public String dayType;
	
	/**
	 * cost is read with getInt, so it holds whole units only, unlike serviceFee below.
	 */
	public int cost;
	
	/**
	 * serviceFee is declared double and is filled with getDouble, so values set by the constructor
	 * keep their fractional part.
	 */
	public double serviceFee;
	
	public String docName;
	
	public String mediLevel;
	
	public String deptName;
	
	public String deptAddr;
	
	public String hosDistName;
	
	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	/**
	 * resume is declared after its accessors but is an ordinary instance field, filled from the
	 * "resume" key by the constructor.
	 */
	private String resume;
	
	/**
	 * The constructor never reads a "name" key, so name stays null until setName is called.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Reads each field by key from the given object, one call per field, with no validation. The
	 * order of the calls does not matter because no field depends on another. Numeric keys go
	 * through getLong, getInt or getDouble to match each field's declared type.
	 */
	public DepartmentNewData(JSONObject jobj_schedule){
		sectId = JsonUtils.getLong(jobj_schedule, "sectId");
		sectName = JsonUtils.getStr(jobj_schedule, "sectName");
		sectType = JsonUtils.getInt(jobj_schedule, "sectType");
		hosId = JsonUtils.getStr(jobj_schedule, "hosId");
		sectSummary = JsonUtils.getStr(jobj_schedule, "sectSummary");
		director = JsonUtils.getStr(jobj_schedule, "director");
		directorPhone = JsonUtils.getStr(jobj_schedule, "directorPhone");
		hosDistId = JsonUtils.getInt(jobj_schedule, "hosDistId");
		
		remark = JsonUtils.getStr(jobj_schedule, "remark");
		state = JsonUtils.getInt(jobj_schedule, "state");
		createId = JsonUtils.getStr(jobj_schedule, "createId");
		createTime = JsonUtils.getStr(jobj_schedule, "createTime");
		updateId = JsonUtils.getStr(jobj_schedule, "updateId");
		updateTime = JsonUtils.getStr(jobj_schedule, "updateTime");
		addr = JsonUtils.getStr(jobj_schedule, "addr");
		
		schId = JsonUtils.getStr(jobj_schedule, "schId");						//排班ID
		accessSchId = JsonUtils.getStr(jobj_schedule, "accessSchId");			//号源排班
		docId = JsonUtils.getStr(jobj_schedule, "docId");						//医生id
		deptId = JsonUtils.getStr(jobj_schedule, "deptId");						//部门id
		resNo = JsonUtils.getInt(jobj_schedule, "resNo");
		remainNo = JsonUtils.getInt(jobj_schedule, "remainNo");
		regTypeName = JsonUtils.getStr(jobj_schedule, "regTypeName");
		schDate = JsonUtils.getStr(jobj_schedule, "schDate");
		weekType = JsonUtils.getStr(jobj_schedule, "weekType");
		startTime = JsonUtils.getStr(jobj_schedule, "startTime");
		endTime = JsonUtils.getStr(jobj_schedule, "endTime");
		dayType = JsonUtils.getStr(jobj_schedule, "dayType");
		cost = JsonUtils.getInt(jobj_schedule, "cost");
		serviceFee = JsonUtils.getDouble(jobj_schedule, "serviceFee");
		docName = JsonUtils.getStr(jobj_schedule, "docName");					//医生姓名
		mediLevel = JsonUtils.getStr(jobj_schedule, "mediLevel");				//职称
		deptName = JsonUtils.getStr(jobj_schedule, "deptName");
		deptAddr = JsonUtils.getStr(jobj_schedule, "deptAddr");					//科室地址
		hosDistName = JsonUtils.getStr(jobj_schedule, "hosDistName");			//院区名称
		resume = JsonUtils.getStr(jobj_schedule, "resume");						//科室简介
	}
	
	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getSchId() {
		return schId;
	}

	public void setSchId(String schId) {
		this.schId = schId;
	}

	public String getAccessSchId() {
		return accessSchId;
	}

	public void setAccessSchId(String accessSchId) {
		this.accessSchId = accessSchId;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public int getResNo() {
		return resNo;
	}

	public void setResNo(int resNo) {
		this.resNo = resNo;
	}

	public int getRemainNo() {
		return remainNo;
	}

	public void setRemainNo(int remainNo) {
		this.remainNo = remainNo;
	}

	public String getRegTypeName() {
		return regTypeName;
	}

	public void setRegTypeName(String regTypeName) {
		this.regTypeName = regTypeName;
	}

	public String getSchDate() {
		return schDate;
	}

	public void setSchDate(String schDate) {
		this.schDate = schDate;
	}

	public String getWeekType() {
		return weekType;
	}

	public void setWeekType(String weekType) {
		this.weekType = weekType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getMediLevel() {
		return mediLevel;
	}

	public void setMediLevel(String mediLevel) {
		this.mediLevel = mediLevel;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptAddr() {
		return deptAddr;
	}

	public void setDeptAddr(String deptAddr) {
		this.deptAddr = deptAddr;
	}

	public String getHosDistName() {
		return hosDistName;
	}

	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}

	public int getHosDistId() {
		return hosDistId;
	}

	public void setHosDistId(int hosDistId) {
		this.hosDistId = hosDistId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}



	public long getSectId() {
		return sectId;
	}

	public void setSectId(long sectId) {
		this.sectId = sectId;
	}

	public String getSectName() {
		return sectName;
	}

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	public int getSectType() {
		return sectType;
	}

	public void setSectType(int sectType) {
		this.sectType = sectType;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getSectSummary() {
		return sectSummary;
	}

	public void setSectSummary(String sectSummary) {
		this.sectSummary = sectSummary;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getDirectorPhone() {
		return directorPhone;
	}

	public void setDirectorPhone(String directorPhone) {
		this.directorPhone = directorPhone;
	}



	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCreateId() {
		return createId;
	}

	public void setCreateId(String createId) {
		this.createId = createId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateId() {
		return updateId;
	}

	public void setUpdateId(String updateId) {
		this.updateId = updateId;
	}
	
	/**
	 * Writes only section, hospital and department keys. The schedule, doctor, fee, addr and name
	 * fields are omitted, so the constructor finds nothing to read for them if this output is
	 * passed back. org.json's put drops keys whose value is null. A JSONException is printed, and
	 * the partly built object is still returned.
	 */
	public JSONObject toJson(){
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("createId", createId);
			jobj.put("createTime",createTime);
			jobj.put("updateTime",updateTime);
			jobj.put("updateId",updateId);
			jobj.put("director",director);
			jobj.put("directorPhone",directorPhone);
			// The ints and the long sectId are written as JSON numbers, matching the getInt and
			// getLong calls that read them in the constructor.
			jobj.put("state",state);
			jobj.put("hosId",hosId);
			jobj.put("hosDistId",hosDistId);
			jobj.put("director",director);
			jobj.put("remark",remark);
			jobj.put("hosId",hosId);
			jobj.put("sectType",sectType);
			jobj.put("sectId",sectId);
			jobj.put("sectName",sectName);
			jobj.put("sectSummary",sectSummary);
			jobj.put("deptId",deptId);
			jobj.put("deptName",deptName);
			jobj.put("resume",resume);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}
	
}
