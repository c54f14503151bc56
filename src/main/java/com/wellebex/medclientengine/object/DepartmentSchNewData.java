/*
 * Holds one department-and-schedule record that mixes three groups of values: a scheduled session
 * (ids, date, times, counts, cost), section details (name, type, director, hospital ids) and audit
 * fields (creator, updater, times). The JSONObject constructor fills every group from keys of the
 * same name. toJson writes back only the section and audit fields plus deptId, deptName and
 * resume. So a record passed through toJson and back into the constructor keeps only those keys;
 * schedule values such as schId, cost or startTime are lost on that trip. The public fields can
 * also be read and written directly, alongside their getters and setters.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室数据
 */
public class DepartmentSchNewData implements Serializable{
	
	 private static final long serialVersionUID = 8473929428838165705L;
	
	 
	 /**
	  * These schedule fields are public and also have getters and setters; both paths read and
	  * write the same value.
	  */
	 public  String schId;
     public  String accessSchId;
     public  String docId;
	 public  String deptId;
	 public  int resNo;
	 public  int remainNo;
	 public  String regTypeName;
	 public  String schDate;
     public  String weekType;
	 public  String startTime;
	 public  String endTime;
	 public  String dayType;
	 public  int cost;
	 public  double serviceFee;
	 public  String docName;
	 public  String mediLevel;
	 public  String deptName;
	 public  String deptAddr;
	 public  String hosDistName;
	 
	 /**
	  * addr is filled by the JSON constructor and by setAddr, but toJson does not write it.
	  */
	 private String addr;
	 /**
	  * name is set only through setName: the JSON constructor reads no "name" key and toJson
	  * writes none.
	  */
	 private String name;         
	 private int state;               
	 private String createId;         
	 private String createTime;       
	 private String updateId;         
	 private String updateTime;       
	 private String hosDistId;
	 
	 
	 private String  resume;   
	    
	 private String sectId;         
	 private String sectName;           
	 private int sectType;
	 private String hosId;   
     private String sectSummary;              
	 private String director;              
	 private String directorPhone;  
	 private String remark;     
	 
	 
	 
	/**
	 * Leaves every String field null and every number zero, so callers must fill it through the
	 * setters or the public fields.
	 */
	public DepartmentSchNewData()
	{
	}

	 public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}
	 
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Each field is read from the key of the same name. What a field gets when its key is absent
	 * is decided by JsonUtils, not here.
	 */
	public DepartmentSchNewData(JSONObject jsonData)
	{
		// The section fields come from flat top-level keys of the same object as the schedule
		// fields, not from a nested object.
		sectId = JsonUtils.getStr(jsonData, "sectId");
		sectName = JsonUtils.getStr(jsonData, "sectName");
		sectType = JsonUtils.getInt(jsonData, "sectType");
		hosId = JsonUtils.getStr(jsonData, "hosId");
		sectSummary = JsonUtils.getStr(jsonData, "sectSummary");
		director = JsonUtils.getStr(jsonData, "director");
		directorPhone = JsonUtils.getStr(jsonData, "directorPhone");
		hosDistId = JsonUtils.getStr(jsonData, "hosDistId");
		remark = JsonUtils.getStr(jsonData, "remark");
		state = JsonUtils.getInt(jsonData, "state");
		createId = JsonUtils.getStr(jsonData, "createId");
		createTime = JsonUtils.getStr(jsonData, "createTime");
		updateId = JsonUtils.getStr(jsonData, "updateId");
		updateTime = JsonUtils.getStr(jsonData, "updateTime");
		
		// addr comes from a top-level "addr" key and is separate from deptAddr below.
		addr = JsonUtils.getStr(jsonData, "addr");
		
		
		schId = JsonUtils.getStr(jsonData, "schId");
		accessSchId= JsonUtils.getStr(jsonData, "accessSchId");
		docId = JsonUtils.getStr(jsonData, "docId");
		// deptId and deptName are the only schedule-group values that toJson writes back.
		deptId= JsonUtils.getStr(jsonData, "deptId");
		// resNo and remainNo are read as ints through getInt, unlike the String ids around them.
		resNo= JsonUtils.getInt(jsonData, "resNo");
		remainNo= JsonUtils.getInt(jsonData, "remainNo");
		regTypeName= JsonUtils.getStr(jsonData, "regTypeName");
		schDate= JsonUtils.getStr(jsonData, "schDate");
		weekType= JsonUtils.getStr(jsonData, "weekType");
		startTime= JsonUtils.getStr(jsonData, "startTime");
		endTime= JsonUtils.getStr(jsonData, "endTime");
		dayType= JsonUtils.getStr(jsonData, "dayType");
		// cost is read as an int, so it holds whole units only, unlike serviceFee.
		cost= JsonUtils.getInt(jsonData, "cost");
		// serviceFee is read as a double so a fractional fee is kept.
		serviceFee= JsonUtils.getDouble(jsonData, "serviceFee");
		docName= JsonUtils.getStr(jsonData, "docName");
		mediLevel= JsonUtils.getStr(jsonData, "mediLevel");
		deptName= JsonUtils.getStr(jsonData, "deptName");
		deptAddr= JsonUtils.getStr(jsonData, "deptAddr");
		hosDistName= JsonUtils.getStr(jsonData, "hosDistName");
		// resume is the only one of these later fields besides deptId and deptName that toJson
		// writes back.
		resume= JsonUtils.getStr(jsonData, "resume");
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

	
	

	public String getHosDistId() {
		return hosDistId;
	}



	public void setHosDistId(String hosDistId) {
		this.hosDistId = hosDistId;
	}



	public String getUpdateTime() {
		return updateTime;
	}



	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}



	public String getSectId() {
		return sectId;
	}



	public void setSectId(String sectId) {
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
	 * Builds a new JSONObject from the section, audit and department fields only. The schedule
	 * fields, addr, name, and the doctor and district names are left out.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("createId", this.createId);
			json.put("createTime", this.createTime);
			json.put("updateTime", this.updateTime);
			json.put("updateId", this.updateId);
			json.put("director", this.director);
			json.put("directorPhone", this.directorPhone);
			// state and sectType go in as numbers, which matches the getInt reads in the
			// constructor.
			json.put("state", this.state);
			json.put("hosId", this.hosId);
			json.put("hosDistId", this.hosDistId);
			// put replaces any earlier value stored under the same key, so a key written twice,
			// such as director or hosId, still leaves a single entry.
			json.put("director", this.director);
			json.put("remark", this.remark);
			json.put("hosId", this.hosId);
			json.put("sectType", this.sectType);
			json.put("sectId", this.sectId);
			json.put("sectName", this.sectName);
			json.put("sectSummary", this.sectSummary);
			json.put("deptId", this.deptId);
			json.put("deptName", this.deptName);
			json.put("resume", this.resume);
		} catch (JSONException e) {
			// If a put throws JSONException, the stack trace is printed and the object filled so
			// far is returned, so callers never see the exception.
			e.printStackTrace();
		}
		return json;
	}

	
	
}
